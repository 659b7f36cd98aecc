/*
 * Base class for the registration pages. It holds the shared RegisterFragment and declares the two
 * callbacks each page implements for account and account-type changes.
 */
package com.valmetor.business.user.login.register;

import com.valmetor.framework.http.ModalDataFetcherFragment;

public abstract class RegisterStepFragment extends ModalDataFetcherFragment {
    public RegisterFragment registerFragment;
    public abstract void onAccountTypeChanged();
    public abstract void onAccountChanged();
}
