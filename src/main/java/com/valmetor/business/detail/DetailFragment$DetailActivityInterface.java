/*
 * Contract the host activity of DetailFragment must implement: it supplies the product number and
 * receives the list, the loaded title and header data, and scroll and pull offsets.
 */
package com.valmetor.business.detail;

import android.support.v7.widget.RecyclerView;

public interface DetailFragment$DetailActivityInterface {
    public void bindRecycler(RecyclerView recycler);

    public void setTitle(String title);

    public void updateHeader(boolean isFavorite, String headImageUrl);

    public String getProductNo();

    public void onDetailReady();

    public void onListScrolled(int dx, int dy, int offset);

    public void onHeaderOffset(int offset);
}
