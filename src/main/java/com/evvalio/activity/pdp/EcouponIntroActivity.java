/*
 * Shows one eCoupon's details in a dialog-style screen and lets the user apply it, or lists a
 * product's special-offer promotions, depending on the intent extras that launched it. onCreate
 * picks one of three modes: a product eCoupon parcel, a special-offer product with its promotions,
 * or a saved list item. The first and third modes fill a map of text views to strings, and setText
 * applies it, hiding any view whose string is empty. The redeem button calls applyEcouponCode,
 * which posts the stored code and site to the apply-eCoupon API and, on success, finishes through
 * a dialog that carries a result intent. When the session has expired, the request is sent again
 * once the session is retrieved.
 */
package com.evvalio.activity.pdp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.adapter.BaseArrayListExpandableListAdapter;
import com.dalrodex.adapter.returns.EcouponAdapter;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.SessionExpiredErrorListener;
import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.dalrodex.api.dalrodex.response.pdp.ProductDetailResponse.Promotion;
import com.dalrodex.api.dalrodex.response.pdp.ProductItem;
import com.dalrodex.api.dalrodex.response.pdp.ProductItem.ProductECoupon;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.SiteUtil;
import com.dalrodex.view.widget.ExpandedListView;
import com.evvalio.model.MyListItem;
import com.evvalio.util.DialogUtil;
import com.evvalio.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EcouponIntroActivity extends FragmentActivity {
    /**
     * Site used for the apply request, taken from SITE_INDEX_EXTRA and falling back to the
     * application's site index.
     */
    protected int currentSiteIndex;
    /**
     * Code sent by applyEcouponCode. It is set only in the PDP and my-list modes, so it stays null
     * in the special-offer mode, where the redeem button is hidden.
     */
    private String ecouponCode;
    private TextView enterCodeCopyText;
    boolean isSpecialOffer, isFromNewMyList;

    /**
     * Set only in the my-list mode and echoed back in the success result intent. listIndex goes
     * into that intent in every mode, so outside the my-list mode it keeps the field default of 0.
     */
    MyListItem mylistitem;
    int listIndex;

    public static boolean isPromoCodecopied;
    public static String promotionCode;
    private ExpandedListView ecouponlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before setContentView, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ecoupon_intro);
        LinearLayout linear = (LinearLayout) findViewById(R.id.linearlayout_container);
        // Tapping the outer container acts like the back button and dismisses the screen.
        linear.setOnClickListener(new View.OnClickListener() {
           
            public void onClick(View v) {
                onBackPressed();
                
            }
        });
        TextView expiredTime = (TextView) findViewById(R.id.text_view_2);
        TextView offerSubTitle = (TextView) findViewById(R.id.text_view_3);
        TextView offerTitle = (TextView) findViewById(R.id.title_text);
        TextView enterCodeLink = (TextView) findViewById(R.id.text_view);
        TextView offerDescription = (TextView) findViewById(R.id.text_view_4);
        TextView eCouponTitle = (TextView) findViewById(R.id.title);
        enterCodeCopyText = (TextView) findViewById(R.id.text_view_1);
        Button redeemNow = (Button) findViewById(R.id.button);

        Intent intent = getIntent();
        currentSiteIndex = intent.getIntExtra("SITE_INDEX_EXTRA", SiteUtil.getApplicationSiteIndex());
        isSpecialOffer = intent.getBooleanExtra("isSpecialOffer", false);
        isFromNewMyList = intent.getBooleanExtra("isFromNewMyList", false);
        // Default label; the my-list branch replaces it with a string resource.
        redeemNow.setText("Tap to add eCoupon");
        // Pairs each text view with its value so that setText can show or hide them all in one
        // pass. The map stays empty in the special-offer mode.
        Map<TextView, String> views = new HashMap<TextView, String>();
        // The branches are checked in this order, so isFromPDP wins over isSpecialOffer, which
        // wins over isFromNewMyList. With none of them set, the views keep their layout state and
        // only the button label changes.
        if (intent.getBooleanExtra("isFromPDP", false)) {// checks if it is from PDP
            ProductECoupon eCoupon = intent.getParcelableExtra("ecoupon");

            this.ecouponCode = eCoupon.ECouponCode;

            views.put(eCouponTitle, eCoupon.ECouponDesc);
            views.put(expiredTime, eCoupon.ExpiredTime);
            views.put(offerTitle, eCoupon.OfferdetailTitle);
            views.put(offerSubTitle, eCoupon.OfferdetailSubTitle);
            views.put(offerDescription, eCoupon.OfferdetailDescription);
            // In PDP mode the code is not offered for copying; the redeem button applies it
            // directly.
            enterCodeCopyText.setVisibility(View.GONE);
            enterCodeLink.setVisibility(View.GONE);
            redeemNow.setVisibility(View.VISIBLE);
        } else if (isSpecialOffer) {
            ProductItem item = intent.getParcelableExtra("currentProdctItem");
            List<Promotion> promotion = intent.getParcelableArrayListExtra("Promotions");
            ecouponlist = (ExpandedListView) findViewById(R.id.expListView);
            // The special-offer mode hides the single-coupon container and shows the promotions
            // list in its place.
            linear.setVisibility(View.GONE);
            ecouponlist.setVisibility(View.VISIBLE);
            EcouponAdapter mAdapter = new EcouponAdapter(this);
            setAdapterData(promotion, item, mAdapter);
            ecouponlist.setAdapter(mAdapter);
            redeemNow.setVisibility(View.GONE);
        } else if (isFromNewMyList) {// checks if it is from my list
            mylistitem = intent.getParcelableExtra("itemlist");
            // -1 marks a missing position extra.
            listIndex = intent.getIntExtra("position", -1);
            ecouponCode = mylistitem.ECouponCode;
            views.put(eCouponTitle, mylistitem.EcouponDesc);
            views.put(expiredTime, mylistitem.ExpiredTime);
            views.put(offerTitle, mylistitem.EcouponOfferDetailTitle);
            views.put(offerSubTitle, mylistitem.EcouponOfferDetailSubTitle);
            views.put(offerDescription, mylistitem.EcouponOfferDetailDescription);
            enterCodeCopyText.setVisibility(View.GONE);
            // INVISIBLE, unlike the GONE used in the PDP branch, keeps the link's space in the
            // layout.
            enterCodeLink.setVisibility(View.INVISIBLE);
            redeemNow.setVisibility(View.VISIBLE);
            redeemNow.setText(getResources().getString(R.string.easy_reorder_coupon_redeem));
        }
        setText(views);
        // The listener is attached in every mode, though the special-offer mode hides the button.
        redeemNow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                applyEcouponCode();
            }
        });
    }

    /**
     * Adds one single-child section for each matching pair of a product promotion code and a
     * promotion. The section name is formatted from the code's 1-based position and the total
     * count. For example, with codes [A, B] and promotions [B], one section is added, named with 2
     * of 2. Duplicate matching promotions add repeated sections under the same name, and null or
     * empty lists add nothing.
     */
    private void setAdapterData(List<Promotion> promotion, ProductItem item,
            BaseArrayListExpandableListAdapter mAdapter) {
        if (item.PromotionCodes != null && item.PromotionCodes.size() > 0) {
            for (int i = 0; i < item.PromotionCodes.size(); i++) {
                String name = getString(R.string.special_offer_item, i + 1, item.PromotionCodes.size());
                if (promotion != null && promotion.size() > 0) {
                    // to get the matching promotion code
                    for (Promotion pro : promotion) {
                        if (pro != null && !TextUtils.isEmpty(item.PromotionCodes.get(i).PromotionCode)
                                && !TextUtils.isEmpty(pro.PromotionCode)
                                && item.PromotionCodes.get(i).PromotionCode.equals(pro.PromotionCode)) {
                            List<Object> childObject = new ArrayList<Object>();
                            childObject.add(pro);
                            mAdapter.addSection(name, childObject);
                        }
                    }
                }

            }
        }
    }

    /**
     * Sends the encoded code and the site parameter through the session request path. Action 0
     * counts as success: a result intent is handed to a dialog that finishes the activity. Any
     * other Action shows the server's Message in an alert.
     */
    final void applyEcouponCode() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("ecouponCode", Util.encode(ecouponCode));
        params.put("site", SiteUtil.getSiteParamBySiteIndex(currentSiteIndex));
        RequestFactory.createAndExecuteSessionApiRequest(ActionResponse.class, R.string.api_apply_ecoupon_code,
                params, new Response.Listener<ActionResponse>() {
                    public void onResponse(ActionResponse response) {
                        if (response.Action == 0) {
                            // The new intent reuses only the launching intent's action, not its
                            // extras.
                            Intent intent = new Intent(getIntent().getAction());
                            if (isFromNewMyList) {
                                // The list item is returned only in the my-list mode; active and
                                // position are always added.
                                intent.putExtra("itemlist", mylistitem);
                            }
                            intent.putExtra("active", true);
                            intent.putExtra("position", listIndex);
                            DialogUtil.showOneButtonAlertWithFinishActivity(EcouponIntroActivity.this,
                                    getString(R.string.add_successful), intent);
                        } else {
                            DialogUtil.showOneButtonAlert(EcouponIntroActivity.this, response.Message);
                        }
                    }
                }, new SessionExpiredErrorListener(this) {
                    @Override
                    public void onSessionRetrieved() {
                        // After the session is renewed, the whole request is built and sent again.
                        applyEcouponCode();
                    }

                    @Override
                    public void onOtherErrorResponse(VolleyError error) {
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The screen is tracked only in the special-offer mode, and on every start.
        if (isSpecialOffer) {
            AppTracker.trackScreen(R.string.screen_name_ecoupon_intro);
        }
    }

    /**
     * A null or empty value hides the view entirely instead of showing blank text.
     */
    private void setText(TextView view, String value) {
        if (TextUtils.isEmpty(value)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(value);
        }
    }

    /**
     * HashMap iteration order does not matter here because each view is set independently.
     */
    private void setText(Map<TextView, String> valuesToSet) {
        for (TextView key : valuesToSet.keySet()) {
            setText(key, valuesToSet.get(key));
        }
    }
}
