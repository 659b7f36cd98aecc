/*
 * Defines the two row holders the adapter creates: a product row and a loading footer. The base
 * constructor injects views into whichever subclass is being built, and bind does nothing by
 * default, so the footer shows only its inflated layout. The product holder fills its views from a
 * SearchResultListItem on each bind and remembers the item's product code, so a tap opens the
 * detail screen for the most recently bound item with the image as the transition view.
 */
package com.valmetor.business.search.travel;

import com.valmetor.R;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valmetor.business.detail.DetailActivity;
import com.valmetor.business.search.filter.po.SearchResultListItem;
import com.valmetor.framework.cache.ImgLoader;

public abstract class SearchResultViewHolder extends RecyclerView.ViewHolder {
    public SearchResultViewHolder(final View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    /**
     * Empty so holders with no data, such as the footer, need no override.
     */
    public void bind(SearchResultListItem item) {
    }
    
    public static class ProductViewHolderNormal extends SearchResultViewHolder implements android.view.View.OnClickListener {
        private String productCode;
        private Activity activity;
        
        public ImageView image;
        public TextView intro;
        public TextView price;
        public TextView discount;
        public RatingBar rating;
        public TextView ratingNumber;
        public TextView location;

        
        public ProductViewHolderNormal(Activity activity, final LayoutInflater inflater, final ViewGroup parent) {
            // Inflated without attaching, since the RecyclerView adds the row itself.
            super(inflater.inflate(R.layout.item_product_listview, parent, false));
            itemView.setOnClickListener(this);
            this.activity = activity;
        }

        public void onClick(final View v) {
            DetailActivity.startWithTransition(activity, this.productCode, image);
        }

        @Override
        public void bind(SearchResultListItem item) {
            intro.setText(item.title);
            ImgLoader.getImageLoader().displayImage(item.listPic, image);
            price.setText("￥" + item.salePrice);
            // Zero or a negative discount hides the label; otherwise one decimal is kept, so 8.53
            // shows as 8.5 followed by the suffix.
            if (item.getDiscount() <= 0f) {
                discount.setVisibility(View.GONE);
            } else {
                discount.setVisibility(View.VISIBLE);
                discount.setText(String.format("%.1f折", item.getDiscount()));
            }
            // Visibility is set in both branches because holders are reused, and a row without
            // comments must not keep the rating of a previous item.
            if (item.commentNum <= 0) {
                rating.setVisibility(View.GONE);
                ratingNumber.setVisibility(View.GONE);
            } else {
                rating.setVisibility(View.VISIBLE);
                ratingNumber.setVisibility(View.VISIBLE);
                rating.setRating(item.rating);
                ratingNumber.setText(item.commentNum + "");
            }
            location.setText(item.getCityName());
            // Read by onClick to open the detail screen for the item now shown in this row.
            this.productCode = item.productCodeExt;
        }
        
    }
    
    public static class ProductViewHolderFooter extends SearchResultViewHolder {
        public ProductViewHolderFooter(final LayoutInflater inflater, final ViewGroup parent) {
            super(inflater.inflate(R.layout.list_item_loading, parent, false));
        }
    }
}
