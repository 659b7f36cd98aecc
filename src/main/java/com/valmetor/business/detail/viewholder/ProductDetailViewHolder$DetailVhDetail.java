package com.valmetor.business.detail.viewholder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmetor.business.detail.ProductDetailPo;
import com.valmetor.framework.cache.ImgLoader;

public class ProductDetailViewHolder$DetailVhDetail extends ProductDetailViewHolder {

    ImageView detailPics;
    TextView detailIntro;
    Button detailMoreDetail;

    public ProductDetailViewHolder$DetailVhDetail(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ProductDetailPo po) {
        // shortDescription is parsed as HTML, so its tags render rather than showing as text.
        detailIntro.setText(Html.fromHtml(po.shortDescription));
        if (po.hasImage()) {
            String detailImageUrl = po.getDetailImageUrl();
            if (!TextUtils.isEmpty(detailImageUrl)) {
                // Set visible explicitly because a recycled holder may still be GONE from an
                // earlier item.
                detailPics.setVisibility(View.VISIBLE);
                ImgLoader.getImageLoader().displayImage(detailImageUrl, detailPics);
            } else {
                // Hidden rather than left empty, so no blank image space remains.
                detailPics.setVisibility(View.GONE);
            }
        } else {
            detailPics.setVisibility(View.GONE);
        }
        // A new listener on each bind ties the click to this po.
        detailMoreDetail.setOnClickListener(new ProductDetailViewHolder$DetailVhDetail$1(this,po));
    }
}
