/*
 * Lists the module items of a SubNavigation's CategoryBoxType, with an optional header from its
 * first banner, and titles the screen with the intent's TITLE_EXTRA. Row and banner clicks go to
 * CategoryBoxTypeItemClickListener and CategoryBoxTypeBannerClickListener. These read
 * moduleItemList, banner and currentSiteIndex from this activity. onBackPressed restores the
 * module list when the isShowTextItems flag is set.
 */
package com.evvalio.crosssite.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.dalrodex.R;
import com.dalrodex.activity.SearchEnabledActivity;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.SiteUtil;
import com.dalrodex.volley.widget.VolleyImageView;
import com.evvalio.crosssite.adapter.SubCategoryItemAdapter;
import com.evvalio.crosssite.model.SubCategoryModuleItem;
import com.evvalio.crosssite.model.infer.SubCategoryItem;
import com.evvalio.model.Banner;
import com.evvalio.model.SubNavigation;

import java.util.ArrayList;
import java.util.List;

public class CategoryBoxTypeActivity extends SearchEnabledActivity {

	/**
	 * When true, back returns to the module list rather than leaving the screen.
	 */
	private boolean isShowTextItems =false;      
	private ListView shopview;
	private SubCategoryItemAdapter adapter;
	private SubNavigation subNavigation;
	
	Banner banner ;
	ArrayList<SubCategoryModuleItem> moduleItemList;
	private android.widget.AdapterView.OnItemClickListener itemsubclick = new CategoryBoxTypeItemClickListener(this);

	
	private android.view.View.OnClickListener imgBannerListener = new CategoryBoxTypeBannerClickListener(this);
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getLayoutInflater().inflate(R.layout.layout_one_listview, mMainLayout);
		// The intent must hold a SubNavigation whose CategoryBoxType is non-null, since both are
		// dereferenced without checks.
		subNavigation= getIntent().getParcelableExtra("NAVIGATION_EXTRA");
		shopview=(ListView) findViewById(android.R.id.list);			 
		
		// The title comes from TITLE_EXTRA here, but from subNavigation.Name after a back press
		// and in screen tracking.
		actionBar.setTitle(getIntent().getStringExtra("TITLE_EXTRA"));
		moduleItemList=subNavigation.CategoryBoxType.SubCategoryModuleItems;
		
		List<Banner> bannerTempList = subNavigation.CategoryBoxType.Banners;
		// Only the first banner is used; with none, banner stays null and no header is added.
		if (bannerTempList == null || bannerTempList.size()==0) {
			//do nothing if list is null or empty
		}else {
			banner = bannerTempList.get(0);
		}
		
		if (banner != null && !TextUtils.isEmpty(banner.ImgUrl)) { //add header for banner
			
			View headerView = getLayoutInflater().inflate(R.layout.banner_layout, shopview, false);
			
			VolleyImageView image = (VolleyImageView) headerView.findViewById(R.id.banner);
			
			image.setImageUrl(banner.ImgUrl);
			image.setOnClickListener(imgBannerListener);
			
			// The header is added before setAdapter, the order older Android versions require for
			// header views.
			shopview.addHeaderView(headerView);
		}
		
		shopview.setAdapter(getAdapter(moduleItemList));
		shopview.setOnItemClickListener(itemsubclick);
	}
	

	private SubCategoryItemAdapter getAdapter(ArrayList<? extends SubCategoryItem> list)
	{	
		// The adapter is built once; each later call swaps only its list, as onBackPressed does.
		if(adapter==null)
		{
			adapter = new SubCategoryItemAdapter(CategoryBoxTypeActivity.this);
		}		
		adapter.setList(list);
		return adapter;
	}
	
	
	@Override
	public void onBackPressed(){
		if (isShowTextItems) {
			shopview.setAdapter(getAdapter(moduleItemList));
			isShowTextItems = false;
			actionBar.setTitle(subNavigation.Name);
		}else {
			super.onBackPressed();
		}
	}
	
	
	
	@Override
	protected void onStart() {
		super.onStart();
		AppTracker.trackScreen("Sub-category - " + SiteUtil.getSiteNameBySiteIndex(currentSiteIndex) + " - " + subNavigation.Name);
	}
	
}
