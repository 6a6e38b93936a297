/*
 * Part of the shop server's stand-in (ShopServer): what the server remembers while it runs.
 * Visitors and sessions for now; each job's handlers add what they keep (accounts, carts ...).
 */
package com.dalrodex.stub;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ShopState {

    public static class Session {
        public final String id;
        public final String visitorId;
        /** The signed-in account's user name; null until a login binds the session. */
        public volatile String userName;

        Session(String id, String visitorId) {
            this.id = id;
            this.visitorId = visitorId;
        }

        public boolean isAuthorized() {
            return userName != null;
        }
    }

    private final Set<String> visitors = ConcurrentHashMap.newKeySet();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();

    public String newVisitor() {
        String id = UUID.randomUUID().toString();
        visitors.add(id);
        return id;
    }

    /**
     * A new session for a visitor. The app keeps its visitor id across runs, so a visitor id that
     * this run hasn't given out is taken as a returning visitor and remembered.
     */
    public Session newSession(String visitorId) {
        visitors.add(visitorId);
        Session session = new Session(UUID.randomUUID().toString(), visitorId);
        sessions.put(session.id, session);
        return session;
    }

    /** The session that a session call names in SessionId. */
    public Session session(ShopRequest request) throws ShopError {
        String id = request.param("SessionId");
        if (id == null || id.isEmpty()) {
            throw new ShopError(ShopError.SESSION_REQUIRED, "A session is required.");
        }
        Session session = sessions.get(id);
        if (session == null) {
            throw new ShopError(ShopError.SESSION_EXPIRED, "Your session has expired.");
        }
        return session;
    }
}
