/*
 * Part of the shop server's stand-in (ShopServer): signing in, registering and signing out, and
 * the account's own data: my account, contact info, password, e-mail preferences, addresses and
 * cards (each card with its security code, which no answer shows; checkout reads both from here).
 * The accounts are those of catalog.json, with their addresses, cards, store credit and gift
 * certificates, plus the ones registered
 * while the server runs; a session
 * is bound to its account by a login or a registration. What a call saves is what the next load
 * returns.
 */
package com.dalrodex.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

class AccountHandlers {

    /** The e-mail preference fields of each site: the save key's site part, its frequency and partner fields. */
    private static final String[][] EMAIL_SITES = {
            {"Diapers", "DiapersPromoEmailFrequency", "DiaperPartnerEmailOptIn"},
            {"Soap", "SoapPromoEmailFrequency", "SoapPartnerEmailOptIn"},
            {"BeautyBar", "BeautyBarPromoEmailFrequency", "BeautyBarPartnerEmailOptIn"},
            {"Wag", "WagPromoEmailFrequency", "WagPartnerEmailOptIn"},
            {"YoYo", "YoYoPromoEmailFrequency", "YoYoPartnerEmailOptIn"},
            {"Casa", "CasaPromoEmailFrequency", "CasaPartnerEmailOptIn"},
            {"AfterSchool", "AfterSchoolPromoEmailFrequency", "AfterSchoolPartnerEmailOptIn"},
            {"VineMarket", "VinePromoEmailFrequency", "VinePartnerEmailOptIn"},
            {"Look", "LookPromoEmailFrequency", "LookPartnerEmailOptIn"}};
    private static final String[] PETS = {"Dog", "Cat", "Bird", "Fish", "Reptile", "SmallAnimal"};

    /** What an account keeps beyond ShopState.Account, by account e-mail. */
    static class Profile {
        volatile String phone = "";
        /** Saved addresses in CustomerAddress's field names, in the order added. */
        final List<Map<String, Object>> addresses = new CopyOnWriteArrayList<>();
        /** Saved cards in CreditCard's field names plus SecurityCode, in the order added. */
        final List<Map<String, Object>> cards = new CopyOnWriteArrayList<>();
        /** Store credit, and gift certificates in GiftCertificate's field names plus the Code that redeems one. */
        volatile double credits;
        final List<Map<String, Object>> giftCertificates = new CopyOnWriteArrayList<>();
        /** The e-mail preferences as last saved, by the save call's keys; empty means weekly Diapers mail only. */
        final Map<String, String> emailPrefs = new ConcurrentHashMap<>();
    }

    private final ShopState state;
    private final Map<String, Profile> profiles = new ConcurrentHashMap<>();
    private int nextAddressId = 1000;
    private int nextCardId = 2000;

    @SuppressWarnings("unchecked")
    AccountHandlers(Catalog catalog, ShopState state) {
        this.state = state;
        Gson gson = new Gson();
        for (JsonElement element : catalog.accounts()) {
            JsonObject a = element.getAsJsonObject();
            Profile profile = profile(state.addAccount(a.get("Email").getAsString(), a.get("Password").getAsString(),
                    a.get("FirstName").getAsString(), a.get("LastName").getAsString(), a.get("Zipcode").getAsString()));
            for (String list : new String[] {"Addresses", "Cards", "GiftCertificates"}) {
                for (JsonElement entry : a.has(list) ? a.getAsJsonArray(list) : new JsonArray()) {
                    ("Cards".equals(list) ? profile.cards : "Addresses".equals(list) ? profile.addresses
                            : profile.giftCertificates).add(gson.fromJson(entry, LinkedHashMap.class));
                }
            }
            profile.credits = a.has("Credits") ? a.get("Credits").getAsDouble() : 0;
        }
    }

