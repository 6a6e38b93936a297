/*
 * Adds a baby registry banner above and below the inherited shopview, and shows exactly one of
 * them each time the screen resumes. onCreate builds both banners through initBRView, and they
 * share one BabyRegistryClickListener that reaches back into brUtil. onResume chooses the banner
 * from the inherited user's login and registry state, so the banner views must exist before it
 * runs.
 */
package com.dalrodex.diapers.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrodex.diapers.R;
import com.dalrodex.volley.widget.VolleyImageView;
import com.evvalio.activity.BaseHomeActivity;
import com.evvalio.babyregistry.util.BabyRegistryUtil;

public class HomePageActivity extends BaseHomeActivity {	
	private View headViewBR;
	private View footViewBR;
	BabyRegistryUtil brUtil;
	
	/**
	 * Created by the field initialisers, before onCreate, so it holds this activity while brUtil
	 * is still null; it reads brUtil only when a click arrives.
	 */
	protected View.OnClickListener babyRegistryButtonOnClickListener = new BabyRegistryClickListener(this);
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBRView();
    }
	
	/**
	 * Each banner sits inside its own wrap-content vertical container. The containers, not the
	 * banners, are added to shopview, so onResume can hide a banner through its visibility without
	 * removing a header or footer.
	 */
	private void initBRView() {
		brUtil = new BabyRegistryUtil();
		LinearLayout layoutHeaderContainer = new LinearLayout( HomePageActivity.this );  
		layoutHeaderContainer.setOrientation( LinearLayout.VERTICAL );  
		layoutHeaderContainer.setLayoutParams( new AbsListView.LayoutParams(  
		           LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT ) );

		LinearLayout layoutFooterContainer = new LinearLayout( HomePageActivity.this );  
		layoutFooterContainer.setOrientation( LinearLayout.VERTICAL );  
		layoutFooterContainer.setLayoutParams( new AbsListView.LayoutParams(  
		           LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT ) );
		
		// Inflating with the container as parent but without attaching gives the banner
		// LinearLayout parameters; the addView calls below attach it.
		headViewBR = this.getLayoutInflater().inflate(R.layout.banner_baby_registry, layoutHeaderContainer, false);
		footViewBR = this.getLayoutInflater().inflate(R.layout.banner_baby_registry, layoutFooterContainer, false);

		layoutHeaderContainer.addView(headViewBR);
		shopview.addHeaderView( layoutHeaderContainer );
				  
		layoutFooterContainer.addView(footViewBR);
		shopview.addFooterView( layoutFooterContainer );
		
        VolleyImageView photo = (VolleyImageView) footViewBR
                .findViewById(R.id.photo);
        TextView text = (TextView) footViewBR.findViewById(android.R.id.text1);

        photo.setDefaultImageResId(R.drawable.baby_registry_banner);
        text.setText(R.string.baby_registry);
        
        VolleyImageView photo1 = (VolleyImageView) headViewBR
                .findViewById(R.id.photo);
        TextView text1 = (TextView) headViewBR.findViewById(android.R.id.text1);

        photo1.setDefaultImageResId(R.drawable.baby_registry_banner);
        text1.setText(R.string.baby_registry);
		
        // Both banners share one listener, so either one leads to the same brUtil action.
        headViewBR.setOnClickListener(babyRegistryButtonOnClickListener);
        footViewBR.setOnClickListener(babyRegistryButtonOnClickListener);
	}

    @Override
    protected void onResume() {
        super.onResume();
        // Logged-in users with a baby registry get the header banner, everyone else the footer banner
        if(user.isLoggedIn() && user.hasBabyRegistry()){
        	headViewBR.setVisibility(View.VISIBLE);
        	footViewBR.setVisibility(View.GONE);
        }else{
        	headViewBR.setVisibility(View.GONE);
        	footViewBR.setVisibility(View.VISIBLE);
        }
    }
}
