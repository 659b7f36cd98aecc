/*
 * Tests the district page that a departure place opens. The district helper starts the page with
 * the place as an extra and waits for the pager adapter that the filters reply creates; tab
 * reaches one pager page, products counts that page's list, and texts reads a tab row as it is
 * shown. The tests scroll, switch tabs, apply a filter, switch to the date tabs, deliver a new
 * intent or a bare reply, and follow the search button, checking tab labels, product counts,
 * header offsets and started intents.
 */
package com.valmetor.business.district;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valmetor.R;
import com.valmetor.TestSupport;
import com.valmetor.business.search.travel.SearchFragment;
import com.valmetor.business.search.travel.SearchTest;
import com.valmetor.framework.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * The district page of a place: its tabs, each tab's products, the filter popup and its search.
 */
@RunWith(RobolectricTestRunner.class)
public class DistrictTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
    }

    @After
    public void settle() throws Exception {
        TestSupport.settle();
    }

    /** The page as a hot place opens it, once the place's filters have come. */
    private static DistrictActivity district(String place) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DistrictActivity.class).putExtra("DEPARTURE_PLACE", place);
        DistrictActivity activity = Robolectric.buildActivity(DistrictActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> activity.pagerAdapter != null);
        return activity;
    }

    private static DistrictProductsFragment tab(DistrictActivity activity, int index) {
        return (DistrictProductsFragment) activity.pagerAdapter.getItem(index);
    }

    /** The products a tab lists; -1 before its first reply. */
    private static int products(DistrictProductsFragment tab) {
        // The adapter holds one row besides the products, hence the minus one: for example, 7 rows
        // mean 6 products.
        return tab.productList == null || tab.productList.getAdapter() == null ? -1 : tab.productList.getAdapter().getItemCount() - 1;
    }

    private static List<String> texts(TextView[] views) {
        List<String> texts = new ArrayList<>();
        for (TextView view : views) {
            // A tab counts as shown only when both it and its parent are visible; a hidden one
            // gives null, so the list keeps one entry per slot, e.g. a place with two tabs reads
            // "精选", "一日游", null, null, null.
            texts.add(view.getVisibility() == View.VISIBLE && ((View) view.getParent()).getVisibility() == View.VISIBLE
                    ? view.getText().toString() : null);
        }
        return texts;
    }

    @Test
    public void districtShowsTheCategoryTabsAndEachTabsProducts() {
        DistrictActivity activity = district("中国>云南");
        assertEquals("云南", activity.districtName.getText().toString());
        assertEquals(Arrays.asList("精选", "跟团游", "自由行", "门票", "一日游"), texts(activity.primaryTabs));
        DistrictProductsFragment all = tab(activity, 0);
        TestSupport.waitFor(() -> products(all) == 6);

        // scrolling down hides the header, scrolling back shows it
        all.productList.scrollBy(0, 20);
        // Idling a second of main-looper time lets the header's hide or show animation finish
        // before its offset is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Hidden means moved up by exactly the header's full height; the 0.5 delta only absorbs
        // float rounding.
        assertEquals(-activity.getResources().getDimensionPixelSize(R.dimen.district_header_height),
                activity.districtHeader.getTranslationY(), 0.5);
        all.productList.scrollBy(0, -20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, activity.districtHeader.getTranslationY(), 0.5);

        // past the first product the tabs and the filter button go too; back at the top all return
        View fab = (View) activity.fab.getParent();
        all.productList.scrollBy(0, 300);
        all.productList.scrollBy(0, 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The filter button moves with its parent, so the parent's translation is what is checked;
        // a positive value means it was pushed down.
        assertTrue(fab.getTranslationY() > 0);
        // Scrolling 2000 pixels up is more than was scrolled down, so the list ends at its top.
        all.productList.scrollBy(0, -2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, activity.districtHeader.getTranslationY(), 0.5);
        assertEquals(0, fab.getTranslationY(), 0.5);

        // Clicking the fourth tab container brings up pager page 3, whose list then holds one
        // product.
        activity.tabContainers[3].performClick();
        TestSupport.waitFor(() -> products(tab(activity, 3)) == 1);
    }

    @Test
    public void calendarButtonShowsDateTabsWithTheMonthWhereANewOneStarts() {
        TimeZone zone = TimeZone.getDefault();
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        // A today past the 10th picks the current month's last day and any other the previous
        // month's, so monthEnd always lies under three weeks from now: from the 11th of a 31-day
        // month it is 20 days ahead, and from the 10th it is at most 10 days back.
        LocalDate monthEnd = today.getDayOfMonth() > 10 ? today.withDayOfMonth(today.lengthOfMonth()) : today.withDayOfMonth(1).minusDays(1);
        // a zone in which it is now noon of a month's last day
        long offset = monthEnd.atTime(12, 0).toInstant(ZoneOffset.UTC).toEpochMilli() - System.currentTimeMillis();
        // SimpleTimeZone takes an int of milliseconds, and the three-week bound keeps the offset
        // below Integer.MAX_VALUE, about 24.8 days, so the cast does not wrap; the shared default
        // zone is restored in finally.
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "month end"));
        try {
            DistrictActivity activity = district("中国>云南");
            activity.calendarMode.performClick();
            // Today is monthEnd and tomorrow is the 1st of the next month; the two days after that
            // are labelled by day number alone.
            assertEquals(Arrays.asList("精选", "今天", "明天", "2日", "3日"), texts(activity.primaryTabs));
            // Only the slot of monthEnd plus two days shows a month label, with that day's month;
            // every other slot's secondary text is hidden and reads null.
            assertEquals(Arrays.asList(null, null, null, monthEnd.plusDays(2).getMonthValue() + "月", null),
                    texts(activity.secondaryTabs));

            // six products there, two of them only on some days of the week
            int weekday = monthEnd.getDayOfWeek().getValue();
            // ISO weekday numbers run from 1 for Monday to 7 for Sunday; one product also counts
            // on Monday, Wednesday and Friday and another on Saturday and Sunday, so a Saturday
            // monthEnd gives 4 + 0 + 1 = 5.
            int bookable = 4 + (Arrays.asList(1, 3, 5).contains(weekday) ? 1 : 0) + (weekday >= 6 ? 1 : 0);
            // Tab 1 is today's date tab, which is the tab these counts apply to.
            activity.tabContainers[1].performClick();
            TestSupport.waitFor(() -> products(tab(activity, 1)) == bookable);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void filterReloadsTheShownTabOnceWithTheChosenValues() throws Exception {
        DistrictActivity activity = district("中国>云南");
        DistrictProductsFragment all = tab(activity, 0);
        TestSupport.waitFor(() -> products(all) == 6);

        activity.fab.performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        SearchTest.click(popup, "500元以下");
        popup.findViewById(R.id.search_filter_bottom_btn).performClick();
        TestSupport.waitFor(() -> products(all) == 2);
        // Waiting for a count of 2 alone would also pass if a second reload followed; the sleep
        // and the drained looper give any later reload time to land, and the count must still be
        // 2.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, products(all));
    }

    @Test
    public void theDateTabsFilterPopupDoesNotShowTheCategoryTabsChoice() {
        DistrictActivity activity = district("中国>云南");
        TestSupport.waitFor(() -> products(tab(activity, 0)) == 6);
        activity.fab.performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        SearchTest.click(popup, "500元以下");
        popup.findViewById(R.id.search_filter_bottom_btn).performClick();

        activity.calendarMode.performClick();
        TestSupport.waitFor(() -> products(tab(activity, 0)) == 6);
        activity.fab.performClick();
        View dates = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The filter chosen under the category tabs does not carry over, so the date-tab popup's
        // selected-value line is gone.
        assertEquals(View.GONE, dates.findViewById(R.id.search_filter_selected_value_text).getVisibility());
    }

    @Test
    public void aReusedPageShowsEveryCategoryTabOfTheNewPlace() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DistrictActivity.class);
        ActivityController<DistrictActivity> controller = Robolectric.buildActivity(DistrictActivity.class,
                intent.putExtra("DEPARTURE_PLACE", "中国>海南>海口")).setup();
        DistrictActivity activity = controller.get();
        TestSupport.waitFor(() -> activity.pagerAdapter != null);
        assertEquals(Arrays.asList("精选", "一日游", null, null, null), texts(activity.primaryTabs));

        // The first adapter is kept so the test can tell when newIntent has rebuilt the pager; the
        // same activity takes the second place.
        DistrictActivity$ViewPagerAdapter first = activity.pagerAdapter;
        controller.newIntent(new Intent(intent).putExtra("DEPARTURE_PLACE", "中国>云南"));
        TestSupport.waitFor(() -> activity.pagerAdapter != first);
        assertEquals(Arrays.asList("精选", "跟团游", "自由行", "门票", "一日游"), texts(activity.primaryTabs));
    }

    @Test
    public void aReplyWithoutFiltersLeavesTheSearchButtonIdle() {
        DistrictActivity activity = district("中国>云南");
        // as a reused page gets it for its new place
        activity.onDataLoaded(new Gson().fromJson("{\"errorCode\":\"0\",\"result\":{\"filters\":[]}}", activity.getDataType()));
        activity.searchButton.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void searchButtonOpensTheSearchPageOfThePlaceWithItsLinkWords() {
        DistrictActivity activity = district("中国>云南");
        activity.searchButton.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchFragment.class.getName(), intent.getStringExtra("fragment_name"));
        // Building a FragmentActivity from the captured intent shows the search screen it names;
        // the link words are checked at once, while the hot list fills only after a reply, hence
        // the wait.
        FragmentActivity search = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        View linkWords = search.findViewById(R.id.search_link_words_list);
        assertEquals(Arrays.asList("丽江", "雪山", "大理", "洱海", "古城", "束河"), SearchTest.texts(linkWords));
        View hot = search.findViewById(R.id.search_hot_list);
        TestSupport.waitFor(() -> SearchTest.texts(hot).equals(Arrays.asList("丽江", "大理")));

        SearchTest.click(linkWords, "雪山");
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals("雪山", results.getStringExtra("key_word"));
        // The results page receives the tapped word together with the district's place.
        assertEquals("中国>云南", results.getStringExtra("departure_place"));
    }
}
