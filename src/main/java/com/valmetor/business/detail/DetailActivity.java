/*
 * Shows one product's detail page and then its order form in a single container, and submits both
 * steps. onCreate reads the product number and registers for EventBus price events. Once data is
 * ready, DetailFragment fills the container and calls back through
 * DetailFragment$DetailActivityInterface to set the title, favourite state, header image and
 * scroll effects. The order button calls loadData, and the overridden getUrl, getRequestParams,
 * getDataType and onDataLoaded each branch on getPageType. On the detail page a pre-order is
 * submitted and DoOrderFragment is swapped in; on the order page the order is confirmed and
 * PayActivity opens. Order state lives in the PreOrderInfo and OrderInfo singletons, reset in
 * onDestroy.
 */
package com.valmetor.business.detail;

import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valmetor.R;
import com.valmetor.business.detail.order.DoOrderFragment;
import com.valmetor.business.detail.order.OrderInfo;
import com.valmetor.business.detail.order.OrderResultPo;
import com.valmetor.business.detail.order.PreOrderResultPo;
import com.valmetor.business.detail.pay.PayActivity;
import com.valmetor.business.detail.preorder.PreOrderInfo;
import com.valmetor.business.detail.preorder.PriceChangedEvent;
import com.valmetor.business.meiqia.MeiqiaManager;
import com.valmetor.business.po.ResultPo;
import com.valmetor.business.share.ShareImagePosterInterface;
import com.valmetor.business.share.ShareInfo2ThirdManager;
import com.valmetor.business.user.UserManager;
import com.valmetor.business.user.login.LoginRegisterActivity;
import com.valmetor.framework.cache.ImgLoader;
import com.valmetor.framework.http.HttpCallback;
import com.valmetor.framework.http.HttpHelper;
import com.valmetor.framework.http.ModalDataFetcherActivity;
import com.valmetor.support.util.DialogUtil;
import com.valmetor.support.util.StringEx;
import com.valmetor.support.util.ToastUtil;
import com.valmetor.support.util.ViewUtil;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.HashMap;

public class DetailActivity extends ModalDataFetcherActivity implements View.OnClickListener,DetailFragment$DetailActivityInterface{

    /**
     * View fields are package-visible so DetailActivity$$ViewInjector can assign and clear them.
     */
    ImageView detailBgImg;
    FrameLayout container;
    ImageView backButton;
    ImageView detailShare;
    ImageView detailFavorite;
    RelativeLayout detailActionBar;
    TextView detailTitle;
    LinearLayout detailBottomActionbar;
    TextView detailContactService;
    TextView detailOrderImmediately;
    FrameLayout detailBgImgContainer;

    /**
     * Intent extra key under which the start methods pass the product number that onCreate reads.
     */
    public static final String PRODUCT_NO_KEY="PRODUCT_NO_KEY";

    /**
     * Vertical bounds for the header image's parallax. Both stay 0 until the first global layout
     * sets them, and that 0/0 pair is how the layout listener knows they are still unset.
     */
    float originalImageY=0;
    float minImageY=0;
    /**
     * Scroll distances, read from dimension resources in onDataReady, between which onListScrolled
     * moves the action bar's alpha.
     */
    float alphaStartOffset;
    float alphaEndOffset;

    private String productNo;
    /**
     * -1 until updateFavoriteState first runs, then 1 for favourited and 2 for not;
     * onFavoriteClick ignores clicks while it is -1.
     */
    private int favoriteState=-1;
    /**
     * Direction of the favourite request in flight (1 add, 2 remove), so onError knows which state
     * to restore.
     */
    int favoriteAction=-1;
    /**
     * True while a favourite request is in flight; further clicks are ignored until a callback
     * clears it.
     */
    boolean favoriteRequesting=false;

    private boolean unusedFlag=false;
    /**
     * Lets updateHeader tell its first call apart from later ones.
     */
    private boolean firstLoad=true;
    private Scaling scaling=new Scaling();
    /**
     * -1 until the first onHeaderOffset records the header container's resting layout height.
     */
    private int originalContainerHeight=-1;
    private RecyclerView recyclerView;
    /**
     * Static so the launching activity can hand the tapped thumbnail's drawable to the new
     * instance. It is set by the start methods, shown in onLayoutInflated, stops updateHeader from
     * loading the image URL, and is cleared in onDestroy.
     */
    private static Drawable sharedDrawable;

