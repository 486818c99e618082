/*
 * Home screen showing the cloned apps in a three-column grid, with a trailing null entry drawn as
 * the add tile. updata loads the installed list on a background task, stores it in AppListManager
 * and rebuilds mData with the null at the end, so the last position always means add. Tapping
 * opens the add screen or the app's main screen, and long-pressing any other tile starts a drag.
 * During a drag, the ItemTouchHelper callback shows a delete bar and flags isRemove when the tile
 * reaches it. On release it asks for confirmation before removing the app through
 * VirtualAppManager. Add events from the bus trigger a reload.
 */
package com.brivono.map.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvarel.library.AppUtils;
import com.garvarel.library.BaseFragment;
import com.garvarel.library.CommonUtils;
import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.adapter.recycler.RecyclerAdapter;
import com.garvarel.library.app.AppSharePreferenceMgr;
import com.garvarel.library.helper.animation.AnimationManager;
import com.garvarel.library.helper.event.EventBus;
import com.garvarel.library.utils.UiKit;
import com.garvarel.library.view.recyclerView.GridSpacingItemDecoration;
import com.garvarel.library.view.recyclerView.OnRecyclerItemClickListener;
import com.garvarel.library.viewholder.ViewFinder;
import com.brivono.map.app.AppListManager;
import com.brivono.map.app.VirtualAppManager;
import com.brivono.map.event.AppEvent;
import com.brivono.map.fragment.check.CheckFragment;
import com.brivono.map.fragment.setting.SettingFragment;
import com.brivono.map.hook.AppRepositoryImpl;
import com.brivono.map.hook.model.AppData;
import com.brivono.map.widget.dialog.TextDialog;

