/*
 * Binds the three view fields of FloatingTextInput from a source by id and clears them again in
 * reset; findRequiredView fails with the quoted description when a view is missing.
 */
package com.valmetor.support.widget;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

public class FloatingTextInput$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, FloatingTextInput input, Object source)
  {
    input.editText = ((EditText)finder.findRequiredView(source, 2131689793, "field 'floatingTextInputEdittext'"));
    input.hintView = ((TextView)finder.findRequiredView(source, 2131689794, "field 'floatingTextInputHint'"));
    input.errorMessageView = ((TextView)finder.findRequiredView(source, 2131689795, "field 'floatingTextInputErrorMsg'"));
  }
  
  public static void reset(FloatingTextInput input)
  {
    input.editText = null;
    input.hintView = null;
    input.errorMessageView = null;
  }
}
