/*
 * Spinner adapter offering the quantities 0 through 99, one entry each, with separate layouts for
 * the closed spinner and its drop-down.
 */
package com.dalrodex.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.dalrodex.R;

public class ItemQuantityAdapter extends ArrayAdapter<Integer> {

    public ItemQuantityAdapter(Context context) {
        super(context, R.layout.item_quantity_spinner, R.id.item_quantity_text);
        setDropDownViewResource(R.layout.item_quantity_dropdown);

        for (int i = 0; i < 100; i++) {
            add(i);
        }
    }
}
