/*
 * Binds the detail row's image, intro text and more-detail button into the holder's fields, and
 * clears them again. inject runs from the base holder's constructor through ButterKnife.inject,
 * and reset nulls the same three fields.
 */
package com.valmetor.business.detail.viewholder;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.valmetor.R;

public class ProductDetailViewHolder$DetailVhDetail$$ViewInjector {

    public static void inject(Finder finder,
            ProductDetailViewHolder$DetailVhDetail target, Object source) {
        // Each lookup fails if the id is missing under source or holds another view type.
        target.detailPics = (ImageView) finder.findRequiredView(source, R.id.detail_pics, "field 'detailPics'");
        target.detailIntro = (TextView) finder.findRequiredView(source, R.id.detail_intro, "field 'detailIntro'");
        target.detailMoreDetail = (Button) finder.findRequiredView(source, R.id.detail_more_detail,
                "field 'detailMoreDetail'");
    }

    public static void reset(ProductDetailViewHolder$DetailVhDetail target) {
        target.detailPics = null;
        target.detailIntro = null;
        target.detailMoreDetail = null;
    }
}
