/*
 * Loads search results page by page through DataFetcherFragment and shows them in a RecyclerView.
 * getRequestParams builds each request from the page number, a page size of 10, the keyword, the
 * departure place and the chosen filter parameters. onDataLoaded creates the adapter on the first
 * reply and appends on later ones, records whether more pages remain and keeps the first filter
 * list it receives. Coming to rest on the footer row loads the next page, while choosing filters
 * in the popup empties the list and loads from page 1 again.
 */
package com.valmetor.business.search.travel;

import com.valmetor.R;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.valmetor.business.homepage.RecyclerViewAnimator;
import com.valmetor.business.po.ResultPo;
import com.valmetor.business.search.filter.SearchFilterManager;
import com.valmetor.business.search.filter.SearchFilterPopupWindow;
import com.valmetor.business.search.filter.po.SearchFilter;
import com.valmetor.business.search.filter.po.SearchFilterData;
import com.valmetor.framework.http.DataFetcherFragment;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class SearchResultFragment extends DataFetcherFragment {
    RecyclerView resultList;
    TextView countView;
    /**
     * One-based page number sent as pageNum.
     */
    int page = 1;
    /**
     * False until a reply says more pages exist; if a reply brings no items it stays false, so
     * scrolling triggers no further loads.
     */
    boolean hasMore;
    SearchResultAdapter adapter;
    /**
     * Taken from the first reply with items, then replaced by each popup result so the next popup
     * opens with those choices.
     */
    SearchFilter[] filters;
    
    private HashMap<String, String> filterParams;
    private HashMap<String, String> params;
    private String departurePlace;
    private String keyWord;
    /**
     * Message 256 is posted two seconds after the count is shown and removed in onDestroyView.
     */
    private final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 256:
                    // hides the result count shown after the first page
                    if (countView != null) {
                        countView.setVisibility(View.INVISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);

        keyWord = getArguments().getString("key_word");
        departurePlace = getArguments().getString("departure_place");
        params = new LinkedHashMap<String, String>();
        filterParams = new LinkedHashMap<String, String>();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle bundle) {
        return super.createView(inflater, container, bundle, R.layout.fragment_search_result);
    }
    public SearchFilterPopupWindow createFilterPopup() {
        final SearchFilterPopupWindow popup;
        // With no filters known yet there is nothing to offer, so null is returned and callers
        // must check for it.
        if (filters != null && filters.length != 0) {
            popup = new SearchFilterPopupWindow(getActivity());
            popup.setOnOkClickListener(new SearchFilterPopupWindow.OnOkClickListener() {
                @Override
                public void onOkClick(SearchFilterPopupWindow filterPopup, SearchFilter[] result) {
                    filters = result;
                    applyFilters(SearchFilterManager.buildFilterParams(result));
                    popup.dismiss();
                }
            });
            popup.setFilters(filters);
        } else {
            popup = null;
        }
        return popup;
    }

    private void applyFilters(HashMap<String, String> map) {
        // adapter is never null here, because filters are only set in onDataLoaded after the
        // adapter exists. The adapter is kept, so the reply for page 1 is appended to the emptied
        // list and the count is not shown again.
        adapter.clearItems();
        filterParams.clear();
        filterParams.putAll(map);
        // a new filter starts again from the first page
        page = 1;
        loadData(true);
    }

    
    @Override
    public void onLayoutInflated() {
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        resultList.setLayoutManager(manager);
        resultList.setHasFixedSize(true);
        resultList.setOnScrollListener(new RecyclerViewAnimator() {
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
            
            public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastVisiblePos = manager.findLastVisibleItemPosition();
                // load the next page once scrolling stops on the footer row
                if (hasMore && newState == RecyclerView.SCROLL_STATE_IDLE && adapter != null && lastVisiblePos == adapter.getItemCount() - 1) {
                    // Incremented before loading, because getRequestParams reads page for pageNum;
                    // hasMore waits for its reply, so stopping on the footer again asks for nothing.
                    hasMore = false;
                    ++page;
                    SearchResultFragment.this.loadData(false);
                }
            }
        });
        
    }

    @Override
    protected String getUrl() {
        return "http://mapi.example/search/showList";
    }

    @Override
    protected void onDataLoaded(Object result) {
        ResultPo<SearchFilterData> po = (ResultPo<SearchFilterData>)result;
        // A missing or empty list shows an error message and leaves hasMore and the adapter as
        // they were.
        if (po != null && po.result != null && po.result.list != null && po.result.list.size() > 0) {
            // With currentPage 2 of 5 pages this is true and the footer stays; on page 5 of 5 it
            // is false and the footer goes away.
            hasMore = po.result.currentPage < po.result.pages;
            if (adapter == null) {
                // The adapter keeps this list object, and later pages are added to it.
                adapter = new SearchResultAdapter(getActivity(), po.result.list);
                adapter.setHasMore(hasMore);
                resultList.setAdapter(adapter);
                showResultCount(po.result.count);
            } else {
                adapter.setHasMore(hasMore);
                adapter.appendItems(po.result.list);
            }
            if (filters == null) {
                filters = po.result.filters;
            }
        } else {
            showErrorMessage(2, "没有发现产品");
        }
    }

    private void showResultCount(int count) {
        countView.setVisibility(View.VISIBLE);
        countView.setText(String.format(getString(R.string.search_result_item_count), count));
        // The count stays visible for 2000 ms before the handler hides it.
        handler.sendEmptyMessageDelayed(256, 2000L);
    }

    @Override
    protected HashMap<String, String> getRequestParams() {
        // The same map is reused and emptied on each call; filter entries are added last, so a
        // filter key equal to an earlier one replaces its value.
        params.clear();
        params.put("pageSize", String.valueOf(10));
        params.put("pageNum", String.valueOf(page));
        if (!TextUtils.isEmpty(departurePlace)) {
            params.put("departurePlace", departurePlace);
        }
        if (!TextUtils.isEmpty(keyWord)) {
            params.put("keyWord", keyWord);
        }
        if (filterParams != null && filterParams.size() > 0) {
            params.putAll(filterParams);
        }
        return params;
    }
    
    @Override
    protected Type getDataType() {
        return new TypeToken<ResultPo<SearchFilterData>> () {}.getType();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeMessages(256);
    }

}
