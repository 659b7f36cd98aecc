/*
 * Shows the user's own comments as a paged list that loads the next page when scrolling stops on
 * the last row. The overrides supply the comment-list URL, page parameters and reply type for
 * loadData. onDataLoaded creates the adapter from the first page and appends later ones. The
 * scroll listener clears hasMore and advances pageNum before loading, and each non-empty reply
 * sets hasMore again from currentPage and pages. A header button opens the orders screen with a
 * flag asking for its comment page.
 */
package com.valmetor.business.user.comments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.valmetor.R;
import com.valmetor.business.homepage.RecyclerViewAnimator;
import com.valmetor.business.orders.list.MineOrdersActivity;
import com.valmetor.business.po.ResultPo;
import com.valmetor.framework.http.DataFetcherActivity;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 我的评论列表页
 */
public class MineCommentsActivity extends DataFetcherActivity implements View.OnClickListener {
    ImageView backButton;

    ImageView commentsBtn;

    RecyclerView mineCommentsList;

    TextView topText;

    /**
     * 当前页码
     */
    int pageNum = 1;

    /**
     * 列表适配器
     */
    MineCommentsResultAdapter adapter;

    /**
     * 是否有更多
     */
    boolean hasMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.inflateLayout(savedInstanceState, R.layout.mine_comments);
    }

    @Override
    public void onLayoutInflated() {
        // The activity is its own click listener, and commentsBtn is the only view registered with
        // it here.
        commentsBtn.setOnClickListener(this);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        mineCommentsList.setLayoutManager(manager);

        //设置这个选项后可以提高RecyclerView的性能
        mineCommentsList.setHasFixedSize(true);
        mineCommentsList.setOnScrollListener(new RecyclerViewAnimator() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The count includes the footer while it is shown: 10 comments plus a footer give
                // 11 rows, so loading starts when row 10 is the last one visible.
                int lastVisibleItem = manager.findLastVisibleItemPosition();
                if (hasMore
                        && newState == RecyclerView.SCROLL_STATE_IDLE
                        && adapter != null
                        && lastVisibleItem == adapter.getItemCount() - 1) {
                    // Advanced before loadData so the request carries the new page number. hasMore
                    // waits for that page's reply, so a second stop asks for none.
                    hasMore = false;
                    pageNum++;
                    loadData(false);
                }
            }
        });
    }

    @Override
    public void onDataReady() {
        topText.setText(R.string.mine_comments);
    }

    @Override
    protected HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageSize", String.valueOf(10));
        params.put("pageNum", String.valueOf(pageNum));
        return params;
    }

    @Override
    protected String getUrl() {
        return "http://mapi.app.example/user/commentList";
    }

    @Override
    protected void onDataLoaded(Object result) {
        ResultPo<MineCommentsData> po = (ResultPo<MineCommentsData>) result;
        if (po != null && po.result != null && po.result.list != null && po.result.list.size() > 0) {
            // Worked case: currentPage 1 of 4 pages keeps hasMore and the footer; page 4 of 4
            // clears both.
            hasMore = po.result.currentPage < po.result.pages;
            if (adapter == null) {
                // The adapter keeps this reply's list, so later pages are added into it.
                adapter = new MineCommentsResultAdapter(this, po.result.list);
                adapter.setHasFooter(hasMore);
                mineCommentsList.setAdapter(adapter);
            } else {
                adapter.setHasFooter(hasMore);
                adapter.addItems(po.result.list);
            }
        } else {
            // An empty or missing reply leaves the adapter untouched and shows the no-comments
            // message.
            showErrorMessage(2, "还没有评论");
        }
    }

    @Override
    protected Type getDataType() {
        return new TypeToken<ResultPo<MineCommentsData>>() {
        }.getType();
    }

    protected void onBackClick() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // The switch_comment_page extra is always sent as true from this button.
        Intent intent = new Intent(this, MineOrdersActivity.class);
        intent.putExtra("switch_comment_page", true);
        startActivity(intent);
    }
}
