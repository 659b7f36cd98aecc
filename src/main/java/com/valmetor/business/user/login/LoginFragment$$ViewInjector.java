/*
 * Binds LoginFragment's five views. inject finds each required view by layout id through the
 * Finder, casts it to the field's type and assigns it. reset clears every field to null. inject
 * has to run on the inflated layout before LoginFragment uses these fields.
 */
package com.valmetor.business.user.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.valmetor.R;

public class LoginFragment$$ViewInjector {
  public static void inject(Finder finder, final LoginFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_username, "field 'loginUsername'");
    target.usernameInput = (EditText) view;
    view = finder.findRequiredView(source, R.id.login_password, "field 'loginPassword'");
    target.passwordInput = (EditText) view;
    view = finder.findRequiredView(source, R.id.login_login, "field 'loginLogin'");
    target.loginButton = (Button) view;
    view = finder.findRequiredView(source, R.id.login_register, "field 'loginRegister'");
    // Register and quick-login are plain TextViews that LoginFragment makes clickable.
    target.registerView = (TextView) view;
    view = finder.findRequiredView(source, R.id.login_mobile_quick_login, "field 'loginMobileQuickLogin'");
    target.quickLoginView = (TextView) view;
  }

  public static void reset(LoginFragment target) {
    target.usernameInput = null;
    target.passwordInput = null;
    target.loginButton = null;
    target.registerView = null;
    target.quickLoginView = null;
  }
}
