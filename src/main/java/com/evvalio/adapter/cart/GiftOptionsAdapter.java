/*
 * Builds one gift-wrap row for each unit of a cart item's quantity and keeps the user's choices in
 * a list of WrapNote entries. Rows made from the item's existing additional items come first,
 * carrying their saved note and id, and blank rows fill the list up to the quantity. getView binds
 * each row to the entry at its position, and the shared click and checked listeners read the
 * position and holder back from view tags to toggle the note area and store the checked flag. Each
 * row's TextWatcher copies typed text into the same entry, so getNotes returns the edited list.
 */
package com.evvalio.adapter.cart;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.adapter.BaseListAdapter;
import com.dalrodex.api.dalrodex.model.GiftOption.GiftOptionNote;
import com.dalrodex.volley.widget.VolleyImageView;
import com.evvalio.model.CartItem;
import com.evvalio.widget.ActionEditText;

import java.util.ArrayList;
import java.util.List;

public class GiftOptionsAdapter extends BaseListAdapter<GiftOptionsAdapter.WrapNote> {

    /**
     * Number of gift rows the list is padded to. If the item already has this many additional
     * items or more, no blank rows are added and every existing entry is kept.
     */
    private int canUseQty;
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// A tap anywhere on the row layout flips the checkbox. The holder comes from the tag
			// set in getView, and setChecked then fires mOnCheckedChangeListener.
			ViewHolder holder = (ViewHolder) v.getTag();
			holder.wrapBtn.setChecked(!holder.wrapBtn.isChecked());
		}
	};
	
	CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                        boolean isChecked) {
            // The plain tag holds the row position and the keyed tag holds the holder. getView
            // sets both before calling setChecked, so a listener left on a recycled checkbox still
            // sees the current row.
            int pos=(Integer) buttonView.getTag();
            ViewHolder holder =(ViewHolder) buttonView.getTag(R.id.row_checkbox);
            holder.wrapNoteLayout.setVisibility(isChecked?View.VISIBLE:View.GONE);
            wrapList.get(pos).isChecked=isChecked;
            // Refills the note field from the stored note, because unchecked rows are bound
            // without setting the field's text.
            holder.wrapEdit.setText(wrapList.get(pos).Note);

        }
	};

    // Position of the note field last touched; it regains focus when its row is rebound.
    int index = -1;

    public static class WrapNote extends GiftOptionNote {
        public boolean isChecked = false;

    }

    /**
     * One entry per row, handed to the base class through setList and returned by getNotes.
     * Listeners and watchers change entries in place rather than replacing them.
     */
    List<WrapNote> wrapList;

    public GiftOptionsAdapter(Context context, CartItem cart) {
        super(context);

        this.cart = cart;

        int listSize = 0;
        wrapList = new ArrayList<WrapNote>();
        List<CartItem.AdditionalItem> additionItemList = cart.AdditionalItemList;

        canUseQty = cart.Quantity;

        for (CartItem.AdditionalItem item : additionItemList) {
            WrapNote note = new WrapNote();
            // A nonzero gift-wrap detail id marks a wrap that is already saved, so the row starts
            // checked. For example, Quantity 3 with two additional items whose ids are 12 and 0
            // gives a checked row, an unchecked row and one blank row.
            if (item.BasketGiftWrapDetailId != 0) {
                note.isChecked = true;
            }

            note.Note = TextUtils.isEmpty(item.GiftNote) ? "" : item.GiftNote;
            note.Id = item.BasketGiftWrapDetailId;

            wrapList.add(note);
            listSize++;
        }

        // Pads the list with unchecked, empty-note entries until it holds canUseQty rows.
        for (int i = 0; i < canUseQty - listSize; i++) {
            WrapNote note = new WrapNote();
            note.Id = 0;
            wrapList.add(note);
        }
        setList(wrapList);
    }

    public List<WrapNote> getNotes() {

        return wrapList;
    }

	private CartItem cart;

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {


            convertView = mInflater.inflate(R.layout.gift_option_listview_item,
                    parent, false);

            holder = new ViewHolder();
            holder.iconText = (VolleyImageView) convertView.findViewById(R.id.productIcon);
            holder.nameText = (TextView) convertView.findViewById(R.id.text_view);
            holder.skuText = (TextView) convertView.findViewById(R.id.text_view_1);
            holder.wrapEdit = (ActionEditText) convertView.findViewById(R.id.edit_text);
            holder.wrapBtn = (CheckBox) convertView.findViewById(R.id.row_checkbox);
            holder.wrapNoteLayout = (LinearLayout) convertView.findViewById(R.id.text_layout1);
            holder.giftCheckLayout = (LinearLayout) convertView.findViewById(R.id.text_layout);
            holder.leftCharText = (TextView) convertView.findViewById(R.id.text_view_3);
            holder.addText = (TextView) convertView.findViewById(R.id.text_view_2);
            holder.protectionText = (TextView) convertView.findViewById(R.id.text_gift_protection);

            convertView.setTag(holder);

        } else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The old watcher captured the previous position. Without removing it, the setText below
		// would write this row's note into that earlier entry.
		if (holder.noteWatcher != null) {
			holder.wrapEdit.removeTextChangedListener(holder.noteWatcher);
		}

        if (cart.IsCanGiftWrap) {
            holder.addText.setText("Add Gift Wrap?");
        }

        if (wrapList.get(position).isChecked) {
            holder.wrapNoteLayout.setVisibility(View.VISIBLE);
            holder.wrapEdit.setText(wrapList.get(position).Note);
        } else {
            holder.wrapNoteLayout.setVisibility(View.GONE);
        }


        // Only rows backed by an additional item can show a protection plan. Padded rows at
        // positions past the list size always hide the text.
        if (cart.IsWarrantyAvailable && cart.AdditionalItemList.size()>0 && position<cart.AdditionalItemList.size()  && cart.AdditionalItemList.get(position).WarrantyNumberOfYears>0) {
            holder.protectionText.setVisibility(View.VISIBLE);
            holder.protectionText.setText(mContext.getString(R.string.you_add_protection_plan_to_this_item, cart.AdditionalItemList.get(position).WarrantyNumberOfYears));
        } else {
            holder.protectionText.setVisibility(View.GONE);
        }

		holder.giftCheckLayout.setTag(holder);
		// These tags must be current before setChecked, since the checked listener reads them.
		holder.wrapBtn.setTag(Integer.valueOf(position));
        holder.wrapBtn.setTag(R.id.row_checkbox, holder);
		holder.wrapEdit.setTag(Integer.valueOf(position));
        holder.wrapBtn.setChecked(wrapList.get(position).isChecked);
        holder.iconText.setImageUrl(cart.ImageUrl2);
        holder.nameText.setText("Gift " + (position + 1) + " of " + canUseQty);
        holder.skuText.setText(cart.Name);

        holder.giftCheckLayout.setOnClickListener(mOnClickListener);
        holder.wrapBtn.setOnCheckedChangeListener(mOnCheckedChangeListener);
		// Records which note field was touched last. Returning false lets the edit text handle the
		// touch as usual.
		holder.wrapEdit.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					index = position;
				}
				return false;
			}
		});
		final ActionEditText wrapEdit = holder.wrapEdit;
		final TextView leftCharText = holder.leftCharText;
		holder.noteWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
                // Stores the text before the counter updates, so the entry always matches what the
                // field shows.
                wrapList.get(position).Note = TextUtils.isEmpty(s) ? "" : s.toString();
				// Counts down from 240. Fifteen characters shows "225/240". When the text is
				// longer than 240 the label is not updated and keeps its last value.
				int total = 240;
				int count1 = wrapEdit.getText().toString().length();
				total -= count1;
				if (total >= 0) {
					leftCharText.setText(total + "/240");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		};
		holder.wrapEdit.addTextChangedListener(holder.noteWatcher);
		// Focus follows the last touched position rather than the recycled view, so a reused row
		// does not keep focus meant for another row.
		holder.wrapEdit.clearFocus();
		if (index != -1 && index == position) {
			holder.wrapEdit.requestFocus();
		}


        return convertView;
    }

    static final class ViewHolder {
        public VolleyImageView iconText;
        public TextView nameText;
        public TextView skuText;
        public ActionEditText wrapEdit;
        public CheckBox wrapBtn;
        public TextView leftCharText;
        public TextView addText;
        public LinearLayout wrapNoteLayout;
        public LinearLayout giftCheckLayout;
        public TextView protectionText;
        public TextWatcher noteWatcher;

    }

}
