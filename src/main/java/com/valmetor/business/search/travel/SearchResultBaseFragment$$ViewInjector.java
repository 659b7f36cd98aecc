/*
 * Binds the back button, header text and filter button of SearchResultBaseFragment to the views
 * with those ids found from source, and reset sets the three fields back to null. findRequiredView
 * throws, naming the field, when a view is missing.
 */
package com.valmetor.business.search.travel;

import com.valmetor.R;

import butterknife.ButterKnife.Finder;

public class SearchResultBaseFragment$$ViewInjector {
  public static void inject(Finder finder, SearchResultBaseFragment target, Object source) {
    target.backButton = (android.widget.ImageView) finder.findRequiredView(source, R.id.search_back_btn, "field 'searchBackBtn'");
    target.headerEditText = (android.widget.TextView) finder.findRequiredView(source, R.id.search_header_edittext, "field 'searchHeaderEdittext'");
    target.filterButton = (android.widget.ImageButton) finder.findRequiredView(source, R.id.fab, "field 'fab'");
  }

  public static void reset(SearchResultBaseFragment target) {
    target.backButton = null;
    target.headerEditText = null;
    target.filterButton = null;
  }
}
