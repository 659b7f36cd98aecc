/*
 * Binds RetrieveStep3's two password inputs and its submit button to views found by id, and reset
 * nulls them again. The quoted names passed to findRequiredView appear only in its failure
 * message.
 */
package com.valmetor.business.user.login.retrievepassword;

import com.valmetor.R;

import android.support.design.widget.TextInputLayout;
import android.widget.Button;

import butterknife.ButterKnife.Finder;

public class RetrieveStep3$$ViewInjector {
    public static void inject(Finder finder, final RetrieveStep3 target, Object source) {

        // Each cast must match the view type in the layout, or the assignment throws.
        target.passwordInput = (TextInputLayout) finder.findRequiredView(source, R.id.register_password, "field \'registerPassword\'");

        target.passwordConfirmInput = (TextInputLayout) finder.findRequiredView(source, R.id.register_password_confirm, "field \'registerPasswordConfirm\'");

        target.submitButton = (Button) finder.findRequiredView(source, R.id.register_submit, "field \'registerSubmit\'");

    }

    public static void reset(RetrieveStep3 target) {

        target.passwordInput = null;

        target.passwordConfirmInput = null;

        target.submitButton = null;

    }
}
