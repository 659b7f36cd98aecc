/*
 * Binds the number and name text views of a RegisterStep by id from the given source and fails
 * when either is absent; reset clears both references.
 */
package com.valmetor.business.user.login.register;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class RegisterStep$$ViewInjector {
  public static void inject(Finder finder, final com.valmetor.business.user.login.register.RegisterStep target, Object source) {
    target.stepNumberView = (TextView) finder.findRequiredView(source, 2131690050, "field 'registerStepNumber'");
    target.stepNameView = (TextView) finder.findRequiredView(source, 2131690051, "field 'registerStepName'");
  }

  public static void reset(com.valmetor.business.user.login.register.RegisterStep target) {
    target.stepNumberView = null;
    target.stepNameView = null;
  }
}
