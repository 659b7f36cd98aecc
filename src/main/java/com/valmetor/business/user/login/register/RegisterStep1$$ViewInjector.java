/*
 * Binds the five view fields of a RegisterStep1 by id from the given source: the account input
 * layout, the request button, the agreement text, the switch-type text and the agreement checkbox.
 * Each lookup is required and fails, quoting its description, when the view is absent. reset nulls
 * them all.
 */
package com.valmetor.business.user.login.register;

import android.support.design.widget.TextInputLayout;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.rey.material.widget.CheckBox;

public class RegisterStep1$$ViewInjector {
  /**
   * Views are looked up in source, so the step's layout must be inflated before inject runs.
   */
  public static void inject(Finder finder, final com.valmetor.business.user.login.register.RegisterStep1 target, Object source) {
    target.phoneEmailLayout = (TextInputLayout) finder.findRequiredView(source, 2131689839, "field 'registerPhoneEmail'");
    target.getAuthCodeButton = (Button) finder.findRequiredView(source, 2131689840, "field 'registerGetAuthCode'");
    target.protocolText = (TextView) finder.findRequiredView(source, 2131689843, "field 'registerProtocol'");
    target.switchTypeText = (TextView) finder.findRequiredView(source, 2131689844, "field 'registerRegisterEmail'");
    target.readProtocolCheckBox = (CheckBox) finder.findRequiredView(source, 2131689842, "field 'registerReadProtocol'");
  }

  public static void reset(com.valmetor.business.user.login.register.RegisterStep1 target) {
    target.phoneEmailLayout = null;
    target.getAuthCodeButton = null;
    target.protocolText = null;
    target.switchTypeText = null;
    target.readProtocolCheckBox = null;
  }
}
