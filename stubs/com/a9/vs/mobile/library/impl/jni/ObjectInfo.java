// Stand-in for the recognition engine's native ObjectInfo (what the engine recognised), which no
// registry here serves. Only the getters that the objectinfo classes call; the stand-in engine
// recognises nothing, so it makes none.
package com.a9.vs.mobile.library.impl.jni;

public class ObjectInfo {
    private String content;
    private String entityType;
    private String uniqueID;
    private String queryID;
    private String queryStr;
    private final VectorOfString alternatives = new VectorOfString();

    public String getContent() {
        return content;
    }

    public String getEntityType() {
        return entityType;
    }

    public String getUniqueID() {
        return uniqueID;
    }

    public String getQueryID() {
        return queryID;
    }

    public String getQueryStr() {
        return queryStr;
    }

    public VectorOfString getAlternatives() {
        return alternatives;
    }
}
