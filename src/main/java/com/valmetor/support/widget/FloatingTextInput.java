package com.valmetor.support.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FloatingTextInput extends RelativeLayout {

    EditText editText;
    TextView hintView;
    TextView errorMessageView;

    private android.view.View.OnFocusChangeListener focusListener;

    /**
     * The listener is kept in a field and handed to the edit text, whose focus changes it reports.
     */
    @Override
    public void setOnFocusChangeListener(android.view.View.OnFocusChangeListener l) {
        this.focusListener = l;
        editText.setOnFocusChangeListener(l);
    }

    /**
     * Switches between VISIBLE and INVISIBLE rather than GONE, so the message keeps its space and
     * the layout does not shift.
     */
    public void setError(boolean error) {
        if(error) {
            errorMessageView.setVisibility(View.VISIBLE);
        }
        else {
            errorMessageView.setVisibility(View.INVISIBLE);
        }
    }

    protected FloatingTextInput() {
        super(null);
    }
}
