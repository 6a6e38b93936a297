/*
 * Shows one landing page: onCreate reads a LandingPageEntity and an optional title from the
 * intent, shows progress, and sends one API request whose parse class and response listener depend
 * on the entity's template name. Most listeners build a fragment for the reply (a web view, a
 * grid, a gift guide or a Toddler Shop screen), add it to main_layout through setFragment and
 * dismiss the progress. The error listener only logs and dismisses. The entity and the fragment
 * fields are shared between onCreate, the listeners and onBackPressed, which gives a Toddler Shop
 * fragment the first chance to consume a back press.
 */
package com.evvalio.crosssite.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.activity.SearchEnabledActivity;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.response.crosssite.BannerTemplate;
import com.dalrodex.api.dalrodex.response.crosssite.BannerTemplate.SubThemeBannerItem;
import com.dalrodex.api.dalrodex.response.crosssite.BrandPageTemplateResponse;
import com.dalrodex.api.dalrodex.response.crosssite.EmptyTemplate;
import com.dalrodex.api.dalrodex.response.crosssite.toddlershop.ToddlerShopByCharacterTemplate;
import com.dalrodex.api.dalrodex.response.crosssite.toddlershop.ToddlerShopByRoomTemplate;
import com.dalrodex.api.dalrodex.response.crosssite.toddlershop.ToddlerShopPottyCentralTemplate;
import com.dalrodex.api.dalrodex.response.holiday.GiftGuide;
import com.dalrodex.api.dalrodex.response.holiday.HolidayGift;
import com.dalrodex.fragment.category.GiftGuideFragment;
import com.dalrodex.fragment.category.LandingPageGridViewFragment;
import com.dalrodex.fragment.category.LandingPageWebviewFragment;
import com.dalrodex.fragment.category.toddlershop.ToddlerCharacterFragment;
import com.dalrodex.fragment.category.toddlershop.ToddlerPottyFragment;
import com.dalrodex.fragment.category.toddlershop.ToddlerRoomFragment;
import com.dalrodex.fragment.category.toddlershop.ToddlerShopFragment;
import com.dalrodex.tracking.AppLogger;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.SiteUtil;
import com.evvalio.activity.LoginActivity;
import com.evvalio.model.LandingPageEntity;
import com.evvalio.util.LandingPageUtil;

import java.util.HashMap;
import java.util.Map;

public class LandingPageActivity extends SearchEnabledActivity {
    private static final String TAG = "LandingPageActivity";

    /**
     * Key for the entity both as an intent extra read in onCreate and as the argument key
     * createWebFragment puts in the web fragment's bundle.
     */
    public static final String LANDING_PAGE_ENTITY = "LandingPageEntity";

    /**
     * The fragment fields are set by the response listeners; only mToddlerShopFragment is read
     * again later, by onBackPressed.
     */
    protected LandingPageWebviewFragment webFragment;
    protected LandingPageGridViewFragment gridFragment;
    /**
     * Non-null from onCreate onward: onCreate, onBackPressed and the listeners all dereference it
     * without a check.
     */
    LandingPageEntity entity;
    GiftGuideFragment giftGuideFragment;
    ToddlerShopFragment mToddlerShopFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The intent must carry this extra, or reading entity.TemplateName below throws a
        // NullPointerException.
        entity = (LandingPageEntity) intent.getParcelableExtra(LANDING_PAGE_ENTITY);
        String title = intent.getStringExtra("TITLE_EXTRA");

        // A missing or empty title keeps the action bar's existing title.
        if (!TextUtils.isEmpty(title)) {
            actionBar.setTitle(title);
        }

        // The response and error listeners dismiss this progress indicator.
        showProgress();

        StringBuilder debugTxt = new StringBuilder();
        debugTxt.append("entity.TemplateName:").append(entity.TemplateName);

