package com.valmetor.business.detail.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.valmetor.business.detail.ProductDetailPo;
import com.valmetor.business.detail.WebViewDialog;
import com.valmetor.support.util.ToastUtil;

/**
 * Holds the po from the bind that created it, not the holder's current one.
 */
class ProductDetailViewHolder$DetailVhDetail$1 implements View.OnClickListener {

    final ProductDetailPo po;
    final ProductDetailViewHolder$DetailVhDetail detail;

    ProductDetailViewHolder$DetailVhDetail$1(ProductDetailViewHolder$DetailVhDetail detail,
            ProductDetailPo po) {
        this.detail = detail;
        this.po = po;
    }

    @Override
    public void onClick(View v) {
        // Null or empty text shows a toast instead of opening an empty dialog.
        if (TextUtils.isEmpty(po.longDescription)) {
            ToastUtil.show(v.getContext(), "暂无更多详情");
        } else {
            WebViewDialog.create(v.getContext(), po.longDescription, "更多详情").show();
        }
    }
}
