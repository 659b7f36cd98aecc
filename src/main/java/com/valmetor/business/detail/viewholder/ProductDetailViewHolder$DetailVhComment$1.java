package com.valmetor.business.detail.viewholder;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Rounds the avatar once its bitmap arrives; the other three callbacks do nothing, so a failed
 * load leaves the avatar as it was.
 */
class ProductDetailViewHolder$DetailVhComment$1 implements ImageLoadingListener {

    final ProductDetailViewHolder$DetailVhComment comment;

    ProductDetailViewHolder$DetailVhComment$1(ProductDetailViewHolder$DetailVhComment comment) {
        this.comment = comment;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // Round the loaded avatar using half of its smaller side
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory
                .create(comment.avatar.getResources(), bitmap);
        // Uses the view's size when loading finishes: 80x96 gives 40, and a view not yet laid out
        // gives 0.
        drawable.setCornerRadius(Math.min(comment.avatar.getHeight(), comment.avatar.getWidth()) / 2);
        drawable.setAntiAlias(true);
        comment.avatar.setImageDrawable(drawable);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
