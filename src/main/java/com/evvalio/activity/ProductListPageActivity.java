/*
 * Shows a paged list of products whose source is picked from the launching intent: a banner link,
 * a sub-navigation entry, a keyword search, a navigation category or a preloaded response.
 * onNewIntent clears the state and reads the extras, then init chooses the mode, records it in
 * pageFlag and calls doSearchQueryRequest. Each response goes to setListData, which appends
 * products and stores the server's refinements and sort filters. The scroll listener then drives
 * hasMoreItems and onLoadMore to fetch further pages of the same kind. A filter/sort tab fragment
 * can cover the list, tracked by isSortVisible. Weak keyword searches also send one count-only
 * request per other site, and an empty view appears once all of them return nothing.
 */
package com.evvalio.activity;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.activity.SearchEnabledActivity;
import com.dalrodex.adapter.product.ProductListAdapter;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.UrlHelper;
import com.dalrodex.api.dalrodex.listener.ApiErrorListener;
import com.dalrodex.api.dalrodex.response.ProductListPageResponse;
import com.dalrodex.app.IntentHelper;
import com.dalrodex.fragment.SlidingTabsColorsFragment;
import com.dalrodex.fragment.SlidingTabsColorsFragment.PagerItem;
import com.dalrodex.fragment.product.FilterFragment.FilterFragmentInterface;
import com.dalrodex.fragment.product.FilterFragment.PlpFilterTab;
import com.dalrodex.fragment.product.ResultBarFragment;
import com.dalrodex.fragment.product.ResultBarFragment.OnViewFragmentSwitchListener;
import com.dalrodex.fragment.product.SortFragment.PlpSortTab;
import com.dalrodex.fragment.product.SortFragment.SortFragmentInterface;
import com.dalrodex.listener.RecyclerItemClickListener;
import com.dalrodex.listener.RecyclerItemClickListener.OnItemClickListener;
import com.dalrodex.listener.RecyclerLoadingScrollListener;
import com.dalrodex.listener.RecyclerLoadingScrollListener.OnLoadItems;
import com.dalrodex.model.SearchResult;
import com.dalrodex.model.SiteInfo;
import com.dalrodex.tracking.AppLogger;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.SiteUtil;
import com.dalrodex.view.recycler.DividerItemDecoration;
import com.evvalio.activity.pdp.GiftCardPageActivity;
import com.evvalio.activity.pdp.ProductDetailPageActivity;
import com.evvalio.model.EssentialsCategory;
import com.evvalio.model.Filter;
import com.evvalio.model.FilterList;
import com.evvalio.model.Product;
import com.evvalio.model.Refinement;
import com.evvalio.model.RefinementValue;
import com.evvalio.model.SubNavigation;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Also serves as the callback target for the filter and sort tabs, the result bar's grid/list
 * toggle, item taps and the paging scroll listener; each of these routes back into init,
 * setListLayout or doSearchQueryRequest.
 */
