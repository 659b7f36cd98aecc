/*
 * Callback that the dialogs invoke with the adapter position of the tapped row.
 */
package com.valmetor.business.detail.order;

public interface OnItemSelectedListener {
    void onItemSelected(int position);
}
