/*
 * Holds a fixed array of items and asks a subclass for one view per position; a null array counts
 * as empty, so no views are made.
 */
package com.valmetor.support.widget.flowlayout;

import android.view.View;

/**
 * Gives TagFlowLayout one view per item.
 */
public abstract class TagAdapter<T> {
    private final T[] data;

    public TagAdapter(T[] data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.length;
    }

    public T getItem(int position) {
        return data[position];
    }

    public abstract View getView(TagFlowLayout parent, int position, T t);
}
