package com.garvarel.library;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garvarel.library.app.AppStatisticsComponent;
import com.garvarel.library.utils.UiKit;
import com.garvarel.library.viewholder.IViewFinder;
import com.garvarel.library.viewholder.ViewFinder;
import com.garvarel.library.widget.TitleBar;
import com.garvarel.library.widget.dialog.PostDataDialog;

/**
 * Wraps the subclass layout inside fragment_base, which carries the title bar and a container that
 * the content is placed into.
 */
public abstract class BaseFragment extends Fragment implements TitleBar.OnPromptClickListener {
    private final static String TAG = "fragment_tag";
    public IViewFinder mViewFinder;

    protected PostDataDialog postDataDialog;

    ViewGroup rootView;

    protected long currentTime = 0;
    protected int minTimeWhen = 500;// 500ms

    public TitleBar titleBar;
    public FrameLayout frameTitle;

    @LayoutRes
    public abstract int getLayoutId();

    public void layoutInit(LayoutInflater inflater,
                           @Nullable Bundle savedInstanceState) {
    }

    public int getContentView() {
        return R.layout.fragment_base;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            parserParams(getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The wrapper is inflated first; getLayoutId() content is then added to its
        // xi_reuse_replace_container.
        rootView = (ViewGroup) inflater.inflate(getContentView(), container, false);
        mViewFinder = ViewFinder.create(rootView);
        titleBar = mViewFinder.getView(R.id.xi_toolbar);
        frameTitle = mViewFinder.getView(R.id.xi_toolbar_group);
        // A layout id of zero or less skips the wrapper and returns the superclass view instead.
        if (getLayoutId() > 0) {
            View view = inflater.inflate(getLayoutId(), null, false);
            FrameLayout replaceContainer = mViewFinder.getView(R.id.xi_reuse_replace_container);
            replaceContainer.addView(view);
            // Runs after the content is attached, so mViewFinder can find subclass views here;
            // ButterKnife fields are still unbound at this point.
            layoutInit(inflater, savedInstanceState);
            return rootView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void setFullView() {
        FrameLayout replaceContainer = mViewFinder.getView(R.id.xi_reuse_replace_container);
        // The cast holds only while the container's parent in fragment_base is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) replaceContainer.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        replaceContainer.setLayoutParams(layoutParams);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens after onCreateView returns, so bound fields are usable from
        // onActivityCreated on.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onPrepare runs before the title bar listener is attached.
        onPrepare();
        titleBar.setOnPromptClickListener(this);
    }

    @Override
    public void onPromptConfirmExit() {
        finish();
    }

    @Override
    public void onPromptConfirmOk() {

    }


    public void onGoBack() {
        onBackPressed();
    }

    public void onBackPressed() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the runtime subclass name, so each subclass is reported as its own page.
        AppStatisticsComponent.onPageStart(this.getClass().getSimpleName());
    }

    public void onPause() {
        super.onPause();
        AppStatisticsComponent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (postDataDialog != null) {
            postDataDialog.dismiss();
        }
    }


    /**
     * 加载数据之前
     */
    protected void onPrepare() {

    }

    public void setHomeTitle(int visibility) {
        frameTitle.setVisibility(visibility);
    }

    public void setTitle(int resId) {
        titleBar.setTitle(getResources().getString(resId));
    }

    public void setTitle(String title) {
        titleBar.setTitle(title);
    }

    public void setOkVisibility(int visibility) {
        titleBar.setOksetVisibility(visibility);
    }

    public void setExitsetVisibility(int visibility) {
        titleBar.setExitsetVisibility(visibility);
    }

    /**
     * show LoadingDialog
     */
    protected void showLoading() {
        if (isFragmentFinished()) {
            return;
        }
        if (postDataDialog == null) {
            postDataDialog = new PostDataDialog(getContext());
        }
        // An already visible dialog returns early, so repeated calls keep the first start time.
        if (isDetached() || postDataDialog.isShowing()) {
            return;
        }
        // Start time for the minimum display time applied in hideLoading.
        currentTime = System.currentTimeMillis();
        postDataDialog.show();
        postDataDialog.setTitle("正在加载,请稍后...");
    }

    /**
     * show LoadingDialog
     */
    protected void showLoading(String text) {
        showLoading();
        // No dialog is made once the screen is finished.
        if (postDataDialog != null) {
            postDataDialog.setTitle(text);
        }
    }

    /**
     * hide LoadingDialog
     */
    protected void hideLoading() {
        if (isFragmentFinished()) {
            return;
        }
        if (postDataDialog == null) {
            return;
        }
        if (isDetached() || !postDataDialog.isShowing()) {
            return;
        }
        // Keeps the dialog up at least minTimeWhen ms: shown 200 ms ago gives a 300 ms delay,
        // shown 800 ms ago dismisses at once.
        long currentSystem = System.currentTimeMillis() - currentTime;
        long delay;
        if (currentSystem > minTimeWhen) {
            delay = 0;
        } else {
            delay = minTimeWhen - currentSystem;
        }
        UiKit.postDelayed(delay, new Runnable() {
            @Override
            public void run() {
                postDataDialog.dismiss();
            }
        });
    }

    /**
     * 解析 bundle parameter
     *
     * @param bundle parameters
     */
    protected void parserParams(Bundle bundle) {

    }

    /**
     * Not a Fragment callback; the host must call it. Back finishes the whole host activity.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
    }

    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * True when there is no host activity, it is finishing, or the fragment is detached.
     */
    public boolean isFragmentFinished() {
        return getActivity() == null || getActivity().isFinishing() || isDetached();
    }
}
