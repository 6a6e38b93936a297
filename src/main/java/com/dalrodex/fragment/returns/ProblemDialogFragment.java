/*
 * Shows a dialog listing issue types by their SelfHelpTitle. A tap records on the shared mItem
 * which kind of problem was chosen, clears any earlier resolution choice and then reports the
 * position to the host through rAct.itemClick(1, which). setIssueTypes must be called before the
 * dialog is created.
 */
package com.dalrodex.fragment.returns;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.adapter.BaseListAdapter;
import com.dalrodex.api.dalrodex.response.orders.OrderReturnsResponse.IssueType;

import java.util.List;

public class ProblemDialogFragment extends ReturnsDialogFragment {
	List<IssueType> issueTypeList;

	public void setIssueTypes(List<IssueType> issueTypes) {
		this.issueTypeList = issueTypes;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		super.onCreateDialog(savedInstanceState);
		BaseListAdapter<IssueType> adapter = new BaseListAdapter<IssueType>(getActivity()) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A new row is inflated on every call and convertView is ignored; the arrow is
				// hidden and the minimum height is item_normal_height less 20 pixels.
				View vi = View.inflate(mContext, R.layout.list_no_icon, null);

				TextView title = (TextView) vi.findViewById(R.id.rowDesc);
				title.setText(mList.get(position).SelfHelpTitle);
				title.setTypeface(Typeface.DEFAULT);
				View img = vi.findViewById(R.id.rowArrow);
				img.setVisibility(View.GONE);
				vi.setMinimumHeight((int) (mContext.getResources().getDimension(R.dimen.item_normal_height) - 20));
				return vi;
			}
		};
		adapter.setList(issueTypeList);
		mBuilder.setTitle("Select Problem");
		mBuilder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Both flags are cleared first so picking again drops an earlier choice.
				// IssueTypeId 2 sets isMissing, 1 sets isWrongReceive and any other id leaves both
				// false; ResolutionDialogFragment reads these flags to title the replacement
				// option.
				if (mItem != null) {
					mItem.hasChoosedReturnReason = true;
					mItem.isMissing = false;
					mItem.isWrongReceive = false;
					if (issueTypeList.get(which).IssueTypeId == 2) {
						mItem.isMissing = true;
					}
					if (issueTypeList.get(which).IssueTypeId == 1) {
						mItem.isWrongReceive = true;
					}
					// A new problem means the resolution must be chosen again.
					mItem.hasChoosedFixed = false;
				}
				// Runs even when mItem is null; this dialog passes 1 where
				// ResolutionDialogFragment passes 2.
				rAct.itemClick(1, which);
			}
		});
		return mBuilder.create();
	}
}
