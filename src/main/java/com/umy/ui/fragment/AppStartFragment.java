package com.umy.ui.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvarel.library.BaseFragment;
import com.garvarel.library.helper.event.EventBus;
import com.brivono.map.event.AppEvent;
import com.lody.virtual.client.core.VirtualCore;

import io.virtualapp.R;

/**
 * Per-app screen: shows the icon and name handed over in the Bundle ("icon" PNG bytes, "name",
 * "package"), starts the app in the virtual space and deletes it.
 */
public class AppStartFragment extends BaseFragment {

    @BindView(R.id.xi_app_icon)
    ImageView icon;

    @BindView(R.id.xi_app_text)
    TextView name;

    protected byte[] appIcon;
    protected String appName;
    protected String packageName;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_app_start;
    }

    @Override
    protected void parserParams(Bundle bundle) {
        // Called before reading the three keys so the base class still sees the Bundle.
        super.parserParams(bundle);
        appIcon = bundle.getByteArray("icon");
        appName = bundle.getString("name");
        packageName = bundle.getString("package");
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        // The Bundle must carry "icon", or appIcon.length throws. Bytes that are not an image
        // decode to null and show no icon.
        icon.setImageBitmap(BitmapFactory.decodeByteArray(appIcon, 0, appIcon.length));
        name.setText(appName);
    }

    @OnClick(R.id.xi_btn_1)
    void onClick1() {
        VirtualCore.get().launchApp(packageName, 0);
    }

    /**
     * The home removes the app when it hears the delete event; this screen closes at once.
     */
    @OnClick(R.id.xi_app_delete)
    void onClickDelete() {
        // The event carries the package name, which is read from the Bundle in parserParams.
        EventBus.getDefault().post(AppEvent.EVENT_APP_DELETE(packageName));
        finish();
    }
}
