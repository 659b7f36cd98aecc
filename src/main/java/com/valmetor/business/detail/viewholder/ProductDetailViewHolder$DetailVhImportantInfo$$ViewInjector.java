/*
 * Binds the important-info row's title, content text and more button into the holder's fields, and
 * clears them again. inject runs from the base holder's constructor through ButterKnife.inject,
 * and reset nulls all three fields.
 */
package com.valmetor.business.detail.viewholder;

import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.valmetor.R;

public class ProductDetailViewHolder$DetailVhImportantInfo$$ViewInjector {

    public static void inject(Finder finder,
            ProductDetailViewHolder$DetailVhImportantInfo target, Object source) {
        // Each lookup fails if the id is missing under source; each cast fails if the view there
        // is of another type.
        target.detailImportantInfoTitle = (TextView) finder
                .findRequiredView(source, R.id.detail_important_info_title, "field 'detailImportantInfoTitle'");
        target.detailImportantInfoContent = (TextView) finder
                .findRequiredView(source, R.id.detail_important_info_content, "field 'detailImportantInfoContent'");
        target.detailImportantInfoMore = (Button) finder
                .findRequiredView(source, R.id.detail_important_info_more, "field 'detailImportantInfoMore'");
    }

    public static void reset(ProductDetailViewHolder$DetailVhImportantInfo target) {
        target.detailImportantInfoTitle = null;
        target.detailImportantInfoContent = null;
        target.detailImportantInfoMore = null;
    }
}
