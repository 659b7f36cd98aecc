/*
 * Builds a fixed grid of six week rows by seven cells once in create, then reuses it for any
 * month: init fills the cells from the descriptors, hides unused rows and runs the decorators.
 * Each cell's tag holds its descriptor, so onClick hands exactly that descriptor to the listener;
 * a cell tapped before init has filled it passes null.
 */
package com.valmetor.support.widget.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmetor.R;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * One month page of the calendar: its title, a row of weekday names and up to six weeks of
 * CalendarCellViews. A tap on a cell goes to the listener.
 */
public class MonthView extends LinearLayout implements View.OnClickListener {
  /**
   * Six rows cover every month layout, e.g. a 31-day month starting on the last weekday spans six
   * weeks.
   */
  private static final int MAX_WEEKS = 6;

  private TextView title;
  private LinearLayout header;
  private LinearLayout grid;
  private MonthView$Listener listener;
  private List<CalendarCellDecorator> decorators;

  public MonthView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * The colours are colour resource ids; dayBackgroundResId is a drawable and dayTextColorResId a
   * colour (or colour state list) of the day cells. today gives the first day of the week.
   */
  public static MonthView create(ViewGroup parent, LayoutInflater inflater, DateFormat weekdayNameFormat,
      MonthView$Listener listener, Calendar today, int dividerColor, int dayBackgroundResId,
      int dayTextColorResId, int titleTextColor, boolean displayHeader, int headerTextColor,
      List<CalendarCellDecorator> decorators) {
    // Inflated with attachToRoot false; the caller adds the view to parent.
    final MonthView view = (MonthView) inflater.inflate(R.layout.calendar_month, parent, false);
    Resources res = view.getResources();
    view.listener = listener;
    view.decorators = decorators;
    view.title = (TextView) view.findViewById(R.id.calendar_title);
    view.header = (LinearLayout) view.findViewById(R.id.calendar_header);
    view.grid = (LinearLayout) view.findViewById(R.id.calendar_grid);
    view.title.setTextColor(res.getColor(titleTextColor));
    view.grid.setBackgroundColor(res.getColor(dividerColor));

    Calendar day = (Calendar) today.clone();
    // Moves to the start of the week containing today, so the names begin with the locale's first
    // day of week, e.g. Sunday in the US, Monday in much of Europe.
    day.set(Calendar.DAY_OF_WEEK, day.getFirstDayOfWeek());
    for (int i = 0; i < 7; i++) {
      TextView name = new TextView(view.getContext());
      name.setGravity(Gravity.CENTER);
      name.setTextColor(res.getColor(headerTextColor));
      name.setText(weekdayNameFormat.format(day.getTime()));
      // Width 0 with weight 1 splits the row into seven equal columns.
      view.header.addView(name, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
      day.add(Calendar.DAY_OF_MONTH, 1);
    }
    view.header.setVisibility(displayHeader ? VISIBLE : GONE);

    // At least 1 pixel, so the grid's divider-coloured background shows between cells even when
    // the dimension is 0.
    int gap = Math.max(1, res.getDimensionPixelSize(R.dimen.calendar_divider_size));
    int cellHeight = res.getDimensionPixelSize(R.dimen.calendar_cell_height);
    for (int w = 0; w < MAX_WEEKS; w++) {
      LinearLayout week = new LinearLayout(view.getContext());
      for (int d = 0; d < 7; d++) {
        CalendarCellView cell = new CalendarCellView(view.getContext(), null);
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER);
        cell.setBackgroundResource(dayBackgroundResId);
        cell.dayTextView.setTextColor(res.getColorStateList(dayTextColorResId));
        // All cells share this view as click listener; onClick tells them apart by tag.
        cell.setOnClickListener(view);
        LayoutParams params = new LayoutParams(0, cellHeight, 1);
        // Left and top margins only, so the divider shows on the left and top of each cell.
        params.setMargins(gap, gap, 0, 0);
        week.addView(cell, params);
      }
      view.grid.addView(week, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    return view;
  }

  /**
   * Fills the cells from weeks; rows past the month are hidden. With displayOnly the cells take
   * no taps.
   */
  public void init(MonthDescriptor month, List<List<MonthCellDescriptor>> weeks, boolean displayOnly,
      Typeface titleTypeface, Typeface dateTypeface, String currencySign) {
    title.setText(month.getLabel());
    if (titleTypeface != null) {
      title.setTypeface(titleTypeface);
    }
    for (int w = 0; w < MAX_WEEKS; w++) {
      ViewGroup week = (ViewGroup) grid.getChildAt(w);
      // A month of four or five weeks hides the extra rows but keeps them for reuse.
      week.setVisibility(w < weeks.size() ? VISIBLE : GONE);
      // The week-count check skips the cells of hidden rows; each visible week must hold at least
      // seven descriptors.
      for (int d = 0; w < weeks.size() && d < 7; d++) {
        MonthCellDescriptor cell = weeks.get(w).get(d);
        CalendarCellView cellView = (CalendarCellView) week.getChildAt(d);
        cellView.setTag(cell);
        // Set after setOnClickListener in create, which made every cell clickable.
        cellView.setClickable(!displayOnly);
        cellView.setDate(Integer.toString(cell.getValue()));
        cellView.setSelectable(cell.isSelectable());
        cellView.setCurrentMonth(cell.isCurrentMonth());
        cellView.setToday(cell.isToday());
        cellView.setHighlighted(cell.isHighlighted());
        cellView.setRangeState(cell.getRangeState());
        cellView.setSelected(cell.isSelected());
        cellView.setPrice(cell.getPrice(), currencySign);
        // Rebuilds the drawable state once with all the new values.
        cellView.refreshDrawableState();
        if (dateTypeface != null) {
          cellView.dayTextView.setTypeface(dateTypeface);
        }
        if (decorators != null) {
          for (CalendarCellDecorator decorator : decorators) {
            // Decorators run last, so they override anything set above.
            decorator.decorate(cellView, cell.getDate());
          }
        }
      }
    }
  }

  @Override public void onClick(View v) {
    if (listener != null) {
      listener.onCellClicked((MonthCellDescriptor) v.getTag());
    }
  }
}
