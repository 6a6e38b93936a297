/*
 * Shows the toddler shop's shop-by-character page as one sectioned list. The list has a banner
 * header, then a section per character listing its categories and ending in a "Shop All" row, then
 * an "All Characters" section. The template comes in through the arguments, is read in onCreate
 * and is turned into adapters in onViewCreated. Row clicks are dispatched on the tag of the row's
 * rowName view.
 */
package com.dalrodex.fragment.category.toddlershop;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dalrodex.R;
import com.dalrodex.adapter.toddlershop.ToddlerShopCharacterAdapter;
import com.dalrodex.adapter.toddlershop.ToddlerShopCharacterCategoryAdapter;
import com.dalrodex.api.dalrodex.response.crosssite.toddlershop.ToddlerShopByCharacterTemplate;
import com.dalrodex.api.dalrodex.response.crosssite.toddlershop.ToddlerShopByCharacterTemplate.Category;
import com.dalrodex.api.dalrodex.response.crosssite.toddlershop.ToddlerShopByCharacterTemplate.Character;
import com.evvalio.adapter.SeparatedListAdapter;
import com.evvalio.util.CMSUtil;

public class ToddlerCharacterFragment extends ToddlerShopFragment {

	private ToddlerShopByCharacterTemplate apiData;

	public static ToddlerCharacterFragment newInstance(ToddlerShopByCharacterTemplate apiData) {
		ToddlerCharacterFragment fragment = new ToddlerCharacterFragment();
		Bundle args = new Bundle();
		args.putParcelable("API_DATA_EXTRA", apiData);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This is set only here, and onViewCreated dereferences it, so the arguments must come
		// from newInstance.
		apiData = getArguments().getParcelable("API_DATA_EXTRA");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		adapter = new ToddlerShopCharacterAdapter(act);
		act.setActionBarTitle("Shop by Character");
		setBanner(apiData.ShopByCharacter.HeroBanner);

		SeparatedListAdapter adapters = new SeparatedListAdapter();
		adapters.initOneColumnAdapter(act);
		for(Character item : apiData.ShopByCharacter.Characters) {
			ToddlerShopCharacterCategoryAdapter builder = new ToddlerShopCharacterCategoryAdapter(act);
			Category bottom = setBottomItem(item);
			// last is -1 for an empty category list, which always gets the Shop All row. Otherwise
			// the row is appended only when the last name differs. For example, "Bear" with [Tops]
			// becomes [Tops, Shop All Bear], while a second pass over that list sees "Shop All
			// Bear" last and adds nothing.
			int last = item.Categories.size() - 1;
			if(last < 0 || !bottom.Name.equals(item.Categories.get(last).Name)) {
				item.Categories.add(bottom);
			}
			builder.setList(item.Categories);
			adapters.addSection(item.Name, builder);
		}
		
		ToddlerShopCharacterAdapter builders = new ToddlerShopCharacterAdapter(act);
		builders.setList(apiData.ShopByCharacter.AllCharacters);
		adapters.addSection("All Characters", builders);
 
		setListAdapter(adapters);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		View rowName = v.findViewById(R.id.rowName);
		Object tag = rowName.getTag();
		// A character row also stores its name as TITLE_EXTRA on the activity's intent, while a
		// category row opens its Url without a title.
		if(tag instanceof Character) {
			Character ch = (Character)tag;
			getActivity().getIntent().putExtra("TITLE_EXTRA", ch.Name);
			CMSUtil.switchScreenToTurn(ch.Url, act, act.getCurrentSiteIndex());
		} else if(tag instanceof Category) {
			CMSUtil.switchScreenToTurn(((Category)tag).Url, act, act.getCurrentSiteIndex());
		}
	}
        
    /**
     * Each call makes a new Category, so onViewCreated detects an existing Shop All row by name,
     * not by identity. The row links to the character's own Url with ShopAllLink as its image.
     */
    protected Category setBottomItem(Character item) {
        Category bi = new Category();
        bi.Name = "Shop All " + item.Name;
        bi.Url = item.Url;
        bi.Image = item.ShopAllLink;
        
        return bi;
    }
}
