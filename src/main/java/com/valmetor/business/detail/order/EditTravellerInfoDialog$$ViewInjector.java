/*
 * Binds each view field of EditTravellerInfoDialog to its view in the inflated layout by resource
 * id, and clears those fields again. ButterKnife.inject in the dialog's onCreate leads to inject.
 * It must run before setupViews reads any of the fields, since none of them is set anywhere else
 * in the shown code. reset sets every field that inject assigned back to null. Both methods cover
 * the same twenty-one fields in the same order.
 */
package com.valmetor.business.detail.order;

import com.valmetor.R;

import android.support.design.widget.TextInputLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valmetor.support.widget.EditTextEx;
import com.valmetor.support.widget.compundbutton.RadioButton;

public class EditTravellerInfoDialog$$ViewInjector {
  /**
   * Each lookup calls findRequiredView on source and casts the result to the field's type. In
   * ButterKnife, findRequiredView fails with an error naming the given field text when the id is
   * absent. A layout change must therefore keep every id here and a view class that each cast
   * accepts.
   */
  public static void inject(ButterKnife.Finder finder, final com.valmetor.business.detail.order.EditTravellerInfoDialog target, Object source) {
    target.cancelButton = (TextView) finder.findRequiredView(source, R.id.editTravellerCancel, "field 'editTravellerCancel'");
    target.saveButton = (TextView) finder.findRequiredView(source, R.id.editTravellerSave, "field 'editTravellerSave'");
    target.titleView = (TextView) finder.findRequiredView(source, R.id.editTravellerTitle, "field 'editTravellerTitle'");
    target.leaderView = (TextView) finder.findRequiredView(source, R.id.editTravellerIsLeader, "field 'editTravellerIsLeader'");
    target.maleRadio = (RadioButton) finder.findRequiredView(source, R.id.editTravellerSexMale, "field 'editTravellerSexMale'");
    target.femaleRadio = (RadioButton) finder.findRequiredView(source, R.id.editTravellerSexFeMale, "field 'editTravellerSexFeMale'");
    target.certSpinner = (Spinner) finder.findRequiredView(source, R.id.editTravellerIdentifierSpinner, "field 'editTravellerIdentifierSpinner'");
    target.certNumberInput = (EditTextEx) finder.findRequiredView(source, R.id.editTravellerIdentifierNumber, "field 'editTravellerIdentifierNumber'");
    target.certDateView = (TextView) finder.findRequiredView(source, R.id.editTravellerIdentifierDate, "field 'editTravellerIdentifierDate'");
    target.contactSpinner = (Spinner) finder.findRequiredView(source, R.id.editTravellerContactSpinner, "field 'editTravellerContactSpinner'");
    target.contactInput = (EditTextEx) finder.findRequiredView(source, R.id.editTravellerContact, "field 'editTravellerContact'");
    target.container = (LinearLayout) finder.findRequiredView(source, R.id.editTravellerContainer, "field 'editTravellerContainer'");
    target.sexContainer = (LinearLayout) finder.findRequiredView(source, R.id.editTravellerSexContainer, "field 'editTravellerSexContainer'");
    target.certContainer = (RelativeLayout) finder.findRequiredView(source, R.id.editTravellerCertContainer, "field 'editTravellerCertContainer'");
    target.contactContainer = (RelativeLayout) finder.findRequiredView(source, R.id.editTravellerContactContainer, "field 'editTravellerContactContainer'");
    // Several field names differ from their ids, such as surNameLayout from
    // editTravellerSecondName and englishNameContainer from editTravellerEnglishName. The id is
    // what the layout must contain.
    target.chineseNameLayout = (TextInputLayout) finder.findRequiredView(source, R.id.editTravellerChineseName, "field 'editTravellerChineseName'");
    target.firstNameLayout = (TextInputLayout) finder.findRequiredView(source, R.id.editTravellerFirstName, "field 'editTravellerFirstName'");
    target.surNameLayout = (TextInputLayout) finder.findRequiredView(source, R.id.editTravellerSecondName, "field 'editTravellerSecondName'");
    target.englishNameContainer = (LinearLayout) finder.findRequiredView(source, R.id.editTravellerEnglishName, "field 'editTravellerEnglishName'");
    target.certCountryLayout = (TextInputLayout) finder.findRequiredView(source, R.id.editTravellerIdentifierCountry, "field 'editTravellerIdentifierCountry'");
    target.birthdayView = (TextView) finder.findRequiredView(source, R.id.editTravellerBirthday, "field 'editTravellerBirthday'");
  }

  /**
   * Nulls each field that inject set, in the same order, so the dialog no longer holds references
   * to the views. After this, any code in the dialog that touches these fields would find them
   * null until inject runs again.
   */
  public static void reset(com.valmetor.business.detail.order.EditTravellerInfoDialog target) {
    target.cancelButton = null;
    target.saveButton = null;
    target.titleView = null;
    target.leaderView = null;
    target.maleRadio = null;
    target.femaleRadio = null;
    target.certSpinner = null;
    target.certNumberInput = null;
    target.certDateView = null;
    target.contactSpinner = null;
    target.contactInput = null;
    target.container = null;
    target.sexContainer = null;
    target.certContainer = null;
    target.contactContainer = null;
    target.chineseNameLayout = null;
    target.firstNameLayout = null;
    target.surNameLayout = null;
    target.englishNameContainer = null;
    target.certCountryLayout = null;
    target.birthdayView = null;
  }
}
