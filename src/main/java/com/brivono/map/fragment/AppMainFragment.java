package com.brivono.map.fragment;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.garvarel.library.BaseFragment;
import com.garvarel.library.CommonUtils;
import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.utils.BitmapUtils;
import com.brivono.map.fragment.check.CheckFragment;
import com.brivono.map.fragment.map.MapFragment;
import com.brivono.map.fragment.photo.PhotoFragment;
import com.brivono.map.fragment.root.RootFragment;
import com.brivono.map.hook.model.AppData;
import com.lody.virtual.client.core.VirtualCore;

import io.virtualapp.R;

/**
 * Per-app screen: the app's icon and name, a button that starts it in the virtual space, and rows
 * opening its virtual location, photo simulation, anti-detection and hide-root screens.
 */
public class AppMainFragment extends BaseFragment {

    private byte[] icon;
    private String name;
    private String packageName;

    /**
     * A Bundle cannot carry a Drawable, so the icon is sent as PNG bytes alongside the "name" and
     * "package" strings.
     */
    public static void launch(Context context, AppData appData) {
        Bundle bundle = new Bundle();
        bundle.putByteArray("icon", BitmapUtils.bitmap2Bytes(BitmapUtils.drawableToBitmap(appData.getIcon())));
        bundle.putString("name", appData.getName());
        bundle.putString("package", appData.getPackageName());
        CommonUtils.jumpFragment(context, new FragmentParameter(AppMainFragment.class, bundle));
    }

    @Override
    protected void parserParams(Bundle bundle) {
        icon = bundle.getByteArray("icon");
        name = bundle.getString("name");
        packageName = bundle.getString("package");
    }

    @Override
    public void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
        super.layoutInit(inflater, savedInstanceState);
        setTitle(name);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_app_main;
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        mViewFinder.setImageResource(R.id.xi_icon, BitmapFactory.decodeByteArray(icon, 0, icon.length));
        mViewFinder.setText(R.id.xi_name, name);
        mViewFinder.setOnClickListener(R.id.xi_start, v -> VirtualCore.get().launchApp(packageName, 0));
        mViewFinder.setOnClickListener(R.id.xi_function_map, v -> MapFragment.launch(getContext()));
        mViewFinder.setOnClickListener(R.id.xi_function_photo, v -> PhotoFragment.launch(getContext()));
        mViewFinder.setOnClickListener(R.id.xi_function_check, v -> CheckFragment.launch(getContext(), name));
        mViewFinder.setOnClickListener(R.id.xi_function_root, v -> RootFragment.launch(getContext()));
    }
}
