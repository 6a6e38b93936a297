/*
 * Shows each string of the inherited arrays in the text1 view of a layout chosen by the caller,
 * reusing a row view when one is passed in.
 */
package com.evvalio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvalio.adapter.baseadapter.StringArraysAdapter;

public class OneTextStringArrayAdapter extends StringArraysAdapter {
    
    private int layoutId ;

    public OneTextStringArrayAdapter(Context c) {
        super(c);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null) {
            // setLayoutId must be called first, since layoutId otherwise stays 0. The row is
            // inflated without a parent.
            convertView = inflater.inflate(layoutId, null);
        }
        TextView t = (TextView) convertView.findViewById(android.R.id.text1);
        t.setText(arrays[position]);
        return convertView;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    

}
