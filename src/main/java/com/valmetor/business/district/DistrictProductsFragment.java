/*
 * Fetches pages of products through DataFetcherFragment and shows them in a RecyclerView. Each
 * request carries the page number, a page size of 10, the activity's departure place, the tab's
 * category or date unless it is the default tab, and any filters applied later. The first reply
 * creates the adapter and keeps the filters; each later page is appended, and the footer shows
 * while currentPage is below pages. Scrolling drives the activity's header state and loads the
 * next page.
 */
package com.valmetor.business.district;

import com.valmetor.R;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.valmetor.business.po.ResultPo;
import com.valmetor.business.search.filter.po.SearchFilter;
import com.valmetor.framework.http.DataFetcherFragment;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * One tab of DistrictActivity: the place's products of that tab's category ("catName") or
 * bookable date ("stockDate"), or all of them on the "精选" tab, 10 a page. Scrolling down hides
 * the activity's header, scrolling back up shows it again.
 */
public class DistrictProductsFragment extends DataFetcherFragment {
    RecyclerView productList;
    private LinearLayoutManager layoutManager;
    private DistrictProductsAdapter adapter;
    private SearchFilter[] filters;
    private final HashMap<String, String> filterParams = new LinkedHashMap<String, String>();
    private String tabKey;
    /**
     * Decides whether tabKey is sent as stockDate or as catName.
     */
    private int mode;
    private int page = 1;
    /**
     * Set from each reply and cleared when a page load starts, so one scroll stop triggers at most
     * one request.
     */
    private boolean hasMore;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        tabKey = getArguments().getString("DISTRICT_VPI_KEY");
        mode = getArguments().getInt("DISTRICT_SHOW_MODE_KEY");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // a new view starts the list again from the first page
        page = 1;
        adapter = null;
        return super.createView(inflater, container, bundle, R.layout.fragment_district_products);
    }

    @Override
    public void onLayoutInflated() {
        productList = (RecyclerView) contentView.findViewById(R.id.district_products_list);
        layoutManager = new LinearLayoutManager(getActivity());
        productList.setLayoutManager(layoutManager);
        productList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                DistrictActivity activity = (DistrictActivity) getActivity();
                // Position 0, or -1 when no row is visible, counts as being at the top.
                boolean atTop = layoutManager.findFirstVisibleItemPosition() <= 0;
                // A positive dy means scrolling toward later items.
                if (dy > 0) {
                    if (atTop) {
                        activity.hideHeader();
                    } else {
                        activity.peekHeader();
                    }
                } else if (dy < 0) {
                    if (atTop) {
                        activity.showHeader();
                    } else {
                        activity.collapseHeaderIfPeeking();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // the next page once scrolling stops on the footer, once until its reply
                if (hasMore && newState == RecyclerView.SCROLL_STATE_IDLE && adapter != null
                        && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    hasMore = false;
                    ++page;
                    loadData(false);
                }
            }
        });
    }

    /**
     * Lines the list's top up with the part of the activity's header still on screen, unless the
     * user has scrolled past the first product.
     */
    public void restoreScrollPosition() {
        if (productList == null || adapter == null || getActivity() == null) {
            return;
        }
        if (layoutManager.findFirstVisibleItemPosition() <= 0) {
            // Only when the first visible row is 0, or no row is visible, is item 1 placed
            // getHeaderOffset pixels below the list's top.
            layoutManager.scrollToPositionWithOffset(1, ((DistrictActivity) getActivity()).getHeaderOffset());
        }
    }

    /**
     * The filters of the first reply; null until it came.
     */
    public SearchFilter[] getFilters() {
        return filters;
    }

    public void applyFilters(HashMap<String, String> params) {
        // Clearing first makes the new filters replace the old ones instead of merging with them.
        filterParams.clear();
        filterParams.putAll(params);
        page = 1;
        // Dropping the adapter makes the next reply build a new one instead of appending to the
        // old list.
        adapter = null;
        loadData(true);
    }

    @Override
    protected String getUrl() {
        return "http://mapi.example/search/showList";
    }

    @Override
    protected HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("pageSize", String.valueOf(10));
        params.put("pageNum", String.valueOf(page));
        // getActivity must be a DistrictActivity, as the scroll listener also assumes.
        params.put("departurePlace", ((DistrictActivity) getActivity()).departurePlace);
        if (!DistrictInfo.DEFAULT_LABEL.equals(tabKey)) {
            params.put(mode == DistrictActivity$ViewPagerAdapter.MODE_DATE ? "stockDate" : "catName", tabKey);
        }
        // Filters go last, so a filter with the same key overrides pageSize, pageNum or the tab
        // value.
        params.putAll(filterParams);
        return params;
    }

    @Override
    protected Type getDataType() {
        // The anonymous TypeToken subclass keeps the generic result type for Gson.
        return new TypeToken<ResultPo<DistrictProductsPo>>() {
        }.getType();
    }

    @Override
    protected void onDataLoaded(Object result) {
        ResultPo<DistrictProductsPo> po = (ResultPo<DistrictProductsPo>) result;
        // An empty or missing list shows the no-products message and leaves hasMore, the filters
        // and the adapter as they were.
        if (po == null || po.result == null || po.result.list == null || po.result.list.isEmpty()) {
            showErrorMessage(2, "没有发现产品");
            return;
        }
        if (filters == null) {
            // Only the first non-empty reply's filters are kept, so later pages and filtered
            // reloads do not replace them.
            filters = po.result.filters;
        }
        // For example, currentPage 2 of 3 pages makes hasMore true, and the footer stays.
        hasMore = po.result.currentPage < po.result.pages;
        if (adapter == null) {
            // The adapter starts from this page's list; later pages go through addProducts.
            adapter = new DistrictProductsAdapter(getActivity(), po.result.list);
            adapter.setFragment(this);
            adapter.setHasFooter(hasMore);
            productList.setAdapter(adapter);
        } else {
            adapter.setHasFooter(hasMore);
            adapter.addProducts(po.result.list);
        }
    }
}
