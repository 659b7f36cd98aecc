/*
 * Renders one order row and forwards its clicks to the adapter's listener. bind fills the texts,
 * starts the image load with a fallback listener, sets up the action button from the status code,
 * and tags both the row and the button with the item. The holder is the click listener for both
 * views, tells them apart by identity, and reads the item back from the clicked view's tag.
 */
package com.valmetor.business.orders.list;

import com.valmetor.R;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.valmetor.framework.cache.ImgLoader;

public class MineOrderViewHolder$MineOrderViewHolderNormal extends MineOrderViewHolder implements View.OnClickListener {
    ImageView orderImage;
    TextView orderTitle;
    TextView orderBuyTime;
    TextView orderStatusText;
    TextView orderPrice;
    TextView leftTimeText;
    Button orderBtn;
    TextView orderInfoTitle;
    /**
     * Set by the adapter when the holder is created; while it is null, clicks are ignored.
     */
    private MineOrderAdapter$OnItemClickLitener onItemClickListener;

    public MineOrderViewHolder$MineOrderViewHolderNormal(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        super(layoutInflater.inflate(R.layout.mine_order_list_item, viewGroup, false));
        itemView.setOnClickListener(this);
        orderBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The tag is set in bind, so a click before any bind yields null here.
        OrdersListPo$OrdersListItemPo item = (OrdersListPo$OrdersListItemPo) view.getTag();
        if (view == orderBtn) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemButtonClick(item);
            }
        }else if(view == itemView){
            if(onItemClickListener != null){
                onItemClickListener.onItemClick(item);
            }
        }
    }

    @Override
    public void setOnItemClickListener(MineOrderAdapter$OnItemClickLitener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void bind(OrdersListPo$OrdersListItemPo item) {
        // Each bind passes a new fallback listener, which reaches back through the holder to
        // orderImage.
        ImgLoader.getImageLoader().displayImage(item.productImage, orderImage, new DefaultImageFallback(this));
        orderInfoTitle.setText("订单号:" + item.orderNo);
        orderTitle.setText(item.productName);

        orderBuyTime.setText(item.orderTime);
        // The currency code and the price are joined with no separator.
        orderPrice.setText(item.currencyCode + item.price);
        updateStatus(item.orderStatus);

        orderBtn.setTag(item);
        itemView.setTag(item);
    }

    private void updateStatus(String orderStatus) {
        orderStatusText.setText(OrdersItemType.getStatusName(orderStatus));
        // Visibility goes back to VISIBLE first because holders are recycled; a row that hid the
        // button would otherwise keep it hidden for the next item.
        orderBtn.setVisibility(View.VISIBLE);
        // 256 gets the pay label, 257 the evaluation label, 258 and 261 to 263 the detail label;
        // 260 and any code not listed hide the button.
        switch (OrdersItemType.getStatusCode(orderStatus)) {
            case 256:
                orderBtn.setText(R.string.order_btn_pay);
                break;
            case 257:
                orderBtn.setText(R.string.order_btn_evaluation);
                break;
            case 258:
                orderBtn.setText(R.string.order_btn_detail);
                break;
            case 260:
                orderBtn.setVisibility(View.GONE);
                break;
            case 261:
                orderBtn.setText(R.string.order_btn_detail);
                break;
            case 262:
                orderBtn.setText(R.string.order_btn_detail);
                break;
            case 263:
                orderBtn.setText(R.string.order_btn_detail);
                break;
            default:
                orderBtn.setVisibility(View.GONE);
                break;
        }


    }

    // falls back to the default product image when the image cannot be loaded
    static class DefaultImageFallback extends SimpleImageLoadingListener {
        /**
         * Holds the holder rather than the view, so it sets orderImage directly whatever view the
         * loader reports.
         */
        final MineOrderViewHolder$MineOrderViewHolderNormal holder;

        DefaultImageFallback(MineOrderViewHolder$MineOrderViewHolderNormal holder) {
            this.holder = holder;
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            holder.orderImage.setImageResource(R.drawable.default_bg);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A load that completes without a bitmap is treated like a failure.
            if (loadedImage == null) {
                holder.orderImage.setImageResource(R.drawable.default_bg);
            }
        }
    }
}
