package com.brivono.map.fragment.check;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import butterknife.BindView;

import com.garvarel.library.AppUtils;
import com.garvarel.library.BaseFragment;
import com.garvarel.library.CommonUtils;
import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.adapter.recycler.RecyclerAdapter;
import com.garvarel.library.app.AppSharePreferenceMgr;
import com.garvarel.library.utils.ArrayUtils;
import com.garvarel.library.utils.JsonUtils;
import com.garvarel.library.utils.UiKit;
import com.garvarel.library.viewholder.ViewFinder;
import com.brivono.map.hook.AppRepositoryImpl;
import com.brivono.map.hook.model.AppData;

import io.virtualapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user tick which installed apps are listed as unable to detect the app named in
 * launch(). Ticks are persisted by position under VIRTUAL_CHECK.
 */
public class CheckFragment extends BaseFragment {

    public static final String VIRTUAL_CHECK = "virtual_check";
    @BindView(R.id.xi_swipe_pull_view)
    RecyclerView recyclerView;
    /**
     * Static so that launch() can pass it before the fragment exists. onPrepare() reads whatever
     * the latest launch() set.
     */
    private static String name;
    private AppListAdapter mAppListAdapter;
    private List<AppData> mData;
    /**
     * One "true"/"false" string per row of mData, matched by index. It stays null until the
     * installed list has loaded.
     */
    private List<String> list;

    /**
     * 启动
     * @param context
     */
    public static void launch(Context context, String appName){
        name = appName;
        CommonUtils.jumpFragment(context, new FragmentParameter(CheckFragment.class, new Bundle()));
    }

    @Override
    public void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
        super.layoutInit(inflater, savedInstanceState);
        setTitle("防止检测");
        mData = new ArrayList<>();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_check;
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();

        // This relies on launch() having run in this process; otherwise name is null.
        mViewFinder.setText(R.id.xi_title,"请勾选"+name + "无法检测到的应用");

        mAppListAdapter = new AppListAdapter(getContext(), mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAppListAdapter);
        UiKit.defer().when(() -> {
            AppRepositoryImpl apkRepository = new AppRepositoryImpl(getContext());
            return apkRepository.getInstalledList();
        }).done(appModels -> {
            mData.clear();
            mData.addAll(appModels);

            // Drops the app named by launch() so it is not offered as a choice for itself.
            for(int i=0;i<mData.size();i++){
                AppData appData = mData.get(i);
                if(TextUtils.equals(name, appData.getName())){
                    mData.remove(i);
                }
            }
            // Saved ticks are read back by position. If apps were removed or reordered since
            // saving, ticks line up with different apps.
            list = JsonUtils.jsonToList(AppSharePreferenceMgr.get(AppUtils.getContext(),VIRTUAL_CHECK,"").toString(),String.class);
            if(ArrayUtils.isEmpty(list)){
                list = new ArrayList<>();
            }
            // Apps cloned since the list was saved start unticked.
            for(int i=list.size();i<mData.size();i++){
                list.add(String.valueOf(false));
            }
            mAppListAdapter.notifyDataSetChanged();
        }).fail(e -> {
            // On failure the screen is left empty and list stays null, so finish() saves nothing.
            mData.clear();
            mAppListAdapter.notifyDataSetChanged();
            Toast.makeText(getContext(), "获取列表失败" + e.toString(), Toast.LENGTH_LONG).show();

        });


    }

    @Override
    public void finish() {
        super.finish();
        // 列表未加载成功时没有可保存的选择
        if (list != null) {
            AppSharePreferenceMgr.put(AppUtils.getContext(),VIRTUAL_CHECK,list.toString());
        }
    }

    public class AppListAdapter extends RecyclerAdapter<AppData> {

        public AppListAdapter(Context context, List<AppData> dataList) {
            super(context, dataList);
        }

        @Override
        protected void convert(ViewFinder holder, AppData appData, int position) {
            CheckBox checkBox = holder.getView(R.id.xi_check);

            // A reused row still holds the listener of the row it showed before.
            checkBox.setOnCheckedChangeListener(null);
            try{
                checkBox.setChecked(Boolean.parseBoolean(list.get(position)));
            }catch (Exception es){
            }


            holder.setImageResource(R.id.xi_app_icon, appData.getIcon());
            holder.setText(R.id.xi_app_text, appData.getName());

            // Tapping anywhere on the row toggles the box, and that fires the listener below,
            // which records the tick.
            holder.setOnClickListener(R.id.xi_app_layout, view -> {
                checkBox.setChecked(!checkBox.isChecked());
            });

            // position is captured for this binding. A recycled row gets a fresh listener on its
            // next convert().
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    try{
                        list.set(position, String.valueOf(isChecked));
                    }catch (Exception es){
                    }
                }
            });

        }
        @Override
        protected int getItemLayout() {
            return R.layout.holder_app_check;
        }

    }

    /**
     * 是否检测当前
     * @return true ：检测
     */
    public static boolean isCheck(String checkList){
        if(TextUtils.isEmpty(checkList)){
            return false;
        }else{
            List<String>  mlist = JsonUtils.jsonToList(checkList,String.class);
            for(int i=0 ; i<mlist.size() ; i++){
                boolean is = Boolean.parseBoolean(mlist.get(i));
                if(is){
                    return true;
                }
            }
        }
        return false;
    }
}
