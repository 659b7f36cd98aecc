/*
 * Runs the search screens under Robolectric. It covers the home page's search box with its
 * hot-place and history lists, and the results fragment in the generic FragmentActivity with its
 * filter popup. It also covers the parameters SearchFilterManager builds. texts, click and
 * stopTwiceOnTheFooter are public because other test classes walk lists and view trees with them.
 * Results tests wait for the fragment's adapter, then page by scrolling to the footer and idling
 * the main looper. The parameter test builds SearchFilter objects by hand instead of loading them.
 */
package com.valmetor.business.search.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valmetor.R;
import com.valmetor.TestSupport;
import com.valmetor.business.detail.DetailActivity;
import com.valmetor.business.district.DistrictActivity;
import com.valmetor.business.homepage.MainActivity;
import com.valmetor.business.search.filter.SearchFilterManager;
import com.valmetor.business.search.filter.po.SearchFilter;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The search page on the home tab, its history, the results with paging and the filter popup.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
    }

    @After
    public void settle() throws Exception {
        TestSupport.settle();
    }

    /** Types the keyword and taps the search button; the history tells searches apart by time. */
    private static Intent search(MainActivity activity, String keyWord) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.search_edittext)).setText(keyWord);
        // The intent this click starts is read back from the activity's shadow below; the history
        // list is only compared after the activity passes through pause and resume.
        activity.findViewById(R.id.search_btn).performClick();
        Thread.sleep(5);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The texts of a list of rows, or of the texts under a view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Depth first, so a row's texts come out in layout order; buttons and edit fields extend
        // TextView and count too, while other leaf views add nothing.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Taps the view under root that shows text. */
    public static void click(View root, String text) {
        // The walk does not stop at a match, so every TextView under root showing that text is
        // clicked, not only the first.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** The results page as the search page opens it. */
    private static SearchResultFragment results(String keyWord) {
        // Builds the same intent the search button sends, FragmentActivity with fragment_name and
        // key_word, so the fragment is created as in the app.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class)
                .putExtra("fragment_name", SearchResultBaseFragment.class.getName()).putExtra("key_word", keyWord);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        return (SearchResultFragment) activity.getFragmentManager().findFragmentById(R.id.fragment_content);
    }

    /** Scrolls to the footer and waits for the next page. */
    private static void loadNextPage(SearchResultFragment results, int rows) {
        results.resultList.smoothScrollToPosition(results.adapter.getItemCount() - 1);
        // A smooth scroll only advances while the main looper runs, so three seconds of it are
        // idled to reach the footer before waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // rows is the expected total item count, for example 14 once the last page has replaced
        // the footer.
        TestSupport.waitFor(() -> results.adapter.getItemCount() == rows);
    }

    /** Scrolls to the footer, then stops there twice before a reply is handled. */
    public static void stopTwiceOnTheFooter(RecyclerView list) {
        // Jumps to the last item without animation, and the idle lays the list out there before
        // the stops.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Each pass starts a one-pixel scroll and stops it at once, so the list settles on the
        // footer twice; the looper is not idled between or after the passes.
        for (int stop = 0; stop < 2; stop++) {
            list.smoothScrollBy(0, 1);
            list.stopScroll();
        }
    }

    @Test
    public void searchPageShowsHotPlacesAndOpensTheResults() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        View hot = activity.findViewById(R.id.search_hot_list);
        // The hot list fills later, so its five texts are awaited before being compared.
        TestSupport.waitFor(() -> texts(hot).size() == 5);
        assertEquals(Arrays.asList("丽江", "大理", "三亚", "曼谷", "普吉岛"), texts(hot));
        click(hot, "三亚");
        Intent district = shadowOf(activity).getNextStartedActivity();
        assertEquals(DistrictActivity.class.getName(), district.getComponent().getClassName());
        assertEquals("中国>海南>三亚", district.getStringExtra("DEPARTURE_PLACE"));

        Intent results = search(activity, "雪山");
        assertEquals(FragmentActivity.class.getName(), results.getComponent().getClassName());
        assertEquals(SearchResultBaseFragment.class.getName(), results.getStringExtra("fragment_name"));
        assertEquals("雪山", results.getStringExtra("key_word"));
        controller.pause().resume();
        assertEquals(Arrays.asList("雪山"), texts(activity.findViewById(R.id.search_history_list)));
    }

    @Test
    public void historyKeepsTheThreeNewestSearchesOnceEach() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        View history = activity.findViewById(R.id.search_history_list);
        // Three searches with a repeat; history keeps each keyword once, newest first, which gives
        // 丽江, 大理.
        for (String keyWord : new String[]{"丽江", "大理", "丽江"}) {
            search(activity, keyWord);
        }
        controller.pause().resume();
        assertEquals(Arrays.asList("丽江", "大理"), texts(history));
        // Four distinct keywords now exist, so only the newest three, 曼谷, 三亚, 丽江, remain and 大理
        // drops out.
        search(activity, "三亚");
        search(activity, "曼谷");
        controller.pause().resume();
        assertEquals(Arrays.asList("曼谷", "三亚", "丽江"), texts(history));

        // Tapping a history entry searches it again, which moves it to the front: 丽江, 曼谷, 三亚.
        click(history, "丽江");
        assertEquals("丽江", shadowOf(activity).getNextStartedActivity().getStringExtra("key_word"));
        controller.pause().resume();
        assertEquals(Arrays.asList("丽江", "曼谷", "三亚"), texts(history));
    }

    @Test
    public void resultsShowTheRowsAndLoadPagesUntilTheLast() {
        // The empty keyword gives 14 products; the first page leaves 11 adapter items, and after
        // the next page item 13 is a normal row, so no footer is left.
        SearchResultFragment results = results("");
        TestSupport.waitFor(() -> results.adapter != null);
        assertEquals("共找到14个产品", results.countView.getText().toString());
        assertEquals(11, results.adapter.getItemCount());
        // Idling lays out the list so child 0 exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        View row = results.resultList.getChildAt(0);
        // title, price, discount, comment count, city
        assertEquals(Arrays.asList("丽江古城+玉龙雪山3日跟团游", "￥1299", "7.6折", "22", "丽江"), texts(row));
        row.performClick();
        Intent detail = shadowOf(results.getActivity()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("P1001", detail.getStringExtra(DetailActivity.PRODUCT_NO_KEY));

        loadNextPage(results, 14);
        assertFalse(results.hasMore);
        assertEquals(0, results.adapter.getItemViewType(13));
    }

    @Test
    public void stoppingOnTheFooterAgainBeforeThePageCameAsksForItOnce() {
        SearchResultFragment results = results("");
        TestSupport.waitFor(() -> results.adapter != null);
        stopTwiceOnTheFooter(results.resultList);
        // page 2 means the two stops on the footer produced only one request for the next page.
        assertEquals(2, results.page);
    }

    @Test
    public void resultsSayWhenNothingIsFound() {
        SearchResultFragment results = results("火星");
        TextView info = (TextView) results.getActivity().findViewById(R.id.info_text_view);
        TestSupport.waitFor(() -> "没有发现产品".equals(info.getText().toString()));
    }

    @Test
    public void filterShowsPageOneOfTheChosenValuesInTheChosenOrder() {
        SearchResultFragment results = results("");
        TestSupport.waitFor(() -> results.adapter != null);
        // All 14 rows are loaded first, so the 7 after filtering show that the filter replaces the
        // list rather than adding to it.
        loadNextPage(results, 14);

        results.getActivity().findViewById(R.id.fab).performClick();
        // The filter shows in a PopupWindow, reached through the application's shadow rather than
        // the activity's view tree.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (String value : new String[]{"门票", "一日游", "500元以下", "价格最低"}) {
            click(popup, value);
        }
        popup.findViewById(R.id.search_filter_bottom_btn).performClick();
        // tickets or day trips, under 500, cheapest first
        TestSupport.waitFor(() -> results.adapter.getItemCount() == 7);
        shadowOf(Looper.getMainLooper()).idle();
        // The price is the second text of a row, as in the results test; 88 before 129 shows the
        // cheapest-first order.
        assertEquals("￥88", texts(results.resultList.getChildAt(0)).get(1));
        assertEquals("￥129", texts(results.resultList.getChildAt(1)).get(1));
    }

    @Test
    public void filterParamsSendTheChosenValuesAndTheOrderAsOrderCode() {
        SearchFilter category = filter("catName", "跟团游", "门票");
        // Selects index 1, 门票, of the category's two values.
        category.addSelectedValue(Set.of(1));
        SearchFilter order = filter("order", "default", "popularity", "price");
        // Index 1 of the order values is popularity, which is sent as orderCode with orderType
        // desc instead of as a filters entry.
        order.addSelectedValue(Set.of(1));
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("filters[1][name]", "catName");
        expected.put("filters[1][code]", "catName");
        expected.put("filters[1][values][0][name]", "门票");
        expected.put("filters[1][values][0][code]", "门票");
        expected.put("orderCode", "popularity");
        expected.put("orderType", "desc");
        // Nothing is selected in the price filter, so it adds no keys; Map equals ignores the
        // insertion order of the expected map.
        SearchFilter[] filters = {category, filter("price_0", "0-500", "500-"), order};
        assertEquals(expected, SearchFilterManager.buildFilterParams(filters));

        order.clear();
        // Index 0, default, adds no orderCode key at all.
        order.addSelectedValue(Set.of(0));
        assertFalse(SearchFilterManager.buildFilterParams(filters).containsKey("orderCode"));
    }

    /**
     * The name and code of each value, and of the filter itself, are the same string, so expected
     * keys can use one string for both.
     */
    private static SearchFilter filter(String code, String... values) {
        SearchFilter filter = new SearchFilter();
        filter.filterName = code;
        filter.filterCode = code;
        filter.values = new SearchFilter.NamedValue[values.length];
        for (int i = 0; i < values.length; i++) {
            filter.values[i] = new SearchFilter.NamedValue();
            filter.values[i].valueName = values[i];
            filter.values[i].valueCode = values[i];
        }
        return filter;
    }
}
