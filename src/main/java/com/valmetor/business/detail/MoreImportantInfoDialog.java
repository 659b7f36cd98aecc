/*
 * A full-screen dialog that lists the product's important entries, one inflated row per entry
 * showing its name and its values joined as HTML lines, plus a close button. It must be built
 * through newInstance so product is set before onCreate runs populateInfo.
 */
package com.valmetor.business.detail;

import com.valmetor.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

public class MoreImportantInfoDialog extends Dialog implements View.OnClickListener {
    @InjectView(R.id.important_info_container)
    LinearLayout importantInfoContainer;
    @InjectView(R.id.important_close)
    ImageView importantClose;
    private View rootView;
    private ProductDetailPo product;

    public MoreImportantInfoDialog(Context context){
        // Delegates with theme id 0; the two-argument constructor applies the
        // Dialog_MoreImportantInfo style.
        this(context, 0);
    }

    public MoreImportantInfoDialog(Context context, int themeResId){
        super(context, R.style.Dialog_MoreImportantInfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.dialog_important_info, null);
        setContentView(rootView);
        // Injection must come after setContentView and before populateInfo, which uses the
        // injected container and close button.
        ButterKnife.inject(this, rootView);
        populateInfo();
        // Sizing the window after setContentView makes the dialog fill the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static MoreImportantInfoDialog newInstance(Context context, ProductDetailPo po){
        MoreImportantInfoDialog imp = new MoreImportantInfoDialog(context);
        imp.product = po;
        return imp;
    }

    private void populateInfo() {
        LayoutInflater inflater = LayoutInflater.from(rootView.getContext());
        // product.important is iterated directly, so product and that array must both be non-null.
        for(ProductDetailPo$ImportantInfo info : product.important){
            View infoView = inflater.inflate(R.layout.item_important_item, importantInfoContainer, false);
            ((TextView)infoView.findViewById(R.id.important_info_title)).setText(info.name);
            String temp = "";
            for(int i = 0; i < info.values.length; i++){
                String str = info.values[i];
                // Joins values with <br/> between them but not after the last; e.g. {"a","b"}
                // gives a<br/>b, and an empty array gives an empty string.
                temp += str + (i == info.values.length - 1 ? "" : "<br/>");
            }
            ((TextView)infoView.findViewById(R.id.important_info_content)).setText(Html.fromHtml(temp));
            importantInfoContainer.addView(infoView);
        }

        importantClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.important_close:
                dismiss();
                break;
        }
    }
}
