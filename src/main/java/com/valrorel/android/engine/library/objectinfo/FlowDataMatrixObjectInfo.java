/*
 * Exposes the decoded Data Matrix code, which is the content field of the wrapped native object
 * info.
 */
package com.valrorel.android.engine.library.objectinfo;

import com.a9.vs.mobile.library.impl.jni.ObjectInfo;

public class FlowDataMatrixObjectInfo extends FlowObjectInfo {
    public FlowDataMatrixObjectInfo(ObjectInfo objectInfo) {
        super(objectInfo);
    }

    public String getDataMatrixCode() {
        return m_objectInfo.getContent();
    }
}
