/*
 * Shows a bottom-anchored dialog that lists language services so the user can pick one. create
 * stores the context, languages, initial selection and listener. onCreate inflates the selection
 * layout, binds the views, attaches the adapter and sizes the window. A tap on a row reports its
 * position through listener and dismisses the dialog, while the close button only dismisses it.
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

import butterknife.ButterKnife;

/**
 * 语言服务选择弹框
 */
public class LangServiceDialog extends Dialog implements View.OnClickListener {
    /**
     * Set only through create; the layout manager and the row colours read it.
     */
    Context context;
    private String[] languages;
    private int selectedIndex;
    /**
     * May be null, in which case rows skip the callback.
     */
    OnItemSelectedListener listener;
    RecyclerView recyclerView;
    ImageView closeButton;

    public LangServiceDialog(Context context) {
        this(context, 0);
    }

    public LangServiceDialog(Context context, int theme) {
        super(context, R.style.CommonDialog);
    }

    /**
     * Build the dialog with this, so that onCreate finds its context, data and listener already
     * set.
     */
    public static LangServiceDialog create(Context context, String[] langs, int selection, OnItemSelectedListener listener) {
        LangServiceDialog dialog = new LangServiceDialog(context);
        dialog.context = context;
        dialog.languages = langs;
        dialog.selectedIndex = selection;
        dialog.listener = listener;
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View layoutView = getLayoutInflater().inflate(R.layout.dialog_lang_select, null);
        // Must come before setupViews, which uses closeButton and recyclerView.
        ButterKnife.inject(this, layoutView);

        setupViews();

        setContentView(layoutView);

        // Stretches the window to full width, fits its height to the content and anchors it to the
        // bottom of the screen.
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = android.view.Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    private void setupViews() {
        closeButton.setOnClickListener(this);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        LangServiceDialog$MyAdapter adapter = new LangServiceDialog$MyAdapter(this, languages, selectedIndex);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only closeButton uses this listener; any other id is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.langServiceClose:
                dismiss();
                break;
        }
    }
}
