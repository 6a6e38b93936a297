/*
 * Lets the user choose gift notes for the units of a cart item and saves the checked ones to the
 * server. onCreateView reads the CartItem from the arguments and builds a list with an image and
 * price header, the GiftOptionsAdapter rows and a save button footer. On save, the checked notes
 * are collected into a GiftOption and serialised with Gson, and saveNotes posts them. Success pops
 * the back stack, a failure shows an alert, and a retrieved session resends the same JSON.
 */
package com.dalrodex.fragment.product;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.dalrodex.R;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.SessionExpiredErrorListener;
import com.dalrodex.api.dalrodex.model.GiftOption;
import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.dalrodex.util.SiteUtil;
import com.dalrodex.volley.widget.VolleyImageView;
import com.evvalio.adapter.cart.GiftOptionsAdapter;
import com.evvalio.model.CartItem;
import com.evvalio.util.DialogUtil;

import java.util.HashMap;
import java.util.Map;

public class GiftOptionsFragment extends Fragment{
    public final static String KEY_INTENT_ABOUT = "about";
    GiftOptionsAdapter mGiftOptionsAdapter;
    CartItem cart;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cart item argument is read without a null check. Both the save handler and the
        // header dereference cart, so the argument must be present.
        cart = getArguments().getParcelable("CART_ITEM_EXTRA");
        View v = inflater.inflate(R.layout.layout_one_listview, container, false);

        ListView listView = (ListView) v.findViewById(android.R.id.list);
        View footerView = inflater.inflate(R.layout.footer_button, listView,
                false);
        Button saveButton = (Button) footerView.findViewById(R.id.button);
        saveButton.setText(R.string.save_gift_options);

        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GiftOption giftOption = new GiftOption();
                giftOption.BasketItemId = cart.Id;
                // index advances for every note, checked or not, so the n-th note always pairs
                // with the n-th AdditionalItemList entry. For example, with notes [unchecked,
                // checked], the checked note takes the warranty id from entry 1.
                int index = 0;
                for (GiftOptionsAdapter.WrapNote wrapNote : mGiftOptionsAdapter.getNotes()) {
                    if (wrapNote.isChecked) {
                        // The warranty id is copied only when an entry exists at that position and
                        // its id is non-zero; otherwise the note keeps its own value.
                        if(cart.AdditionalItemList != null  && index < cart.AdditionalItemList.size() && cart.AdditionalItemList.get(index).WarrantyBasketItemId != 0){
                            wrapNote.WarrantyBasketItemId = cart.AdditionalItemList.get(index).WarrantyBasketItemId;//add warranty
                        }
                        giftOption.GiftNoteItems.add(wrapNote);
                    }
                    index ++;
                }
                final String json = new Gson().toJson(giftOption);
                saveNotes(json);
            }
        });

        // The click listener reads mGiftOptionsAdapter only when clicked, so assigning the adapter
        // after the listener is set up still works.
        mGiftOptionsAdapter = new GiftOptionsAdapter(getActivity(), cart);

        // Header and footer are added before setAdapter, because older Android versions reject
        // addHeaderView after an adapter is set.
        listView.addHeaderView(getListViewHeader(getArguments().getString(KEY_INTENT_ABOUT)));
        listView.addFooterView(footerView);
        listView.setAdapter(mGiftOptionsAdapter);
        return v;
    }
    
    private View getListViewHeader(String imageUrl) {
        // A missing URL is turned into an empty string before it is passed to setImageUrl.
        imageUrl = imageUrl == null ? "" : imageUrl;
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        VolleyImageView imageView = new VolleyImageView(getActivity());
        TextView textView = new TextView(getActivity());

        linearLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, (int) getResources().getDimension(
                        R.dimen.giftcard_desigin_height));
        // The negative top margin pulls the image up by the margin_top_text dimension.
        params.setMargins(0,
                -(int) getResources().getDimension(R.dimen.margin_top_text),
                0, 0);
        imageView.setLayoutParams(params);

        textView.setGravity(Gravity.START);
        textView.setBackgroundResource(R.drawable.gray);
        textView.setPadding(5, 5, 0, 5);
        // The price line is filled only when the item can be gift-wrapped. Otherwise the text view
        // is still shown, empty but with its gray background and padding.
        if(cart.IsCanGiftWrap){
            textView.setText("Add Gift Wrap For Only $" + cart.GiftWrapPrice + " Per Item");
        }

        imageView.setImageUrl(imageUrl);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        linearLayout.addView(imageView, 0);
        linearLayout.addView(textView, 1);

        return linearLayout;
    }

    /**
     * Posts the serialised GiftOption under "giftWrapOperate", together with the site parameter,
     * to the multiple-wrap endpoint.
     */
    final void saveNotes(final String json) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("giftWrapOperate", json);
        params.put("site", SiteUtil.getApplicationSiteParam());

        RequestFactory
                .createAndExecuteSessionApiRequest(
                        ActionResponse.class,
                        R.string.api_giftwrapinfo_add_multiple_wrap,
                        params,
                        new Response.Listener<ActionResponse>() {
                            @Override
                            public void onResponse(ActionResponse response) {
                                if (response.Action == ActionResponse.SUCCESS) {
                                    getFragmentManager().popBackStack();
                                } else {
                                    DialogUtil
                                            .showOneButtonAlert(getActivity(),
                                                    R.string.save_options_fail);
                                }
                            }
                        },
                        new SessionExpiredErrorListener() {
                            @Override
                            public void onSessionRetrieved() {
                                // The retry resends the exact JSON captured from the first call,
                                // so the user's choices are not rebuilt from the adapter.
                                saveNotes(json);
                            }

                            @Override
                            public void onOtherErrorResponse(
                                    VolleyError volleyError) {
                                DialogUtil.showOneButtonAlert(getActivity(),
                                        R.string.save_options_fail);
                            }
                        });
    }
}
