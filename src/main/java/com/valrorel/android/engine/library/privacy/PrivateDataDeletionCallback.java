package com.valrorel.android.engine.library.privacy;

/**
 * Interface definition for callback to be invoked when private data deletion invocation is completed.
 *
 */
public interface PrivateDataDeletionCallback {

    /**
     * Called when data is received.
     *
     * @param didDeletionSucceed True if the private data deletion succeeded, false otherwise.
     */
    void didReceivePrivateDataDeletionResponse(final boolean didDeletionSucceed);
}
