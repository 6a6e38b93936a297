/*
 * Shows a category's sub-navigation entries in a single ListView, optionally topped by banner
 * headers, and opens the next screen when a row or banner is tapped. onCreate chooses one of three
 * sources from intent extras: a holiday navigation (held by the application or fetched), a cached
 * navigation list searched by CategoryId for the steals-and-deals path, or the Navigation passed
 * in the intent. Each path fills the shared fields nav, navi, banner and banners, builds the
 * header with setShopBanner where it applies, attaches a row listener and then calls initView to
 * bind the adapter. Holiday rows hand a URL built from their SourceUrl to CMSUtil instead of
 * launching a fixed screen.
 */
package com.evvalio.crosssite.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.activity.SearchEnabledActivity;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.RequestFactory.CachedDataShow;
import com.dalrodex.api.dalrodex.listener.ApiErrorListener;
import com.dalrodex.api.dalrodex.listener.SessionExpiredErrorListener;
import com.dalrodex.api.dalrodex.response.home.NavigationResponse;
import com.dalrodex.app.DalrodexApplication;
import com.dalrodex.tracking.AppLogger;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.SiteUtil;
import com.dalrodex.volley.widget.VolleyImageView;
import com.evvalio.activity.ProductListPageActivity;
import com.evvalio.adapter.SubNavigationAdapter;
import com.evvalio.model.Banner;
import com.evvalio.model.Navigation;
import com.evvalio.model.SubNavigation;
import com.evvalio.model.holiday.SourceUrl;
import com.evvalio.util.CMSUtil;
import com.evvalio.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class SubNavigationActivity extends SearchEnabledActivity implements CachedDataShow {

    /**
     * Id matched against each Navigation.Id in showCachedData; overwritten from the CategoryId
     * extra in onCreate.
     */
    private String CategoryId = "";

    private ListView shopview;
    Navigation nav;
    Banner banner;
    /**
     * Rows shown in the list; every click listener indexes into this, so it must stay in step with
     * the adapter's list.
     */
    ArrayList<SubNavigation> navi;
    boolean isFromTopMenuNav;
    /**
     * Collected from the sub-navigations that carry a SourceUrl, in holiday and cached-data
     * loading.
     */
    List<SourceUrl> sources;
    private ArrayList<Banner> banners;

    private boolean isClothing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.layout_one_listview, mMainLayout);

        // If reading the extra throws, the failure is logged and nav stays null, so no title is
        // set below.
        try {
            nav = getIntent().getParcelableExtra("navObject");
        } catch (NullPointerException e) {
            AppLogger.logException(e);
        }

        isFromTopMenuNav = getIntent().getBooleanExtra("fromTopMenuNav", false);

        boolean isHoliday = getIntent().getBooleanExtra("isHoliday", false);
        boolean isFromStealsDeals = getIntent().getBooleanExtra("isFromStealsDeals", false);

        isClothing = getIntent().getBooleanExtra("isClothing", false);

        CategoryId = getIntent().getStringExtra("CategoryId");
        shopview = (ListView) findViewById(android.R.id.list);

        if (nav != null) {
            actionBar.setTitle(nav.Name);
        }

        // Holiday takes priority over steals-and-deals when both flags are set; otherwise the
        // intent's Navigation is shown directly.
        if (isHoliday) {
            // On the application's own site the holiday navigation already held by the application
            // is reused; other sites fetch it.
            if (currentSiteIndex == SiteUtil.getApplicationSiteIndex()) {
                initHolidayNavigation(DalrodexApplication.getDalrodexApplication().getHolidayNavigation());
            } else {
                findAllHolidays();
                // The request is asynchronous, so showing progress after issuing it still happens
                // before the response dismisses it.
                showProgress();
            }
        } else if (isFromStealsDeals) {
            showProgress();
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("site", SiteUtil.getSiteParamBySiteIndex(currentSiteIndex));

            // Passes this activity as the CachedDataShow, so the navigation list arrives through
            // showCachedData, which also dismisses the progress.
            RequestFactory.createCachedApiRequest(NavigationResponse.class, R.string.api_find_all_navigations, map,this,null,new ApiErrorListener(this) {
                @Override
                public void onOtherErrorResponse(VolleyError volleyError) {

                }
            });

        } else {
            initNavigation(nav);
        }

    }


    final void findAllHolidays() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("site", SiteUtil.getSiteParamBySiteIndex(currentSiteIndex));
        // Loads the holiday navigation for the current site and feeds it to initHolidayNavigation.
        RequestFactory.createAndExecuteSessionApiRequest(Navigation.class, R.string.api_get_holiday_navigation, map,
                new Response.Listener<Navigation>() {
                    @Override
                    public void onResponse(Navigation navigation) {
                        dismissProgress();
                        initHolidayNavigation(navigation);
                    }
                },
                new SessionExpiredErrorListener(this) {
                    @Override
                    public void onSessionRetrieved() {
                        // After an expired session is restored, the same request is issued again
                        // by calling this method recursively.
                        findAllHolidays();
                    }

                    @Override
                    public void onOtherErrorResponse(VolleyError volleyError) {
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The screen is tracked only once a title exists, e.g. "Category - <site name> - <title>".
        if (actionBar.getTitle() != null)
            AppTracker.trackScreen("Category - " + SiteUtil.getSiteNameBySiteIndex(currentSiteIndex) + " - " + actionBar.getTitle().toString());
    }

    private void initView() {
        if (navi != null && navi.size() > 0) {
            // The adapter is only attached when navi has entries; with null or empty navi the list
            // keeps no adapter.
            SubNavigationAdapter adapter = new SubNavigationAdapter(this);
            adapter.setList(navi);
            shopview.setAdapter(adapter);
            // A cache color hint of 0 is transparent.
            shopview.setCacheColorHint(0);

        }
    }

    private OnItemClickListener itemsubclick = new OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Uses the row id rather than position because setShopBanner adds a header row that
            // shifts positions by one; this relies on the adapter's ids matching navi indexes.
            SubNavigation subNavigation = navi.get((int) id);
            Intent aIntent = new Intent(SubNavigationActivity.this, ProductListPageActivity.class);
            // The Casa check comes first, so on the Casa site a row with Casa type items opens
            // CasaTypesActivity even if it also has category-box items; rows with neither stay on
            // ProductListPageActivity.
            if (currentSiteIndex == SiteUtil.getSiteIndexByResourceId(R.integer.casa_id)
                    && subNavigation.CasaType.CasaTypeItems != null && subNavigation.CasaType.CasaTypeItems.size() > 0) {
                aIntent.setClass(SubNavigationActivity.this, CasaTypesActivity.class);
            }  else if (subNavigation.CategoryBoxType != null && subNavigation.CategoryBoxType.SubCategoryModuleItems != null && subNavigation.CategoryBoxType.SubCategoryModuleItems.size() > 0) {
                aIntent.setClass(SubNavigationActivity.this, CategoryBoxTypeActivity.class);
                // Forwards this screen's catalog extra, defaulting to 0 when absent.
                aIntent.putExtra("catalog", SubNavigationActivity.this.getIntent().getIntExtra("catalog", 0));
            }

            aIntent.putExtra("NAVIGATION_EXTRA", subNavigation);
            aIntent.putExtra("isFromSPA", true);
            aIntent.putExtra("fromTopMenuNav", isFromTopMenuNav);
            aIntent.putExtra("TITLE_EXTRA", subNavigation.getName());

            startActivity(aIntent);

        }
    };

    private OnItemClickListener holidayGiftsItemListener = new OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The title is stored on this activity's own intent, not on one being launched.
            getIntent().putExtra("TITLE_EXTRA", (navi.get((int) id)).Name);
            // The SourceUrl is read from the tapped SubNavigation itself; entries without one
            // do nothing.
            SourceUrl urlInfo = navi.get((int) id).SourceUrl;
            if (urlInfo == null) {
                return;
            }
            String urlHoliday = "";
            // Landing-page links join only the form values, with no names or separators: values
            // "12" and "34" give "1234".
            if (urlInfo.URI.contains("/LandingPage.qs")) {
                for (int i = 0, len = urlInfo.FormData.size(); i < len; i++) {
                    urlHoliday += urlInfo.FormData.get(i).Value;
                }
                CMSUtil.switchScreenToTurn(urlHoliday, SubNavigationActivity.this, currentSiteIndex);
            } else {
                if (urlInfo.FormData != null && urlInfo.FormData.size() > 0) {
                    for (int i = 0, len = urlInfo.FormData.size(); i < len; i++) {
                        urlHoliday += urlInfo.FormData.get(i).Name
                                + "=" + urlInfo.FormData.get(i).Value + "&";
                    }
                    // Builds a query string and drops the trailing "&": URI "/deals" with a=1, b=2
                    // yields "a=1&b=2&", then "/deals?a=1&b=2".
                    urlHoliday = urlInfo.URI + "?"
                            + urlHoliday.substring(0,
                            urlHoliday.lastIndexOf("&"));
                } else {
                    CMSUtil.switchScreenToTurn(urlInfo.URI, SubNavigationActivity.this, currentSiteIndex);
                    return;
                }
                // Absolute URLs are opened directly; other paths are passed with the row name to
                // translateAPI after clearing the URL flag.
                if (urlInfo.URI.contains("http")) {
                    CMSUtil.switchScreenToTurn(urlHoliday, SubNavigationActivity.this, currentSiteIndex);
                } else {
                    CMSUtil.setUrlFlag(false);
                    CMSUtil.translateAPI(urlHoliday, SubNavigationActivity.this,
                            currentSiteIndex, navi.get((int) id).Name);
                }
            }
        }
    };

    private void initNavigation(Navigation nav) {
        // Fills the shared fields from the given navigation; nav must be non-null here, as its
        // fields are read at once.
        this.nav = nav;
        navi = this.nav.SubNavigations;
        banner = this.nav.Banner_2;
        banners = this.nav.Banners;

        // Clothing lists get no header view, so the position matches the navi index.
        if (isClothing) {
            shopview.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    Intent intent = new Intent(SubNavigationActivity.this, ProductListPageActivity.class);
                    intent.putExtra("bannerLink", navi.get(position).Url);
                    intent.putExtra("isBannerList", true);
                    intent.putExtra("TITLE_EXTRA", navi.get(position).Text);
                    startActivity(intent);
                }
            });
        } else {
            setShopBanner();
            shopview.setOnItemClickListener(itemsubclick);
        }
        // initView runs after setShopBanner so the header is added before the adapter is set,
        // which ListView requires on older Android versions.
        initView();
    }

    private void setShopBanner() {
        // The header container is always added to the list, even when it ends up holding no
        // banners.
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.VERTICAL);


        //Add navigation header banner
        if (banner != null && !TextUtils.isEmpty(banner.ImgUrl)) {
            View bannerView = getLayoutInflater().inflate(
                    R.layout.banner_layout, layout, false);
            VolleyImageView imgview = (VolleyImageView) bannerView
                    .findViewById(R.id.banner);
            imgview.setImageUrl(banner.ImgUrl);

            imgview.setOnClickListener(imgBannerListener);
            layout.addView(bannerView);
        }


        //for toddler shop , we need to add all banners for potty room etc, which need different link use
        if (nav.Name.equalsIgnoreCase("Toddler Shop") && banners.size() > 0) {
            for (Banner banner : banners) {
                if (banner.AltText.toLowerCase(Locale.US).contains("room")
                        || banner.AltText.toLowerCase(Locale.US).contains("potty")
                        || banner.AltText.toLowerCase(Locale.US).contains("character")) {
                    View view = getLayoutInflater().inflate(
                            R.layout.banner_layout, layout, false);
                    VolleyImageView imgview = (VolleyImageView) view
                            .findViewById(R.id.banner);
                    imgview.setImageUrl(banner.ImgUrl);

                    imgview.setOnClickListener(toddlerListener);
                    // The banner is stored as the view's tag so the shared toddlerListener can
                    // read this banner's LinkUrl on tap.
                    imgview.setTag(banner);
                    layout.addView(view);

                }
            }
        }

        //add banner to listview
        shopview.addHeaderView(layout);
    }


    OnClickListener toddlerListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            CMSUtil.switchScreenToTurn(((Banner) view.getTag()).LinkUrl,
                    SubNavigationActivity.this, currentSiteIndex);
        }
    };

    public OnClickListener imgBannerListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (banner != null) {
                // Logs a category banner tap labelled "<site name>-<navigation name>" with value
                // 0.
                AppTracker.trackEvent(R.string.event_category_navigation, R.string.event_action_tap_category_banner, SiteUtil.getSiteNameBySiteIndex(currentSiteIndex) + "-" + nav.Name, 0l);
                String title = "";
                // Prefers PageName, then Title, skipping empty values and the literal text "null";
                // if both fail the title stays empty.
                if (!TextUtils.isEmpty(banner.PageName) && !banner.PageName.equals("null"))
                    title = banner.PageName;
                else if (!TextUtils.isEmpty(banner.Title) && !banner.Title.equals("null"))
                    title = banner.Title;
                getIntent().putExtra("TITLE_EXTRA", title);

                CMSUtil.switchScreenToTurn(banner.LinkUrl,
                        SubNavigationActivity.this, currentSiteIndex);
            }
        }
    };

    /**
     * Sets up holiday rows: collects source URLs, builds the banner header, titles the action bar
     * and wires the holiday row listener.
     */
    final void initHolidayNavigation(Navigation navigation) {
        if (navigation != null) {
            try {
                this.nav = navigation;
                navi = this.nav.SubNavigations;

                sources = new ArrayList<>();
                for (SubNavigation subNavigation : navi) {
                    // Each row is guarded on its own, so one bad entry is logged and the rest are
                    // still collected.
                    try {
                        if (subNavigation.SourceUrl != null) {
                            sources.add(subNavigation.SourceUrl);

                            // Tracks the steals-and-deals2 screen once for every row whose URI
                            // contains "steals-deals2".
                            if (subNavigation.SourceUrl.URI.contains("steals-deals2")) {
                                AppTracker.trackScreen(R.string.steals_and_deals2);
                            }

                        }
                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }
                }
                banner = this.nav.Banner_2;
                banners = this.nav.Banners;
                setShopBanner();
                actionBar.setTitle(this.nav.Name);
                shopview.setOnItemClickListener(holidayGiftsItemListener);
            } catch (Exception e) {
                AppLogger.logException(e);
                DialogUtil.showToast(this, getString(R.string.no_item));
                dismissProgress();
                // Returns before initView, so after a failure part-way through, no adapter is
                // bound.
                return;
            }

        } else {
            DialogUtil.showToast(this, getString(R.string.no_item));
            // With a null navigation the toast shows, but initView below still runs with whatever
            // navi already holds.
            dismissProgress();
        }

        initView();
    }

    @Override
    public void showCachedData(Object response) {

        // Receives the cached navigation list requested in onCreate for the steals-and-deals path.
        NavigationResponse navResponse = (NavigationResponse) response;

        try {
            //find the one with the right key
            if (navResponse != null) {
                // Linear search for the first navigation whose Id equals CategoryId; the loop
                // stops at the first match.
                for (Navigation navigation : navResponse.Navigations) {
                    if (CategoryId.equals(navigation.Id)) {
                        nav = navigation;
                        navi = navigation.SubNavigations;
                        actionBar.setTitle(navigation.Name);
                        break;
                    }
                }

                sources = new ArrayList<>();
                for (SubNavigation subNavigation : navi) {
                    try {
                        if (subNavigation.SourceUrl != null) {
                            sources.add(subNavigation.SourceUrl);
                        }
                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }
                }
                banner = nav.Banner_2;
                banners = nav.Banners;
                setShopBanner();
                shopview.setOnItemClickListener(itemsubclick);
            } else {
                DialogUtil.showToast(this, getString(R.string.no_item));
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            DialogUtil.showToast(this, getString(R.string.no_item));
        }
        // Progress is dismissed and initView runs whether loading succeeded or failed.
        dismissProgress();
        initView();
    }


}
