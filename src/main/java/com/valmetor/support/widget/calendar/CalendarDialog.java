/*
 * A bottom-anchored dialog for picking a priced day from a pager of months. create sets the
 * listener, the chosen date and the product number, and these must be in place before the dialog
 * is shown. onCreate's initViews reads the date and builds the adapter, and the adapter reads the
 * product number. priceByMonth is the price cache shared with that adapter. The cell click
 * listener reports a chosen day through dateSelectedListener and then dismisses the dialog.
 */
package com.valmetor.support.widget.calendar;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmetor.business.detail.preorder.MonthPricePo;
import com.valmetor.R;
import com.valmetor.support.util.DateUtils;

import java.util.Calendar;
import java.util.HashMap;

public class CalendarDialog extends Dialog implements View.OnClickListener {

    public TextView titleTextView;
    private ViewPager pager;
    TextView monthTextView;
    private ImageView nextButton;
    private ImageView prevButton;
    public Button confirmButton;
    private View contentView;
    CalendarPickerView$OnDateSelectedListener dateSelectedListener;
    CalendarDialog$MyPagerAdapter adapter;
    String productNo;
    String selectedDate;
    /**
     * Keyed by yyyy-MM month; the adapter fills it and reads it when a month's page is built.
     */
    HashMap<String, MonthPricePo> priceByMonth = new HashMap<>();

    public CalendarDialog(Context context) {
        this(context, 0);
    }

    public CalendarDialog(Context context, int theme) {
        super(context, R.style.calendar_dialog);
    }

    public void setOnDateSelectedListener(CalendarPickerView$OnDateSelectedListener dateSelectedListener) {
        this.dateSelectedListener = dateSelectedListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = getLayoutInflater().inflate(R.layout.calendar_dialog, null);
        setContentView(contentView);
        initViews(contentView);
        Window dialogWindow = getWindow();
        // Done after setContentView so the window is full width, sized to its content and then
        // anchored to the bottom.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }

    public static CalendarDialog create(Context context, CalendarPickerView$OnDateSelectedListener dateSelectedListener, String selectedDate, String productNo) {
        CalendarDialog dialog = new CalendarDialog(context);
        dialog.setOnDateSelectedListener(dateSelectedListener);
        dialog.setSelectedDate(selectedDate);
        dialog.productNo = productNo;
        return dialog;
    }

    private void initViews(View view) {

        titleTextView = (TextView) view.findViewById(R.id.dialog_title);

        pager = (ViewPager) view.findViewById(R.id.vPager);
        monthTextView = (TextView) view.findViewById(R.id.top_month);
        nextButton = (ImageView) view.findViewById(R.id.next);
        nextButton.setOnClickListener(this);
        prevButton = (ImageView) view.findViewById(R.id.prev);
        prevButton.setOnClickListener(this);
        confirmButton = (Button) view.findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);
        adapter = new CalendarDialog$MyPagerAdapter(this, LayoutInflater.from(view.getContext()));
        pager.setAdapter(adapter);
        pager.setPageMargin(10);
        // Position 0 is the current month, so no earlier months can be reached. The dialog opens
        // on the month of the chosen day, else on the current month.
        Calendar chosen = DateUtils.toCalendar(selectedDate);
        Calendar now = Calendar.getInstance();
        // Month difference from now, floored at 0. With now in month 2 and the chosen day in month
        // 4 of the next year, 1 * 12 + 4 - 2 = 14.
        int first = Math.max(0, (chosen.get(Calendar.YEAR) - now.get(Calendar.YEAR)) * 12 + chosen.get(Calendar.MONTH) - now.get(Calendar.MONTH));
        pager.setCurrentItem(first);
        // The header is set by hand because the page listener is added after setCurrentItem, so no
        // onPageSelected reports this first page.
        monthTextView.setText(adapter.getMonthKey(first));
        pager.setOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                monthTextView.setText(adapter.getMonthKey(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        // titleTextView is found in initViews, so this needs onCreate to have run, that is, the
        // dialog to have been shown.
        titleTextView.setText(title);
    }

    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.prev:
                // ViewPager keeps the item in range, so prev on the first month does nothing.
                pager.setCurrentItem(pager.getCurrentItem() - 1);
                break;
            case R.id.next:
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                break;
            case R.id.confirm:
                // Confirm only closes the dialog; a date reaches the listener only through a cell
                // click.
                dismiss();
                break;
        }
    }

    static boolean isSameDay(Calendar cal1, Calendar cal2) {
        // Compares calendar fields only, so the time of day is ignored; both calendars need the
        // same time zone for the fields to match.
        return cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
            cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
            cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
    }


}
