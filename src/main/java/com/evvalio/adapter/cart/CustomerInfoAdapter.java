/*
 * Lists customer addresses with a checkbox per row and makes the boxes act as a single choice.
 * Checking a box records its address as chosen and unchecks every other box the adapter has
 * inflated. Rows then draw their checked state and blue text from that choice. Before any choice,
 * or once the chosen address has left the list, each address's own isSelected flag decides.
 */
package com.evvalio.adapter.cart;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.adapter.BaseListAdapter;
import com.evvalio.model.infer.CustomerInfo;

import java.util.HashSet;
import java.util.Iterator;

public class CustomerInfoAdapter extends BaseListAdapter<CustomerInfo> {

    /**
     * Grows by one for each newly inflated row, not for recycled ones, and is the set that
     * uncheckOtherBoxes walks.
     */
    protected HashSet<CompoundButton> checkboxList = new HashSet<CompoundButton>();

    /** The address the user last checked, or null while the list's own isSelected state applies. */
    private CustomerInfo mChosen;


    public CustomerInfoAdapter( Activity activity) {
        super(activity);
       
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View row = null;
        if (convertView == null) {
            row = mInflater.inflate(R.layout.list_row_two_line_billing, parent, false);
            holder = new ViewHolder();
            holder.addressName = (TextView) row.findViewById(R.id.productName);
            holder.addressDec = (TextView) row.findViewById(R.id.productDesc);
            holder.selectedCheckBox = (CheckBox) row.findViewById(R.id.selected_checkbox);
            
            checkboxList.add(holder.selectedCheckBox);
            
            row.setTag(holder);
        } else {
            row = convertView;
            holder = (ViewHolder) row.getTag();
        }
  
        CustomerInfo address = mList.get(position);
        holder.addressName.setText(address.getName());
        if(TextUtils.isEmpty(address.getDesc())){
        		holder.addressDec.setVisibility(View.GONE);
        }else{
        		holder.addressDec.setVisibility(View.VISIBLE);
        		holder.addressDec.setText(address.getDesc());
        }
        
        // The tag carries the row position so choose can find the address. It is set before
        // setChecked because that call can fire the listener still attached to a recycled box.
        holder.selectedCheckBox.setTag(position);
        holder.selectedCheckBox.setChecked(isChosen(address));
        
        // The chosen row shows blue text; other rows use the normal content colour.
        final int textColor = isChosen(address) ? R.color.blue_text : R.color.content_text;
        holder.addressName.setTextColor(mContext.getResources().getColor(textColor));
        holder.addressDec.setTextColor(mContext.getResources().getColor(textColor));

        // A new listener is attached on every bind, replacing the one from the row's earlier use.
        holder.selectedCheckBox.setOnCheckedChangeListener( new CheckChangeListener(this));
          
        return row;
    }
    
    private boolean isChosen(CustomerInfo address) {
        // mChosen applies only while the list still contains it (checked by equals), and then rows
        // are matched to it by identity. Otherwise each address's isSelected flag applies.
        return mChosen != null && mList.contains(mChosen) ? address == mChosen : address.isSelected();
    }

    private void choose(CompoundButton buttonView) {
        Object tag = buttonView.getTag();
        if (tag instanceof Integer) {
            mChosen = mList.get((Integer) tag);
        }
    }

    /**
     * Unchecking fires each box's listener with isChecked false, which the listener ignores, so
     * this does not recurse.
     */
    final void uncheckOtherBoxes(CompoundButton buttonView) {
        Iterator<CompoundButton> it = checkboxList.iterator();
    
        while ( it.hasNext() ) {
          CompoundButton cb = it.next();
          
          if ( !cb.equals(buttonView) ) {
            cb.setChecked(false);
          }
        }
      }
    public static class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

        final CustomerInfoAdapter adapter;
        
        public CheckChangeListener(CustomerInfoAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            
            // Only checking a box changes anything. Unchecking the chosen box leaves mChosen as it
            // was.
            if (true == isChecked) {
                adapter.choose(buttonView);
                adapter.uncheckOtherBoxes(buttonView);
            }
                
        }
        
    }
    
    static final class ViewHolder {
        public TextView addressName;
        public TextView addressDec;
        public CheckBox selectedCheckBox;
    }

}
