/*
 * Shows a product's comments as a paged list that loads more on scroll. start() passes the product
 * number as an intent extra, and onCreate reads it. getRequestParams asks for 20 comments on the
 * page after pageIndex. onDataLoaded records the returned page number and whether pages remain,
 * then creates the adapter or appends to it. The scroll listener requests the next page when
 * scrolling stops on the last row while more pages remain.
 */
package com.valmetor.business.detail.comment;

import com.valmetor.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;
import com.valmetor.business.homepage.RecyclerViewAnimator;
import com.valmetor.business.po.PagedPo;
import com.valmetor.business.po.ResultPo;
import com.valmetor.framework.http.DataFetcherActivity;

import java.lang.reflect.Type;
import java.util.HashMap;

public class ProductCommentActivity extends DataFetcherActivity implements View.OnClickListener{


    ImageView backButton;
    RecyclerView commentList;

    /**
     * Page number of the last page received; 0 before any data, so the first request asks for page
     * 1.
     */
    private int pageIndex = 0;
    private String pno;
    ProductCommentAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * True while the server reports pages after the current one; it controls both the footer row
     * and loading on scroll.
     */
    boolean hasMore;

    public static void start(Context context, String pno){
        Intent intent = new Intent(context, ProductCommentActivity.class);
        intent.putExtra("PNO_KEY", pno);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before the layout setup so pno is set before any request parameters are built.
        pno = getIntent().getStringExtra("PNO_KEY");
        super.inflateLayout(savedInstanceState, R.layout.activity_product_comment);
    }

    @Override
    public void onLayoutInflated() {
        layoutManager = new LinearLayoutManager(this);
        commentList.setLayoutManager(layoutManager);
        commentList.setHasFixedSize(true);
        commentList.setOnScrollListener(new RecyclerViewAnimator() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // load the next page once the footer is reached
                if (hasMore && newState == RecyclerView.SCROLL_STATE_IDLE && adapter != null && lastVisibleItem == adapter.getItemCount() - 1){
                    loadData(false);
                }
            }
        });
        backButton.setOnClickListener(this);
    }

    @Override
    public void onDataReady() {

    }

    @Override
    protected HashMap<String, String> getRequestParams() {
        // Asks for the page after the last one loaded, so a failed request is asked for again.
        HashMap<String, String> params = new HashMap<>();
        params.put("pno", pno);
        params.put("pageSize", "20");
        params.put("pageNum", String.valueOf(pageIndex + 1));
        return params;
    }

    @Override
    protected String getUrl() {
        return "http://mapi.shop.example/product/commentList";
    }

    @Override
    protected void onDataLoaded(Object data) {
        ResultPo<PagedPo<ProductCommentPo>> result = (ResultPo<PagedPo<ProductCommentPo>>) data;
        if (result != null && result.result != null && result.result.list != null && result.result.list.size() > 0){
            // With currentPage 1 and pages 3, hasMore is true and the next request asks for page
            // 2; at page 3 hasMore turns false, so the footer goes away and scrolling loads no
            // more.
            hasMore = result.result.currentPage < result.result.pages;
            pageIndex = result.result.currentPage;
            if (adapter == null) {
                adapter = new ProductCommentAdapter(result.result.list);
                adapter.setHasFooter(hasMore);
                commentList.setAdapter(adapter);
            } else {
                // Set before addItems so the refresh that addItems triggers already counts the
                // footer correctly.
                adapter.setHasFooter(hasMore);
                adapter.addItems(result.result.list);
            }
        } else {
            // Reached for a null response or an empty page alike, including a later page after
            // earlier ones loaded.
            showErrorMessage(2, "\u6682\u65e0\u4ea7\u54c1\u8bc4\u8bba");
        }
    }

    @Override
    protected Type getDataType() {
        // The full nested generic type is kept so the response parses into
        // ResultPo<PagedPo<ProductCommentPo>>; the unchecked cast in onDataLoaded relies on this.
        return new TypeToken<ResultPo<PagedPo<ProductCommentPo>>>() {
        }.getType();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;
        }
    }
}
