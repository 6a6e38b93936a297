/*
 * Shows one of two lists the user object keeps: the easy-reorder list, or the saved-for-later
 * items when the intent's save-for-later extra is set. Rows reach the screen by one path: loadList
 * sends a session API request, setItems copies the reply into mItems, and showList filters mItems
 * by mSelectedSite and sorts it by mComparator into the adapter. Removing a row or adding one to
 * the cart changes mItems in place and calls showList again. The filter and sort tabs are a
 * fragment added once under TAB_FRAGMENT, then detached and reattached, while isSortVisible
 * records whether they are showing so that back and home close them first.
 */
package com.evvalio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.activity.SearchEnabledActivity;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.ApiParams;
import com.dalrodex.api.dalrodex.listener.LoginRequiredErrorListener;
import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.dalrodex.api.dalrodex.response.EasyReorderResponse;
import com.dalrodex.api.dalrodex.response.SavedforLaterResponse;
import com.dalrodex.app.IntentHelper;
import com.dalrodex.fragment.SlidingTabsColorsFragment;
import com.dalrodex.fragment.SlidingTabsColorsFragment.PagerItem;
import com.dalrodex.fragment.easyreorder.MyListFilterAndSortFragment;
import com.dalrodex.fragment.easyreorder.MyListFilterAndSortFragment.FilterAndSortTab;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.CachedList;
import com.dalrodex.util.SiteUtil;
import com.evvalio.activity.pdp.ProductDetailPageActivity;
import com.evvalio.adapter.MylistAdapter;
import com.evvalio.model.MyListItem;
import com.evvalio.util.DialogUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * The my-list screen: products bought before, or with isPDP the items saved for later. The list is
 * kept on the user and loaded again only when empty or marked dirty. Rows add to the cart, redeem
 * e-coupons (request 7000) and open the product; a long press removes a row. The filter button
 * opens tabs that filter by site and sort.
 */
