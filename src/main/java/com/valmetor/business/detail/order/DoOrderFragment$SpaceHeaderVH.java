/*
 * Holder for the blank spacer rows at the top and bottom of the list; it adds nothing to the base
 * holder.
 */
package com.valmetor.business.detail.order;

import android.view.View;

public class DoOrderFragment$SpaceHeaderVH extends DoOrderFragment$DoOrderVH {
    public DoOrderFragment$SpaceHeaderVH(DoOrderFragment fragment, View itemView) {
        super(fragment, itemView);
    }
}
