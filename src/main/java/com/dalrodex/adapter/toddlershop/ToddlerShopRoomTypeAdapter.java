/*
 * Shows room types with a name and an image, inflating the image stub once per row view and
 * keeping the description hidden.
 */
package com.dalrodex.adapter.toddlershop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dalrodex.R;
import com.dalrodex.api.dalrodex.response.crosssite.toddlershop.ToddlerShopByRoomTemplate.RoomType;
import com.dalrodex.volley.widget.VolleyImageView;

public class ToddlerShopRoomTypeAdapter extends ToddlerShopPageAdapter<RoomType> {
	public ToddlerShopRoomTypeAdapter(Context context) {
		super(context);
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	convertView = super.getView(position, convertView, parent);
    	ViewHolder holder = (ViewHolder)convertView.getTag();
		RoomType item = getItem(position);

		// A row view keeps its inflated image after the first bind, so the stub is expanded only
		// while holder.image is still null.
		if(holder.image==null){
			holder.ImageStub.inflate();
		}
		holder.image = (VolleyImageView) convertView.findViewById(R.id.volley_imageview);
		holder.image.setImageUrl(item.Image);
	    
		// GONE leaves an unexpanded stub uninflated; if the stub was already expanded, the
		// description view it produced is hidden instead.
		holder.TextStub.setVisibility(View.GONE);
        holder.name.setTag(item);
		holder.name.setText(item.Name);
      
        return convertView;
    }
}
