/*
 * ViewPager adapter for PhotoViewActivity that creates one PhotoView per URL when the pager asks
 * for a page, loads its image through ImgLoader and removes it when the pager destroys the page.
 * Tapping any page finishes the owning activity.
 */
package com.valmetor.business.detail;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.valmetor.framework.cache.ImgLoader;
import com.valmetor.support.widget.photoview.PhotoView;

class PhotoViewActivity$SamplePagerAdapter extends PagerAdapter implements View.OnClickListener {
    private String[] urls;
    final PhotoViewActivity activity;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPhotoView(container, position);
    }

    public PhotoViewActivity$SamplePagerAdapter(PhotoViewActivity activity, String[] urls) {
        this.activity = activity;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return this.urls.length;
    }

    public android.view.View createPhotoView(ViewGroup container, int pos) {
        PhotoView photoView = new PhotoView(container.getContext());
        // Image loading is requested before the view is added to the container.
        ImgLoader.getImageLoader().displayImage(this.urls[pos], photoView);
        container.addView(photoView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        photoView.setOnClickListener(this);
        // The page view itself is the key object handed to the pager, which is why
        // isViewFromObject compares by identity.
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int pos, Object view) {
        // The object is the PhotoView returned from instantiateItem.
        container.removeView((View) view);
    }

    @Override
    public boolean isViewFromObject(android.view.View view, Object o) {
        return view == o;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
