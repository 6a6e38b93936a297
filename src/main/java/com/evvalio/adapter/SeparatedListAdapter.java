/*
 * Merges several adapters into one list, with each section preceded by a header row whose title
 * comes from arrayHeaders. Sections keep insertion order through the LinkedHashMap, and every
 * position method walks them the same way. Position 0 of a section is its header, the next
 * getCount() positions are its items, and then the position moves on to the next section.
 * initOneColumnAdapter must run before addSection, which adds titles to the header adapter.
 */
package com.evvalio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import com.dalrodex.R;

import java.util.LinkedHashMap;
import java.util.Map;

public class SeparatedListAdapter extends BaseAdapter {

    public final Map<String, Adapter> sections = new LinkedHashMap<String, Adapter>();

    private ArrayAdapter<String> arrayHeaders;

    public void initOneColumnAdapter(Context context) {
        arrayHeaders = new ArrayAdapter<String>(context, R.layout.standard_list_group_header, R.id.title_text);
    }

    /**
     * A repeated title replaces the section's adapter but keeps its place and adds no second
     * header.
     */
    public void addSection(String section, Adapter adapter) {
        if (!sections.containsKey(section))
            arrayHeaders.add(section);
        sections.put(section, adapter);
    }

    /**
     * Take section A with 2 items and section B with 3. Positions 0 and 3 are headers, and 1 and 2
     * are A's items 0 and 1. Position 5 becomes 5-3=2 inside B, giving B's item 1. A position past
     * the end returns null.
     */
    @Override
    public Object getItem(int position) {
        for (String section : this.sections.keySet()) {
            Adapter adapter = sections.get(section);
            int size = adapter.getCount() + 1;

            if (position == 0)
                return section;
            if (position < size)
                return adapter.getItem(position - 1);

            // otherwise jump into next section
            position -= size;
        }
        return null;
    }

    @Override
    public int getCount() {
        // total together all sections, plus one for each section header
        int total = 0;
        for (Adapter adapter : sections.values())
            total += adapter.getCount() + 1;
        return total;
    }

    /**
     * One type is reserved for headers, and each section gets its own range of types after it.
     */
    @Override
    public int getViewTypeCount() {
        // assume that headers count as one, then total all sections
        int total = 1;
        for (Adapter adapter : sections.values())
            total += adapter.getViewTypeCount();
        return total;
    }

    /**
     * Item types are offset past the header type and past all earlier sections' types. If A has
     * one type and B has two, A's items are type 1 and B's are 2 or 3. A position past the end
     * gives -1.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 1;
        for (String section : this.sections.keySet()) {
            Adapter adapter = sections.get(section);
            int size = adapter.getCount() + 1;

            if (position == 0)
                return TYPE_SECTION_HEADER;
            if (position < size)
                return type + adapter.getItemViewType(position - 1);

            // otherwise jump into next section
            position -= size;
            type += adapter.getViewTypeCount();
        }
        return -1;
    }

    public static final int TYPE_SECTION_HEADER = 0;

    /**
     * Headers are the only rows of type 0, so they are not clickable.
     */
    @Override
    public boolean isEnabled(int position) {
        return (getItemViewType(position) != TYPE_SECTION_HEADER);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int sectionnum = 0;
        for (String section : this.sections.keySet()) {
            Adapter adapter = sections.get(section);
            int size = adapter.getCount() + 1;

            // Header views come from arrayHeaders at the section's index. This lines up because
            // headers are added in the same order as new sections.
            if (position == 0 && sectionnum < arrayHeaders.getCount())
                return arrayHeaders.getView(sectionnum, convertView, parent);
            if (position < size)
                return adapter.getView(position - 1, convertView, parent);

            // otherwise jump into next section
            position -= size;
            sectionnum++;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
