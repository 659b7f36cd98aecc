/*
 * Binds RetrieveStep2's four view fields by looking up each id in the given source and casting it
 * to the field's type. findRequiredView fails when an id is missing and puts the quoted field name
 * in its message.
 */
package com.valmetor.business.user.login.retrievepassword;

import com.valmetor.R;

import android.support.design.widget.TextInputLayout;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class RetrieveStep2$$ViewInjector {
    public static void inject(Finder finder, final RetrieveStep2 target, Object source) {

        target.registerAuthCodeSent = (TextView) finder.findRequiredView(source, R.id.register_auth_code_sent, "field \'registerAuthCodeSent\'");

        target.registerAuthCode = (TextInputLayout) finder.findRequiredView(source, R.id.register_auth_code, "field \'registerAuthCode\'");

        target.registerSubmitAuthcode = (Button) finder.findRequiredView(source, R.id.register_submit_authcode, "field \'registerSubmitAuthcode\'");

        target.registerCannotReceiveAuthcode = (TextView) finder.findRequiredView(source, R.id.register_cannot_receive_authcode, "field \'registerCannotReceiveAuthcode\'");

    }

    /**
     * Nulls the same four fields that inject sets, so the fragment keeps no references to views
     * that are gone.
     */
    public static void reset(RetrieveStep2 target) {

        target.registerAuthCodeSent = null;

        target.registerAuthCode = null;

        target.registerSubmitAuthcode = null;

        target.registerCannotReceiveAuthcode = null;

    }
}