public class ProductListPageActivity
        extends SearchEnabledActivity
        implements FilterFragmentInterface,
        OnViewFragmentSwitchListener,
        SortFragmentInterface,
        OnItemClickListener,
        OnLoadItems {

    /**
     * Picks the API resource and parameter names in doSearchQueryRequest; setListData also checks
     * it to decide whether to start cross-site searches.
     */
    public enum SearchOption {
        /**
         * Search query value type
         */
        GetSearch,
        GetSearchBannerList,
        GetSearchProducts,
        GetSearchProductsNavigation,
        GetSearchDPAToPLP

    }

    /**
     * Set by onFilterSelected so that init sends a new request instead of reusing a preloaded
     * response, and so that no cross-site search starts; setListData clears it after the next
     * response.
     */
    protected boolean isFilter = false;
    protected boolean isFromTopMenuNav = false;
    // true while the filter/sort tab fragment is shown over the product list
    protected boolean isSortVisible = false;
    /**
     * Read from BLOCK_SEARCH_OTHER_SITES_EXTRA; when true, setListData sends no per-site count
     * requests.
     */
    protected boolean shouldBlockOtherSiteSearch = false;

    /**
     * Records which branch of init ran, so onLoadMore can repeat the same kind of request for the
     * next page; "" and "isEssential" match no case there and fetch nothing.
     */
    protected String pageFlag = "";

    /**
     * Server's total result count (or the navigation's preset count); hasMoreItems compares the
     * list size against it, and a zero value is one condition for the empty view.
     */
    protected int totalCount = 0;
    /**
     * Zero-based page most recently requested; onLoadMore increments it before the request and the
     * error handler steps it back.
     */
    protected int pageIndex = 0;
    /**
     * Sent as "size" and also used to compute each page's insert position and totalPage.
     */
    protected int pageSize = RequestFactory.DEFAULT_PAGE_SIZE;

    // DPA to PLP
    protected String navId;

    // IsBannerList
    protected String bannerLink;

    // IsQuery
    protected String queryValue;

    protected String CategoryId;


    /**
     * Calls hasMoreItems and onLoadMore as the list scrolls; setDoneLoading must follow every
     * response or failure, or no further page is requested.
     */
    private final RecyclerLoadingScrollListener mScrollListener = new RecyclerLoadingScrollListener(this);


    /**
     * Both managers are kept so setListLayout can read the outgoing manager's first visible item
     * before swapping.
     */
    protected GridLayoutManager mGridLayoutManager;
    protected LinearLayoutManager mLinearLayoutManager;

    /**
     * Current intent, replaced in onNewIntent; init and doSearchQueryRequest read their extras
     * from it, including on re-queries after a filter change.
     */
    protected Intent intent;

    /**
     * Starts from SORT_LIST_EXTRA, which may be null, and is replaced by the server's Filters on
     * each response; onSortSelected indexes into it.
     */
    protected List<Filter> sortFilterList;
    protected Filter selectedSortFilter;
    /**
     * The server's refinements from the last response; never null after the first response.
     */
    protected List<Refinement> filterList;
    /**
     * User-selected refinement values passed to FilterList.getFilterMap; onNewIntent guarantees it
     * is non-null.
     */
    protected List<RefinementValue> refinementFilterList;
    /**
     * Cross-site count requests still pending, keyed by site; entries leave on response or error,
     * and an empty map is one condition for the empty view.
     */
    protected ConcurrentHashMap<SiteInfo, Request> mSearchRequests;
    protected ProductListAdapter mProductAdapter;
    /**
     * Backing list shared with the adapter; onNewIntent may replace it with a preloaded list, so
     * the adapter is given the new instance each time.
     */
    protected ArrayList<Product> mProductList;

    protected RecyclerView mProductRecyclerView;
    protected DividerItemDecoration mDividerDecoration;
    protected ResultBarFragment frResultBar;
    protected ProgressBar mProgressBar;
    protected SubNavigation nav;

    protected static final String IS_FROM_NAVIGATION = "isFromNavigation";
    protected static final String IS_QUERY = "isQuery";
    protected static final String IS_DPA_TO_PLP = "isDPAtoPLP";
    public static final String IS_FROM_SPA = "isFromSPA";
    protected static final String IS_BANNER_LIST = "isBannerList";

    /**
     * Navigation name from the SPA branch, used as the title in preference to the default.
     */
    protected String isFromSPAName = null;

    @Override
    public List<Refinement> getFilters() {
        return filterList;
    }

    @Override
    public List<RefinementValue> getFilterRefinements() {
        return refinementFilterList;
    }

    @Override
    public List<Filter> getSortFilters() {
        return sortFilterList;
    }

    /**
     * Builds the list UI once and then hands the launching intent to onNewIntent, so the first
     * launch and later intents take the same path; that call must come last because it uses the
     * adapter, views and result bar set up here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // import the layout into layout container
        getLayoutInflater().inflate(R.layout.product_list_page, mMainLayout);

        mProductRecyclerView = (RecyclerView) findViewById(android.R.id.list);
        mProgressBar = (ProgressBar) findViewById(android.R.id.progress);

        frResultBar = (ResultBarFragment)
                getSupportFragmentManager().findFragmentById(R.id.result_bar);
        frResultBar.setRetainInstance(false);
        frResultBar.setBtnFiltersOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // On the first tap the tab fragment is created with a filter and a sort tab; later
                // taps re-attach the instance that switchToMainView detached.
                FragmentManager fm = getSupportFragmentManager();
                Fragment f = fm.findFragmentByTag("TAB_FRAGMENT");

                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

                if (f == null) {
                    ArrayList<PagerItem> tabs = new ArrayList<PagerItem>();
                    tabs.add(new PlpFilterTab(
                            getString(R.string.filter),
                            getResources().getColor(R.color.primary),
                            getResources().getColor(R.color.primary_dark)));
                    tabs.add(new PlpSortTab(
                            getString(R.string.sort),
                            getResources().getColor(R.color.primary),
                            getResources().getColor(R.color.primary_dark)));

                    SlidingTabsColorsFragment ff =
                            SlidingTabsColorsFragment.newInstance(tabs);
                    ft.add(R.id.main_layout, ff, "TAB_FRAGMENT");
                } else {
                    // show fragment
                    ft.attach(f);
                }

                // The result bar stays hidden while the tabs are shown; switchToMainView shows it
                // again.
                ft.hide(frResultBar).commit();

                // 0. hide product list
                mProductRecyclerView.setVisibility(View.INVISIBLE);
                // 1. disable drawer flag
                mDrawerLayout.setDrawerLockMode(
                        DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                // 2. set a flag: the sort fragment is showing
                isSortVisible = true;
            }
        });

        // Hidden until there is something to report: a response's onResponse or the search branch
        // of init shows it.
        getSupportFragmentManager().beginTransaction().hide(frResultBar).commit();

        mProductList = new ArrayList<Product>();
        mSearchRequests = new ConcurrentHashMap<SiteInfo, Request>();
        mProductAdapter = new ProductListAdapter(
                this, // Activity
                currentSiteIndex,
                user.isGridDefault());
        mDividerDecoration = new DividerItemDecoration(this);
        // Two columns, with the adapter's span lookup deciding how many columns each item takes.
        mGridLayoutManager = new GridLayoutManager(this, 2);
        mGridLayoutManager.setSpanSizeLookup(mProductAdapter.getSpanSizeLookup());
        mLinearLayoutManager = new LinearLayoutManager(this);

        mProductRecyclerView.setHasFixedSize(true);
        mProductRecyclerView.setOnScrollListener(mScrollListener);
        mProductRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, this));
        mProductRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mProductRecyclerView.addItemDecoration(mDividerDecoration);
        mProductAdapter.setList(mProductList);

        // Also attaches the adapter and the matching layout manager.
        setListLayout(user.isGridDefault());

        onNewIntent(getIntent());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The screen name depends on whether the activity was started as a search.
        boolean isSearch = Intent.ACTION_SEARCH.equals(getIntent().getAction());
        AppTracker.trackScreen(isSearch ? R.string.screen_name_search_results_plp : R.string.screen_name_plp);
    }

    /**
     * Clears paging, mode and source state so that nothing from the previous intent leaks into the
     * next init; the product list itself is handled in onNewIntent.
     */
    private void resetData() {

        totalCount = 0;
        pageIndex = 0;
        pageSize = RequestFactory.DEFAULT_PAGE_SIZE;
        pageFlag = "";

        CategoryId = null;
        navId = null;
        bannerLink = null;
        queryValue = null;
        isFromSPAName = null;
        isFilter = false;
        isFromTopMenuNav = false;
        isSortVisible = false;
        shouldBlockOtherSiteSearch = false;
        nav = null;

        // Collapses the search view only when both the site fragment and the menu item exist, for
        // example after the menu has been built.
        if (siteFragment != null && searchViewMenuItem != null) {
            MenuItemCompat.collapseActionView(searchViewMenuItem);
        }
    }

    /**
     * Order matters: state is reset, the intent is stored for init and later requests, the list is
     * replaced or cleared, the filter and sort extras are read, and only then does init send the
     * first request.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // intent new, let us reset the all data variables
        resetData();

        // set the current intent
        this.intent = intent;
        setIntent(intent);

        // A preloaded list replaces the backing list outright; a missing or null extra falls back
        // to an empty list.
        if (this.intent.hasExtra("PRODUCT_LIST_EXTRA")) {
            mProductList = this.intent.getParcelableArrayListExtra("PRODUCT_LIST_EXTRA");
            if (mProductList == null) {
                mProductList = new ArrayList<Product>();
            }
            mProductAdapter.setList(mProductList);
        } else {
            clearList();
        }

        sortFilterList = this.intent.getParcelableArrayListExtra("SORT_LIST_EXTRA");
        refinementFilterList = this.intent.getParcelableArrayListExtra("FILTER_LIST_EXTRA");
        selectedSortFilter =
                this.intent.getParcelableExtra("SORT_FILTER_EXTRA");
        isFromTopMenuNav = this.intent.getBooleanExtra("fromTopMenuNav", false);
        shouldBlockOtherSiteSearch = this.intent.getBooleanExtra("BLOCK_SEARCH_OTHER_SITES_EXTRA", false);

        // init reads size() from this list, so it must never be null.
        if (refinementFilterList == null) {
            refinementFilterList = new ArrayList<RefinementValue>();
        }
        isSortVisible = false;

        init();
    }

    @Override
    protected void onResume() {
        // Keeps the result bar's toggle in step with the stored grid/list preference.
        frResultBar.setIsGrid(user.isGridDefault());
        super.onResume();
    }

    /**
     * Checks the extras in a fixed order and runs only the first match: banner list, SPA,
     * essential, ACTION_SEARCH, DPA, navigation. For example, an intent with both isBannerList and
     * isFromSPA is handled as a banner list. The progress bar shown here is hidden by setListData.
     */
    public void init() {
        mProgressBar.setVisibility(View.VISIBLE);

        if (intent.getBooleanExtra(IS_BANNER_LIST, false)) {
            pageFlag = IS_BANNER_LIST;
            pageIndex = 0;

            actionBar.setTitle(intent.getStringExtra("TITLE_EXTRA"));
            bannerLink = intent.getStringExtra("bannerLink");
            doSearchQueryRequest(
                    bannerLink, 0, SearchOption.GetSearchBannerList);
        } else if (intent.getBooleanExtra(IS_FROM_SPA, false)) {
            pageFlag = IS_FROM_SPA;

            if (intent.hasExtra("TITLE_EXTRA")) {
                actionBar.setTitle(intent.getStringExtra("TITLE_EXTRA"));
            } else {
                // site name as default case for a group of PLP
                actionBar.setTitle(SiteUtil.getSiteComNameBySiteIndex(getCurrentSiteIndex()));
            }

            // Without NAVIGATION_EXTRA this branch sets only the title and sends no request.
            nav = intent.getParcelableExtra("NAVIGATION_EXTRA");
            if (nav != null) {
                isFromSPAName = nav.Name;
                // Preset count, overwritten by the response's Count.
                totalCount = nav.ProductCount;
                doSearchQueryRequest(
                        nav.Id, 0, SearchOption.GetSearchProducts);
            }
        } else if (intent.getBooleanExtra("isEssential", false)) {
            // The essential branch only sets the title; it sends no request.
            pageFlag = "isEssential";
            EssentialsCategory categoryData = intent.getParcelableExtra("EssentialsCategory");
            if (categoryData != null) {
                actionBar.setTitle(categoryData.Title);
            }
        } else if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            pageFlag = IS_QUERY;

            queryValue = intent.getStringExtra(SearchManager.QUERY);
            if (!TextUtils.isEmpty(queryValue)) {
                actionBar.setTitle(queryValue);
            } else if (intent.hasExtra("TITLE_EXTRA")) {
                actionBar.setTitle(intent.getStringExtra("TITLE_EXTRA"));
            } else {
                // site name as default case for a group of PLP
                actionBar.setTitle(SiteUtil.getSiteComNameBySiteIndex(getCurrentSiteIndex()));
            }

            // A search may carry a ready first-page response, which is shown directly unless the
            // user has just changed a filter; otherwise a request is sent only when there are
            // refinements or a non-empty query.
            ProductListPageResponse searchData =
                    intent.getParcelableExtra("ProductListPageResponse");

            getSupportFragmentManager().beginTransaction().show(frResultBar).commit();
            if (!isFilter && searchData != null) {
                setListData(SearchOption.GetSearch, searchData);
            } else if (refinementFilterList.size() > 0 || !TextUtils.isEmpty(queryValue)) {
                doSearchQueryRequest(
                        queryValue, 0, SearchOption.GetSearch);
            }

        } else if (intent.getBooleanExtra(IS_DPA_TO_PLP, false)) {
            // The title is the last selected refinement's Name; with refinements [A, B] it is B's
            // name, and with none it is "".
            final String title = refinementFilterList.size() > 0
                    ? refinementFilterList.get(refinementFilterList.size() - 1).Name
                    : "";
            actionBar.setTitle(null != isFromSPAName ? isFromSPAName : title);

            pageFlag = IS_DPA_TO_PLP;
            navId = intent.getStringExtra("NAV_ID");
            totalCount = intent.getIntExtra("NAV_COUNT", 0);
            doSearchQueryRequest(navId, 0, SearchOption.GetSearchDPAToPLP);
        } else if (intent.getBooleanExtra(IS_FROM_NAVIGATION, false)) {
            final String title = SiteUtil.getSiteComNameBySiteIndex(getCurrentSiteIndex());
            actionBar.setTitle(null != isFromSPAName ? isFromSPAName : title);

            CategoryId = intent.getStringExtra("CategoryId");
            pageFlag = IS_FROM_NAVIGATION;
            doSearchQueryRequest(
                    CategoryId, 0, SearchOption.GetSearchProductsNavigation);
        }

    }

    /**
     * Every SearchOption value passes this check, so each call updates the count and the result
     * bar before the products are appended.
     */
    public void setListData(SearchOption requestType, ProductListPageResponse searchResult) {
        if (requestType == SearchOption.GetSearch
                || requestType == SearchOption.GetSearchProducts
                || requestType == SearchOption.GetSearchDPAToPLP
                || requestType == SearchOption.GetSearchBannerList
                || requestType == SearchOption.GetSearchProductsNavigation) {
            totalCount = searchResult.Count;
            frResultBar.setNumberResults(totalCount);
        }

        // Cross-site counts are requested only for a first or later GetSearch response to a
        // non-empty keyword search with fewer than 8 results, not after a filter change and not
        // when blocked; one request goes to each site other than the current one.
        if (IS_QUERY.equals(pageFlag)
                && !TextUtils.isEmpty(queryValue)
                && !isFilter
                && totalCount < 8
                && SearchOption.GetSearchBannerList != requestType
                && !shouldBlockOtherSiteSearch
                && SearchOption.GetSearch == requestType) {
            for (SiteInfo si : SiteUtil.getSiteInfo()) {
                if (si.SiteId != currentSiteIndex) {
                    searchSiteRequest(si, queryValue);
                }
            }
        }
        // Cleared so that later pages and searches behave normally again.
        isFilter = false;// reset filter flag
        // Null lists from the server become empty lists, so getFilters and getSortFilters return
        // non-null after any response.
        filterList = searchResult.Refinements == null
                ? new ArrayList<Refinement>()
                : searchResult.Refinements;
        sortFilterList = searchResult.Filters == null
                ? new ArrayList<Filter>()
                : searchResult.Filters;
        mProductAdapter.stopProgress();
        // The insert position comes from the page number; for example, with pageIndex 2 and a page
        // size of 20, the new items are announced at position 40 onward.
        mProductList.addAll(searchResult.Products);
        mProductAdapter.notifyItemRangeInserted(
                pageIndex * pageSize, searchResult.Products.size());
        // Allows the scroll listener to request the next page.
        mScrollListener.setDoneLoading();

        if (mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Inflate and set up the "No Results" view which appears when no site
     * returned any result for the query.
     */
    final void showEmptyView() {
        // A ViewStub can be inflated only once; later calls keep the view already inflated.
        View stub = findViewById(R.id.empty_view_stub);
        if (!(stub instanceof ViewStub)) {
            return;
        }
        View view = ((ViewStub) stub).inflate();

        Button buttonSearch = (Button) view.findViewById(R.id.search_button);
        Button buttonBrowse = (Button) view.findViewById(R.id.browse_button);

        buttonSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                searchViewMenuItem.expandActionView();
            }
        });

        buttonBrowse.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(IntentHelper.createHomeScreenIntent(getBaseContext()));
            }
        });
    }

    /**
     * Filter selecting handler
     */
    @Override
    public void onFilterSelected() {
        // Re-runs the current intent's mode from page 0: the flag makes init skip any preloaded
        // response, clearList empties the list and resets the page, and the overlay is closed
        // before the new request starts.
        isFilter = true;
        clearList();
        switchToMainView();
        init();
    }

    /**
     * Sort selecting handler
     */
    @Override
    public void onSortSelected(int selectedSortIndex) {
        // The index is into the server-provided sort list from the last response; the re-query
        // then goes through the same path as a filter change.
        selectedSortFilter = sortFilterList.get(selectedSortIndex);
        onFilterSelected();
    }

    @Override
    public void onViewSwitch() {
        // Flips the stored preference, then re-lays the list out to match it.
        user.setIsGridDefault(!user.isGridDefault());
        AppTracker.trackEvent(R.string.navigation, R.string.plp_view_switch, user.isGridDefault()? R.string.to_grid : R.string.to_list, 0L);

        setListLayout(user.isGridDefault());
    }

    @Override
    public void onItemClick(View view, int position) {
        // Types 0 to 2 are product rows whose adapter position indexes mProductList directly;
        // cross-site suggestion rows open a new search instead.
        switch (mProductAdapter.getItemViewType(position)) {
            case 0:
            case 1:
            case 2:
                Intent intent = new Intent(ProductListPageActivity.this, ProductDetailPageActivity.class);
                final Product product = mProductList.get(position);
                intent.putExtra("PRODUCT_ID_EXTRA", product.ProductId);
                // The SKU is the image file name between the last '/' and the last '_',
                // upper-cased; for example, ".../ab123_l.jpg" gives "AB123". The URL must have a
                // '_' after its last '/', otherwise substring throws.
                intent.putExtra("PRODUCT_SKU_EXTRA", product.ImageUrlLarge.substring(product.ImageUrlLarge.lastIndexOf('/') + 1, product.ImageUrlLarge.lastIndexOf('_')).toUpperCase());
                // Products whose name contains "Gift Card" open the gift card page, with the same
                // extras.
                if (product.ProductName.contains("Gift Card")) {
                    intent.setClass(ProductListPageActivity.this, GiftCardPageActivity.class);
                }
                startActivity(intent);
                break;

            // cross-site search suggestion row
            case ProductListAdapter.SEARCH_SITE_VIEW_TYPE:
                // Starts this activity again as a search for the same query, with that site's
                // index in SITE_INDEX_EXTRA.
                intent = new Intent(ProductListPageActivity.this, ProductListPageActivity.class);
                SiteInfo si = mProductAdapter.getSearchSite(position);
                AppTracker.trackEvent(R.string.searchTitle, R.string.tap_crosssite_search_result, si.Name, 0L);

                intent.setAction(Intent.ACTION_SEARCH);
                intent.putExtra(SearchManager.QUERY, queryValue);
                intent.putExtra("SITE_INDEX_EXTRA", si.SiteId);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * Returns the converted path up to the first '?'. When the converted path has no '?', the
     * original, unconverted bannerLink is returned instead. The result is used only for the
     * substring tests that choose the API.
     */
    private String parseUrlToLink(final String bannerLink) {
        String link = UrlHelper.convertBannerPathToAPIPath(bannerLink);
        String tpmContent;

        if (link.contains("?")) {
            int index = link.indexOf("?");
            tpmContent = link.substring(0, index);
        } else {
            tpmContent = bannerLink;
        }

        return tpmContent;
    }

    /**
     * Splits the converted link's query string on '&' and then on '=' into the given map; for
     * example, "...?CategoryId=5&sort=" adds CategoryId="5" and sort="".
     */
    private HashMap<String, Object> parseUrlToContent(
            final String bannerLink, HashMap<String, Object> content) {
        String link = UrlHelper.convertBannerPathToAPIPath(bannerLink);

        if (link.contains("?")) {
            int index = link.indexOf("?");
            String value = link.substring(index + 1);
            String[] placeArr = value.split("&");
            for (String place : placeArr) {
                if (!TextUtils.isEmpty(place) && place.length() > 0) {
                    // A pair without a value is stored as "". Text after a second '=' is dropped,
                    // and values are stored without URL-decoding.
                    String[] arr = place.split("=");
                    content.put(arr[0], arr.length > 1 ? arr[1] : "");
                }
            }
        }

        return content;
    }

    /**
     * Builds the parameters for the chosen option, adds the site, paging, filter and sort values,
     * and sends the request; a response reaches setListData unless the activity is finishing. The
     * pageIndex parameter shadows the field, so the error handler can tell whether its page is
     * still the latest one.
     */
    public void doSearchQueryRequest(
            String value, final int pageIndex, final SearchOption option) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        int api = 0;
        String link;

        switch (option) {
            case GetSearch:
                api = R.string.api_search;
                params.put("q", value);
                // CrossSiteFlag is "false" only when the current site is the application's own
                // site.
                params.put("CrossSiteFlag", (currentSiteIndex == SiteUtil.getApplicationSiteIndex())
                        ? "false"
                        : "true");
                params.put("v", "1");
                break;
            case GetSearchProducts:
            case GetSearchDPAToPLP:
                api = R.string.api_search_sub_navigation;
                params.put("id", value);
                break;
            case GetSearchBannerList:
                link = parseUrlToLink(value);
                params = parseUrlToContent(value, params);

                api = R.string.api_search;
                // Later tests override earlier ones, so the most specific name wins:
                // "YoyoPicksSubNavigation" also contains "SubNavigation" and "Navigation", yet
                // ends on the yoyopicks API. A link with none of these names keeps api_search.
                if (link.contains("Navigation")) {
                    api = R.string.api_search_navigation;
                }
                if (link.contains("SubNavigation")) {
                    api = R.string.api_search_sub_navigation;
                }

                if (link.contains("YoyoPicksSubNavigation")) {
                    api = R.string.api_search_yoyopicks_sub_navigation;
                }
                break;
            case GetSearchProductsNavigation:
                api = R.string.api_search_navigation;
                params.put("CategoryId", value);
                break;
            default:
                break;
        }

        // Added after the switch, so any site, index or size keys taken from a banner link's query
        // string are overwritten.
        params.put("site", SiteUtil.getSiteParamBySiteIndex(currentSiteIndex));
        params.put("index", pageIndex);
        params.put("size", pageSize);

        // The static default filter belongs to this list's intent only (a Casa type's list).
        FilterList.defaultFilterStr = intent.getStringExtra("DEFAULT_FILTER_EXTRA");
        FilterList.getFilterMap(this.refinementFilterList,
                selectedSortFilter,
                intent.getStringExtra("ARGS_EXTRA"),
                params,
                currentSiteIndex);

        RequestFactory.createAndExecuteVisitorApiRequest(
                ProductListPageResponse.class,
                api,
                params,
                new Listener<ProductListPageResponse>() {

                    @Override
                    public void onResponse(ProductListPageResponse searchResult) {
                        // Responses that arrive while the activity is finishing are dropped;
                        // commitAllowingStateLoss avoids the exception a plain commit throws when
                        // state has already been saved.
                        if (!isFinishing()) {
                            getSupportFragmentManager().beginTransaction().show(frResultBar).commitAllowingStateLoss();
                            // Ceiling division; for example, Count 45 with pageSize 20 gives 2 + 1
                            // = 3 pages.
                            searchResult.totalPage = searchResult.Count / pageSize + (searchResult.Count % pageSize == 0 ? 0 : 1);
                            setListData(option, searchResult);
                        }
                    }
                },
                new ApiErrorListener(this) {

                    @Override
                    public void onOtherErrorResponse(VolleyError error) {
                        // Rolls back onLoadMore's increment only if no newer page has been
                        // requested since, so the next scroll retries the same page; for example,
                        // a failed page 3 with the field at 3 sets the field back to 2. A failed
                        // first page (0) is never rolled back.
                        if (pageIndex > 0 && ProductListPageActivity.this.pageIndex == pageIndex) {
                            ProductListPageActivity.this.pageIndex--;
                        }
                        mProductAdapter.stopProgress();
                        mScrollListener.setDoneLoading();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // While the tabs are shown, back closes them instead of leaving the activity.
        if (isSortVisible) {
            switchToMainView();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Detaches rather than removes the tab fragment, so the filter button can re-attach it; when
     * the tabs are not showing, only the drawer lock and the list's visibility are restored.
     */
    protected void switchToMainView() {
        if (isSortVisible) {
            FragmentManager fm = getSupportFragmentManager();
            Fragment f = fm.findFragmentByTag("TAB_FRAGMENT");
            getSupportFragmentManager()
                    .beginTransaction()
                    .detach(f)
                    .show(frResultBar)
                    .commit();
        }

        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mProductRecyclerView.setVisibility(View.VISIBLE);
        isSortVisible = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean bRet;
        // Home closes the tabs when they are shown; search closes them and then lets the base
        // class handle the item.
        if (item.getItemId() == android.R.id.home && isSortVisible) {
            onBackPressed();
            bRet = true;
        } else if (item.getItemId() == R.id.actionbar_search && isSortVisible) {
            switchToMainView();
            bRet = super.onOptionsItemSelected(item);
        } else {
            bRet = super.onOptionsItemSelected(item);
        }

        return bRet;
    }

    /**
     * Switches the view to grid/list
     *
     * @param isGrid true for the grid layout, false for the list layout
     */
    protected void setListLayout(boolean isGrid) {
        int firstItem;
        mProductAdapter.changeLayout(isGrid);
        if (isGrid) {
            firstItem = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
            mDividerDecoration.setOrientation(2);
            mProductRecyclerView.setLayoutManager(mGridLayoutManager);
        } else {
            firstItem = mGridLayoutManager.findFirstVisibleItemPosition();
            mDividerDecoration.setOrientation(0);
            mProductRecyclerView.setLayoutManager(mLinearLayoutManager);
        }
        mProductRecyclerView.setAdapter(mProductAdapter);
        mProductRecyclerView.scrollToPosition(firstItem);
    }

    @Override
    public boolean hasMoreItems() {
        // For example, 40 loaded of 45 gives true; a total of 0 always gives false.
        return mProductList.size() < totalCount;
    }

    /**
     * Shows the adapter's footer progress, advances the page and repeats the current mode's
     * request; modes without a case send nothing.
     */
    @Override
    public void onLoadMore() {
        mProductAdapter.startProgress();

        pageIndex++;
        switch (pageFlag) {
            case IS_FROM_SPA:
                doSearchQueryRequest(nav.Id, pageIndex, SearchOption.GetSearchProducts);
                break;

            case IS_QUERY:
                doSearchQueryRequest(queryValue, pageIndex, SearchOption.GetSearch);
                break;

            case IS_DPA_TO_PLP:
                doSearchQueryRequest(navId, pageIndex, SearchOption.GetSearchDPAToPLP);
                break;

          case IS_BANNER_LIST:
              doSearchQueryRequest(bannerLink, pageIndex, SearchOption.GetSearchBannerList);
              break;
          case IS_FROM_NAVIGATION:
              doSearchQueryRequest(CategoryId, pageIndex, SearchOption.GetSearchProductsNavigation);
              break;
          default:
              break;
        }
    }

    /**
     * The old size is taken before clearing, so the removal notice covers exactly the items that
     * were dropped; cross-site suggestion rows are cleared too.
     */
    protected void clearList() {
        pageIndex = 0;
        int count = mProductList.size();
        mProductList.clear();
        mProductAdapter.notifyItemRangeRemoved(0, count);
        mProductAdapter.clearCrossSiteSearchList();
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
        mProductRecyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void dismissProgress() {
        mProgressBar.setVisibility(View.GONE);
        mProductRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Asks one other site for a count only (one item per page) and adds a suggestion row when the
     * count is above zero. The request stays in mSearchRequests until its response or error
     * arrives.
     */
    private void searchSiteRequest(final SiteInfo si, String query) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("site", si.getUrlParam());
        params.put("CrossSiteFlag", "true");
        params.put("PageIndex", "0");
        params.put("PageSize", "1");
        params.put("v", "1");
        params.put("ReturnCountOnly", "true");
        params.put("isSecurity", "false");

        try {
            // The query is URL-encoded here; if encoding failed, the exception would be logged and
            // the request sent without "q".
            params.put("q", URLEncoder.encode(query, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            AppLogger.logException(e);
        }

        Request request = RequestFactory.createAndExecuteVisitorApiRequest(ProductListPageResponse.class, R.string.api_search, params, new Listener<ProductListPageResponse>() {

            @Override
            public void onResponse(ProductListPageResponse response) {
                if (response.Count > 0) {
                    mProductAdapter.addCrossSiteSearchResult(new SearchResult(si, response.Count));
                }
                mSearchRequests.remove(si);

                // The empty view appears only after the last pending site replies, and only when
                // the main search found nothing and the adapter holds no rows, including
                // suggestion rows.
                if (mSearchRequests.isEmpty() && totalCount == 0 && mProductAdapter.getItemCount() == 0) {
                    showEmptyView();
                }
            }
        }, new ApiErrorListener() {

            @Override
            public void onOtherErrorResponse(VolleyError error) {
                // A failed site counts as finished, so one error cannot keep the empty view from
                // appearing.
                mSearchRequests.remove(si);
                if (mSearchRequests.isEmpty() && totalCount == 0 && mProductAdapter.getItemCount() == 0) {
                    showEmptyView();
                }
            }
        });

        // Tagged with the site name and tracked under its SiteInfo key until the callbacks remove
        // it.
        request.setTag(si.Name);
        mSearchRequests.put(si, request);
    }
}
