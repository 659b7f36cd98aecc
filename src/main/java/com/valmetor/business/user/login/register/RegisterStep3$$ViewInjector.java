/*
 * Binds RegisterStep3's two password inputs and its submit button to the views with matching ids
 * in the source, and reset sets the same three fields back to null. inject has to run before
 * RegisterStep3 uses them.
 */
package com.valmetor.business.user.login.register;

import com.valmetor.R;

import android.support.design.widget.TextInputLayout;
import android.widget.Button;

import butterknife.ButterKnife.Finder;

public class RegisterStep3$$ViewInjector {
  public static void inject(Finder finder, final RegisterStep3 target, Object source) {
    target.passwordInput = (TextInputLayout) finder.findRequiredView(source, R.id.register_password, "field 'registerPassword'");
    target.passwordConfirmInput = (TextInputLayout) finder.findRequiredView(source, R.id.register_password_confirm, "field 'registerPasswordConfirm'");
    target.submitButton = (Button) finder.findRequiredView(source, R.id.register_submit, "field 'registerSubmit'");
  }

  public static void reset(RegisterStep3 target) {
    target.passwordInput = null;
    target.passwordConfirmInput = null;
    target.submitButton = null;
  }
}
