/*
 * Shows character categories as rows with a name and a remote image, inflating the row's image
 * stub the first time that row view is bound.
 */
package com.dalrodex.adapter.toddlershop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalrodex.R;
import com.dalrodex.api.dalrodex.response.crosssite.toddlershop.ToddlerShopByCharacterTemplate.Category;
import com.dalrodex.volley.widget.VolleyImageView;

public class ToddlerShopCharacterCategoryAdapter extends ToddlerShopPageAdapter<Category> {	
	public ToddlerShopCharacterCategoryAdapter(Context context) {
		super(context);
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	convertView = super.getView(position, convertView, parent);
        ViewHolder holder = (ViewHolder)convertView.getTag();
		Category item = getItem(position);
		
		// A ViewStub can be inflated only once, so holder.image serves as the flag: it stays null
		// until the first bind, and a reused row then skips inflation.
		if(holder.image==null){
			holder.ImageStub.inflate();
		}	        
		holder.image = (VolleyImageView)convertView.findViewById(R.id.volley_imageview);
		holder.image.setImageUrl(item.Image);
		
        holder.name.setTag(item);
		holder.name.setText(item.Name);
      
        return convertView;
    }
}
