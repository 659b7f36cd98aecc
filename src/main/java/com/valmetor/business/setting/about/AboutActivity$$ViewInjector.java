/*
 * Fills the seven view fields of AboutActivity. inject finds each required view in source by
 * resource id, casts it to the field's type, and passes the field name for the error raised when a
 * view is absent. reset nulls the same seven fields.
 */
package com.valmetor.business.setting.about;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.valmetor.support.widget.InfoItem;

public class AboutActivity$$ViewInjector
{
  public static void inject(Finder finder, AboutActivity activity, Object source)
  {
    activity.backButton = ((ImageView)finder.findRequiredView(source, 2131689623, "field 'backButton'"));
    activity.topText = ((TextView)finder.findRequiredView(source, 2131689681, "field 'topText'"));
    activity.versionText = ((TextView)finder.findRequiredView(source, 2131689614, "field 'versionText'"));
    activity.shareToFriends = ((InfoItem)finder.findRequiredView(source, 2131689616, "field 'shareToFriends'"));
    activity.evaluateUs = ((InfoItem)finder.findRequiredView(source, 2131689617, "field 'evaluateUs'"));
    activity.checkVersion = ((InfoItem)finder.findRequiredView(source, 2131689618, "field 'checkVersion'"));
    activity.aboutIcon = ((ImageView)finder.findRequiredView(source, 2131689613, "field 'aboutIcon'"));
  }
  
  /**
   * Has to clear every field that inject sets, so a new view field needs a line in both methods.
   */
  public static void reset(AboutActivity activity)
  {
    activity.backButton = null;
    activity.topText = null;
    activity.versionText = null;
    activity.shareToFriends = null;
    activity.evaluateUs = null;
    activity.checkVersion = null;
    activity.aboutIcon = null;
  }
}
