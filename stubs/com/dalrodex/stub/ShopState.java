/*
 * Part of the shop server's stand-in (ShopServer): what the server remembers while it runs.
 * Visitors and sessions for now; each job's handlers add what they keep (accounts, carts ...).
 */
package com.dalrodex.stub;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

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

    /** A registered customer, keyed by e-mail address in accounts. */
    public static class Account {
        public final String email;
        public volatile String password;
        public volatile String firstName;
        public volatile String lastName;
        public volatile String zipcode;

        Account(String email, String password, String firstName, String lastName, String zipcode) {
            this.email = email;
            this.password = password;
            this.firstName = firstName;
            this.lastName = lastName;
            this.zipcode = zipcode;
        }
    }

    public final Map<String, Account> accounts = new ConcurrentHashMap<>();

    /** One line of a cart: a catalog product (by its SKU) and how many. */
    public static class CartLine {
        public final String sku;
        public volatile int quantity;

        public CartLine(String sku, int quantity) {
            this.sku = sku;
            this.quantity = quantity;
        }
    }

    /** The carts, keyed by owner: the signed-in account's e-mail, else the session's visitor. */
    private final Map<String, List<CartLine>> carts = new ConcurrentHashMap<>();
    private final Set<String> visitors = ConcurrentHashMap.newKeySet();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();

    public Account addAccount(String email, String password, String firstName, String lastName, String zipcode) {
        Account account = new Account(email.toLowerCase(), password, firstName, lastName, zipcode);
        accounts.put(account.email, account);
        return account;
    }

    /** The account of a signed-in session; LoginRequired where the session has none. */
    public Account account(ShopRequest request) throws ShopError {
        Session session = session(request);
        Account account = session.userName == null ? null : accounts.get(session.userName);
        if (account == null) {
            throw new ShopError("LoginRequired", "Please sign in.");
        }
        return account;
    }

    /** The cart of the session that the request names (its lines, in the order added). */
    public List<CartLine> cart(ShopRequest request) throws ShopError {
        Session session = session(request);
        String owner = session.userName != null ? session.userName : session.visitorId;
        return carts.computeIfAbsent(owner, key -> new CopyOnWriteArrayList<>());
    }

    /**
     * At sign-in, the visitor's cart goes into the account's: it becomes the account's cart when
     * that is empty, else each of its lines joins the account's line of the same SKU.
     */
    public void carryCart(Session session) {
        List<CartLine> visitor = carts.remove(session.visitorId);
        List<CartLine> own = carts.get(session.userName);
        if (visitor == null || visitor.isEmpty()) {
            return;
        }
        if (own == null || own.isEmpty()) {
            carts.put(session.userName, visitor);
            return;
        }
        for (CartLine line : visitor) {
            CartLine same = own.stream().filter(l -> l.sku.equals(line.sku)).findFirst().orElse(null);
            if (same == null) {
                own.add(line);
            } else {
                same.quantity += line.quantity;
            }
        }
    }

    /** A new state that each area's handlers fill from their data files, with this one's visitors and sessions. */
    ShopState afresh() {
        ShopState fresh = new ShopState();
        fresh.visitors.addAll(visitors);
        fresh.sessions.putAll(sessions);
        return fresh;
    }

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

    /**
     * The orders by account e-mail, newest first, each in the field names of the app's
     * OrderDetailResponse (OrderHandlers fills them from orders.json).
     */
    private final Map<String, List<Map<String, Object>>> orders = new ConcurrentHashMap<>();

    public List<Map<String, Object>> orders(String email) {
        return orders.computeIfAbsent(email.toLowerCase(), key -> new CopyOnWriteArrayList<>());
    }
    /** An order placed at checkout (CheckoutHandlers), as it stood when placed. */
    public static class PlacedOrder {
        public final String orderId;
        /** The customer's e-mail. */
        public final String owner;
        public final long placedAt;
        /** Copies of the cart's lines. */
        public final List<CartLine> lines;
        /** SubTotal, Discount, ShippingFee, Tax, UsedCredit, UsedGiftCertificate and Total (what is left to pay). */
        public final Map<String, Double> totals;
        public final String shippingMethod;
        /** The shipping address and the card (without its security code), in the app's field names. */
        public final Map<String, Object> shippingAddress;
        public final Map<String, Object> card;
        public final List<String> promoCodes;
        public final String giftNote;
        /** The gift certificates that paid part of it, by code, with what each paid. */
        public final Map<String, Double> certificates;

        PlacedOrder(String orderId, String owner, long placedAt, List<CartLine> lines, Map<String, Double> totals,
                String shippingMethod, Map<String, Object> shippingAddress, Map<String, Object> card,
                List<String> promoCodes, String giftNote, Map<String, Double> certificates) {
            this.orderId = orderId;
            this.owner = owner;
            this.placedAt = placedAt;
            this.lines = lines;
            this.totals = totals;
            this.shippingMethod = shippingMethod;
            this.shippingAddress = shippingAddress;
            this.card = card;
            this.promoCodes = promoCodes;
            this.giftNote = giftNote;
            this.certificates = certificates;
        }
    }

    /** The orders placed while the server runs, oldest first. */
    public final List<PlacedOrder> placedOrders = new CopyOnWriteArrayList<>();
    /** The e-mail addresses of the customers who have created a baby registry. */
    public final Set<String> babyRegistrants = ConcurrentHashMap.newKeySet();
}
