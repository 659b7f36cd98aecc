/*
 * Covers the settings screen: the cache-size row, clearing the cache, and the feedback and about
 * entries. cache writes a file of a chosen length into the image loader's cache directory before
 * the activity starts, so the size shown can be predicted. cacheSize reads the right-hand text
 * inside the clear_cache row. The first test reaches settings from the mine tab of the home
 * activity, and the second builds the activity directly.
 */
package com.valmetor.business.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belralio.mechatlibrary.ui.ConversationActivity;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.valmetor.R;
import com.valmetor.TestSupport;
import com.valmetor.business.homepage.MainActivity;
import com.valmetor.business.setting.about.AboutActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
    }

    @After
    public void settle() throws Exception {
        TestSupport.settle();
    }

    /** Puts a cached image of the given size where the image loader keeps them. */
    private static void cache(int bytes) throws Exception {
        File dir = StorageUtils.getCacheDirectory(RuntimeEnvironment.getApplication());
        // The bytes are zeros; only the file's length matters to the size shown.
        Files.write(new File(dir, "cached-image").toPath(), new byte[bytes]);
    }

    private static String cacheSize(SettingActivity settings) {
        // info_item_right_text is looked up inside the clear_cache row, not the whole activity.
        return ((TextView) settings.findViewById(R.id.clear_cache).findViewById(R.id.info_item_right_text)).getText().toString();
    }

    @Test
    public void settingsClearTheCacheAndOpenFeedbackAndAbout() throws Exception {
        // 1300000 bytes divided by 1048576 is about 1.2398, the 1.24M awaited below, when the
        // cache holds only this file.
        cache(1300000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.mine_settings).performClick();
        // Built from the intent the mine_settings click started, so the settings activity gets
        // exactly what the app sends.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestSupport.waitFor(() -> "1.24M".equals(cacheSize(settings)));

        settings.findViewById(R.id.clear_cache).performClick();
        // Clearing finishes later, so the toast is awaited; after that the row reads 0.0M, and a
        // second click finds nothing to clear.
        TestSupport.waitFor(() -> "清除缓存完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0.0M", cacheSize(settings));
        settings.findViewById(R.id.clear_cache).performClick();
        assertEquals("没有缓存", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.feedback).performClick();
        // This intent is read from the application's shadow, while the about intent below comes
        // from the settings activity's shadow.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        settings.findViewById(R.id.about).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCacheUnderFiveKilobytesCountsAsNone() throws Exception {
        // 5000 bytes is under five kilobytes, so the row shows 0.0M and clearing reports that
        // there is no cache.
        cache(5000);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestSupport.waitFor(() -> "0.0M".equals(cacheSize(settings)));
        settings.findViewById(R.id.clear_cache).performClick();
        assertEquals("没有缓存", ShadowToast.getTextOfLatestToast());
    }
}
