/*
 * Exposes a detected barcode's type, decoded content and unique ID, each read straight from the
 * wrapped native object info with no caching.
 */
package com.valrorel.android.engine.library.objectinfo;

import com.a9.vs.mobile.library.impl.jni.ObjectInfo;

public class FlowBarcodeObjectInfo extends FlowObjectInfo {
    public FlowBarcodeObjectInfo(ObjectInfo objectInfo) {
        super(objectInfo);
    }

    /**
     * The barcode type comes from the native entity type field.
     */
    public String getBarcodeType() {
        return m_objectInfo.getEntityType();
    }

    public String getBarcode() {
        return m_objectInfo.getContent();
    }

    public String getUniqueId() {
        return m_objectInfo.getUniqueID();
    }
}
