/*
 * Lets the user pick a shipping method in a dialog. It loads the available options from the
 * server, preselects the one passed in, and sends the chosen method back to the server.
 * newInstance packs the current option and an order-review flag into the arguments, onCreate
 * unpacks them, and onCreateView starts the load while a spinner hides the list. Once the update
 * returns, the flag decides between notifying the host activity and dismissing the dialog, or
 * simply navigating back. Both requests resend themselves after a session is restored.
 */
package com.dalrodex.fragment.cart;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.adapter.cart.ShippingOptionsAdapter;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.ApiErrorListener;
import com.dalrodex.api.dalrodex.listener.SessionExpiredErrorListener;
import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.dalrodex.api.dalrodex.response.cart.CartResponse.Cart.ShippingOption;
import com.dalrodex.app.UserManager;
import com.dalrodex.util.SiteUtil;
import com.dalrodex.volley.GsonStringRequest;
import com.dalrodex.volley.shipping.ShowIntlShippingOptionsRequest;
import com.evvalio.util.DialogUtil;

import java.util.Arrays;
import java.util.HashMap;

public class ShippingOptionsFragment extends DialogFragment {
    private ListView mListView;
    ShippingOptionsAdapter mAdapter;
    /**
     * The option selected before the dialog opened. It is used only to find the initial selection.
     */
    private ShippingOption mOption;
    Button submitShippingMethod;
    LinearLayout shippingOptionLayout;
    ProgressBar progress;

    /**
     * True when opened from order review. In that case the host is notified and the dialog is
     * dismissed instead of pressing back.
     */
    boolean IsOrderReview = false;

    public static ShippingOptionsFragment newInstance(ShippingOption option, boolean IsOrderReview) {
        ShippingOptionsFragment fragment = new ShippingOptionsFragment();
        Bundle args = new Bundle();
        args.putParcelable("SHIPPING_OPTION_EXTRA", option);
        args.putBoolean("IS_ORDER_REVIEW", IsOrderReview);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must come from newInstance, otherwise getArguments returns null here.
        mOption = getArguments().getParcelable("SHIPPING_OPTION_EXTRA");
        IsOrderReview = getArguments().getBoolean("IS_ORDER_REVIEW");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shipping_options_layout, container, false);
        mListView = (ListView) view.findViewById(R.id.listview);
        submitShippingMethod = (Button) view.findViewById(R.id.continue_button);
        progress = (ProgressBar) view.findViewById(android.R.id.progress);
        shippingOptionLayout = (LinearLayout) view.findViewById(R.id.linearLayout1);

        // show progress bar while data is loading
        progress.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the list area's space reserved while it is hidden.
        shippingOptionLayout.setVisibility(View.INVISIBLE);

        showShippingMethodRequest();

        return view;
    }

    public void showShippingMethodRequest() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("site", SiteUtil.getApplicationSiteParam());
        param.put("SessionId", UserManager.getUser().getSessionId());

        String apiUrl = RequestFactory.getApiUrl(R.string.api_show_shipping_options);

        ShowIntlShippingOptionsRequest request =
                new ShowIntlShippingOptionsRequest(apiUrl,
                        GsonStringRequest.getParams(RequestFactory.getApiParameters(param)),
                        new Response.Listener<ShippingOption[]>() {
                            @Override
                            public void onResponse(ShippingOption[] resp) {
                                actionResponse(resp);
                                // The spinner is swapped for the list even when actionResponse
                                // skips filling it because the fragment is detached.
                                progress.setVisibility(View.INVISIBLE);
                                shippingOptionLayout.setVisibility(View.VISIBLE);
                            }
                        },
                        new SessionExpiredErrorListener() {
                            @Override
                            public void onSessionRetrieved() {
                                // The parameters are rebuilt on retry, so the session id is read
                                // again after the session is restored.
                                showShippingMethodRequest();
                            }

                            @Override
                            public void onOtherErrorResponse(VolleyError error) {
                                // On other errors only the spinner is hidden. The list stays
                                // invisible, and the error is reported through ApiErrorListener.
                                progress.setVisibility(View.INVISIBLE);
                                ApiErrorListener.handleError(getActivity(), error);
                            }
                        });

        RequestFactory.addReqeust(request);
    }

    final void actionResponse(ShippingOption[] options) {
        // A detached fragment has no context for the adapter, so the response is dropped.
        if (getActivity() != null) {
            mAdapter = new ShippingOptionsAdapter(getActivity());
            mAdapter.setList(Arrays.asList(options));
            int position = getDefaultSelectedItemPositon(options);
            mAdapter.setSelectPositon(position);

            mListView.setAdapter(mAdapter);

            submitShippingMethod.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShippingOption selectOption = mAdapter.getSelectItem();
                    UpdateShippingOption(selectOption);
                    // The button stays disabled until the update returns, so repeated taps cannot
                    // send overlapping updates. Both listeners re-enable it.
                    submitShippingMethod.setEnabled(false);
                }
            });
        }
    }


    private int getDefaultSelectedItemPositon(ShippingOption[] options) {
        if (options != null && options.length > 0) {
            for (int i = 0; i < options.length; i++) {
                // The first option whose method code matches the current one wins. With methods A,
                // B and C and current B, the result is 1. No match or an empty array falls back to
                // 0.
                if (options[i].ShippingMethod.equals(mOption.ShippingMethod)) {
                    return i;
                }

            }
        }
        return 0;
    }

    final void UpdateShippingOption(final ShippingOption option) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("site", SiteUtil.getApplicationSiteParam());
        param.put("shippingMethodCode", option.ShippingMethod);

        RequestFactory.createAndExecuteSessionApiRequest(ActionResponse.class,
                R.string.api_update_usps_shipping_method,
                param,
                new Response.Listener<ActionResponse>() {
                    @Override
                    public void onResponse(ActionResponse response) {
                        submitShippingMethod.setEnabled(true);
                        if (getActivity() != null) {
                            // A FAIL only shows an alert when it carries a message. The message
                            // may contain HTML, so it is converted to plain text.
                            if (response.Action == ActionResponse.FAIL && !TextUtils.isEmpty(response.Message)) {
                                DialogUtil.showOneButtonAlert(getActivity(), Html.fromHtml(response.Message).toString());
                            } else if (IsOrderReview) {
                                try {
                                    ((ShippingOptionsFragmentInterface) getActivity()).onUpdateShippingOption();
                                } catch (ClassCastException e) {
                                    // Rethrows with a message naming the activity that lacks the
                                    // interface.
                                    throw new ClassCastException(getActivity().toString() + "must implement ShippingOptionsFragmentInterface");
                                }
                            }
                            // Runs after either branch above, so the dialog closes or navigation
                            // goes back even after a failure alert.
                            if (IsOrderReview) {
                                dismiss();
                            } else {
                                getActivity().onBackPressed();
                            }
                        }
                    }
                },
                new SessionExpiredErrorListener() {
                    @Override
                    public void onSessionRetrieved() {
                        // Resends the same option after the session is restored.
                        UpdateShippingOption(option);
                    }

                    @Override
                    public void onOtherErrorResponse(VolleyError error) {
                        submitShippingMethod.setEnabled(true);
                        ApiErrorListener.handleError(getActivity(), error);
                    }
                });
    }

    public interface ShippingOptionsFragmentInterface {
        void onUpdateShippingOption();
    }
}
