/*
 * Shows the user's favorites as a paged list that fetches the next page when scrolling stops on
 * the last row. The overrides supply the URL, page parameters and Gson reply type for loadData.
 * onDataLoaded builds the adapter from the first page and appends later pages to it. The scroll
 * listener and onDataLoaded share pageNum and hasMore: the listener only asks for more while
 * hasMore is true, and each non-empty reply sets hasMore again from its page counts. Coming back
 * from a detail screen with request code 256 clears the rows and reloads from page one.
 */
package com.valmetor.business.user.collection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.valmetor.R;
import com.valmetor.business.homepage.RecyclerViewAnimator;
import com.valmetor.business.po.ResultPo;
import com.valmetor.framework.http.DataFetcherActivity;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 我的收藏列表页
 */
public class MineCollectionActivity extends DataFetcherActivity {
    ImageView backButton;

    RecyclerView mineCollectionList;

    TextView topText;

    /**
     * 当前页码
     */
    int pageNum = 1;

    /**
     * 列表适配器
     */
    MineCollectionResultAdapter adapter;

    /**
     * 是否有更多
     */
    boolean hasMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.inflateLayout(savedInstanceState, R.layout.mine_collection);
    }

    @Override
    public void onLayoutInflated() {
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        mineCollectionList.setLayoutManager(manager);

        //设置这个选项后可以提高RecyclerView的性能
        mineCollectionList.setHasFixedSize(true);
        // Paging is triggered only by the scroll-state change; onScrolled just passes the event
        // on.
        mineCollectionList.setOnScrollListener(new RecyclerViewAnimator() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The row count includes the footer while it is shown. With 10 favorites and a
                // footer the count is 11, so the next page loads once row 10, the footer, is the
                // last one visible.
                int lastVisibleItem = manager.findLastVisibleItemPosition();
                if (hasMore
                        && newState == RecyclerView.SCROLL_STATE_IDLE
                        && adapter != null
                        && lastVisibleItem == adapter.getItemCount() - 1) {
                    // The page number is advanced before loadData so getRequestParams sends the
                    // next page. hasMore waits for that page's reply, so a second stop asks for none.
                    hasMore = false;
                    pageNum++;
                    loadData(false);
                }
            }
        });
    }

    @Override
    public void onDataReady() {
        topText.setText(R.string.mine_collection);
    }

    @Override
    protected String getUrl() {
        return "https://mapi.app.example/user/favoriteList";
    }

    @Override
    protected void onDataLoaded(Object result) {
        ResultPo<MineCollectionData> po = (ResultPo<MineCollectionData>) result;
        if (po != null && po.result != null && po.result.list != null && po.result.list.size() > 0) {
            // Worked case: a reply with pageNum 2 of pageTotal 3 gives true and keeps the footer;
            // page 3 of 3 gives false and drops it.
            hasMore = po.result.pageNum < po.result.pageTotal;
            if (adapter == null) {
                // The adapter keeps this reply's list itself, so later addItems and clear change
                // that same list.
                adapter = new MineCollectionResultAdapter(this, po.result.list);
                adapter.setHasFooter(hasMore);
                mineCollectionList.setAdapter(adapter);
            } else {
                adapter.setHasFooter(hasMore);
                adapter.addItems(po.result.list);
            }
        } else {
            // An empty or missing page leaves the adapter untouched and shows the no-favorites
            // message instead.
            showErrorMessage(2, "还没有收藏");
        }
    }

    @Override
    protected Type getDataType() {
        return new TypeToken<ResultPo<MineCollectionData>>() {
        }.getType();
    }

    @Override
    protected HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        // Page size is fixed at 10. pageNum is read at request time, which is why callers change
        // it before calling loadData.
        params.put("pageSize", String.valueOf(10));
        params.put("pageNum", String.valueOf(pageNum));
        return params;
    }

    protected void onBackClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 从详情页返回后重新加载收藏列表
            case 256:
                // 256 is the request code the favorite row passes when it opens the detail screen.
                // Emptying the rows first keeps the reloaded first page from being appended after
                // the old ones.
                adapter.clear();
                pageNum = 1;
                loadData(true);
                break;
        }
    }
}
