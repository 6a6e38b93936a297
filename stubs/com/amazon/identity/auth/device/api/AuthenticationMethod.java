// Stand-in for the sign-in SDK's AuthenticationMethod, which no registry here serves: only the type
// that AmazonOOAuthenticatedWebRequest holds.
package com.amazon.identity.auth.device.api;

public interface AuthenticationMethod {
}
