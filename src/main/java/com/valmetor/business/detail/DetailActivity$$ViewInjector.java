/*
 * Binds DetailActivity's eleven view fields to views looked up by id in a source object, and
 * clears them again. inject fills the fields and reset nulls them. DetailActivity only reads its
 * fields after inject has run.
 */
package com.valmetor.business.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

// Generated code from Butter Knife. Do not modify!
public class DetailActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView with a description naming the field, and the result
   * is cast to that field's declared type. A view of another type at that id would throw
   * ClassCastException. detailActionBar is looked up between the favourite button and the title,
   * out of field order, which does not matter because each assignment is independent.
   */
  public static void inject(Finder finder, final com.valmetor.business.detail.DetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689620, "field 'detailBgImg'");
    target.detailBgImg = (ImageView) view;
    view = finder.findRequiredView(source, 2131689621, "field 'container'");
    target.container = (FrameLayout) view;
    view = finder.findRequiredView(source, 2131689623, "field 'backButton'");
    target.backButton = (ImageView) view;
    view = finder.findRequiredView(source, 2131689624, "field 'detailShare'");
    target.detailShare = (ImageView) view;
    view = finder.findRequiredView(source, 2131689625, "field 'detailFavorite'");
    target.detailFavorite = (ImageView) view;
    view = finder.findRequiredView(source, 2131689622, "field 'detailActionBar'");
    target.detailActionBar = (RelativeLayout) view;
    view = finder.findRequiredView(source, 2131689626, "field 'detailTitle'");
    target.detailTitle = (TextView) view;
    view = finder.findRequiredView(source, 2131689627, "field 'detailBottomActionbar'");
    target.detailBottomActionbar = (LinearLayout) view;
    view = finder.findRequiredView(source, 2131689628, "field 'detailContactService'");
    target.detailContactService = (TextView) view;
    view = finder.findRequiredView(source, 2131689629, "field 'detailOrderImmediately'");
    target.detailOrderImmediately = (TextView) view;
    view = finder.findRequiredView(source, 2131689619, "field 'detailBgImgContainer'");
    target.detailBgImgContainer = (FrameLayout) view;
  }

  /**
   * Nulls every field that inject set, so the activity keeps no view references after reset; it
   * must list the same fields as inject.
   */
  public static void reset(com.valmetor.business.detail.DetailActivity target) {
    target.detailBgImg = null;
    target.container = null;
    target.backButton = null;
    target.detailShare = null;
    target.detailFavorite = null;
    target.detailActionBar = null;
    target.detailTitle = null;
    target.detailBottomActionbar = null;
    target.detailContactService = null;
    target.detailOrderImmediately = null;
    target.detailBgImgContainer = null;
  }
}
