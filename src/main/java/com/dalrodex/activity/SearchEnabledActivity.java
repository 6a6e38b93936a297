/*
 * Adds an action-bar search box to activities built on it and turns a typed, suggested,
 * site-picked or barcode-scanned query into a search request. Typing non-empty text attaches a
 * site-choice fragment over the content, and emptying or collapsing the box removes it again, with
 * isSearchShown guarding each fragment transaction. Every search path goes through doSearch, which
 * cancels pending per-site requests, records the query in recent-search history and calls
 * doSearchMercado. The response either opens the product list directly or goes through
 * handleRedirects, which picks a landing page, a navigation screen or CMS routing.
 * onCreateOptionsMenu must run before the search callbacks, because it wires the listeners and
 * sets the menu item fields they use.
 */
package com.dalrodex.activity;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.MenuItemCompat.OnActionExpandListener;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.SearchView.OnCloseListener;
import android.support.v7.widget.SearchView.OnQueryTextListener;
import android.support.v7.widget.SearchView.OnSuggestionListener;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.ApiErrorListener;
import com.dalrodex.api.dalrodex.response.RedirectResponse;
import com.dalrodex.api.dalrodex.response.home.NavigationResponse;
import com.dalrodex.app.IntentHelper;
import com.dalrodex.app.DalrodexApplication;
import com.dalrodex.fragment.product.SearchSiteFragment;
import com.dalrodex.model.SiteInfo;
import com.dalrodex.provider.AbsSearchHistoryProvider;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.SiteUtil;
import com.evvalio.activity.ProductListPageActivity;
import com.evvalio.crosssite.activity.LandingPageActivity;
import com.evvalio.crosssite.activity.SubNavigationActivity;
import com.evvalio.model.LandingPageEntity;
import com.evvalio.model.Navigation;
import com.evvalio.util.CMSUtil;
import com.evvalio.util.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * Base activity for screens with the search menu; it is its own listener for the SearchView text,
 * close, suggestion and expand/collapse events, and also for clicks in the site list.
 */
