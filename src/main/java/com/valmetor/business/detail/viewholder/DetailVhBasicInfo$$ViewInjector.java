/*
 * Copies view references from a layout into the fields of a DetailVhBasicInfo, and clears them
 * again. inject looks up each required view by id in the source, casts it to the field's type and
 * assigns it, gathering the six tag views into one array. reset nulls every field that inject set.
 */
package com.valmetor.business.detail.viewholder;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Binds the views of DetailVhBasicInfo for Butter Knife.
 */
public class DetailVhBasicInfo$$ViewInjector {
  /**
   * Each findRequiredView call throws, rather than returning null, when the id is absent from the
   * source, and the string names the field in that error. A view of the wrong class fails at the
   * cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final com.valmetor.business.detail.viewholder.DetailVhBasicInfo target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689693, "field 'detailDiscount'");
    target.detailDiscount = (TextView) view;
    view = finder.findRequiredView(source, 2131689694, "field 'detailTitle'");
    target.detailTitle = (TextView) view;
    view = finder.findRequiredView(source, 2131689695, "field 'detailPrice'");
    target.detailPrice = (TextView) view;
    view = finder.findRequiredView(source, 2131689696, "field 'detailPriceMarket'");
    target.detailPriceMarket = (TextView) view;
    view = finder.findRequiredView(source, 2131689697, "field 'detailRating'");
    target.detailRating = (RatingBar) view;
    view = finder.findRequiredView(source, 2131689698, "field 'detailRatingNumber'");
    target.detailRatingNumber = (TextView) view;
    view = finder.findRequiredView(source, 2131689708, "field 'detailOneSentenceIntro'");
    target.detailOneSentenceIntro = (TextView) view;
    view = finder.findRequiredView(source, 2131689709, "field 'detailTimeCost'");
    target.detailTimeCost = (TextView) view;
    view = finder.findRequiredView(source, 2131689699, "field 'detailTagRow1'");
    target.detailTagRow1 = view;
    view = finder.findRequiredView(source, 2131689703, "field 'detailTagRow2'");
    target.detailTagRow2 = view;
    view = finder.findRequiredView(source, 2131689707, "field 'detailTagsDivider'");
    target.detailTagsDivider = view;
    // Array order fixes which view is which tag slot: DetailVhBasicInfo.bind writes taglist[i]
    // into detailTags[i] and hides slots from the tag count onward, so reordering entries here
    // changes which view shows each tag.
    target.detailTags = ButterKnife.Finder.arrayOf(new TextView[]{(TextView) finder.findRequiredView(source, 2131689700, "detailTags"), (TextView) finder.findRequiredView(source, 2131689701, "detailTags"), (TextView) finder.findRequiredView(source, 2131689702, "detailTags"), (TextView) finder.findRequiredView(source, 2131689704, "detailTags"), (TextView) finder.findRequiredView(source, 2131689705, "detailTags"), (TextView) finder.findRequiredView(source, 2131689706, "detailTags")});
  }

  /**
   * After this call every bound field is null, so bind on the same target would throw until inject
   * runs again.
   */
  public static void reset(com.valmetor.business.detail.viewholder.DetailVhBasicInfo target) {
    target.detailDiscount = null;
    target.detailTitle = null;
    target.detailPrice = null;
    target.detailPriceMarket = null;
    target.detailRating = null;
    target.detailRatingNumber = null;
    target.detailOneSentenceIntro = null;
    target.detailTimeCost = null;
    target.detailTagRow1 = null;
    target.detailTagRow2 = null;
    target.detailTagsDivider = null;
    target.detailTags = null;
  }
}
