/*
 * Row holder for the detail list's header; it binds nothing and keeps the base class's empty bind.
 */
package com.valmetor.business.detail.viewholder;

import android.view.View;

public class ProductDetailViewHolder$DetailVhHeader extends ProductDetailViewHolder {

    public ProductDetailViewHolder$DetailVhHeader(View itemView) {
        super(itemView);
    }
}
