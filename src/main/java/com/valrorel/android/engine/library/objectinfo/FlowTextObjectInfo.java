/*
 * Wraps a native text result, passing through its query string, entity type and content, and
 * caching its alternatives as an ASIN list on first request.
 */
package com.valrorel.android.engine.library.objectinfo;

import com.a9.vs.mobile.library.impl.jni.ObjectInfo;

import java.util.List;

public class FlowTextObjectInfo extends FlowObjectInfo {
    private List<String> m_asins = null;

    public FlowTextObjectInfo(ObjectInfo objectInfo) {
        super(objectInfo);
    }

    public String getQueryString() {
        return m_objectInfo.getQueryStr();
    }

    public String getEntityType() {
        return m_objectInfo.getEntityType();
    }

    public List<String> getAsins() {
        // Built once from the alternatives alone; unlike the image match variant, the primary
        // content is not prepended, so it is reachable only through getTextString.
        if (m_asins == null) {            
            m_asins = getListOfStrings(m_objectInfo.getAlternatives());            
        }
        return m_asins;
    }

    public String getTextString() {
        return m_objectInfo.getContent();
    }
}
