/*
 * Clips its image to a rounded rectangle covering the whole view, using the corner radius read
 * from the CornersRound styled attribute at index 0.
 */
package com.valmetor.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.valmetor.R;

public class CornersRoundImageView
  extends ImageView
{
  public float radius;
  
  public CornersRoundImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CornersRound);
    // Defaults to 0, which gives square corners and no visible clipping.
    this.radius = array.getDimension(0, 0.0F);
    array.recycle();
  }
  
  protected void onDraw(Canvas canvas)
  {
    Path path = new Path();
    // The path is rebuilt on each draw from the current width and height, so the clip follows size
    // changes; clipping before super.onDraw keeps the image inside the rounded area.
    path.addRoundRect(new RectF(0.0F, 0.0F, getWidth(), getHeight()), this.radius, this.radius, Path.Direction.CW);
    canvas.clipPath(path);
    super.onDraw(canvas);
  }
}
