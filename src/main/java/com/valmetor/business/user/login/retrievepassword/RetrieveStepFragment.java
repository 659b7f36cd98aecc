/*
 * Base for each password-retrieval step: a modal data-fetching fragment that holds its parent flow
 * and reacts to account changes.
 */
package com.valmetor.business.user.login.retrievepassword;

import com.valmetor.framework.http.ModalDataFetcherFragment;

public abstract class RetrieveStepFragment extends ModalDataFetcherFragment {

    protected RetrieveFragment parentFragment;

    protected abstract void onAccountTypeChanged();

    protected abstract void onAccountChanged();

}
