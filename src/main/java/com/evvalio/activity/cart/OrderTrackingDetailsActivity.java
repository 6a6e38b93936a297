/*
 * Shows tracking details for one shipment group of an order: a header with shipping method,
 * tracking number, delivery message and destination, above a list of tracking entries. The order
 * id and the OrderDetailItemGroup come from the intent. Tapping the tracking number opens the
 * group's TrackingHref with ACTION_VIEW.
 */
package com.evvalio.activity.cart;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.activity.SearchEnabledActivity;
import com.dalrodex.api.dalrodex.response.orders.OrderDetailItemGroup;
import com.dalrodex.util.SiteUtil;
import com.evvalio.adapter.cart.ShipmentTrackingAdapter;

public class OrderTrackingDetailsActivity extends SearchEnabledActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        getIntent().putExtra("SITE_INDEX_EXTRA", SiteUtil.getApplicationSiteIndex());
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.layout_one_listview, mMainLayout);
        // The title is a fixed string and is not taken from resources.
        setActionBarTitle("Tracking Details");

        Intent intent = getIntent();
        ListView listView = (ListView)findViewById(android.R.id.list);
        String orderId = intent.getStringExtra("orderId");
        // The group must be in the intent, since its fields are read without a check.
        final OrderDetailItemGroup group  = intent.getParcelableExtra("ARGS_EXTRA");
        // Inflating with the list as parent but not attached gives the header list-row layout
        // params; addHeaderView attaches it later.
        LinearLayout header = (LinearLayout) getLayoutInflater().inflate(R.layout.order_tracking_header_layout, listView, false);
        TextView title_text = (TextView)header.findViewById(R.id.title_text);
        TextView shipping_method = (TextView)header.findViewById(R.id.shipping_method);
        TextView tracking_code = (TextView)header.findViewById(R.id.tracking_code);
        TextView excepted_delivery = (TextView)header.findViewById(R.id.excepted_delivery);
        TextView destination = (TextView)header.findViewById(R.id.destination);
        // The order id is formatted into the order_text_2 string resource.
        title_text.setText(getString(R.string.order_text_2, orderId));
        shipping_method.setText(group.ShippingMethod);
        tracking_code.setText(group.TrackingNumber);
        excepted_delivery.setText(group.DeliveryMsg);
        // City and state are joined with a comma; for example, "Springfield" and "IL" give
        // "Springfield, IL".
        destination.setText(group.ShippingCity + ", " + group.ShippingState);

        // This is the same view as tracking_code, given a click handler here.
        View trackCodeView = header.findViewById(R.id.tracking_code);
        trackCodeView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The link is handed to the system as a view intent, so an app that handles the
                // URI opens it.
                Uri uri = Uri.parse(group.TrackingHref);
                Intent it  = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            }
        });
        // The header is added before setAdapter, which older Android versions require for header
        // views.
        listView.addHeaderView(header);
        ShipmentTrackingAdapter adapter = new ShipmentTrackingAdapter(this);
        adapter.setList(group.ShipmentTrackings);
        // The adapter is always attached so the header is drawn. When there are no tracking
        // entries, the empty text is shown as well.
        listView.setAdapter(adapter);
        if (adapter.getCount()==0)
        {
            // The empty view is not registered with setEmptyView, so it is made visible here
            // directly.
            TextView emptyView = (TextView)findViewById(android.R.id.empty);
            emptyView.setText(R.string.empty_view_no_tracking_info_available);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
