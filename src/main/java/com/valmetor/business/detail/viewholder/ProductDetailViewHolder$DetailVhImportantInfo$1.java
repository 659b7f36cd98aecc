package com.valmetor.business.detail.viewholder;

import android.view.View;

import com.valmetor.business.detail.MoreImportantInfoDialog;
import com.valmetor.business.detail.ProductDetailPo;

class ProductDetailViewHolder$DetailVhImportantInfo$1 implements View.OnClickListener {

    final ProductDetailPo po;
    final ProductDetailViewHolder$DetailVhImportantInfo info;

    ProductDetailViewHolder$DetailVhImportantInfo$1(ProductDetailViewHolder$DetailVhImportantInfo info,
            ProductDetailPo po) {
        this.info = info;
        this.po = po;
    }

    @Override
    public void onClick(View v) {
        // Passes the whole po, not only the first entry that is shown inline.
        MoreImportantInfoDialog.newInstance(v.getContext(),po).show();
    }
}
