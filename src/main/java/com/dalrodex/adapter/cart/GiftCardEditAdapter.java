/*
 * Shows one cart line item as a single expandable group whose children are its gift card notes,
 * and each child row has a delete and an edit button. The group row shows the item's image and
 * name. Child rows show numbered note details, worded by whether the item's Type names an e-gift
 * card or a physical gift card. Both buttons carry their child index as a tag, and two shared
 * click listeners use it to look up the note and hand it to the host activity to remove, or to
 * PersonalizeOptionsActivity to edit.
 */
package com.dalrodex.adapter.cart;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.activity.CartActionInterface;
import com.dalrodex.volley.widget.VolleyImageView;
import com.evvalio.activity.pdp.PersonalizeOptionsActivity;
import com.evvalio.model.CartItem;
import com.evvalio.model.GiftCardNote;

import java.util.ArrayList;
import java.util.List;

public class GiftCardEditAdapter extends BaseExpandableListAdapter {
    Activity mActivity;
    CartItem cart;
    /**
     * Refers to the cart item's own GiftCardNotes list, not a copy, so child counts and lookups
     * follow that list.
     */
    List<GiftCardNote> childList;
    
    /**
     * Holds only the one cart item added in the constructor, so getGroupCount returns 1.
     */
    private List<CartItem> groupList;
    private LayoutInflater inflater;

    public GiftCardEditAdapter(Activity mActivity, CartItem cartItem) {
        this.mActivity = mActivity;
        this.inflater = LayoutInflater.from(this.mActivity);
        this.cart = cartItem;
        this.groupList = new ArrayList<CartItem>();
        this.groupList.add(cart);
        this.childList = cartItem.GiftCardNotes;
    }

    /**
     * Finds the note by the child index stored in the button's tag and asks the host activity to
     * remove it; the activity given to the constructor must implement CartActionInterface or the
     * cast throws ClassCastException.
     */
    public View.OnClickListener deleteGiftCardListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            GiftCardNote gcNote = childList.get(position);

            ((CartActionInterface)mActivity).removeCartItem(cart, gcNote);
        }
    };

    public View.OnClickListener editGiftCardListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            GiftCardNote gcNote = childList.get(position);

            // The note travels as the GIFT_NOTE_EXTRA extra, and the result comes back to the host
            // activity's onActivityResult under request code 6500.
            Intent intent = new Intent(mActivity, PersonalizeOptionsActivity.class);
            intent.putExtra("GIFT_NOTE_EXTRA", gcNote);
            mActivity.startActivityForResult(intent, 6500);
        }
    };

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        InnerViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_row_cart_inner_gift_note_item, parent, false);
            holder = new InnerViewHolder();

            holder.idText = (TextView) convertView.findViewById(R.id.text_view);
            holder.fromText = (TextView) convertView.findViewById(R.id.text_view_1);
            holder.toText = (TextView) convertView.findViewById(R.id.text_view_2);
            holder.deleteButton = (ImageButton) convertView.findViewById(R.id.btn_delete_gift_note);
            holder.editButton = (ImageButton) convertView.findViewById(R.id.image_button);
            convertView.setTag(holder);
        } else {
            holder = (InnerViewHolder) convertView.getTag();
        }
        
        // Only one group exists, so the child index alone selects the note.
        GiftCardNote note = childList.get(childPosition);

        // The e-gift check must come first, because a Type containing "EGiftCard" also contains
        // "GiftCard"; in the other order, e-gift cards would take the physical branch.
        if (cart.Type.contains("EGiftCard")) {
            
            // Display numbers are 1-based, so child 0 shows "E-Gift Card #1". Both detail lines
            // are forced visible because the physical branch may have hidden them on a recycled
            // row.
            holder.idText.setText("E-Gift Card #" + (childPosition + 1 ));
            holder.fromText.setText("To: " + note.GcTo);
            holder.toText.setText("Email: " + note.GcToEmail);
            
            holder.fromText.setVisibility(View.VISIBLE);
            holder.toText.setVisibility(View.VISIBLE);
        }else if (cart.Type.contains("GiftCard")) {
            
            holder.idText.setText("Gift Card #" + (childPosition + 1));
            
            // From and To are each shown only when non-empty, and TextUtils treats null as empty.
            // For example, an empty GcFrom with GcTo set hides the first line and shows only "To:
            // " plus the recipient.
            if (TextUtils.isEmpty(note.GcFrom) && TextUtils.isEmpty(note.GcTo)) {
                holder.fromText.setVisibility(View.GONE);
                holder.toText.setVisibility(View.GONE);
                
            } else if (TextUtils.isEmpty(note.GcFrom) && !TextUtils.isEmpty(note.GcTo)) {
                holder.fromText.setVisibility(View.GONE);
                holder.toText.setVisibility(View.VISIBLE);
                holder.toText.setText("To: " + note.GcTo);
     
            } else if (!TextUtils.isEmpty(note.GcFrom) && TextUtils.isEmpty(note.GcTo)) {
                holder.fromText.setVisibility(View.VISIBLE);
                holder.toText.setVisibility(View.GONE);
                holder.fromText.setText("From: " + note.GcFrom);

            } else {
                holder.fromText.setVisibility(View.VISIBLE);
                holder.toText.setVisibility(View.VISIBLE);
                holder.fromText.setText("From: " + note.GcFrom);
                holder.toText.setText("To: " + note.GcTo);
            }
            
        } 
        // Tags are reset on every bind, so a recycled row's buttons point at its current child
        // index, which the shared listeners read back.
        holder.deleteButton.setTag(childPosition);
        holder.editButton.setTag(childPosition);

        holder.deleteButton.setOnClickListener(deleteGiftCardListener);
        holder.editButton.setOnClickListener(editGiftCardListener);
        
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.childList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Binds the cart item's ImageUrl2 and Name without using groupPosition, since that item is the
     * only group.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_row_one_img_one_test, parent, false);
            holder.rowImg = (VolleyImageView) convertView.findViewById(R.id.row_image);
            holder.rowName = (TextView) convertView.findViewById(R.id.rowName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String imageURL = cart.ImageUrl2;

        holder.rowImg.setImageUrl(imageURL);
        holder.rowName.setText(cart.Name);

        return convertView;
    }

    /**
     * Child rows are not selectable; all interaction goes through the delete and edit buttons.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    static final class ViewHolder {

        public VolleyImageView rowImg;
        public TextView rowName;
    }

    static final class InnerViewHolder {
        
        public TextView idText;
        public TextView fromText;
        public TextView toText;
        
        public ImageButton deleteButton;
        public ImageButton editButton;
    }

}
