/*
 * Binds RegisterStep2's four view fields to the views with matching ids in the given source, and
 * reset sets those fields back to null. inject must run before RegisterStep2 touches the fields,
 * and reset leaves the fragment holding no views.
 */
package com.valmetor.business.user.login.register;

import com.valmetor.R;

import android.support.design.widget.TextInputLayout;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class RegisterStep2$$ViewInjector {
  public static void inject(Finder finder, final RegisterStep2 target, Object source) {
    // The last argument names the field for ButterKnife's error message when no view has that id.
    target.authCodeSentText = (TextView) finder.findRequiredView(source, R.id.register_auth_code_sent, "field 'registerAuthCodeSent'");
    target.authCodeInput = (TextInputLayout) finder.findRequiredView(source, R.id.register_auth_code, "field 'registerAuthCode'");
    target.submitAuthCodeButton = (Button) finder.findRequiredView(source, R.id.register_submit_authcode, "field 'registerSubmitAuthcode'");
    target.cannotReceiveButton = (TextView) finder.findRequiredView(source, R.id.register_cannot_receive_authcode, "field 'registerCannotReceiveAuthcode'");
  }

  public static void reset(RegisterStep2 target) {
    target.authCodeSentText = null;
    target.authCodeInput = null;
    target.submitAuthCodeButton = null;
    target.cannotReceiveButton = null;
  }
}
