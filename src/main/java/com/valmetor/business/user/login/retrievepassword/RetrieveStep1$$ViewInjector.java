/*
 * Binds RetrieveStep1's account input, next button and container view to the views with matching
 * ids in the source, and reset sets the same three fields back to null.
 */
package com.valmetor.business.user.login.retrievepassword;

import com.valmetor.R;

import android.support.design.widget.TextInputLayout;
import android.widget.Button;

import butterknife.ButterKnife.Finder;

public class RetrieveStep1$$ViewInjector {
  public static void inject(Finder finder, final RetrieveStep1 target, Object source) {
    target.accountInput = (TextInputLayout) finder.findRequiredView(source, R.id.retrieve_phone_email, "field 'retrievePhoneEmail'");
    target.nextButton = (Button) finder.findRequiredView(source, R.id.next_step, "field 'nextStep'");
    target.container = finder.findRequiredView(source, R.id.retrieve_container, "field 'container'");
  }

  public static void reset(RetrieveStep1 target) {
    target.accountInput = null;
    target.nextButton = null;
    target.container = null;
  }
}
