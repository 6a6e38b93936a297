/*
 * Shows a list of navigation or sale categories, and where the data comes from depends on the
 * current site. On the diapers site it loads either a sale list or a cached clothing navigation
 * response. On the afterschool site it shows a TopMenuNavigation passed in the intent, and on the
 * look site it loads a sale list. onCreate records the chosen Action, which later steers
 * showCachedData and initShopView and is handed to the shared item click listener. Navigation data
 * flows through showCachedData into initShopView, while sale data flows from createSaleRequest's
 * callback into initViewForSale.
 */
package com.evvalio.crosssite.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.activity.SearchEnabledActivity;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.RequestFactory.CachedDataShow;
import com.dalrodex.api.dalrodex.listener.ApiErrorListener;
import com.dalrodex.api.dalrodex.response.home.NavigationResponse;
import com.dalrodex.api.dalrodex.response.home.SaleResponse;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.SiteUtil;
import com.dalrodex.volley.widget.VolleyImageView;
import com.evvalio.activity.ProductListPageActivity;
import com.evvalio.adapter.SeparatedListAdapter;
import com.evvalio.adapter.ShopPageAdapter;
import com.evvalio.crosssite.enums.Action;
import com.evvalio.crosssite.listener.NavigationListViewOnItemClickListener;
import com.evvalio.crosssite.model.SaleCategory;
import com.evvalio.model.Banner;
import com.evvalio.model.Navigation;
import com.evvalio.model.TopMenuNavigation;
import com.evvalio.util.CMSUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NavigationActivity extends SearchEnabledActivity implements CachedDataShow {
    public ListView shopview;
    public NavigationListViewOnItemClickListener onItemClickListener;
    public FrameLayout mBannerFrame;
    protected VolleyImageView mBannerImage;
    /**
     * Navigation rows for the list; the click listener receives this same list through setTerms so
     * its positions map onto it.
     */
    protected ArrayList<Navigation> nav;
    /**
     * Outlet section rows; their count sets the id boundaries used by outletItemClickListener.
     */
    protected ArrayList<Navigation> outlet;
    protected Banner banner;
    /**
     * Sale categories in response order, indexed by the outlet click listener once section header
     * rows are skipped.
     */
    protected ArrayList<SaleCategory> sales;
    /**
     * Chosen in onCreate per site and title; selects how showCachedData reads its argument and is
     * passed to the item click listener.
     */
    public Action action;

    /**
     * Handler for the cached clothing request; its override takes no action for errors that reach
     * onOtherErrorResponse.
     */
    public ApiErrorListener errorListener = new ApiErrorListener(this) {
    	@Override
    	public void onOtherErrorResponse(VolleyError e)
    	{
    	}
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
    	LayoutInflater infalInflater = this.getLayoutInflater();
		View subMenu = infalInflater.inflate(R.layout.layout_one_listview, mMainLayout);
		shopview = (ListView)subMenu.findViewById(android.R.id.list);
        // Inflated with the list as parent but not attached, so initViewForSale can add it once as
        // a header view.
        mBannerFrame = (FrameLayout) getLayoutInflater().inflate(R.layout.banner_layout, shopview, false);
        mBannerImage = (VolleyImageView)mBannerFrame.findViewById(R.id.banner);
        onItemClickListener = new NavigationListViewOnItemClickListener(this);
        Intent intent = getIntent();
        TopMenuNavigation topMenu;
        HashMap<String, Object> params = new HashMap<String, Object>();
		// Every request built here carries the site parameter for the current site index.
		params.put("site", SiteUtil.getSiteParamBySiteIndex(currentSiteIndex));
        if(currentSiteIndex == SiteUtil.getSiteIndexByResourceId(R.integer.diapers_id)){
	        String title = intent.getStringExtra("TITLE_EXTRA");
	        actionBar.setTitle(title);
	        showProgress();
        
	        // Only the exact title "Sale" selects the sale request; any other title, including a
	        // missing one, loads clothing navigation.
	        if("Sale".equals(title)){
	        	action = Action.SALE;
	        	createSaleRequest(params);
       
	        }else {
	        	action = Action.DIAPERS_CLOTHING;
	        	params.put("SessionId", user.getSessionId());
	            // Passes this activity as the CachedDataShow, so results arrive in showCachedData
	            // with action already set to DIAPERS_CLOTHING.
	            RequestFactory.createCachedApiRequest(NavigationResponse.class, R.string.api_diapers_clothingshoes, params, this, null, errorListener);
	        }
        }else if(currentSiteIndex == SiteUtil.getSiteIndexByResourceId(R.integer.afterschool_id)){
        	
        	topMenu = (TopMenuNavigation) intent.getParcelableExtra("topMenuNavigation");
	        String title = topMenu.MenuName;
	        actionBar.setTitle(title);
	        // No request is made for this site: the parcelled menu is rendered directly, so action
	        // must be set before showCachedData runs.
	        action = Action.AFTERSCHOOL;
        	showCachedData(topMenu);
        	
        }else if(currentSiteIndex == SiteUtil.getSiteIndexByResourceId(R.integer.look_id)){
        	actionBar.setTitle("Sale");
        	createSaleRequest(params);
        	showProgress();
        	action = Action.SALE;
        }
        // Runs after every branch; if no site matched, action is still null at this point.
        onItemClickListener.setAction(action);
        
    }

    @Override
    protected void onStart() {
        super.onStart();
        CharSequence screenName = "Navigation Activity";
        // Falls back to the fixed screen name when the action bar has no title.
        if (!TextUtils.isEmpty(actionBar.getTitle())) {
            screenName = actionBar.getTitle();
        }
        int catalogId = SiteUtil.getCatalogIdBySiteIndex(currentSiteIndex);
        // Example: a title of Sale on a catalog other than wag or afterschool is tracked as
        // "Category - Sale"; the wag and afterschool catalogs use the "Sub-catalog - " prefix
        // instead.
        if ((catalogId != SiteUtil.getCatalogIdByResource(R.integer.wag_id)) && (catalogId
                != SiteUtil.getCatalogIdByResource(R.integer.afterschool_id))) {
            AppTracker.trackScreen("Category - " + screenName);
        } else {
            AppTracker.trackScreen("Sub-catalog - " + screenName);
        }
    }

	@Override
	public void showCachedData(Object responseObj) {
		
		// The sale action has no case here, so for it only the progress indicator is dismissed.
		switch(action){
        
	        case YOYO:  
	        case DIAPERS_CLOTHING:
	        case WAG:
	        case YOYO_AGE:	
	        		NavigationResponse response = (NavigationResponse)responseObj;
	                nav = response.Navigations;
	                banner = response.Banner;
	                // The banner image is made visible only when the response has a banner;
	                // otherwise its state is left unchanged.
	                if (banner != null) {
	                    mBannerImage.setImageUrl(banner.ImgUrl);
	                    mBannerImage.setVisibility(View.VISIBLE);
	                    mBannerImage.setOnClickListener(new View.OnClickListener() {
	                        @Override
	                        public void onClick(View v) {
	                        	String title = "";
	                            // Uses PageName, else Title, skipping values that are empty or the
	                            // literal text "null"; if both are skipped the title stays empty.
	                            if(!TextUtils.isEmpty(banner.PageName) && !banner.PageName.equals("null")) {
	                        		title = banner.PageName;
	                            } else if(!TextUtils.isEmpty(banner.Title) && !banner.Title.equals("null")){
	                            	title = banner.Title;
	                            }
	                            // The title is written onto this activity's own intent before the
	                            // link is handed to CMSUtil.
	                            getIntent().putExtra("TITLE_EXTRA", title);
	                            CMSUtil.switchScreenToTurn(banner.LinkUrl, NavigationActivity.this,
	                                    currentSiteIndex);
	                        }
	                    });
	
	                } 
	                initShopView();
	            break;
	       case AFTERSCHOOL:
	    	   		TopMenuNavigation topMenuNavigation = (TopMenuNavigation) responseObj;
		            nav = topMenuNavigation.Navigations;
		            initShopView();
		       break;
           default: break;
		}
		// Dismisses progress for every action, including ones the switch ignores.
		dismissProgress();
            
	}

    protected void initShopView() {
        // Null navigation leaves the list without an adapter or click listener.
        if (nav != null) {
            ShopPageAdapter shopAdapter = new ShopPageAdapter(this);
            shopAdapter.setCurrentSiteIndex(currentSiteIndex);
            shopAdapter.setList(nav);
          	// Only the clothing action turns on the adapter's clothing mode.
          	if(action == Action.DIAPERS_CLOTHING){
          		shopAdapter.setClothing(true);
          	}
            shopview.setAdapter(shopAdapter);
            shopview.setCacheColorHint(0);
            onItemClickListener.setTerms(nav);
            shopview.setOnItemClickListener(onItemClickListener);
            
        }
    }
    
    
    /**
     * Builds the sale screen from a SaleResponse: an optional hero banner header, then each
     * category converted to a Navigation row that carries its name and image.
     */
    protected void initViewForSale(SaleResponse response){

    	 List<Navigation> allSale = new ArrayList<Navigation>();
    	 if(response.HeroBanner != null){
    		 mBannerImage.setImageUrl(response.HeroBanner.Src);
    		 mBannerImage.setVisibility(View.VISIBLE);
    		 // The header count check keeps the banner frame from being added a second time if
    		 // sale data arrives again.
    		 if(shopview.getHeaderViewsCount() == 0)
    		 shopview.addHeaderView(mBannerFrame);
    	 }
    	 if(response.SaleCategories != null){
    		 sales = response.SaleCategories;
    		 for(SaleCategory sale : response.SaleCategories){
    			 Navigation nav = new Navigation();
    			 nav.Name = sale.CategoryName;
    			 nav.NavigationLogo = sale.ImageUrl;
    			 allSale.add(nav);
    		 }
    		 
    		 // The isOutLet intent extra, false when absent, chooses the sectioned layout over a
    		 // single flat list.
    		 boolean isOutLet = getIntent().getBooleanExtra("isOutLet", false);
    		
    		 if(isOutLet){
    			 
    			 outlet = new ArrayList<Navigation>();
    			 // The last two categories go to "last chance" and the rest to "outlet". For
    			 // example, 5 categories split into 3 and 2. With fewer than two categories,
    			 // all of them go to "last chance".
    			 int split = Math.max(0, allSale.size() - 2);
    			 outlet.addAll(allSale.subList(0, split));
    			 ShopPageAdapter adapter1 = new ShopPageAdapter(getBaseContext());
    			 adapter1.setClothing(true);
        		 adapter1.setCurrentSiteIndex(currentSiteIndex);
           	  	 adapter1.setList(outlet);
           	  	 
           	  	 ArrayList<Navigation> lastList = new ArrayList<Navigation>();
           	  	 // Takes the tail from split to the end, so the two sections together hold every
           	  	 // category exactly once.
           	  	 lastList.addAll(allSale.subList(split, allSale.size()));
           	  	 ShopPageAdapter adapter2 = new ShopPageAdapter(getBaseContext());
           	  	 adapter2.setCurrentSiteIndex(currentSiteIndex);
        	  	 adapter2.setClothing(true);
           	  	 adapter2.setList(lastList);
           	  	 
           	  	 SeparatedListAdapter dividerAdapter = new SeparatedListAdapter();
           	  	 dividerAdapter.initOneColumnAdapter(getBaseContext());
           	  
             	 dividerAdapter.addSection(getResources().getString(R.string.out_let), adapter1);
             	 dividerAdapter.addSection(getResources().getString(R.string.last_chance), adapter2);

          	  	 shopview.setAdapter(dividerAdapter);
             	 // The sectioned list needs its own listener, because its row ids also count the
             	 // two section headers.
             	 shopview.setOnItemClickListener(outletItemClickListener);
        	  	 
    		 }else{
    			 ShopPageAdapter adapter1 = new ShopPageAdapter(getBaseContext());
    			 adapter1.setList(allSale);
    			 shopview.setAdapter(adapter1);
             
       		 	     
          	  	 // The flat list passes the raw SaleCategory list as terms, whereas initShopView
          	  	 // passes Navigation rows.
          	  	 onItemClickListener.setTerms(response.SaleCategories);
                 shopview.setOnItemClickListener(onItemClickListener);
                 
    		 }
    	 }
    	 // Runs even when the response has no categories, leaving whatever adapter the list
    	 // already had.
    	 dismissProgress();
     }
     
    /**
 	 * Listener for item clicks in the sectioned outlet / last chance list
 	 */
    private AdapterView.OnItemClickListener outletItemClickListener = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			// Negative ids, such as those ListView reports for header views like the hero banner,
			// are ignored.
			if(id < 0)
				return;
			
			// skip the section header rows to map the id onto the sales list
			int pos = (int)id;
			// Example with 3 outlet and 2 last-chance categories: id 1 maps to index 0, id 3 to 2,
			// id 5 to 3 and id 6 to 4, since outlet rows sit one above their index and last-chance
			// rows two above.
			if(id <= outlet.size()){
				pos--;
			}else if(id > outlet.size() + 1){
				pos -= 2;
			}
			
			SaleCategory sale = sales.get(pos);
			
			if (!TextUtils.isEmpty(sale.LinkUrl)) {
                String url = sales.get(pos).LinkUrl;
                
                // Links containing "clearance" go through CMSUtil; any other non-empty link opens
                // a product list with the link, a banner-list flag and the category name as title.
                if (url.contains("clearance")) {
                    CMSUtil.switchScreenToTurn(url, NavigationActivity.this,
                            currentSiteIndex);
                } else {
                    Intent intent = new Intent(getBaseContext(), ProductListPageActivity.class);
                    intent.putExtra("bannerLink", sales.get(pos).LinkUrl);
                    intent.putExtra("isBannerList", true);
                    intent.putExtra("TITLE_EXTRA", sales.get(pos).CategoryName);
                    startActivity(intent);
                }
            }
		}
	};
    
    
    /**
     * Issues the sale request; a successful response goes to initViewForSale, and errors that
     * reach onOtherErrorResponse get an empty handler.
     */
    public void createSaleRequest(Map<String, Object> params){
  		RequestFactory.createAndExecuteApiRequest(SaleResponse.class, R.string.api_sale, params,
                  new Response.Listener<SaleResponse>() {
                      @Override
                      public void onResponse(SaleResponse response) {
                          initViewForSale(response);
                          
                      }
                  }, new ApiErrorListener(this) {
                      @Override
                      public void onOtherErrorResponse(VolleyError e) {
                      }
                  });
          
      }

 

}
