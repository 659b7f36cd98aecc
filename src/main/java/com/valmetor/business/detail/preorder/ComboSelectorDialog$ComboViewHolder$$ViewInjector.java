/*
 * ButterKnife binder for one combo row. inject assigns the row's radio button and three text
 * views, found in the inflated item view, to the holder's fields; reset sets them back to null.
 */
package com.valmetor.business.detail.preorder;

import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ComboSelectorDialog$ComboViewHolder$$ViewInjector
{
  /**
   * Binds one row's radio button, title, description and price; each id must exist in the row
   * layout, or findRequiredView throws.
   */
  public static void inject(ButterKnife.Finder finder, final ComboSelectorDialog$ComboViewHolder target, Object source)
  {
    // The holder's constructor calls inject before it touches radioButton, so a failed lookup
    // stops the holder from being created.
    target.radioButton = ((RadioButton)finder.findRequiredView(source, 2131689675, "field 'comboItemRadiobutton'"));
    target.title = ((TextView)finder.findRequiredView(source, 2131689676, "field 'comboItemTitle'"));
    target.description = ((TextView)finder.findRequiredView(source, 2131689677, "field 'comboItemDescription'"));
    target.price = ((TextView)finder.findRequiredView(source, 2131689678, "field 'comboItemPrice'"));
  }

  /**
   * Nulls the row bindings so the holder drops its view references.
   */
  public static void reset(ComboSelectorDialog$ComboViewHolder target)
  {
    target.radioButton = null;
    target.title = null;
    target.description = null;
    target.price = null;
  }
}
