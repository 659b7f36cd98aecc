/*
 * Binds the views of DistrictActivity's layout into the activity's package-visible fields and
 * clears them again. inject looks up each view by its resource id in source through the
 * ButterKnife Finder and casts it to the field's type. The text in each lookup names the field in
 * the error raised when a required view is missing. reset sets every field that inject filled back
 * to null, so the activity no longer holds the views.
 */
package com.valmetor.business.district;

import com.valmetor.R;

import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.valmetor.support.widget.viewpageindicator.UnderlinePageIndicator;

public class DistrictActivity$$ViewInjector {
  /**
   * Every lookup is required, so the layout must contain each id, all fifteen tab ids included, or
   * injection fails at the first one missing.
   */
  public static void inject(Finder finder, DistrictActivity target, Object source) {
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.backButton = (ImageView) finder.findRequiredView(source, R.id.ib_back, "field 'backButton'");
    target.districtName = (TextView) finder.findRequiredView(source, R.id.tv_district_name, "field 'districtName'");
    target.angleDown = (ImageView) finder.findRequiredView(source, R.id.iv_angle_down, "field 'angleDown'");
    target.searchButton = (ImageView) finder.findRequiredView(source, R.id.ib_search, "field 'searchButton'");
    target.calendarMode = (ImageView) finder.findRequiredView(source, R.id.ib_calendar, "field 'calendarMode'");
    target.viewPagerIndicator = (UnderlinePageIndicator) finder.findRequiredView(source, R.id.vpi_indicator, "field 'viewPagerIndicator'");
    target.mapMode = (ImageView) finder.findRequiredView(source, R.id.ib_map, "field 'mapMode'");
    target.districtHeader = (LinearLayout) finder.findRequiredView(source, R.id.ll_district_header, "field 'districtHeader'");
    target.fab = (ImageButton) finder.findRequiredView(source, R.id.fab, "field 'fab'");
    // The order of the five lookups fixes the array index: title_1 is index 0 through title_5 at
    // index 4. setupPager depends on this order to give tab i the label for page i, and onClick to
    // send a tap on container i to page i.
    target.primaryTabs = Finder.arrayOf(
        (TextView) finder.findRequiredView(source, R.id.tv_vpi_title_1, "vpiPrimaries"), 
        (TextView) finder.findRequiredView(source, R.id.tv_vpi_title_2, "vpiPrimaries"), 
        (TextView) finder.findRequiredView(source, R.id.tv_vpi_title_3, "vpiPrimaries"), 
        (TextView) finder.findRequiredView(source, R.id.tv_vpi_title_4, "vpiPrimaries"), 
        (TextView) finder.findRequiredView(source, R.id.tv_vpi_title_5, "vpiPrimaries"));
    target.secondaryTabs = Finder.arrayOf(
        (TextView) finder.findRequiredView(source, R.id.tv_vpi_sub_title_1, "vpiSecondaries"), 
        (TextView) finder.findRequiredView(source, R.id.tv_vpi_sub_title_2, "vpiSecondaries"), 
        (TextView) finder.findRequiredView(source, R.id.tv_vpi_sub_title_3, "vpiSecondaries"), 
        (TextView) finder.findRequiredView(source, R.id.tv_vpi_sub_title_4, "vpiSecondaries"), 
        (TextView) finder.findRequiredView(source, R.id.tv_vpi_sub_title_5, "vpiSecondaries"));
    // These containers are kept as plain View objects because the activity only sets their
    // visibility and their click listener.
    target.tabContainers = Finder.arrayOf(
        finder.findRequiredView(source, R.id.rl_vpi_title_1, "vpiTitleContainers"), 
        finder.findRequiredView(source, R.id.rl_vpi_title_2, "vpiTitleContainers"), 
        finder.findRequiredView(source, R.id.rl_vpi_title_3, "vpiTitleContainers"), 
        finder.findRequiredView(source, R.id.rl_vpi_title_4, "vpiTitleContainers"), 
        finder.findRequiredView(source, R.id.rl_vpi_title_5, "vpiTitleContainers"));
  }

  /**
   * Sets all thirteen fields that inject fills to null, the three tab arrays included.
   */
  public static void reset(DistrictActivity target) {
    target.viewPager = null;
    target.backButton = null;
    target.districtName = null;
    target.angleDown = null;
    target.searchButton = null;
    target.calendarMode = null;
    target.viewPagerIndicator = null;
    target.mapMode = null;
    target.districtHeader = null;
    target.fab = null;
    target.primaryTabs = null;
    target.secondaryTabs = null;
    target.tabContainers = null;
  }
}
