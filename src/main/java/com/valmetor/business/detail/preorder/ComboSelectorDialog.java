/*
 * Bottom dialog that offers the loaded combos. Callers build it with create and may set the fetch
 * status before or after showing it: the status is kept in a field, refreshContent renders it only
 * once onCreate has injected the views, and init then renders whatever was stored. A successful
 * status lists PreOrderInfo's comboList through MyAdapter, and any other status shows a loading or
 * failure text. Row taps are handled in ComboViewHolder; the cancel button is handled here.
 */
package com.valmetor.business.detail.preorder;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valmetor.R;
import com.valmetor.business.detail.preorder.PreOrderInfo;
import com.valmetor.business.detail.viewholder.DetailVhOrder;

/**
 * Bottom-anchored dialog listing the combos in PreOrderInfo; tapping one notifies listener and
 * dismisses the dialog.
 */
public class ComboSelectorDialog extends Dialog implements View.OnClickListener {
  RecyclerView comboRecycler;
  TextView comboLoadingText;
  Button comboCancel;
  private Context context;
  private DetailVhOrder.COMBO_FETCH_STATUS fetchStatus;
  /**
   * Package-private because ComboViewHolder calls it on each row click; it may be null.
   */
  ComboSelectorDialog$OnComboSelectListener listener;
  private boolean ready;


  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    View view = getLayoutInflater().inflate(R.layout.fragment_combo_selector, null);
    // Views must be injected before init(), which wires comboCancel and fills the recycler.
    ButterKnife.inject(this, view);
    init();

    setContentView(view);

    // The window fills the screen width, wraps its content height and sits at the bottom.
    Window dialogWindow = this.getWindow();
    dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    lp.gravity = Gravity.BOTTOM;
    dialogWindow.setAttributes(lp);
  }

  private void init() {
    // refreshContent() does nothing until this is set, because the injected views are null before
    // onCreate.
    ready = true;
    comboCancel.setOnClickListener(this);
    refreshContent();
  }

  private void refreshContent() {
    if (!ready) {
      return;
    }
    // Only FETCH_SUCCESS shows the list; FETCHING shows the loading text, and any other status,
    // null included, shows the failure text.
    if (fetchStatus == DetailVhOrder.COMBO_FETCH_STATUS.FETCH_SUCCESS) {
      comboRecycler.setVisibility(View.VISIBLE);
      comboLoadingText.setVisibility(View.GONE);
      comboRecycler.setHasFixedSize(true);
      comboRecycler.setLayoutManager(new LinearLayoutManager(context));
      // Each successful refresh builds a new adapter over the list PreOrderInfo holds at that
      // moment; a null list gives an empty recycler.
      comboRecycler.setAdapter(new ComboSelectorDialog$MyAdapter(this, PreOrderInfo.getInstance().comboList));
    } else {
      comboRecycler.setVisibility(View.GONE);
      comboLoadingText.setVisibility(View.VISIBLE);
      comboLoadingText.setText(fetchStatus == DetailVhOrder.COMBO_FETCH_STATUS.FETCHING ? "正在加载套餐信息..." : "套餐信息加载失败，请稍后再试");
    }
  }

  @Override
  public void onClick(View v)
  {
    // Only the cancel button is registered with this listener.
    switch (v.getId())
    {
      // cancel button
      case R.id.combo_cancel:
        dismiss();
        break;
    }
  }

  protected ComboSelectorDialog(Context context) {
    super(context, R.style.dialog_with_animation);
    this.context = context;
  }

  /**
   * Code in other packages that does not subclass the dialog can only get one here, because the
   * constructor is protected.
   */
  public static ComboSelectorDialog create(Context context, ComboSelectorDialog$OnComboSelectListener listener) {
    ComboSelectorDialog dialog = new ComboSelectorDialog(context);
    dialog.listener = listener;
    return dialog;
  }

  /**
   * May come before show(); the views follow once onCreate has made them.
   */
  public void setFetchStatus(DetailVhOrder.COMBO_FETCH_STATUS fetchStatus) {
    this.fetchStatus = fetchStatus;
    // Before onCreate this only stores the status; after it, the views change at once.
    refreshContent();
  }
}