    void register(ShopServer server) {
        server.api("login", this::login);
        server.api("register", this::registerAccount);
        server.api("customer_logout", this::logout);
        server.api("customer_send_password", this::sendPassword);
        server.api("customer_get_my_account", this::myAccount);
        server.api("customer_update_contact_info", this::updateContactInfo);
        server.api("customer_reset_password", this::resetPassword);
        server.api("email_preferences", this::emailPreferences);
        server.api("save_preferences", this::savePreferences);
        server.api("customer", this::customer);
        server.api("customer_add_address", request -> saveAddress(request, true));
        server.api("customer_edit_shipping_address", request -> saveAddress(request, false));
        server.api("customer_edit_billing_address", request -> saveAddress(request, false));
        server.api("customer_remove_address", this::removeAddress);
        server.api("customer_set_default_address", this::setDefaultAddress);
        server.api("customer_add_credit_card", this::saveCard);
        server.api("customer_remove_credit_card", this::removeCard);
        server.api("customer_set_default_credit_card", this::setDefaultCard);
        server.api("billing_international_country", this::countries);
        server.api("shipping_international_country", this::countries);
    }

    Profile profile(ShopState.Account account) {
        return profiles.computeIfAbsent(account.email, key -> new Profile());
    }

    /** The gift certificate of a code, whichever account holds it; null for an unknown code. */
    Map<String, Object> certificate(String code) {
        for (Profile profile : profiles.values()) {
            for (Map<String, Object> certificate : profile.giftCertificates) {
                if (code.equalsIgnoreCase((String) certificate.get("Code"))) {
                    return certificate;
                }
            }
        }
        return null;
    }

    /**
     * Takes what an order used from the account's store credit and from the gift certificates'
     * balances (sign -1, as it is placed), or gives it back (sign 1, as it is cancelled); answers
     * the amount.
     */
    double spend(ShopState.Account account, ShopState.PlacedOrder order, int sign) {
        Profile profile = profile(account);
        profile.credits = CartHandlers.round(profile.credits + sign * order.totals.get("UsedCredit"));
        for (Map.Entry<String, Double> used : order.certificates.entrySet()) {
            Map<String, Object> certificate = certificate(used.getKey());
            certificate.put("Balance", String.format("%.2f", Double.parseDouble((String) certificate.get("Balance")) + sign * used.getValue()));
        }
        return CartHandlers.round(order.totals.get("UsedCredit") + order.totals.get("UsedGiftCertificate"));
    }

