/*
 * Shows the signed-in user's baby registry for the diapers site and lets the user sort, filter,
 * share and remove items. onCreate sends a session API request, and processData turns the response
 * into the product list, the sort spinner rows and the progress fragment, or flips to the empty
 * view when there are no items. Spinner picks arrive through onSortSelected and onFilterSelected,
 * which route into refreshData; it either sorts productList in place or replaces it with a
 * filtered copy of baseList. The filter spinner has two levels tracked by isSubFilter, and
 * onUpdate applies item-removal results and flips to the empty view when the count reaches zero.
 */
package com.evvalio.babyregistry.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.activity.SearchEnabledActivity;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.LoginRequiredErrorListener;
import com.dalrodex.api.dalrodex.response.babyregistry.BabyRegistryResponse;
import com.dalrodex.app.IntentHelper;
import com.dalrodex.comparator.BabyRegistryProductComparator;
import com.dalrodex.fragment.babyregistry.ProgressFragment;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.SiteUtil;
import com.evvalio.activity.LoginActivity;
import com.evvalio.activity.pdp.ProductDetailPageActivity;
import com.evvalio.babyregistry.adapter.BabyRegistryProductAdapter;
import com.evvalio.babyregistry.adapter.CustomerSimpleAdapter;
import com.evvalio.babyregistry.listener.AddorReduceBtnListener.OnItemCountChangeListener;
import com.evvalio.babyregistry.listener.AddorReduceBtnListener.OnUpdateListener;
import com.evvalio.babyregistry.model.BabyRegistryProduct;
import com.evvalio.babyregistry.model.RegistryCategory;
import com.evvalio.babyregistry.util.BabyRegistryUtil;
import com.evvalio.model.Filter;
import com.evvalio.model.FilterList;
import com.evvalio.widget.CustomSpinner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Show all the items in the baby registry.
 * @see BabyRegistryResponse
 * @see BabyRegistryProduct
 * @see BabyRegistryProductAdapter
 */
public class BabyRegistryMainActivity extends SearchEnabledActivity implements OnItemCountChangeListener, OnUpdateListener {
    /**The actions handled by {@link #refreshData(int, Object)}*/
    protected final static int SORT_ACTION = 2013;
    protected final static int FILTER_ACTION = 2014;
    protected final static int CLEAR_FILTER_ACTION = 2015;

    /**
     * Sort labels are matched case-insensitively against the server's SortItems, both in
     * getFilterList and, through canonicalSortLabel, in refreshData.
     */
    protected final static String STILL_NEEDS = "Still Needs";
    protected final static String PRICE_LOW_TO_HIGH = "Price: Low-To-High";
    protected final static String PRICE_HIGH_TO_LOW = "Price: High-To-Low";
    /**Use to judge whether it has nothing at all,decide whether go back to home*/
    private boolean hasNoItems; 

    /**
     * Latest registry response; it stays null until the first successful request, so share and
     * getFilterList must not run before that.
     */
    BabyRegistryResponse babyRegistry;
    BabyRegistryProductAdapter adapter;
    private ListView listview;

    private ViewFlipper viewflipper;
    /**
     * baseList holds every item from the response and is the source for filtering and clearing;
     * productList is what the adapter shows.
     */
    private ArrayList<BabyRegistryProduct> baseList;	
    private ArrayList<BabyRegistryProduct> productList;
    /**
     * Category of the active filter: FILTER_ACTION sets it and CLEAR_FILTER_ACTION resets it to
     * null.
     */
    private RegistryCategory category;
    private RegistryCategory registryCategory;
    
    private CustomSpinner filterSpinner;
    private CustomSpinner sortSpinner;
    /**
     * Row 0 is a header that onFilterSelected ignores; positions 1 and 2 pick the kind of category
     * list that setSecondFilter builds.
     */
    private String filters[] = {"Filter", "Wanted/Received Items", "Product Category"};
    
    protected CustomerSimpleAdapter productFilterAdapter;
    protected CustomerSimpleAdapter sortAdapter;
    
    /**
     * Rows of the second filter level: index 0 is a "Filter" header, index 1 is a back row, and
     * real categories start at index 2.
     */
    private List<RegistryCategory> categoryList;
    /**
     * True while the filter spinner shows category rows rather than the filter kinds.
     */
    private boolean isSubFilter;

