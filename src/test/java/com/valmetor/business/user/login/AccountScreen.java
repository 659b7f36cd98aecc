/*
 * Wraps a login, register or retrieve activity and looks its views up by id on every call, holding
 * no state but the activity. submit clicks and then waits for the latest dialog to close, since a
 * request shows a loading dialog until its reply arrives. dialogMessage reads that dialog's
 * message.
 */
package com.valmetor.business.user.login;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valmetor.R;
import com.valmetor.TestSupport;
import com.valmetor.support.widget.CommonDialog;

import org.robolectric.shadows.ShadowDialog;

/**
 * The login screen's pages as the tests use them: type into a field, read a text, click, and
 * wait for the reply to a request (its loading dialog closes).
 */
public final class AccountScreen {

    private final Activity activity;

    public AccountScreen(Activity activity) {
        this.activity = activity;
    }

    public EditText field(int id) {
        View view = activity.findViewById(id);
        // An id may name a TextInputLayout or an EditText directly; any other view type throws
        // ClassCastException.
        return view instanceof TextInputLayout ? ((TextInputLayout) view).getEditText() : (EditText) view;
    }

    public void type(int id, String text) {
        field(id).setText(text);
    }

    public String error(int id) {
        // String.valueOf turns a missing error into the text "null", so callers can compare
        // strings without a null check.
        return String.valueOf(field(id).getError());
    }

    public String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public void click(int id) {
        activity.findViewById(id).performClick();
    }

    public void submit(int id) {
        click(id);
        // Relies on the click having shown a dialog; if no dialog was ever shown, getLatestDialog
        // returns null and the wait fails with NullPointerException.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The page of the register or retrieve pager. */
    public int page() {
        return ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem();
    }

    /** The text of the loading dialog shown last. */
    public static String dialogMessage() {
        // The latest dialog must be a CommonDialog, or the cast throws.
        return ((CommonDialog) ShadowDialog.getLatestDialog()).messageView.getText().toString();
    }
}
