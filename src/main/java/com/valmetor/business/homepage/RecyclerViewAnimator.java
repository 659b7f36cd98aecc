package com.valmetor.business.homepage;

import android.support.v7.widget.RecyclerView;

/**
 * Scroll listener the lists extend to load their next page.
 */
public class RecyclerViewAnimator extends RecyclerView.OnScrollListener {
}
