/*
 * Builds a Yoyo shopping list whose content depends on the "shopWay" extra: 0 loads navigations
 * for an age taken from the title, 1 loads all Yoyo navigations, 2 and 3 load characters or
 * brands, and 4 hands off to the inherited sale request. Navigation results go to this activity as
 * the listener. Character and brand results are shown here with an extra "view all" row added last
 * and yoyoOnItemClickListener installed. That listener sends the last row to the view-all screen
 * and every other row to the screen its URL leads to.
 */
package com.dalrodex.activity.yoyo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.Response;
import com.dalrodex.R;
import com.dalrodex.adapter.yoyo.YoyoNavigationAdapter;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.model.YoyoNavModel;
import com.dalrodex.api.dalrodex.response.home.NavigationResponse;
import com.dalrodex.api.dalrodex.response.home.YoyoResponse;
import com.dalrodex.tracking.AppLogger;
import com.dalrodex.util.SiteUtil;
import com.evvalio.crosssite.activity.NavigationActivity;
import com.evvalio.crosssite.activity.YoyoViewAllActivity;
import com.evvalio.crosssite.enums.Action;
import com.evvalio.crosssite.model.YoyoBrand;
import com.evvalio.crosssite.model.YoyoCharacter;
import com.evvalio.util.CMSUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class YoyoNavigationActivity extends NavigationActivity {
    /**
     * The list mode chosen by the launching intent, from 0 to 4. It is also passed on to the
     * view-all screen.
     */
    protected int shopWay;

    protected AdapterView.OnItemClickListener yoyoOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
            // Only the added "view all" entry sits in the last position, so it opens the view-all
            // screen with the same mode instead of following a URL.
            if (position + 1 == parent.getCount()) {
                Intent yoyoViewAll = new Intent(getBaseContext(), YoyoViewAllActivity.class);
                String title = getString(R.string.view_all);
                yoyoViewAll.putExtra("TITLE_EXTRA", title);
                yoyoViewAll.putExtra("shopWay", shopWay);
                startActivity(yoyoViewAll);
            } else {
                YoyoNavModel nav = (YoyoNavModel) parent.getItemAtPosition(position);
                String url = nav.Url;
                // Landing page URLs lose their query string. For example,
                // "/m/products/brand/cat?x=1" becomes "/m/products/brand/cat", while a URL with an
                // "s" parameter is passed on unchanged.
                if (isLandingPage(url) && url.contains("?")) {
                    url = url.split("\\?")[0];
                }
                CMSUtil.switchScreenToTurn(url, YoyoNavigationActivity.this, currentSiteIndex);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        shopWay = getIntent().getIntExtra("shopWay", 0);
        String title = getIntent().getStringExtra("TITLE_EXTRA");
        // The title is set here for every mode. Mode 0 replaces it below with an "Age" prefix, so
        // a title of "5" shows as "Age 5".
        actionBar.setTitle(title);

        showProgress();
        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("site", SiteUtil.getSiteParamBySiteIndex(currentSiteIndex));
        switch (shopWay) {
            case 0:
                action = Action.YOYO_AGE;
                actionBar.setTitle("Age " + title);
                try {
                    // The raw title is URL encoded as the age parameter. If UTF-8 were rejected,
                    // the exception is only logged and no request is sent.
                    params.put("yoyoAge", URLEncoder.encode(title, "UTF-8"));
                    RequestFactory.createCachedApiRequest(NavigationResponse.class,
                            R.string.api_find_all_navigations, params, this, new String[] {"site", "yoyoAge"}, errorListener);
                } catch (UnsupportedEncodingException e) {
                    AppLogger.logException(e);
                }
                break;
            case 1:
                action = Action.YOYO;
                RequestFactory.createCachedApiRequest(NavigationResponse.class,
                        R.string.api_find_all_navigations, params, this, new String[] {"site"}, errorListener);
                break;
            case 2:
                params.put("findall", "N");
                // Character mode sends findall as N and builds its own adapter instead of using
                // the activity as the listener.
                RequestFactory.createAndExecuteApiRequest(YoyoResponse.class, R.string.api_find_all_characters,
                        params,
                        new Response.Listener<YoyoResponse>() {
                            @Override
                            public void onResponse(YoyoResponse response) {
                                if (response != null) {
                                    YoyoNavigationAdapter adapter = new YoyoNavigationAdapter(getBaseContext());
                                    YoyoCharacter characterAll = new YoyoCharacter();
                                    characterAll.CharacterCode = getString(R.string.view_all);
                                    // A character that holds only the "view all" label becomes the
                                    // last row, which the click listener treats as the view-all
                                    // entry.
                                    response.CharacterList.add(characterAll);
                                    adapter.setList(response.CharacterList);
                                    shopview.setAdapter(adapter);
                                    shopview.setOnItemClickListener(yoyoOnItemClickListener);
                                }
                                // Progress is dismissed whether or not a response arrived.
                                dismissProgress();
                            }
                        }, errorListener);
                break;
            case 3:
                params.put("findall", "N");
                // Brand mode works like character mode, but it also sorts by relevance and adds a
                // "view all" brand at the end.
                params.put("sort", "Relevance");
                RequestFactory.createAndExecuteApiRequest(YoyoResponse.class, R.string.api_find_all_brands,
                        params,
                        new Response.Listener<YoyoResponse>() {
                            @Override
                            public void onResponse(YoyoResponse response) {
                                if (response != null) {
                                    YoyoNavigationAdapter adapter = new YoyoNavigationAdapter(getBaseContext());
                                    YoyoBrand brandAll = new YoyoBrand();
                                    brandAll.BrandCode = getString(R.string.view_all);
                                    response.BrandList.add(brandAll);
                                    adapter.setList(response.BrandList);
                                    shopview.setAdapter(adapter);
                                    shopview.setOnItemClickListener(yoyoOnItemClickListener);
                                }
                                dismissProgress();
                            }
                        }, errorListener);
                break;

            case 4:
                action = Action.SALE;
                createSaleRequest(params);
                break;

            default:
                break;
        }

        // Applies whichever action the switch left to the inherited click listener.
        onItemClickListener.setAction(action);
    }

    /**
     * Helper method to check if a url is a landing page
     * e.g.
     * <code>
     *     /m/products/brand/cat?s=relevance
     *     /m/products/brand/cat
     * </code>
     * @param url url to check
     * @return true if the url has no "s" query parameter
     */
    final boolean isLandingPage(String url) {
        // Walks the query parameter names. Any name equal to "s" makes the result false, and a URL
        // with no query counts as a landing page.
        String[] split = Uri.parse(url).getQueryParameterNames().toArray(new String[0]);
        boolean v = true;
        for (String s : split) {
            if (s.equals("s")) {
                v = false;
            }
        }

        return v;
    }
}
