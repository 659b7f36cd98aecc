/*
 * Binds the order detail fragment's header and container views. inject looks up each required view
 * by its layout id in the given source and casts it into the matching field of the target. reset
 * sets the same nine fields back to null. findRequiredView gets a field description that it
 * reports when a view is missing, and reset is the counterpart to call once the views are no
 * longer needed.
 */
package com.valmetor.business.orders.detail;

import com.valmetor.R;

import butterknife.ButterKnife.Finder;

public class OrderDetailBaseFragment$$ViewInjector {
  /**
   * The source is searched through the finder, so the same method serves whatever container kind
   * the finder handles. Each cast must match the widget type declared in the layout, or a
   * ClassCastException is thrown.
   */
  public static void inject(Finder finder, final com.valmetor.business.orders.detail.OrderDetailBaseFragment target, Object source) {
    target.stateIcon = (android.widget.ImageView) finder.findRequiredView(source, R.id.order_detail_state_icon, "field 'orderDetailStateIcon'");
    target.stateText = (android.widget.TextView) finder.findRequiredView(source, R.id.order_detail_state_text, "field 'orderDetailStateText'");
    target.stateMessage = (android.widget.TextView) finder.findRequiredView(source, R.id.order_detail_state_message, "field 'orderDetailStateMessage'");
    target.stateButton = (android.widget.TextView) finder.findRequiredView(source, R.id.order_detail_state_btn, "field 'orderDetailStateBtn'");
    target.travelMessageTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.order_detail_travel_message_title, "field 'orderDetailTravelMessageTitle'");
    target.travelMessageDate = (android.widget.TextView) finder.findRequiredView(source, R.id.order_detail_travel_message_date, "field 'orderDetailTravelMessageDate'");
    target.travelPackageText = (android.widget.TextView) finder.findRequiredView(source, R.id.order_detail_travel_package_text, "field 'orderDetailTravelPackageText'");
    target.travelPeople = (android.widget.TextView) finder.findRequiredView(source, R.id.order_detail_travel_people, "field 'orderDetailTravelPeople'");
    target.detailContainer = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.order_detail_list_info_container, "field 'orderDetailListInfoContainer'");
  }

  /**
   * Clears exactly the fields that inject sets, in the same order, so the two lists must be kept
   * in step whenever a view is added or removed.
   */
  public static void reset(com.valmetor.business.orders.detail.OrderDetailBaseFragment target) {
    target.stateIcon = null;
    target.stateText = null;
    target.stateMessage = null;
    target.stateButton = null;
    target.travelMessageTitle = null;
    target.travelMessageDate = null;
    target.travelPackageText = null;
    target.travelPeople = null;
    target.detailContainer = null;
  }
}
