/*
 * Fills the product detail row with the short description as HTML, an optional detail image, and a
 * button that shows the long description. bind decides whether the image is visible. It also
 * creates a new click listener that captures the bound product, so the button acts on the latest
 * data.
 */
package com.valmetor.business.detail.viewholder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmetor.business.detail.ProductDetailPo;
import com.valmetor.business.detail.WebViewDialog;
import com.valmetor.framework.cache.ImgLoader;
import com.valmetor.support.util.ToastUtil;

public class ProductDetailViewHolder$DetailVhDetail extends ProductDetailViewHolder {

    ImageView detailPics;
    TextView detailIntro;
    Button detailMoreDetail;

    public ProductDetailViewHolder$DetailVhDetail(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ProductDetailPo po) {
        // Html.fromHtml turns tags in shortDescription into styled text instead of showing the raw
        // markup.
        detailIntro.setText(Html.fromHtml(po.shortDescription));
        // The image shows only when the product has one and also gives a non-empty URL; otherwise
        // GONE frees its space. Every branch sets visibility because the row view is reused.
        if (po.hasImage()) {
            String detailImageUrl = po.getDetailImageUrl();
            if (!TextUtils.isEmpty(detailImageUrl)) {
                detailPics.setVisibility(View.VISIBLE);
                ImgLoader.getImageLoader().displayImage(detailImageUrl, detailPics);
            } else {
                detailPics.setVisibility(View.GONE);
            }
        } else {
            detailPics.setVisibility(View.GONE);
        }
        detailMoreDetail.setOnClickListener(new MoreDetailClickListener(this,po));
    }

    static class MoreDetailClickListener implements View.OnClickListener {

        /**
         * Captured at bind time; each later bind installs a new listener that holds the new
         * product.
         */
        final ProductDetailPo po;
        final ProductDetailViewHolder$DetailVhDetail detail;

        MoreDetailClickListener(ProductDetailViewHolder$DetailVhDetail detail,
                ProductDetailPo po) {
            this.detail = detail;
            this.po = po;
        }

        @Override
        public void onClick(View v) {
            // A null or empty long description shows a toast instead of opening the dialog.
            if (TextUtils.isEmpty(po.longDescription)) {
                ToastUtil.show(v.getContext(), "暂无更多详情");
            } else {
                WebViewDialog.create(v.getContext(), po.longDescription, "更多详情").show();
            }
        }
    }
}