    /**
     * Without an image view this starts plainly; with one, it runs a shared-element transition
     * pairing that view with the transition name string and stores its drawable for the new
     * instance.
     */
    public static void startWithTransition(Activity context, String productNo, ImageView imgImageView){
        Intent intent=new Intent(context, DetailActivity.class);
        intent.putExtra(PRODUCT_NO_KEY, productNo);
        if (imgImageView==null) {
            context.startActivity(intent);
        } else {
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(context, new Pair<View, String>(imgImageView, context.getString
                    (R.string.transition_name_product_img)));
            sharedDrawable = imgImageView.getDrawable();
            ActivityCompat.startActivity(context, intent, optionsCompat.toBundle());
        }
    }

    /**
     * Same as startWithTransition, but the result is delivered back under requestCode.
     */
    public static void startWithTransitionForResult(Activity context, String productNo, ImageView imgImageView, int requestCode){
        Intent intent=new Intent(context, DetailActivity.class);
        intent.putExtra(PRODUCT_NO_KEY, productNo);
        if (imgImageView==null) {
            context.startActivityForResult(intent,requestCode);
        } else {
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(context, new Pair<View, String>(imgImageView, context.getString
                    (R.string.transition_name_product_img)));
            sharedDrawable = imgImageView.getDrawable();
            ActivityCompat.startActivityForResult(context, intent, requestCode, optionsCompat.toBundle());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        inflateLayout(savedInstanceState, R.layout.detail_activity);
        final Intent intent = getIntent();
        productNo = intent.getStringExtra(PRODUCT_NO_KEY);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives
        // PriceChangedEvent for the activity's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onLayoutInflated() {
        // The action bar starts fully transparent with the title hidden; onListScrolled takes over
        // both. Its background is made its own first: other views share the colour's state.
        detailActionBar.getBackground().mutate().setAlpha(0);
        detailTitle.setVisibility(View.INVISIBLE);
        detailFavorite.setOnClickListener(this);
        detailShare.setOnClickListener(this);
        backButton.setOnClickListener(this);
        detailContactService.setOnClickListener(this);
        detailOrderImmediately.setOnClickListener(this);
        // With a handed-over drawable the header shows the thumbnail at once instead of waiting
        // for the URL.
        if (sharedDrawable!=null) {
            detailBgImg.setImageDrawable(sharedDrawable);
        }
        // The listener stays registered, so the 0/0 check stops later layouts from resetting the
        // bounds; minImageY lets the image travel up by its own height plus 5 pixels.
        detailBgImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (originalImageY==0&&minImageY==0){
                    minImageY = -detailBgImg.getMeasuredHeight() - 5;
                    originalImageY = detailBgImg.getY();
                }
            }
        });
    }

    @Override
    public void onDataReady() {
        // Puts DetailFragment in the container, which then drives the interface callbacks below.
        setContentFragment(DetailFragment.class, new Bundle(), R.id.container, 1, false, null, false);
        alphaStartOffset=getResources().getDimension(R.dimen.header_height);
        alphaEndOffset=getResources().getDimension(R.dimen.alpha_end_offset);
    }

    @Override
    public void onDestroy() {
        if (sharedDrawable!=null) {
            sharedDrawable = null;
        }
        // Resets the pre-order and order singletons that this activity fills, so they do not carry
        // over to the next product.
        releaseOrderData();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void releaseOrderData(){
        PreOrderInfo.clearInstance();
        OrderInfo.reset();
    }

    /**
     * Delivered on the main thread by EventBus. The button shows the selected combo's first price
     * entry, or the default label, then the list scrolls to position 7; this needs bindRecycler to
     * have run.
     */
    public void onEventMainThread(PriceChangedEvent priceChangedEvent){
        if (PreOrderInfo.getInstance().hasSelectedCombo()) {
            ViewUtil.setText(detailOrderImmediately, "￥"+StringEx.formatPrice(PreOrderInfo.getInstance().getSelectedCombo().priceInfo[0].getPrice())+"预定");
        } else{
            ViewUtil.setText(detailOrderImmediately, "立即预定");
        }
        recyclerView.smoothScrollToPosition(7);
    }

    private void onFirstHeaderLoaded(boolean isRefresh){

    }

    private void onOrderSubmitted(){

    }

    @Override
    public void onListScrolled(int dx, int dy, int scrollYDistance) {
        // Moves the image half of dy (integer division, so dy 5 moves 2) against the scroll,
        // clamped to [minImageY, originalImageY]; e.g. getY 0, dy 40 and minImageY -505 give -20.
        detailBgImg.setY(Math.min(Math.max(detailBgImg.getY() - dy / 2, minImageY), originalImageY));
        // Alpha changes linearly once scrolling passes alphaStartOffset; with start 100, end 300
        // and scrollYDistance 200, currentOffset is 100 and alpha is (1-100/200)*255 = 127. At or
        // below start it is 255, and it is never below 0.
        float currentOffset=Math.max(scrollYDistance-alphaStartOffset,0);
        int alpha=Math.max(0, (int)((1-currentOffset/(alphaEndOffset-alphaStartOffset))*255));
        detailActionBar.getBackground().setAlpha(alpha);
        // The title is visible only when the computed alpha is exactly 255.
        if (alpha==255){
            detailTitle.setVisibility(View.VISIBLE);
        } else{
            detailTitle.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setTitle(String title) {
        detailTitle.setText(title);
    }

    @Override
    public String getProductNo() {
        return productNo;
    }

    @Override
    public void updateHeader(boolean isFavorite, String imgUrl) {
        // Sets favoriteState, which also unlocks favourite clicks.
        updateFavoriteState(isFavorite);
        // The first call goes to onFirstHeaderLoaded and every later call to onOrderSubmitted.
        if (firstLoad) {
            onFirstHeaderLoaded(true);
            firstLoad=false;
        } else {
            onOrderSubmitted();
        }
        // Loads the URL only when no transition drawable was handed over, so the shared image is
        // not replaced.
        if (sharedDrawable==null) {
            ImgLoader.getImageLoader().displayImage(imgUrl, detailBgImg);
        }
    }

    public void updateFavoriteState(boolean isFavorite) {
        if (isFavorite) {
            favoriteState = 1;
        } else {
            favoriteState = 2;
        }
        // The icon always follows the state set just above.
        setFavoriteIcon(isFavorite);
    }

    /**
     * Changes only the icon, not favoriteState.
     */
    final void setFavoriteIcon(boolean isFavorite){
        detailFavorite.setImageResource(isFavorite?R.drawable.ic_heart_full:R.drawable.ic_heart_empty);
    }

    @Override
    public void bindRecycler(RecyclerView recycler) {
        this.recyclerView=recycler;
    }

    @Override
    public void onHeaderOffset(int currentOffset) {
        // A new offset stops any running Scaling, so only the offset sets the height meanwhile.
        if (scaling != null && !scaling.isFinished()) {
            scaling.stop();
        }
        ViewGroup.LayoutParams params = detailBgImgContainer.getLayoutParams();
        // The first call records the resting height and later calls grow from it; a resting height
        // of 600 and an offset of -120 give 720.
        if (originalContainerHeight == -1) {
            originalContainerHeight = params.height;
        }
        params.height = Math.abs(currentOffset) + originalContainerHeight;
        detailBgImgContainer.setLayoutParams(params);
    }

    @Override
    public void onDetailReady() {
        // Animates the container from its stretched height back toward the height recorded by
        // onHeaderOffset.
        scaling.setTarget(detailBgImgContainer, originalContainerHeight);
        scaling.start();
    }

    public float getAlphaStartOffset(){
        return alphaStartOffset;
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.detail_favorite:
                onFavoriteClick();
                break;
            case R.id.detail_share:
                onShareClick();
                break;
            case R.id.back_button:
                onBackPressed();
                break;
            case R.id.detail_contact_service:
                // Opens the customer-service chat with no extra argument.
                MeiqiaManager.getInstance().startChat(null);
                break;
            case R.id.detail_order_immediately:
                onOrderClick();
                break;
        }
    }

    // 1: product detail page, 2: order form page
    private int getPageType(){
        // The fallback 1 also covers an empty container, e.g. before onDataReady, so requests then
        // take the detail-page branch.
        Fragment contentFragment=getFragmentManager().findFragmentById(R.id.container);
        if (contentFragment instanceof DetailFragment) {
            return 1;
        } else if (contentFragment instanceof DoOrderFragment) {
            return 2;
        } else{
            return 1;
        }
    }

    /**
     * On the detail page a request is sent only when the recycler's last child is its adapter's
     * last row and a date, a combo and at least one traveller are set. Before bindRecycler or the
     * adapter the click does nothing. On the order page DoOrderFragment.validate()
     * gates the request.
     */
    private void onOrderClick(){
        int pageType=getPageType();
        if (pageType==1) {
            if (recyclerView!=null&&recyclerView.getAdapter()!=null){
                // Adapter position of the last attached child, i.e. the lowest row laid out.
                int lastVisibleItem=recyclerView.getChildAdapterPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
                // The checks only run once the list shows its last row; otherwise the click just
                // scrolls to position 7.
                if (lastVisibleItem==recyclerView.getAdapter().getItemCount()-1){
                    // Checks run in the order date, combo, then traveller count; the first one
                    // missing shows a toast and scrolls back.
                    if (!PreOrderInfo.getInstance().hasDateInfo()){
                        ToastUtil.show(this, "请先选择出行日期");
                        recyclerView.smoothScrollToPosition(7);
                    }else if (!PreOrderInfo.getInstance().hasSelectedCombo()){
                        ToastUtil.show(this, "请先选择套餐");
                        recyclerView.smoothScrollToPosition(7);
                    } else if (PreOrderInfo.getInstance().getTotalOrderNum()<=0){
                        ToastUtil.show(this, "请至少选择一名旅客");
                        recyclerView.smoothScrollToPosition(7);
                    }
                    else {
                        loadData();
                    }
                } else{
                    recyclerView.smoothScrollToPosition(7);
                }
            }
        } else if (pageType==2) {
            // The cast holds because getPageType returns 2 only for a DoOrderFragment in this
            // container.
            DoOrderFragment doOrderFragment=(DoOrderFragment)getFragmentManager().findFragmentById(R.id.container);
            if (doOrderFragment.validate()){
                loadData();
            }
        }
    }

    private void onShareClick(){
        // The title comes from the action bar text set by setTitle, and the URL from the product
        // number.
        Bundle bundle = new Bundle();
        String title = detailTitle.getText().toString();
        String url = "http://www.shop.example/product/" + productNo;
        bundle.putString("title", title);
        bundle.putString("url", url);
        new ShareInfo2ThirdManager(this, bundle, new ShareImagePosterInterface() {
            @Override
            public Bitmap createPosterBitmap() {
                // The poster uses the current header image, or the default share image when none
                // is set.
                Drawable current=detailBgImg.getDrawable();
                if (current!=null){
                    return toBitmap(current);
                } else{
                    return BitmapFactory.decodeResource(getResources(),R.drawable.default_share_image);
                }
            }
        }).show();
    }

    /**
     * Handles a BitmapDrawable directly and a TransitionDrawable by its layer at index 1. Any
     * other type, or a layer that is not a BitmapDrawable (the ClassCastException is caught),
     * yields null.
     */
    private Bitmap toBitmap(Drawable drawable){
        try {
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bd = (BitmapDrawable) drawable;
                return bd.getBitmap();
            } else if (drawable instanceof TransitionDrawable) {
                TransitionDrawable bd = (TransitionDrawable) drawable;
                return ((BitmapDrawable) bd.getDrawable(1)).getBitmap();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void onFavoriteClick(){
        if (!UserManager.getInstance().isLoggedIn()) {
            ToastUtil.show(this, "未登陆");
        } else{
            // Ignored until the state is known and while a request is in flight.
            if (favoriteState!=-1&&!favoriteRequesting) {
                String url = null;
                favoriteRequesting = true;
                switch (favoriteState){
                    case 1:
                        //已经被收藏，取消收藏
                        favoriteAction=2;
                        url = "https://mapi.shop.example/product/delFavorite";
                        // The icon and state flip before the request; onError restores both.
                        updateFavoriteState(false);
                        break;
                    case 2:
                        //未被收藏，收藏
                        favoriteAction=1;
                        url = "https://mapi.shop.example/product/addFavorite";
                        updateFavoriteState(true);
                        break;
                }
                // pno carries the product number for both the add and the remove request.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("pno", productNo);
                HttpHelper.getInstance().post(url, params, "", new HttpCallback<ResultPo<Boolean>>() {
                    @Override
                    public Type getDataType() {
                        return new TypeToken<ResultPo<Boolean>>() {
                        }.getType();
                    }

                    @Override
                    public void onRequestCreated(Request request) {

                    }

                    @Override
                    public void onSuccess(ResultPo<Boolean> resultPo) {
                        favoriteRequesting = false;
                        // A null result, a result that is not true, or an errorCode other than "0"
                        // all run the same rollback as onError.
                        if (resultPo == null || !Boolean.TRUE.equals(resultPo.result) || !"0".equals(resultPo.errorCode)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    onError();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError() {
                        // Also called on OkHttp's thread, so the icon is set on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                favoriteRequesting = false;
                                // favoriteAction 1 means an add failed, so the state returns to
                                // not favourited; otherwise a remove failed and it returns to
                                // favourited.
                                if (favoriteAction==1){
                                    updateFavoriteState(false);
                                    ToastUtil.show(DetailActivity.this, "添加收藏失败");
                                } else{
                                    updateFavoriteState(true);
                                    ToastUtil.show(DetailActivity.this, "取消收藏失败");
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    @Override
    protected String getUrl(){
        int pageType=getPageType();
        if (pageType==1) {
            return "https://mapi.shop.example/order/submit";
        }else if (pageType==2) {
            return "https://mapi.shop.example/order/confirm";
        }
        return "https://mapi.shop.example/order/submit";
    }

    @Override
    protected HashMap<String, String> getRequestParams(){
        // Shared params: product number, the first element of PreOrderInfo's date info, and the
        // combo code. Page 1 adds travellers from PreOrderInfo. Page 2 adds contact, traveller and
        // question params from OrderInfo, and later putAll calls replace any equal keys.
        int pageType=getPageType();
        HashMap<String, String> params=new HashMap<String, String>();
        Gson gson=new Gson();
        params.put("pno",productNo);
        params.put("day", PreOrderInfo.getInstance().getDateInfo()[0]);
        params.put("gradeCodeExt", PreOrderInfo.getInstance().getComboCode());
        if(pageType==1){
            params.putAll(PreOrderInfo.getInstance().buildTravellerParams());
        }else if(pageType==2){
            params.putAll(OrderInfo.getInstance().buildContactParams());
            params.putAll(OrderInfo.getInstance().buildTravellerParams());
            params.putAll(OrderInfo.getInstance().buildQuestionParams());
        }
        return params;
    }

    @Override
    protected void onDataLoaded(Object data) {
        // The response is cast by page type, matching the TypeToken that getDataType returns for
        // the same page.
        int pageType=getPageType();
        if (pageType==1) {
            final ResultPo<PreOrderResultPo> resultPo = (ResultPo<PreOrderResultPo>) data;
            if (resultPo == null) {
                ToastUtil.show(this, "出错了，请稍后再试");
            } else if ("03301020".equals(resultPo.errorCode)) {
                ToastUtil.show(this, "抱歉，该产品已被抢光了");
            } else if (!"0".equals(resultPo.errorCode)) {
                ToastUtil.show(this, "出错了，请稍后再试");
            } else {
                // Stores the pre-order result on OrderInfo, then DoOrderFragment replaces the
                // detail fragment. Once it is in the container, getPageType returns 2 and the next
                // loadData confirms.
                OrderInfo.getInstance().preOrderResult=resultPo.result;
                setContentFragment(DoOrderFragment.class, new Bundle(), R.id.container, 1, true, "BaseActivity.setContentFragment", true);
                onOrderSubmitted();
            }
        } else{
            // Order-page branch: any page type other than 1 lands here.
            final ResultPo<OrderResultPo> resultPo=(ResultPo<OrderResultPo>) data;
            if (resultPo == null) {
                ToastUtil.show(this, "出错了，请稍后再试");
            } else if ("10100".equals(resultPo.errorCode)) {
                // errorCode 10100 opens a login dialog whose text is resultPo.message followed by
                // a note that it is already registered. Its login button passes that message to
                // LoginRegisterActivity.
                DialogUtil.createDialog(DetailActivity.this, "请登录", resultPo.message + " 已经注册过", "取消", null, "登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LoginRegisterActivity.start(DetailActivity.this, resultPo.message);
                    }
                }).show();
            } else {
                // Every other response refreshes user info when no user is logged in, before the
                // error code is checked.
                if (!UserManager.getInstance().isLoggedIn()) {
                    UserManager.getInstance().fetchUserInfo();
                }
                if ("03301020".equals(resultPo.errorCode)) {
                    ToastUtil.show(this, "抱歉，该产品已被抢光了");
                } else if (!"0".equals(resultPo.errorCode)) {
                    ToastUtil.show(this, "出错了，请稍后再试");
                } else {
                    OrderResultPo result=resultPo.result;
                    OrderInfo.getInstance().orderResult=result;
                    PreOrderInfo preOrderInfo=PreOrderInfo.getInstance();
                    // Product title and info are read from PreOrderInfo before finish(), since
                    // onDestroy resets it.
                    PayActivity.start(this, preOrderInfo.productTitle, preOrderInfo.productInfo, result.orderNo, result.totalPrice,
                            result.currencyCode, result.currency);
                    finish();
                }
            }
        }
    }

    @Override
    protected Type getDataType() {
        // Must agree with onDataLoaded's cast for each page type getPageType returns:
        // PreOrderResultPo on page 1, OrderResultPo on page 2.
        int pageType=getPageType();
        if (pageType==1) {
            return new TypeToken<ResultPo<PreOrderResultPo>>() {
            }.getType();
        } else if (pageType==2) {
            return new TypeToken<ResultPo<OrderResultPo>>() {
            }.getType();
        }
        return new TypeToken<ResultPo<PreOrderResultPo>>() {
        }.getType();
    }
}
