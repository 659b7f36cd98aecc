/*
 * Supplies the bitmap scaled into the WX share thumbnail; null means none.
 */
package com.valmetor.business.share;

import android.graphics.Bitmap;

public abstract interface ShareImagePosterInterface
{
  public abstract Bitmap createPosterBitmap();
}
