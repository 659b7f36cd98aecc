/*
 * ButterKnife binder for MoreImportantInfoDialog: inject looks up the row container and the close
 * icon in the source by resource id and casts them into the dialog's fields, and reset nulls both
 * fields.
 */
package com.valmetor.business.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public class MoreImportantInfoDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valmetor.business.detail.MoreImportantInfoDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689867, "field 'importantInfoContainer'");
    target.importantInfoContainer = (LinearLayout) view;
    // findRequiredView fails with an error naming the quoted field when the id is missing, so a
    // layout that lacks either view is caught at inject time.
    view = finder.findRequiredView(source, 2131689868, "field 'importantClose'");
    target.importantClose = (ImageView) view;
  }

  public static void reset(com.valmetor.business.detail.MoreImportantInfoDialog target) {
    target.importantInfoContainer = null;
    target.importantClose = null;
  }
}
