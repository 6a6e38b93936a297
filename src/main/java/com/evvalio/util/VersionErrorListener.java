/*
 * Error listener for the version check; it drops every failure, so a failed check shows nothing.
 */
package com.evvalio.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class VersionErrorListener implements Response.ErrorListener {

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
    }
}
