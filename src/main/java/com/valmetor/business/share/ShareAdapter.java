/*
 * List adapter that draws each share target's icon and label in a gridview_item row. Recycled rows
 * keep a ViewHolder in their tag. The adapter renders the same list object passed to setItems, so
 * when the caller adds entries to that list they appear after notifyDataSetChanged.
 */
package com.valmetor.business.share;

import com.valmetor.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ShareAdapter extends BaseAdapter {

	private List<ShareResolveInfo> items = new ArrayList<ShareResolveInfo>();
	private LayoutInflater inflater;

	public ShareAdapter(Context ctx) {
		inflater = LayoutInflater.from(ctx);
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		// A recycled row already carries its holder, so findViewById runs once per row instead of
		// on every bind.
		if (view == null) {
			viewHolder = new ViewHolder();
			view = inflater.inflate(R.layout.gridview_item, null);
			viewHolder.icon = (ImageView) view.findViewById(R.id.icon_iv);
			viewHolder.label = (TextView) view.findViewById(R.id.label_tv);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		ShareResolveInfo item = items.get(position);
		viewHolder.icon.setImageDrawable(item.icon);
		viewHolder.label.setText(item.label);
		return view;
	}

	public void setItems(List<ShareResolveInfo> items) {
		// A null argument is ignored and the previous list is kept.
		if (items != null) {
			this.items = items;
		}
	}

	private class ViewHolder {
		public ImageView icon;
		public TextView label;
	}
}
