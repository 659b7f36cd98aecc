/*
 * Three RecyclerView row holders share one base type, so an adapter can return any of them from a
 * single onCreateViewHolder. The header and footer only inflate fixed layouts and bind nothing.
 * The normal row wraps a search-results row holder and reuses its itemView, so its look and its
 * binding come from that holder.
 */
package com.valmetor.business.district;

import com.valmetor.R;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valmetor.business.search.travel.SearchResultViewHolder;

/**
 * Rows of a district product list: the header spacer (under the activity's header), products and
 * the loading footer.
 */
public abstract class ProductViewHolder extends RecyclerView.ViewHolder {

    public ProductViewHolder(View itemView) {
        super(itemView);
    }

    public static class VhHeader extends ProductViewHolder {
        public VhHeader(LayoutInflater inflater, ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the row view itself; the parent is
            // passed only so the layout params resolve against it.
            super(inflater.inflate(R.layout.district_product_list_header, parent, false));
        }
    }

    public static class VhFooter extends ProductViewHolder {
        public VhFooter(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(R.layout.list_item_loading, parent, false));
        }

        /**
         * The footer is only there while more pages remain, and its layout says it is loading.
         */
        public void bindFooter() {
        }
    }

    /**
     * A product row as in the search results; a tap opens the product.
     */
    public static class VhNormal extends ProductViewHolder {
        private final SearchResultViewHolder.ProductViewHolderNormal row;

        public VhNormal(Activity activity, LayoutInflater inflater, ViewGroup parent) {
            // Builds the search row first, so the private constructor can hand that row's itemView
            // to super, which must be the first statement.
            this(new SearchResultViewHolder.ProductViewHolderNormal(activity, inflater, parent));
        }

        private VhNormal(SearchResultViewHolder.ProductViewHolderNormal row) {
            super(row.itemView);
            // The wrapped holder is kept only to forward bind; it and this holder share the same
            // itemView.
            this.row = row;
        }

        public void bind(DistrictProductsPo.ProductPo product) {
            row.bind(product);
        }
    }
}
