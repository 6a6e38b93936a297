/*
 * Web request that opens each connection through AuthenticatedURLConnection, using the
 * authentication method fixed at construction, in place of HttpURLConnectionWebRequest's
 * openConnection.
 */
package com.amazon.device.ads;

import com.amazon.identity.auth.device.api.AuthenticatedURLConnection;
import com.amazon.identity.auth.device.api.AuthenticationMethod;

import java.net.HttpURLConnection;
import java.net.URL;

class AmazonOOAuthenticatedWebRequest
  extends HttpURLConnectionWebRequest
{
  private final AuthenticationMethod authMethod;
  
  public AmazonOOAuthenticatedWebRequest(AuthenticationMethod authMethod)
  {
    this.authMethod = authMethod;
  }
  
  protected HttpURLConnection openConnection(URL url)
  {
    return AuthenticatedURLConnection.openConnection(url, this.authMethod);
  }
}
