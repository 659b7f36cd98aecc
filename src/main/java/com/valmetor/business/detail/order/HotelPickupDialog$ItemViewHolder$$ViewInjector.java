/*
 * Binds the title and address text views of one hotel row for HotelPickupDialog$ItemViewHolder,
 * and reset sets them to null again.
 */
package com.valmetor.business.detail.order;

import com.valmetor.R;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class HotelPickupDialog$ItemViewHolder$$ViewInjector {
    public static void inject(Finder finder, final HotelPickupDialog$ItemViewHolder target, Object source) {
        // Both ids must exist in the row layout, or the lookup fails while the holder is being
        // built.
        target.titleView = (TextView) finder.findRequiredView(source, R.id.itemTitle, "field 'itemTitle'");
        target.addressView = (TextView) finder.findRequiredView(source, R.id.itemAddress, "field 'itemAddress'");
    }

    public static void reset(HotelPickupDialog$ItemViewHolder target) {
        target.titleView = null;
        target.addressView = null;
    }
}