import io.virtualapp.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class AppListFragment extends BaseFragment{
    public static void launch(Context from) {
        Bundle bundle = new Bundle();
        CommonUtils.jumpFragment(from, new FragmentParameter(AppListFragment.class,bundle));
    }

    @BindView(R.id.xi_swipe_pull_view)
    public RecyclerView recyclerView;
    @BindView(R.id.xi_delete_layout)
    public TextView mDeleteLayout;
    public static final int COUNT = 3;
    public AppAdapter mAppAdapter;
    public List<AppData> mData;
    public ItemTouchHelper mItemTouchHelper;

    @Override
    public void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
        super.layoutInit(inflater, savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent receives add events for the
        // fragment's whole lifetime.
        EventBus.getDefault().register(this);
        setHomeTitle(View.GONE);
        setTitle(R.string.app_name);
        mData=new ArrayList<>();
        // The null stands for the add tile, so the grid shows it even before the first load
        // finishes.
        mData.add(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_app_list;
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        mAppAdapter=new AppAdapter(getContext(),mData);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getContext(),COUNT);
        // The span count matches COUNT so the decoration spaces the same columns the layout
        // manager lays out.
        RecyclerView.ItemDecoration itemDecoration = new GridSpacingItemDecoration(COUNT, 3, true);
        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mAppAdapter);
        // Created before the touch listener below, which calls startDrag on it, and attached to
        // the grid afterwards.
        mItemTouchHelper = new ItemTouchHelper(callback);
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int position=vh.getLayoutPosition();
                // The last position is always the trailing null add tile; any other position holds
                // an AppData.
                if (position==mAppAdapter.getItemCount()-1){
                    //最后一个，应是添加应用
                    AppAddFragment.launch(AppListFragment.this.getContext());
                }else {
                    AppMainFragment.launch(AppListFragment.this.getContext(),mAppAdapter.getData(position));
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // Drag is started by hand here because the callback's isLongPressDragEnabled
                // returns false.
                if (vh.getLayoutPosition() != mAppAdapter.getItemCount() - 1){
                    //最后一个是添加项，不可拖动
                    mItemTouchHelper.startDrag(vh);
                }
            }
        });
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        updata();
    }

    /**
     * Reloads from AppRepositoryImpl off the main thread. On success the list is published to
     * AppListManager, which AppAddFragment reads to grey out added apps. Both paths rebuild mData
     * with the trailing null, so the add tile stays even after an error.
     */
    public void updata(){
        showLoading();
        UiKit.defer()
                .when(()-> {
                    AppRepositoryImpl appRepository = new AppRepositoryImpl(getContext());
                    return appRepository.getInstalledList();
                })
                .done(as -> {
                    AppListManager.getInstance().putAppList(as);
                    hideLoading();
                    mData.clear();
                    mData.addAll(as);
                    mData.add(null);//放入一个空
                    mAppAdapter.notifyDataSetChanged();
                })
                .fail(e -> {
                    mData.clear();
                    mData.add(null);//放入一个空
                    mAppAdapter.notifyDataSetChanged();
                    Toast.makeText(getContext(),"获取列表失败"+e.toString(),Toast.LENGTH_LONG).show();
                    hideLoading();
                });
    }

    /**
     * Set during a drag in onChildDraw and read in clearView on release to decide whether to ask
     * about deletion.
     */
    public boolean isRemove;
    /**
     * Created on first use and reused for later deletions.
     */
    public TextDialog mRemoveDialog;
    public ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback(){
        // Scratch buffer for getLocationOnScreen, filled first for the dragged tile and then for
        // the delete bar.
        int[] location = new int[2];
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Swipe flags are 0, so only dragging is possible. A grid allows moves in all four
            // directions; any other layout allows only up and down.
            return recyclerView.getLayoutManager() instanceof GridLayoutManager ? makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                    ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) : makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Long-press drag is off so the add tile can't be dragged; onItemLongClick starts
            // drags itself for the other tiles.
            return false;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && isCurrentlyActive)
            {
                View view = viewHolder.itemView;
                view.getLocationOnScreen(location);

                // Y is the bottom edge of the dragged tile on screen.
                int Y = location[1] + view.getHeight();

                mDeleteLayout.getLocationOnScreen(location);
                // The threshold sits one bar height above the bar's top. For example, a bar at y
                // 1800 with height 120 gives 1680, so a tile whose bottom reaches 1680 counts as
                // over the bar.
                int baseLine = (location[1] - mDeleteLayout.getHeight());
                Log.e("AppFragment", "Y="+Y+"    baseLine="+baseLine);

                if (Y >= baseLine) {
                    mDeleteLayout.setText("松开即可删除");
                    isRemove = true;
                } else {
                    mDeleteLayout.setText("拖动到此处删除");
                    isRemove = false;
                }
            }
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Any non-idle state animates the picked tile. The delete bar is made visible on every
            // selection change, idle included, and clearView hides it again.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE)
            {
                AnimationManager.startAnim(getContext(), viewHolder.itemView, 3);
            }
            mDeleteLayout.setVisibility(View.VISIBLE);
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.clearAnimation();
            mDeleteLayout.setVisibility(View.GONE);

            // The add tile is never dragged, but this guard keeps getData from being asked for the
            // null entry.
            int position = viewHolder.getLayoutPosition();
            if (position == mAppAdapter.getItemCount() - 1)
            {
                return;
            }
            if (isRemove)
            {
                if (null == mRemoveDialog)
                {
                    mRemoveDialog = new TextDialog(getContext());
                }
                String msg = "删除【" + mAppAdapter.getData(position).getName() + "】之后，"+
                        getContext().getResources().getString(R.string.app_name)+
                        "中其应用数据也会被清除,确认要删除该应用吗?";
                mRemoveDialog.setTitle("删除APP");
                mRemoveDialog.setText(msg);
                mRemoveDialog.setOnPromptClickListener((dialog, which) -> {
                    if (which == 1) {
                        // Clears the saved anti-detection list so the check runs again against
                        // the changed app set.
                        AppSharePreferenceMgr.put(AppUtils.getContext(),CheckFragment.VIRTUAL_CHECK,"");//清除上次检测结果

                        mRemoveDialog.dismiss();
                        showLoading("正在删除，请稍后...");
                        // position was read when the drag ended, and the removal uses that index
                        // into the adapter's data.
                        VirtualAppManager.getInstance()
                                .startRemove(mAppAdapter.getData(position))
                                .done(b->{
                                    if (b) {
                                        // On success updata reloads and hides the loading
                                        // indicator itself, so only the failure paths hide it
                                        // here.
                                        updata();
                                        Toast.makeText(getContext(), "删除成功", Toast.LENGTH_LONG).show();
                                    }else {
                                        hideLoading();
                                        Toast.makeText(getContext(), "删除失败", Toast.LENGTH_LONG).show();
                                    }
                                })
                                .fail(e->{
                                    Toast.makeText(getContext(), "删除异常", Toast.LENGTH_LONG).show();
                                    hideLoading();
                                });
                    }
                });
                mRemoveDialog.show();
            }
        }
    };

    /**
     * Bound to the back_tv view; opens the settings screen.
     */
    @OnClick(R.id.back_tv)
    void onClickUser(){
        SettingFragment.launch(this);
    }

    /**
     * A null item is the add tile and gets a fixed icon and label; every other item shows its
     * app's icon and name.
     */
    public class AppAdapter extends RecyclerAdapter<AppData> {
        public AppAdapter(Context context, List<AppData> data) {
            super(context, data);
        }

        @Override
        protected int getItemLayout() {
            return R.layout.holder_app;
        }

        @Override
        protected void convert(ViewFinder finder,final AppData appData, int position) {
            if (appData == null) {
                finder.setImageResource(R.id.xi_app_icon, R.mipmap.app_add);
                finder.setText(R.id.xi_app_text, "添加分身APP");
            } else {
                finder.setImageResource(R.id.xi_app_icon, appData.getIcon());
                finder.setText(R.id.xi_app_text, appData.getName());
            }
        }
    }

    @Subscribe
    public void onEvent(AppEvent appEvent){
        if (appEvent==null){
            return;
        }
        // Only add events are handled here; removal already reloads the list through clearView's
        // done callback.
        if (appEvent.getType() == AppEvent.EVENT_ID_ADD) {
            AppSharePreferenceMgr.put(AppUtils.getContext(),CheckFragment.VIRTUAL_CHECK,"");//清除上次检测结果

            updata();
        }
    }

}
