/*
 * Binds LangServiceDialog's list and close button from its inflated layout in inject, and clears
 * both in reset. Unlike the hotel dialog, it binds no title.
 */
package com.valmetor.business.detail.order;

import com.valmetor.R;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;

public class LangServiceDialog$$ViewInjector {
    public static void inject(Finder finder, final LangServiceDialog target, Object source) {
        // The lookup fails if either id is missing from the layout.
        target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.langServiceRecycler, "field 'langServiceRecycler'");
        target.closeButton = (ImageView) finder.findRequiredView(source, R.id.langServiceClose, "field 'langServiceClose'");
    }

    public static void reset(LangServiceDialog target) {
        target.recyclerView = null;
        target.closeButton = null;
    }
}
