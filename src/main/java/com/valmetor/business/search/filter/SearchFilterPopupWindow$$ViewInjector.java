/*
 * Wires the views of SearchFilterPopupWindow from its inflated layout: six plain field lookups
 * plus two views that also get click listeners calling back into the window. reset nulls the
 * fields.
 */
package com.valmetor.business.search.filter;

import android.view.View;

import butterknife.ButterKnife;

public class SearchFilterPopupWindow$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valmetor.business.search.filter.SearchFilterPopupWindow target, Object source) {
    View view;
    // This view is stored in a field and also made clickable; a tap runs defaultFilter, which
    // clears all tag selections.
    view = finder.findRequiredView(source, 2131690025, "field 'searchFilterDefaultSettingTips' and method 'defaultFilter'");
    target.defaultSettingTips = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.defaultFilter();
        }
      });
    // A tap runs cancelFilter, which only dismisses the popup.
    view = finder.findRequiredView(source, 2131690026, "field 'searchFilterBtnCancelTips' and method 'cancelFilter'");
    target.cancelTips = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.cancelFilter();
        }
      });
    // Each cast must match the widget type in the layout, or a ClassCastException is thrown here.
    view = finder.findRequiredView(source, 2131690027, "field 'searchFilterSelectedValueText'");
    target.selectedValueText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, 2131690024, "field 'searchFilterTopContainer'");
    target.topContainer = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, 2131690030, "field 'searchFilterContent'");
    target.contentLayout = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, 2131690028, "field 'searchFilterContentScroll'");
    target.contentScroll = (android.widget.ScrollView) view;
    // Only the field is set here; its click handler is attached in initView.
    view = finder.findRequiredView(source, 2131690031, "field 'searchFilterBottomBtn'");
    target.bottomButton = (android.widget.TextView) view;
    view = finder.findRequiredView(source, 2131690029, "field 'searchFilterBottom'");
    target.bottomLayout = (android.widget.RelativeLayout) view;
  }

  /**
   * Click listeners set during inject remain on the views; only the window's references are
   * cleared.
   */
  public static void reset(com.valmetor.business.search.filter.SearchFilterPopupWindow target) {
    target.defaultSettingTips = null;
    target.cancelTips = null;
    target.selectedValueText = null;
    target.topContainer = null;
    target.contentLayout = null;
    target.contentScroll = null;
    target.bottomButton = null;
    target.bottomLayout = null;
  }
}
