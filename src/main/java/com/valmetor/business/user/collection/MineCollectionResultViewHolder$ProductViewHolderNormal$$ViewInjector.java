/*
 * Binds a product row holder's views to its fields and unbinds them. inject looks up each view in
 * source by resource id and casts it to the field's widget type, and reset nulls the same fields
 * so the holder stops referencing the row's views.
 */
package com.valmetor.business.user.collection;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MineCollectionResultViewHolder$ProductViewHolderNormal$$ViewInjector {
  /**
   * Looks up each row view by id and assigns it to the matching holder field.
   */
  public static void inject(ButterKnife.Finder finder, MineCollectionResultViewHolder$ProductViewHolderNormal target, Object source) {
    // Every lookup here is required and fails when the id is missing from source, so the row
    // layout must contain all seven views.
    target.img = (ImageView) finder.findRequiredView(source, 2131690038, "field 'img'");
    target.intro = (TextView) finder.findRequiredView(source, 2131690039, "field 'intro'");
    target.price = (TextView) finder.findRequiredView(source, 2131690040, "field 'price'");
    target.discount = (TextView) finder.findRequiredView(source, 2131690041, "field 'discount'");
    target.rating = (RatingBar) finder.findRequiredView(source, 2131689937, "field 'rating'");
    target.ratingNumber = (TextView) finder.findRequiredView(source, 2131689938, "field 'ratingNumber'");
    target.location = (TextView) finder.findRequiredView(source, 2131690042, "field 'loation'");
  }

  /**
   * Clears the view references held by the holder.
   */
  public static void reset(MineCollectionResultViewHolder$ProductViewHolderNormal target) {
    target.img = null;
    target.intro = null;
    target.price = null;
    target.discount = null;
    target.rating = null;
    target.ratingNumber = null;
    target.location = null;
  }
}
