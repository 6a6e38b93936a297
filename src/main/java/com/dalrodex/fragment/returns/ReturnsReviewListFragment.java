/*
 * Lists the items chosen for return grouped by the resolution picked for each (refund, credit or
 * replacement), with refund and credit totals, and passes that grouping to the host when submit is
 * pressed. The host must implement ReviewSubmitInterface, which onAttach enforces. The host should
 * also supply the items through setCheckedReturnableItems before the view is created, because
 * onCreateView calls setListData, which reads them. Groups are expanded after loading, and group
 * clicks are consumed.
 */
package com.dalrodex.fragment.returns;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;

import com.dalrodex.R;
import com.dalrodex.adapter.returns.ReviewReturnsAdapter;
import com.dalrodex.api.dalrodex.response.orders.OrderReturnsResponse.ReturnableItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnsReviewListFragment extends Fragment {

    protected ReviewReturnsAdapter adapter;

    private ExpandableListView expandableListView;

    public ReviewSubmitInterface act;

    /**
     * Stays null until setListData runs with a non-empty mlist; the submit button passes it to the
     * host as it is.
     */
    protected Map<String, List<ReturnableItem>> returnItems;

    private Button submitButton;

    protected List<ReturnableItem> mlist;

    public interface ReviewSubmitInterface {
        void submitClick(Map<String, List<ReturnableItem>> returnItems);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            act = (ReviewSubmitInterface) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement ReviewSubmitInterface");
        }

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.returns_review_list_layout, container, false);

        expandableListView = (ExpandableListView) view.findViewById(R.id.expListView);
        expandableListView.setGroupIndicator(null);
        expandableListView.setCacheColorHint(0);
        expandableListView.setDividerHeight(1);
        // Consume group clicks so the groups stay expanded
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(
                    ExpandableListView parent,
                    View v,
                    int groupPosition,
                    long id) {
                return true;
            }
        });

        submitButton = (Button) view.findViewById(R.id.submit_button);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the grouping built by the last setListData call.
                act.submitClick(returnItems);
            }
        });
        setListData();
        return view;

    }

    /**
     * Only stores the reference; it takes effect on the next setListData call.
     */
    public void setCheckedReturnableItems(List<ReturnableItem> returns) {
        this.mlist = returns;

    }

    public void setListData() {
        // Float sums of RefundAmount and CreditAmount over the items put in the refund and credit
        // groups; replacements add nothing to either total.
        float refundPrice = 0.0f;
        float returnPrice = 0.0f;
        if (mlist != null && mlist.size() > 0) {
            returnItems = new HashMap<String, List<ReturnableItem>>();
            List<ReturnableItem> refundItems = new ArrayList<ReturnableItem>();
            List<ReturnableItem> creditItems = new ArrayList<ReturnableItem>();
            List<ReturnableItem> replaceItems = new ArrayList<ReturnableItem>();
            List<String> returnsReviewOptionsList = new ArrayList<String>();
            for (ReturnableItem returnItem : mlist) {
                if (returnItem.OptionType.checked) {
                    // An item joins a group only if it is checked, the action is available, and
                    // chooseType matches ignoring case. For example, a checked item with
                    // chooseType "refund", IsRefundAvailable true and RefundAmount 12.5 adds 12.5
                    // to refundPrice and joins the refund group. A chooseType matching none of the
                    // three puts the item in no group.
                    if (returnItem.availableAction.IsRefundAvailable && returnItem.chooseType.equalsIgnoreCase("Refund")) {
                        refundPrice += returnItem.availableAction.RefundAmount;
                        refundItems.add(returnItem);
                    }
                    if (returnItem.availableAction.IsCreditAvailable && returnItem.chooseType.equalsIgnoreCase("Credit")) {
                        returnPrice += returnItem.availableAction.CreditAmount;
                        creditItems.add(returnItem);
                    }
                    if (returnItem.availableAction.IsReplacementAvailable && returnItem.chooseType.equalsIgnoreCase("Replace Product(s)")) {
                        replaceItems.add(returnItem);
                    }
                }
            }

            // Groups are ordered refund, credit, replace, with titles from entries 0 to 2 of
            // return_review_options; empty groups are skipped.
            if (refundItems.size() > 0) {
                returnsReviewOptionsList.add(getResources().getStringArray(R.array.return_review_options)[0]);
                returnItems.put(getResources().getStringArray(R.array.return_review_options)[0], refundItems);
            }
            if (creditItems.size() > 0) {
                returnsReviewOptionsList.add(getResources().getStringArray(R.array.return_review_options)[1]);
                returnItems.put(getResources().getStringArray(R.array.return_review_options)[1], creditItems);
            }
            if (replaceItems.size() > 0) {
                returnsReviewOptionsList.add(getResources().getStringArray(R.array.return_review_options)[2]);
                returnItems.put(getResources().getStringArray(R.array.return_review_options)[2], replaceItems);
            }

            // A new adapter is built on each call, so the list reflects only the current mlist.
            adapter = new ReviewReturnsAdapter(getActivity());
            adapter.setGroupList(returnsReviewOptionsList);
            adapter.setGroupMap(returnItems);
            adapter.setTotalRefundReturnPrice(refundPrice);
            adapter.setTotalCreditReturnPrice(returnPrice);
            expandableListView.setAdapter(adapter);

            // Expands every group after the adapter is set, so all items show at once.
            int groupCount = adapter.getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                expandableListView.expandGroup(i);
            }

        }
    }

    /**
     * INVISIBLE hides the button but keeps its space in the layout. submitButton is assigned in
     * onCreateView, so this needs the view to exist.
     */
    public void setSubmitButtonInVisible() {
        submitButton.setVisibility(View.INVISIBLE);
    }
}
