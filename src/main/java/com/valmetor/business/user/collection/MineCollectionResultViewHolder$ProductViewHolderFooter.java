/*
 * Holder for the footer row; it keeps the inherited bind, which does nothing.
 */
package com.valmetor.business.user.collection;

import android.view.View;

/**
 * 我的收藏见第列表-底部.
 */
public class MineCollectionResultViewHolder$ProductViewHolderFooter extends MineCollectionResultViewHolder {
    public MineCollectionResultViewHolder$ProductViewHolderFooter(View itemView) {
        super(itemView);
    }
}
