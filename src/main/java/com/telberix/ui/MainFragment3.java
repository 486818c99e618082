/*
 * Shows a horizontally paged grid of the apps returned by AppRepositoryImpl.getInstalledList, a
 * drawer with the user id, a VIP countdown and menu actions, and buttons to other screens. After
 * each update, mData ends with one null entry. The adapter draws it as the add button, and the
 * click handler sends it to AppAddFragment. AppEvent and VipEvent arrive through EventBus, which
 * is registered in layoutInit and unregistered in onDestroy. They trigger a reload, a removal or a
 * drawer refresh. VipCountDownTimer turns the VIP expiry minus the server time into countdown
 * text.
 */
package com.telberix.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvarel.library.AppUtils;
import com.garvarel.library.BaseFragment;
import com.garvarel.library.BaseFragmentActivity;
import com.garvarel.library.CommonUtils;
import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.adapter.recycler.RecyclerAdapter;
import com.garvarel.library.api.NetworkTimeApi;
import com.garvarel.library.app.AppResourceMgr;
import com.garvarel.library.app.AppScreenMgr;
import com.garvarel.library.helper.event.EventBus;
import com.garvarel.library.qcloud.manager.AppConfigManager;
import com.garvarel.library.qcloud.manager.UserInfoManager;
import com.garvarel.library.qcloud.model.AppConfig;
import com.garvarel.library.qcloud.model.UserInfo;
import com.garvarel.library.utils.AppExitBack;
import com.garvarel.library.utils.UiKit;
import com.garvarel.library.view.recyclerView.OnRecyclerItemClickListener;
import com.garvarel.library.viewholder.ViewFinder;
import com.brivono.map.app.AppListManager;
import com.brivono.map.app.VirtualAppManager;
import com.brivono.map.event.AppEvent;
import com.brivono.map.event.VipEvent;
import com.brivono.map.fragment.AppAddFragment;
import com.brivono.map.fragment.setting.AboutFragment;
import com.brivono.map.fragment.setting.ExplainFragment;
import com.brivono.map.fragment.setting.QQFragment;
import com.brivono.map.hook.AppRepositoryImpl;
import com.brivono.map.hook.model.AppData;
import com.brivono.map.pay.PayDialogManager;
import com.umy.ui.fragment.WelcomeFragment;
import com.umy.ui.fragment.recyclerview.HorizontalPageLayoutManager;
import com.umy.ui.fragment.recyclerview.PagingScrollHelper;

