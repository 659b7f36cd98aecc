/*
 * Pages through months for CalendarDialog, one page per month counted forward from the month the
 * adapter was built in. A month whose prices are in dialog.priceByMonth is built as a scrollable
 * MonthView. Otherwise a placeholder text shows while a price request is posted. On success the
 * prices are cached, and notifyDataSetChanged rebuilds the pages so the month renders; on failure
 * the placeholder shows an error.
 */
package com.valmetor.support.widget.calendar;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.valmetor.business.detail.preorder.MonthPricePo;
import com.valmetor.business.po.ResultPo;
import com.valmetor.framework.http.HttpHelper;
import com.valmetor.R;
import com.valmetor.support.util.DateUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

class CalendarDialog$MyPagerAdapter extends PagerAdapter {
  final CalendarDialog dialog;
  private LayoutInflater inflater;
  Locale locale = Locale.CHINA;
  DateFormat monthTitleFormat;
  DateFormat weekdayFormat;
  DateFormat monthKeyFormat;
  Calendar baseMonth;
  /**
   * Shared by all requests. pno is set once here, and month is overwritten for each uncached page
   * just before its post.
   */
  HashMap<String, String> params = new HashMap<>();

  public CalendarDialog$MyPagerAdapter(CalendarDialog calendarDialog, LayoutInflater inflater) {
    dialog = calendarDialog;
    // dialog.productNo must already be set, as CalendarDialog.create does before the dialog is
    // shown and this adapter is built.
    params.put("pno", dialog.productNo);
    this.inflater = inflater;
    baseMonth = Calendar.getInstance(locale);
    weekdayFormat = new SimpleDateFormat("EEE", locale);
    monthTitleFormat = new SimpleDateFormat("yyyy年MM月", locale);
    // Keys look like "2024-03"; a page's prices are cached under the key it asked for.
    monthKeyFormat = new SimpleDateFormat("yyyy-MM", Locale.US);
  }

  @Override public int getCount() {
    // Pages reach 10003 months past baseMonth.
    return 10000 + 3;
  }

