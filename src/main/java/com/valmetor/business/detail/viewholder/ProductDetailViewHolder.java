/*
 * Base class for the detail list's row holders. Its constructor injects the subclass's view fields
 * through ButterKnife, and rows that show product data override bind.
 */
package com.valmetor.business.detail.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.valmetor.business.detail.ProductDetailPo;

public class ProductDetailViewHolder extends RecyclerView.ViewHolder {
    public ProductDetailViewHolder(View itemView) {
        super(itemView);
        // Runs before any subclass constructor body, so the view fields are set before subclass
        // code uses them.
        ButterKnife.inject(this, itemView);
    }


    /**
     * Does nothing by default, so rows without data can be bound like all the others.
     */
    public void bind(ProductDetailPo po) {

    }
}
