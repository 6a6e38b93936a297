// Stand-in for the recognition engine's native ObjectID (the kind of object a frame gave), which no
// registry here serves. Only the type that didProcessFrame takes; the stand-in engine recognises
// nothing, so it has no kinds.
package com.a9.vs.mobile.library.impl.jni;

public enum ObjectID {
}
