/*
 * Sets up the shared Universal Image Loader instance on first use and sends image display and
 * scroll-driven pause and resume through it. getImageLoader builds the display options, then the
 * configuration, and initializes the library instance; later calls return the stored field. Both
 * displayImage and pauseWhileScrolling go through getImageLoader, so either one can be the first
 * call.
 */
package com.valmetor.framework.cache;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.valmetor.MyApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

public class ImgLoader {


	/**
	 * The first call runs the setup below. After that the stored instance is returned as it is.
	 */
	public static ImageLoader getImageLoader(){
		if(imageLoader!=null){
			return imageLoader;
		}
		else {
			// The options must exist before the configuration is built, because the configuration
			// uses them as the default for every displayImage call.
			initDisplayOptions();
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(MyApplication.appContext).
				imageDownloader(new BaseImageDownloader(MyApplication.appContext)).
				defaultDisplayImageOptions(displayOptions).memoryCacheSizePercentage(15).build();
			// Initialize ImageLoader with configuration.
			imageLoader = ImageLoader.getInstance();
			imageLoader.init(config);
			return imageLoader;
		}
	}
	
	private static void initDisplayOptions() {
		if (displayOptions == null) {
			// RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha. IN_SAMPLE_INT scales
			// images down by whole-number factors. Loaded images are cached both in memory and on
			// disk.
			displayOptions = new DisplayImageOptions.Builder()
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.resetViewBeforeLoading(false).cacheInMemory(true).cacheOnDisk(true)
			.build(); 
		}
		
	}
	
	/**
	 * Takes a list's scroll state: idle resumes loading, dragging and settling pause
	 * it. Calling this before any image has loaded still creates and configures the loader.
	 */
	public static void pauseWhileScrolling(int scrollState) {
		switch (scrollState) {
		case RecyclerView.SCROLL_STATE_IDLE:
			getImageLoader().resume();
			break;
		case RecyclerView.SCROLL_STATE_DRAGGING:
			getImageLoader().pause();
			break;
		case RecyclerView.SCROLL_STATE_SETTLING:
			getImageLoader().pause();
			break;

		default:
			break;
		}
	}
	
	/**
	 * The view comes first and the URI second, the reverse of the library call.
	 */
	public static void displayImage(ImageView iv, String uri){
		getImageLoader().displayImage(uri, iv);
	}
	
	private static ImageLoader imageLoader;
	private static DisplayImageOptions displayOptions;

}
