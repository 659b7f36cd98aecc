/*
 * Binds the seven views of a product row (image, intro, price, discount, rating bar, rating count
 * and location) into a ProductViewHolderNormal by id, and reset sets all seven back to null.
 * ButterKnife.inject in the SearchResultViewHolder constructor looks this up by the holder's
 * runtime class, so the fields are filled before the subclass constructor body runs;
 * findRequiredView throws if the inflated row lacks any of these ids.
 */
package com.valmetor.business.search.travel;

import com.valmetor.R;

import butterknife.ButterKnife.Finder;

public class SearchResultViewHolder$ProductViewHolderNormal$$ViewInjector {
  public static void inject(Finder finder, SearchResultViewHolder.ProductViewHolderNormal target, Object source) {
    target.image = (android.widget.ImageView) finder.findRequiredView(source, R.id.avatar_holder, "field 'img'");
    target.intro = (android.widget.TextView) finder.findRequiredView(source, R.id.card_text, "field 'intro'");
    target.price = (android.widget.TextView) finder.findRequiredView(source, R.id.card_price, "field 'price'");
    target.discount = (android.widget.TextView) finder.findRequiredView(source, R.id.card_discount, "field 'discount'");
    target.rating = (android.widget.RatingBar) finder.findRequiredView(source, R.id.card_product_rating, "field 'rating'");
    target.ratingNumber = (android.widget.TextView) finder.findRequiredView(source, R.id.card_rating_number, "field 'ratingNumber'");
    target.location = (android.widget.TextView) finder.findRequiredView(source, R.id.card_loation, "field 'loation'");
  }

  public static void reset(SearchResultViewHolder.ProductViewHolderNormal target) {
    target.image = null;
    target.intro = null;
    target.price = null;
    target.discount = null;
    target.rating = null;
    target.ratingNumber = null;
    target.location = null;
  }
}
