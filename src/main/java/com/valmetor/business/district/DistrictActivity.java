/*
 * Shows one district's products in a pager of up to five tabs whose pages split by category filter
 * or by date. It also runs a header that slides away and a filter button that moves with it.
 * launch passes a departure place, which drives the request, the title and the DistrictInfo built
 * from the response. When the response has filters, onDataLoaded builds that info, calls
 * setupPager and sets dataLoaded so that onClick reacts to taps. headerState links the header's
 * translation, getHeaderOffset and the button movement in animateFab.
 */
package com.valmetor.business.district;

import com.valmetor.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.valmetor.business.po.ResultPo;
import com.valmetor.business.search.filter.SearchFilterManager;
import com.valmetor.business.search.filter.SearchFilterPopupWindow;
import com.valmetor.business.search.filter.po.SearchFilter;
import com.valmetor.business.search.travel.SearchFragment;
import com.valmetor.framework.FragmentActivity;
import com.valmetor.framework.http.DataFetcherActivity;
import com.valmetor.support.util.DateUtils;
import com.valmetor.support.widget.viewpageindicator.UnderlinePageIndicator;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.HashMap;

public class DistrictActivity extends DataFetcherActivity implements View.OnClickListener {

    /**
     * The view injector fills these from activity_district. Each of the three arrays holds five
     * entries, with index i belonging to tab i.
     */
    ViewPager viewPager;
    ImageView backButton;
    TextView districtName;
    ImageView angleDown;
    ImageView searchButton;
    ImageView calendarMode;
    UnderlinePageIndicator viewPagerIndicator;
    ImageView mapMode;
    LinearLayout districtHeader;
    TextView[] primaryTabs;
    TextView[] secondaryTabs;
    View[] tabContainers;
    ImageButton fab;

    /**
     * A path split by '>'. Its last segment is shown as the district name.
     */
    String departurePlace;
    private DistrictProductsPo productsPo;
    private DistrictInfo districtInfo;
    SearchFilter[] selectedFilters;
    DistrictActivity$ViewPagerAdapter pagerAdapter;

    /**
     * When true, setupPager builds the filter pages and the icon shows its open image. When false,
     * it builds the date pages. onDataLoaded resets it from the response.
     */
    private boolean calendarModeOn = true;
    private boolean mapModeOn;
    /**
     * 0 means the header is fully shown, 1 means it is moved up by headerHeight, and 2 (peeking)
     * means it is moved up by headerHeight + tabHeight, so the tabs are hidden too.
     */
    private int headerState = 0;
    private int headerHeight;
    private int tabHeight;
    private float fabTravelDistance;
    /**
     * True while the button group is at its resting translation of 0. animateFab flips it on each
     * call.
     */
    private boolean fabDown = true;
    /**
     * Lets onDataLoaded drop a response that arrives after onDestroy.
     */
    private boolean destroyed;
    private boolean dataLoaded;

    public static void launch(Context context, String departurePlace) {
        Intent intent = new Intent();
        intent.putExtra("DEPARTURE_PLACE", departurePlace);
        intent.setClassName(context, DistrictActivity.class.getName());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The place is read before inflateLayout so that departurePlace is set before onDataReady
        // and getRequestParams read it.
        readIntent(getIntent());
        super.inflateLayout(savedInstanceState, R.layout.activity_district);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntent(intent);
        // The layout already exists here, so the listener and size steps run again directly for
        // the new place, and then loadData(true) requests its products.
        onLayoutInflated();
        onDataReady();
        loadData(true);
    }

    private void readIntent(Intent intent) {
        departurePlace = intent.getStringExtra("DEPARTURE_PLACE");
    }

    private String lastSegment(String s) {
        // For example, "A>B>C" gives "C". A string with no '>' comes back as a one-element array,
        // so it is returned unchanged.
        String[] segments = s.split(">");
        return (segments != null && segments.length > 0) ? segments[segments.length - 1] : s;
    }

    @Override
    public void onLayoutInflated() {
        for (View v : tabContainers) {
            v.setOnClickListener(this);
        }
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        calendarMode.setOnClickListener(this);
        mapMode.setOnClickListener(this);
        angleDown.setOnClickListener(this);
        fab.setOnClickListener(this);
    }

