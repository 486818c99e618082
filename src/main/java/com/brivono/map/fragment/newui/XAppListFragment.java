package com.brivono.map.fragment.newui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;

import com.garvarel.library.AppUtils;
import com.garvarel.library.CommonUtils;
import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.app.AppSharePreferenceMgr;
import com.garvarel.library.view.recyclerView.GridSpacingItemDecoration;
import com.garvarel.library.view.recyclerView.OnRecyclerItemClickListener;
import com.brivono.map.event.AppEvent;
import com.brivono.map.fragment.AppAddFragment;
import com.brivono.map.fragment.AppListFragment;
import com.brivono.map.fragment.AppMainFragment;
import com.brivono.map.fragment.check.CheckFragment;

import io.virtualapp.R;

import org.greenrobot.eventbus.Subscribe;

/**
 * App list shown as a single-column vertical list. The adapter's last row is the add entry, and
 * every other row is an app.
 */
public class XAppListFragment extends AppListFragment {

    public static void launch(Context context) {
        CommonUtils.jumpFragment(context, new FragmentParameter(XAppListFragment.class, new Bundle()));
    }

    @Override
    public void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
        super.layoutInit(inflater, savedInstanceState);
    }

    @Override
    protected void onPrepare() {
        mAppAdapter = new AppAdapter(getContext(), mData);
        recyclerView.setAdapter(mAppAdapter);

        mItemTouchHelper = new ItemTouchHelper(callback);
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The last adapter position is the add entry, so a tap there opens the add screen
                // instead of an app.
                int position = vh.getLayoutPosition();
                if (position == (mAppAdapter.getItemCount() - 1)) {
                    AppAddFragment.launch(getContext());
                } else {
                    AppMainFragment.launch(getContext(), mAppAdapter.getData(position));
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                // Only app rows can be dragged. A long press on the last row never starts a drag.
                if (vh.getLayoutPosition() != (mAppAdapter.getItemCount() - 1)) {
                    mItemTouchHelper.startDrag(vh);
                }
            }
        });
        // The helper is attached after the click listener is added because it performs the drags
        // started from onItemLongClick.
        mItemTouchHelper.attachToRecyclerView(recyclerView);

        updata();

        mViewFinder.setText(R.id.xi_toolbar_center_title, R.string.app_name);

        // A one-column spacing decoration paired with a linear layout manager gives a plain
        // vertical list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(1, 1, true);
        recyclerView.addItemDecoration(gridSpacingItemDecoration);
        recyclerView.setLayoutManager(layoutManager);

    }

    @Override
    @Subscribe
    public void onEvent(AppEvent event) {
        if (event == null) {
            return;
        }

        // Only the add event is handled. It sets the stored anti-detection list to an empty
        // string, then reloads the list.
        if (event.getType() == AppEvent.EVENT_ID_ADD) {
            AppSharePreferenceMgr.put(AppUtils.getContext(), CheckFragment.VIRTUAL_CHECK, "");
            updata();
        }
    }

}
