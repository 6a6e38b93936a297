/*
 * Shows the toddler shop's shop-by-room page as two levels inside one fragment. The first level
 * lists the template's rooms. Tapping a room replaces the list adapter with a one-section list of
 * that room's types plus a "Shop All" row, and isRoomSecondPage records the switch. onBackPressed
 * uses that flag to restore the room adapter, while tapping a type opens its URL through CMSUtil.
 */
package com.dalrodex.fragment.category.toddlershop;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dalrodex.R;
import com.dalrodex.adapter.toddlershop.ToddlerShopRoomAdapter;
import com.dalrodex.adapter.toddlershop.ToddlerShopRoomTypeAdapter;
import com.dalrodex.api.dalrodex.response.crosssite.toddlershop.ToddlerShopByRoomTemplate;
import com.dalrodex.api.dalrodex.response.crosssite.toddlershop.ToddlerShopByRoomTemplate.Room;
import com.dalrodex.api.dalrodex.response.crosssite.toddlershop.ToddlerShopByRoomTemplate.RoomType;
import com.evvalio.adapter.SeparatedListAdapter;
import com.evvalio.util.CMSUtil;

public class ToddlerRoomFragment extends ToddlerShopFragment {

	private ToddlerShopByRoomTemplate apiData;
	private boolean isRoomSecondPage = false;
	/**
	 * A single RoomType is reused by every setBottomItem call, and each call overwrites its fields
	 * with the latest room's values.
	 */
	protected RoomType ti;

	public static ToddlerRoomFragment newInstance(ToddlerShopByRoomTemplate apiData) {
		ToddlerRoomFragment fragment = new ToddlerRoomFragment();
		Bundle args = new Bundle();
		args.putParcelable("API_DATA_EXTRA", apiData);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		apiData = getArguments().getParcelable("API_DATA_EXTRA");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		act.setActionBarTitle("Shop by Room");
		adapter = new ToddlerShopRoomAdapter(act);
		setBanner(apiData.ShopByRoom.HeroBanner);
		adapter.setList(apiData.ShopByRoom.Rooms);
		setListAdapter(adapter);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		View rowName = v.findViewById(R.id.rowName);
		Object obj = rowName.getTag();
		if(obj instanceof Room) {
			Room item = (Room)obj;
			isRoomSecondPage = true;
			SeparatedListAdapter adapters = new SeparatedListAdapter();
			adapters.initOneColumnAdapter(act);
			ToddlerShopRoomTypeAdapter builder = new ToddlerShopRoomTypeAdapter(getActivity());
			// Types is changed in place. Because setBottomItem returns the same object each time,
			// contains finds it through equals once it has been added, and this list is not
			// extended again.
			if (!item.Types.contains(setBottomItem(item))) {
				item.Types.add(setBottomItem(item));
			}
			builder.setList(item.Types);
			adapters.addSection(item.Name, builder);
			setListAdapter(adapters);
		} else if(obj instanceof RoomType) {
			RoomType rt = (RoomType)obj;
			getActivity().getIntent().putExtra("TITLE_EXTRA", rt.Name);
			CMSUtil.switchScreenToTurn(rt.Url, act, act.getCurrentSiteIndex());
		}
	}

	@Override
	public boolean onBackPressed() {
		// Returning true tells the caller the back press was handled by going back to the room
		// list. On the first level, false leaves the back press to the default handling.
		if(isRoomSecondPage) {
			setListAdapter(this.adapter);
			isRoomSecondPage = false;
			return true;
		}
		return false;
	}
        
    protected RoomType setBottomItem(Room item) {
		if(ti == null)
			ti = new RoomType();
        ti.Name = "Shop All " + item.Name;
        ti.Url = item.Url;
        ti.Image = item.ShopAllLink;

        return ti;
    }
}
