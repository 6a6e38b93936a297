/*
 * Exposes a detected QR code's decoded content, read directly from the wrapped native object info.
 */
package com.valrorel.android.engine.library.objectinfo;

import com.a9.vs.mobile.library.impl.jni.ObjectInfo;

public class FlowQrCodeObjectInfo extends FlowObjectInfo {
    public FlowQrCodeObjectInfo(ObjectInfo objectInfo) {
        super(objectInfo);
    }

    public String getQrCode() {
        return m_objectInfo.getContent();
    }
}
