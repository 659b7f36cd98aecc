/*
 * Callback for taps on city search rows; the tag of the view carries the bound item.
 */
package com.valmetor.business.search.city;

import android.view.View;

public interface SearchItemClickListener {

    public void onItemClick(View view);
}
