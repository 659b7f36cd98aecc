/*
 * Binds the five view fields of a QuickLoginFragment by looking each one up by id in the given
 * source through ButterKnife's Finder, and clears them again. inject must run after the layout
 * exists, because every lookup is required and fails, quoting its description, when the view is
 * absent.
 */
package com.valmetor.business.user.login;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class QuickLoginFragment$$ViewInjector {
  public static void inject(Finder finder, final com.valmetor.business.user.login.QuickLoginFragment target, Object source) {
    target.accountName = (EditText) finder.findRequiredView(source, 2131689831, "field 'quickLoginAccountName'");
    target.sendAuthCodeButton = (Button) finder.findRequiredView(source, 2131689832, "field 'quickLoginSentAuthcode'");
    target.authCodeInput = (EditText) finder.findRequiredView(source, 2131689833, "field 'quickLoginAuthcode'");
    target.loginButton = (Button) finder.findRequiredView(source, 2131689834, "field 'quickLoginLogin'");
    target.protocolText = (TextView) finder.findRequiredView(source, 2131689835, "field 'quickLoginProtocol'");
  }

  /**
   * Nulls every field that inject set, so the fragment stops holding its views.
   */
  public static void reset(com.valmetor.business.user.login.QuickLoginFragment target) {
    target.accountName = null;
    target.sendAuthCodeButton = null;
    target.authCodeInput = null;
    target.loginButton = null;
    target.protocolText = null;
  }
}
