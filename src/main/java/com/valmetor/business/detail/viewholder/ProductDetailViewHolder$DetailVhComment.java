/*
 * Shows a product's comment in a detail list row and opens the full comment screen from its
 * button. bind stores the product code, starts an asynchronous avatar load, and fills in the name,
 * date, text and count. onClick later reads the stored code. The avatar is rounded only when the
 * load completes, through a static listener that holds this holder and writes into its avatar
 * view.
 */
package com.valmetor.business.detail.viewholder;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmetor.business.detail.ProductDetailPo;
import com.valmetor.business.detail.comment.ProductCommentActivity;
import com.valmetor.framework.cache.ImgLoader;
import com.valmetor.support.util.DateUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ProductDetailViewHolder$DetailVhComment extends ProductDetailViewHolder
        implements View.OnClickListener {

    /**
     * Set on each bind and read on click, so a click opens the comments of the product last bound
     * to this row.
     */
    private String productCode;
    /**
     * Filled by the injector during the base constructor, which is why these fields keep package
     * access.
     */
    ImageView avatar;
    Button moreComment;
    TextView commentContent;
    TextView commentDate;
    TextView commentName;
    TextView commentNumber;

    public ProductDetailViewHolder$DetailVhComment(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ProductDetailPo po) {
        this.productCode = po.productCodeExt;

        // po.comment is read without a null check. An empty URL skips the load. The size is the
        // layout's, as the view may not be laid out yet.
        if (!TextUtils.isEmpty(po.comment.avatorUrl)) {
            ImgLoader.getImageLoader().loadImage(po.comment.avatorUrl,
                    new ImageSize(avatar.getLayoutParams().width, avatar.getLayoutParams().height),
                    new AvatarRoundingListener(this));
        }
        commentName.setText(po.comment.user);
        // Passes createtime with a pattern that includes milliseconds; how it is parsed and shown
        // is up to DateUtils.
        commentDate.setText(DateUtils.formatDate(po.comment.createtime, "yyyy-MM-dd HH:mm:ss.SSS"));
        commentContent.setText(po.comment.remark);
        // With commentNum 12 this gives "12条评论"; %d needs an integer value.
        commentNumber.setText(String.format("%d条评论", po.commentNum));
        // The holder is its own listener, so rebinding a recycled row creates no new object.
        moreComment.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        ProductCommentActivity.start(v.getContext(), productCode);
    }

    /**
     * Static, so it reaches the holder only through its explicit field and not through a hidden
     * outer reference.
     */
    static class AvatarRoundingListener implements ImageLoadingListener {

        final ProductDetailViewHolder$DetailVhComment comment;

        AvatarRoundingListener(ProductDetailViewHolder$DetailVhComment comment) {
            this.comment = comment;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {

        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
            // Round the loaded avatar using half of its smaller side
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory
                    .create(comment.avatar.getResources(), bitmap);
            // Uses the view's laid-out size, not the bitmap's. For a 97x120 view the radius is
            // 97/2 = 48 after integer division, close to a circle. An unmeasured view gives 0 and
            // no rounding.
            drawable.setCornerRadius(Math.min(comment.avatar.getHeight(), comment.avatar.getWidth()) / 2);
            drawable.setAntiAlias(true);
            // loadImage has no target view, so the result is placed on the holder's avatar here.
            comment.avatar.setImageDrawable(drawable);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
    }
}
