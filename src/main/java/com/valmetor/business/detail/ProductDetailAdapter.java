/*
 * RecyclerView adapter that shows one product as an ordered sequence of section rows, one row per
 * view type. The constructor prunes the full list of type ids against the product's data; after
 * that a position indexes visibleTypes to get its view type, inflateViewHolder builds the matching
 * holder, and every holder binds the same product object.
 */
package com.valmetor.business.detail;

import com.valmetor.R;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valmetor.business.detail.viewholder.DetailVhBasicInfo;
import com.valmetor.business.detail.viewholder.DetailVhOrder;
import com.valmetor.business.detail.viewholder.ProductDetailViewHolder;
import com.valmetor.business.detail.viewholder.ProductDetailViewHolder$DetailVhComment;
import com.valmetor.business.detail.viewholder.ProductDetailViewHolder$DetailVhDetail;
import com.valmetor.business.detail.viewholder.ProductDetailViewHolder$DetailVhHeader;
import com.valmetor.business.detail.viewholder.ProductDetailViewHolder$DetailVhImportantInfo;
import com.valmetor.business.detail.viewholder.ProductDetailViewHolder$DetailVhMap;

import java.util.ArrayList;

public class ProductDetailAdapter extends RecyclerView.Adapter<ProductDetailViewHolder> {
    /**
     * The type ids are boxed Integers, so visibleTypes.remove(TYPE_X) calls remove(Object) and
     * deletes by value; with an int it would remove by index.
     */
    static final Integer TYPE_HEADER = 0;
    static final Integer TYPE_BASIC_INFO = 1;
    static final Integer TYPE_COMMENT = 2;
    static final Integer TYPE_DETAIL = 3;
    static final Integer TYPE_MAP = 4;
    static final Integer TYPE_IMPORTANT_INFO = 5;
    static final Integer TYPE_BASIC_INFO_ALT = 6;
    static final Integer TYPE_ORDER = 7;

    private static final Integer initialCapacity = 8;
    /**
     * Starts at the full count and is replaced by the pruned size in filterTypes, which the
     * constructor calls.
     */
    int itemCount = initialCapacity;
    private ProductDetailPo product;

    /**
     * Row order is this insertion order; removing a type moves the later rows up one position.
     */
    private ArrayList<Integer> visibleTypes = new ArrayList<Integer>(initialCapacity) {{
        add(TYPE_HEADER);
        add(TYPE_BASIC_INFO);
        add(TYPE_COMMENT);
        add(TYPE_DETAIL);
        add(TYPE_MAP);
        add(TYPE_IMPORTANT_INFO);
        add(TYPE_BASIC_INFO_ALT);
        add(TYPE_ORDER);
    }};

    @Override
    public ProductDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ProductDetailViewHolder holder, int position) {
        bindProduct(holder, position);
    }

    public ProductDetailAdapter(ProductDetailPo po) {
        product = po;
        filterTypes();
    }

    private void filterTypes() {
        // Each optional section is dropped when its data is missing: no comment, no short
        // description and no image URL, no locations, or no important entries.
        if (product.comment == null) {
            visibleTypes.remove(TYPE_COMMENT);
        }
        // The detail row stays if either the short description or at least one image URL exists.
        if (TextUtils.isEmpty(product.shortDescription) && !product.hasImage()) {
            visibleTypes.remove(TYPE_DETAIL);
        }
        if (product.locationInfos == null || product.locationInfos.length <= 0) {
            visibleTypes.remove(TYPE_MAP);
        }
        if (product.important == null || product.important.length <= 0) {
            visibleTypes.remove(TYPE_IMPORTANT_INFO);
        }
        // These rows are always hidden.
        visibleTypes.remove(TYPE_BASIC_INFO_ALT);
        visibleTypes.remove(TYPE_MAP);
        // With every optional row present, 8 types minus basic-info-alt and map leaves 6 rows:
        // header, basic info, comment, detail, important info and order.
        itemCount = visibleTypes.size();
    }

    public ProductDetailViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType comes from getItemViewType, so only types left in visibleTypes reach here; ==
        // unboxes the Integer and compares by value.
        if (viewType == TYPE_HEADER) {
            return new ProductDetailViewHolder$DetailVhHeader(inflater.inflate(R.layout.item_detail_header, parent, false));
        } else if (viewType == TYPE_BASIC_INFO) {
            return new DetailVhBasicInfo(inflater.inflate(R.layout.item_detail_brief, parent, false));

        } else if (viewType == TYPE_COMMENT) {
            return new ProductDetailViewHolder$DetailVhComment(inflater.inflate(R.layout.item_detail_comment, parent, false));

        } else if (viewType == TYPE_DETAIL) {
            return new ProductDetailViewHolder$DetailVhDetail(inflater.inflate(R.layout.item_detail_detail, parent, false));

        } else if (viewType == TYPE_MAP) {
            return new ProductDetailViewHolder$DetailVhMap(inflater.inflate(R.layout.item_detail_map, parent, false));

        } else if (viewType == TYPE_IMPORTANT_INFO) {
            return new ProductDetailViewHolder$DetailVhImportantInfo(inflater.inflate(R.layout.item_detail_important, parent, false));

        } else if (viewType == TYPE_BASIC_INFO_ALT) {
            return new DetailVhBasicInfo(inflater.inflate(R.layout.item_detail_basic_info, parent, false));

        } else if(viewType == TYPE_ORDER){
            // The order holder also receives the product code when it is created.
            return new DetailVhOrder(inflater.inflate(R.layout.item_detail_order, parent, false), product.productCodeExt);
        }
        // An unknown type id yields null.
        return null;
    }

    public void bindProduct(ProductDetailViewHolder holder, int position) {
        // position is unused; every holder takes what it needs from the whole product.
        holder.bind(product);

    }

    @Override
    public int getItemViewType(int position) {
        // Positions map straight onto the pruned type list, so getItemCount must match its size.
        return visibleTypes.get(position);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }
}
