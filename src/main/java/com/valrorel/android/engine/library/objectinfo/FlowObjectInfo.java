package com.valrorel.android.engine.library.objectinfo;

import com.a9.vs.mobile.library.impl.jni.ObjectInfo;
import com.a9.vs.mobile.library.impl.jni.VectorOfString;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the recognition results: wraps the engine's native object info, which the subclasses read.
 */
public class FlowObjectInfo {
    protected ObjectInfo m_objectInfo;

    public FlowObjectInfo(ObjectInfo objectInfo) {
        m_objectInfo = objectInfo;
    }

    /**
     * Copies a native string vector into a new list, in order; the list may be changed freely.
     */
    protected List<String> getListOfStrings(VectorOfString strings) {
        int size = (int) strings.size();
        List<String> list = new ArrayList<String>(size);
        for (int i = 0; i < size; i++) {
            list.add(strings.get(i));
        }
        return list;
    }
}
