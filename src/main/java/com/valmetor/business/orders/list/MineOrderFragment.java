/*
 * Shows one tab of the user's orders as a paged list loaded through DataFetcherFragment. The host
 * passes a tab index and an optional status filter as arguments; onDataReady reads them, and
 * getRequestParams turns them and the current pageNum into request parameters. Each reply either
 * creates the adapter or appends to it, sets hasMore from the page counters and reports the total
 * to the hosting MineOrdersActivity. Stopping the scroll on the last row raises pageNum and loads
 * again, and refresh starts over from page 1. A row tap opens the order detail, and the row button
 * picks pay, comment or detail by status code.
 */
package com.valmetor.business.orders.list;

import com.valmetor.R;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.valmetor.business.detail.pay.PayActivity;
import com.valmetor.business.homepage.RecyclerViewAnimator;
import com.valmetor.business.orders.comments.SubmitCommentsFragment;
import com.valmetor.business.orders.detail.OrderDetailActivity;
import com.valmetor.business.po.ResultPo;
import com.valmetor.framework.FragmentActivity;
import com.valmetor.framework.http.DataFetcherFragment;

import java.lang.reflect.Type;
import java.util.HashMap;

public class MineOrderFragment extends DataFetcherFragment implements MineOrderAdapter$OnItemClickLitener {
	RecyclerView recyclerView;

	MineOrderAdapter adapter;
	/**
	 * Page number sent with each request, starting at 1; the scroll listener raises it and refresh
	 * resets it.
	 */
	int pageNum = 1;
	/**
	 * True while the last non-empty reply had currentPage below pages; it gates the next-page
	 * load.
	 */
	boolean hasMore;
	private int orderType;
	private String orderStatus;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.createView(inflater, container, savedInstanceState, R.layout.mine_order_fragment);
	}

	@Override
	public void onLayoutInflated() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setHasFixedSize(true);
		recyclerView.setOnScrollListener(new NextPageScrollListener(this, layoutManager));

	}

	@Override
	public void onDataReady() {
		Bundle bundle = getArguments();
		orderType = bundle.getInt("order_type");
		orderStatus = bundle.getString("order_status");
	}

	@Override
	public void onItemClick(OrdersListPo$OrdersListItemPo item) {
		openOrderDetail(item);
	}

	@Override
	public void onItemButtonClick(OrdersListPo$OrdersListItemPo item) {
		// 256 starts payment, 257 opens the comment form inside FragmentActivity, 258 and 261 to
		// 263 open the detail, and any other code does nothing; these are the codes on which the
		// holder shows its button.
		switch (OrdersItemType.getStatusCode(item.orderStatus)) {
			case 256:
				PayActivity.start(getActivity(), item.productName, item.productName, item.mainOrderNo, item.price, item.currency, item.currencyCode);
				break;
			case 257:
				Intent intent = new Intent(getActivity(), FragmentActivity.class);
				Bundle bundle = new Bundle();

				// 上传参数
				bundle.putString("productTitle", item.productName);
				bundle.putString("productCodeExt", item.productCodeExt);
				bundle.putString("orderNo", item.mainOrderNo);
				bundle.putString("subOrderNo", item.orderNo);
				intent.putExtras(bundle);
				intent.putExtra("fragment_name", SubmitCommentsFragment.class.getName());
				startActivity(intent);
				break;
			case 258:
			case 261:
			case 262:
			case 263:
				openOrderDetail(item);
				break;
			default:
				break;
		}
	}

	private void openOrderDetail(OrdersListPo$OrdersListItemPo item) {
		Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
		Bundle bundle = new Bundle();
		// The whole list item travels as a Serializable under order_item, so OrdersListItemPo has
		// to stay serializable.
		bundle.putSerializable("order_item", item);
		intent.putExtras(bundle);
		getActivity().startActivity(intent);
	}

	@Override
	protected String getUrl() {
		return "http://server.example/order/getList";
	}

	@Override
	protected void onDataLoaded(Object data) {
		ResultPo<OrdersListPo> resultPo = (ResultPo<OrdersListPo>) data;
		// A null reply, a missing result or an empty list all end in the no-orders message, even
		// on a later page; only a non-empty page updates hasMore.
		if(resultPo != null && resultPo.result != null && resultPo.result.list != null && resultPo.result.list.size() > 0) {
			// Example: currentPage 2 of 3 pages gives true and keeps the footer; 3 of 3 gives
			// false and hides it.
			hasMore = resultPo.result.currentPage < resultPo.result.pages;
			if (adapter == null) {
				adapter = new MineOrderAdapter(resultPo.result.list);
				adapter.setShowFooter(hasMore);
				adapter.setOnItemClickListener(this);
				recyclerView.setAdapter(adapter);
			} else {
				// The footer flag is set before addItems because only addItems calls
				// notifyDataSetChanged.
				adapter.setShowFooter(hasMore);
				adapter.addItems(resultPo.result.list);
			}
			updateTabCount(resultPo.result.count);
		} else {
			showErrorMessage(2, "还没有相关订单");
		}
	}

	/**
	 * The host is cast to MineOrdersActivity, so this fragment works only inside it; the activity
	 * shows a count only for tabs 1 and 3.
	 */
	private void updateTabCount(int count) {
		((MineOrdersActivity)getActivity()).setItemCount(orderType, count);
	}

	@Override
	protected Type getDataType() {
		return new OrdersListResultType().getType();
	}

	@Override
	protected HashMap<String, String> getRequestParams() {
		HashMap<String, String> params = new HashMap<>();
		params.put("pageSize", String.valueOf(10));
		params.put("pageNum", String.valueOf(pageNum));
		if(!TextUtils.isEmpty(orderStatus)) {
			params.put("status", orderStatus);
		}
		return params;
	}

	/**
	 * Called by the pager adapter when the activity's data set changes: it empties the rows, goes
	 * back to page 1 and loads, and the reply then appends to the existing adapter.
	 */
	protected void refresh() {
		if(adapter != null) {
			adapter.clearItems();
		}
		pageNum = 1;
		loadData(true);
	}

	static class NextPageScrollListener extends RecyclerViewAnimator {
		final MineOrderFragment fragment;
		final LinearLayoutManager layoutManager;

		NextPageScrollListener(MineOrderFragment fragment, LinearLayoutManager layoutManager) {
			this.fragment = fragment;
			this.layoutManager = layoutManager;
		}

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
		}

		// loads the next page once scrolling stops on the last row
		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
			super.onScrollStateChanged(recyclerView, scrollState);
			int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
			if (fragment.hasMore && scrollState == RecyclerView.SCROLL_STATE_IDLE && fragment.adapter != null && lastVisibleItem == fragment.adapter.getItemCount() - 1) {
				// Incremented before the load so that getRequestParams asks for the following page;
				// hasMore waits for its reply, so stopping on the footer again asks for nothing more.
				fragment.hasMore = false;
				fragment.pageNum++;
				fragment.loadData(false);
			}
		}
	}

	// captures the generic type of the order list response
	static class OrdersListResultType extends TypeToken<ResultPo<OrdersListPo>> {
	}
}
