/*
 * Fills and clears the five view fields of SettingActivity. inject looks up each required view in
 * source by resource id and casts it to the field's type, and reset sets the same fields back to
 * null.
 */
package com.valmetor.business.setting;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.valmetor.support.widget.InfoItem;

public class SettingActivity$$ViewInjector
{
  /**
   * The quoted field name goes into the error that findRequiredView raises when a view is absent.
   */
  public static void inject(Finder finder, SettingActivity activity, Object source)
  {
    activity.backButton = ((ImageView)finder.findRequiredView(source, 2131689623, "field 'backButton'"));
    activity.topText = ((TextView)finder.findRequiredView(source, 2131689681, "field 'topText'"));
    activity.clearCache = ((InfoItem)finder.findRequiredView(source, 2131690059, "field 'clearCache'"));
    activity.feedback = ((InfoItem)finder.findRequiredView(source, 2131690060, "field 'feedback'"));
    activity.about = ((InfoItem)finder.findRequiredView(source, 2131690061, "field 'about'"));
  }
  
  public static void reset(SettingActivity activity)
  {
    activity.backButton = null;
    activity.topText = null;
    activity.clearCache = null;
    activity.feedback = null;
    activity.about = null;
  }
}
