package com.garvarel.library.helper.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.garvarel.library.R;

/**
 * 功能：View 动画
 */
public class AnimationManager {

    /**
     * type 3：拖动中的条目持续轻微摆动，由 clearAnimation 结束
     */
    public static void startAnim(Context context, View view, int type) {
        if (type == 3) {
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.item_drag_shake));
        }
    }
}