public class EasyReorderActivity extends SearchEnabledActivity implements
        MyListFilterAndSortFragment.FragmentInterface {

    public static final int REQUEST_ECOUPON = 7000;
    private static final String TAB_FRAGMENT = "TAB_FRAGMENT";
    /**
     * The filter tab's first row, which shows every site.
     */
    private static final String ALL_SITES = "All Sites";

    /**
     * Read once from the intent in onCreate; it picks the list, the endpoints, the title, the
     * login flag and which delete option shows.
     */
    boolean isSavedforLater;
    /**
     * True from showFilterAndSort until switchToMainView, while the tabs cover the list.
     */
    boolean isSortVisible;
    MylistAdapter mAdapter;
    ListView mListView;
    TextView mCountText;
    View mContentView;
    /**
     * The user's own list object, so removals and cart counts made here are still there the next
     * time the screen opens.
     */
    CachedList<MyListItem> mItems;
    /**
     * Null shows every site.
     */
    String mSelectedSite;
    /**
     * Null keeps the server's order.
     */
    Comparator<MyListItem> mComparator;
    /**
     * Set by setItemToBeAdded and cleared after one success, so a repeated success callback
     * changes nothing.
     */
    MyListItem mItemToBeAdded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isSavedforLater = getIntent().getBooleanExtra(IntentHelper.IS_SAVE_FOR_LATER_EXTRA, false);
        // The screen's layout goes inside the base activity's mMainLayout, which the filter tabs
        // do not replace; they are added to main_layout while this view is made invisible.
        mContentView = getLayoutInflater().inflate(R.layout.easy_reorder_main, mMainLayout, false);
        mMainLayout.addView(mContentView);
        actionBar.setTitle(isSavedforLater ? R.string.save_for_later : R.string.easy_reorder);

        mCountText = (TextView) findViewById(R.id.result_number);
        mListView = (ListView) findViewById(android.R.id.list);
        // The adapter and the count view must exist before loadList or showList below, since
        // showList writes to both.
        mAdapter = new MylistAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyListItem item = mAdapter.getItem(position);
                // Phased-out rows are shown disabled and open nothing.
                if (!item.IsPhaseOut) {
                    Intent intent = new Intent(EasyReorderActivity.this, ProductDetailPageActivity.class);
                    intent.putExtra("PRODUCT_ID_EXTRA", item.ProductId);
                    intent.putExtra("PRODUCT_SKU_EXTRA", item.getSku());
                    intent.putExtra("CATALOG_ID_EXTRA", item.CatalogId);
                    startActivity(intent);
                }
            }
        });
        registerForContextMenu(mListView);
        findViewById(R.id.btn_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterAndSort();
            }
        });
        // addToCartRequest reports its result in the alert popup.
        createAlertWindow();

        // A cached list that is non-empty and not dirty is shown at once, with no request.
        mItems = isSavedforLater ? user.getSaveForLaterList() : user.getEasyReorderList();
        if (mItems.isEmpty() || mItems.isDirty()) {
            loadList();
        } else {
            showList();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning from a product page is tracked again.
        AppTracker.trackScreen(getTrackingStringId());
    }

    /**
     * The tracking category of this list's events.
     */
    public int getTrackingStringId() {
        return isSavedforLater ? R.string.save_for_later : R.string.easy_reorder;
    }

    /**
     * Remembers the row whose add-to-cart request is under way, for onAddToCartSuccess.
     */
    public void setItemToBeAdded(MyListItem item) {
        mItemToBeAdded = item;
    }

    @Override
    public void onAddToCartSuccess(boolean isSaveForLater) {
        // Only acts when a row was recorded through setItemToBeAdded before the request.
        if (mItemToBeAdded != null) {
            if (isSaveForLater) {
                // The server moves a saved item into the cart, so it leaves this list.
                mItems.remove(mItemToBeAdded);
            } else {
                // The shown cart count is raised locally instead of reloading the whole list.
                mItemToBeAdded.InCartItemCount++;
            }
            mItemToBeAdded = null;
            showList();
        }
    }

    protected void loadList() {
        showProgress();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put(ApiParams.SITE, SiteUtil.getApplicationSiteParam());
        if (isSavedforLater) {
            // The saved-for-later reply is passed straight to setItems; a null item list leaves
            // mItems empty.
            RequestFactory.createAndExecuteSessionApiRequest(SavedforLaterResponse.class,
                    R.string.api_cart_load_save_for_later, params,
                    new Listener<SavedforLaterResponse>() {
                        @Override
                        public void onResponse(SavedforLaterResponse response) {
                            setItems(response.SaveForLaterItems);
                        }
                    }, new ListErrorListener() {
                        @Override
                        public void onSessionRetrieved() {
                            // When onSessionRetrieved is called the same request is sent again,
                            // from the start.
                            loadList();
                        }
                    });
        } else {
            RequestFactory.createAndExecuteSessionApiRequest(EasyReorderResponse.class,
                    R.string.api_get_easy_reorder, params,
                    new Listener<EasyReorderResponse>() {
                        @Override
                        public void onResponse(EasyReorderResponse response) {
                            // A failed reorder reply only hides the progress, so mItems keeps what
                            // it held before.
                            if (isActionResponseSuccess(response)) {
                                setItems(withPhaseInItems(response));
                            } else {
                                dismissProgress();
                            }
                        }
                    }, new ListErrorListener() {
                        @Override
                        public void onSessionRetrieved() {
                            loadList();
                        }
                    });
        }
    }

    /**
     * Each phase-in item follows the discontinued item that it replaces (its OriginalSku); one
     * whose original isn't listed goes last.
     */
    final List<MyListItem> withPhaseInItems(EasyReorderResponse response) {
        // Copies the reply's rows so phase-in items can be inserted by index without changing
        // response.MyListItems.
        List<MyListItem> items = new ArrayList<MyListItem>();
        if (response.MyListItems != null) {
            items.addAll(response.MyListItems);
        }
        if (response.PhaseInItems != null) {
            for (MyListItem phaseIn : response.PhaseInItems) {
                // Defaults to the end, so a phase-in item with no matching original goes last.
                int index = items.size();
                for (int i = 0; i < items.size(); i++) {
                    // Earlier phase-in items are already in the list, so one can be followed by
                    // another that names it as OriginalSku.
                    if (items.get(i).getSku() != null && items.get(i).getSku().equals(phaseIn.OriginalSku)) {
                        index = i + 1;
                        break;
                    }
                }
                // Example: rows [A(sku a), B(sku b)]; phase-in P with OriginalSku "b" lands at 2,
                // giving [A, B, P]; then Q with OriginalSku "a" lands at 1, giving [A, Q, B, P].
                // Two phase-ins for the same original both go right after it, the later one first.
                items.add(index, phaseIn);
            }
        }
        return items;
    }

    final void setItems(List<? extends MyListItem> items) {
        dismissProgress();
        // clear() also drops the dirty mark.
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        // The filter tab lists the sites of the old list, so it is built again on its next use.
        Fragment tabs = getSupportFragmentManager().findFragmentByTag(TAB_FRAGMENT);
        if (tabs != null) {
            // commitAllowingStateLoss lets a reply that arrives after the activity saved its state
            // still drop the tabs without throwing. The chosen site and comparator stay in force.
            getSupportFragmentManager().beginTransaction().remove(tabs).commitAllowingStateLoss();
        }
        showList();
    }

    /**
     * Shows the kept list, filtered by the chosen site and sorted by the chosen order.
     */
    final void showList() {
        // A new list is built each time, so mItems keeps the server's order and filtering or
        // sorting never drops items from it.
        ArrayList<MyListItem> shown = new ArrayList<MyListItem>();
        for (MyListItem item : mItems) {
            // An item whose site can't be resolved has a null name, so it appears only when every
            // site is shown.
            if (mSelectedSite == null || mSelectedSite.equals(getSiteName(item))) {
                shown.add(item);
            }
        }
        if (mComparator != null) {
            Collections.sort(shown, mComparator);
        }
        mAdapter.setList(shown);
        // The count is of the filtered rows, not of all of mItems.
        mCountText.setText(MessageFormat.format(getString(R.string.results_plural), shown.size()));
        mListView.setEmptyView(findViewById(android.R.id.empty));
    }

    private String getSiteName(MyListItem item) {
        // The catalog id maps to an index into the site-name array; an index outside that array
        // gives null.
        int index = SiteUtil.getSiteIndexByCatalogId(item.CatalogId);
        String[] names = SiteUtil.getSiteNames();
        return index >= 0 && index < names.length ? names[index] : null;
    }

    /**
     * "All Sites", then each site that has an item on the list, in the sites' order.
     */
    final ArrayList<String> getSiteList() {
        ArrayList<String> sites = new ArrayList<String>();
        sites.add(ALL_SITES);
        // Walking the site names first keeps their order and the break lists each site once.
        // Example: names [X, Y, Z] with items only on Z and X gives ["All Sites", X, Z].
        for (String site : SiteUtil.getSiteNames()) {
            for (MyListItem item : mItems) {
                if (site.equals(getSiteName(item))) {
                    sites.add(site);
                    break;
                }
            }
        }
        return sites;
    }

    final void showFilterAndSort() {
        FragmentManager fm = getSupportFragmentManager();
        // Created on the first tap; later taps reattach the detached tabs, which keep their choice.
        Fragment f = fm.findFragmentByTag(TAB_FRAGMENT);
        FragmentTransaction ft = fm.beginTransaction();
        if (f == null) {
            // Built only on the first tap, so the site list reflects mItems at that moment;
            // setItems removes the fragment so a reload rebuilds it.
            int indicatorColor = getResources().getColor(R.color.primary);
            int dividerColor = getResources().getColor(R.color.primary_dark);
            ArrayList<PagerItem> tabs = new ArrayList<PagerItem>();
            tabs.add(new FilterAndSortTab(getString(R.string.filter), indicatorColor, dividerColor,
                    "Filter", getSiteList(), isSavedforLater));
            tabs.add(new FilterAndSortTab(getString(R.string.sort), indicatorColor, dividerColor,
                    "Sort", new ArrayList<String>(), isSavedforLater));
            ft.add(R.id.main_layout, SlidingTabsColorsFragment.newInstance(tabs), TAB_FRAGMENT);
        } else {
            ft.attach(f);
        }
        ft.commit();
        // The list is hidden and the drawer locked closed while the tabs are up; switchToMainView
        // undoes both.
        mContentView.setVisibility(View.INVISIBLE);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        isSortVisible = true;
    }

    protected void switchToMainView() {
        Fragment f = getSupportFragmentManager().findFragmentByTag(TAB_FRAGMENT);
        if (f != null) {
            // Detached, not removed, so the tabs keep their choice for the next showFilterAndSort.
            getSupportFragmentManager().beginTransaction().detach(f).commit();
        }
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mContentView.setVisibility(View.VISIBLE);
        isSortVisible = false;
    }

    @Override
    public void onSortSelected(Comparator<MyListItem> mCurrentComparator, boolean sortByTime) {
        // The comparator is kept and applied on every later showList, including after reloads.
        mComparator = mCurrentComparator;
        switchToMainView();
        showList();
    }

    @Override
    public void onSiteSelected(String item) {
        // The first filter row, matched without regard to case, clears the filter by setting null.
        mSelectedSite = ALL_SITES.equalsIgnoreCase(item) ? null : item;
        switchToMainView();
        showList();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the filter and sort tabs.
        if (isSortVisible) {
            switchToMainView();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is taken only while the tabs show; otherwise the base activity handles it.
        if (item.getItemId() == android.R.id.home && isSortVisible) {
            switchToMainView();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_ECOUPON) {
            // The redeemed coupon's row comes back as its position in the shown list.
            if (resultCode == RESULT_OK && data != null) {
                int position = data.getIntExtra("position", -1);
                // The position indexes the adapter's shown rows, so it is checked against the
                // current count before the row is refreshed.
                if (position >= 0 && position < mAdapter.getCount()) {
                    mAdapter.refreshListEcoupon(position);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getMenuInflater().inflate(R.menu.save_for_later_context_menu, menu);
        // Both delete options come from one menu; the one for the other list is hidden, so only
        // the option matching this list remains.
        menu.findItem(isSavedforLater ? R.id.menu_option_delete_easy_reorder
                : R.id.menu_option_delete_save_for_later).setVisible(false);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_option_delete_easy_reorder || id == R.id.menu_option_delete_save_for_later) {
            // info.position is a position in the filtered, sorted adapter list, so the row is
            // looked up through the adapter and not in mItems.
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            removeItem(mAdapter.getItem(info.position));
            return true;
        }
        return super.onContextItemSelected(item);
    }

    final void removeItem(final MyListItem item) {
        showProgress();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put(ApiParams.SITE, SiteUtil.getApplicationSiteParam());
        int urlId;
        if (isSavedforLater) {
            urlId = R.string.api_cart_remove_save_for_later;
            // Saved items are removed by their saved-for-later id; reorder items by sku and
            // catalog id.
            params.put(ApiParams.EasyReorder.ITEM_ID, item.SaveForLaterItemId);
        } else {
            urlId = R.string.api_customer_remove_easy_reorder;
            params.put(ApiParams.EasyReorder.SKU, item.getSku());
            params.put(ApiParams.EasyReorder.CATALOG_ID, item.CatalogId);
        }
        RequestFactory.createAndExecuteSessionApiRequest(ActionResponse.class, urlId, params,
                new Listener<ActionResponse>() {
                    @Override
                    public void onResponse(ActionResponse response) {
                        dismissProgress();
                        // Action 0 marks success; any other value leaves the row in place and
                        // shows the server's message.
                        if (response.Action == 0) {
                            mItems.remove(item);
                            showList();
                        } else {
                            DialogUtil.showOneButtonAlert(EasyReorderActivity.this, response.Message);
                        }
                    }
                }, new ListErrorListener() {
                    @Override
                    public void onSessionRetrieved() {
                        // The final item parameter lets the retry send the same removal again.
                        removeItem(item);
                    }
                });
    }

    /**
     * Other errors show in a dialog; a signed-out user signs in and comes back to this list.
     */
    abstract class ListErrorListener extends LoginRequiredErrorListener {
        ListErrorListener() {
            super(EasyReorderActivity.this);
        }

        @Override
        public void onLoginRequired() {
            dismissProgress();
            // The flag passed depends on which list this screen shows.
            gotoLoginPage(EasyReorderActivity.this, isSavedforLater ? LoginActivity.FROM_MYLIST_TO_SAVE_FOR_LATER_FLAG : LoginActivity.FROM_MYLIST_FLAG);
        }

        @Override
        public void onOtherErrorResponse(VolleyError error) {
        }
    }
}
