/*
 * Loads one product's detail from the server and shows it as a RecyclerView list inside a
 * DetailViewGroup pull container, passing results and scroll positions on to the host activity.
 * The activity is captured in onAttach and cleared in onDetach. onDataLoaded installs a
 * ProductDetailAdapter and pushes the title and header data out. During a pull, DetailViewGroup
 * asks isAtTop, then reports onPullZoom offsets that stretch the list's first child, and
 * onPullReleased hands that child and its original height to Scaling and starts it.
 */
package com.valmetor.business.detail;

import com.valmetor.R;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.reflect.TypeToken;
import com.valmetor.business.detail.preorder.PreOrderInfo;
import com.valmetor.business.homepage.RecyclerViewAnimator;
import com.valmetor.business.po.ResultPo;
import com.valmetor.framework.cache.ImgLoader;
import com.valmetor.framework.http.ModalDataFetcherFragment;
import com.valmetor.support.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.HashMap;

public class DetailFragment extends ModalDataFetcherFragment implements DetailViewGroup$OnPullZoomListener {
    /**
     * Set in onAttach and nulled in onDetach; only the scroll listener checks it for null, the
     * other callbacks use it directly while attached.
     */
    DetailFragment$DetailActivityInterface activityInterface;
    @InjectView(R.id.product_detail_list)
    RecyclerView productDetailRecycler;
    @InjectView(R.id.product_detail_container)
    DetailViewGroup productDetailRecyclerContainer;
    private LinearLayoutManager layoutManager;
    /**
     * Becomes true on the list's first global layout pass; scroll callbacks are ignored while it
     * is false.
     */
    boolean layoutReady = false;
    /**
     * The list's first child, captured on the first pull so its height can be stretched.
     */
    private FrameLayout headerView;
    /**
     * -1 means not measured yet; captureHeaderView records the height only once, so later pulls
     * always add to the original, unstretched height.
     */
    private int headerHeight = -1;