    private ProgressFragment progressFragment;
    private BabyRegistryUtil brUtil;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //need set site id before super onCreate()
        getIntent().putExtra("SITE_INDEX_EXTRA", SiteUtil.getSiteIndexByResourceId(R.integer.diapers_id));
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.babyregistry_layout, mMainLayout);
        actionBar.setTitle(R.string.baby_registry_title);
        
        viewflipper = (ViewFlipper) findViewById(R.id.view_flipper);
        progressFragment = (ProgressFragment) getSupportFragmentManager().findFragmentById(R.id.baby_registry_progress);
        brUtil = new BabyRegistryUtil();
        
        listview = (ListView) findViewById(R.id.listview);
        filterSpinner = (CustomSpinner) findViewById(R.id.spinner_filter);
        sortSpinner = (CustomSpinner) findViewById(R.id.spinner_sort);
        
        sortAdapter = getSortAdapter();
        sortSpinner.setAdapter(sortAdapter);
        
        productFilterAdapter = getFilterAdapter();
        filterSpinner.setAdapter(productFilterAdapter);
        
        initEmptyView();
        // The request goes out before the progress view is shown; the response or login callback
        // dismisses it.
        getBabyRegistryList();
        showProgress();
    }
    
    /**
     * Builds one row per entry of filters with only a "name" key, so the count view bound to
     * "count" gets no value at this level.
     */
    private CustomerSimpleAdapter getFilterAdapter(){
        ArrayList<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
        for (String f : filters) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("name", f);
            dataList.add(map);
        }
        String[] from = new String[]{"name", "count"};
        int[] to = new int[]{R.id.rowDesc, R.id.rowCount};
        return new CustomerSimpleAdapter(BabyRegistryMainActivity.this, dataList, R.layout.spiner_item_layout, from, to);
    }
    
    /**
     * Placeholder rows, both holding the sort label, shown until processData replaces them with
     * the server's sort options.
     */
    private CustomerSimpleAdapter getSortAdapter(){
        ArrayList<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
        Map<String, String> map = new HashMap<String, String>();
        map.put("filterName", getString(R.string.sort));
        dataList.add(map);
        HashMap<String, String> fMap = new HashMap<String, String>();
        fMap.put("filterName", getString(R.string.sort));
        dataList.add(fMap);
        return new CustomerSimpleAdapter(BabyRegistryMainActivity.this, dataList, R.layout.spiner_item_layout, 
                FilterList.sortAdapterFrom, 
                FilterList.sortAdapterTo);
    }
    
    /**
     * Initialize the RequestParam,and send request to get the data
     */
    protected void getBabyRegistryList(){
        HashMap<String, Object> request = new HashMap<String, Object>();
        // The only parameter is the site, derived from currentSiteIndex.
        request.put("site", SiteUtil.getSiteParamBySiteIndex(currentSiteIndex));
        RequestFactory.createAndExecuteSessionApiRequest(BabyRegistryResponse.class, R.string.api_get_babyregistry_list, request, new Listener<BabyRegistryResponse>() {

            @Override
            public void onResponse(BabyRegistryResponse response) {
                dismissProgress();
                babyRegistry = response;
                processData();
            }
        }, new LoginRequiredErrorListener(BabyRegistryMainActivity.this) {

            @Override
            public void onOtherErrorResponse(VolleyError error) {
                
            }
            
            @Override
            public void onLoginRequired() {
                dismissProgress();
                gotoLoginPage(BabyRegistryMainActivity.this, LoginActivity.TO_BABY_REGISTRY);
            }

            @Override
            public void onSessionRetrieved() {
                getBabyRegistryList();
            }
            
        });
    }

    /**
     * If has data,show list; otherwise show the empty view
     */
    final void processData(){
       // Child 0 of the flipper is the list and child 1 the empty view; hasNoItems records which
       // one is showing for onBackPressed.
       if(babyRegistry != null){
            if (babyRegistry.HasRegistryListItem) {
                viewflipper.setDisplayedChild(0);
                baseList = babyRegistry.BabyRegistryList;
                // productList and baseList start as the same list object, so sorting before any
                // filter also reorders baseList.
                productList = baseList;
                adapter = new BabyRegistryProductAdapter(BabyRegistryMainActivity.this);
                adapter.setList(productList);
                listview.setAdapter(adapter);
                listview.setCacheColorHint(0);
                listview.setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Items are read from the adapter, so the clicked position maps to the
                        // currently sorted or filtered list.
                        Intent i = new Intent(BabyRegistryMainActivity.this, ProductDetailPageActivity.class);
                        i.putExtra("PRODUCT_ID_EXTRA", adapter.getItem(position).ProductId);
                        i.putExtra("PRODUCT_SKU_EXTRA", adapter.getItem(position).Sku);
                        startActivity(i);
                    }
                });

                // Sort rows are rebuilt with the sort title first, matching the positions
                // onSortSelected later looks up through getSortFilters.
                ArrayList<Map<String, String>> filterList = FilterList.getSortAdapterList(getSortFilters());
                sortAdapter.setData(filterList );

                // category is null unless a filter was applied earlier, so this normally leaves
                // registryCategory null after a load.
                registryCategory = getRegistryCategory();

                progressFragment.setData(babyRegistry);
                hasNoItems = false;
            }else {
                viewflipper.setDisplayedChild(1);
                hasNoItems = true;
            }
        }
    }
    
    /**
     * Refresh the data by action type and data.
     * @param action The type of the action.Can be SORT_ACTION or FILTER_ACTION or CLEAR_FILTER_ACTION
     * @param data The object to be used as the data source
     */
    private void refreshData(int action,Object data){
        Comparator<BabyRegistryProduct> comparator;

        switch (action) {
        case SORT_ACTION:
            comparator = null;
            String sortHow = (String)data;
            // Normalizes case so the switch can match the constants, for example "price:
            // high-to-low" becomes PRICE_HIGH_TO_LOW and selects getRetailPriceComparator(true);
            // any other label leaves comparator null and the list untouched.
            switch(canonicalSortLabel(sortHow)){
            case STILL_NEEDS:
                comparator = BabyRegistryProductComparator.getStillNeedQtyComparator(true);
                break;
            case PRICE_LOW_TO_HIGH:
                comparator = BabyRegistryProductComparator.getRetailPriceComparator(false);
                break;
            case PRICE_HIGH_TO_LOW:
                comparator = BabyRegistryProductComparator.getRetailPriceComparator(true);
                break;      
            }
            if(comparator != null){
                // Sorts in place, so the order persists in productList until a filter replaces it.
                Collections.sort(productList, comparator);
                adapter.setList(productList);
            }
            break;
        case FILTER_ACTION:
            category = (RegistryCategory) data;
            // The filtered result replaces productList while baseList is kept whole, so a later
            // clear restores all items.
            productList = brUtil.filterBabyRegistryProductList(baseList, category);
            adapter.setList(productList);
            break;
        case CLEAR_FILTER_ACTION:
            category=null;
            // Restores the full list in baseList's current order, which includes any sort applied
            // while unfiltered.
            productList = baseList;
            adapter.setList(productList);
            break;
        default: break;
        }
    }
    
    /**
     * Returns the constant equal to label ignoring case, for example "STILL NEEDS" gives "Still
     * Needs"; unmatched labels come back unchanged.
     */
    private static String canonicalSortLabel(String label) {
        for (String known : new String[]{STILL_NEEDS, PRICE_LOW_TO_HIGH, PRICE_HIGH_TO_LOW}) {
            if (known.equalsIgnoreCase(label)) {
                return known;
            }
        }
        return label;
    }

    /**
     * Init the ADD MORE ITEMS button
     */
    private void initEmptyView() {
        // The button in the empty view opens the home screen.
        Button addMoreItem = (Button) findViewById(R.id.shoppingButton);
        addMoreItem.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(IntentHelper.createHomeScreenIntent(BabyRegistryMainActivity.this));
            }
        });
    }

    @Override
    public void onItemCountChange(int count) {
        // Forwards the new count straight to the progress bar.
        progressFragment.updateProgressBar(count);
    }
    
    @Override
    public void onBackPressed() {
        // With an empty registry, back opens the home screen instead of the normal back behaviour;
        // this activity is not finished here.
        if(hasNoItems){
            startActivity(IntentHelper.createHomeScreenIntent(BabyRegistryMainActivity.this));
        }else{
            super.onBackPressed();
        }

    }
    
    /**
     * When clicked the share image. it will open the Android sharing system and share the link
     * @param view    The button object
     */
    public void share(View view) {
        // Does nothing when the response has no link; babyRegistry itself must already be loaded.
        if (babyRegistry.Link != null) {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_TEXT, babyRegistry.Link);
            i.setType("text/plain");
            Intent chooser = Intent.createChooser(i, getString(R.string.share_your_registry));
            startActivity(chooser);
        }
    }

    /**Return the filter list according the response sort items
     * @return the filter list
     */
    public ArrayList<Filter> getFilterList() {
        ArrayList<String> list = babyRegistry.SortItems;
        ArrayList<Filter> filterList = new ArrayList<Filter>();
        // Keeps only names matching one of the three known labels, in server order and with the
        // server's casing; for example ["Price: High-To-Low", "Newest", "still needs"] yields two
        // filters, and duplicates are kept.
        for (String name : list) {
            if (name.equalsIgnoreCase(STILL_NEEDS )) {
                filterList.add(new Filter(name));
            }
            if (name.equalsIgnoreCase(PRICE_LOW_TO_HIGH)) {
                filterList.add(new Filter(name));
            }
            if (name.equalsIgnoreCase(PRICE_HIGH_TO_LOW)) {
                filterList.add(new Filter(name));
            }
        }
        return filterList;
    }
    
    /**
     * Return the filter list and add default item as title.
     * @see #getFilterList()
     * @return the sort list
     */
    public List<Filter> getSortFilters() {
        Filter sort = new Filter(getString(R.string.sort));
        List<Filter> sorts = getFilterList();
        // The sort title at index 0 shifts the server options to positions 1 and up, in line with
        // the spinner rows.
        sorts.add(0, sort);
        return sorts;
    }
    
    /**
     * Return the current registry category
     * @return the current registry category
     */
    public RegistryCategory getRegistryCategory(){
        return category;
    }

    /**
     * Refresh data by selected sort type
     * @param index the position of the selected sort item
     */
    public void onSortSelected(int index) {
        // getSortFilters is rebuilt on each call, so the index resolves against the same layout
        // that processData gave the spinner.
        refreshData(SORT_ACTION, getSortFilters().get(index).Criteria);
        sortSpinner.setSelection(index, true);
        sortSpinner.onDetachedFromWindow();
    }
    
    /**
     * Refresh data by selected filter criteria
     * @param index the position of the selected filter item
     */
    public void onFilterSelected(int index){
        // At the sub level, position 1 is the back row: the top-level rows return and any filter
        // is cleared.
        if(isSubFilter&&index==1){
            isSubFilter=false;
            setFirstFilter();
            refreshData(CLEAR_FILTER_ACTION, null);
            filterSpinner.setSelection(0, true);
        }
        else if(!isSubFilter&&index!=0){
            setSecondFilter(index);
            isSubFilter=true;
            filterSpinner.setSelection(0, true);
        }else if(index==0){
        }else{
            if(categoryList != null){
                // Sub-level positions from 2 up are real categories, because rows 0 and 1 of
                // categoryList are the header and back rows; a null entry clears the filter
                // instead.
                registryCategory = categoryList.get(index);
                if(registryCategory != null){
                    refreshData(FILTER_ACTION, registryCategory);
                }else{
                    refreshData(CLEAR_FILTER_ACTION, null);
                }
                filterSpinner.setSelection(index, true);
                filterSpinner.onDetachedFromWindow();
            }
        }
    }
    
    /**
     * Rebuilds the same top-level rows as getFilterAdapter inside the existing adapter, so the
     * spinner keeps its adapter.
     */
    private void setFirstFilter(){
        ArrayList<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
        for (String f : filters) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("name", f);
            dataList.add(map);
        }
        productFilterAdapter.setData(dataList);
    }
    
    private void setSecondFilter(int index){
        // Position 1 takes the wanted/received list from brUtil; position 2 copies the response's
        // category list so the inserted header rows do not change the response.
        if(index==1&&babyRegistry!=null){
            categoryList = brUtil.getWRFilterList(babyRegistry);
            
        }else if(index==2&&babyRegistry!=null){
            categoryList = new ArrayList<RegistryCategory>(babyRegistry.RegistryCategoryList);
        }
        // An empty list still gets the header and back rows, so the spinner always has both.
        if (categoryList == null) {
            categoryList = new ArrayList<RegistryCategory>();
        }
        RegistryCategory registryCategory = new RegistryCategory();
        registryCategory.RegistryCategoryName = "Filter";
        registryCategory.CategoryTotalCount = 0;
        // For example, choosing position 2 with categories A(3) and B(5) gives rows "Filter" 0, "<
        // Product Category" 0, "A" 3, "B" 5.
        categoryList.add(0, registryCategory);
        RegistryCategory registryCategory2 = new RegistryCategory();
        registryCategory2.RegistryCategoryName = "< "+ filters[index];
        registryCategory2.CategoryTotalCount = 0;
        categoryList.add(1, registryCategory2);

        ArrayList<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
        for (RegistryCategory p : categoryList) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("name", p.RegistryCategoryName);
            map.put("count", String.valueOf(p.CategoryTotalCount));
            dataList.add(map);
        }
        productFilterAdapter.setData(dataList);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The screen is tracked on each start, not only on creation.
        AppTracker.trackScreen(R.string.your_baby_registry);
    }

    @Override
    public void onUpdate(int result) {
        // Result 0 confirms the removal queued in the adapter; any other value rolls the queue
        // back and moves the progress bar by 1.
        if (result == 0) {
            adapter.dequeFromRemovalQueue();
            // One item fewer: the empty view shows once none is left.
            babyRegistry.RegistryTotalCount--;
            if (babyRegistry.RegistryTotalCount <= 0) {
                viewflipper.setDisplayedChild(1);
                hasNoItems = true;
            }
        } else {
            adapter.rollbackQueue();
            progressFragment.updateProgressBar(1);
        }
        // Refreshes the list after either the dequeue or the rollback.
        adapter.notifyDataSetChanged();
    }
}
