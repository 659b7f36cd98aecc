/*
 * Callbacks DetailViewGroup uses to ask whether the content is at its top and to report pull
 * offsets and release.
 */
package com.valmetor.business.detail;

public interface DetailViewGroup$OnPullZoomListener {
    public void onPullZoom(int offset);

    public void onPullReleased();

    public boolean isAtTop();
}