    private static Map<String, Object> action(int action, String message) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("Action", action);
        result.put("Message", message);
        return result;
    }

    /** ActionResponse: Action 0 with the address that the reset mail went to, 1 for an unknown address. */
    private Object sendPassword(ShopRequest request) throws ShopError {
        state.session(request);
        String email = request.require("email", "EmailRequired");
        if (!state.accounts.containsKey(email.toLowerCase())) {
            return action(1, "We could not find an account for " + email + ".");
        }
        return action(0, email);
    }

    /** MyAccountResponse: contact info, account numbers, store credit, the latest orders, the default address and gift certificates. */
    private Object myAccount(ShopRequest request) throws ShopError {
        ShopState.Account account = state.account(request);
        Profile profile = profile(account);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("ContactInfo", contactInfo(account, profile));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("CustomerNumber", String.valueOf(10000000 + (account.email.hashCode() & 0xfffff)));
        info.put("ReferralCode", account.email.substring(0, account.email.indexOf('@')).toUpperCase());
        info.put("Credits", CartHandlers.money(profile.credits));
        info.put("TotalSavings", "$0.00");
        result.put("MyAccountInfo", info);
        for (Map<String, Object> address : profile.addresses) {
            if (Boolean.TRUE.equals(address.get("IsPrimary"))) {
                result.put("ShippingAddress", address);
            }
        }
        List<Object> recent = new ArrayList<>();
        for (Map<String, Object> order : state.orders(account.email)) {
            if (recent.size() < 3) {
                recent.add(OrderHandlers.summary(order));
            }
        }
        result.put("RecentOrders", recent);
        result.put("GiftCertificatesList", profile.giftCertificates);
        return result;
    }

    private static Map<String, Object> contactInfo(ShopState.Account account, Profile profile) {
        Map<String, Object> contact = new LinkedHashMap<>();
        contact.put("FirstName", account.firstName);
        contact.put("LastName", account.lastName);
        contact.put("Phone1", profile.phone);
        contact.put("UserName", account.email);
        return contact;
    }

    /** ActionResponse: names and phone saved; a new e-mail moves the account unless another one has it. */
    private Object updateContactInfo(ShopRequest request) throws ShopError {
        ShopState.Account account = state.account(request);
        String email = request.require("email", "EmailRequired").toLowerCase();
        Profile profile = profile(account);
        if (!email.equals(account.email)) {
            if (state.accounts.containsKey(email)) {
                return action(1, "An account with " + email + " already exists.");
            }
            state.accounts.remove(account.email);
            profiles.remove(account.email);
            ShopState.Account moved = state.addAccount(email, account.password, account.firstName,
                    account.lastName, account.zipcode);
            profiles.put(moved.email, profile);
            state.orders(moved.email).addAll(state.orders(account.email));
            state.session(request).userName = moved.email;
            account = moved;
        }
        account.firstName = request.require("firstname", "FirstNameRequired");
        account.lastName = request.require("lastname", "LastNameRequired");
        profile.phone = request.require("phone", "PhoneRequired");
        return action(0, "");
    }

    /** ActionResponse: the new password, once the current one is right and the new one is verified. */
    private Object resetPassword(ShopRequest request) throws ShopError {
        ShopState.Account account = state.account(request);
        if (!account.password.equals(request.require("currentPassword", "PasswordRequired"))) {
            return action(1, "The current password is not correct.");
        }
        String newPassword = request.require("newPassword", "PasswordRequired");
        if (!newPassword.equals(request.param("verifyPassword"))) {
            return action(1, "The new passwords do not match.");
        }
        account.password = newPassword;
        return action(0, "");
    }

    /** EmailPreferencesResponse: the preferences as last saved (until a save: weekly Diapers mail only). */
    private Object emailPreferences(ShopRequest request) throws ShopError {
        ShopState.Account account = state.account(request);
        Map<String, String> prefs = profile(account).emailPrefs;
        Map<String, Object> offer = new LinkedHashMap<>();
        for (String[] site : EMAIL_SITES) {
            offer.put(site[1], prefs.getOrDefault(site[0] + "Promo", "Diapers".equals(site[0]) ? "W" : "N"));
            offer.put(site[2], prefs.getOrDefault(site[0] + "Partner", "N"));
        }
        for (String pet : PETS) {
            offer.put("WagPetPromoEmailOptIn_" + pet, "Y".equals(prefs.get("WagPromo_" + pet)) ? 1 : 0);
        }
        Map<String, Object> inf = new LinkedHashMap<>();
        inf.put("email", account.email);
        inf.put("CustomerSignUpSpecialOffer", offer);
        inf.put("UnsubscribeEmailOptIn", prefs.getOrDefault("UnsubscribeAll", "N"));
        Map<String, Object> result = action(0, "");
        result.put("EmailPreferencesInf", inf);
        return result;
    }

    /** ActionResponse: keeps the unsubscribe flag and, when subscribed, each site's and pet's choice. */
    private Object savePreferences(ShopRequest request) throws ShopError {
        Map<String, String> prefs = profile(state.account(request)).emailPrefs;
        String unsubscribe = request.require("UnsubscribeAll", "UnsubscribeAllRequired");
        prefs.put("UnsubscribeAll", unsubscribe);
        if ("N".equals(unsubscribe)) {
            for (Map.Entry<String, String> param : request.getParams().entrySet()) {
                String key = param.getKey();
                if (key.endsWith("Promo") || key.endsWith("Partner") || key.startsWith("WagPromo_")) {
                    prefs.put(key, param.getValue());
                }
            }
        }
        return action(0, "");
    }

    /** CustomerResponse: the account's e-mail, saved addresses (billing ones apart; a card's is both) and cards. */
    private Object customer(ShopRequest request) throws ShopError {
        ShopState.Account account = state.account(request);
        Profile profile = profile(account);
        List<Object> shipping = new ArrayList<>();
        List<Object> billing = new ArrayList<>();
        List<Object> cards = new ArrayList<>();
        List<Object> cardBilling = new ArrayList<>();
        for (Map<String, Object> card : profile.cards) {
            cards.add(CheckoutHandlers.shown(card));
            cardBilling.add(card.get("BillingAddressId"));
        }
        for (Map<String, Object> address : profile.addresses) {
            boolean billed = "B".equalsIgnoreCase((String) address.get("AddressType"));
            (billed ? billing : shipping).add(address);
            if (!billed && cardBilling.contains(address.get("AddressId"))) {
                billing.add(address);
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("Email", account.email);
        result.put("ShippingAddresses", shipping);
        result.put("BillingAddresses", billing);
        result.put("CreditCards", cards);
        return result;
    }

    private Map<String, Object> card(Profile profile, ShopRequest request) throws ShopError {
        String id = decoded(request, "creditCardId", "CreditCardIdRequired");
        for (Map<String, Object> card : profile.cards) {
            if (id.equals(card.get("CreditCardId"))) {
                return card;
            }
        }
        throw new ShopError("CreditCardNotFound", "The card " + id + " is not in your wallet.");
    }

    /**
     * ActionResponse: a new card (its id in Message; the first one becomes the default) or the
     * edited one's expiry and billing address (customer_edit_credit_card, through CheckoutHandlers).
     */
    Object saveCard(ShopRequest request) throws ShopError {
        Profile profile = profile(state.account(request));
        boolean add = request.param("creditCardId") == null;
        Map<String, Object> card = add ? new LinkedHashMap<>() : card(profile, request);
        String billing = decoded(request, "billingAddressid", "BillingAddressIdRequired");
        address(profile, billing);
        if (add) {
            String number = request.require("cardNumber", "CardNumberRequired");
            String[][] types = {{"3", "AX", "American Express"}, {"4", "VI", "Visa"}, {"5", "MC", "MasterCard"}, {"6", "DS", "Discover"}};
            for (String[] type : types) {
                if (number.startsWith(type[0])) {
                    card.put("CardType", type[1]);
                    card.put("CardTypeName", type[2]);
                }
            }
            if (!card.containsKey("CardType")) {
                return action(1, "We do not accept this card.");
            }
            synchronized (this) {
                card.put("CreditCardId", "C" + nextCardId++);
            }
            card.put("CardNumber", number.replaceAll(".(?=.{4})", "x"));
            card.put("IsPrimary", profile.cards.isEmpty());
            card.put("SecurityCode", request.param("securityCode"));
        }
        card.put("ExpireDate", request.require("expirationDate", "ExpirationDateRequired"));
        card.put("BillingAddressId", billing);
        if (add) {
            profile.cards.add(card);
        }
        return action(0, (String) card.get("CreditCardId"));
    }

    private Object removeCard(ShopRequest request) throws ShopError {
        Profile profile = profile(state.account(request));
        profile.cards.remove(card(profile, request));
        return action(0, "");
    }

    private Object setDefaultCard(ShopRequest request) throws ShopError {
        Profile profile = profile(state.account(request));
        Map<String, Object> chosen = card(profile, request);
        for (Map<String, Object> card : profile.cards) {
            card.put("IsPrimary", card == chosen);
        }
        return action(0, "");
    }

    private Map<String, Object> address(Profile profile, ShopRequest request) throws ShopError {
        return address(profile, request.require("addressId", "AddressIdRequired"));
    }

    private static Map<String, Object> address(Profile profile, String id) throws ShopError {
        for (Map<String, Object> address : profile.addresses) {
            if (id.equals(address.get("AddressId"))) {
                return address;
            }
        }
        throw new ShopError("AddressNotFound", "The address " + id + " is not in your address book.");
    }

    /** ActionResponse: a new address (its id in Message; the first one becomes the default) or the edited one. */
    private Object saveAddress(ShopRequest request, boolean add) throws ShopError {
        Profile profile = profile(state.account(request));
        Map<String, Object> address = add ? new LinkedHashMap<>() : address(profile, request);
        String[][] fields = {{"Name", "name"}, {"FirstName", "firstName"}, {"LastName", "lastName"},
                {"Addressline1", "addressLine1"}, {"Addressline2", "addressLine2"}, {"Addressline3", "addressLine3"},
                {"City", "city"}, {"State", "state"}, {"Province", "province"}, {"Zipcode", "zipCode"},
                {"PhoneNumber", "phone"}, {"CountryCode", "country"}, {"AddressType", "addressType"}};
        for (String[] field : fields) {
            if (request.param(field[1]) != null) {
                address.put(field[0], request.param(field[1]));
            }
        }
        if (add) {
            addAddress(profile, address);
        }
        return action(0, (String) address.get("AddressId"));
    }

    /** Puts a new address into the book with its id; the first one becomes the default. */
    void addAddress(Profile profile, Map<String, Object> address) {
        synchronized (this) {
            address.put("AddressId", String.valueOf(nextAddressId++));
        }
        address.put("IsPrimary", profile.addresses.isEmpty());
        profile.addresses.add(address);
    }

    /** ActionResponse: the address leaves the book; one that a saved card bills to is refused. */
    private Object removeAddress(ShopRequest request) throws ShopError {
        Profile profile = profile(state.account(request));
        Map<String, Object> address = address(profile, request);
        for (Map<String, Object> card : profile.cards) {
            if (address.get("AddressId").equals(card.get("BillingAddressId"))) {
                return action(1, "A saved card bills to this address. Please give the card another billing address first.");
            }
        }
        profile.addresses.remove(address);
        return action(0, "");
    }

    private Object setDefaultAddress(ShopRequest request) throws ShopError {
        Profile profile = profile(state.account(request));
        Map<String, Object> chosen = address(profile, request);
        for (Map<String, Object> address : profile.addresses) {
            address.put("IsPrimary", address == chosen);
        }
        return action(0, "");
    }

    /** CountryListResponse: the countries that addresses may be in. */
    private Object countries(ShopRequest request) {
        String[][] countries = {{"US", "United States", "Y"}, {"CA", "Canada", "Y"}, {"GB", "United Kingdom", "Y"},
                {"HK", "Hong Kong", "N"}};
        List<Object> list = new ArrayList<>();
        for (String[] country : countries) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("CountryCode", country[0]);
            c.put("CountryName", country[1]);
            c.put("IsPostalCodeRequired", country[2]);
            c.put("IsShowOnBillAddress", true);
            c.put("IsShowOnShippingAddree", true);
            list.add(c);
        }
        Map<String, Object> result = action(0, "");
        result.put("CountryList", list);
        return result;
    }

    /** The app URL-encodes e-mail and password before it sends them. */
    static String decoded(ShopRequest request, String name, String errorCode) throws ShopError {
        try {
            return URLDecoder.decode(request.require(name, errorCode), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new ShopError(errorCode, e.getMessage());
        }
    }

    /**
     * LoginResponse: Status Success with the session and the account (the visitor's cart joins the
     * account's), or Failure for a wrong password.
     */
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
        state.carryCart(session);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("Status", "Success");
        result.put("UserName", account.firstName.isEmpty() ? account.email : account.firstName);
        result.put("TicketId", session.id);
        result.put("SessionId", session.id);
        result.put("Zipcode", account.zipcode);
        result.put("HaveBabyRegistry", state.babyRegistrants.contains(account.email));
        // RC<Site>: a returning customer of a site has an order (not cancelled) with an item of that site.
        for (String site : new String[] {"Diapers", "Soap", "Beautybar", "Wag", "Yoyo", "Casa", "Afterschool", "Vine", "Bookworm", "Look"}) {
            result.put("RC" + site, state.orders(account.email).stream().filter(order -> !"Cancelled".equals(order.get("Status")))
                    .flatMap(order -> OrderHandlers.items(order).stream())
                    .anyMatch(item -> ((String) item.get("CatalogCode")).regionMatches(true, 0, site, 0, site.length())));
        }
        return result;
    }
}
