/*
 * Shows an order's items grouped by how they can be returned in an expandable list, and drives the
 * first step of choosing items to return. onAttach casts the host to ChangeTextStateInterface,
 * creates the adapter and sends returnsListRequest, whose success callback passes the response to
 * setListData. onCreateView binds that same adapter to the list and wires the done button, which
 * checks the adapter's returnable items and either hands them to the host through selectedClick or
 * reports a state through changeState. The host calls itemClick to push a chosen issue type or
 * resolution back into the adapter.
 */
package com.dalrodex.fragment.returns;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.adapter.returns.ReturnsAdapter;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.ApiErrorListener;
import com.dalrodex.api.dalrodex.listener.SessionExpiredErrorListener;
import com.dalrodex.api.dalrodex.response.orders.OrderReturnsResponse;
import com.dalrodex.api.dalrodex.response.orders.OrderReturnsResponse.IssueType;
import com.dalrodex.api.dalrodex.response.orders.OrderReturnsResponse.ReturnableItem;
import com.dalrodex.util.SiteUtil;
import com.dalrodex.view.widget.ExpandedListView;
import com.evvalio.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnsListFragment extends Fragment implements ExpandableListView.OnChildClickListener {

    private ExpandedListView expandedListView;

    ReturnsAdapter adapter;

    ChangeTextStateInterface mActivity;

    /**
     * Read by itemClick, which indexes it with the child position; it is only replaced when a
     * response carries a non-empty IssueTypes list.
     */
    List<IssueType> issueTypeList;

    private View selectView;

    /**
     * Set to true by setListData when returnable items exist and never reset here; onCreateView
     * also reads it, so a view inflated after the data arrived still gets the right visibility.
     */
    private boolean isReturnable = false;

    public interface ChangeTextStateInterface {
        public void changeState(boolean visible, int pos);

        public void selectedClick(List<ReturnableItem> items);
    }

    /**
     * Loads the returns for the order whose id the host activity's intent carries as "orderId".
     * Progress is dismissed on success, on another error (which is shown in an alert), or when a
     * retrieved session causes the request to be issued again.
     */
    public void returnsListRequest() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.showProgress();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", this.getActivity().getIntent().getStringExtra("orderId"));
        params.put("site", SiteUtil.getApplicationSiteParam());
        RequestFactory.createAndExecuteSessionApiRequest(OrderReturnsResponse.class, R.string.api_order_returns_show_order_returns, params,
                new Response.Listener<OrderReturnsResponse>() {
                    @Override
                    public void onResponse(OrderReturnsResponse response) {
                        BaseActivity activity = (BaseActivity) getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.dismissProgress();
                        // A response without issue types keeps the list from an earlier response
                        // instead of clearing it.
                        if (response.IssueTypes != null && response.IssueTypes.size() > 0) {
                            issueTypeList = response.IssueTypes;
                        }
                        setListData(response);
                    }
                }, new SessionExpiredErrorListener() {
                    @Override
                    public void onSessionRetrieved() {
                        ((BaseActivity) getActivity()).dismissProgress();
                        // Re-issues the whole request once the session is back; the request shows
                        // progress again, so dismissing first keeps the show and dismiss calls
                        // paired.
                        returnsListRequest();
                    }

                    @Override
                    public void onOtherErrorResponse(VolleyError error) {
                        ApiErrorListener.handleError(getActivity(), error);
                    }
                });
    }

    /**
     * Builds the groups in a fixed order (returnable, email customer care, non-returnable), with
     * titles taken from entries 0 to 2 of returnalble_options. Null or empty lists are skipped, so
     * a category's group position depends on the response: if only NonReturnableItems is present,
     * it becomes group 0 with the title at index 2.
     */
    public void setListData(OrderReturnsResponse response) {
        List<String> groupList = new ArrayList<String>();
        Map<String, List<ReturnableItem>> itemList = new HashMap<String, List<ReturnableItem>>();
        if (response.ReturnableItems != null && response.ReturnableItems.size() > 0) {
            isReturnable = true;
            String key = getResources().getStringArray(R.array.returnalble_options)[0];
            groupList.add(key);
            itemList.put(key, response.ReturnableItems);
        }
        if (response.EmailCustomerCareItems != null && response.EmailCustomerCareItems.size() > 0) {
            String key = getResources().getStringArray(R.array.returnalble_options)[1];
            groupList.add(key);
            itemList.put(key, response.EmailCustomerCareItems);
        }
        if (response.NonReturnableItems != null && response.NonReturnableItems.size() > 0) {
            String key = getResources().getStringArray(R.array.returnalble_options)[2];
            groupList.add(key);
            itemList.put(key, response.NonReturnableItems);
        }
        // The select bar under the list is shown only when a returnable group exists.
        selectView.setVisibility(isReturnable ? View.VISIBLE : View.GONE);
        adapter.setGroupList(groupList);
        adapter.setGroupMap(itemList);
        // The adapter gets the response's IssueTypes as sent, even when issueTypeList kept an
        // older non-empty list.
        adapter.setIssueTypes(response.IssueTypes);
        adapter.setEncryptOrderId(response.EncryptOrderId);
        adapter.setOrderReturnsResponse(response);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        try {
            // A host that does not implement the interface fails here, and the failure is rethrown
            // with a message naming the host.
            mActivity = (ChangeTextStateInterface) act;
            adapter = new ReturnsAdapter(getActivity());
            // The request starts at attach time, before onCreateView has run.
            returnsListRequest();
        } catch (ClassCastException e) {
            throw new ClassCastException(act.toString()
                    + "must implement ChangeTextStateInterface");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.returns_list_page, container, false);

        expandedListView = (ExpandedListView) view.findViewById(R.id.expListView);
        expandedListView.setOnChildClickListener(this);
        expandedListView.setDividerHeight(1);
        expandedListView.setAdapter(adapter);

        selectView = view.findViewById(R.id.linearlayout_container);
        selectView.setVisibility(isReturnable ? View.VISIBLE : View.GONE);
        Button selectedButton = (Button) view.findViewById(R.id.done_button);
        selectedButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The adapter is flagged before the checks, so the notifyDataSetChanged calls
                // below redraw with that flag set. With no checked item the host gets
                // changeState(true, 0). If every checked item has both a return reason and a fix,
                // the host gets selectedClick with the adapter's full returnable list, not only
                // the checked entries. Otherwise it gets changeState(true, 1).
                adapter.setSelectedButtonClicked();
                if (checkHasSelectItem()) {
                    if (checkHasFixedItem()) {
                        adapter.notifyDataSetChanged();
                        mActivity.selectedClick(adapter.getReturnableItemList());

                    } else {
                        adapter.notifyDataSetChanged();
                        mActivity.changeState(true, 1);
                    }
                } else {
                    mActivity.changeState(true, 0);
                }

            }
        });
        return view;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returning false leaves child clicks to the list's default handling.
        return false;
    }

    /**
     * pos1 picks the source: 1 takes the issue type at index pos2 of issueTypeList, and 2 takes
     * the "resolution" and "desc" entries of map. Any other value of pos1 does nothing.
     */
    public void itemClick(int pos1, int pos2, HashMap<String, String> map) {
        if (pos1 == 1) {
            mActivity.changeState(false, 0);
            adapter.notifyDataSetChanged();
            adapter.setOptionType1(issueTypeList.get(pos2).SelfHelpTitle);
            adapter.setIssueTypeId(issueTypeList.get(pos2).IssueTypeId);
        } else if (pos1 == 2) {
            mActivity.changeState(false, 1);
            // Nothing is set when the resolution is empty. Otherwise option type 2 becomes the
            // description, or the resolution itself when it equals entry 3 or 4 of
            // return_resolutions.
            if (!TextUtils.isEmpty(map.get("resolution"))) {
                adapter.setOptionType2(map.get("desc"));
                if (map.get("resolution").equals(getResources().getStringArray(R.array.return_resolutions)[3])
                        || map.get("resolution").equals(getResources().getStringArray(R.array.return_resolutions)[4])) {
                    adapter.setOptionType2(map.get("resolution"));
                }
            }
        }
    }

    /**
     * Returns true at the first item whose OptionType is checked, and false for a null list or
     * when no item is checked.
     */
    public boolean checkHasSelectItem() {
        List<ReturnableItem> returnItems = adapter.getReturnableItemList();
        if (returnItems != null) {
            for (ReturnableItem item : returnItems) {
                if (item.OptionType.checked) {
                    return true;
                }
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * Unchecked items are ignored, so a null list or a list with nothing checked gives true. Any
     * checked item missing either flag gives false: for example, a checked item with a reason but
     * no fix fails. The non-short-circuit & yields the same boolean as &&.
     */
    public boolean checkHasFixedItem() {
        List<ReturnableItem> returnItems = adapter.getReturnableItemList();
        if (returnItems != null) {
            for (ReturnableItem item : returnItems) {
                if (item.OptionType.checked) {
                    if (!(item.hasChoosedReturnReason & item.hasChoosedFixed)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
