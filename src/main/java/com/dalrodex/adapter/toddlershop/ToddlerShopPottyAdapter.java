/*
 * Shows potty items with a name, an image and a description, inflating both the image stub and the
 * text stub on a row's first bind.
 */
package com.dalrodex.adapter.toddlershop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.api.dalrodex.response.crosssite.toddlershop.ToddlerShopPottyCentralTemplate.Potty;
import com.dalrodex.volley.widget.VolleyImageView;

public class ToddlerShopPottyAdapter extends ToddlerShopPageAdapter<Potty> {
	public ToddlerShopPottyAdapter(Context context) {
		super(context);
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	convertView = super.getView(position, convertView, parent);
        Potty item = getItem(position);
        ViewHolder holder = (ViewHolder)convertView.getTag();
        
        if(holder.image==null){
			holder.ImageStub.inflate();
		}
        
        holder.image = (VolleyImageView) convertView.findViewById(R.id.volley_imageview);
        holder.image.setImageUrl(item.Image);
        
        // desc is assigned only right after its stub is inflated, so a non-null desc means the
        // stub is already expanded and must not be inflated again.
        if(holder.desc==null){
        	holder.TextStub.inflate();
        	holder.desc = (TextView)convertView.findViewById(R.id.text_view);
        }
        
        // Once inflated, a ViewStub passes its visibility to the view it produced, so this shows
        // the description view. item.LearnMore must be non-null for the next line.
        holder.TextStub.setVisibility(View.VISIBLE);
        holder.desc.setText(item.LearnMore.BodyText);
        
        holder.name.setTag(item);
		holder.name.setText(item.Name);
      
        return convertView;
    }
}
