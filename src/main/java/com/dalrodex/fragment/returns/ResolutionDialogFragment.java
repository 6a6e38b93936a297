/*
 * Builds a dialog listing the resolutions that mAction marks as available (refund, credit and
 * replacement), each a row with a title from return_resolutions and an optional description from
 * return_resolutions_desc. A tap stores the choice on mItem and passes the selected row map to the
 * host through rAct.
 */
package com.dalrodex.fragment.returns;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.SimpleAdapter;

import com.dalrodex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ResolutionDialogFragment extends ReturnsDialogFragment {

	public static final String RESOLUTION_KEY = "resolution";
	public static final String DESC_KEY = "desc";

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		super.onCreateDialog(savedInstanceState);
		// Final so the click listener can read the rows; without mAction it stays empty.
		final List<HashMap<String, String>> resolutionList = new ArrayList<HashMap<String, String>>();
		if (mAction != null) {
			final String[] resolutions = getResources().getStringArray(R.array.return_resolutions);
			final String[] details = getResources().getStringArray(R.array.return_resolutions_desc);
			if (mAction.IsRefundAvailable) {
				HashMap<String, String> hMap = new HashMap<String, String>();
				hMap.put(RESOLUTION_KEY, resolutions[0]);
				// Payment type is matched ignoring case: CreditCard uses details[0] with amount
				// and card number, AmazonPayment details[1], Paypal details[3]. Any other type
				// leaves the refund row without a description.
				if(mAction.PaymentType.equalsIgnoreCase("CreditCard")) {
					hMap.put(DESC_KEY, String.format(details[0],mAction.RefundAmount, mAction.CreditCardNumber));
				}
				if(mAction.PaymentType.equalsIgnoreCase("AmazonPayment")) {
					hMap.put(DESC_KEY, String.format(details[1],mAction.RefundAmount));
				}
				if(mAction.PaymentType.equalsIgnoreCase("Paypal")) {
					hMap.put(DESC_KEY, String.format(details[3],mAction.RefundAmount));
				}
				resolutionList.add(hMap);
			}
			if (mAction.IsCreditAvailable) {
				HashMap<String, String> hMap = new HashMap<String, String>();
				hMap.put(RESOLUTION_KEY, resolutions[1]);
				// Credit uses details[2] with the credit amount and card number.
				hMap.put(DESC_KEY, String.format(details[2],mAction.CreditAmount, mAction.CreditCardNumber));
				resolutionList.add(hMap);
			}
			if (mAction.IsReplacementAvailable) {
				HashMap<String, String> hMap = new HashMap<String, String>();
				// isMissing is checked before isWrongReceive, so if both are set the missing-item
				// title wins.
				if (mItem.isMissing) {
					// Missing order item not show the description
					hMap.put(RESOLUTION_KEY, resolutions[3]);
				} else if(mItem.isWrongReceive) {
					// Wrong order item not show the description
					hMap.put(RESOLUTION_KEY, resolutions[4]);
				} else {
					hMap.put(RESOLUTION_KEY, resolutions[2]);
					hMap.put(DESC_KEY, details[4]);
				}
				resolutionList.add(hMap);
			}
		}
		mBuilder.setTitle("Preferred Resolution");
		SimpleAdapter adapter = new SimpleAdapter(getActivity(), resolutionList, android.R.layout.simple_list_item_2,
				new String[] { RESOLUTION_KEY, DESC_KEY }, new int[] { android.R.id.text1, android.R.id.text2 });
		mBuilder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (mItem != null) {
					mItem.hasChoosedFixed = true;
					mItem.setAvailableAction(mAction);
					// The missing and wrong item titles (indexes 3 and 4) are stored as the
					// generic replacement title at index 2. For example, picking the missing-item
					// row sets chooseType to resolutions[2], while a refund row keeps its own
					// title.
					if(!resolutionList.get(which).get(RESOLUTION_KEY).equals((getResources().getStringArray(R.array.return_resolutions))[3])
							&& !resolutionList.get(which).get(RESOLUTION_KEY).equals((getResources().getStringArray(R.array.return_resolutions))[4])) {
						mItem.chooseType = resolutionList.get(which).get(RESOLUTION_KEY);
					} else {
						mItem.chooseType = (getResources().getStringArray(R.array.return_resolutions))[2];
					}
				}
				// The host receives the position and the row map with its resolution and desc
				// keys.
				dismiss();
				rAct.itemClick(2, which, (HashMap) resolutionList.get(which));
			}
		});
		return mBuilder.create();
	}
}