  @Override public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override public Object instantiateItem(final ViewGroup container, int position) {
    // The clone keeps baseMonth unchanged; position 14 gives baseMonth plus one year and two
    // months.
    final Calendar month = (Calendar) baseMonth.clone();
    month.add(Calendar.MONTH, position);
    String monthKey = monthKeyFormat.format(month.getTime());
    View view;
    if (dialog.priceByMonth.containsKey(monthKey)) {
      MonthView monthView =
          buildMonthView(month, monthTitleFormat, weekdayFormat, inflater, container);
      ScrollView scrollView = new ScrollView(container.getContext());
      view = scrollView;
      scrollView.addView(monthView);
      container.addView(view);
    } else {
      TextView textView = new TextView(container.getContext());
      view = textView;
      textView.setLayoutParams(
          new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      textView.setText("正在加载价格...");
      textView.setGravity(Gravity.CENTER);
      container.addView(view);
      params.put("month", monthKey);
      // The placeholder is passed as a WeakReference, which the callbacks read back from the
      // request tag. A page removed and collected before the reply is not kept alive and is
      // skipped.
      HttpHelper.getInstance().post("http://api.example/product/priceByMonth", params, new WeakReference<>(view),new Callback() {

        @Override
        public void onFailure(Request request, IOException e) {
          showError(request, 0);
        }

        @Override
        public void onResponse(Response response) {
          if (response.isSuccessful()) {
            try {
              String result = response.body().string();
              ResultPo<MonthPricePo> resultPo = new Gson().fromJson(result, new TypeToken<ResultPo<MonthPricePo>>() {
              }.getType());
              // Only a non-empty saleInfo counts as data; a null result or an empty array shows
              // error code 1.
              if (resultPo != null && resultPo.result != null && resultPo.result.saleInfo != null && resultPo.result.saleInfo.length > 0) {
                // Cached under the month this page asked for. The rebuilt page then finds it with
                // containsKey.
                dialog.priceByMonth.put(monthKey, resultPo.result);
                TextView textView = getTargetView(response.request());
                if (textView != null && container != null) {
                  // Posted so the refresh runs on the UI thread. It is skipped if the placeholder
                  // is gone, but the prices stay cached for the next build of the page.
                  container.post(new Runnable() {

                    @Override
                    public void run() {
                      notifyDataSetChanged();
                    }
                  });
                }
              } else {
                showError(response.request(), 1);
              }
            } catch (IOException | JsonParseException e) {
              showError(response.request(), 0);
            }
          } else {
            try {
              // Closes the unread body of a failed response before reporting code 0.
              response.body().close();
            } catch (IOException ignored) {
            }
            showError(response.request(), 0);
          }
        }

        private void showError(Request request, final int code) {
          final TextView textView = getTargetView(request);
          if (textView != null && container != null) {
            container.post(new Runnable() {

              @Override
              public void run() {
                if (textView != null) {
                  // Code 0 means a request, read or parse failure, and 1 means no price data for
                  // the month.
                  textView.setText(code == 0 ? "加载失败，请稍后再试" : "暂无该月份价格数据");
                }
              }
            });
          }
        }

        private TextView getTargetView(Request request) {
          TextView textView = null;
          if(request != null){
            // The tag is read as a WeakReference and cleared after reading, so a second call for
            // the same request gives null.
            textView  = (TextView) ((WeakReference) request.tag()).get();
            ((WeakReference) request.tag()).clear();
          }
          return textView;
        }
      });
    }
    return view;
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override public int getItemPosition(Object object) {
    // POSITION_NONE makes every notifyDataSetChanged destroy and rebuild all live pages. That is
    // how a placeholder becomes a MonthView once its month is cached.
    return POSITION_NONE;
  }

  private MonthView buildMonthView(Calendar month,
      DateFormat monthTitleFormat, DateFormat weekdayNameFormat,
      LayoutInflater inflater, ViewGroup parent) {

    Date date = month.getTime();
    MonthDescriptor monthDescriptor = new MonthDescriptor(month.get(Calendar.MONTH), month.get(Calendar.YEAR),
        date, monthTitleFormat.format(date));
    MonthView monthView = MonthView.create(parent, inflater, weekdayNameFormat, new CalendarDialog$CellClickedListener(dialog),
        month, R.color.mogu_green, R.drawable.calendar_bg_selector, R.color.text_light_gray,
        R.color.text_light_gray, true, R.color.calendar_header_text, null);
    // The key is built the same way as in instantiateItem, and this runs only when that key is
    // cached, so buildWeeks gets a non-null MonthPricePo.
    MonthPricePo monthPricePo = dialog.priceByMonth.get(monthKeyFormat.format(month.getTime()));
    monthView.init(monthDescriptor,
        buildWeeks(monthDescriptor, monthPricePo),
        false, null,
        null, monthPricePo != null ? monthPricePo.currencySign : null);
    return monthView;
  }

  List<List<MonthCellDescriptor>> buildWeeks(MonthDescriptor month, MonthPricePo monthPricePo) {
    Calendar today = Calendar.getInstance(Locale.CHINA);
    Calendar cal = Calendar.getInstance(Locale.CHINA);
    cal.set(Calendar.YEAR, month.getYear());
    cal.set(Calendar.MONTH, month.getMonth());
    cal.set(Calendar.DAY_OF_MONTH, 1);
    // priceInfo maps day of month to price; a day with no entry is never selectable.
    SparseArray<Float> priceInfo = monthPricePo.getPriceInfo();
    List<List<MonthCellDescriptor>> cells = new ArrayList<>();

    // Figure out how much of the previous month we'll need to render in this view (if any).
    int offset = cal.getFirstDayOfWeek() - cal.get(Calendar.DAY_OF_WEEK);
    // Backs up to the first day of the week that holds the 1st. With Sunday first (1) and the 1st
    // on a Wednesday (4), offset -3 moves back three days. With Monday first (2) and the 1st on a
    // Sunday (1), offset 1 becomes -6.
    cal.add(Calendar.DAY_OF_MONTH, offset > 0 ? offset - 7 : offset);

    MonthCellDescriptor$RangeState rangeState;
    boolean isSelectable;
    // Rows go on while their start date isn't past the target month. For December, month < 12
    // holds all year, so only the year bound ends the loop once January is reached.
    while ((cal.get(Calendar.MONTH) < month.getMonth() + 1 || cal.get(
        Calendar.YEAR) < month.getYear()) && cal.get(Calendar.YEAR) <= month.getYear()) {
      Logr.debug("Building week row starting at %s", cal.getTime());
      List<MonthCellDescriptor> weekCells = new ArrayList<>();
      cells.add(weekCells);
      for (int i = 0; i < 7; i++) {
        Date date = cal.getTime();
        int day = cal.get(Calendar.DAY_OF_MONTH);
        boolean isCurrentMonth = cal.get(Calendar.MONTH) == month.getMonth();
        boolean isHighlighted =
            !TextUtils.isEmpty(dialog.selectedDate) &&
                CalendarDialog.isSameDay(cal, DateUtils.toCalendar(dialog.selectedDate));
        // Selectable needs a day of this month with a price and the same daysBetween bound as the
        // click handler.
        isSelectable = isCurrentMonth && priceInfo.get(day) != null && DateUtils.daysBetween(cal.getTime(), today.getTime()) >= -1;
        boolean isToday = CalendarDialog.isSameDay(cal, today);
        // The price is unboxed only when isSelectable, which already checked that priceInfo has
        // the day, so no null is unboxed; every other cell gets -1.
        float price = isSelectable ? priceInfo.get(cal.get(Calendar.DAY_OF_MONTH)) : -1;
        rangeState = MonthCellDescriptor$RangeState.FIRST;
        weekCells.add(new MonthCellDescriptor(date, isCurrentMonth, isSelectable,
            isHighlighted, isToday, false, day, price, rangeState));
        cal.add(Calendar.DATE, 1);
      }
    }

    return cells;
  }

  public String getMonthKey(int position) {
    // Uses the same month arithmetic as instantiateItem, giving the yyyy-MM key that
    // CalendarDialog shows as the header.
    final Calendar month = (Calendar) baseMonth.clone();
    month.add(Calendar.MONTH, position);
    return monthKeyFormat.format(month.getTime());
  }
}
