package com.valmetor.business.detail.order;

/**
 * Told which combo was tapped, just before the dialog dismisses itself.
 */
public abstract interface TravellerSelectorDialog$OnComboSelectListener
{
  public abstract void onComboSelected(int index);
}
