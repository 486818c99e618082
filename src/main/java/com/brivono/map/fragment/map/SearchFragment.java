/*
 * A place-search screen. Each edit of the text box sends a Baidu suggestion request limited to the
 * city of the last stored location. Answers without a city are dropped and the rest fill the list.
 * Rows with no address get one later through reverse geocoding. Tapping a row returns that
 * suggestion to the caller with RESULT_OK and closes the screen. layoutInit creates the search,
 * the list and the adapter, onPrepare attaches them to views and listeners, and onDestroy releases
 * the search.
 */
package com.brivono.map.fragment.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.garvarel.library.AppUtils;
import com.garvarel.library.BaseFragment;
import com.garvarel.library.CommonUtils;
import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.adapter.recycler.RecyclerAdapter;
import com.garvarel.library.app.AppResourceMgr;
import com.garvarel.library.utils.StringUtils;
import com.garvarel.library.utils.UiKit;
import com.garvarel.library.view.recyclerView.DividerItemDecoratio;
import com.garvarel.library.viewholder.ViewFinder;

import io.virtualapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：地址搜索Fragment
 *
 */
public class SearchFragment extends BaseFragment {

    /**
     * Request code given to jumpFragment in launch. The caller gets the chosen item back under
     * this code.
     */
    public static final int REQUEST_CODE = 102;
    /**
     * Intent extra key that holds the SuggestionInfo the user tapped.
     */
    public static final String SEARCH_INFO = "search_info";

    @BindView(R.id.xi_swipe_pull_view)
    RecyclerView recyclerView;//搜索结果
    @BindView(R.id.xi_map_edittext)
    EditText editText;

    private SuggestionSearch suggestionSearch;
    /**
     * The adapter is given this same list instance, so clear and addAll on it change what the rows
     * show.
     */
    private List<SuggestionResult.SuggestionInfo> searchList;
    private SearchAdapter searchAdapter;
    /**
     * Latest text from the box. convert reads it to highlight matches, so highlighting follows the
     * current text, not the text that was searched.
     */
    private String keyword;
    /**
     * When this is null, typing sends no request and an empty box still clears the list.
     */
    private Location location;


    /**
     * 启动Fragment
     *
     * @param fragment
     */
    public static void launch(Fragment fragment) {

        // The bundle is empty, so the fragment takes no arguments.
        FragmentParameter parameter = new FragmentParameter(SearchFragment.class, new Bundle());
        parameter.setRequestCode(REQUEST_CODE);
        CommonUtils.jumpFragment(fragment, parameter);
    }

    @Override
    public void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
        super.layoutInit(inflater, savedInstanceState);

