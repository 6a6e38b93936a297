/*
 * Builds the dialog shown after a return is submitted: a list of sections for replacement-order
 * items and return items, a header with the message and the account email, and two footers.
 * setReturnsSubmitProblemResponse and setMessage must be called before the dialog is created,
 * because onCreateDialog reads fields of response without a null check. It fills the mBuilder,
 * adapter and dialog fields inherited from ReturnsDialogFragment and calls back to the host
 * through rAct.
 */
package com.dalrodex.fragment.returns;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.adapter.returns.ReturnsReviewDialogAdapter;
import com.dalrodex.api.dalrodex.response.orders.ReturnsSubmitProblemResponse;
import com.dalrodex.app.UserManager;
import com.dalrodex.tracking.AppTracker;
import com.evvalio.activity.cart.OrderHistoryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrintLabelDialogFragment extends ReturnsDialogFragment {
	public ReturnsSubmitProblemResponse response;
	public String message;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		super.onCreateDialog(savedInstanceState);
		List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
		// Each section is a map holding a "title" and the item list under a key that tells the
		// adapter its kind, "replace_item" or "returninfo_item". Null or empty lists add no
		// section, so mapList may end up empty.
		if (response.ReplaceOrderItemInfos != null && response.ReplaceOrderItemInfos.size() > 0) {
			Map<String, Object> item = new HashMap<String, Object>();
			// The replacement order id fills the replace_order_number format string.
			String title = String.format(getResources().getString(R.string.replace_order_number), response.ReplaceOrderId);
			item.put("title", title);
			item.put("replace_item", response.ReplaceOrderItemInfos);
			mapList.add(item);
		}
		if (response.ReturnItemInfos != null && response.ReturnItemInfos.size() > 0) {
			Map<String, Object> item = new HashMap<String, Object>();
			String title = getResources().getString(R.string.print_return_label);
			item.put("title", title);
			item.put("returninfo_item", response.ReturnItemInfos);
			mapList.add(item);
		}
		adapter = new ReturnsReviewDialogAdapter(getActivity());
		adapter.setMapList(mapList);
		// The view-return button appears only when there are return items and the device runs API
		// level 19 or higher; it hands ReturnUpsInfoIds to the host.
		if (response.ReturnItemInfos != null && response.ReturnItemInfos.size() > 0) {
			if(Build.VERSION.SDK_INT >= 19) {
				mBuilder.setNegativeButton(R.string.return_view_return, new DialogInterface.OnClickListener() {					
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						rAct.sendClick(response.ReturnUpsInfoIds);					
					}
				});
			}	
		}
		// Records the tracking event, then opens order history with CLEAR_TOP, which drops
		// activities above an existing order history instance, and finishes the current activity.
		mBuilder.setPositiveButton(R.string.return_to_orderhistory, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				AppTracker.trackEvent(R.string.Returns, R.string.tap_return_to_history, "", 0);
				Intent intent = new Intent(getActivity(), OrderHistoryActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				getActivity().startActivity(intent);
				getActivity().finish();
			}
		});
		mBuilder.setAdapter(adapter, null);
		// The dialog must exist before its ListView can take a header and footers; the null check
		// covers a dialog without a list.
		dialog = mBuilder.create();
		if (dialog.getListView() != null) {
			// The email notice is always shown here; the header row stays selectable, while both
			// footers do not.
			dialog.getListView().addHeaderView(getHeader(true, this.message), null, true);
			dialog.getListView().addFooterView(getLineFooter(), null, false);
			dialog.getListView().addFooterView(getNoteFooter(), null, false);
		}
		return dialog;
	}

	/**
	 * isShowHasEmailError toggles the text1 view; the email shown is the current user's local
	 * account email from UserManager.
	 */
	private View getHeader(boolean isShowHasEmailError, String msg) {
		View header = View.inflate(getActivity(), R.layout.returns_print_label_header, null);
		TextView title = (TextView) header.findViewById(R.id.title_text);
		title.setText(msg);
		int emailVisibility = (isShowHasEmailError) ? View.VISIBLE : View.GONE;
		header.findViewById(android.R.id.text1).setVisibility(emailVisibility);
		TextView emailAccountTitle = (TextView) header.findViewById(R.id.emailAccountTextView);
		emailAccountTitle.setText(UserManager.getUser().getLocalAccountEmail());
		return header;
	}

	/**
	 * Full-width divider one pixel high with a gray background, added above the note footer.
	 */
	protected View getLineFooter() {
		View view = new View(getActivity());
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1);
		view.setLayoutParams(params);
		view.setBackgroundResource(R.drawable.gray);
		return view;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setReturnsSubmitProblemResponse(ReturnsSubmitProblemResponse response) {
		this.response = response;
	}
}
