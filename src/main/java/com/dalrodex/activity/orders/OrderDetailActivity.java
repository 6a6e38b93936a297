/*
 * Loads one order's details from the session API and shows them in an expandable list. Item groups
 * are the rows, and each group's items are its children. Returns-action controls sit in a list
 * header, followed by an order header, and fees and the gift note sit in a footer. A tapped group
 * opens its tracking details, and a tapped item opens its product or gift-card page. A result code
 * 6300 with RESULT_OK reloads the data. The isRefresh flag keeps that reload from adding the
 * footer, the order header view and the address texts a second time.
 */
package com.dalrodex.activity.orders;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.activity.SearchEnabledActivity;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.LoginRequiredErrorListener;
import com.dalrodex.api.dalrodex.response.orders.OrderDetailItemGroup;
import com.dalrodex.api.dalrodex.response.orders.OrderDetailResponse;
import com.dalrodex.api.dalrodex.response.orders.OrderItem;
import com.dalrodex.app.IntentHelper;
import com.dalrodex.fragment.returns.ReturnsActionFragment;
import com.dalrodex.fragment.returns.ReturnsActionFragment.ReturnsActionFragmentInterface;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.MailUtil;
import com.dalrodex.util.SiteUtil;
import com.dalrodex.view.widget.ExpandedListView;
import com.evvalio.activity.cart.OrderTrackingDetailsActivity;
import com.evvalio.activity.pdp.GiftCardPageActivity;
import com.evvalio.activity.pdp.ProductDetailPageActivity;
import com.evvalio.adapter.cart.CartFooterAdapter;
import com.evvalio.adapter.cart.OrderDetailsExpandableAdapter;
import com.evvalio.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailActivity extends SearchEnabledActivity implements
        ReturnsActionFragmentInterface {

    /**
     * Sent as "intent_flag" to the product or gift-card page opened from an item.
     */
    public static final int INTENT_OD_TO_PDP_TO_CART = 2;

    /**
     * Last loaded response. The click handlers, getOrderId and sendEmailAboutOrder read it, so it
     * must be set by setData before they run.
     */
    OrderDetailResponse orderdetails;
    OrderDetailsExpandableAdapter adapter;
    private boolean isFromCompletedOrder;
    /**
     * False on the first load. It becomes true once a reload is triggered from onActivityResult.
     */
    private boolean isRefresh;
    private ExpandedListView listView;
    private LinearLayout header;
    private ReturnsActionFragment returnActions;

    private ExpandableListView.OnChildClickListener onChildClickListener = new ExpandableListView.OnChildClickListener() {

        @Override
        public boolean onChildClick(ExpandableListView parent, View v,
                int groupPosition, int childPosition, long id) {

            OrderItem child = adapter.getChild(groupPosition,
                    childPosition);

            if (child != null) {
                // A "GiftCard" substring in the item type picks the gift-card page. The target
                // site comes from the item's CatalogCode, so an item from another catalog opens in
                // that site.
                Intent intent = IntentHelper
                        .createCrossSiteintent(
                                OrderDetailActivity.this,
                                child.Type.contains("GiftCard") ? GiftCardPageActivity.class
                                        : ProductDetailPageActivity.class,
                                SiteUtil.getSiteIndexByName(child.CatalogCode));
                intent.putExtra("intent_flag",
                        INTENT_OD_TO_PDP_TO_CART);
                intent.putExtra("isFromOrderDetail", true);
                intent.putExtra("PRODUCT_SKU_EXTRA", child.SKU);

                if (child.Type.contains("GiftCard")) {
                    // Gift cards take the swatch id from the first entry of GiftCardNotes.
                    intent.putExtra("SWATCH_ID",
                            child.GiftCardNotes.get(0).GcSwatchId);
                    intent.putExtra(
                            "PRODUCT_GIFT_CARD_TYPE_EXTRA",
                            child.Type);
                }

                intent.putExtra("PRODUCT_ID_EXTRA",
                        child.ProductId);
                intent.putExtra("CATALOG_ID_EXTRA",
                        child.CatalogId);

                startActivity(intent);

                return true;
            }
            return false;
        }
    };

    /**
     * Returns true even when nothing opens, which consumes the tap so groups are not expanded or
     * collapsed by clicking.
     */
    private ExpandableListView.OnGroupClickListener onGroupClickListener = new ExpandableListView.OnGroupClickListener() {

        @Override
        public boolean onGroupClick(ExpandableListView parent, View v,
                int groupPosition, long id) {

            OrderDetailItemGroup group = adapter
                    .getGroup(groupPosition);

            // Only groups with a non-empty tracking number open the tracking screen. The whole
            // group is passed along as ARGS_EXTRA.
            if (group != null && !TextUtils.isEmpty(group.TrackingNumber)) {
                Intent intent = new Intent(OrderDetailActivity.this,
                        OrderTrackingDetailsActivity.class);
                intent.putExtra("orderId",
                        orderdetails.OrderId);
                intent.putExtra("ARGS_EXTRA", group);
                startActivity(intent);
            }

            return true;
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The site index is written into the Intent before super.onCreate, so it is already
        // present while the parent activity sets itself up.
        getIntent().putExtra("SITE_INDEX_EXTRA",
                SiteUtil.getApplicationSiteIndex());

        super.onCreate(savedInstanceState);

        getLayoutInflater().inflate(R.layout.layout_expanded_listview,
                mMainLayout);

        actionBar.setTitle("Order Details");

        listView = (ExpandedListView) findViewById(android.R.id.list);
        adapter = new OrderDetailsExpandableAdapter(this);

        isFromCompletedOrder = getIntent().getBooleanExtra(
                "isFromCompletedOrder", false);
        // Inflated now but added to the list only on the first setData, after its contents are
        // filled.
        header = (LinearLayout) getLayoutInflater().inflate(
                R.layout.order_detail_header_layout, listView, false);

        View returnsActionView = getLayoutInflater().inflate(
                R.layout.returns_action_container, listView, false);
        // The returns fragment is looked up by id after its container is inflated. It is
        // configured later in initOrderDetailHeaderView.
        returnActions = (ReturnsActionFragment) getSupportFragmentManager()
                .findFragmentById(R.id.returns_action_fragment);
        listView.addHeaderView(returnsActionView);

        orderHistoryRequest();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A just-placed order marks the easy-reorder list dirty and is tracked as an
        // order-complete screen instead of order detail.
        if (isFromCompletedOrder) {
            user.getEasyReorderList().setDirty();
            AppTracker.trackScreen(R.string.woohoo_order_complete);
        } else {
            AppTracker.trackScreen(R.string.order_detail);
        }
    }

    /**
     * Sends the order id from the launching Intent along with the page size and site. On success,
     * setData fills the screen. If login is required, the login page opens with request code 2013.
     * A retrieved session repeats the same request.
     */
    public void orderHistoryRequest() {
        showProgress();

        Map<String, Object> body = new HashMap<String, Object>();
        body.put("id", getIntent().getStringExtra(
                "orderId"));
        body.put("PageSize", RequestFactory.DEFAULT_PAGE_SIZE);
        body.put("site",
                SiteUtil.getApplicationSiteParam());

        RequestFactory.createAndExecuteSessionApiRequest(
                OrderDetailResponse.class, R.string.api_order_history_order_detail,
                body, new Response.Listener<OrderDetailResponse>() {
                    @Override
                    public void onResponse(OrderDetailResponse response) {
                        dismissProgress();
                        setData(response);
                    }
                }, new LoginRequiredErrorListener(OrderDetailActivity.this) {

                    @Override
                    public void onOtherErrorResponse(VolleyError error) {

                    }

                    @Override
                    public void onLoginRequired() {
                        dismissProgress();
                        gotoLoginPage(OrderDetailActivity.this, 2013);
                    }

                    @Override
                    public void onSessionRetrieved() {
                        orderHistoryRequest();
                    }
                });
    }

    /**
     * A null response is ignored. The footer and the header view are added only when isRefresh is
     * false, while header texts and the list data are refreshed on every call.
     */
    final void setData(OrderDetailResponse response) {
        if (response != null) {

            this.orderdetails = response;

            if (!isRefresh) {
                initOrderDetailFooterView();
            }

            initOrderDetailHeaderView();

            ArrayList<OrderDetailItemGroup> childlist = this.orderdetails.ItemGroups;

            // Runs on every setData while the activity is flagged as a completed order, so a
            // reload shows the alert and records the purchase again.
            if (isFromCompletedOrder) {
                DialogUtil.showOneButtonAlert(OrderDetailActivity.this,
                        R.string.order_success);
                AppTracker.trackPurchase(response);
            }

            // Each group is mapped to its own Items list. The separate group list keeps the server
            // order for display.
            HashMap<OrderDetailItemGroup, List<OrderItem>> groupMap = new HashMap<OrderDetailItemGroup, List<OrderItem>>();

            for (OrderDetailItemGroup group : childlist) {
                groupMap.put(group, group.Items);
            }

            adapter.setGroupMap(groupMap);
            adapter.setGroupList(childlist);

            listView.setAdapter(adapter);

            listView.setOnGroupClickListener(onGroupClickListener);
            listView.setOnChildClickListener(onChildClickListener);
        }
    }

    @Override
    public void onBackPressed() {
        if (isFromCompletedOrder) {
            startActivity(IntentHelper.createHomeScreenIntent(this));
        } else {
            super.onBackPressed();
        }
    }

    private void initOrderDetailHeaderView() {
        returnActions.setIsFromCompletedOrder(isFromCompletedOrder);
        returnActions.setPrintLabelEnabled(orderdetails.EnablePrintReturnLabel);
        returnActions.setCancelEnabled(orderdetails.EnableCancel);
        returnActions.setReturnsEnabled(orderdetails.EnableReturn);
        // Return UPS ids are passed only when present, so an empty value leaves the fragment's
        // current ids in place.
        if (!TextUtils.isEmpty(orderdetails.ReturnUpsInfoIds)) {
            returnActions.setReturnUpsInfoIds(orderdetails.ReturnUpsInfoIds);
        }

        // Keeps the text after the first comma, e.g. "A, B" becomes " B" with its leading space.
        // With no comma, indexOf gives -1, so the whole string is kept.
        String orderPlacedDate = orderdetails.OrderDate.substring(orderdetails.OrderDate
                .indexOf(",") + 1, orderdetails.OrderDate.length());

        ((TextView) header.findViewById(R.id.title_text)).setText(getString(
                R.string.order_text_2, orderdetails.OrderId));
        ((TextView) header.findViewById(R.id.status))
                .setText(orderdetails.StatusName);
        ((TextView) header.findViewById(R.id.order_placed))
                .setText(orderPlacedDate);

        // The address and payment texts are set only on the first load, together with adding the
        // header to the list.
        if (!isRefresh) {
            setHeaderText(header.findViewById(R.id.shippingaddress_layout),
                    R.string.shipping_address,
                    orderdetails.ShippingInfo.toString());
            setHeaderText(header.findViewById(R.id.paymentinfo_layout),
                    R.string.payment_details,
                    orderdetails.PaymentInfo.toString());
            listView.addHeaderView(header);
        }
    }

    private void setHeaderText(View view, int titleId, String content) {
        ((TextView) view.findViewById(android.R.id.text1)).setText(titleId);
        ((TextView) view.findViewById(android.R.id.text2)).setText(content);
    }

    /**
     * The local listView is the fee list inside the footer and shadows the field. this.listView on
     * the last line is the outer order list.
     */
    private void initOrderDetailFooterView() {
        LinearLayout footer = (LinearLayout) getLayoutInflater().inflate(
                R.layout.order_detail_footer_layout, listView, false);

        // checkout fee
        ListView listView = (ListView) footer.findViewById(android.R.id.list);
        CartFooterAdapter footerAdapter = new CartFooterAdapter(this);
        footerAdapter.setCartInfo(orderdetails);
        footerAdapter.setArrayId(R.array.review_footer_attrs);
        listView.setAdapter(footerAdapter);

        // gift note
        LinearLayout giftNote = (LinearLayout) footer
                .findViewById(R.id.list_header_giftnote_layout);
        EditText giftNoteEdit = (EditText) giftNote.findViewById(R.id.giftnote_edit);
        TextView giftNoteText = (TextView) giftNote.findViewById(R.id.giftnote_text);
        // The shared gift-note layout is made read-only by hiding the edit box and the left-hand
        // part and showing plain text.
        giftNoteEdit.setVisibility(View.GONE);
        giftNoteText.setVisibility(View.VISIBLE);
        ((LinearLayout) giftNote.findViewById(R.id.layout_left)).setVisibility(View.GONE);
        giftNoteText.setText(orderdetails.GiftNote);

        // An empty gift note hides the whole gift-note section.
        if (TextUtils.isEmpty(orderdetails.GiftNote))
            giftNote.setVisibility(View.GONE);

        // The inner list inside the outer list's footer is given an explicit height to fit every
        // row. For example, 4 rows at 48px each give 192px.
        float height = getResources().getDimension(R.dimen.item_normal_height)
                * footerAdapter.getCount();
        listView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                (int) height));

        this.listView.addFooterView(footer);
    }

    /**
     * Takes a View, so it can be bound as a layout click handler. The email subject includes the
     * loaded order id.
     */
    public void sendEmailAboutOrder(View view) {
        AppTracker.trackEvent(R.string.Returns,
                R.string.tap_email_about_order, "", 0L);
        MailUtil.createMailChooser(getBaseContext(), getString(
                R.string.email_order_subject, orderdetails.OrderId));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        switch (requestCode) {
            case 6300:
                // isRefresh is set right after the request is sent. The response is delivered
                // later, so setData already sees true and skips re-adding the footer and header.
                if (resultCode == RESULT_OK) {
                    orderHistoryRequest();
                    isRefresh = true;
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Reads the loaded response, so it needs setData to have run first.
     */
    @Override
    public String getOrderId() {
        return orderdetails.OrderId;
    }
}