import io.virtualapp.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MainFragment3 extends BaseFragment implements PagingScrollHelper.onPageChangeListener {

    @BindView(R.id.xi_swipe_pull_view)
    RecyclerView recyclerView;

    @BindView(R.id.xi_number)
    TextView page;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.main_view)
    LinearLayout mainLayout;

    @BindView(R.id.nav_view)
    NavigationView navigationView;

    @BindView(R.id.xi_toolbar)
    Toolbar toolbar;

    /**
     * These header views are found by hand in onPrepare, not bound by ButterKnife, so they stay
     * null until onPrepare has run; updataUI uses menu1, user and time without checks.
     */
    LinearLayout menu1, menu2, menu3, menu4, menu5, menu6;
    TextView time, user;

    private MainAdapter mainAdapter;
    private List<AppData> mData;

    private PagingScrollHelper scrollHelper = new PagingScrollHelper();

    private AppConfig appConfig;
    private UserInfo userInfo;

    /**
     * Created in layoutInit and cancelled in onDestroy. It is reused across resumes, and each
     * start replaces the previous countdown.
     */
    private VipCountDownTimer vipCountDownTimer;

    public static void launch(Context context) {
        Bundle bundle = new Bundle();
        CommonUtils.jumpFragment(context, new FragmentParameter(MainFragment3.class, bundle));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main3;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroy; from here on, the @Subscribe methods below
        // receive AppEvent and VipEvent.
        EventBus.getDefault().register(this);
        super.layoutInit(inflater, savedInstanceState);
        setHomeTitle(View.GONE);
        userInfo = UserInfoManager.getInstance().getUserInfo();
        appConfig = AppConfigManager.getInstance().getAppConfig();
        vipCountDownTimer = new VipCountDownTimer();
        mData = new ArrayList<>();
        // trailing null entry is the "add app" item
        mData.add(null);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling also bumps the timer's generation, so a server-time reply still pending is
        // dropped instead of starting a countdown on a destroyed view.
        vipCountDownTimer.cancel();
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        // The adapter shares mData, so the later clear and addAll calls on mData, followed by
        // notifyDataSetChanged, change what it shows.
        mainAdapter = new MainAdapter(getContext(), mData);
        scrollHelper.setUpRecycleView(recyclerView);
        scrollHelper.setOnPageChangeListener(this);
        HorizontalPageLayoutManager horizontalPageLayoutManager = new HorizontalPageLayoutManager(100, 100);
        recyclerView.setLayoutManager(horizontalPageLayoutManager);
        recyclerView.setAdapter(mainAdapter);
        recyclerView.setHorizontalScrollBarEnabled(true);
        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int position = vh.getLayoutPosition();
                // The last position always holds the null add entry, so it opens the app-add
                // screen instead of a start screen. Example: with 3 apps the count is 4, and a
                // click at position 3 opens the add screen.
                if (position == mainAdapter.getItemCount() - 1) {
                    AppAddFragment.launch(getContext());
                    return;
                }
                // Any earlier position holds a real AppData, whose icon, name and package go to
                // the start screen.
                AppData data = mainAdapter.getData(position);
                AppStartFragment3.launch(getContext(), data);
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });
        // First load of the app list; until it finishes, the grid shows only the add entry placed
        // in layoutInit.
        updata();

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        // The menu views live in the navigation view's header, not in the fragment layout, so they
        // are looked up here after inflating that header.
        View view = navigationView.inflateHeaderView(R.layout.tatter_menu_head);
        menu1 = view.findViewById(R.id.menu_1);
        menu2 = view.findViewById(R.id.menu_2);
        menu3 = view.findViewById(R.id.menu_3);
        menu4 = view.findViewById(R.id.menu_4);
        menu5 = view.findViewById(R.id.menu_5);
        menu6 = view.findViewById(R.id.menu_6);
        user = view.findViewById(R.id.xi_user);
        time = view.findViewById(R.id.xi_userinfo_vip_time);

        menu1.setOnClickListener((v) -> {
            PayDialogManager.getInstance().show(getActivity());
        });

        menu2.setOnClickListener((v) -> {
            UiKit.postDelayed(1000, () -> {
                Toast.makeText(getContext(), "清理缓存成功", Toast.LENGTH_LONG).show();
            });
        });
        menu3.setOnClickListener((v) -> {
            Toast.makeText(getContext(), "当前版本为最新版本", Toast.LENGTH_LONG).show();
        });
        menu4.setOnClickListener((v) -> {
            // Each of these three items closes the drawer before opening its screen, so the drawer
            // is not still open when the user comes back.
            drawerLayout.closeDrawer(Gravity.START);
            QQFragment.launch(MainFragment3.this);
        });
        menu5.setOnClickListener((v) -> {
            drawerLayout.closeDrawer(Gravity.START);
            ExplainFragment.launch(this);
        });
        menu6.setOnClickListener((v) -> {
            drawerLayout.closeDrawer(Gravity.START);
            AboutFragment.launch(this);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        updataUI();
    }

    public void updataUI() {
        userInfo = UserInfoManager.getInstance().getUserInfo();
        ((BaseFragmentActivity) getActivity()).setStatusHeight(0);
        int statusHeight = AppScreenMgr.getStatusHeight(getContext());
        ViewGroup.LayoutParams layoutParams = mainLayout.getLayoutParams();
        mainLayout.setPadding(0, statusHeight, 0, 0);
        mainLayout.setLayoutParams(layoutParams);

        // The VIP purchase entry shows only when the config loaded and enables VIP; a null config
        // hides it.
        if (appConfig != null && appConfig.IsShowVip()) {
            menu1.setVisibility(View.VISIBLE);
        } else {
            menu1.setVisibility(View.GONE);
        }

        if (userInfo != null) {
            user.setText(AppResourceMgr.getString(AppUtils.getContext(), R.string.xs_userinfo, userInfo.getId()));
            // A VIP time of 0 means none is known, so no countdown starts. Any other value starts
            // the timer, which first asks the server for the current time. With no user at all,
            // the time text is left as it was.
            if (userInfo.getVipTime() == 0L) {
                time.setText("未获取");
            } else {
                time.setText("获取时间中");
                vipCountDownTimer.start((text) -> {
                    time.setText(text);
                });
            }
        } else {
            user.setText("未获取");
        }
    }

    @Override
    public void onPageChange(int index) {
        // Pages are counted from zero but shown from one: index 0 displays 1.
        page.setText((index + 1) + "");
    }

    /**
     * Loads the app list through UiKit.defer. On success it stores the list in AppListManager and
     * rebuilds mData with the null add entry last. On failure the list shrinks to just the add
     * entry and the exception text is shown. Both paths hide the loading dialog.
     */
    public void updata() {
        showLoading();
        UiKit.defer().when(() -> {
            return new AppRepositoryImpl(getContext()).getInstalledList();
        }).done((result) -> {
            AppListManager.getInstance().putAppList(result);
            hideLoading();
            mData.clear();
            mData.addAll(result);
            mData.add(null);
            mainAdapter.notifyDataSetChanged();
        }).fail((e) -> {
            mData.clear();
            mData.add(null);
            mainAdapter.notifyDataSetChanged();
            Toast.makeText(getContext(), "获取列表失败" + e.toString(), Toast.LENGTH_LONG).show();
            hideLoading();
        });
    }


    @Subscribe
    public void onEvent(AppEvent appEvent) {
        if (appEvent == null) {
            return;
        }
        // An add event reloads the whole list and a delete event removes one package. Any other
        // type is ignored.
        if (appEvent.getType() == AppEvent.EVENT_ID_ADD) {
            updata();
        } else if (appEvent.getType() == AppEvent.EVENT_ID_DELETE) {
            remove(appEvent.getPackageName());
        }
    }

    @Subscribe
    public void onEvent(VipEvent vipEvent) {
        // Only EVENT_ID_UPDATA refreshes the drawer; other VIP event types are ignored.
        if (vipEvent == null) {
            return;
        } else if (vipEvent.getType() == VipEvent.EVENT_ID_UPDATA) {
            updataUI();
        }
    }

    /**
     * Finds the entry with a matching package name. If several match, the last one wins. If none
     * match, or packageName is null, startRemove receives null.
     */
    public void remove(String packageName) {
        showLoading("正在移除，请稍后...");
        AppData removeData = null;
        for (AppData d : mData) {
            if (packageName != null && d != null && packageName.equals(d.getPackageName())) {
                removeData = d;
            }
        }
        VirtualAppManager.getInstance().startRemove(removeData)
                .done((result) -> {
                    if (result) {
                        // On success the list is reloaded from the repository instead of being
                        // edited locally, and updata's own hideLoading closes the dialog opened
                        // above.
                        updata();
                        Toast.makeText(getContext(), "移除成功", Toast.LENGTH_LONG).show();
                    } else {
                        // The failure and exception paths must hide the loading dialog themselves,
                        // because no reload follows.
                        hideLoading();
                        Toast.makeText(getContext(), "移除失败", Toast.LENGTH_LONG).show();
                    }
                }).fail((e) -> {
            Toast.makeText(getContext(), "移除异常", Toast.LENGTH_LONG).show();
            hideLoading();
        });
    }

    @OnClick(R.id.base_1)
    void OnClickbase1() {
        WelcomeFragment.launch(getContext());
    }

    @OnClick(R.id.base_2)
    void OnClickbase2() {
        AddressFragment3.launch(getContext());
    }


    @OnClick(R.id.base_3)
    void OnClickbase3() {
        QQFragment.launch(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handed to AppExitBack and reported as not consumed; every other key goes to the
        // base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppExitBack.exitApp(getContext());
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public class MainAdapter extends RecyclerAdapter<AppData> {

        public MainAdapter(Context context, List<AppData> data) {
            super(context, data);

        }

        @Override
        protected int getItemLayout() {
            return R.layout.main_item;
        }

        @Override
        protected void convert(ViewFinder holder, AppData item, int position) {
            ImageView view = holder.getView(R.id.xi_app_icon);
            // A null item is the add entry and gets the add icon; every other item shows its app
            // icon.
            if (item == null) {
                view.setImageResource(R.mipmap.add);
            } else {
                view.setImageDrawable(item.getIcon());
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView view) {
            super.onAttachedToRecyclerView(view);
        }
    }

    /**
     * Turns the gap between the user's VIP expiry and the server clock into countdown text. starts
     * is a generation counter: cancel bumps it, and a server-time reply whose captured generation
     * no longer matches is dropped. Only the latest start can create a timer.
     */
    public static class VipCountDownTimer {
        private android.os.CountDownTimer timer;
        private int starts;

        /**
         * All in milliseconds. Each product fits in int before it is widened to long; the largest,
         * DAY, is 86,400,000.
         */
        public static final long DAY = 24 * 3600 * 1000;
        public static final long HOUR = 3600 * 1000;
        public static final long MINUTE = 60 * 1000;
        public static final long SECOND = 1000;

        public void start(CountDownIntener intener) {
            // Cancel the previous timer, and any start still waiting for server time, so repeated
            // resumes do not leave two timers writing to the same view.
            cancel();
            // Captures the generation after cancel has bumped it. If cancel or another start runs
            // before the reply arrives, the check below discards the reply.
            int start = starts;
            NetworkTimeApi.getServiceTime().done((result) -> {
                if (start != starts) {
                    return;
                }
                UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
                // With no user, the remaining time stays 0, which is not negative, so it goes to
                // the timer branch.
                long vipSurplusTime = 0;
                if (userInfo != null) {
                    vipSurplusTime = userInfo.getVipTime() - result;
                }
                // An expiry earlier than the server time counts as expired; an expiry exactly
                // equal to it goes to the timer branch.
                if (vipSurplusTime < 0) {
                    intener.onTick("已过期");
                } else {
                    timer = new android.os.CountDownTimer(vipSurplusTime, 1) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            long time = millisUntilFinished;
                            // From one full day upward only whole days are shown. Example:
                            // 90,061,000 ms is 1 day. Below that, 3,723,000 ms gives hour 1, then
                            // 123,000 ms left gives minute 2, then 3,000 ms gives second 3, shown
                            // as 01:02:03.
                            long day = time / DAY;
                            if (day >= 1) {
                                if (intener != null) {
                                    intener.onTick("剩余:" + day + "天");
                                }
                            } else {
                                long hour = time / HOUR;
                                time = time - hour * HOUR;
                                long minute = time / MINUTE;
                                time = time - minute * MINUTE;
                                long second = time / SECOND;
                                if (intener != null) {
                                    intener.onTick("剩余:" + getDoubleLong(hour) + ":" + getDoubleLong(minute) + ":" + getDoubleLong(second));
                                }
                            }
                        }

                        @Override
                        public void onFinish() {
                            intener.onTick("已过期");
                        }
                    };
                    timer.start();
                }
            });
        }

        /**
         * Bumping starts makes any pending server-time reply stale, even when no timer exists yet.
         */
        public void cancel() {
            starts++;
            if (timer != null) {
                timer.cancel();
            }
        }

        public String getDoubleLong(long x) {
            // Pads to two digits: 5 becomes 05 and 12 stays 12.
            if (x < 10) {
                return "0" + x;
            }
            return String.valueOf(x);
        }

        public interface CountDownIntener {
            void onTick(String text);
        }
    }


}
