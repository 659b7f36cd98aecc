/*
 * Callback that receives the tapped combo's row index.
 */
package com.valmetor.business.detail.preorder;

/**
 * Told which combo was tapped, just before the dialog dismisses itself.
 */
public abstract interface ComboSelectorDialog$OnComboSelectListener
{
  public abstract void onComboSelected(int index);
}
