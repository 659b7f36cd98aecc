/*
 * Settings screen that shows the size of the image disk cache, clears that cache on request, and
 * opens a chat or the about screen. onLayoutInflated wires clicks on the injected views, and
 * onDataReady starts a worker thread that sums the cache folder. Worker threads never touch views:
 * they post a message to the handler, which updates the cache label and the hasCache flag. onClick
 * reads hasCache to decide whether clearing is worth starting.
 */
package com.valmetor.business.setting;

import com.valmetor.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmetor.business.meiqia.MeiqiaManager;
import com.valmetor.business.setting.about.AboutActivity;
import com.valmetor.framework.BaseActivity;
import com.valmetor.framework.cache.ImgLoader;
import com.valmetor.support.util.ToastUtil;
import com.valmetor.support.widget.InfoItem;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.math.BigDecimal;

/**
 * 
 * @Description setting
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
	ImageView backButton;
	TextView topText;
	InfoItem clearCache;
	InfoItem feedback;
	InfoItem about;

	/**
	 * Becomes true only when a computed size above zero arrives, and false after a clear finishes;
	 * the clear-cache click checks it.
	 */
	boolean hasCache = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.inflateLayout(savedInstanceState, R.layout.activity_setting);
	}

	@Override
	public void onLayoutInflated() {
		topText.setText(R.string.setting);

		backButton.setOnClickListener(this);
		clearCache.setOnClickListener(this);
		feedback.setOnClickListener(this);
		about.setOnClickListener(this);
	}

	@Override
	public void onDataReady() {
		calculateCacheSize();
	}

	/**
	 * 计算缓存大小
	 */
	private void calculateCacheSize() {
		new Thread() {
			@Override
			public void run() {
				File cacheDir = StorageUtils.getCacheDirectory(SettingActivity.this);
				long fileSize = getFolderSize(cacheDir);
				double size = formatSizeMb(fileSize);
				Message msg = Message.obtain();
				// 256：缓存大小计算完成
				msg.what = 256;
				msg.obj = size;
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Built during construction on the main thread, so handleMessage runs there and may update
	 * views with results from the worker threads.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 256:
				// obj is the boxed double from formatSizeMb; a result of 0.0 shows "0.0M" and
				// leaves hasCache false.
				double size = (Double) msg.obj;
				clearCache.setRightText(size + "M");
				if (size > 0) {
					hasCache = true;
				}
				break;
			case 257:
				ToastUtil.show(SettingActivity.this, "清除缓存完成");
				clearCache.setRightText("0.0M");
				hasCache = false;
				break;
			}
		}
	};

	/**
	 * 清除缓存
	 */
	private void clearCache() {
		new Thread() {
			@Override
			public void run() {
				ImgLoader.getImageLoader().clearDiskCache();
				Message message = Message.obtain();
				// 257：缓存清除完成
				message.what = 257;
				handler.sendMessage(message);
			}
		}.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.clear_cache:
			// Until the size thread reports, hasCache is still false, so an early tap shows the
			// no-cache toast.
			if (hasCache) {
				clearCache();
			} else {
				ToastUtil.show(this, "没有缓存");
			}
			break;
		case R.id.feedback:
			MeiqiaManager.getInstance().startChat(null);
			break;
		case R.id.about:
			startActivity(new Intent(this, AboutActivity.class));
			break;
		}
	}

	/**
	 * 取得文件夹大小
	 * @param f File
	 * @return long size
	 */
	static long getFolderSize(File f) {
		// Adds file lengths in bytes and recurses into subfolders; a folder that does not exist
		// counts as 0.
		long size = 0;
		if (f.exists()) {
			File flist[] = f.listFiles();
			for (int i = 0; i < flist.length; i++) {
				if (flist[i].isDirectory()) {
					size = size + getFolderSize(flist[i]);
				} else {
					size = size + flist[i].length();
				}
			}
		}
		return size;
	}

	/**
	 * 格式化单位
	 * @param size 初始长度
	 * @return double size
	 */
	final double formatSizeMb(long size) {
		// Bytes become megabytes rounded half up to two places: 1,572,864 bytes gives 1.5 and
		// 1,000,000 bytes gives 0.95.
		return new BigDecimal((double) size / 1024 / 1024).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

}
