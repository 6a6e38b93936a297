/*
 * Lists the user's past orders one page at a time and opens an order's details when a row is
 * tapped. onCreate routes list touches through a GestureDetector driven by
 * GridViewGestureListener, then loads page 0 through turnPageByFlagAndIndex, the PagesInfer entry
 * point that calls orderHistoryRequest. Each page is appended to a single list that is handed back
 * to the adapter, and getTotalCount reports the server's OrderCount. The isInProgress flag, set
 * through setInProgress, decides whether a request shows the in-list progressLayout or the
 * activity's full progress indicator, and each callback clears the one that was used. A zero
 * OrderCount hides the list and shows an empty message with a back button.
 */
package com.evvalio.activity.cart;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.activity.SearchEnabledActivity;
import com.dalrodex.activity.orders.OrderDetailActivity;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.LoginRequiredErrorListener;
import com.dalrodex.api.dalrodex.response.orders.OrderHistoryResponse;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.SiteUtil;
import com.evvalio.adapter.RecentOrdersAdapter;
import com.evvalio.model.RecentOrder;
import com.evvalio.util.ReviewAppUtil;
import com.evvalio.widget.GridViewGestureListener;
import com.evvalio.widget.infer.PagesInfer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderHistoryActivity extends SearchEnabledActivity implements AdapterView.OnItemClickListener, PagesInfer
{
    /**
     * Holds every page loaded so far and is never cleared, so a tapped row position indexes
     * straight into it.
     */
    private List<RecentOrder> list = new ArrayList<RecentOrder>();
    private ListView listView;
    private RecentOrdersAdapter ohAdapter;
    private TextView empty_orderHistory;
    private Button back_to_account_button;
    private GridViewGestureListener gridViewGestureListener;
    GestureDetector gestureDetector;
    /**
     * Total order count from the server; it stays 0 until a page with a non-null order list
     * arrives.
     */
    private int orderHistoryToalCount = 0;
    FrameLayout progressLayout;
    boolean isInProgress;
    /**
     * Forwards every list touch to the gesture detector, and the detector's return value decides
     * whether the touch is consumed.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            return gestureDetector.onTouchEvent(motionEvent);
        }
    };

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        AppTracker.trackEvent(R.string.navigation, R.string.order_history, R.string.details, 0L);
        RecentOrder order = list.get(position);
        final Intent intent = new Intent(this, OrderDetailActivity.class);
        // The detail screen receives the encrypted order id under the key "orderId".
        intent.putExtra("orderId", order.EncryptOrderId);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The site index is put into the intent before super.onCreate runs, so it is already there
        // when the superclass reads the intent.
        getIntent().putExtra("SITE_INDEX_EXTRA", SiteUtil.getApplicationSiteIndex());
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.orderhistory_act_layout, mMainLayout);
        gridViewGestureListener = new GridViewGestureListener(this);
        gestureDetector = new GestureDetector(this, gridViewGestureListener);
        progressLayout = (FrameLayout)findViewById(R.id.progressLayout);
        listView = (ListView)findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        listView.setOnTouchListener(touchListener);
        // The gesture listener needs the list view to judge scrolling and paging.
        gridViewGestureListener.setAdapterView(listView);
        empty_orderHistory =(TextView)findViewById(R.id.text_view_2);
        back_to_account_button = (Button)findViewById(R.id.button);
        back_to_account_button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        // Paging starts at index 0.
        turnPageByFlagAndIndex(0);
    }

    @Override
    public int getTotalCount() {
        return orderHistoryToalCount;
    }

    final void setListViewData(final OrderHistoryResponse response)
    {
        List<RecentOrder> historyList = response.OrderHistoryList;
        // A null order list leaves the list and total unchanged, but the adapter is still
        // refreshed and loading is still reset.
        if (historyList!=null )
        {
            list.addAll(historyList);
            // The total is overwritten with the value from each new page.
            orderHistoryToalCount = response.OrderCount;
        }
        if (ohAdapter==null)
        {
            ohAdapter = new RecentOrdersAdapter(this);
            listView.setAdapter(ohAdapter);
            // A cache colour hint of 0 makes the scrolling cache transparent.
            listView.setCacheColorHint(0);
        }
        ohAdapter.setList(list);

        // Records the number of orders loaded so far; for example, after two pages of 10 orders it
        // records 20.
        ReviewAppUtil.recordOrderTimes(this, list.size());
        // Lets the gesture listener ask for the next page.
        gridViewGestureListener.setLoading(false);
    }

    @Override
    public void turnPageByFlagAndIndex(int pageIndex) {
        orderHistoryRequest(pageIndex);
    }

    public void orderHistoryRequest(final int pageIndex)
    {

        // The flag chooses the progress indicator for this request: the full indicator for the
        // first load, the in-list layout once setInProgress has been called.
        if(!isInProgress)
        {
            showProgress();
        } else
        {
            progressLayout.setVisibility(View.VISIBLE);
        }

        Map<String, Object> map = new HashMap<String, Object>();
        // The request sends the page index, the default page size and the site parameter.
        map.put("PageIndex", pageIndex);
        map.put("PageSize", RequestFactory.DEFAULT_PAGE_SIZE);
        map.put("site", SiteUtil.getApplicationSiteParam());
        RequestFactory.createAndExecuteSessionApiRequest(OrderHistoryResponse.class, R.string.api_customer_order_history, map, new Response.Listener<OrderHistoryResponse>()
        {
            @Override
            public void onResponse(OrderHistoryResponse response)
            {
                // Clears whichever progress indicator the request showed.
                if(isInProgress)
                {
                    isInProgress=false;
                    progressLayout.setVisibility(View.GONE);
                } else
                {
                    dismissProgress();
                }

                // OrderCount is the server's total, so a zero on any page replaces the whole list
                // with the empty message.
                if(response.OrderCount == 0)
                {
                    showEmptyOrderHistory();
                } else
                {
                    setListViewData(response);
                }
            }
        }, new LoginRequiredErrorListener(OrderHistoryActivity.this)
        {
            @Override
            public void onSessionRetrieved()
            {
                // Asks for the same page again once the session is restored.
                orderHistoryRequest(pageIndex);
            }

            @Override
            public void onOtherErrorResponse(VolleyError volleyError)
            {
                if(isInProgress)
                {
                    isInProgress=false;
                    progressLayout.setVisibility(View.GONE);
                }
                // Only pages after the first are asked for by the gesture listener.
                if(pageIndex > 0)
                {
                    gridViewGestureListener.setLoadFailed();
                }
            }

            @Override
            public void onLoginRequired()
            {
                if(isInProgress)
                {
                    isInProgress=false;
                    progressLayout.setVisibility(View.GONE);
                } else
                {
                    dismissProgress();
                }
                // The request code 2013 is passed to the login page.
                gotoLoginPage(OrderHistoryActivity.this, 2013);
            }
        });
    }

    final void showEmptyOrderHistory()
    {
        listView.setVisibility(View.GONE);
        back_to_account_button.setVisibility(View.VISIBLE);
        empty_orderHistory.setVisibility(View.VISIBLE);
        // The string resource is parsed as HTML so its markup is shown as formatting.
        empty_orderHistory.setText(Html.fromHtml(getResources().getString(R.string.empty_order_history)));
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        AppTracker.trackScreen(R.string.order_history);
    }

    /**
     * Must be called before a request for that request to use the in-list progressLayout; the next
     * response or error clears the flag.
     */
    public void setInProgress()
    {
        isInProgress = true;
    }
}
