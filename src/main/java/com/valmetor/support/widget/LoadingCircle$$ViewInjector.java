/*
 * Binds LoadingCircle's spinner image as a required view from the source, and clears that
 * reference in reset.
 */
package com.valmetor.support.widget;

import android.widget.ImageView;

import butterknife.ButterKnife;

public class LoadingCircle$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, LoadingCircle circle, Object source)
  {
    circle.spinnerImage = ((ImageView)finder.findRequiredView(source, 2131689877, "field 'bottom'"));
  }
  
  public static void reset(LoadingCircle circle)
  {
    circle.spinnerImage = null;
  }
}
