/*
 * Binds UserInfoFragment's views. inject looks up each required view by its layout id through the
 * Finder, casts it and stores it in the matching fragment field. reset sets all ten fields back to
 * null. inject has to run on the inflated layout before the fragment touches these fields, and
 * reset lets the fragment drop its view references once the layout is gone.
 */
package com.valmetor.business.user.info;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife.Finder;

import com.valmetor.R;
import com.valmetor.support.widget.InfoItem;

public class UserInfoFragment$$ViewInjector {
  public static void inject(Finder finder, final UserInfoFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source instead of handing back null,
    // and the quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.userinfo_avatar, "field 'userinfoAvatar'");
    target.avatarItem = (InfoItem) view;
    view = finder.findRequiredView(source, R.id.userinfo_nickname, "field 'userinfoNickname'");
    target.nicknameItem = (InfoItem) view;
    view = finder.findRequiredView(source, R.id.userinfo_sex, "field 'userinfoSex'");
    target.sexItem = (InfoItem) view;
    view = finder.findRequiredView(source, R.id.userinfo_birthday, "field 'userinfoBirthday'");
    target.birthdayItem = (InfoItem) view;
    view = finder.findRequiredView(source, R.id.userinfo_phonenumber, "field 'userinfoPhonenumber'");
    target.phoneItem = (InfoItem) view;
    view = finder.findRequiredView(source, R.id.userinfo_email, "field 'userinfoEmail'");
    target.emailItem = (InfoItem) view;
    view = finder.findRequiredView(source, R.id.userinfo_password, "field 'userinfoPassword'");
    target.passwordItem = (InfoItem) view;
    view = finder.findRequiredView(source, R.id.userinfo_passengers, "field 'userinfoPassengers'");
    target.passengersItem = (InfoItem) view;
    view = finder.findRequiredView(source, R.id.userinfo_contacts, "field 'userinfoContacts'");
    target.contactsItem = (InfoItem) view;
    view = finder.findRequiredView(source, R.id.userinfo_logout, "field 'userinfoLogout'");
    // The logout entry is the only Button; the other nine are InfoItem, so changing a view's type
    // in the layout surfaces here as a ClassCastException.
    target.logoutButton = (Button) view;
  }

  public static void reset(UserInfoFragment target) {
    target.avatarItem = null;
    target.nicknameItem = null;
    target.sexItem = null;
    target.birthdayItem = null;
    target.phoneItem = null;
    target.emailItem = null;
    target.passwordItem = null;
    target.passengersItem = null;
    target.contactsItem = null;
    target.logoutButton = null;
  }
}
