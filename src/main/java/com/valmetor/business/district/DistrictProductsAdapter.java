/*
 * Feeds a RecyclerView with a header row, one row for each product and, when hasFooter is set, a
 * footer row. View type 1 is the header, 3 is the footer and 2 is a product. Each type has its own
 * ProductViewHolder subclass. The first time a product row is attached, the adapter asks its
 * fragment to restore the scroll position.
 */
package com.valmetor.business.district;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

public class DistrictProductsAdapter extends RecyclerView.Adapter<ProductViewHolder> {
    private Activity activity;
    private ArrayList<DistrictProductsPo.ProductPo> products;
    private boolean hasFooter;
    DistrictProductsFragment fragment;
    private boolean fragmentNotified;

    public DistrictProductsAdapter(Activity activity,
            ArrayList<DistrictProductsPo.ProductPo> products) {
        this.activity = activity;
        this.products = products;
    }

    public void setHasFooter(boolean hasFooter){
        this.hasFooter = hasFooter;
    }

    /**
     * Appends to the list passed to the constructor and redraws every row.
     */
    public void addProducts(ArrayList<DistrictProductsPo.ProductPo> products){
        this.products.addAll(products);
        notifyDataSetChanged();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        ProductViewHolder holder = null;
        switch (viewType) {
            case 1:
                holder = new ProductViewHolder.VhHeader(inflater, viewGroup);
                break;
            case 3:
                holder = new ProductViewHolder.VhFooter(inflater, viewGroup);
                break;
            default:
                holder = new ProductViewHolder.VhNormal(activity, inflater, viewGroup);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder productViewHolder, int position) {
        switch (productViewHolder.getItemViewType()){
            case 1:break;
            case 3:
                ((ProductViewHolder.VhFooter)productViewHolder).bindFooter();
                break;
            default:
                ((ProductViewHolder.VhNormal)productViewHolder)
                        .bind(products.get(position - 1));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // For example, 10 products with a footer give 12 rows: the header, positions 1 to 10 and
        // the footer at 11.
        return products.size() + (hasFooter ? 2 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            return 1;
        }else if (hasFooter && (position == getItemCount() - 1)) {
            return 3;
        } else {
            return 2;
        }
    }

    public void setFragment(DistrictProductsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewAttachedToWindow(ProductViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // This runs at most once for each adapter, and only after setFragment. Header and footer
        // rows do not trigger it.
        if (fragmentNotified || fragment == null)
            return;
        if (holder instanceof ProductViewHolder.VhNormal) {
            fragment.restoreScrollPosition();
            fragmentNotified = true;
        }
    }
}
