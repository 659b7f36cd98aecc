/*
 * Wraps a dialog that holds a ListView of share targets, with a footer row after them. Clicks on
 * any row, the footer included, go to the listener given to setOnItemClickListener. refresh
 * removes the footer and redraws, and it uses the stored adapter, so setAdapter must be called
 * first.
 */
package com.valmetor.business.share;

import com.valmetor.R;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valmetor.support.util.DialogUtil;

public class SharePopupWindow {

    private ShareAdapter adapter;
    private ListView listView;
    private Dialog dialog;

    AdapterView.OnItemClickListener itemClickListener;
    private View footerView;

    public SharePopupWindow(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_share, null);
        footerView = LayoutInflater.from(activity).inflate(R.layout.share_load_layout, null);
        listView = (ListView) view.findViewById(R.id.share_gridview);
        // Passing true makes the footer selectable, so its click reaches the listener.
        listView.addFooterView(footerView, null, true);
        listView.setOnItemClickListener(new ShareClickListener());
        dialog = DialogUtil.createDialog(activity, "分享到", null, null, null, null, view);
        dialog.setCancelable(true);
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    public void setAdapter(ShareAdapter adapter) {
        this.adapter = adapter;
        // Because the ListView has a footer, it wraps this adapter, so its counts include the
        // footer row.
        listView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
    }

    public void refresh() {
        if (footerView != null) {
            // The count check lets refresh run more than once without removing the footer a second
            // time.
            if (listView.getFooterViewsCount() > 0) {
                listView.removeFooterView(footerView);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    class ShareClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // Clicks that arrive before a listener is set are dropped.
            if (itemClickListener != null)
                itemClickListener.onItemClick(parent, view, position, id);
        }

    }

}
