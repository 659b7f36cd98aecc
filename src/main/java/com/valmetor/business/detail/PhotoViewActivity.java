/*
 * Full-screen image viewer: start packs an array of image URLs and a start index into the intent,
 * and onCreate reads them back and shows the images in a ViewPager at that index. Missing URLs or
 * an index past the end close the activity at once.
 */
package com.valmetor.business.detail;

import com.valmetor.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class PhotoViewActivity extends Activity implements View.OnClickListener {
    ViewPager viewPager;
    private String[] urls;
    private int index;

    public static void start(Context context, String[] filePaths, int index) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putExtra("URLS_KEY", filePaths);
        // Both keys must match the ones bindImages reads.
        intent.putExtra("INDEX_KEY", index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo_view);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setOnClickListener(this);
        bindImages();
    }

    private void bindImages() {
        urls = getIntent().getStringArrayExtra("URLS_KEY");
        index = getIntent().getIntExtra("INDEX_KEY", 0);
        // Finishes on null or empty URLs or an index past the end; e.g. with 3 URLs, index 3
        // closes the activity while index 2 shows the last image.
        if (urls == null || urls.length <= 0 || index >= urls.length) {
            finish();
        } else {
            viewPager.setAdapter(new PhotoViewActivity$SamplePagerAdapter(this, urls));
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
