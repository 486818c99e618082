/*
 * Lists the device's user-installed apps and lets the user pick one to add as a clone. On prepare,
 * getAppList scans packages on a background task. It skips system apps and records in mInstall, at
 * the same index, whether each app can still be added, by checking against the list taken from
 * AppListManager. The adapter reads mData and mInstall by position and greys out and disables rows
 * already added. On a click it asks VirtualAppManager to install the app, then posts an add event
 * and finishes on success.
 */
package com.brivono.map.fragment;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.garvarel.library.BaseFragment;
import com.garvarel.library.CommonUtils;
import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.adapter.recycler.RecyclerAdapter;
import com.garvarel.library.helper.event.EventBus;
import com.garvarel.library.utils.ArrayUtils;
import com.garvarel.library.utils.UiKit;
import com.garvarel.library.utils.XLog;
import com.garvarel.library.viewholder.ViewFinder;
import com.brivono.map.app.AppListManager;
import com.brivono.map.app.VirtualAppManager;
import com.brivono.map.event.AppEvent;
import com.brivono.map.hook.model.AppInfo;

import io.virtualapp.R;

import java.util.ArrayList;
import java.util.List;

public class AppAddFragment extends BaseFragment{
    public static void launch(Context from) {
        Bundle bundle = new Bundle();
        CommonUtils.jumpFragment(from, new FragmentParameter(AppAddFragment.class,bundle));
    }

    @BindView(R.id.xi_swipe_pull_view)
    RecyclerView recyclerView;

    private AppListAdapter mAppListAdapter;
    private List<PackageInfo> mData;
    private List<Boolean> mInstall;//true表示未安装，可添加
    /**
     * Taken once in layoutInit; isInstall looks package names up in it.
     */
    private List<String> installList;