    @Override
    public void onDataReady() {
        // Shows the path's last segment until onDataLoaded replaces it with the response's
        // district name.
        districtName.setText(lastSegment(departurePlace));
        headerHeight = getResources().getDimensionPixelSize(R.dimen.district_header_height);
        tabHeight = getResources().getDimensionPixelOffset(R.dimen.district_view_pager_title_height);
        // The distance the button group slides: the button's height plus its bottom margin plus 5
        // px. For example, 56 + 16 + 5 gives 77 px.
        fabTravelDistance = getResources().getDimension(R.dimen.district_fab_height) +
                getResources().getDimension(R.dimen.district_fab_margin_bottom) + 5;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    protected String getUrl() {
        return "http://mapi.example/search/showList";
    }

    @Override
    protected HashMap<String, String> getRequestParams() {
        // An anonymous HashMap subclass whose only entry is departurePlace.
        return new HashMap<String, String>() {{
            put("departurePlace", departurePlace);
        }};
    }

    @Override
    protected Type getDataType() {
        // The anonymous TypeToken subclass keeps the generic type, so the response is parsed as
        // ResultPo<DistrictProductsPo>. onDataLoaded relies on this when it casts the result.
        return new TypeToken<ResultPo<DistrictProductsPo>>() {
        }.getType();
    }

    @Override
    protected void onDataLoaded(Object result) {
        if (destroyed) {
            return;
        }
        productsPo = ((ResultPo<DistrictProductsPo>) result).result;
        // With no result or no filters, dataLoaded is false, so onClick ignores everything
        // except back.
        if (productsPo == null || productsPo.filters == null || productsPo.filters.length <= 0) {
            dataLoaded = false;
            showError(1);
        } else {
            buildDistrictInfo();
            districtName.setText(districtInfo.districtName);
            angleDown.setVisibility(districtInfo.showArrow ? View.VISIBLE : View.GONE);
            // If showCalendar is true, the pager starts on the date pages. If it is false, it
            // starts on the filter pages.
            calendarModeOn = !districtInfo.showCalendar;
            setupPager();
            updateCalendarIcon();
            dataLoaded = true;
        }
    }

    public void buildDistrictInfo() {
        boolean noCat = true;
        // parse cat
        for (SearchFilter filter : productsPo.filters) {
            if ("catName".equals(filter.filterCode)) {
                noCat = false;
                // One tab is added for the default label. For example, 2 category values give len
                // 3, with filterNames [DEFAULT_LABEL, value 0, value 1]. 7 values give 8, which is
                // capped at 5, so only the first four values are used.
                int len = filter.values.length + 1;
                if (len > 5) {
                    len = 5;
                }
                districtInfo = new DistrictInfo(departurePlace,
                        len, 5);
                // Slot j takes value j - 1, because slot 0 already holds the default label.
                for (int j = 1; j < districtInfo.filterNames.length; j++) {
                    if (j <= len) {
                        districtInfo.filterNames[j] = filter.values[j - 1].valueName;
                    }
                }
                break;
            }
        }
        if (noCat) {
            // With no catName filter, only the default filter tab exists.
            districtInfo = new DistrictInfo(departurePlace, 1, 5);
        }
        // parse date
        Calendar today = Calendar.getInstance();
        // A month label is set only on a date whose month differs from the last one seen (so also
        // January after December). Today and tomorrow (indices 1 and 2) never get one.
        int lastMonth = today.get(Calendar.MONTH) + 1;
        districtInfo.dateNames[1] = "今天";
        districtInfo.dateValues[1] = DateUtils.formatDate(today);
        today.add(Calendar.DAY_OF_MONTH, 1);
        districtInfo.dateNames[2] = "明天";
        districtInfo.dateValues[2] = DateUtils.formatDate(today);
        // monthNames has 5 entries, so this loop fills only indices 3 and 4. For example, if today
        // is 30 June, index 3 is 2 July. Its month 7 differs from lastMonth 6, so it is labelled
        // "7月".
        for (int i = 3; i < districtInfo.monthNames.length; i++) {
            today.add(Calendar.DAY_OF_MONTH, 1);
            districtInfo.dateNames[i] = today.get(Calendar.DAY_OF_MONTH) + "日";
            int month = today.get(Calendar.MONTH) + 1;
            if (month != lastMonth) {
                districtInfo.monthNames[i] = month + "月";
                lastMonth = month;
            }
            districtInfo.dateValues[i] = DateUtils.formatDate(today);
        }
    }

    /**
     * Index 0 of each tab array is the default tab and is never changed here. Filter mode hides
     * containers past the count, and both modes make the containers within it visible again.
     */
    private void setupPager() {
        int count = 0;
        int mode = 0;
        if (calendarModeOn) {
            // Between 1 and 5 pages, one for each entry in filterNames.
            count = districtInfo.filterNames.length;
            mode = DistrictActivity$ViewPagerAdapter.MODE_FILTER;

            for (int i = 1; i < primaryTabs.length; i++) {
                if (i < count) {
                    tabContainers[i].setVisibility(View.VISIBLE);
                    primaryTabs[i].setText(districtInfo.filterNames[i]);
                    secondaryTabs[i].setVisibility(View.INVISIBLE);
                } else {
                    tabContainers[i].setVisibility(View.GONE);
                }
            }
        } else {
            // buildDistrictInfo always makes dateNames with 5 entries, so all five containers are
            // shown here.
            count = districtInfo.dateNames.length;
            mode = DistrictActivity$ViewPagerAdapter.MODE_DATE;

            for (int i = 1; i < primaryTabs.length; i++) {
                if (i < count) {
                    tabContainers[i].setVisibility(View.VISIBLE);
                    primaryTabs[i].setText(districtInfo.dateNames[i]);
                    String month = districtInfo.monthNames[i];
                    if (TextUtils.isEmpty(month)) {
                        secondaryTabs[i].setVisibility(View.INVISIBLE);
                    } else {
                        secondaryTabs[i].setVisibility(View.VISIBLE);
                        secondaryTabs[i].setText(month);
                    }
                }
            }
        }
        // A new adapter is built on every call, so the previous pages' fragments are dropped, and
        // with them the filters cached from them.
        selectedFilters = null;
        pagerAdapter = new DistrictActivity$ViewPagerAdapter(
                getFragmentManager(), districtInfo, count, mode);
        viewPager.setAdapter(pagerAdapter);
        // The indicator is bound only after the pager has its adapter, so it sees the new page
        // count.
        viewPagerIndicator.setViewPager(viewPager);
        viewPagerIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Filters belong to one page, so the cache is dropped on every page change.
                selectedFilters = null;
                collapseHeaderIfPeeking();
                DistrictProductsFragment fragment = (DistrictProductsFragment)
                        pagerAdapter.getItem(position);
                // Restores the scroll position of the page that has just been selected.
                fragment.restoreScrollPosition();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void updateCalendarIcon() {
        calendarMode.setImageResource(calendarModeOn
                ? R.drawable.districts_button_calendar_open :
                R.drawable.districts_button_calendar_closed);
    }

    private void updateMapIcon() {
        mapMode.setImageResource(mapModeOn
                ? R.drawable.districts_button_mappattern_open :
                R.drawable.districts_button_mappattern_closed);
    }

    /**
     * Moves the header to state 1. Leaving a peek also moves the button back through animateFab,
     * and a call in state 1 does nothing.
     */
    public void hideHeader() {
        if (headerState == 1) {
            return;
        }
        if (headerState == 2) {
            animateFab();
        }
        headerState = 1;
        districtHeader.animate()
                .translationY(-headerHeight)
                .setDuration(300)
                .start();
    }

    /**
     * Moves the header to state 0, moving the button back first when the header was peeking.
     */
    public void showHeader() {
        if (headerState == 0) {
            return;
        }
        if (headerState == 2) {
            animateFab();
        }
        headerState = 0;
        districtHeader.animate()
                .translationY(0)
                .setDuration(300)
                .start();
    }

    /**
     * From the shown state this only hides the header (state 1). A second call from state 1 peeks
     * (state 2), moves the tabs out as well and moves the button.
     */
    public void peekHeader() {
        if (headerState == 2) {
            return;
        }
        if (headerState == 0) {
            hideHeader();
        } else {
            headerState = 2;
            animateFab();
            districtHeader.animate()
                    .translationY(-headerHeight - tabHeight)
                    .setDuration(300)
                    .start();
        }
    }

    public void collapseHeaderIfPeeking() {
        if (headerState == 2) {
            hideHeader();
        }
    }

    private DistrictProductsFragment currentFragment() {
        if (viewPager == null && pagerAdapter == null) {
            return null;
        } else {
            // Returns the fragment the adapter built for the pager's current page.
            return (DistrictProductsFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
        }
    }

    /**
     * The filters are cached until the page changes, the pager is rebuilt or the popup's OK
     * replaces them.
     */
    private SearchFilter[] currentFilters() {
        if (selectedFilters == null) {
            DistrictProductsFragment fragment = currentFragment();
            if (fragment == null) {
                return null;
            } else {
                selectedFilters = fragment.getFilters();
            }
        }
        return selectedFilters;
    }

    private void applyFilters(HashMap<String, String> filterParams) {
        DistrictProductsFragment fragment = currentFragment();
        if (fragment != null) {
            fragment.applyFilters(filterParams);
        }
    }

    public int getHeaderOffset() {
        // Returns how much of the header is still visible. For example, with a header of 120 and
        // tabs of 48, this gives 168 when shown, 48 when hidden and 0 when peeking.
        return headerState == 0 ? headerHeight + tabHeight
                : headerState == 1 ? tabHeight : 0;
    }

    @Override
    public void onClick(View view) {
        // Until data has loaded, only back works. This also guarantees that productsPo is not null
        // in the branches below.
        if (!dataLoaded && view.getId() != R.id.ib_back) {
            return;
        }
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.ib_search:
                Intent intent = new Intent(this, FragmentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("departure_place", departurePlace);
                bundle.putStringArray("city_link_words",
                        productsPo.linkwords);
                intent.putExtras(bundle);
                intent.putExtra("fragment_name",
                        SearchFragment.class.getName());
                startActivity(intent);
                break;
            case R.id.ib_calendar:
                calendarModeOn = !calendarModeOn;
                updateCalendarIcon();
                // Switching between filter and date pages rebuilds the whole pager.
                setupPager();
                break;
            case R.id.ib_map:
                mapModeOn = !mapModeOn;
                updateMapIcon();
                break;
            // The five tab containers select pages 0 to 4 in the same order as the injector's
            // arrays.
            case R.id.rl_vpi_title_1:
                viewPagerIndicator.setCurrentItem(0);
                break;
            case R.id.rl_vpi_title_2:
                viewPagerIndicator.setCurrentItem(1);
                break;
            case R.id.rl_vpi_title_3:
                viewPagerIndicator.setCurrentItem(2);
                break;
            case R.id.rl_vpi_title_4:
                viewPagerIndicator.setCurrentItem(3);
                break;
            case R.id.rl_vpi_title_5:
                viewPagerIndicator.setCurrentItem(4);
                break;
            case R.id.fab:
                SearchFilterPopupWindow window = showFilterPopup();
                if (window != null) {
                    // The popup is anchored to the first child of the content root, which is the
                    // activity's own layout.
                    window.showAtView(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
                }
                break;
        }
    }

    private SearchFilterPopupWindow showFilterPopup() {
        SearchFilterPopupWindow window = null;
        SearchFilter[] filters = currentFilters();
        if (filters != null && filters.length > 0) {
            final SearchFilterPopupWindow popupWindow = new SearchFilterPopupWindow(this);
            popupWindow.setOnOkClickListener(new SearchFilterPopupWindow.OnOkClickListener() {
                @Override
                public void onOkClick(SearchFilterPopupWindow clickedWindow, SearchFilter[] chosenFilters) {
                    // The chosen filters replace the cache, so opening the popup again on the same
                    // page shows them.
                    selectedFilters = chosenFilters;
                    applyFilters(SearchFilterManager.buildFilterParams(chosenFilters));
                    popupWindow.dismiss();
                }
            });
            // The popup leaves out one filter code: catName on the filter pages and stockDate on
            // the date pages.
            popupWindow.setIgnoredFilterCode(calendarModeOn ? "catName" : "stockDate");
            popupWindow.setFilters(filters);
            window = popupWindow;
        }
        return window;
    }

    private void animateFab() {
        // the button moves with its word
        View fabGroup = (View) fab.getParent();
        // Cancelling the running animation and jumping to its start position keeps translationYBy
        // from adding onto a half-finished move. From rest (fabDown true), the group goes from 0
        // to +fabTravelDistance. The next call goes from fabTravelDistance back to 0.
        fabGroup.animate().cancel();
        fabGroup.setTranslationY(fabDown ? 0 : fabTravelDistance);
        fabDown = !fabDown;
        int multiple = (fabDown ? -1 : 1);
        fabGroup.animate()
                .setDuration(300)
                .translationYBy(multiple * fabTravelDistance)
                .setInterpolator(new android.view.animation.AccelerateDecelerateInterpolator())
                .start();
    }
}
