// Stand-in for the recognition engine's native ServerResponse, which no registry here serves. Only the
// nested Type that the server-match threads and their callbacks pass on; the stand-in engine sends no
// match request, so it has no kinds.
package com.a9.vs.mobile.library.impl.jni;

public final class ServerResponse {
    private ServerResponse() {
    }

    public enum Type {
    }
}
