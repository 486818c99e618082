/*
 * Extends the shared app start screen with a second button that opens the map. It is launched with
 * the chosen app's icon, name and package packed into the Bundle.
 */
package com.telberix.ui;

import android.content.Context;
import android.os.Bundle;

import butterknife.OnClick;

import com.garvarel.library.CommonUtils;
import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.utils.BitmapUtils;
import com.brivono.map.hook.model.AppData;
import com.umy.ui.fragment.AppStartFragment;

import io.virtualapp.R;

/**
 * 描    述：App加载展示界面
 */
public class AppStartFragment3 extends AppStartFragment {

    public static void launch(Context context,AppData appData){
        Bundle bundle = new Bundle();
        // The icon Drawable is turned into a Bitmap and then into bytes, because a Bundle cannot
        // hold a Drawable directly.
        bundle.putByteArray("icon", BitmapUtils.bitmap2Bytes(BitmapUtils.drawableToBitmap(appData.getIcon())));
        bundle.putString("name",appData.getName());
        bundle.putString("package",appData.getPackageName());
        CommonUtils.jumpFragment(context, new FragmentParameter(AppStartFragment3.class, bundle));
    }

    @OnClick(R.id.xi_btn_2)
    void onClick2(){
        MapFragment3.launchMap(getContext());
    }

}
