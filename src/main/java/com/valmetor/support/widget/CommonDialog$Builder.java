/*
 * Builds a CommonDialog step by step. The constructor creates the dialog at once, each setter
 * forwards its value to that instance and returns the builder for chaining, and create hands back
 * the same instance. Values are only stored on the dialog here; CommonDialog copies them into its
 * views when its onCreate runs.
 */
package com.valmetor.support.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class CommonDialog$Builder
{
  private Context context;
  private CommonDialog dialog;
  
  public CommonDialog$Builder(Context context)
  {
    this.context = context;
    this.dialog = new CommonDialog(this.context);
  }
  
  /**
   * Returns the dialog built in the constructor, so calling create twice yields the same object,
   * and setters called after create still change it.
   */
  public CommonDialog create()
  {
    return this.dialog;
  }
  
  /**
   * Returns void rather than the builder, so it must be its own statement and cannot sit inside a
   * chain.
   */
  public void setAutoDismiss(boolean autoDismiss)
  {
    this.dialog.setAutoDismiss(autoDismiss);
  }
  
  public CommonDialog$Builder setCancelable(boolean cancelable)
  {
    this.dialog.setCancelable(cancelable);
    return this;
  }
  
  public CommonDialog$Builder setCustomView(View view)
  {
    this.dialog.setCustomView(view);
    return this;
  }
  
  public CommonDialog$Builder setMessage(int resId)
  {
    // A resId of 0 leaves any earlier message as it was instead of looking up a resource.
    if (resId != 0) {
      this.dialog.setMessage(this.context.getText(resId));
    }
    return this;
  }
  
  public CommonDialog$Builder setMessage(CharSequence message)
  {
    this.dialog.setMessage(message);
    return this;
  }
  
  public CommonDialog$Builder setNegativeButton(int resId, DialogInterface.OnClickListener listener)
  {
    this.dialog.setNegativeText(this.context.getText(resId));
    this.dialog.setNegativeListener(listener);
    return this;
  }
  
  public CommonDialog$Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener)
  {
    this.dialog.setNegativeText(text);
    this.dialog.setNegativeListener(listener);
    return this;
  }
  
  public CommonDialog$Builder setPositiveButton(int resId, DialogInterface.OnClickListener listener)
  {
    this.dialog.setPositiveText(this.context.getText(resId));
    this.dialog.setPositiveListener(listener);
    return this;
  }
  
  public CommonDialog$Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener)
  {
    this.dialog.setPositiveText(text);
    this.dialog.setPositiveListener(listener);
    return this;
  }
  
  public CommonDialog$Builder setTitle(int resId)
  {
    this.dialog.setTitle(this.context.getText(resId));
    return this;
  }
  
  public CommonDialog$Builder setTitle(CharSequence title)
  {
    this.dialog.setTitle(title);
    return this;
  }
}
