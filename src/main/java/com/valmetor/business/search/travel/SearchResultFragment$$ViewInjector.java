/*
 * Binds SearchResultFragment's result count text and result list to their views by id, and reset
 * sets both back to null; findRequiredView throws if either view is missing.
 */
package com.valmetor.business.search.travel;

import com.valmetor.R;

import butterknife.ButterKnife.Finder;

public class SearchResultFragment$$ViewInjector {
  public static void inject(Finder finder, SearchResultFragment target, Object source) {
    target.countView = (android.widget.TextView) finder.findRequiredView(source, R.id.search_result_count, "field 'searchResultCount'");
    target.resultList = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.search_result_list, "field 'searchResultList'");
  }

  public static void reset(SearchResultFragment target) {
    target.countView = null;
    target.resultList = null;
  }
}
