// Stand-in for the mobile-ads SDK's HttpURLConnectionWebRequest (the first commit lacks it): only the
// connection factory that AmazonOOAuthenticatedWebRequest overrides.
package com.amazon.device.ads;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

class HttpURLConnectionWebRequest {
    protected HttpURLConnection openConnection(URL url) throws IOException {
        return (HttpURLConnection) url.openConnection();
    }
}
