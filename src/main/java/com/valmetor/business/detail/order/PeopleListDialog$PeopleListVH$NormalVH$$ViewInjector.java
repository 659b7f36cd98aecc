/*
 * Finds the radio button and the three text views of one person row and stores them in a NormalVH,
 * and clears them again. The PeopleListVH constructor runs the injection, so the fields are set
 * before NormalVH's own constructor body uses radioButton.
 */
package com.valmetor.business.detail.order;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.valmetor.support.widget.compundbutton.RadioButton;

public class PeopleListDialog$PeopleListVH$NormalVH$$ViewInjector {
  public static void inject(Finder finder, final PeopleListDialog.PeopleListVH.NormalVH target, Object source) {
    target.radioButton = ((RadioButton) finder.findRequiredView(source, 2131690013, "field 'peopleRadioButton'"));
    target.titleView = ((TextView) finder.findRequiredView(source, 2131690014, "field 'peopleTitle'"));
    target.mobileView = ((TextView) finder.findRequiredView(source, 2131690015, "field 'peopleMobile'"));
    target.emailView = ((TextView) finder.findRequiredView(source, 2131690016, "field 'peopleEmail'"));
  }

  public static void reset(PeopleListDialog.PeopleListVH.NormalVH target) {
    target.radioButton = null;
    target.titleView = null;
    target.mobileView = null;
    target.emailView = null;
  }
}