        // With an empty template name no request is sent, so no listener runs to dismiss the
        // progress shown above; the returned Request is not kept.
        createNetworkRequest(entity.TemplateName, entity.Url);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The screen is tracked only while LoginActivity.AIM_FLAG equals TO_BABY_REGISTRY, the
        // same value onBackPressed passes to gotoLoginPage.
        if (LoginActivity.AIM_FLAG == LoginActivity.TO_BABY_REGISTRY) {
            AppTracker.trackScreen(R.string.reasons_to_love_our_registry);
        }
    }

    @Override
    public void onBackPressed() {
        // On the registry more-info page, back opens the login page with TO_BABY_REGISTRY and
        // finishes this activity, so it is not left on the stack.
        if (entity.Url.equals("/mobile/registry/moreinfo")) {
            gotoLoginPage(LoginActivity.TO_BABY_REGISTRY);
            finish();
        } else if (mToddlerShopFragment == null || !mToddlerShopFragment.onBackPressed()) {
            // A Toddler Shop fragment takes the press first (from a room's types back to its rooms).
            super.onBackPressed();
        }

    }

    /**
     * Picks a parse class and a listener from the template name, tested in order. The comparisons
     * ignore case, except BrandPageTemplate, which matches as a case-sensitive substring, so
     * "MyBrandPageTemplate" takes that branch but "brandpagetemplate" falls through to the
     * plain-text case. Class and Listener are raw so one variable can hold any branch's pair, and
     * each branch pairs its class with a listener of that same type. Returns null when the
     * template name is empty.
     */
    private Request createNetworkRequest(String templateName, String uri) {
        Request request = null;

        if (!TextUtils.isEmpty(templateName)) {
            Class objectClassToParse;
            Response.Listener responseListener;
            if (templateName.equalsIgnoreCase("Banner")) {
                objectClassToParse = BannerTemplate.class;
                responseListener = new Response.Listener<BannerTemplate>() {
                    @Override
                    public void onResponse(BannerTemplate apiResponse) {
                        // Builds a full page around a viewport meta tag and a 760px-wide banner
                        // container. It holds the theme banner first, then one sub-theme banner
                        // per SubThemeBanner item, in list order.
                        StringBuilder bannerContent = new StringBuilder().append(
                                "<meta name=\"viewport\" content=\"target-densitydpi=device-dpi, width=device-width,initial-scale=1.0, user-scalable=yes\"><head><style>body {margin:0;overflow-x: hidden;overflow-y: hidden} .brandBanners {width:760px;text-align:center;margin:0px 0px 0px 0px;overflow-x: hidden;overflow-y: hidden} .left{float:left;}.brandDescription p {font-size: 18px;font-family: 'Open Sans';}</style></head><body><div id=\"center\" class=\"center\"><div class=\"brandBanners\">")
                                .append(LandingPageUtil.getBannerHtml(apiResponse.ThemeGraphicLinkUrl, apiResponse.ThemeGraphic));

                        for (final SubThemeBannerItem item : apiResponse.SubThemeBanner) {
                            bannerContent.append(LandingPageUtil.getSubThemeBanner(item.SubThemeGraphicLinkUrl, item.SubThemeGraphic));
                        }
                        bannerContent.append("</div></div></body>");

                        // createWebFragment stores the new fragment in webFragment, which is what
                        // setFragment then adds.
                        createWebFragment(bannerContent.toString());
                        setFragment(webFragment);
                        dismissProgress();
                    }
                };
            } else if (templateName.equalsIgnoreCase("Product")) {
                objectClassToParse = BannerTemplate.class;
                responseListener = new Response.Listener<BannerTemplate>() {
                    @Override
                    public void onResponse(BannerTemplate apiResponse) {
                        // Same grid fragment as the brand page branch, but with the banner frame
                        // layout and a click view id of 0 instead of R.id.headerValue.
                        gridFragment = new LandingPageGridViewFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("groupLayoutId", R.layout.landing_page_banner_frame);
                        bundle.putInt("groupOnClickViewId", 0);
                        // Both grid branches pass their group items under the same
                        // "LandingPageGroupItem" key, with the entity under "entity".
                        bundle.putParcelableArrayList("LandingPageGroupItem", apiResponse.SubThemeBanner);
                        bundle.putParcelable("entity", entity);
                        gridFragment.setArguments(bundle);
                        setFragment(gridFragment);
                        // The banner reaches the fragment through a setter, not through its
                        // arguments bundle, once the fragment has made its views.
                        getSupportFragmentManager().executePendingTransactions();
                        gridFragment.setBanner(apiResponse);
                        dismissProgress();
                    }
                };
            } else if (templateName.equalsIgnoreCase("EmptyTemplate")) {
                objectClassToParse = EmptyTemplate.class;
                responseListener = new Response.Listener<EmptyTemplate>() {
                    @Override
                    public void onResponse(EmptyTemplate apiResponse) {
                        // The reply's ContentHtml goes to the web view as is, with none of the
                        // Banner wrapper markup.
                        createWebFragment(apiResponse.ContentHtml);
                        setFragment(webFragment);
                        dismissProgress();
                    }
                };
            } else if (templateName.equalsIgnoreCase("GridTemplate")) {
                objectClassToParse = GiftGuide.class;
                responseListener = new Response.Listener<GiftGuide>() {
                    @Override
                    public void onResponse(GiftGuide apiResponse) {
                        // The fragment is made only once; if this listener runs again while
                        // giftGuideFragment is set, the new reply is ignored and only the progress
                        // is dismissed.
                        if (giftGuideFragment == null) {
                            giftGuideFragment = new GiftGuideFragment();
                            giftGuideFragment.setGiftGuide(apiResponse);
                            setFragment(giftGuideFragment);
                        }
                        dismissProgress();
                    }
                };
            } else if (templateName.equalsIgnoreCase("StealsAndDeals")) {
                objectClassToParse = HolidayGift.class;
                responseListener = new Response.Listener<HolidayGift>() {
                    @Override
                    public void onResponse(HolidayGift apiResponse) {
                        // Shares giftGuideFragment with the GridTemplate branch, but passes a
                        // HolidayGift and the entity instead of a GiftGuide.
                        if (giftGuideFragment == null) {
                            giftGuideFragment = new GiftGuideFragment();
                            giftGuideFragment.setHolidayGift(apiResponse);
                            giftGuideFragment.setLandingPageEntity(entity);
                            setFragment(giftGuideFragment);
                        }
                        dismissProgress();
                    }
                };
            } else if (templateName.equalsIgnoreCase("ToddlerShop_ShopByCharacter")) {
                objectClassToParse = ToddlerShopByCharacterTemplate.class;
                responseListener = new Response.Listener<ToddlerShopByCharacterTemplate>() {
                    @Override
                    public void onResponse(ToddlerShopByCharacterTemplate apiResponse) {
                        // As with the gift guide, the first reply wins; the fragment kept here is
                        // the one onBackPressed consults.
                        if (mToddlerShopFragment == null) {
                            mToddlerShopFragment = ToddlerCharacterFragment.newInstance(apiResponse);

                            setFragment(mToddlerShopFragment);
                        }
                        dismissProgress();
                    }
                };
            } else if (templateName.equalsIgnoreCase("ToddlerShop_ShopByRoom")) {
                objectClassToParse = ToddlerShopByRoomTemplate.class;
                responseListener = new Response.Listener<ToddlerShopByRoomTemplate>() {
                    @Override
                    public void onResponse(ToddlerShopByRoomTemplate apiResponse) {
                        if (mToddlerShopFragment == null) {
                            mToddlerShopFragment = ToddlerRoomFragment.newInstance(apiResponse);
                            setFragment(mToddlerShopFragment);
                        }
                        dismissProgress();
                    }
                };
            } else if (templateName.equalsIgnoreCase("ToddlerShop_PottyCentral")) {
                objectClassToParse = ToddlerShopPottyCentralTemplate.class;
                responseListener = new Response.Listener<ToddlerShopPottyCentralTemplate>() {
                    @Override
                    public void onResponse(ToddlerShopPottyCentralTemplate apiResponse) {
                        if (mToddlerShopFragment == null) {
                            mToddlerShopFragment = ToddlerPottyFragment.newInstance(apiResponse);
                            setFragment(mToddlerShopFragment);
                        }
                        dismissProgress();
                    }
                };
            } else if (templateName.contains("BrandPageTemplate")) {
                objectClassToParse = BrandPageTemplateResponse.class;
                responseListener = new Response.Listener<BrandPageTemplateResponse>() {

                    @Override
                    public void onResponse(BrandPageTemplateResponse apiResponse) {
                        // Each reply makes a new grid fragment and replaces the field, so a
                        // repeated reply would add a second grid on top of the first.
                        gridFragment = new LandingPageGridViewFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("groupLayoutId", R.layout.list_row_landingpage_group_layout);
                        bundle.putInt("groupOnClickViewId", R.id.headerValue);
                        bundle.putParcelableArrayList("LandingPageGroupItem", apiResponse.BrandAttributeItems);
                        bundle.putParcelable("entity", entity);
                        gridFragment.setArguments(bundle);
                        setFragment(gridFragment);
                        dismissProgress();
                    }

                };
            } else {
                // Unknown template: the response is fetched as plain text and ignored
                objectClassToParse = String.class;
                responseListener = new Response.Listener<String>() {
                    @Override
                    public void onResponse(String apiResponse) {
                        dismissProgress();
                    }
                };
            }

            // The page path comes from entity.Url and the site parameter from the inherited
            // currentSiteIndex; every template uses the same api_landingpage endpoint.
            Map<String, Object> uriParameters = new HashMap<String, Object>();
            uriParameters.put("pageUrl", uri);
            uriParameters.put("site", SiteUtil.getSiteParamBySiteIndex(currentSiteIndex));
            request = RequestFactory.createAndExecuteApiRequest(objectClassToParse, R.string.api_landingpage, uriParameters, responseListener, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure no fragment is added, so the screen stays empty apart from the
                    // dismissed progress.
                    AppLogger.log(error.getMessage());
                    dismissProgress();
                }
            });
        }

        return request;
    }

    // add a processed content html to the webview fragment
    final void createWebFragment(final String processedContentHtml) {
        webFragment = new LandingPageWebviewFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable(LandingPageActivity.LANDING_PAGE_ENTITY, entity);
        bundle.putInt("SITE_INDEX_EXTRA", currentSiteIndex);
        bundle.putString("WEB_CONTENT", processedContentHtml);

        webFragment.setArguments(bundle);
    }

    public void setFragment(Fragment fragment) {
        // add, not replace, so each call stacks another fragment in main_layout.
        // commitAllowingStateLoss lets a reply that arrives after the activity's state was saved
        // still commit, though that transaction is then lost if the state is restored.
        getSupportFragmentManager().beginTransaction().add(R.id.main_layout, fragment).commitAllowingStateLoss();
    }
}
