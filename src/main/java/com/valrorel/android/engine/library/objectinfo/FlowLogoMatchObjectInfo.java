package com.valrorel.android.engine.library.objectinfo;

import com.a9.vs.mobile.library.impl.jni.ObjectInfo;

/**
 * A logo that the engine matched.
 */
public class FlowLogoMatchObjectInfo extends FlowObjectInfo {
    public FlowLogoMatchObjectInfo(ObjectInfo objectInfo) {
        super(objectInfo);
    }
}
