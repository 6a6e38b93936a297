/*
 * Lists the type items of a SubNavigation read from the launching intent, with an optional banner
 * header built from the first entry of its banner list. Row clicks go to CasaTypeItemClickListener
 * and banner image clicks go to CasaTypeBannerClickListener. Both read typeList, subNavigation and
 * banner from this activity, so onCreate must set them before any click.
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
import com.evvalio.crosssite.model.infer.SubCategoryItem;
import com.evvalio.model.Banner;
import com.evvalio.model.CasaTypeItem;
import com.evvalio.model.SubNavigation;

import java.util.ArrayList;
import java.util.List;

public class CasaTypesActivity extends SearchEnabledActivity {
	
	private ListView shopview;
	ArrayList<CasaTypeItem> typeList;
	private SubCategoryItemAdapter adapter;
	private android.widget.AdapterView.OnItemClickListener itemsubclick= new CasaTypeItemClickListener(this);
	
	Banner banner ;
	SubNavigation subNavigation ;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		getLayoutInflater().inflate(R.layout.layout_one_listview, mMainLayout);
		
		// The intent must carry a SubNavigation with a non-null CasaType, since both are
		// dereferenced without checks.
		subNavigation = getIntent().getParcelableExtra("NAVIGATION_EXTRA");	
		shopview = (ListView) findViewById(android.R.id.list);
		
		actionBar.setTitle(subNavigation.Name);
		typeList=subNavigation.CasaType.CasaTypeItems;
		
		List<Banner> bannerTempList = subNavigation.CasaType.Banners;
		// Only the first banner is used; with no banners, banner stays null and no header is
		// added.
		if (bannerTempList == null || bannerTempList.size()==0) {
			//do nothing if list is null or empty
		}else {
			banner = bannerTempList.get(0);
		}

		if (banner != null && !TextUtils.isEmpty(banner.ImgUrl)) {
			View headerView = getLayoutInflater().inflate(R.layout.banner_layout, shopview, false);

			VolleyImageView image = (VolleyImageView) headerView.findViewById(R.id.banner);

			image.setImageUrl(banner.ImgUrl);
			image.setOnClickListener(imgBannerListener);

			// The header goes in before setAdapter, which older Android versions require for
			// header views.
			shopview.addHeaderView(headerView);
		}
		
		shopview.setAdapter(getAdapter(typeList));
		shopview.setOnItemClickListener(itemsubclick);
		// A zero, transparent cache color hint lets the background show through while the list
		// scrolls.
		shopview.setCacheColorHint(0);
	}
    
    /**
     * Field initializers run before onCreate, so this listener already exists when the banner
     * image is wired up.
     */
    public View.OnClickListener imgBannerListener = new CasaTypeBannerClickListener(this);
    
	private SubCategoryItemAdapter getAdapter(ArrayList<? extends SubCategoryItem> list)
	{	
		// One adapter is created lazily and reused; later calls only replace its list.
		if(adapter==null)
		{
			adapter = new SubCategoryItemAdapter(CasaTypesActivity.this);
		}		
		adapter.setList(list);
		return adapter;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// The logged screen name, for example "Sub-category - <site name> - <title>", uses the
		// action bar title set in onCreate.
		AppTracker.trackScreen("Sub-category - " + SiteUtil.getSiteNameBySiteIndex(currentSiteIndex) + " - " + actionBar.getTitle().toString());
	}
}