public abstract class SearchEnabledActivity extends CartButtonEnabledActivity implements
        OnActionExpandListener, OnCloseListener, OnQueryTextListener, OnItemClickListener, OnSuggestionListener {

    protected SearchView searchView;
    public MenuItem searchViewMenuItem;
    protected MenuItem barCodeScanMenuItem;
    /**
     * Created lazily on the first non-empty query and then reused, so it keeps its state between
     * overlay add and remove.
     */
    public SearchSiteFragment siteFragment;
    protected Button clearHistoryButton;
    protected Button searchOverlayButton;
    protected SearchManager searchManager;
    /**
     * True while siteFragment is added to R.id.search_overlay; it stops the fragment being added
     * twice or removed when it is not attached.
     */
    protected boolean isSearchShown = false;
    /**
     * Latch for screen tracking: it starts true, so the first non-empty keystroke of a typing
     * session logs both screens once, and it is set back to true when the text is emptied.
     */
    protected boolean hasSearched = true;
    /**
     * Request code that links initScan's startActivityForResult to the branch in onActivityResult.
     */
    public static final int BARCODE_SCAN_RESULT = 6000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        clearHistoryButton = (Button) findViewById(R.id.clear_history_button);
        searchOverlayButton = (Button) findViewById(R.id.search_overlay_button);

        // Clears the history under the same authority and mode that doSearch uses to save queries,
        // so both act on the same store.
        clearHistoryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchRecentSuggestions suggestions = new SearchRecentSuggestions(SearchEnabledActivity.this,
                        AbsSearchHistoryProvider.AUTH, 1);
                suggestions.clearHistory();
            }
        });

        searchOverlayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                searchViewMenuItem.collapseActionView();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.include_search, menu);

        searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        searchViewMenuItem = menu.findItem(R.id.actionbar_search);
        barCodeScanMenuItem = menu.findItem(R.id.actionbar_barcode_scan);
        searchView = (SearchView) MenuItemCompat.getActionView(searchViewMenuItem);

        // Searchable configuration comes from ProductListPageActivity's component, not from this
        // activity, so suggestion settings are shared across every subclass.
        searchView.setSearchableInfo(searchManager
                .getSearchableInfo(new ComponentName(getApplicationContext(), ProductListPageActivity.class)));
        // Not iconified, so the expanded action view shows the text field at once instead of a
        // search icon.
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(this);
        searchView.setOnSuggestionListener(this);
        MenuItemCompat.setOnActionExpandListener(searchViewMenuItem, this);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        int id = item.getItemId();
        // Returns true for both search items so the base class never sees them; for the search
        // item only tracking and closing the drawer happen here, because expansion is handled by
        // the menu item itself.
        if (id == R.id.actionbar_search) {
            AppTracker.trackEvent(R.string.navigation, R.string.action_bar, R.string.searchTitle, 0);
            mDrawerLayout.closeDrawers();
        } else if (id == R.id.actionbar_barcode_scan) {
            initScan();
            AppTracker.trackEvent(R.string.searchTitle, R.string.activate_barcode_scan, "", 0);
            AppTracker.trackScreen(R.string.search_by_barcode_scan);
        } else {
            ret = super.onOptionsItemSelected(item);
        }

        return ret;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false in both branches leaves the SearchView free to do its default work, such
        // as updating suggestions.
        if (newText.length() > 0) {
            if (siteFragment == null) {
                siteFragment = new SearchSiteFragment();
            }

            // The overlay must be added before setSearchText so the fragment gets the text while
            // it is attached; the guard inside makes repeated keystrokes add it only once.
            addSiteOverlay();
            siteFragment.setSearchText(newText);

            if (hasSearched) {
                AppTracker.trackScreen(R.string.cross_site_search_results);
                AppTracker.trackScreen(R.string.search_input_form);
                hasSearched = false;
            }

            searchOverlayButton.setVisibility(View.GONE);
            clearHistoryButton.setVisibility(View.GONE);
        } else {
            hasSearched = true;
            removeSiteOverlay();
            searchOverlayButton.setVisibility(View.VISIBLE);
            clearHistoryButton.setVisibility(View.VISIBLE);
        }
        return false;
    }

    @Override
    public boolean onClose() {
        removeSiteOverlay();
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        doSearch(query, SiteUtil.getApplicationSiteIndex());
        AppTracker.trackScreen(R.string.screen_name_search_results_plp);
        // Returning true marks the submit as handled, so the SearchView does not launch its own
        // search intent to the searchable activity.
        return true;
    }

    private void addSiteOverlay() {
        if (!isSearchShown) {
            // State loss is allowed because these transactions can run from text callbacks and
            // onStop, after instance state may already have been saved.
            getSupportFragmentManager().beginTransaction().add(R.id.search_overlay, siteFragment)
                    .commitAllowingStateLoss();
            isSearchShown = true;
        }
    }

    private void removeSiteOverlay() {
        if (isSearchShown) {
            getSupportFragmentManager().beginTransaction().remove(siteFragment).commitAllowingStateLoss();
            isSearchShown = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Collapsing here fires onMenuItemActionCollapse, which removes the overlay and clears the
        // query, so the activity comes back with search closed.
        if (siteFragment != null && searchViewMenuItem != null) {
            searchViewMenuItem.collapseActionView();
        }
    }

    @Override
    public boolean onSuggestionSelect(int position) {
        return false;
    }

    @Override
    public boolean onSuggestionClick(int position) {
        // Need to update the text in edittext according to the click on
        // suggested list.
        CharSequence suggestion = searchView
                .getSuggestionsAdapter()
                .convertToString(
                        (Cursor) searchView.getSuggestionsAdapter().getItem(position));

        // Puts the suggestion into the field without submitting, which leaves the user free to
        // edit it or choose a site first; returning true stops the SearchView's default suggestion
        // launch.
        searchView.setQuery(suggestion, false);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (siteFragment != null) {
            // Row 0 is logged as a search in the primary catalog and every later row as a
            // secondary one; for example a tap on row 2 logs the site's Name plus the query.
            SiteInfo info = siteFragment.getAdapter().getItem(position);

            if (position <= 0) {
                AppTracker.trackEvent(R.string.searchTitle, R.string.submit_search_to_primaty_catalog, searchView
                        .getQuery().toString(), 0);
            } else {
                AppTracker.trackEvent(R.string.searchTitle, R.string.submit_search_to_secondary_catalog, info.Name
                        + " - " + searchView.getQuery().toString(), 0);
            }

            // SiteId of the chosen row is passed on as the site index that doSearchMercado uses to
            // build the request.
            doSearch(searchView.getQuery().toString(), info.SiteId);
        }
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // Clearing the query with submit false sends an empty onQueryTextChange, which resets
        // hasSearched and shows the buttons again, so the lines that follow hide them after that
        // call.
        removeSiteOverlay();
        searchView.setQuery("", false);
        cartMenuItem.setVisible(true);
        mActionHome.setVisible(true);
        clearHistoryButton.setVisibility(View.GONE);
        searchOverlayButton.setVisibility(View.GONE);
        barCodeScanMenuItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        cartMenuItem.setVisible(false);
        mActionHome.setVisible(false);
        clearHistoryButton.setVisibility(View.VISIBLE);
        searchOverlayButton.setVisibility(View.VISIBLE);
        // Scan item appears only while search is expanded, and only when the application reports
        // barcode support.
        barCodeScanMenuItem.setVisible(((DalrodexApplication) getApplication()).isBarcodeSupported());
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open search box first and only leaves the screen when search is already
        // collapsed.
        if (searchViewMenuItem != null && searchViewMenuItem.isActionViewExpanded()) {
            searchViewMenuItem.collapseActionView();
        } else {
            super.onBackPressed();
        }
    }

    public void initScan() {
        Intent intent = new Intent(this, BarcodeScanActivity.class);
        startActivityForResult(intent, BARCODE_SCAN_RESULT);
        AppTracker.trackScreen(R.string.search_by_barcode_scan);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == BARCODE_SCAN_RESULT && resultCode == RESULT_OK) {
            if (data != null) {
                if (searchView != null) {
                    // Search view is closed before the search starts, so the scanned code is
                    // searched in currentSiteIndex and not in a site from the overlay.
                    searchView.onActionViewCollapsed();
                }
                doSearch(data.getStringExtra("BARCODE_STRING_EXTRA"), currentSiteIndex);
                AppTracker.trackEvent(R.string.searchTitle, R.string.barcode_scan_sucess,
                        data.getStringExtra("BARCODE_STRING_EXTRA"), 0);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    protected void doSearch(String text, int siteId) {
        // Cancels queued Volley requests tagged with each site's name, so stale results from an
        // earlier search cannot arrive after this one.
        for (SiteInfo info : SiteUtil.getSiteInfo()) {
            ((DalrodexApplication) getApplication()).getVolleyRequestQueue().cancelAll(info.Name);
        }

        final SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this, AbsSearchHistoryProvider.AUTH,
                1);
        suggestions.saveRecentQuery(text, null);

        doSearchMercado(siteId, text);
    }
    
    /**
     * Non-null while a search call is running; doSearchMercado ignores new calls until the success
     * or other-error callback sets it back to null.
     */
    Request<?> searchRequest;

    public void doSearchMercado(final int siteIndex, final String query) {
        showProgress();

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("site", SiteUtil.getSiteParamBySiteIndex(siteIndex));
        // CrossSiteFlag and the "v" value both depend on whether the target is the app's own site:
        // with own index 0 and siteIndex 2 the request sends CrossSiteFlag true and v "1", and
        // with siteIndex 0 it sends false and "2".
        params.put("CrossSiteFlag", siteIndex != SiteUtil.getApplicationSiteIndex());
        params.put("PageIndex", "0");
        params.put("PageSize", RequestFactory.DEFAULT_PAGE_SIZE);
        
        if (siteIndex == SiteUtil.getApplicationSiteIndex()) {
            params.put("v", "2");
        } else {
            params.put("v", "1");
        }
        
        params.put("isSecurity", "false");

        String encodeQuery = Util.encode(query);
        params.put("q", encodeQuery);
        
        if(searchRequest == null) {
            searchRequest = RequestFactory.createAndExecuteVisitorApiRequest(RedirectResponse.class,
                    R.string.api_search, params, new Listener<RedirectResponse>() {
                        @Override
                        public void onResponse(RedirectResponse response) {
                            searchRequest = null;
                            
                            // A non-null redirect hands control to handleRedirects, whose branches
                            // dismiss the progress themselves or leave it to doSearchNavigation;
                            // otherwise the response itself is passed on as the product list's
                            // starting data.
                            if (response.RedirectResponse != null) {
                                handleRedirects(siteIndex, response, query);
                            } else {
                                Intent intent = IntentHelper.createCrossSiteintent(SearchEnabledActivity.this,
                                        com.evvalio.activity.ProductListPageActivity.class, siteIndex);
                                intent.setAction(Intent.ACTION_SEARCH);
                                intent.putExtra(SearchManager.QUERY, query);
                                intent.putExtra("ProductListPageResponse", response);
                                
                                dismissProgress();
                                
                                startActivity(intent);
                            }
                        }
                    }, new ApiErrorListener(SearchEnabledActivity.this) {
                        @Override
                        public void onOtherErrorResponse(VolleyError error) {
                            searchRequest = null;
                        }
                    });
        }
    }

    protected void doSearchNavigation(final int siteIndex, final String categoryId) {
        showProgress();

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("site", SiteUtil.getSiteParamBySiteIndex(siteIndex));

        // Cached navigation list is scanned for ids that match categoryId, ignoring case; each
        // match starts its own SubNavigationActivity, and progress is dismissed after the whole
        // loop.
        RequestFactory.createCachedApiRequest(NavigationResponse.class, R.string.api_find_all_navigations, params,
                new RequestFactory.CachedDataShow() {
                    @Override
                    public void showCachedData(Object result) {
                        for (Navigation nav : ((NavigationResponse) result).Navigations) {
                            if (nav.Id.equalsIgnoreCase(categoryId)) {
                                Intent intent = IntentHelper.createCrossSiteintent(SearchEnabledActivity.this,
                                        SubNavigationActivity.class, siteIndex);
                                intent.putExtra("navObject", nav);
                                startActivity(intent);
                            }
                        }

                        dismissProgress();
                    }
                }, null, new ApiErrorListener(SearchEnabledActivity.this) {
                    @Override
                    public void onOtherErrorResponse(VolleyError error) {
                    }
                });
    }

    public void handleRedirects(int siteIndex, RedirectResponse response, String query) {
        // Branches are chosen by URL substring, in order; for example a URL with
        // "Search!Navigation.qs" and no subcategoryid key goes to doSearchNavigation.
        if (response.getUrl().contains("LandingPage.qs")) {
            LandingPageEntity entity = CMSUtil.isLandingPageUrl(response.getMap().get("pageurl"), siteIndex);

            // When CMSUtil does not recognize the pageurl, nothing is started, but progress is
            // still dismissed.
            if (entity != null) {
                Intent intent = IntentHelper.createCrossSiteintent(this, LandingPageActivity.class, siteIndex);
                intent.putExtra("LandingPageEntity", entity);
                startActivity(intent);
            }
            dismissProgress();
        } else if (response.getUrl().contains("Search!Navigation.qs")
                && !response.getMap().containsKey("subcategoryid")) {
            // category redirect without subcategory: open the category's sub navigation
            doSearchNavigation(siteIndex, response.getMap().get("categoryid"));
        } else if (response.getUrl().contains("Search!FindAllNavigations.qs")
                && response.getMap().containsKey("subcatalog")
                && currentSiteIndex == SiteUtil.getSiteIndexByResourceId(R.integer.wag_id)) {
            Intent intent = IntentHelper.createCrossSiteintent(this,
                    com.evvalio.crosssite.activity.NavigationActivity.class,
                    SiteUtil.getSiteIndexByResourceId(R.integer.wag_id));
            // use cid for nav
            intent.putExtra("cid",
                    changeSubcatalogToId(response.getMap().get("subcatalog")));
            startActivity(intent);
            dismissProgress();
        } else {
            // Site index and search action go onto this activity's own intent before the URL is
            // passed to CMSUtil.translateAPI together with the query.
            getIntent().putExtra("SITE_INDEX_EXTRA", siteIndex);
            getIntent().setAction(Intent.ACTION_SEARCH);

            CMSUtil.translateAPI(response.getUrl(), this, siteIndex, query);
            dismissProgress();
        }
    }

    /**
     * Matching is by substring, in this order, so the first word found wins: "dogcat" gives 401,
     * "cat toys" gives 402, and a name containing none of the words gives the default 406.
     */
    private int changeSubcatalogToId(String subcatalog) {
        int id = 406;
        if (subcatalog.contains("dog")) {
            id = 401;
        } else if (subcatalog.contains("cat")) {
            id = 402;
        } else if (subcatalog.contains("bird")) {
            id = 403;
        } else if (subcatalog.contains("fish")) {
            id = 404;
        } else if (subcatalog.contains("reptile")) {
            id = 405;
        }

        return id;
    }

}
