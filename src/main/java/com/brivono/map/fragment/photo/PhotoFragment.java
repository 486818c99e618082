package com.brivono.map.fragment.photo;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Toast;

import butterknife.OnClick;

import com.garvarel.library.AppUtils;
import com.garvarel.library.BaseFragment;
import com.garvarel.library.CommonUtils;
import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.app.AppSharePreferenceMgr;
import com.garvarel.library.utils.StringUtils;
import com.garvarel.library.utils.XLog;

import io.virtualapp.R;

import java.io.File;

/**
 * Screen that shows the stored image path and switches between keeping that path in preferences
 * and clearing it.
 */
public class PhotoFragment extends BaseFragment {

    private String path = null;
    public static final String VIRTUAL_PHOTO_START = "virtual_photo_start";
    public static final String VIRTUAL_PHOTO = "virtual_photo";
    boolean isStart = false;

    public static void launch(Context context) {
        CommonUtils.jumpFragment(context, new FragmentParameter(PhotoFragment.class,new Bundle()));
    }

    @Override
    public void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
        super.layoutInit(inflater, savedInstanceState);

        setTitle("拍照模拟");

        // Falls back to an empty string when nothing is stored, so path holds text after this
        // call.
        Object photo = AppSharePreferenceMgr.get(AppUtils.getContext(),
                VIRTUAL_PHOTO, "");

        path = photo.toString();

        XLog.d(path);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_photo;
    }

    @Override
    public void onPrepare() {
        super.onPrepare();

        if (path != null){
            mViewFinder.displayImage(R.id.xi_img, Uri.fromFile(new File(path)));
        }

        Object start = AppSharePreferenceMgr.get(AppUtils.getContext(),
                VIRTUAL_PHOTO_START, "");

        // A non-empty start value means the last session left it running. isStart is flipped from
        // its initial false to true, and the button shows its paused look.
        if (!StringUtils.isEmpty(start.toString())){
            isStart = !isStart;
            mViewFinder.setText(R.id.xi_start,"暂停模拟");
            mViewFinder.setBackgroundResource(R.id.xi_start,R.drawable.btn_gray_small_round);
        }
    }

    @OnClick(R.id.xi_start)
    void start(){
        // Each tap flips the state. Starting stores "true" under the start key (path is empty
        // while no photo is stored) and path under the photo key, and stopping writes empty
        // strings to both, which onPrepare reads as stopped.
        isStart = !isStart;
        if (isStart){
            Toast.makeText(getContext(),"开始模拟中",Toast.LENGTH_LONG).show();
            mViewFinder.setText(R.id.xi_start,"暂停模拟");
            mViewFinder.setBackgroundResource(R.id.xi_start,R.drawable.btn_gray_small_round);

            AppSharePreferenceMgr.put(AppUtils.getContext(), VIRTUAL_PHOTO_START,
                    String.valueOf(isStart));

            AppSharePreferenceMgr.put(AppUtils.getContext(), VIRTUAL_PHOTO,
                    path);
        }else {
            mViewFinder.setText(R.id.xi_start,"开始模拟");
            mViewFinder.setBackgroundResource(R.id.xi_start,R.drawable.btn_red_small_round);

            AppSharePreferenceMgr.put(AppUtils.getContext(), VIRTUAL_PHOTO_START,
                    "");

            AppSharePreferenceMgr.put(AppUtils.getContext(), VIRTUAL_PHOTO,
                    "");
        }

    }
}
