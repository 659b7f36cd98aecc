/*
 * About screen that shows the app's version name and offers rating in a store, an update check and
 * a back button, with the share entry hidden. onCreate creates the Update helper before any click
 * can arrive, and onClick sends each view id to its action.
 */
package com.valmetor.business.setting.about;

import com.valmetor.R;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmetor.business.update.Update;
import com.valmetor.framework.BaseActivity;
import com.valmetor.support.util.SystemUtil;
import com.valmetor.support.widget.InfoItem;

/**
 * 
 * @Description about
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

	ImageView backButton;
	TextView topText;
	TextView versionText;
	InfoItem shareToFriends;
	InfoItem evaluateUs;
	InfoItem checkVersion;
	ImageView aboutIcon;

	private Update updater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.inflateLayout(savedInstanceState, R.layout.activity_about);
		updater = new Update(this);
	}

	@Override
	public void onLayoutInflated() {
		topText.setText(R.string.about);
		versionText.setText(SystemUtil.getVersionName(this));

		shareToFriends.setVisibility(View.GONE);
		evaluateUs.setOnClickListener(this);
		checkVersion.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.evaluate_about:
			openMarket();
			break;
		case R.id.check_version:
			updater.checkUpdate(true);
			break;
		case R.id.back_button:
			finish();
			break;
		case R.id.about_icon:
			countAboutIconClick();
			break;
		}
	}

	/**
	 * Counts icon taps for the life of the activity and is never reset.
	 */
	private int clickCount = 0;

	private void countAboutIconClick() {
		clickCount++;
		if (clickCount >= 5) {
			// 连续点击五次，暂无处理
		}
	}

	private void openMarket() {
		Uri uri = Uri.parse("market://details?id=com.example.app");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// NEW_TASK lets the store open in its own task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// If no installed app handles market URIs, startActivity throws and the tap has no effect.
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// no app store on this device
		}
	}
}