        setHomeTitle(View.GONE);
        suggestionSearch = SuggestionSearch.newInstance();
        searchList = new ArrayList<>();
        searchAdapter = new SearchAdapter(getContext(), searchList);
        // Read only once here, so a location stored later is not seen by this screen.
        location = MapLocationManager.getInstance().getHistoryLocation();
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(searchAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoratio(getContext(), LinearLayoutManager.VERTICAL
                , R.drawable.line, 1));
        // Registered here, after layoutInit has created suggestionSearch. The listener and
        // textWatcher fields are set when the fragment is constructed, so both already exist.
        suggestionSearch.setOnGetSuggestionResultListener(listener);
        editText.addTextChangedListener(textWatcher);
        mViewFinder.setOnClickListener(R.id.xi_toolbar_exit, view -> finish());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The suggestion search is released after the base teardown.
        suggestionSearch.destroy();
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Stored before the check so that convert sees the current text, including an empty
            // one.
            keyword = editable.toString();
            // An empty box clears the list locally and sends no request.
            if (StringUtils.isEmpty(keyword)) {
                searchList.clear();
                searchAdapter.notifyDataSetChangeds();
            } else if (location != null) {
                // For example, typing "cafe" with a stored location requests "cafe" suggestions in
                // that location's city. The answer comes back through listener.
                suggestionSearch.requestSuggestion(new SuggestionSearchOption()
                        .keyword(keyword).city(location.getCity()));
            }
        }
    };


    /***
     * 获取建议搜索结果
     */
    OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult suggestionResult) {

            // A null result or a null list empties the rows and shows the empty view instead of
            // leaving old results on screen.
            if (suggestionResult == null
                    || suggestionResult.getAllSuggestions() == null) {
                searchList.clear();
                searchAdapter.notifyDataSetChangeds();
                return;
            }

            searchList.clear();
            // getEffective edits the result's own list in place before it is copied into
            // searchList.
            searchList.addAll(getEffective(suggestionResult.getAllSuggestions()));
            searchAdapter.notifyDataSetChangeds();
        }
    };

    /**
     * 过滤无效数据
     *
     * @param poiList
     * @return
     */
    private List<SuggestionResult.SuggestionInfo> getEffective(List<SuggestionResult.SuggestionInfo> poiList) {
        // The loop walks backward because each removal shifts later items down. Going from the end
        // keeps every index not yet visited valid. Walking forward over two city-less items in a
        // row would skip the second one.
        for (int i = poiList.size() - 1; i >= 0; i--) {
            SuggestionResult.SuggestionInfo poi = poiList.get(i);
            if (StringUtils.isEmpty(poi.city)) {
                poiList.remove(poi);//移除无效的地址
            }
        }
        return poiList;
    }

    public class SearchAdapter extends RecyclerAdapter<SuggestionResult.SuggestionInfo> {

        /**
         * The empty-view check is posted and reads getItemCount when it runs, so it sees the list
         * after the refresh below.
         */
        public void notifyDataSetChangeds() {
            UiKit.post(() -> {
                if (getItemCount() == 0) {
                    SearchFragment.this.mViewFinder.setVisibility(R.id.xi_search_empty, View.VISIBLE);
                } else {
                    SearchFragment.this.mViewFinder.setVisibility(R.id.xi_search_empty, View.GONE);
                }
            });
            super.notifyDataSetChanged();
        }

        public SearchAdapter(Context context, List<SuggestionResult.SuggestionInfo> datas) {
            super(context, datas);
        }

        @Override
        protected int getItemLayout() {
            return R.layout.holder_search;
        }

        @Override
        protected void convert(ViewFinder viewHolder, SuggestionResult.SuggestionInfo item, int position) {

            // A null item leaves the row's views as they were last bound.
            if (item == null) return;

            // Highlighting needs both a name and a keyword. Otherwise the name is shown plain.
            if (!StringUtils.isEmpty(item.key) && !StringUtils.isEmpty(keyword)) {
                // When the highlighted text can't be built, the row shows the plain name.
                try {
                    // The name is formatted with the keyword wrapped in markup for the accent
                    // colour, then rendered as HTML.
                    viewHolder.setText(R.id.xi_search_name, Html.fromHtml(String.format(AppResourceMgr.getTextColor(item.key, keyword)
                            , StringUtils.fontColor(AppResourceMgr.getColorStr(AppUtils.getContext(), R.color.xc_FFFB7157), keyword))));
                } catch (Exception e) {
                    viewHolder.setText(R.id.xi_search_name, item.key);
                }
            } else {
                viewHolder.setText(R.id.xi_search_name, item.key);
            }

            // Set before the lookup, so a row with no address shows an empty address until an
            // answer arrives.
            viewHolder.setText(R.id.xi_search_adress, item.address);
            // Marks which item the row shows, so a late answer for an item it no longer shows is
            // kept off it.
            viewHolder.getView(R.id.xi_search_adress).setTag(item);
            if (StringUtils.isEmpty(item.address)) {
                // Each bind of a row with no address starts a lookup, and a null point starts
                // none. Once an answer is stored in item.address, later binds skip the lookup.
                MapUtils.LatlngToAddress(item.pt, new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                        // Only reverse lookups are made, so this forward-geocode callback does
                        // nothing with its result.
                        if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                            return;
                        }

                    }

                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                            return;
                        }
                        // Stored on the item even when the row has moved on to another item, so
                        // the next bind shows it without a new request.
                        item.address = reverseGeoCodeResult.getAddress();
                        if (viewHolder.getView(R.id.xi_search_adress).getTag() == item) {
                            viewHolder.setText(R.id.xi_search_adress, item.address);
                        }
                    }
                });
            }

            // Tapping a row returns the item it was bound to and closes this screen.
            viewHolder.setOnClickListener(R.id.xi_search_layout, view -> {
                Intent intent = new Intent();
                intent.putExtra(SEARCH_INFO, item);
                getActivity().setResult(Activity.RESULT_OK, intent);
                finish();
            });
        }

    }

}
