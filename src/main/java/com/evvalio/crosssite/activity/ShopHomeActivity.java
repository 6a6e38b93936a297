/*
 * Builds a per-site shop home screen: an expandable list with a banner header, navigation rows
 * from an adapter chosen for the current site, and footer rows for gift cards, holiday gifts and
 * some site extras. Start-up and each new intent first request the holiday navigation, and its
 * response or error stores the result on the application object and then calls init. Init either
 * requests the site's navigations, which come back through showCachedData, or for two sites builds
 * a local adapter at once. Both paths end in initDisplay, which reattaches the fragments that
 * onNewIntent detached and sets the list adapter, while child taps route by currentSiteIndex.
 */
package com.evvalio.crosssite.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.activity.SearchEnabledActivity;
import com.dalrodex.activity.wag.WagNavigationActivity;
import com.dalrodex.activity.yoyo.YoyoNavigationActivity;
import com.dalrodex.adapter.home.BaseHomeNavigationAdapter;
import com.dalrodex.adapter.home.HomeNavigationAdapter;
import com.dalrodex.adapter.home.LookHomeAdapter;
import com.dalrodex.adapter.home.TopMenuNavigationHomeAdapter;
import com.dalrodex.adapter.home.WagHomeAdapter;
import com.dalrodex.adapter.home.YoyoHomeAdapter;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.ApiErrorListener;
import com.dalrodex.api.dalrodex.listener.SessionExpiredErrorListener;
import com.dalrodex.api.dalrodex.response.home.NavigationResponse;
import com.dalrodex.api.dalrodex.response.home.TopMenuNavigationsResponse;
import com.dalrodex.app.DalrodexApplication;
import com.dalrodex.fragment.home.AmazonAdFragment;
import com.dalrodex.fragment.home.TopBannerFragment;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.SiteUtil;
import com.dalrodex.view.widget.ExpandedListView;
import com.dalrodex.volley.widget.VolleyImageView;
import com.evvalio.activity.pdp.GiftCardPageActivity;
import com.evvalio.model.Navigation;
import com.evvalio.model.TopMenuNavigation;
import com.evvalio.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ShopHomeActivity extends SearchEnabledActivity implements RequestFactory.CachedDataShow
{
    /**
     * Added in onCreate, detached in onNewIntent and reattached by initDisplay together with
     * topBannerFragment.
     */
    protected AmazonAdFragment adFragment;

    protected TopBannerFragment topBannerFragment;

    public ExpandedListView shopview;

    /**
     * Footer rows kept in fields so removeFooterView can take them off before the next rebuild,
     * which stops footers from stacking up when init or showCachedData runs again.
     */
    protected View footView, footerViewHoliday, footerViewGiftCard, footerViewOutLet;

    /**
     * Replaced per site by init or showCachedData, and read by the child click listener to look up
     * tapped rows.
     */
    protected BaseHomeNavigationAdapter mAdapter;

    /**
     * Set only from a TopMenuNavigationsResponse, and indexed by childPosition when a row is
     * tapped on the afterschool site.
     */
    protected ArrayList<TopMenuNavigation> topNav;

    /**
     * Set only from a NavigationResponse. On other sites it keeps its previous value, which starts
     * at 0, and the gift card footer sends it as is.
     */
    protected int mGiftCardId;

    @Override
    protected void setActionBarAttributes()
    {
        // Chooses the action bar logo from currentSiteIndex.
        setActionBarDisplayLogo(actionBar, currentSiteIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Inflates the list layout into mMainLayout so that findViewById can locate the list on
        // the next line.
        getLayoutInflater().inflate(R.layout.layout_expanded_listview, mMainLayout);
        shopview = (ExpandedListView) findViewById(android.R.id.list);
        // The header is added here, before initDisplay ever calls setAdapter, because ListView on
        // older platform versions only accepts headers before an adapter is set.
        View headerView = getLayoutInflater().inflate(R.layout.home_banner_header_layout, shopview, false);
        shopview.addHeaderView(headerView);
        shopview.setOnChildClickListener(itemclick);
        topBannerFragment = TopBannerFragment.newInstance(currentSiteIndex);
        adFragment = AmazonAdFragment.newInstance(currentSiteIndex);
        // Both fragments start in the same commit. Later screens detach and reattach this same
        // pair instead of creating new ones.
        getSupportFragmentManager().beginTransaction().add(R.id.framelayout_top_banner, topBannerFragment)
                .add(R.id.fragment_holder, adFragment).commit();
        Util.getLandingPages(this, currentSiteIndex);
        // The list is not filled here. It waits for the holiday request to finish, because footer
        // building reads the holiday navigation that the request stores.
        getHolidayNavigation();
        ((ImageButton) findViewById(R.id.image_button_1)).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Opens the reorder list with false and records the tap as a navigation event.
                GotoMyListActivity(false);
                AppTracker.trackEvent(R.string.navigation, R.string.tap_easy_reorder_button, "", 0L);
            }
        });
    }

    public void init()
    {
        // These seven sites load their navigation groups from the server. The result arrives in
        // showCachedData, which builds the adapter and footers.
        if (currentSiteIndex == SiteUtil.getSiteIndexByResourceId(R.integer.diapers_id)
                || currentSiteIndex == SiteUtil.getSiteIndexByResourceId(R.integer.soap_id)
                || currentSiteIndex == SiteUtil.getSiteIndexByResourceId(R.integer.beautybar_id)
                || currentSiteIndex == SiteUtil.getSiteIndexByResourceId(R.integer.casa_id)
                || currentSiteIndex == SiteUtil.getSiteIndexByResourceId(R.integer.look_id)
                || currentSiteIndex == SiteUtil.getSiteIndexByResourceId(R.integer.bookworm_id)
                || currentSiteIndex == SiteUtil.getSiteIndexByResourceId(R.integer.vine_id))
        {
            // The progress indicator shown here is dismissed at the end of showCachedData.
            showProgress();
            Map<String, Object> paramsMap = new HashMap<String, Object>();
            paramsMap.put("site", SiteUtil.getSiteParamBySiteIndex(currentSiteIndex));
            // Passes this activity as the CachedDataShow receiver and names "site" in the key
            // array. The afterschool request below passes null there instead.
            RequestFactory.createCachedApiRequest(NavigationResponse.class, R.string.api_find_all_navigations,
                    paramsMap, this, new String[]
                    { "site" }, new ApiErrorListener(ShopHomeActivity.this)
                    {
                        public void onOtherErrorResponse(VolleyError volleyError)
                        {
                        }
                    });
        }
        else if (currentSiteIndex == SiteUtil.getSiteIndexByResourceId(R.integer.afterschool_id))
        {
            // The afterschool site fetches top menu navigations, which showCachedData turns into a
            // TopMenuNavigationHomeAdapter.
            showProgress();
            Map<String, Object> paramsMap = new HashMap<String, Object>();
            paramsMap.put("site", SiteUtil.getSiteParamBySiteIndex(currentSiteIndex));
            RequestFactory.createCachedApiRequest(TopMenuNavigationsResponse.class,
                    R.string.api_find_all_topmenu_navigations, paramsMap, this, null, new ApiErrorListener(
                            ShopHomeActivity.this)
                    {
                        public void onOtherErrorResponse(VolleyError volleyError)
                        {
                        }
                    });
        }
        else
        {

            // Wag and yoyo build their adapters locally and need no request, so initDisplay runs
            // straight away. Any other site keeps whatever adapter it already had.
            if (currentSiteIndex == SiteUtil.getSiteIndexByResourceId(R.integer.wag_id))
            {

                mAdapter = new WagHomeAdapter(ShopHomeActivity.this);
                // Old footers go first so that this pass adds only one set.
                removeFooterView();
                addWagFooter();
            }
            else if (currentSiteIndex == SiteUtil.getSiteIndexByResourceId(R.integer.yoyo_id))
            {
                mAdapter = new YoyoHomeAdapter(ShopHomeActivity.this);
                removeFooterView();
                // Yoyo uses the shared addFooter. No branch there matches yoyo, so it gets only
                // the gift card and holiday rows from setListViewFoot.
                addFooter();
            }
            initDisplay();
        }

    }

    private void removeFooterView()
    {
        // Removes each stored footer that is not null, but only while the list reports at least
        // one footer.
        if (shopview.getFooterViewsCount() > 0)
        {
            if (footView != null)
            {
                shopview.removeFooterView(footView);
            }
            if (footerViewHoliday != null)
            {
                shopview.removeFooterView(footerViewHoliday);
            }
            if (footerViewGiftCard != null)
            {
                shopview.removeFooterView(footerViewGiftCard);
            }
            if (footerViewOutLet != null)
            {
                shopview.removeFooterView(footerViewOutLet);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        // Everything below reads currentSiteIndex after super.onNewIntent has run.
        super.onNewIntent(intent);

        actionBar.setLogo(SiteUtil.getSiteLogoResourceBySiteIndex(currentSiteIndex));

        // Starts the same chain as onCreate, so init rebuilds the adapter and footers for the
        // site.
        getHolidayNavigation();

        // The detached fragments are reattached by initDisplay once the list is rebuilt.
        // commitAllowingStateLoss lets this run even after the activity state has been saved.
        getSupportFragmentManager().beginTransaction().detach(topBannerFragment).detach(adFragment)
                .commitAllowingStateLoss();        

        // The banner gets the new site index while it is detached, before initDisplay attaches it
        // again.
        topBannerFragment.setCurrentSiteIndex(currentSiteIndex);

        AppTracker.trackScreen(getString(R.string.secondary_catalog_home_screen) + " - "
                + SiteUtil.getSiteNameBySiteIndex(currentSiteIndex));
    }

    /**
     * Chooses a target activity and its extras from currentSiteIndex, starts it, and returns true
     * so the tap counts as handled.
     */
    private ExpandableListView.OnChildClickListener itemclick = new ExpandableListView.OnChildClickListener()
    {

        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
        {
            Intent intent = new Intent();
            Navigation tag = null;

            Class<?> c = null;

            // The same seven server-navigation sites as in init.
            if (currentSiteIndex == SiteUtil.getSiteIndexByResourceId(R.integer.diapers_id)
                    || currentSiteIndex == SiteUtil.getSiteIndexByResourceId(R.integer.soap_id)
                    || currentSiteIndex == SiteUtil.getSiteIndexByResourceId(R.integer.beautybar_id)
                    || currentSiteIndex == SiteUtil.getSiteIndexByResourceId(R.integer.casa_id)
                    || currentSiteIndex == SiteUtil.getSiteIndexByResourceId(R.integer.look_id)
                    || currentSiteIndex == SiteUtil.getSiteIndexByResourceId(R.integer.bookworm_id)
                    || currentSiteIndex == SiteUtil.getSiteIndexByResourceId(R.integer.vine_id))
            {
                // On diapers and soap the tapped row carries its Navigation as the tag of its
                // text1 view.
                if (currentSiteIndex == SiteUtil.getSiteIndexByResourceId(R.integer.diapers_id)
                        || currentSiteIndex == SiteUtil.getSiteIndexByResourceId(R.integer.soap_id))
                {
                    tag = (Navigation) v.findViewById(android.R.id.text1).getTag();
                    // A row named exactly "Clothing" opens NavigationActivity with a title and no
                    // navigation object.
                    if (TextUtils.equals("Clothing", tag.Name))
                    {
                        c = NavigationActivity.class;
                        intent.putExtra("TITLE_EXTRA", "Clothing");
                    }
                    else
                    {
                        // The navObject extra is attached only when the adapter's child at this
                        // position has the same Id as the row's tag, ignoring case. Otherwise
                        // SubNavigationActivity starts without it.
                        if (mAdapter.getChild(groupPosition, childPosition).Id
                                .equalsIgnoreCase(tag.Id))
                            intent.putExtra("navObject", tag);
                        c = SubNavigationActivity.class;
                    }
                }
                else
                {
                    // The other navigation sites pass the adapter child directly, with no tag
                    // check.
                    intent.putExtra("navObject", mAdapter.getChild(groupPosition, childPosition));
                    c = SubNavigationActivity.class;
                }

            }
            else if (currentSiteIndex == SiteUtil.getSiteIndexByResourceId(R.integer.wag_id))
            {
                // For wag the category id is the tapped view's id.
                c = WagNavigationActivity.class;
                intent.putExtra("cid", v.getId());
            }
            else if (currentSiteIndex == SiteUtil.getSiteIndexByResourceId(R.integer.yoyo_id))
            {
                // For yoyo, child 0 opens the age screen and any other child opens the yoyo
                // navigation. Both get the title at the same index in yoyo_category_titles and the
                // position as shopWay; for example child 2 sends title element 2 and shopWay 2.
                if (childPosition == 0)
                {
                    c = ShopByAgeActivity.class;
                }
                else
                {
                    c = YoyoNavigationActivity.class;
                }
                intent.putExtra("TITLE_EXTRA",
                        getResources().getStringArray(R.array.yoyo_category_titles)[childPosition]);
                intent.putExtra("shopWay", childPosition);
            }
            else if (currentSiteIndex == SiteUtil.getSiteIndexByResourceId(R.integer.afterschool_id))
            {
                // For afterschool the position indexes topNav, so the adapter rows must follow the
                // list order.
                intent.putExtra("topMenuNavigation", topNav.get(childPosition));
                c = NavigationActivity.class;
            }

            intent.setClass(ShopHomeActivity.this, c);
            startActivity(intent);
            return true;
        }
    };

    private void addFooter()
    {
        // Beautybar gets a brand row, shopWay 3, and diapers gets a sale row, shopWay 4. Every
        // site then continues to setListViewFoot.
        if (currentSiteIndex == SiteUtil.getSiteIndexByResourceId(R.integer.beautybar_id))
        {
            // Inflating with the list as parent and false gives the row the list's layout params
            // without attaching it. addFooterView attaches it later.
            footView = getLayoutInflater().inflate(R.layout.list_row_shop, shopview, false);
            footView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(ShopHomeActivity.this, YoyoViewAllActivity.class);
                    intent.putExtra("shopWay", 3);
                    intent.putExtra("TITLE_EXTRA", "Brands");
                    startActivity(intent);
                }
            });
            VolleyImageView icon = (VolleyImageView) footView.findViewById(R.id.row_image);
            TextView text = (TextView) footView.findViewById(android.R.id.text1);
            icon.setImageResource(R.drawable.brand_icon);
            text.setText(ShopHomeActivity.this.getString(R.string.shop_by_brand));

            shopview.addFooterView(footView);
        }
        else if (currentSiteIndex == SiteUtil.getSiteIndexByResourceId(R.integer.diapers_id))
        {
            footView = getLayoutInflater().inflate(R.layout.list_row_shop, shopview, false);
            footView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(ShopHomeActivity.this, NavigationActivity.class);
                    intent.putExtra("shopWay", 4);
                    intent.putExtra("TITLE_EXTRA", "Sale");
                    startActivity(intent);
                }
            });
            VolleyImageView icon = (VolleyImageView) footView.findViewById(R.id.row_image);
            TextView text = (TextView) footView.findViewById(android.R.id.text1);
            // This sets only the default image of the VolleyImageView, not a loaded image URL.
            icon.setDefaultImageResId(R.drawable.diapers_sale);
            text.setText("Sale");
            shopview.addFooterView(footView);
        }
        setListViewFoot();

    }

    /**
     * Adds an outlet row for the look site only, then a gift card row for every site, then a
     * holiday row while the application reports that the holiday has not expired.
     */
    private void setListViewFoot()
    {
        if (currentSiteIndex == SiteUtil.getSiteIndexByResourceId(R.integer.look_id))
        {
            // The null image URL is never loaded, because initFooterView hides the image for the
            // look site.
            footerViewOutLet = initFooterView(null, getResources().getString(R.string.out_let));
            footerViewOutLet.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(ShopHomeActivity.this, NavigationActivity.class);
                    intent.putExtra("isOutLet", true);
                    startActivity(intent);
                }
            });
            shopview.addFooterView(footerViewOutLet);
        }
        int[] ids = SiteUtil.getCatalogIds();
        // Stays empty when no catalog id matches, so the gift card row gets an empty image URL.
        String url = "";
        String gift_card_url = getResources().getString(R.string.gift_card_url);
        // Catalog ids are one greater than the matching site index
        for (int i = 0, length = ids.length; i < length; i++)
        {
            if (currentSiteIndex == ids[i] - 1)
            {
                // The site name fills both placeholders of gift_card_url, and the result is
                // lowercased with Locale.US so the lowering does not depend on the device locale.
                url = String.format(gift_card_url, SiteUtil.getSiteNames()[i], SiteUtil.getSiteNames()[i])
                        .toLowerCase(Locale.US);
            }
        }
        footerViewGiftCard = initFooterView(url, getResources().getString(R.string.gift_cards));
        footerViewGiftCard.setOnClickListener(mGiftCardListener);

        shopview.addFooterView(footerViewGiftCard);

        // The holiday navigation read here was stored by getHolidayNavigation before it called
        // init.
        if (!DalrodexApplication.getDalrodexApplication().isHolidayExpired())
        {

            String holidayLogo = DalrodexApplication.getDalrodexApplication().getHolidayNavigation().getLogo();
            // Empty or null server values fall back to resource strings: the logo to
            // holiday_gift_url and the name to holiday_gifts.
            String logo = TextUtils.isEmpty(holidayLogo) ? getString(R.string.holiday_gift_url) : holidayLogo;

            String holidayName = DalrodexApplication.getDalrodexApplication().getHolidayNavigation().Name;
            String name = TextUtils.isEmpty(holidayName) ? getResources().getString(R.string.holiday_gifts)
                    : holidayName;
            footerViewHoliday = initFooterView(logo, name);
            footerViewHoliday.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(ShopHomeActivity.this, SubNavigationActivity.class);
                    intent.putExtra("isHoliday", true);
                    startActivity(intent);
                }
            });

            shopview.addFooterView(footerViewHoliday);
        }
    }

    protected void initDisplay()
    {
        // Checks only the banner's state. Both fragments are detached and attached together, so
        // the banner stands for the pair.
        if (topBannerFragment.isDetached())
        {
            getSupportFragmentManager().beginTransaction().attach(topBannerFragment).attach(adFragment)
                    .commitAllowingStateLoss();
        }
        // Runs even when mAdapter is null, for example when a NavigationResponse had no
        // Navigations on its first load.
        shopview.setAdapter(mAdapter);
    }

    /**
     * Builds one footer row. For the look site it drops the image and shows the name at a fixed
     * 18sp size. For other sites it loads imageUrl and shows the plain name.
     */
    private View initFooterView(String imageUrl, String name)
    {
        LayoutInflater inflater = LayoutInflater.from(this);
        View footView = inflater.inflate(R.layout.list_row_shop, shopview, false);
        VolleyImageView icon = (VolleyImageView) footView.findViewById(R.id.row_image);
        TextView holidayText = (TextView) footView.findViewById(android.R.id.text1);
        if (currentSiteIndex == SiteUtil.getSiteIndexByResourceId(R.integer.look_id))
        {
            float row_normal_height = getResources().getDimension(R.dimen.item_normal_height);

            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int density = displayMetrics.densityDpi;
            // Shortens the normal row height by 70 px when densityDpi equals 213, and by 30 px at
            // any other density. For example, a height of 150 px gives 80 or 120.
            footView.setMinimumHeight((int) (row_normal_height - (density == 213 ? 70 : 30)));
            footView.findViewById(R.id.row_image).setVisibility(View.GONE);
            holidayText.setText(setLookName(name));
        }
        else
        {
            icon.setImageUrl(imageUrl);
            holidayText.setText(name);
        }
        return footView;
    }

    private void addWagFooter()
    {
        // Wag builds its gift card image URL from q_assets formatted with the name of site index
        // 3, followed by wag_gc_url.
        footerViewGiftCard = initWagFooter(getString(R.string.gift_cards),
                getString(R.string.q_assets, SiteUtil.getSiteNameBySiteIndex(3)) + getString(R.string.wag_gc_url));
        footerViewGiftCard.setOnClickListener(mGiftCardListener);
        shopview.addFooterView(footerViewGiftCard);

        // Unlike setListViewFoot, the holiday name and logo are used here with no fallback to
        // resource strings.
        if (!DalrodexApplication.getDalrodexApplication().isHolidayExpired())
        {

            footerViewHoliday = initWagFooter(DalrodexApplication.getDalrodexApplication().getHolidayNavigation().Name,
                    DalrodexApplication.getDalrodexApplication().getHolidayNavigation().getLogo());
            footerViewHoliday.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(ShopHomeActivity.this, SubNavigationActivity.class);
                    intent.putExtra("isHoliday", true);
                    startActivity(intent);
                }
            });

            shopview.addFooterView(footerViewHoliday);
        }

    }

    /**
     * Parameters come in the order name then URL, the reverse of initFooterView.
     */
    private View initWagFooter(String name, String url)
    {
        View footView = getLayoutInflater().inflate(R.layout.list_row_shop, shopview, false);
        VolleyImageView icon = (VolleyImageView) footView.findViewById(R.id.row_image);
        icon.setImageUrl(url);
        TextView text = (TextView) footView.findViewById(android.R.id.text1);
        text.setText(name);
        return footView;
    }

    View.OnClickListener mGiftCardListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            Intent giftCardIntent = new Intent(ShopHomeActivity.this, GiftCardPageActivity.class);
            // Sends the current mGiftCardId, so a tap made before a NavigationResponse arrives
            // sends the old or initial value.
            giftCardIntent.putExtra("PRODUCT_ID_EXTRA", mGiftCardId);
            startActivity(giftCardIntent);
        }
    };

    /**
     * Wraps the whole name in one absolute size span of 18sp converted to pixels. An empty name
     * gives a span from 0 to 0.
     */
    private SpannableStringBuilder setLookName(String name)
    {
        SpannableStringBuilder nameSSB = new SpannableStringBuilder();
        SpannableString nunderLineStr = new SpannableString(name);
        nunderLineStr.setSpan(new AbsoluteSizeSpan(Util.sp2px(18.0F, this)), 0, name.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        nameSSB.append(nunderLineStr);
        return nameSSB;
    }

    @Override
    public void showCachedData(Object result)
    {
        if (result instanceof NavigationResponse)
        {
            NavigationResponse navigationResponse = (NavigationResponse) result;
            // The gift card id is taken even when Navigations is null.
            mGiftCardId = navigationResponse.GiftCardId;

            // When Navigations is null the adapter is not replaced, but the footers and display
            // are still rebuilt below.
            if (navigationResponse.Navigations != null)
            {
                // The list is replaced by Util.deleteSale's result before it reaches the adapter.
                navigationResponse.Navigations = Util.deleteSale(navigationResponse.Navigations);
                // Look uses its own adapter. The other navigation sites share
                // HomeNavigationAdapter, with the whole list added as one section with a null
                // title.
                if (currentSiteIndex == SiteUtil.getSiteIndexByResourceId(R.integer.look_id))
                {
                    mAdapter = new LookHomeAdapter(this);
                }
                else
                {
                    mAdapter = new HomeNavigationAdapter(this);
                }
                mAdapter.addSection(null, navigationResponse.Navigations);
            }
        }
        else if (result instanceof TopMenuNavigationsResponse)
        {
            TopMenuNavigationsResponse topMenuNavResponse = (TopMenuNavigationsResponse) result;
            // Kept in a field because the click listener indexes it by childPosition.
            topNav = topMenuNavResponse.TopMenuNavgations;
            mAdapter = new TopMenuNavigationHomeAdapter(ShopHomeActivity.this, topNav);

        }
        // Every response type ends with the same footer rebuild and display steps as the local wag
        // and yoyo path.
        removeFooterView();
        addFooter();
        initDisplay();
        dismissProgress();
    }

    protected void getHolidayNavigation()
    {
        // A successful response dismisses this indicator before init, which may show its own.
        showProgress();
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("site", SiteUtil.getSiteParamBySiteIndex(currentSiteIndex));
        // The request goes through the session API, so an expired session is handled by the
        // listener below instead of failing at once.
        RequestFactory.createAndExecuteSessionApiRequest(Navigation.class, R.string.api_get_holiday_navigation,
                paramsMap, new Response.Listener<Navigation>()
                {

                    @Override
                    public void onResponse(Navigation navigation)
                    {
                        ShopHomeActivity.this.dismissProgress();
                        // Action 0 stores the navigation. Any other value clears the stored
                        // holiday navigation.
                        if (navigation.Action == 0)
                        {
                            DalrodexApplication.getDalrodexApplication().setHolidayNavigation(navigation);
                        }
                        else
                        {
                            DalrodexApplication.getDalrodexApplication().setHolidayNavigation(null);
                        }
                        // init runs after every response, so the list is built whether a holiday
                        // exists or not.
                        ShopHomeActivity.this.init();
                    }
                }, new SessionExpiredErrorListener(this, false)
                {

                    @Override
                    public void onSessionRetrieved()
                    {
                        // Once the session is restored the whole request runs again, and its
                        // response then calls init.
                        ShopHomeActivity.this.getHolidayNavigation();
                    }

                    @Override
                    public void onOtherErrorResponse(VolleyError error)
                    {
                        // Any other failure clears the stored holiday navigation and still builds
                        // the list through init.
                        DalrodexApplication.getDalrodexApplication().setHolidayNavigation(null);
                        ShopHomeActivity.this.init();
                    }
                });
    }

}
