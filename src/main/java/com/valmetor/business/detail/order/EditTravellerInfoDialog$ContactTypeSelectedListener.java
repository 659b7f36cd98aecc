/*
 * Spinner listener for the contact type of EditTravellerInfoDialog. Each pick copies a key into
 * the class-wide fieldTable and a label into this dialog's contactLabel, both looked up by
 * position in contactTable.
 */
package com.valmetor.business.detail.order;

import android.view.View;
import android.widget.AdapterView;

class EditTravellerInfoDialog$ContactTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    final EditTravellerInfoDialog dialog;

    EditTravellerInfoDialog$ContactTypeSelectedListener(EditTravellerInfoDialog editTravellerInfoDialog) {
        dialog = editTravellerInfoDialog;
    }

    /**
     * The position indexes both rows of contactTable, so the adapter order must match. The key is
     * written to the static table shared by every dialog.
     */
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        // Row 0 of contactTable supplies the key and row 1 the label.
        EditTravellerInfoDialog.fieldTable[3][1] = EditTravellerInfoDialog.contactTable[0][position];
        dialog.contactLabel = EditTravellerInfoDialog.contactTable[1][position];
    }

    /**
     * An empty selection keeps the previous key and label.
     */
    public void onNothingSelected(AdapterView parent) {
    }
}
