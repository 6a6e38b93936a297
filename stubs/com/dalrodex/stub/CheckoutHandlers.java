/*
 * Part of the shop server's stand-in (ShopServer): checkout. A signed-in customer's cart (kept by
 * CartHandlers) is reviewed under its QS token, paid with one of the account's cards and shipped
 * to one of its addresses (both kept by AccountHandlers); the shipping restrictions come from
 * checkout.json beside this class. Placing an order checks what a real checkout refuses (an empty
 * cart, no address, no card, a missing or wrong security code while something is left to pay),
 * then keeps the order, with the store credit and gift certificates that paid part of it
 * (CartHandlers.pay), at the end of ShopState.placedOrders and in the order history
 * (ShopState.orders), gives the registries that it ships to their items (RegistryHandlers), and
 * empties the cart, with its codes, gift note, rush, wraps, plans and gift cards. PayPal is an
 * outside billing service: its stand-in page never takes a payment, so a PayPal return is answered
 * unpaid.
 */
package com.dalrodex.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class CheckoutHandlers {

    static final String FILE = "stubs/com/dalrodex/stub/checkout.json";

    /** A customer's addresses and cards (the account's), and what the checkout has chosen and been told. */
    static class Wallet {
        final List<Map<String, Object>> addresses;
        final List<Map<String, Object>> cards;
        String addressId;
        String cardId;
        /** The security code last entered for the chosen card, and the session it was entered in; a new session asks again. */
        String securityCode;
        String securitySession;

        Wallet(AccountHandlers.Profile profile) {
            addresses = profile.addresses;
            cards = profile.cards;
        }
    }

    private final CartHandlers cart;
    private final AccountHandlers accounts;
    private final OrderHandlers orders;
    private final ShopState state;
    private final RegistryHandlers registries;
    private final Map<String, Wallet> wallets = new ConcurrentHashMap<>();
    private final JsonArray restrictions;

    CheckoutHandlers(CartHandlers cart, AccountHandlers accounts, OrderHandlers orders, RegistryHandlers registries) {
        this.cart = cart;
        this.accounts = accounts;
        this.orders = orders;
        this.registries = registries;
        this.state = cart.state;
        Path file = Paths.get(System.getProperty("shopserver.checkout", FILE));
        JsonObject root;
        try (InputStream in = Files.exists(file) ? Files.newInputStream(file) : CheckoutHandlers.class.getResourceAsStream("checkout.json");
                Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        restrictions = root.getAsJsonArray("restrictions");
    }

    void register(ShopServer server) {
        server.api("cart_create_token", this::createToken);
        server.api("cart_payment", this::payment);
        server.api("cart_review_cart", this::review);
        server.api("cart_place_order", this::placeOrder);
        server.api("customer_select_credit_card", this::selectCard);
        server.api("customer_select_shipping_address", this::selectAddress);
        server.api("customer_edit_credit_card", this::editCard);
        server.api("cart_paypal_checkout", this::payPalCheckout);
        server.api("paypal_shopping_cart", this::payPalReturn);
    }

    /** The wallet of the signed-in customer; LoginRequired for a visitor. */
    private Wallet wallet(ShopRequest request) throws ShopError {
        ShopState.Account account = state.account(request);
        return wallets.computeIfAbsent(account.email, key -> new Wallet(accounts.profile(account)));
    }

    /** The security code entered in this request's session, else null. */
    private static String securityCode(Wallet wallet, ShopRequest request) {
        return request.param("SessionId") != null && request.param("SessionId").equals(wallet.securitySession) ? wallet.securityCode : null;
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, String id) {
        for (Map<String, Object> entry : list) {
            if (id != null && id.equals(entry.get(key))) {
                return entry;
            }
        }
        return null;
    }

    private static Map<String, Object> address(Wallet wallet) {
        Map<String, Object> chosen = find(wallet.addresses, "AddressId", wallet.addressId);
        return chosen != null ? chosen : wallet.addresses.isEmpty() ? null : wallet.addresses.get(0);
    }

    private static Map<String, Object> card(Wallet wallet) {
        Map<String, Object> chosen = find(wallet.cards, "CreditCardId", wallet.cardId);
        if (chosen == null) {
            for (Map<String, Object> card : wallet.cards) {
                if (Boolean.TRUE.equals(card.get("IsPrimary"))) {
                    return card;
                }
            }
        }
        return chosen;
    }

    /** The cart's lines that may not ship to the address's state, as the app's ShippingRestrictionItems. */
    private List<Object> restricted(List<ShopState.CartLine> lines, Map<String, Object> address) throws ShopError {
        List<Object> items = new ArrayList<>();
        for (ShopState.CartLine line : lines) {
            for (JsonElement element : restrictions) {
                JsonObject rule = element.getAsJsonObject();
                if (address != null && rule.get("Sku").getAsString().equals(line.sku)
                        && rule.getAsJsonArray("States").toString().contains("\"" + address.get("State") + "\"")) {
                    JsonObject product = cart.product(line.sku);
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("Id", product.get("id").getAsString());
                    item.put("SKU", line.sku);
                    item.put("Name", product.get("name").getAsString());
                    item.put("ProductId", product.get("id").getAsString());
                    item.put("Quantity", line.quantity);
                    item.put("Price", CartHandlers.price(product));
                    item.put("ShippingRestrictionMessage", rule.get("Message").getAsString());
                    items.add(item);
                }
            }
        }
        return items;
    }

    /** A card as the app sees it: without its security code, its stored expiry ("8/2029") as "MM/YY" ("08/29"). */
    static Map<String, Object> shown(Map<String, Object> card) {
        Map<String, Object> copy = new LinkedHashMap<>(card);
        copy.remove("SecurityCode");
        String[] expiry = ((String) card.get("ExpireDate")).split("/");
        copy.put("ExpireDate", String.format("%02d/%02d", Integer.parseInt(expiry[0]), Integer.parseInt(expiry[1]) % 100));
        return copy;
    }

    /** The cart's QS token must be the one sent; the app asks for a new token on these errors. */
    private List<ShopState.CartLine> tokenCart(ShopRequest request) throws ShopError {
        List<ShopState.CartLine> lines = state.cart(request);
        String token = request.param("qsToken");
        if (token == null || token.isEmpty()) {
            throw new ShopError("QSToken is Required.", "QSToken is Required.");
        }
        if (!token.equals(cart.extras(lines).qsToken)) {
            throw new ShopError("QSToken Not Match", "QSToken Not Match");
        }
        return lines;
    }

    /** CartResponse with a new QS token for the customer's cart. */
    private Object createToken(ShopRequest request) throws ShopError {
        state.account(request);
        CartHandlers.Extras extras = cart.extras(state.cart(request));
        extras.qsToken = UUID.randomUUID().toString();
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("QSToken", extras.qsToken);
        return response;
    }

    /** PaymentResponse: the address and card the order would use; an empty cart can't be checked out. */
    private Object payment(ShopRequest request) throws ShopError {
        Wallet wallet = wallet(request);
        if (state.cart(request).isEmpty()) {
            return CartHandlers.action(1, "Your cart is empty.");
        }
        Map<String, Object> address = address(wallet);
        Map<String, Object> card = card(wallet);
        Map<String, Object> response = CartHandlers.action(0, null);
        response.put("ShippingAddress", address);
        response.put("HasAddress", address != null);
        if (card != null) {
            response.put("CreditCard", shown(card));
            response.put("BillingAddress", find(wallet.addresses, "AddressId", (String) card.get("BillingAddressId")));
        }
        response.put("HasCreditCard", card != null);
        response.put("HasPayPal", false);
        Map<String, Double> totals = cart.totals(state.cart(request));
        cart.pay(request, state.cart(request), totals, true);
        response.put("IsNeedPayment", totals.get("Total") > 0);
        response.put("IsNeedCVV2Hopup", totals.get("Total") > 0 && card != null && securityCode(wallet, request) == null);
        response.put("ShippingRestrictionItems", restricted(state.cart(request), address));
        return response;
    }

    /** CartResponse of the cart under review. */
    private Object review(ShopRequest request) throws ShopError {
        state.account(request);
        return cart.cartResponse(request, tokenCart(request), true);
    }

    private static Map<String, Object> refused(String code, String message) {
        Map<String, Object> response = CartHandlers.action(1, message);
        response.put("MessageCode", code);
        return response;
    }

    /** ResponseResult: the order's id, or Action 1 with the MessageCode the app acts on. */
    private Object placeOrder(ShopRequest request) throws ShopError {
        Wallet wallet = wallet(request);
        List<ShopState.CartLine> lines = tokenCart(request);
        Map<String, Object> card = card(wallet);
        if (lines.isEmpty()) {
            return refused("", "Your cart is empty.");
        }
        if (address(wallet) == null) {
            return refused("", "Please add a shipping address.");
        }
        if (card == null) {
            return refused("", "Please choose a payment method.");
        }
        if (!restricted(lines, address(wallet)).isEmpty()) {
            return refused("", "Some items can't ship to your address.");
        }
        CartHandlers.Extras extras = cart.extras(lines);
        Map<String, Double> totals = cart.totals(lines);
        Map<String, Double> certificates = cart.pay(request, lines, totals, true);
        if (totals.get("Total") > 0 && securityCode(wallet, request) == null) {
            return refused("0", "Please enter the card's security code.");
        }
        if (totals.get("Total") > 0 && !wallet.securityCode.equals(card.get("SecurityCode"))) {
            wallet.securityCode = null;
            return refused("2", "The security code is incorrect.");
        }
        List<ShopState.CartLine> ordered = new ArrayList<>();
        for (ShopState.CartLine line : lines) {
            int units = cart.units(line);
            if (units > 0) { // an out-of-stock line is not sold
                ordered.add(new ShopState.CartLine(line.sku, units));
            }
        }
        ShopState.PlacedOrder order = new ShopState.PlacedOrder(String.valueOf(orders.orderNumbers.getAndIncrement()),
                state.account(request).email, System.currentTimeMillis(), ordered, totals,
                cart.shippingMethod(extras).get("Name").getAsString(), address(wallet), shown(card),
                new ArrayList<>(extras.promoCodes), extras.giftNote, certificates);
        state.placedOrders.add(order);
        accounts.spend(state.account(request), order, -1);
        state.orders(order.owner).add(0, orders.detail(history(order, extras)));
        registries.ordered(order);
        lines.clear();
        extras.promoCodes.clear();
        extras.certificateCodes.clear();
        extras.certificatesRejected = false;
        extras.giftNote = "";
        extras.rushed.clear();
        extras.giftWraps.clear();
        extras.warranties.clear();
        extras.giftCards.clear();
        extras.qsToken = UUID.randomUUID().toString();
        wallet.securityCode = null;
        Map<String, Object> response = CartHandlers.action(0, null);
        response.put("OrderId", order.orderId);
        return response;
    }

    /** ActionResponse: the card (creditCardId) pays the order; its security code is asked anew. */
    private Object selectCard(ShopRequest request) throws ShopError {
        Wallet wallet = wallet(request);
        String id = CartHandlers.decoded(request, "creditCardId", "CreditCardIdRequired");
        if (find(wallet.cards, "CreditCardId", id) == null) {
            return CartHandlers.action(1, "That card is not in your wallet.");
        }
        wallet.cardId = id;
        wallet.securityCode = null;
        return CartHandlers.action(0, null);
    }

    /** ActionResponse: the order ships to the address (addressId). */
    private Object selectAddress(ShopRequest request) throws ShopError {
        Wallet wallet = wallet(request);
        String id = CartHandlers.decoded(request, "addressId", "AddressIdRequired");
        if (find(wallet.addresses, "AddressId", id) == null) {
            return CartHandlers.action(1, "That address is not in your address book.");
        }
        wallet.addressId = id;
        return CartHandlers.action(0, null);
    }

    /**
     * The placed order as orders.json holds one (with its lines' plans, wrap cost and notes and gift
     * cards, its totals and the codes of the gift certificates that paid), for OrderHandlers to convert.
     */
    private JsonObject history(ShopState.PlacedOrder order, CartHandlers.Extras extras) {
        Map<String, Object> a = order.shippingAddress;
        Map<String, Object> shipTo = new LinkedHashMap<>();
        shipTo.put("ShipToName", a.get("Name"));
        shipTo.put("ShippingAddr1", a.get("Addressline1"));
        shipTo.put("ShippingCity", a.get("City"));
        shipTo.put("ShippingState", a.get("State"));
        shipTo.put("ShippingZip", a.get("Zipcode"));
        shipTo.put("DayPhone", a.get("PhoneNumber"));
        shipTo.put("ShippingMethod", order.shippingMethod);
        List<Object> items = new ArrayList<>();
        for (ShopState.CartLine line : order.lines) {
            // the wrapped units (with their notes) are an item of their own beside the rest, each with its units' plans
            List<Map<String, Object>> wraps = CartHandlers.wraps(extras, line);
            List<Map<String, Object>> plans = CartHandlers.plans(extras, line);
            int[] ends = {0, wraps.size(), line.quantity};
            for (int part = 0; part < 2; part++) {
                if (ends[part] == ends[part + 1]) {
                    continue;
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("SKU", line.sku);
                item.put("Quantity", ends[part + 1] - ends[part]);
                List<Map<String, Object>> covered = plans.subList(Math.min(ends[part], plans.size()), Math.min(ends[part + 1], plans.size()));
                if (!covered.isEmpty()) {
                    item.put("Warranties", covered);
                }
                if (part == 0) {
                    item.put("GiftWrapUnitCost", cart.options.get("giftWrapPrice").getAsDouble());
                    item.put("GiftNoteList", wraps.stream().map(wrap -> wrap.get("Note")).toList());
                }
                item.put("GiftCardNotes", extras.giftCards.getOrDefault(line.sku, List.of()));
                items.add(item);
            }
        }
        Map<String, Object> shipment = new LinkedHashMap<>();
        shipment.put("Status", "Processing");
        shipment.put("ShippingMethod", order.shippingMethod);
        shipment.put("Trackings", new ArrayList<>());
        shipment.put("Items", items);
        String number = (String) order.card.get("CardNumber");
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("Email", order.owner);
        o.put("OrderId", order.orderId);
        o.put("OrderDate", new SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US).format(new Date(order.placedAt)));
        o.put("Status", "Processing");
        o.put("StatusName", "Processing");
        o.put("ShipTo", shipTo);
        o.put("Card", number.substring(number.length() - 4));
        o.put("Shipments", List.of(shipment));
        o.put("Totals", order.totals);
        o.put("GCCode", String.join(",", order.certificates.keySet()));
        return new Gson().toJsonTree(o).getAsJsonObject();
    }

    /** ActionResponse: a card edit (expiry, billing address) goes to the account; a security code is kept for the order. */
    private Object editCard(ShopRequest request) throws ShopError {
        if (request.param("securityCode") == null) {
            return accounts.saveCard(request);
        }
        return securityCode(request);
    }

    /** ActionResponse: the security code entered for a card at checkout, checked when the order is placed. */
    private Object securityCode(ShopRequest request) throws ShopError {
        Wallet wallet = wallet(request);
        String id = request.require("creditCardId", "CreditCardIdRequired");
        Map<String, Object> card = find(wallet.cards, "CreditCardId", id);
        if (card == null) {
            return CartHandlers.action(1, "That card is not in your wallet.");
        }
        wallet.cardId = id;
        wallet.securityCode = request.require("securityCode", "SecurityCodeRequired");
        wallet.securitySession = request.param("SessionId");
        return CartHandlers.action(0, null);
    }

    /** ActionResponse whose Message is the address of the stand-in's PayPal page for this cart. */
    private Object payPalCheckout(ShopRequest request) throws ShopError {
        state.account(request);
        String token = request.require("QSToken", "QSToken is Required.");
        if (!token.equals(cart.extras(state.cart(request)).qsToken)) {
            throw new ShopError("QSToken Not Match", "QSToken Not Match");
        }
        return CartHandlers.action(0, "http://" + request.imageUrl("x").split("/")[2]
                + ShopServer.API_PREFIX + "PayPalShoppingCartCheckOut!ReturnForShoppingCart.qs?QSPayPalToken=" + token);
    }

    /** ActionResponse: the stand-in's PayPal never takes a payment, so the return is unpaid. */
    private Object payPalReturn(ShopRequest request) throws ShopError {
        state.account(request);
        request.require("QSPayPalToken", "QSPayPalTokenRequired");
        return CartHandlers.action(1, "Your PayPal payment was not completed.");
    }
}
