/*
 * Shows one favorite product and opens its detail screen when tapped. bind fills the title, image,
 * price, discount, rating and city from the item, then stores its product code. onClick passes
 * that code and the image view to DetailActivity under request code 256, the code on which
 * MineCollectionActivity reloads. Holders are reused, so the stored code is the one from the most
 * recent bind.
 */
package com.valmetor.business.user.collection;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valmetor.business.detail.DetailActivity;
import com.valmetor.business.search.filter.po.SearchResultListItem;
import com.valmetor.framework.cache.ImgLoader;

/**
 * 我的收藏列表-常规
 */
public class MineCollectionResultViewHolder$ProductViewHolderNormal extends MineCollectionResultViewHolder implements View.OnClickListener {

    public ImageView img;

    public TextView intro;

    public TextView price;

    public TextView discount;

    public RatingBar rating;

    public TextView ratingNumber;

    public TextView location;

    private Activity activity;

    private String productCode;

    public MineCollectionResultViewHolder$ProductViewHolderNormal(Activity activity, View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        DetailActivity.startWithTransitionForResult(activity, productCode, img, 256);
    }

    @Override
    public void bind(SearchResultListItem item) {
        intro.setText(item.title);
        ImgLoader.getImageLoader().displayImage(item.listPic, img);
        price.setText("￥" + item.salePrice);
        // A discount of zero or below hides the label. Otherwise it shows with one decimal, so 8.5
        // shows as "8.5折".
        if(item.getDiscount() <= 0){
            discount.setVisibility(View.GONE);
        }else {
            discount.setVisibility(View.VISIBLE);
            discount.setText(String.format("%.1f折", item.getDiscount()));
        }
        // With no comments, both the stars and the count are hidden, so an item with no reviews
        // shows no empty rating.
        if(item.commentNum <= 0){
            rating.setVisibility(View.GONE);
            ratingNumber.setVisibility(View.GONE);
        }else {
            rating.setVisibility(View.VISIBLE);
            ratingNumber.setVisibility(View.VISIBLE);
            rating.setRating(item.rating);
            ratingNumber.setText(item.commentNum + "");
        }
        location.setText(item.getCityName());

        productCode = item.productCodeExt;
    }
}
