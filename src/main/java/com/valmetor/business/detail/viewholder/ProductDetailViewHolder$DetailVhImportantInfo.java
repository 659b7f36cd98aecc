/*
 * Shows the first important-info entry of a product, its title and values, and opens a dialog with
 * the full product on demand. bind reads only entry 0, and the click listener captures the product
 * passed to that bind.
 */
package com.valmetor.business.detail.viewholder;

import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valmetor.business.detail.MoreImportantInfoDialog;
import com.valmetor.business.detail.ProductDetailPo;

public class ProductDetailViewHolder$DetailVhImportantInfo extends ProductDetailViewHolder {

    TextView detailImportantInfoTitle;
    TextView detailImportantInfoContent;
    Button detailImportantInfoMore;

    public ProductDetailViewHolder$DetailVhImportantInfo(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ProductDetailPo po) {
        // po.important must be non-null and hold at least one entry, or indexing fails here.
        detailImportantInfoTitle.setText(po.important[0].name);
        // Join the values of the first entry with line breaks
        String txt = "";
        // For values ["A","B","C"] the loop builds "A<br/>B<br/>C", with no break after the last
        // value; an empty array leaves the text empty.
        for (int i = 0; i < po.important[0].values.length; i++) {
            String value = po.important[0].values[i];
            txt += value + (i == po.important[0].values.length - 1 ? "" : "<br/>");
        }
        // fromHtml turns each <br/> into a line break and also renders any markup inside the
        // values.
        detailImportantInfoContent.setText(Html.fromHtml(txt));
        detailImportantInfoMore.setOnClickListener(new MoreImportantInfoClickListener(this,po));
    }

    static class MoreImportantInfoClickListener implements View.OnClickListener {

        final ProductDetailPo po;
        final ProductDetailViewHolder$DetailVhImportantInfo info;

        MoreImportantInfoClickListener(ProductDetailViewHolder$DetailVhImportantInfo info,
                ProductDetailPo po) {
            this.info = info;
            this.po = po;
        }

        @Override
        public void onClick(View v) {
            // The dialog receives the whole product, not only entry 0.
            MoreImportantInfoDialog.newInstance(v.getContext(),po).show();
        }
    }
}
