/*
 * Binds the activity's header views (back button, title and action menu) by id and clears them in
 * reset. Each id must be present in the inflated layout, or findRequiredView fails.
 */
package com.valmetor.business.user.info;

import butterknife.ButterKnife.Finder;

import com.valmetor.R;

public class UserInfoActivity$$ViewInjector {
  public static void inject(Finder finder, final com.valmetor.business.user.info.UserInfoActivity target, Object source) {
    target.backButton = (android.widget.ImageView) finder.findRequiredView(source, R.id.userinfo_back_button, "field 'userinfoBackButton'");
    target.title = (android.widget.TextView) finder.findRequiredView(source, R.id.userinfo_title, "field 'userinfoTitle'");
    target.actionMenu = (android.widget.TextView) finder.findRequiredView(source, R.id.userinfo_action_menu, "field 'userinfoActionMenu'");
  }

  public static void reset(com.valmetor.business.user.info.UserInfoActivity target) {
    target.backButton = null;
    target.title = null;
    target.actionMenu = null;
  }
}
