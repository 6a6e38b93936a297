/*
 * Lists YoyoNavModel items as single-text rows that show each item's code, with a ViewHolder
 * stored as the row tag so reused rows skip the view lookup.
 */
package com.dalrodex.adapter.yoyo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.adapter.BaseListAdapter;
import com.dalrodex.api.dalrodex.model.YoyoNavModel;

public class YoyoNavigationAdapter extends BaseListAdapter<YoyoNavModel> {

	public YoyoNavigationAdapter(Context context) {
		super(context);
	}

	static class ViewHolder {
		public TextView text;
	}
	
	/**
	 * Ids come from the code string's hashCode widened to long, so items with equal codes share an
	 * id and ids can be negative. A null code throws NullPointerException.
	 */
	@Override
	public long getItemId(int position) {
		YoyoNavModel item = mList.get(position);
		return item.getCode().hashCode();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.list_row_one_text, parent, false);

			holder.text = (TextView) convertView.findViewById(android.R.id.text1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.text.setText(mList.get(position).getCode());

		return convertView;
	}
}
