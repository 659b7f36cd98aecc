/*
 * Binds the single title view of one language row in inject and sets it to null in reset; the row
 * layout must contain that id.
 */
package com.valmetor.business.detail.order;

import com.valmetor.R;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class LangServiceDialog$ItemViewHolder$$ViewInjector {
    public static void inject(Finder finder, final LangServiceDialog$ItemViewHolder target, Object source) {
        target.titleView = (TextView) finder.findRequiredView(source, R.id.itemTitle, "field 'itemTitle'");
    }

    public static void reset(LangServiceDialog$ItemViewHolder target) {
        target.titleView = null;
    }
}
