/*
 * Data for one share target row; resolveInfo is null for the added timeline entry.
 */
package com.valmetor.business.share;

import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

public class ShareResolveInfo {
	public ResolveInfo resolveInfo;
	public String packageName;
	public Drawable icon;
	public String label;

}
