/*
 * Wires the four contact-form views of a DoOrderFragment$ContactVH from a source object through
 * ButterKnife's Finder, and reset sets the same four fields back to null. The holder's base
 * constructor runs inject, so these fields are set before the holder's own constructor body uses
 * selectContactButton.
 */
package com.valmetor.business.detail.order;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.valmetor.support.widget.EditTextEx;

public class DoOrderFragment$ContactVH$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, DoOrderFragment$ContactVH target, Object source) {
    target.selectContactButton = (ImageView) finder.findRequiredView(source, 2131689783, "field 'doorderSelectContact'");
    target.contactNameInput = (EditTextEx) finder.findRequiredView(source, 2131689784, "field 'doorderContactNameInput'");
    target.contactMobileInput = (EditTextEx) finder.findRequiredView(source, 2131689785, "field 'doorderContactMobileInput'");
    target.contactEmailInput = (EditTextEx) finder.findRequiredView(source, 2131689786, "field 'doorderContactEmailInput'");
  }

  public static void reset(DoOrderFragment$ContactVH target) {
    target.selectContactButton = null;
    target.contactNameInput = null;
    target.contactMobileInput = null;
    target.contactEmailInput = null;
  }
}