    @Override
    public void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
        super.layoutInit(inflater, savedInstanceState);
        setTitle("选择应用");
        mData=new ArrayList<>();
        mInstall=new ArrayList<>();
        installList = AppListManager.getInstance().getInstallList();
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        mAppListAdapter=new AppListAdapter(getContext(),mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAppListAdapter);
        getAppList();
    }


    /**
     * Returns true only on an exact, case-sensitive match. An empty list short-circuits to false,
     * so every user app is then shown as addable.
     */
    public boolean isInstall(String name){
        if (ArrayUtils.isEmpty(installList)){
            return false;
        }else {
            for (String temp:installList){
                if (temp.equals(name)){
                    return true;
                }
            }
            return false;
        }
    }


    /**
     * The package scan runs in UiKit.defer's when block and the result is applied in done, with
     * the loading indicator shown for the whole span. fail hides the indicator again and reports
     * the error in a log line and a toast.
     */
    private void getAppList(){
        showLoading();
        UiKit.defer()
                .when(()-> {
                    PackageManager packageManager = getContext().getPackageManager();
                    // Flags 0 asks for basic package info; applicationInfo is still filled in, and
                    // the system-app filter below relies on it.
                    List<PackageInfo> packageInfos=packageManager.getInstalledPackages(0);
                    List<PackageInfo> userPackages=new ArrayList<>();
                    for (PackageInfo packageInfo:packageInfos){
                        // FLAG_SYSTEM clear means a user-installed app. System apps are skipped
                        // and get no mInstall entry, so userPackages and mInstall grow together and
                        // keep the same indexes.
                        if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0){
                            //表示非系统应用
                            userPackages.add(packageInfo);
                            // For example, if a package name is in installList, its row gets false
                            // and is drawn grey and disabled.
                            if (isInstall(packageInfo.packageName)){
                                //false表示已安装该应用
                                mInstall.add(false);
                            }else {
                                //true表示未安装该应用
                                mInstall.add(true);
                            }
                        }
                    }
                    return userPackages;
                })
                .done(as -> {
                    hideLoading();
                    // mData is replaced rather than appended, so its order matches the mInstall
                    // entries built in the same pass.
                    mData.clear();
                    mData.addAll(as);
                    mAppListAdapter.notifyDataSetChanged();
                })
                .fail(e -> {
                    XLog.d("读取应用列表失败:"+e.toString());
                    Toast.makeText(getContext(),"读取应用列表失败:"+e.toString(),Toast.LENGTH_LONG).show();
                    hideLoading();
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_app_add;
    }

    public class AppListAdapter extends RecyclerAdapter<PackageInfo> {

        private ColorMatrix mColorMatrix = new ColorMatrix();//设置灰色使用
        private ColorMatrixColorFilter mColorMatrixColorFilter;//设置灰色使用

        public AppListAdapter(Context context, List<PackageInfo> data) {
            super(context, data);
            // Saturation 0 makes the filter a greyscale conversion; it is built once here and
            // shared by all rows.
            mColorMatrix.setSaturation(0);
            mColorMatrixColorFilter = new ColorMatrixColorFilter(mColorMatrix);
        }

        @Override
        protected int getItemLayout() {
            return R.layout.holder_app_list;
        }

        /**
         * Builds the model passed to startInstall: label, icon and source APK path come from
         * PackageManager, fastOpen is on and cloneCount starts at 0. If the getApplicationInfo
         * lookup throws, path keeps its default and the rest is still returned.
         */
        private AppInfo getAppInfo(PackageInfo packageInfo){
            AppInfo appInfo=new AppInfo();
            appInfo.name=packageInfo.applicationInfo.loadLabel(getContext().getPackageManager()).toString();
            appInfo.icon=packageInfo.applicationInfo.loadIcon(getContext().getPackageManager());
            appInfo.fastOpen=true;
            appInfo.packageName=packageInfo.packageName;
            appInfo.cloneCount=0;
            try {
                appInfo.path = getContext().getPackageManager()
                        .getApplicationInfo(packageInfo.packageName,0).sourceDir;
            }catch (Exception ex){

            }
            return appInfo;
        }

        @Override
        protected void convert(ViewFinder finder, final PackageInfo packageInfo, int position) {
            // mInstall shares indexes with mData, so position picks the matching flag. A disabled
            // layout delivers no clicks, so only addable rows reach the listener below.
            finder.setEnabled(R.id.xi_app_layout,mInstall.get(position));
            finder.setEnabled(R.id.xi_app_text,mInstall.get(position));
            ImageView img=finder.getView(R.id.xi_app_icon);
            img.setColorFilter(mInstall.get(position)?null:mColorMatrixColorFilter);//设置灰色

            finder.setImageResource(R.id.xi_app_icon,
                    packageInfo.applicationInfo.loadIcon(getContext().getPackageManager()));

            finder.setText(R.id.xi_app_text,
                    packageInfo.applicationInfo.loadLabel(getContext().getPackageManager()).toString());

            // A blocking loading message is shown, then the install runs asynchronously; both done
            // and fail hide the message again.
            finder.setOnClickListener(R.id.xi_app_layout,v->{
                AppAddFragment.this.showLoading("正在添加应用,请稍后...");
                VirtualAppManager.getInstance()
                        .startInstall(getAppInfo(packageInfo))
                        .done(b -> {
                            AppAddFragment.this.hideLoading();
                            if (b) {
                                Toast.makeText(getContext(),"安装成功",Toast.LENGTH_LONG).show();
                                // AppListFragment handles this add event by clearing the saved
                                // check result and reloading its grid.
                                EventBus.getDefault().post(AppEvent.EVENT_APP_ADD());
                                finish();
                            }else{
                                Toast.makeText(getContext(),"安装失败",Toast.LENGTH_LONG).show();
                            }
                            XLog.e("startInstall:done ");
                        })
                        .fail(e->{
                            Toast.makeText(getContext(),"安装失败"+e.toString(),Toast.LENGTH_LONG).show();
                            AppAddFragment.this.hideLoading();
                            XLog.e("startInstall:fail "+e.toString());
                        });
            });
        }
    }

}
