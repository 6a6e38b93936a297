/*
 * Shows the cart items eligible for rush shipping and a weight-based fee table, lets the user pick
 * items, and submits the choice. Creating the header view starts the item request. Its response
 * fills the fee table, adds the footer with the totals, and builds the per-unit item list.
 * onRushShippingItemSelect re-requests the fees for the current selection and refreshes the footer
 * totals. The continue button posts the selection and closes the screen with RESULT_OK on success.
 * The adapters and footer text views are assigned asynchronously, so each request relies on the
 * earlier one having completed.
 */
package com.dalrodex.activity.cart;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.activity.NavigationActivity;
import com.dalrodex.adapter.cart.RushShippingFeesAdapter;
import com.dalrodex.adapter.cart.RushShippingOptionAdapter;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.SessionExpiredErrorListener;
import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.dalrodex.api.response.cart.RushShippingItem;
import com.dalrodex.api.response.cart.RushShippingResponse;
import com.dalrodex.api.response.cart.RushShippingWeightResponse;
import com.dalrodex.tracking.AppLogger;
import com.dalrodex.util.SiteUtil;
import com.evvalio.activity.HelpCenterActivity;
import com.evvalio.util.DialogUtil;
import com.evvalio.util.PriceUtils;
import com.evvalio.widget.MyListLinearLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RushShippingOptionActivity extends NavigationActivity {

    /**
     * Read from the launching intent, false when the extra is absent, and forwarded unchanged in
     * the update request.
     */
    private boolean refreshDeliveryInfo;
    ListView mListView;
    MyListLinearLayout feesSpec;

    /**
     * Assigned only in getFooterView, which first runs inside the item-list response, so these
     * stay null until that response arrives; the fee response handler writes to them and must not
     * run earlier.
     */
    TextView totalWeight;
    TextView totalFee;

    private Button continueButton;
    private Button mDetailButton;

    private CheckBox indicator;

    /**
     * Null until the item-list response creates it; updateRushShippingItem checks for this to
     * ignore presses made before loading finishes.
     */
    RushShippingOptionAdapter mRushShippingOptionAdapter;
    RushShippingFeesAdapter mRushShippingFeesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.lockRightDrawer();

        // Captured before the layout is built, so it reflects only the intent that created this
        // instance.
        refreshDeliveryInfo = getIntent().getBooleanExtra("IS_REFRESH_DELIVERY_INFO", false);

        getLayoutInflater().inflate(R.layout.rush_shipping_option_layout, mMainLayout);

        mListView = (ListView) findViewById(R.id.listview);
        continueButton = (Button)findViewById(R.id.bottom_button);

        // Building the header also shows the progress indicator and fires the first item request.
        // Headers and footers are added before setAdapter, which older ListView versions require.
        mListView.addHeaderView(getHeaderView());

        this.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateRushShippingItem();
            }
        });
    }

    /**
     * Inflated against the list view without attaching it, and stores the two total fields as a
     * side effect.
     */
    final View getFooterView() {
        View footerView = LayoutInflater.from(this).inflate(R.layout.rush_shipping_option_footer, mListView, false);

        this.totalWeight = (TextView) footerView.findViewById(R.id.text_price);
        this.totalFee = (TextView) footerView.findViewById(R.id.text_price_1);

        return footerView;
    }

    private View getHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.rush_shipping_option_header, mListView, false);

        this.feesSpec = (MyListLinearLayout) headerView.findViewById(R.id.my_list_linearlayout);

        this.indicator = (CheckBox) headerView.findViewById(R.id.first_checkbox);
        this.mDetailButton = (Button) headerView.findViewById(R.id.detail_button);

        this.mRushShippingFeesAdapter = new RushShippingFeesAdapter(this);
        // Dismissed by the item response or by its non-session error handler; a session recovery
        // keeps it up while the request is reissued.
        this.showProgress();
        getRushShippingItemRequest();

        indicator.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The fee table is shown only while the checkbox is checked.
                feesSpec.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        mDetailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent helpCenterIntent = new Intent(RushShippingOptionActivity.this,
                        HelpCenterActivity.class);

                helpCenterIntent.putExtra("HELPCENTER_EXTRA", 6001);
                // Opens the help center with a fixed section number, the rush-shipping alias and a
                // title, so the page can be found by number or alias.
                helpCenterIntent.putExtra("HELP_CENTER_ALIAS", getString(R.string.marquis_alias_rush_shipping));
                helpCenterIntent.putExtra("TITLE_EXTRA", getString(R.string.rush_shipping));
                RushShippingOptionActivity.this.startActivity(helpCenterIntent);
            }
        });
        return headerView;
    }

    public void getRushShippingFeeRequest() {

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("site", SiteUtil.getApplicationSiteParam());

        try {
            // UTF-8 is a charset every Java runtime supports, so the catch is effectively
            // unreachable; if it ran, the request would go out without basketItemIds.
            params.put("basketItemIds", URLEncoder.encode(this.mRushShippingOptionAdapter.getBasketItemIds(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            AppLogger.logException(e);
            e.printStackTrace();
        }
        RequestFactory.createAndExecuteSessionApiRequest(
                RushShippingWeightResponse.class,
                R.string.api_get_rush_shipping_fee,
                params,
                new Response.Listener<RushShippingWeightResponse>() {
                    @Override
                    public void onResponse(RushShippingWeightResponse response) {
                        // Weight goes through the price formatter with a " lbs" suffix, and the
                        // fee goes through the formatted_price string resource, so both totals
                        // look like those set at first load.
                        totalWeight.setText(PriceUtils.formatPrice(response.TotalWeight) + " lbs");
                        totalFee.setText(getString(R.string.formatted_price, response.TotalShippingFee));
                    }
                },
                new SessionExpiredErrorListener(this, false) {

                    // Unlike the item request, a recovered session here only clears the progress
                    // indicator and does not resend, so the totals keep their previous values.
                    @Override
                    public void onSessionRetrieved() {
                        RushShippingOptionActivity.this.dismissProgress();
                    }

                    @Override
                    public void onOtherErrorResponse(VolleyError error) {
                        RushShippingOptionActivity.this.dismissProgress();
                    }

                }
            );
    }

    public void updateRushShippingItem() {

        // Without the adapter there are no basket item ids to send, so no request is made and no
        // progress is shown.
        if (this.mRushShippingOptionAdapter == null) {
            return;
        }

        this.showProgress();

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("site", SiteUtil.getApplicationSiteParam());

        try {
            params.put("basketItemIds", URLEncoder.encode(this.mRushShippingOptionAdapter.getBasketItemIds(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            AppLogger.logException(e);
            e.printStackTrace();
        }


        // Sent alongside the selected ids so the server-side update can also refresh delivery info
        // when the caller asked for it.
        params.put("refreshDeliveryInfo", refreshDeliveryInfo);
        RequestFactory.createAndExecuteSessionApiRequest(
                ActionResponse.class,
                R.string.api_update_rush_shipping_item,
                params,
                new Response.Listener<ActionResponse>() {
                    @Override
                    public void onResponse(ActionResponse response) {
                        RushShippingOptionActivity.this.dismissProgress();

                        // On success the caller gets RESULT_OK and this screen closes; any other
                        // action leaves the screen open and shows the server's message.
                        if (response.Action == ActionResponse.SUCCESS) {
                            RushShippingOptionActivity.this.setResult(RESULT_OK);
                            RushShippingOptionActivity.this.finish();
                        } else {
                            DialogUtil.showOneButtonAlert(RushShippingOptionActivity.this, response.Message);
                        }
                    }
                },
                new SessionExpiredErrorListener(this, false) {

                    @Override
                    public void onSessionRetrieved() {
                        RushShippingOptionActivity.this.dismissProgress();
                    }

                    @Override
                    public void onOtherErrorResponse(VolleyError error) {
                        RushShippingOptionActivity.this.dismissProgress();
                    }
                });
    }

    public void getRushShippingItemRequest() {

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("site", SiteUtil.getApplicationSiteParam());

        RequestFactory.createAndExecuteSessionApiRequest(
                RushShippingResponse.class,
                R.string.api_get_rush_shipping_item,
                params,
                new Response.Listener<RushShippingResponse>() {
                    @Override
                    public void onResponse(RushShippingResponse response) {
                        RushShippingOptionActivity.this.dismissProgress();

                        // Raw list taken straight from the response; the insertion below changes
                        // the response's own list.
                        List list = response.RushShippingWeightFees;

                        // A null placeholder is put at index 0, so the fee adapter sees the server
                        // rows from position 1 onward and must accept a null first entry.
                        list.add(0, null);
                        mRushShippingFeesAdapter.setList(list);
                        feesSpec.setAdapter(mRushShippingFeesAdapter);

                        // Runs on every successful item response, and it must come first because
                        // it assigns totalWeight and totalFee used just below.
                        mListView.addFooterView(getFooterView());
                        totalWeight.setText(PriceUtils.formatPrice(response.TotalWeight) + " lbs");
                        totalFee.setText(getString(R.string.formatted_price, response.TotalShippingFee));

                        mRushShippingOptionAdapter = new RushShippingOptionAdapter(RushShippingOptionActivity.this);

                        // The adapter gets the per-unit expansion, not the raw server items.
                        mRushShippingOptionAdapter.setList(getAdapterData(response.RushShippingItems));

                        mListView.setAdapter(mRushShippingOptionAdapter);
                    }
                },
                new SessionExpiredErrorListener(this, false) {

                    @Override
                    public void onSessionRetrieved() {
                        // After the session is restored the same request is sent again, and the
                        // progress indicator stays until that retry answers.
                        getRushShippingItemRequest();
                    }

                    @Override
                    public void onOtherErrorResponse(VolleyError error) {
                        RushShippingOptionActivity.this.dismissProgress();
                    }

                }
            );
    }

    // Expands each item into one entry per unit of its quantity
    final ArrayList<RushShippingItem> getAdapterData(ArrayList<RushShippingItem> list) {

        // Null or empty input returns this empty list. Example: A with Quantity 3 and B with
        // Quantity 1 give [A', A', A'] as clones plus the original B. A quantity of 0 or below is
        // still added once, unchanged.
        ArrayList<RushShippingItem> data = new ArrayList<RushShippingItem>();

        if (list != null && list.size() > 0) {
            try {
                for (RushShippingItem item : list) {

                    int quantity = item.Quantity;

                    if (quantity > 1) {
                        for (int i = 1; i <= quantity; i++) {
                            // Each unit gets its own clone so that per-row state does not leak
                            // between rows.
                            RushShippingItem tmp = (RushShippingItem) item.clone();
                            data.add(tmp);
                        }
                    } else {
                        data.add(item);
                    }
                }

            } catch (CloneNotSupportedException e) {
                // A failed clone ends the whole loop, so the returned list holds only the entries
                // added before that item.
                AppLogger.logException(e);
            }
        }

        return data;
    }

    /**
     * Recomputes the footer totals for the current selection by sending the fee request with the
     * adapter's basket item ids.
     */
    public void onRushShippingItemSelect() {
        getRushShippingFeeRequest();
    }
}
