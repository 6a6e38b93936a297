// Stand-in for the sign-in SDK's AuthenticatedURLConnection, which no registry here serves. Sign-in
// always refuses: every connection fails with an IOException (unchecked, as
// AmazonOOAuthenticatedWebRequest.openConnection declares none).
package com.amazon.identity.auth.device.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class AuthenticatedURLConnection {
    private AuthenticatedURLConnection() {
    }

    public static HttpURLConnection openConnection(URL url, AuthenticationMethod method) {
        throw new UncheckedIOException(new IOException("Sign-in refused: no authenticated connection to " + url));
    }
}
