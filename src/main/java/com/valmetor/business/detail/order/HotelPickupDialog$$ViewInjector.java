/*
 * Binds the view fields of HotelPickupDialog. inject looks up the list, the close button and the
 * title in the inflated layout, and reset sets all three to null.
 */
package com.valmetor.business.detail.order;

import com.valmetor.R;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class HotelPickupDialog$$ViewInjector {
    public static void inject(Finder finder, final HotelPickupDialog target, Object source) {
        // findRequiredView fails when the id is absent, so the dialog's layout must hold all three
        // ids. These are the same ids the language dialog uses.
        target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.langServiceRecycler, "field 'langServiceRecycler'");
        target.closeButton = (ImageView) finder.findRequiredView(source, R.id.langServiceClose, "field 'langServiceClose'");
        target.titleView = (TextView) finder.findRequiredView(source, R.id.langServiceTitle, "field 'langServiceTitle'");
    }

    public static void reset(HotelPickupDialog target) {
        target.recyclerView = null;
        target.closeButton = null;
        target.titleView = null;
    }
}
