/*
 * Base class for the toddler shop list screens. It keeps the inflater from onCreateView and the
 * NavigationActivity from onViewCreated, so subclasses can build adapters and banner headers. Its
 * default onBackPressed returns false, which means the back press is not handled. act stays null
 * until this onViewCreated runs, so subclasses call super first.
 */
package com.dalrodex.fragment.category.toddlershop;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrodex.R;
import com.dalrodex.activity.NavigationActivity;
import com.dalrodex.adapter.toddlershop.ToddlerShopPageAdapter;
import com.dalrodex.api.dalrodex.response.crosssite.Banner;
import com.dalrodex.volley.widget.VolleyImageView;

public class ToddlerShopFragment extends ListFragment {
	protected NavigationActivity act;
	protected ToddlerShopPageAdapter adapter;
	protected LayoutInflater mInflater;

	public boolean onBackPressed() {
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mInflater = inflater;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		this.act = (NavigationActivity) getActivity();
	}

	protected void setBanner(Banner banner) {
		// Nothing is added for a null banner or an empty MobileSrc. Subclasses call this before
		// setListAdapter, because on older ListView releases header views must be added before an
		// adapter is set.
		if (banner != null && !TextUtils.isEmpty(banner.MobileSrc)) {
			View mHeaderView = mInflater.inflate(R.layout.banner_layout, getListView(), false);
			VolleyImageView imageView = (VolleyImageView) mHeaderView.findViewById(R.id.banner);
			imageView.setImageUrl(banner.MobileSrc);
			getListView().addHeaderView(mHeaderView);
		}
	}
}
