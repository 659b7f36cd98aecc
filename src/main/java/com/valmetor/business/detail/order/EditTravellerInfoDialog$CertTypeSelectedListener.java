/*
 * Selection listener for the certificate-type spinner of EditTravellerInfoDialog; it keeps a
 * reference to the dialog, but neither callback uses it.
 */
package com.valmetor.business.detail.order;

import android.view.View;
import android.widget.AdapterView;

class EditTravellerInfoDialog$CertTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    final EditTravellerInfoDialog dialog;

    EditTravellerInfoDialog$CertTypeSelectedListener(EditTravellerInfoDialog editTravellerInfoDialog) {
        dialog = editTravellerInfoDialog;
    }

    /**
     * No action: the certificate spinner holds a single entry, so certType never changes here.
     */
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
    }

    /**
     * Clearing the selection changes nothing either, so the dialog keeps its certificate type.
     */
    public void onNothingSelected(AdapterView parent) {
    }
}
