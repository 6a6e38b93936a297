/*
 * Part of the shop server's stand-in (ShopServer): signing in, registering and signing out. The
 * accounts are those of catalog.json plus the ones registered while the server runs; a session
 * is bound to its account by a login or a registration.
 */
package com.dalrodex.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

class AccountHandlers {

    private final ShopState state;

    AccountHandlers(Catalog catalog, ShopState state) {
        this.state = state;
        for (JsonElement element : catalog.accounts()) {
            JsonObject a = element.getAsJsonObject();
            state.addAccount(a.get("Email").getAsString(), a.get("Password").getAsString(),
                    a.get("FirstName").getAsString(), a.get("LastName").getAsString(), a.get("Zipcode").getAsString());
        }
    }

    void register(ShopServer server) {
        server.api("login", this::login);
        server.api("register", this::registerAccount);
        server.api("customer_logout", this::logout);
    }

    /** The app URL-encodes e-mail and password before it sends them. */
    static String decoded(ShopRequest request, String name, String errorCode) throws ShopError {
        try {
            return URLDecoder.decode(request.require(name, errorCode), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new ShopError(errorCode, e.getMessage());
        }
    }

    /** LoginResponse: Status Success with the session and the account, or Failure for a wrong password. */
    private Object login(ShopRequest request) throws ShopError {
        ShopState.Session session = state.session(request);
        String email = decoded(request, "username", "EmailRequired").toLowerCase();
        ShopState.Account account = state.accounts.get(email);
        if (account == null || !account.password.equals(decoded(request, "password", "PasswordRequired"))) {
            Map<String, Object> failure = new LinkedHashMap<>();
            failure.put("Status", "Failure");
            return failure;
        }
        return signIn(session, account);
    }

    /** RegisterResponse: a new account, signed in; an address already registered is refused. */
    private Object registerAccount(ShopRequest request) throws ShopError {
        ShopState.Session session = state.session(request);
        String email = decoded(request, "email", "EmailRequired");
        if (state.accounts.containsKey(email.toLowerCase())) {
            throw new ShopError("EmailExists", "An account with " + email + " already exists.");
        }
        ShopState.Account account = state.addAccount(email, decoded(request, "password", "PasswordRequired"),
                "", "", request.param("zipcode"));
        return signIn(session, account);
    }

    /** ActionResponse: the session is no longer signed in. */
    private Object logout(ShopRequest request) throws ShopError {
        state.session(request).userName = null;
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("Action", 0);
        return result;
    }

    private Object signIn(ShopState.Session session, ShopState.Account account) {
        session.userName = account.email;
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("Status", "Success");
        result.put("UserName", account.firstName.isEmpty() ? account.email : account.firstName);
        result.put("TicketId", session.id);
        result.put("SessionId", session.id);
        result.put("Zipcode", account.zipcode);
        result.put("HaveBabyRegistry", state.babyRegistrants.contains(account.email));
        return result;
    }
}
