package com.valmetor.business.orders.list;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

// falls back to the default product image when the image cannot be loaded
class MineOrderViewHolder$MineOrderViewHolderNormal$1 extends SimpleImageLoadingListener {
    /**
     * Keeps the row so the fallback image goes to that row's image view.
     */
    final MineOrderViewHolder$MineOrderViewHolderNormal holder;

    MineOrderViewHolder$MineOrderViewHolderNormal$1(MineOrderViewHolder$MineOrderViewHolderNormal holder) {
        this.holder = holder;
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        holder.orderImage.setImageResource(2130837606);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap loadedImage) {
        // A load can finish without a bitmap; that case also falls back to the default image.
        if (loadedImage == null) {
            holder.orderImage.setImageResource(2130837606);
        }
    }
}
