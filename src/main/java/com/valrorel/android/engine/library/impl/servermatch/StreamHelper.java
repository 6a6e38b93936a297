package com.valrorel.android.engine.library.impl.servermatch;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Closes the streams of a finished request. A null stream (one that was never opened) is skipped, and
 * a failure to close is dropped, since the request is over either way.
 */
public final class StreamHelper {
    private StreamHelper() {
    }

    public static void closeOutputStream(OutputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // nothing is left to do with the stream
            }
        }
    }

    public static void closeInputStream(InputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // nothing is left to do with the stream
            }
        }
    }
}
