/*
 * Shows the returns action bar for an order and decides which buttons appear. The host sets the
 * print, completed-order and cancel flags through setters, then calls setReturnsEnabled, which
 * reads those flags. The flags must therefore be set first, and the views must already exist. The
 * click listeners in this package read the flags at tap time and call showReturnLabelRequest. That
 * method sends a session API request whose listeners open the label viewer or retry after session
 * recovery.
 */
package com.dalrodex.fragment.returns;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalrodex.R;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.response.orders.ReturnLabelResponse;
import com.dalrodex.util.SiteUtil;
import com.evvalio.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import lombok.Setter;

public class ReturnsActionFragment extends Fragment {

    /**
     * These flags default to false and are read by the click listeners as well as by
     * setReturnsEnabled.
     */
    protected boolean isReturnsEnable;
    protected boolean isPrintEnable;
    protected boolean isFromCompletedOrder;
    protected boolean isCancelEnabled;
    /**
     * Set to the label screen path by the response listener when the request succeeds.
     */
    protected String mUrl;
    /**
     * Lombok generates setReturnUpsInfoIds. The value is sent as it stands in the label request,
     * so it must be set before a print tap.
     */
    @Setter protected String ReturnUpsInfoIds;
    protected Button btnReturns;
    protected Button btnPrintLabel;
    protected LinearLayout cancel_order_boo;
    protected LinearLayout return_email_button_layout;
    protected ImageView cancel_order_woohoo;
    protected ReturnsActionFragmentInterface mActivity;

    @Override
    public void onAttach(Activity activity) {
        // Throws ClassCastException if the host does not implement ReturnsActionFragmentInterface.
        // The cancel tap relies on it for the order id.
        mActivity = (ReturnsActionFragmentInterface)activity;
        super.onAttach(activity);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View broot = inflater.inflate(R.layout.returns_action_bar,container,false);
        btnReturns = (Button)broot.findViewById(R.id.returns_button);
        btnPrintLabel = (Button)broot.findViewById(R.id.printlabel_button);
        cancel_order_boo=(LinearLayout)broot.findViewById(R.id.text_layout);
        return_email_button_layout=(LinearLayout)broot.findViewById(R.id.linearlayout_container);
        cancel_order_woohoo=(ImageView)broot.findViewById(R.id.banner_image);


        // Each listener holds this fragment and reads its flags when clicked, so flag changes made
        // after this point take effect without rebinding.
        btnPrintLabel.setOnClickListener(new PrintLabelClickListener(this));
        btnReturns.setOnClickListener(new ReturnsClickListener(this));
        cancel_order_boo.setOnClickListener(new OrderHistoryClickListener(this));
        return broot;
    }

    /**
     * Must run after onCreateView, because the views are used directly.
     */
    public void setReturnsEnabled(boolean isReturnsEnable){
        this.isReturnsEnable = isReturnsEnable;
        // For a completed order, the banner is shown, the cancel row appears only if cancel is
        // enabled, and the button container is hidden. The returns and print buttons are left
        // untouched.
        if(isFromCompletedOrder)
        {
            cancel_order_woohoo.setVisibility(View.VISIBLE);
            if (isCancelEnabled)
            {
                cancel_order_boo.setVisibility(View.VISIBLE);
            }
            return_email_button_layout.setVisibility(View.GONE);
        }
        else
        {
            // Otherwise the returns button is labelled "initiate return" when returns are enabled,
            // or "cancel order" when cancel is enabled; if neither is enabled, it is hidden. For
            // example, returns false and cancel true gives the cancel label.
            if (!isDetached())
            {
                btnReturns.setVisibility(View.VISIBLE);
                if(this.isReturnsEnable){
                    btnReturns.setText(getResources().getString(R.string.initiate_return));
                } else if (isCancelEnabled) {
                    btnReturns.setText(getResources().getString(R.string.cancel_order));
                }
                else {
                    btnReturns.setVisibility(View.GONE);
                }
                // The print button is only ever made visible here, never hidden, and this requires
                // API level 19 (KitKat) or above.
                if(isPrintEnable &&(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)){
                    btnPrintLabel.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    /**
     * Only stores the flag; it takes effect on the next setReturnsEnabled call.
     */
    public void setPrintLabelEnabled(boolean isPrintEnable){
        this.isPrintEnable = isPrintEnable;
    }
    public void setIsFromCompletedOrder(boolean isFromCompletedOrder){
        this.isFromCompletedOrder = isFromCompletedOrder;
    }
    public void setCancelEnabled(boolean isCancelEnabled){this.isCancelEnabled = isCancelEnabled;}
    /**
     * Shows progress before sending; both listeners dismiss it when the request finishes.
     */
    public void showReturnLabelRequest(){
        ((BaseActivity)getActivity()).showProgress();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("ReturnUpsInfoIdList", ReturnUpsInfoIds);
        params.put("site", SiteUtil.getApplicationSiteParam());
        RequestFactory.createAndExecuteSessionApiRequest(ReturnLabelResponse.class,
                R.string.api_order_returns_show_return_label,
                params,
                new ReturnLabelResponseListener(this),
                new ReturnLabelErrorListener(this));
    }

    /**
     * Contract the host activity must implement. Its request code matches the 6300 used when
     * starting the returns and label screens.
     */
    public interface ReturnsActionFragmentInterface {

        int REQUEST_CODE_RETURN_SUBMIT = 6300;
        String getOrderId();

    }
}
