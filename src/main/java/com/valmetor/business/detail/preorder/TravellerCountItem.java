/*
 * Compound view that inflates traveller_count_item and drives one age band's count. bind attaches
 * a band and shows its text, price and count. Each minus or plus click changes the band's count
 * through setOrderNum, refreshes the display and posts a PriceChangedEvent on the default
 * EventBus.
 */
package com.valmetor.business.detail.preorder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmetor.R;
import com.valmetor.support.util.StringEx;

import de.greenrobot.event.EventBus;

/**
 * One row of the order block: an age band with its price, and minus, count and plus for the
 * number of travellers in it. The count lives in the band, so rebuilt rows keep it.
 */
public class TravellerCountItem extends LinearLayout implements View.OnClickListener {
    private TextView descriptionView;
    private TextView priceView;
    private TextView countView;
    private View decreaseButton;
    private View increaseButton;
    private ComboInfoPo$SingleAgeBandPo ageBand;

    public TravellerCountItem(Context context) {
        super(context);
        inflate(context, R.layout.traveller_count_item, this);
        descriptionView = (TextView) findViewById(R.id.traveller_count_description);
        priceView = (TextView) findViewById(R.id.traveller_count_price);
        countView = (TextView) findViewById(R.id.traveller_count_number);
        decreaseButton = findViewById(R.id.traveller_count_decrease);
        increaseButton = findViewById(R.id.traveller_count_increase);
        decreaseButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
    }

    public void bind(ComboInfoPo$SingleAgeBandPo ageBand) {
        this.ageBand = ageBand;
        // Brings a count from before into the band's limits.
        ageBand.setOrderNum(ageBand.getOrderNum());
        descriptionView.setText(ageBand.description);
        priceView.setText("￥" + StringEx.formatPrice(ageBand.price));
        showCount();
    }

    private void showCount() {
        countView.setText(String.valueOf(ageBand.getOrderNum()));
        // Minus is enabled only above minNum and plus only below maxNum; with limits 1..3 and a
        // count of 1, only plus works.
        decreaseButton.setEnabled(ageBand.getOrderNum() > ageBand.minNum);
        increaseButton.setEnabled(ageBand.getOrderNum() < ageBand.maxNum);
    }

    @Override
    public void onClick(View v) {
        // bind must run first, since ageBand is null before it; the clamp in setOrderNum keeps the
        // new count within minNum..maxNum.
        ageBand.setOrderNum(ageBand.getOrderNum() + (v == increaseButton ? 1 : -1));
        showCount();
        EventBus.getDefault().post(new PriceChangedEvent());
    }
}
