package com.evvalio.adapter.cart;

import android.widget.TextView;

/**
 * shipment tracking information listview item reference
 */
final class ShipmentTrackingViewHolder {

	/**
	 * Caches the row views so recycled rows skip the findViewById lookups.
	 */
	public TextView mDateTxt;
	public TextView mTimeTxt;
	public TextView mDescriptionTxt;

}
