/*
 * Fills InfoItem's five view fields with required views looked up in the source through the
 * ButterKnife finder, and sets them back to null in reset. InfoItem.initView reaches this through
 * ButterKnife.inject(this) after inflating, and any missing view makes findRequiredView fail with
 * the quoted field description.
 */
package com.valmetor.support.widget;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class InfoItem$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, InfoItem item, Object source)
  {
    item.leftImage = ((ImageView)finder.findRequiredView(source, 2131689870, "field 'infoItemLeftImg'"));
    item.titleView = ((TextView)finder.findRequiredView(source, 2131689871, "field 'infoItemTitle'"));
    item.tipsView = ((TextView)finder.findRequiredView(source, 2131689873, "field 'infoItemTips'"));
    item.rightImage = ((ImageView)finder.findRequiredView(source, 2131689874, "field 'infoItemRightImg'"));
    item.rightTextView = ((TextView)finder.findRequiredView(source, 2131689872, "field 'infoItemRightText'"));
  }
  
  public static void reset(InfoItem item)
  {
    item.leftImage = null;
    item.titleView = null;
    item.tipsView = null;
    item.rightImage = null;
    item.rightTextView = null;
  }
}
