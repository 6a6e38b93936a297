/*
 * Builds a list screen with a banner header from either a GiftGuide or a HolidayGift handed in
 * through the setters, which must run before onCreateView because the fields are read only there.
 * If both are set, the gift guide content wins. Gift guide rows open a CMS screen through CMSUtil.
 * Holiday group rows open StealsAndDealsGroupDetailsActivity with the landing page URL and the
 * encoded group name. The deal panel in the header and its button open the product detail page for
 * the day's deal.
 */
package com.dalrodex.fragment.category;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.api.dalrodex.response.holiday.GiftGuide;
import com.dalrodex.api.dalrodex.response.holiday.HolidayGift;
import com.dalrodex.tracking.AppLogger;
import com.dalrodex.util.SiteUtil;
import com.dalrodex.volley.widget.VolleyImageView;
import com.evvalio.activity.BaseActivity;
import com.evvalio.activity.StealsAndDealsGroupDetailsActivity;
import com.evvalio.activity.pdp.ProductDetailPageActivity;
import com.evvalio.adapter.GiftGuideAdapter;
import com.evvalio.adapter.HolidayGiftAdapter;
import com.evvalio.model.LandingPageEntity;
import com.evvalio.util.CMSUtil;
import com.evvalio.util.PriceUtils;
import com.evvalio.util.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class GiftGuideFragment extends Fragment{
    
    /**
     * Filled by the setters below. onCreateView only checks these for null, and the click
     * listeners read them later without checks.
     */
    HolidayGift holidayGifts;
    GiftGuide giftGuide;
    LandingPageEntity entity;

    /**
     * Treats the row id as an index into holidayGifts.Groups, so the adapter's item ids must match
     * positions in that list.
     */
    private OnItemClickListener holidayItemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The list header reports an id of -1
            if ((int) id == -1) {
                return;
            }
            // entity must have been set through setLandingPageEntity before a row is tapped,
            // because its Url is read here without a null check.
            Intent intent = new Intent(getActivity(), StealsAndDealsGroupDetailsActivity.class);
            intent.putExtra("Url", entity.Url);
            try {
                // The group name is URL-encoded as UTF-8. If encoding fails, the exception is
                // logged and the activity still starts, just without a GroupName extra.
                intent.putExtra("GroupName", URLEncoder.encode(holidayGifts.Groups.get((int)id).Group,"UTF-8"));
            } catch (UnsupportedEncodingException e) {
                AppLogger.logException(e);
            }
            startActivity(intent);
        }
        
    };

    /**
     * Uses the row id as an index into GiftGuideBannerList, and skips the header id of -1 the same
     * way as the holiday listener.
     */
    private OnItemClickListener giftGuideItemClickListener  = new OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if ((int) id != -1) {
                String url = giftGuide.GiftGuideBannerList.get((int) id).Url;
                int siteIndex = ((BaseActivity) getActivity()).getCurrentSiteIndex();
                // The alt text goes onto the host activity's own intent, not a new one, before
                // CMSUtil switches screens.
                getActivity().getIntent().putExtra("TITLE_EXTRA", giftGuide.GiftGuideBannerList.get((int) id).getAltText());
                // The query string is cut off steals-deals links, so "/seasonal/steals-deals?a=1"
                // becomes "/seasonal/steals-deals". split returns the whole URL when there is no
                // '?'.
                if (url.contains("/seasonal/steals-deals")) {
                    CMSUtil.switchScreenToTurn(url.split("[?]")[0], getActivity(), siteIndex);
                } else {
                    CMSUtil.switchScreenToTurn(url, getActivity(), siteIndex);
                }
            }
        }
        
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewa = inflater.inflate(R.layout.layout_one_listview, container, false);
        ListView listView = (ListView)viewa.findViewById(android.R.id.list);

        // The list is passed as the parent so the header gets list layout params, but it is not
        // attached here; addHeaderView attaches it.
        View header = inflater.inflate(R.layout.gift_guide_fragment_banner_layout, listView, false);

        TextView productNameTextView = (TextView) header.findViewById(R.id.product_name);
        TextView textView = (TextView) header.findViewById(R.id.text_view);
        TextView textView2 =  (TextView) header.findViewById(R.id.text_view_2);
        TextView textView3 =  (TextView) header.findViewById(R.id.text_view_3);
        TextView actionTitle =  (TextView) header.findViewById(R.id.title);
        TextView actionText = (TextView) header.findViewById(R.id.title_text);
        VolleyImageView productIcon = (VolleyImageView) header.findViewById(R.id.productIcon);
        VolleyImageView image = (VolleyImageView) header.findViewById(R.id.volley_imageview);
        VolleyImageView vlBannerImage = (VolleyImageView) header.findViewById(R.id.vl_banner_image);
        ImageView imageView = (ImageView) header.findViewById(R.id.image_view);
        Button shoppingButton = (Button)header.findViewById(R.id.shoppingButton);
        LinearLayout linearlayout_container = (LinearLayout)header.findViewById(R.id.linearlayout_container);
        LinearLayout linearlayout_text = (LinearLayout)header.findViewById(R.id.text_layout);
        View view_deliver1 = header.findViewById(R.id.view_deliver1);

        // Both the button and the whole deal panel route to buyNowListener, which reads
        // holidayGifts.DayDeal, so they only make sense in holiday mode.
        shoppingButton.setOnClickListener(buyNowListener);
        linearlayout_container.setOnClickListener(buyNowListener);

        // The header is added before any setAdapter call, since older ListView versions reject
        // addHeaderView after an adapter is set.
        listView.addHeaderView(header);

        // The gift guide is checked first; holiday content is only used when no gift guide was
        // set.
        if (giftGuide != null) {
            view_deliver1.setVisibility(View.GONE);
            if (giftGuide.HeroBanner != null) {
                vlBannerImage.setVisibility(View.VISIBLE);
                vlBannerImage.setImageUrl(giftGuide.HeroBanner.Src);
            }
            // The adapter and click listener are attached only for a non-empty banner list.
            if (giftGuide.GiftGuideBannerList != null && giftGuide.GiftGuideBannerList.size() > 0) {
                GiftGuideAdapter adapter = new GiftGuideAdapter(getActivity());
                adapter.setList(giftGuide.GiftGuideBannerList);
                listView.setAdapter(adapter);
                // A cache colour hint of 0 is transparent.
                listView.setCacheColorHint(0);
                listView.setOnItemClickListener(giftGuideItemClickListener );
            }
        } else if (holidayGifts != null) {
            if (holidayGifts.DayDeal != null) {
                linearlayout_container.setVisibility(View.VISIBLE);
                if (Util.parseBoolean(holidayGifts.DayDeal.HasVariousOptions))
                    actionTitle.setVisibility(View.VISIBLE);
                // A sold-out deal shows the title text and image view instead of the buy button.
                if (Util.parseBoolean(holidayGifts.DayDeal.IsSoldOut)) {
                    actionText.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    shoppingButton.setVisibility(View.VISIBLE);
                }
                textView.setText(String.format(getResources().getString(R.string.deals_of_the_day), "", getResources().getString(R.string.best_deal)));
                // The regular price line is hidden both for an empty value and for the literal
                // text "null".
                if (TextUtils.isEmpty(holidayGifts.DayDeal.RegularPrice) || "null".equals(holidayGifts.DayDeal.RegularPrice)) {
                    textView2.setVisibility(View.GONE);
                } else {
                    PriceUtils utils = new PriceUtils();
                    // The price is wrapped in a regularPrice span before PriceUtils.getEndPrice
                    // formats it.
                    textView2.setText( utils.getEndPrice("<span class=\"regularPrice\">" + holidayGifts.DayDeal.RegularPrice + "</span>"));
                }
                // For RetailPrice "$19.99" and SavedPercent "40" this shows "$19.99(40% OFF)".
                textView3.setText(holidayGifts.DayDeal.RetailPrice + "(" + holidayGifts.DayDeal.SavedPercent + "% OFF)");

                String productName = holidayGifts.DayDeal.ProductName;
                // All three spellings of the HTML line break become real newlines.
                productName = productName.replace("<br>", "\n").replace("<br />", "\n").replace("<br/>", "\n");
                productNameTextView.setText(productName);

                productIcon.setImageUrl(holidayGifts.DayDeal.ProductImageUrl);
                productNameTextView.setVisibility(View.VISIBLE);
                linearlayout_text.setVisibility(View.VISIBLE);
            }

            if (holidayGifts.Banners != null) {
                // Only the first banner in the list is shown.
                image.setImageUrl(holidayGifts.Banners.get(0).Src);
                image.setVisibility(View.VISIBLE);
            }
            if (holidayGifts.Groups != null) {
                HolidayGiftAdapter adapter = new HolidayGiftAdapter(getActivity());
                adapter.setList(holidayGifts.Groups);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(holidayItemClickListener);
            }
        }
        return viewa;
    }

    /**
     * Must be called before the fragment's view is created; later calls do not refresh the list.
     */
    public void setGiftGuide(GiftGuide giftGuide) {
        this.giftGuide=giftGuide;
    }

    public void setHolidayGift(HolidayGift holidayGifts) {
        this.holidayGifts=holidayGifts;
    }

    public void setLandingPageEntity(LandingPageEntity entity) {
        this.entity=entity;
    }

    /**
     * Builds a product detail intent from the day's deal. getSitebyUrl may put a site index taken
     * from the product URL, but the catalog-id lookup below puts the same key last, so the
     * catalog-based index is the one delivered.
     */
    private OnClickListener buyNowListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int catalogId = Util.parseInt(holidayGifts.DayDeal.CatalogId);
            Intent intent = new Intent(getActivity(), ProductDetailPageActivity.class);
            getSitebyUrl(intent, holidayGifts.DayDeal.ProductUrl);
            intent.putExtra("PRODUCT_ID_EXTRA", holidayGifts.DayDeal.ProductId);
            intent.putExtra("CATALOG_ID_EXTRA", catalogId);
            intent.putExtra("SITE_INDEX_EXTRA", SiteUtil.getSiteIndexByCatalogId(catalogId));
            startActivity(intent);
        }
    };

    static void getSitebyUrl(Intent intent, String url) {
        if (url.contains("http://www")) {
            String urlsite = url.substring(url.indexOf("www.") + 4, url.indexOf(".com"));
            if (!TextUtils.isEmpty(urlsite)) {
                intent.putExtra("SITE_INDEX_EXTRA", SiteUtil.getSiteIndexByName(urlsite));
            }
        }
    }
}
