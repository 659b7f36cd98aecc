/*
 * Shows a bottom-anchored dialog that lists hotels for the pickup question and reports which one
 * was tapped. create stores the context, title, list, initial selection and listener. onCreate
 * then inflates the layout, binds the views, fills the title and list, and sizes the window. A tap
 * on a row calls back through listener and dismisses the dialog, while the close button only
 * dismisses it.
 */
package com.valmetor.business.detail.order;

import com.valmetor.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;

/**
 * 酒店接送问题弹框
 */
public class HotelPickupDialog extends Dialog implements View.OnClickListener {
    /**
     * Set only by create. The layout manager and the row colours read it, so a dialog built
     * through a constructor alone has no context here.
     */
    Context context;
    private String title;
    private ArrayList<HotelPickupInfo> hotelList;
    private int selectedIndex;
    /**
     * Package-visible so the row holder can call it; it may be null.
     */
    OnItemSelectedListener listener;
    RecyclerView recyclerView;
    TextView titleView;
    ImageView closeButton;

    public HotelPickupDialog(Context context) {
        this(context, 0);
    }

    public HotelPickupDialog(Context context, int theme) {
        super(context, R.style.CommonDialog);
    }

    /**
     * Use this rather than the constructors, since onCreate reads every field it sets. The list is
     * kept by reference.
     */
    public static HotelPickupDialog create(Context context, String title, ArrayList<HotelPickupInfo> hotelList, int selection, OnItemSelectedListener listener) {
        HotelPickupDialog dialog = new HotelPickupDialog(context);
        dialog.context = context;
        dialog.title = title;
        dialog.hotelList = hotelList;
        dialog.selectedIndex = selection;
        dialog.listener = listener;
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View layoutView = getLayoutInflater().inflate(R.layout.dialog_lang_select, null);
        // Binding must come before setupViews, which uses titleView, closeButton and recyclerView.
        ButterKnife.inject(this, layoutView);

        setupViews();

        setContentView(layoutView);

        Window window = getWindow();
        // Stretches the window to full width, fits its height to the content and anchors it to the
        // bottom of the screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = android.view.Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    private void setupViews() {
        titleView.setText(title);
        closeButton.setOnClickListener(this);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        HotelPickupDialog$MyAdapter adapter = new HotelPickupDialog$MyAdapter(this, hotelList, selectedIndex);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only the close button is registered with this listener; any other id falls through with no
     * action.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.langServiceClose:
                dismiss();
                break;
        }
    }
}