    private Scaling scaling = new Scaling();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Starts loading as soon as the view exists; activityInterface is already set because
        // onAttach runs before onCreateView.
        View view = createView(inflater, container, savedInstanceState, R.layout.fragment_product_detail);
        loadData();
        return view;
    }

    @Override
    public void onLayoutInflated() {
        activityInterface.bindRecycler(productDetailRecycler);
        // Kept in a field so isAtTop can ask it for the first visible position.
        layoutManager = new LinearLayoutManager(getActivity());
        productDetailRecycler.setLayoutManager(layoutManager);
        productDetailRecycler.setHasFixedSize(true);
        // The listener stays registered and fires on every layout, but only its first call changes
        // layoutReady.
        productDetailRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layoutReady = true;
            }
        });
        productDetailRecycler.setOnScrollListener(new RecyclerViewAnimator() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (layoutReady) {
                    View topView = recyclerView.getChildAt(0);

                    int firstPosition = recyclerView.getChildAdapterPosition(topView);
                    // Forwards the scroll when moving toward later items (dy > 0), or in either
                    // direction while item 0 or 1 is the top child; other scrolls back toward the
                    // top deeper in the list are not forwarded.
                    if ((dy > 0) || firstPosition <= 1) {
                        int offset = 0;
                        // offset is the header's bottom edge while the header is the top child,
                        // else 0; e.g. a 600px header scrolled up 200px has its bottom at 400, so
                        // offset is 400.
                        if (firstPosition == 0) {
                            offset = topView.getBottom();
                        }
                        if(activityInterface != null) {
                            activityInterface.onListScrolled(dx, dy, offset);
                        }
                        super.onScrolled(recyclerView, dx, dy);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
                super.onScrollStateChanged(view, scrollState);
                ImgLoader.pauseWhileScrolling(scrollState);
            }
        });
        // Registers this fragment so the container's touch handling can ask isAtTop and report
        // pull offsets and release.
        productDetailRecyclerContainer.setZoomListener(this);
    }

    @Override
    protected String getUrl() {
        return "http://mapi.vendor.example/product/detail";
    }

    @Override
    protected HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        // The product number comes from the host activity, so it must be attached when the
        // parameters are built.
        params.put("pno", activityInterface.getProductNo());
        return params;
    }

    @Override
    protected void onDataLoaded(Object data) {
        // A null result is handled the same way as a failed request.
        if (data == null) {
            onRequestFailed();
        } else {
            // Unchecked cast matching getDataType; the title and short description are also shared
            // through the PreOrderInfo singleton.
            ProductDetailPo po = ((ResultPo<ProductDetailPo>) data).result;
            productDetailRecycler.setAdapter(new ProductDetailAdapter(po));
            activityInterface.setTitle(po.title);
            PreOrderInfo.getInstance().productTitle = po.title;
            PreOrderInfo.getInstance().productInfo = po.shortDescription;

            activityInterface.updateHeader(po.isfavorite, po.getHeadImageUrl());
        }
    }

    @Override
    protected Type getDataType() {
        // The anonymous TypeToken subclass keeps the generic type ResultPo<ProductDetailPo> at
        // runtime so the response can be parsed into it.
        return new TypeToken<ResultPo<ProductDetailPo>>() {
        }.getType();
    }

    @Override
    protected void onRequestFailed() {
        // Skips the toast once the fragment is detached, when getActivity would return null.
        if (!isDetached()) {
            ToastUtil.show(getActivity(), "出错了，请稍后再试");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Rethrows with a message naming the required interface, so a host that does not
            // implement it fails at attach time rather than later.
            activityInterface = (DetailFragment$DetailActivityInterface) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement DetailActivityInterface");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activityInterface = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected view fields through the injector's reset once the view is gone.
        ButterKnife.reset(this);
    }

    @Override
    public void onPullReleased() {
        // DetailViewGroup only calls this after at least one onPullZoom, so headerView and
        // headerHeight are set by then.
        scaling.setTarget(headerView, headerHeight);
        scaling.start();
        activityInterface.onDetailReady();
    }

    @Override
    public void onPullZoom(int offset) {
        // Captures the header on the first pull, before any stretch, so its height is the
        // unstretched one.
        if (headerView == null) {
            captureHeaderView();
        }
        // Stops a running Scaling so only this pull sets the header height.
        if (scaling != null && !scaling.isFinished()) {
            scaling.stop();
        }
        final ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
        // DetailViewGroup sends zero or negative offsets, so Math.abs gives the extra height; e.g.
        // a 600px header with offset -50 becomes 650px tall.
        layoutParams.height = (headerHeight + Math.abs(offset));
        headerView.setLayoutParams(layoutParams);

        activityInterface.onHeaderOffset(offset);
    }

    @Override
    public boolean isAtTop() {
        // True only when the adapter has items, item 0 or 1 is first visible, and the first
        // child's top is not above the list's top value.
        boolean atTop = false;
        if (productDetailRecycler != null) {
            RecyclerView.Adapter adapter = productDetailRecycler.getAdapter();
            if (adapter != null && adapter.getItemCount() != 0) {
                int firstPosition;
                if (layoutManager != null) {
                    firstPosition = layoutManager.findFirstVisibleItemPosition();
                } else {
                    // Without a layout manager the list is treated as starting at item 0.
                    firstPosition = 0;
                }

                if (firstPosition <= 1) {
                    View firstVisibleChild = productDetailRecycler.getChildAt(0);
                    if (firstVisibleChild != null) {
                        atTop = firstVisibleChild.getTop() >= productDetailRecycler.getTop();
                    }
                }
            }
        }
        return atTop;
    }

    public void captureHeaderView() {
        // Takes child 0 as the header and casts it to FrameLayout; the cast fails if another kind
        // of view is first.
        headerView = (FrameLayout) productDetailRecycler.getChildAt(0);
        if (headerHeight == -1) {
            headerHeight = headerView.getHeight();
        }
    }
}
