/*
 * Login result extended with a Session object, taken from the JSON key "Session" into the field
 * session, that carries the session Id and Authorized flag.
 */
package com.dalrodex.api.dalrodex.response;

import com.google.gson.annotations.SerializedName;
import com.dalrodex.api.dalrodex.response.user.LoginResponse;

public class SessionResponse extends LoginResponse{

    @SerializedName("Session")
    public Session session;

    public static class Session {
        public String Id;
        public boolean Authorized;
    }
}
