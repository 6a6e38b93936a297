/*
 * Presents an image match as a list of ASINs plus unique and query IDs, all read from the wrapped
 * native object info.
 */
package com.valrorel.android.engine.library.objectinfo;

import com.a9.vs.mobile.library.impl.jni.ObjectInfo;

import java.util.List;

public class FlowImageMatchObjectInfo extends FlowObjectInfo {
    private List<String> m_asins = null;

    public FlowImageMatchObjectInfo(ObjectInfo objectInfo) {
        super(objectInfo);
    }

    public List<String> getAsins() {
        // Built once on first call: the alternatives are converted, then the primary content is
        // inserted at index 0; later calls return the same cached list, so the content is not
        // added twice.
        if (m_asins == null) {
            m_asins = getListOfStrings(m_objectInfo.getAlternatives());
            m_asins.add(0, m_objectInfo.getContent());
        }
        return m_asins;
    }

    public String getUniqueId() {
        return m_objectInfo.getUniqueID();
    }

    public String getQueryId() {
        return m_objectInfo.getQueryID();
    }
}
