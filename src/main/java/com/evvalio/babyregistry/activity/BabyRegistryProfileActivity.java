/*
 * Shows the baby registry profile menu, always on the diapers site: onCreate inflates a list and
 * asks the session API for the profile. On a non-null response the profile is stored, the list
 * gets fixed rows from a string array, and row clicks open an editor or a share chooser using that
 * profile. Editors started with REQUEST_CODE_BABY_REGISTRY reload the profile when they finish
 * with RESULT_OK. A login-required error opens the login page, and a retrieved session reissues
 * the same request.
 */
package com.evvalio.babyregistry.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.activity.SearchEnabledActivity;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.LoginRequiredErrorListener;
import com.dalrodex.api.dalrodex.response.babyregistry.BabyRegistryProfileResponse;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.SiteUtil;
import com.evvalio.adapter.OneTextStringArrayAdapter;
import com.evvalio.util.DialogUtil;

import java.util.HashMap;

public class BabyRegistryProfileActivity extends SearchEnabledActivity {
	protected static final int REQUEST_CODE_BABY_REGISTRY = 6250; 
	BabyRegistryProfileResponse profile;
	ListView listview;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // baby registry always uses the diapers site
        getIntent().putExtra("SITE_INDEX_EXTRA", SiteUtil.getSiteIndexByResourceId(R.integer.diapers_id));
        // The site extra is written first so it is already on the intent when super.onCreate runs.
        super.onCreate(savedInstanceState);

        // The list layout goes into the inherited mMainLayout, and the ListView is found by the
        // framework id android.R.id.list.
        getLayoutInflater().inflate(R.layout.layout_one_listview, mMainLayout);
        listview=(ListView)findViewById(android.R.id.list);

        // The request runs asynchronously; the progress shown next is dismissed by the success
        // callback or the login-required callback.
        getBabyRegistryProfile();
        showProgress();
    }
    
    protected void getBabyRegistryProfile(){
    	HashMap<String, Object> params = new HashMap<String, Object>();
    	// The site parameter comes from the inherited currentSiteIndex.
    	params.put("site", SiteUtil.getSiteParamBySiteIndex(currentSiteIndex));
    	
        RequestFactory.createAndExecuteSessionApiRequest(BabyRegistryProfileResponse.class, 
        		R.string.api_get_babyregistry_profile, 
        		params,
                new Listener<BabyRegistryProfileResponse>() {

                    @Override
                    public void onResponse(BabyRegistryProfileResponse response) {
                        dismissProgress();
                        // A null response only shows an alert, so any earlier profile and adapter
                        // stay as they were.
                        if (response != null) {
                        	profile=response;
                            // The rows come from a resource array, not from profile data, so each
                            // reload rebuilds the same four-row menu.
                            listview.setAdapter(initAccountInfoAdapter());
                            // The click listener is attached only after profile is set, so row
                            // clicks reach a loaded profile.
                            listview.setOnItemClickListener(listener);
                        } else {
                        	DialogUtil.showOneButtonAlert(BabyRegistryProfileActivity.this, R.string.require_failed);
                        }
                    }
                }, 
                new LoginRequiredErrorListener(BabyRegistryProfileActivity.this) {
	                @Override
	                public void onSessionRetrieved() {
	                	// The retry calls this same method again, sending the same site parameter.
	                	getBabyRegistryProfile();
	                }
	                
	                @Override
	                public void onOtherErrorResponse(VolleyError error) {
	                }
	                
	                @Override
	                public void onLoginRequired() {
	                	dismissProgress();
	                	// Request code 2013 does not match REQUEST_CODE_BABY_REGISTRY, so its
	                	// result goes to the default branch and then to super.
	                	gotoLoginPage(BabyRegistryProfileActivity.this, 2013);
	                }
	            });
    }

    final OneTextStringArrayAdapter initAccountInfoAdapter(){
        OneTextStringArrayAdapter adapter = new OneTextStringArrayAdapter(this);
        adapter.setArrays(R.array.baby_registry_profile_attrs);
        adapter.setLayoutId(R.layout.list_row_one_text);
        return adapter;
    }
    
    
    /**
     * Each index matches one array row: 0 opens about-you with the address, 1 the baby details, 2
     * the registry options, 3 shares the link, and any other index does nothing.
     */
    AdapterView.OnItemClickListener listener= new AdapterView.OnItemClickListener() {
	    @Override
	    public void onItemClick(final AdapterView<?> adapter, final View view, final int idx, final long id) {
	    	switch(idx){
    	    	case 0:
    	    		Intent intent = new Intent(BabyRegistryProfileActivity.this, AboutYouActivity.class);
    	            intent.putExtra("ARGS_EXTRA", profile.Address);
    	            startActivityForResult(intent, REQUEST_CODE_BABY_REGISTRY);
	    	    	break;
    	    	case 1:
    	    		Intent intent1 = new Intent(BabyRegistryProfileActivity.this, AboutBabyActivity.class);
    	            // Both editors get the whole profile and the isToEdit flag, so they open on
    	            // existing data instead of creating new data.
    	            intent1.putExtra("profile", profile);
    	            intent1.putExtra("isToEdit", true);
    	            startActivityForResult(intent1, REQUEST_CODE_BABY_REGISTRY);
	    	    	break;
    	    	case 2:
    	    		Intent intent2 = new Intent(BabyRegistryProfileActivity.this, BabyRegistryOptionsActivity.class);
    	    		intent2.putExtra("profile", profile);
    	    		intent2.putExtra("isToEdit", true);
    	            startActivityForResult(intent2, REQUEST_CODE_BABY_REGISTRY);
	    	    	break;
    	    	case 3:
    	    		Intent i = new Intent();
    	    		i.setAction(Intent.ACTION_SEND);
    	    		i.putExtra(Intent.EXTRA_TEXT, profile.Link);
    	    		i.setType("text/plain");
    	    		// No result is needed from sharing, so the chooser is started without a
    	    		// request code.
    	    		startActivity(Intent.createChooser(i, getString(R.string.share_your_registry)));
	    	    	break;
    	    	default:
    	    		break;
    	    } 
	    }
	};

    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	switch (requestCode) {
        case REQUEST_CODE_BABY_REGISTRY:
            // Any result other than RESULT_OK leaves the current list and profile untouched.
            if (resultCode == Activity.RESULT_OK) {
            	getBabyRegistryProfile();
            }
            break;
    	default:
    		super.onActivityResult(requestCode, resultCode, data);
    		break;
    	}
	
    }

	@Override
	protected void onStart() { 
		super.onStart();
		// This runs on every start, so coming back from an editor tracks the screen again.
		AppTracker.trackScreen(R.string.baby_registry_profile);
	}

}
