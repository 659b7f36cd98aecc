/*
 * Shows one order's detail page. The list item passed in the arguments sets the order number and
 * status code, and the header is drawn from that code. Once the detail request returns, the page
 * adds a travel summary plus order, contact and traveller blocks to a container. For code 256 it
 * then asks the server for the current time and ticks a countdown once a minute through a handler,
 * until a minute or less of the 24-hour window remains. The status code also picks the state
 * button action and the options menu, which is built only after the detail has loaded; menu
 * actions open chat, send a cancel or refund request, or share the product.
 */
package com.valmetor.business.orders.detail;

import com.valmetor.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.valmetor.business.detail.pay.PayActivity;
import com.valmetor.business.homepage.StartupPo;
import com.valmetor.business.meiqia.MeiqiaManager;
import com.valmetor.business.orders.list.OrdersItemType;
import com.valmetor.business.orders.list.MineOrdersActivity;
import com.valmetor.business.orders.list.OrdersListPo$OrdersListItemPo;
import com.valmetor.business.po.ResultPo;
import com.valmetor.business.share.ShareImagePosterInterface;
import com.valmetor.business.share.ShareInfo2ThirdManager;
import com.valmetor.business.user.voucher.VoucherDialog;
import com.valmetor.framework.http.DataFetcherFragment;
import com.valmetor.framework.http.HttpCallback;
import com.valmetor.framework.http.HttpHelper;
import com.valmetor.support.util.DateUtils;
import com.valmetor.support.util.DialogUtil;
import com.valmetor.support.util.LogUtil;
import com.valmetor.support.util.ToastUtil;
import com.squareup.okhttp.Request;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailBaseFragment extends DataFetcherFragment implements View.OnClickListener {

    /**
     * Each row pairs the label shown on screen with the key read from a traveller map. Rows are
     * shown in this order, and a key whose value is empty or missing is skipped.
     */
    private static String travellerFields [][] = {
            {"英文名", "firstName"},
            {"英文姓", "surName"},
            {"中文姓名", "name"},
            {"性别", "gender"},
            {"证件号码", "certCode"},
            {"证件有效期", "certValidDate"},
            {"证件国籍", "certNationality"},
            {"体重", "weight"},
            {"身高", "height"},
            {"生日", "birthdate"},
            {"邮箱", "email"},
            {"电话", "cellPhone"},
            {"微信", "webchat"}
    };

    /*
    State info
     */
    ImageView stateIcon;
    /**
     * Together with stateIcon, these views are assigned by the view injector and drawn in
     * showStatus; clicks on stateButton are routed through onClick.
     */
    TextView stateText;
    TextView stateMessage;
    TextView stateButton;

    /*
    Travel message
     */
    TextView travelMessageTitle;
    TextView travelMessageDate;
    TextView travelPackageText;
    TextView travelPeople;

    /*
    Info container
     */
    LinearLayout detailContainer;

    /**
     * Read from the "order_item" argument in onDataReady. It supplies orderId and statusCode, and the
     * payment parameters used by the state button.
     */
    protected OrdersListPo$OrdersListItemPo orderItem;

    /**
     * Set once in onDataReady from the list item. It decides the header, the state button action and
     * the options menu. 256 shows the unpaid texts and 257 the paid texts.
     */
    protected int statusCode;

    /**
     * Copied from the list item's orderNo. It is sent with the detail request when non-empty, and
     * with the cancel, refund and voucher calls.
     */
    protected String orderId;

    /**
     * The whole response result, kept for orderTime in the countdown and for the order block.
     */
    private OrderDetailPo orderDetail;

    /**
     * Only the first entry of bookingInfos is used, for the header, the menu state and sharing.
     */
    private OrderDetailPo$BookingInfosEntity bookingInfo;

    /**
     * Traveller groups of that booking; each group carries a bandName and a list of traveller
     * maps.
     */
    private List<OrderDetailPo$BookingInfosEntity$TravellersEntity> travellers;

    private OrderDetailPo$Contacts contacts;

    /**
     * Set in onCreateView and used to inflate each detail block and field row.
     */
    private LayoutInflater layoutInflater;

    /**
     * False until onDataLoaded finishes. The menu callbacks add and adjust items only when it is
     * true, because they read bookingInfo.
     */
    private boolean detailLoaded;

    /**
     * 倒计时的起始点
     */
    long timeOffset;
    /**
     * 每分钟更新一下倒计时
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_COUNTDOWN:
                    // Each tick advances the stored server time by the minute that has passed,
                    // instead of asking the server again; updateCountdown then schedules the next
                    // tick.
                    timeOffset += 60 * 1000;
                    updateCountdown();
                    break;
            }
        }
    };
    /**
     * The only message code this handler acts on, and the one removed when the countdown ends or
     * the fragment is destroyed.
     */
    private static final int UPDATE_COUNTDOWN = 16;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that the options menu callbacks below are called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for block inflation in fillDetails, which runs later when the data arrives.
        layoutInflater = LayoutInflater.from(getActivity());
        return super.createView(inflater, container, savedInstanceState, R.layout.order_detail_layout);
    }

    @Override
    public void onDataReady() {
        // The arguments must hold a serializable item under this key; without it, the next line
        // fails on null.
        orderItem = (OrdersListPo$OrdersListItemPo)getArguments().getSerializable("order_item");
        orderId = orderItem.orderNo;
        // The list's text status is mapped to the numeric code that showStatus, the state button,
        // the countdown and the menu all switch on.
        statusCode = OrdersItemType.getStatusCode(orderItem.orderStatus);

        // The header is drawn now from the list item alone, before any detail has loaded.
        stateButton.setOnClickListener(this);
        showStatus(statusCode);
    }

    /**
     * 根据订单状态码显示顶部状态区域
     */
    private void showStatus(int statusCode) {
        // Codes 256 and 257 keep the state button with pay or voucher text, and every other code
        // hides it. 258, 260, 261 and 263 set a message text, while 256, 257, 262 and unknown
        // codes hide the message line; the countdown shows it again later for 256.
        switch (statusCode) {
            case 256:
                stateIcon.setBackgroundResource(R.drawable.ic_unfinished);
                stateText.setText(R.string.orders_unpaid_info);
                stateMessage.setVisibility(View.GONE);
                stateButton.setText(R.string.detail_pay);
                break;
            case 257:
                stateIcon.setBackgroundResource(R.drawable.ic_received);
                stateText.setText(R.string.orders_paid_info);
                stateMessage.setVisibility(View.GONE);
                stateButton.setText(R.string.orders_exchange_voucher);
                break;
            case 258:
                stateIcon.setBackgroundResource(R.drawable.ic_received);
                stateText.setText(R.string.orders_proceeded_info);
                stateMessage.setText(R.string.orders_proceeded_message);
                stateButton.setVisibility(View.GONE);
                break;
            case 260:
                stateIcon.setBackgroundResource(R.drawable.ic_received);
                stateText.setText(R.string.orders_completed_info);
                stateMessage.setText(R.string.orders_completed_message);
                stateButton.setVisibility(View.GONE);
                break;
            case 261:
                stateIcon.setBackgroundResource(R.drawable.ic_received);
                stateText.setText(R.string.order_detail_refuned);
                stateMessage.setText(R.string.order_detail_refunded_tips_text);
                stateButton.setVisibility(View.GONE);
                break;
            case 262:
                stateIcon.setBackgroundResource(R.drawable.ic_unfinished);
                stateText.setText(R.string.orders_cancelled_info);
                stateMessage.setVisibility(View.GONE);
                stateButton.setVisibility(View.GONE);
                break;
            case 263:
                // TODO: 此时是什么图标？
                stateIcon.setBackgroundResource(R.drawable.ic_unfinished);
                stateText.setText(R.string.orders_refunded_info);
                stateMessage.setText(R.string.orders_refunded_message);
                stateButton.setVisibility(View.GONE);
                break;
            default:
                stateIcon.setBackgroundResource(R.drawable.ic_unfinished);
                stateText.setText(R.string.error_unknown);
                stateMessage.setVisibility(View.GONE);
                stateButton.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected String getUrl() {
        return "https://mapi.tripshop.example/order/detail";
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onDataLoaded(Object result) {
        ResultPo<OrderDetailPo> resultPo = (ResultPo<OrderDetailPo>) result;
        // A missing body or result shows the error state and returns, leaving the blocks and the
        // menu as they were, so detailLoaded is not set.
        if (resultPo == null || resultPo.result == null) {
            showError(1);
            return;
        }
        orderDetail = resultPo.result;
        contacts = orderDetail.contact;
        // Only the first booking is read; the header and traveller blocks all come from it.
        bookingInfo = orderDetail.bookingInfos.get(0);
        travellers = bookingInfo.travellers;
        fillHeader();
        fillDetails();
        // 待付款的单子要显示时间
        if (statusCode == 256) {
            fetchTimestamp();
        }
        // Set before invalidating, so the rebuilt menu takes the loaded branch in
        // onCreateOptionsMenu and onPrepareOptionsMenu.
        detailLoaded = true;
        getActivity().invalidateOptionsMenu();
    }

    /**
     * 更新时间倒计时的文字显示
     */
    final void updateCountdown() {
        // The deadline is 24 hours after the order time, measured against the server clock held in
        // timeOffset. Example: order time T and server time T plus 22h50m give a countdown of
        // 1h10m, shown as "1小时10分"; one tick later it reads 1h9m.
        long start = DateUtils.parseToMillis(orderDetail.orderTime, "yyyy-MM-dd HH:mm:ss");
        long expire = start + 24 * 60 * 60 * 1000;
        long countdown = expire - timeOffset;
        // At one minute or less left, the ticks stop and the message is hidden, so the text never
        // reads zero minutes. removeMessages also drops any tick already queued.
        if (countdown <= 60 * 1000) {
            handler.removeMessages(UPDATE_COUNTDOWN);
            stateMessage.setVisibility(View.GONE);
        } else {
            String text = formatDuration(countdown);
            stateMessage.setVisibility(View.VISIBLE);
            stateMessage.setText(String.format(getString(R.string.orders_unpaid_message), text));
            Message msg = Message.obtain();
            msg.what = UPDATE_COUNTDOWN;
            // Each shown value schedules exactly one next tick, so the chain runs one minute at a
            // time.
            handler.sendMessageDelayed(msg, 60 * 1000);
        }
    }

    /**
     * 填充顶部header内容
     */
    private void fillHeader() {
        travelMessageTitle.setText(bookingInfo.productName);

        travelMessageDate.setText(bookingInfo.travelDate);

        String packageName;
        String gradeCode = bookingInfo.gradeCodeExt;
        // An empty grade code leaves the package text as the layout set it. "DEFAULT" shows a
        // fixed label, and any other code shows the grade name.
        if (!TextUtils.isEmpty(gradeCode)) {
            if (gradeCode.equals("DEFAULT")) {
                packageName = "默认";
            } else {
                packageName = bookingInfo.gradeName;
            }
            travelPackageText.setText(packageName);
        }

        // Appends the count and then the group name for each group that has travellers, separated
        // by commas. Groups A with 2 and B with 1 give "2A,1B" once the trailing comma is cut; no
        // travellers give an empty string.
        StringBuilder people = new StringBuilder();
        for (int i = 0; i < travellers.size(); i++) {
            OrderDetailPo$BookingInfosEntity$TravellersEntity traveller = travellers.get(i);
            String name = traveller.bandName;
            int count = traveller.traveller != null ? traveller.traveller.size() : 0;
            if (count > 0) {
                people.append(count)
                        .append(name)
                        .append(",");
            }
        }
        String peopleString = people.length() > 0 ? people.substring(0, people.length() - 1) : "";
        travelPeople.setText(peopleString);
    }

    /**
     * 填充下面的可重用block
     */
    private void fillDetails() {
        // Blocks are appended to the container in this order, with order info first and traveller
        // blocks last.
        addOrderInfo();
        addContactInfo();
        addTravellerInfo();
    }

    /**
     * 填充订单信息
     */
    private void addOrderInfo() {
        // 这里用到了两个不同的layout文件，重用
        View blockTitle = layoutInflater.inflate(R.layout.order_detail_common_block, null);
        // The common block supplies a title and an empty list. The order-specific view goes into
        // that list, and the whole block goes into the container.
        View orderInfo = layoutInflater.inflate(R.layout.order_detail_order_info, null);
        TextView blockTitleText = (TextView) blockTitle.findViewById(R.id.order_detail_common_block_title);
        ViewGroup blockList = (ViewGroup) blockTitle.findViewById(R.id.order_detail_common_block_list);

        blockTitleText.setText(R.string.order_detail_order_info_title);
        // orderNo: order_detail_order_info_no
        String orderNoString = orderDetail.orderNo;
        // Each resource string is a format that takes the value as its argument.
        orderNoString = String.format(getString(R.string.order_detail_order_info_no), orderNoString);
        ((TextView)orderInfo.findViewById(R.id.order_detail_order_info_no)).setText(orderNoString);

        // totalPrice: order_detail_order_info_price
        double totalPrice = orderDetail.totalPrice;
        // The price is passed through String.valueOf of the double, so 1200 shows with its decimal
        // part, as "1200.0".
        String priceString = String.format(getString(R.string.order_detail_order_info_price), String.valueOf(totalPrice));
        ((TextView)orderInfo.findViewById(R.id.order_detail_order_info_price)).setText(priceString);

        // totalPrice: order_detail_order_info_advert
        double discountPrice = orderDetail.totalPrice;
        String discountPriceString = String.format(getString(R.string.order_detail_order_info_advert), String.valueOf(discountPrice));
        ((TextView)orderInfo.findViewById(R.id.order_detail_order_info_advert)).setText(discountPriceString);

        // orderTime: order_detail_order_info_order_time
        String orderTimeString = orderDetail.orderTime;
        orderTimeString = String.format(getString(R.string.order_detail_order_info_order_time), orderTimeString);
        ((TextView)orderInfo.findViewById(R.id.order_detail_order_info_order_time)).setText(orderTimeString);

        blockList.addView(orderInfo);
        detailContainer.addView(blockTitle);
    }

    /**
     * 填充联系人信息
     */
    private void addContactInfo() {
        // 这里用到了两个不同的layout文件，重用
        View blockTitle = layoutInflater.inflate(R.layout.order_detail_common_block, null);
        View contactInfo = layoutInflater.inflate(R.layout.order_detail_contact_block, null);
        TextView blockTitleText = (TextView) blockTitle.findViewById(R.id.order_detail_common_block_title);
        ViewGroup blockList = (ViewGroup) blockTitle.findViewById(R.id.order_detail_common_block_list);

        blockTitleText.setText(R.string.order_detail_contact_info_title);

        // Name, phone and email are each formatted into their own resource string and set on the
        // matching view of the contact layout.
        String name = contacts.name;
        name = String.format(getString(R.string.order_detail_contact_info_name), name);
        ((TextView)contactInfo.findViewById(R.id.order_detail_contact_info_name)).setText(name);

        String phoneNumber = contacts.mobile;
        phoneNumber = String.format(getString(R.string.order_detail_contact_info_phone_number), phoneNumber);
        ((TextView)contactInfo.findViewById(R.id.order_detail_contact_info_phone_number)).setText(phoneNumber);

        String emailAddress = contacts.email;
        emailAddress = String.format(getString(R.string.order_detail_contact_info_email_address), emailAddress);
        ((TextView)contactInfo.findViewById(R.id.order_detail_contact_info_email_address)).setText(emailAddress);

        blockList.addView(contactInfo);
        detailContainer.addView(blockTitle);
    }

    /**
     * 填充出游人列表
     */
    private void addTravellerInfo() {
        // One titled block is added per traveller map, across all groups, in list order. A group
        // with a null list adds none, as in the header.
        for (OrderDetailPo$BookingInfosEntity$TravellersEntity travellerGroup : travellers) {
            List<HashMap<String, String>> travellerList = travellerGroup.traveller;
            if (travellerList == null) {
                continue;
            }
            for (HashMap<String, String> traveller : travellerList) {
                // 这里用到了两个不同的layout文件，重用
                View blockTitle = layoutInflater.inflate(R.layout.order_detail_common_block, null);
                ((TextView) blockTitle.findViewById(R.id.order_detail_common_block_title)).setText(R.string.order_detail_traveller_info_title);
                LinearLayout blockList = (LinearLayout) blockTitle.findViewById(R.id.order_detail_common_block_list);

                // Fields are added in table order. Gender codes are turned into text first, and
                // any empty result, such as an unknown gender, adds no row. A map with name X and
                // gender 2 yields the rows "中文姓名:X" and "性别:女".
                for (int k = 0; k < travellerFields.length; k ++) {
                    String key = travellerFields[k][1];
                    String value = traveller.get(key);
                    if ("gender".equals(key)) {
                        value = formatGender(value);
                    }
                    if (!TextUtils.isEmpty(value)) {
                        String field = travellerFields[k][0] + ":" + value;
                        // Each row is a fresh TextView inflated from its own layout and added to
                        // this traveller's list.
                        TextView fieldText = (TextView) layoutInflater.inflate(R.layout.order_detail_traveller_info_field, null);
                        fieldText.setText(field);
                        blockList.addView(fieldText);
                    }
                }

                // A traveller whose fields are all empty still gets a titled block with no rows.
                detailContainer.addView(blockTitle);
            }

        }
    }

    /**
     * 把返回的性别状态码转换成文字描述
     * @param genderCodeValue 约定 传回来的性别码 1：男 2：女  other(或空)：未知
     * @return 返回对应性别的文字描述：”男“ or ”女“ or ”“(注：未知性别显示为空串，不显示字段)
     */
    private String formatGender(String genderCodeValue) {
        // Starts at 0, so a null or non-numeric code, whose parse throws NumberFormatException,
        // falls through to the empty string.
        int genderCode = 0;
        try {
            genderCode = Integer.valueOf(genderCodeValue);
        } catch (NumberFormatException e) {
            LogUtil.log("性别不是能识别的整数: " + genderCodeValue);
        }
        // 1 maps to 男, 2 to 女, and anything else to an empty string, which addTravellerInfo then
        // skips.
        return genderCode == 1 ? "男" : (genderCode == 2 ? "女" : "");
    }

    @Override
    protected HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        // The key is left out when there is no id, so the map goes out empty rather than holding
        // an empty value.
        if (!TextUtils.isEmpty(orderId)) {
            params.put("orderId", orderId);
        }
        return params;
    }

    @Override
    protected Type getDataType() {
        // This is the shape that onDataLoaded casts its result to.
        return new TypeToken<ResultPo<OrderDetailPo>>(){}.getType();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the state button is registered with this listener, in onDataReady.
            case R.id.order_detail_state_btn:
                onStateButtonClicked();
                break;

            default:
                break;
        }
    }

    /**
     * 下面那个大的按钮
     */
    private void onStateButtonClicked() {
        // Code 256 goes to payment with the list item's product, order, price and currency values,
        // and 257 opens the voucher dialog for this order. Other codes do nothing, and their
        // button is hidden.
        if (statusCode == 256) {
            PayActivity.start(getActivity(), orderItem.productName, orderItem.productName,
                    orderItem.mainOrderNo, orderItem.price, orderItem.currency, orderItem.currencyCode);
        } else if (statusCode == 257) {
            VoucherDialog.create(getActivity(), orderId).show();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Before the detail loads, nothing is added. Afterwards the menu is cleared first, so each
        // rebuild after invalidateOptionsMenu starts empty and items are not added twice.
        if (detailLoaded) {
            menu.clear();
            addMenuItems(menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Each id is one of the constants added in addMenuItems, and the home button finishes
            // the hosting activity.
            case MENU_CHAT:
                MeiqiaManager.getInstance().startChat(null);
                break;
            case MENU_REFUND:
                showRefundDialog();
                break;
            case MENU_CANCEL:
                showCancelDialog();
                break;
            case MENU_SHARE:
                share();
                break;
            case android.R.id.home:
                getActivity().finish();
                break;
        }
        // The super result is returned for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (detailLoaded) {
            switch (statusCode) {
                case 257:
                    // For 257 the item with the cancel id is shown only when the booking's
                    // cancellable field is 0. findItem finds that item because addMenuItems added
                    // it for the same code.
                    boolean enable = bookingInfo.cancellable == 0;
                    menu.findItem(MENU_CANCEL).setVisible(enable);
                    break;
            }
        }
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Item ids used both when adding items and in onOptionsItemSelected; they only need to differ
     * from each other and from android.R.id.home.
     */
    private final static int MENU_CHAT = 1;
    private final static int MENU_REFUND = 2;
    private final static int MENU_CANCEL = 3;
    private final static int MENU_SHARE = 4;

    private void addMenuItems(Menu menu) {
        // Codes 256 and 257 get chat plus one overflow item (the refund id for 256, the cancel id
        // for 257). Code 260 gets chat and share, and every other code adds nothing.
        switch (statusCode) {
            case 256:
                menu.add(Menu.NONE, MENU_CHAT, Menu.NONE, R.string.home_title_chat).setIcon(R.drawable.ic_chat).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                menu.add(Menu.NONE, MENU_REFUND, Menu.NONE, R.string.detail_cancel).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
                break;
            case 257:
                menu.add(Menu.NONE, MENU_CHAT, Menu.NONE, R.string.home_title_chat).setIcon(R.drawable.ic_chat).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                menu.add(Menu.NONE, MENU_CANCEL, Menu.NONE, R.string.detail_refund).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
                break;
            case 260:
                menu.add(Menu.NONE, MENU_CHAT, Menu.NONE, R.string.home_title_chat).setIcon(R.drawable.ic_chat).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                menu.add(Menu.NONE, MENU_SHARE, 1, R.string.detail_share).setIcon(R.drawable.ic_share).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                break;
        }
    }

    /**
     * 退款弹框
     */
    protected void showCancelDialog() {
        // The negative listener is empty. Agreeing calls cancelOrRefund with 257, which takes the
        // non-256 path.
        Dialog dialog = DialogUtil.createDialog(getActivity(), R.string.order_detail_dialog_refund_title,
                R.string.orders_cancel_hint, R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }, R.string.agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelOrRefund(257);
                    }
                });
        dialog.show();
    }

    /**
     * 取消订单弹框
     */
    protected void showRefundDialog() {
        // Only the agree button has a listener; it calls cancelOrRefund with 256.
        Dialog dialog = DialogUtil.createTextDialog(getActivity(), getString(R.string.orders_refund_hint), null,
                getString(R.string.cancel), null, getString(R.string.agree), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelOrRefund(256);
                    }
                });
        dialog.show();
    }

    /**
     * 取消订单或退款的网络请求
     * @param type 订单状态码
     */
    final void cancelOrRefund(final int type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        // 256 selects the cancel endpoint and any other type the reverse one; the same type picks
        // the toast texts below.
        String url = (type == 256) ? "https://mapi.tripshop.example/order/cancel" : "https://mapi.tripshop.example/order/reverse";
        HttpHelper.getInstance().post(url, params, "", new HttpCallback() {
            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public Type getDataType() {
                return new TypeToken<ResultPo<Boolean>>(){}.getType();
            }

            @Override
            public void onError() {
                if (type == 256) {
                    ToastUtil.show(getActivity(), "订单取消失败");
                } else {
                    ToastUtil.show(getActivity(), "订单退款失败");
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object result) {
                // Success needs errorCode "0". Any other code is handled exactly like a failed
                // request, through onError.
                ResultPo<Boolean> resultPo = (ResultPo<Boolean>)result;
                String errorCode = resultPo.errorCode;
                if ("0".equals(errorCode)) {
                    if (type == 256) {
                        ToastUtil.show(getActivity(), "订单取消成功");
                    } else {
                        ToastUtil.show(getActivity(), "订单退款成功");
                    }
                    // Back to the order list, which reloads in onNewIntent; a page the user has
                    // left already has nothing to close.
                    Activity activity = getActivity();
                    if (activity != null) {
                        MineOrdersActivity.start(activity);
                        activity.finish();
                    }
                } else {
                    onError();
                }
            }
        });
    }

    /**
     * 分享
     */
    protected void share() {
        // The title and url keys carry the product name and a product page address built from
        // productCodeExt.
        Bundle shareInfoBundle = new Bundle();
        shareInfoBundle.putString("title", bookingInfo.productName);
        shareInfoBundle.putString("url",
                "http://www.tripshop.example/product/" + bookingInfo.productCodeExt);
        new ShareInfo2ThirdManager(getActivity(), shareInfoBundle, new ShareImagePosterInterface() {

            @Override
            public Bitmap createPosterBitmap() {
                // The poster is a fixed drawable, decoded each time the share manager asks for it.
                return BitmapFactory.decodeResource(getResources(), R.drawable.product_baoming_icon);
            }
        }).show();
    }

    /**
     * 获取服务器时间
     */
    private void fetchTimestamp() {
        HttpHelper.getInstance().post("https://mapi.tripshop.example/init/getTimestamp", null, null, new HttpCallback() {
            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public Type getDataType() {
                return new TypeToken<ResultPo<StartupPo>>(){}.getType();
            }

            @Override
            public void onError() {

            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object result) {
                ResultPo<StartupPo> resultPo = (ResultPo<StartupPo>)result;
                // The timestamp is in seconds. A failed request or an empty timestamp leaves the
                // countdown unstarted and the message hidden.
                if (resultPo != null && resultPo.result != null && !TextUtils.isEmpty(resultPo.result.timestamp)) {
                    final long serverSeconds = Long.parseLong(resultPo.result.timestamp);
                    // Views and the handler are touched only on the UI thread, while the page
                    // is still open.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded()) {
                                return;
                            }
                            // Seconds become milliseconds to match the parsed orderTime. This
                            // first call shows the text and starts the minute ticks.
                            timeOffset = serverSeconds * 1000;
                            updateCountdown();
                        }
                    });
                }
            }
        });
    }

    /**
     * 将毫秒转化成小时分钟数显示
     *
     * @param timeInMillis    毫秒
     * @return 例如：1小时9分
     */
    public static String formatDuration(long timeInMillis) {
        StringBuffer buffer = new StringBuffer();
        // 先取小时的
        int hour = (int) (Math.floor(timeInMillis / (60 * 60 * 1000)));
        if (hour > 0) {
            buffer.append(hour).append("小时");
        }
        // 再取分钟的，毫秒取上向整
        int min = (int) (Math.ceil((timeInMillis % (60 * 60 * 1000)) / (60 * 1000.0)));
        if (min > 0) {
            buffer.append(min).append("分");
        }
        return buffer.toString();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending tick, so the handler does not update the views of a destroyed fragment.
        if (handler.hasMessages(UPDATE_COUNTDOWN)) {
            handler.removeMessages(UPDATE_COUNTDOWN);
        }
    }
}
