package com.evvalio.adapter.cart;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.adapter.BaseListAdapter;
import com.evvalio.model.ShipmentTracking;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * shipment tracking information listview adapter
 */
public class ShipmentTrackingAdapter extends BaseListAdapter<ShipmentTracking> {

	public ShipmentTrackingAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShipmentTrackingViewHolder holder;

		if (convertView == null) { // if convert view == null, create new one
			holder = new ShipmentTrackingViewHolder();

			// inflated layout
			convertView = mInflater.inflate(R.layout.list_row_shippment_tracking, parent, false);

			// set holder properties
			holder.mDateTxt = (TextView) convertView.findViewById(R.id.date);
			holder.mTimeTxt = (TextView) convertView.findViewById(R.id.time);
			holder.mDescriptionTxt = (TextView) convertView.findViewById(R.id.shipping_description);
			convertView.setTag(holder);
		} else { // get holder back
			holder = (ShipmentTrackingViewHolder) convertView.getTag();
		}

		// data setting
		ShipmentTracking track = mList.get(position);
		// Rows with no tracking entry or no event time are returned with their texts cleared.
		if (track == null || TextUtils.isEmpty(track.EventDateTime)) {
			holder.mDateTxt.setText("");
			holder.mTimeTxt.setText("");
			holder.mDescriptionTxt.setText("");
			return convertView;
		}

		// Turns the date/time separator into a slash, e.g. "03/14/2015T09:05:00" becomes
		// "03/14/2015/09:05:00", to match the pattern below.
		String dateStr = track.EventDateTime.replace("T", "/");

		// parse the event time (format: MM/dd/yyyy/HH:mm:ss)
		SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy/HH:mm:ss");
		// With a ParsePosition, parse returns null on bad input instead of throwing, so the date
		// and time texts are then left unchanged.
		Date date = formatter.parse(dateStr, new ParsePosition(0));
		formatter = new SimpleDateFormat("MMM dd,yyyy/hh:mm aaa");
		if (date != null) {
			// The "/" in the output pattern splits date from time, e.g. "Mar 14,2015" and "09:05
			// AM".
			String [] str = formatter.format(date).split("/");
			holder.mDateTxt.setText(str[0]);
			holder.mTimeTxt.setText(str[1]);
		}
		// Falls back to the event location when the description is empty.
		holder.mDescriptionTxt.setText(String.format(mContext.getString(R.string.description_text),
				TextUtils.isEmpty(track.Description) ?  track.EventLocation : track.Description));

		return convertView;
	}

}
