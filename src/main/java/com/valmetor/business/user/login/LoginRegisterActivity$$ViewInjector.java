/*
 * Binds LoginRegisterActivity's title-bar views: inject finds the back, menu and title views by id
 * through the Finder and assigns them, and reset clears all three to null.
 */
package com.valmetor.business.user.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.valmetor.R;

public class LoginRegisterActivity$$ViewInjector {
  public static void inject(Finder finder, final LoginRegisterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'backButton'");
    target.backButton = (ImageView) view;
    view = finder.findRequiredView(source, R.id.menu, "field 'menu'");
    target.menuView = (TextView) view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.titleView = (TextView) view;
  }

  public static void reset(LoginRegisterActivity target) {
    target.backButton = null;
    target.menuView = null;
    target.titleView = null;
  }
}
