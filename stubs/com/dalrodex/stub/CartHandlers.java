/*
 * Part of the shop server's stand-in (ShopServer): the cart drawer's calls. The lines are the
 * session owner's cart (ShopState.cart); prices, names and images come from catalog.json's
 * products, each product's per-order limit and stock from products.json (ProductHandlers), and
 * the promo codes, shipping methods, gift-wrap price, protection plans, rush shipping tiers,
 * local-delivery (ship freight) items and tax rate from cart.json beside this class; the signed-in
 * customer's store credit and gift certificates (AccountHandlers) pay part of the total. What a cart
 * holds besides its lines (promo codes, gift note, shipping method, wraps, plans, rushed units,
 * gift cards, contact phone, gift certificates typed or taken off, QS token) is kept per cart in
 * Extras. Each cart line's item Id is its product's id. Checkout's calls are in CheckoutHandlers.
 */
package com.dalrodex.stub;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class CartHandlers {

    static final String FILE = "stubs/com/dalrodex/stub/cart.json";

    /** What a cart holds besides its lines: applied promo codes, the gift note, the shipping method, its token. */
    static class Extras {
        final List<String> promoCodes = new ArrayList<>();
        String giftNote = "";
        String shippingMethod;
        String qsToken = UUID.randomUUID().toString();
        /** Each SKU's wrapped units: a wrap's id and its note. */
        final Map<String, List<Map<String, Object>>> giftWraps = new ConcurrentHashMap<>();
        int nextWrapId = 1;
        /** Each SKU's protection plans, one per covered unit: its Item id, NumberOfYears and Price. */
        final Map<String, List<Map<String, Object>>> warranties = new ConcurrentHashMap<>();
        int nextWarrantyId = 1;
        /** The phone that the local-delivery (ship freight) carrier calls; null until confirmed. */
        String contactPhone;
        /** Each SKU's units that ship by rush. */
        final Map<String, Integer> rushed = new ConcurrentHashMap<>();
        /** Each gift card SKU's cards, one per unit, as the app's GiftCardNote. */
        final Map<String, List<Map<String, Object>>> giftCards = new ConcurrentHashMap<>();
        int nextGiftCardId = 1;
        /** The gift certificate codes typed in the promo box; whether the account's own certificates are taken off. */
        final List<String> certificateCodes = new ArrayList<>();
        boolean certificatesRejected;
    }

    final Catalog catalog;
    final ShopState state;
    final JsonObject options;
    private final MyListHandlers myList;
    private final ProductHandlers products;
    private final AccountHandlers accounts;
    private final Map<List<ShopState.CartLine>, Extras> extras = Collections.synchronizedMap(new IdentityHashMap<>());

    CartHandlers(Catalog catalog, ShopState state, MyListHandlers myList, ProductHandlers products, AccountHandlers accounts) {
        this.catalog = catalog;
        this.accounts = accounts;
        this.state = state;
        this.myList = myList;
        this.products = products;
        Path file = Paths.get(System.getProperty("shopserver.cart", FILE));
        InputStream in;
        try {
            in = Files.exists(file) ? Files.newInputStream(file) : CartHandlers.class.getResourceAsStream("cart.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            options = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        options.addProperty("defaultShipping", options.getAsJsonArray("shipping").get(0).getAsJsonObject().get("Method").getAsString());
    }

    void register(ShopServer server) {
        server.api("cart_total_quantity", this::totalQuantity);
        server.api("cart_shopping_cart", request -> cartResponse(request, state.cart(request), false));
        server.api("cart_up_sell", this::upSell);
        server.api("cart_add", this::add);
        server.api("cart_update_quantity", this::updateQuantity);
        server.api("cart_remove_quantity", this::remove);
        server.api("edit_gift_card_info", request -> editGiftCard(request, false));
        server.api("edit_gift_card_email", request -> editGiftCard(request, true));
        server.api("cart_input_promo_code", this::inputPromoCode);
        server.api("cart_delete_promo_code", this::deletePromoCode);
        server.api("cart_reject_auto_applied_gc", request -> ownCertificates(request, true));
        server.api("cart_apply_auto_applied_gc", request -> ownCertificates(request, false));
        server.api("giftwrapinfo_add_update_basket_gift_note", this::giftNote);
        server.api("giftwrapinfo_add_multiple_wrap", this::giftWrap);
        server.api("cart_set_contact_phone_for_ceva", this::contactPhone);
        server.api("get_warranty", this::warrantyOptions);
        server.api("update_warranty", this::updateWarranty);
        server.api("get_rush_shipping_item", this::rushItems);
        server.api("get_rush_shipping_fee", this::rushFee);
        server.api("update_rush_shipping_item", this::updateRush);
        server.api("show_shipping_options", this::shippingOptions);
        server.api("update_usps_shipping_method", this::updateShippingMethod);
    }

    Extras extras(List<ShopState.CartLine> cart) {
        return extras.computeIfAbsent(cart, key -> new Extras());
    }

    /** The catalog product of a SKU (Catalog.product); an unknown SKU answers an error. */
    JsonObject product(String sku) throws ShopError {
        JsonObject product = catalog.product(sku);
        if (product == null) {
            throw new ShopError("InvalidSku", "The item " + sku + " is not available.");
        }
        return product;
    }

    /** The product's site as the app's CatalogId (as its product page sends it). */
    static int catalogId(JsonObject product) {
        return MyListHandlers.SITES.indexOf(product.get("site").getAsString()) + 1;
    }

    /** The units of a line that the cart sells: none while its product is out of stock. */
    int units(ShopState.CartLine line) throws ShopError {
        return products.outOfStock(product(line.sku)) ? 0 : line.quantity;
    }

    static double price(JsonObject product) {
        return Double.parseDouble(product.get("price").getAsString());
    }

    static int quantity(List<ShopState.CartLine> cart) {
        int total = 0;
        for (ShopState.CartLine line : cart) {
            total += line.quantity;
        }
        return total;
    }

    /** The line whose item Id (its product's id) the request names in itemid. */
    ShopState.CartLine line(List<ShopState.CartLine> cart, ShopRequest request) throws ShopError {
        String id = request.require("itemid", "ItemRequired");
        for (ShopState.CartLine line : cart) {
            if (product(line.sku).get("id").getAsString().equals(id)) {
                return line;
            }
        }
        throw new ShopError("InvalidItem", "The item is no longer in your cart.");
    }

    static Map<String, Object> action(int action, String message) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("Action", action);
        result.put("Message", message);
        return result;
    }

    static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    /** The totals of a cart: SubTotal, Discount, ShippingFee, Tax, Total, before store credit and gift certificates pay (pay). */
    Map<String, Double> totals(List<ShopState.CartLine> cart) throws ShopError {
        Extras extra = extras(cart);
        double subTotal = 0;
        for (ShopState.CartLine line : cart) {
            subTotal += price(product(line.sku)) * units(line);
        }
        double discount = 0;
        for (String code : extra.promoCodes) {
            discount += promoDiscount(promotion(code), subTotal);
        }
        discount = Math.min(round(discount), subTotal);
        double giftWrap = 0;
        for (ShopState.CartLine line : cart) {
            giftWrap += wraps(extra, line).size() * options.get("giftWrapPrice").getAsDouble();
        }
        JsonObject method = shippingMethod(extra);
        double shipping = cart.isEmpty() || (method.has("FreeOver") && subTotal >= method.get("FreeOver").getAsDouble())
                ? 0 : method.get("Fee").getAsDouble();
        double tax = round((subTotal - discount) * options.get("taxRate").getAsDouble());
        Map<String, Double> totals = new LinkedHashMap<>();
        totals.put("SubTotal", round(subTotal));
        totals.put("Discount", discount);
        totals.put("ShippingFee", shipping);
        totals.put("Tax", tax);
        double plans = 0;
        for (ShopState.CartLine line : cart) {
            for (Map<String, Object> plan : plans(extra, line)) {
                plans += ((Number) plan.get("Price")).doubleValue();
            }
        }
        int rushedUnits = 0;
        for (ShopState.CartLine line : cart) {
            rushedUnits += Math.min(line.quantity, extra.rushed.getOrDefault(line.sku, 0));
        }
        double rush = rushFee(rushedUnits);
        totals.put("GiftWrap", round(giftWrap));
        totals.put("RushShippingFee", rush);
        totals.put("Warranty", round(plans));
        totals.put("Total", round(subTotal - discount + shipping + tax + giftWrap + rush + plans));
        return totals;
    }

    /**
     * What the signed-in customer's store credit, then the gift certificates (those typed in the
     * promo box, then the account's own unless taken off), pay of the Total, each up to its balance:
     * totals takes UsedCredit, UsedGiftCertificate and the Total left to pay. Answers each certificate
     * used, by code, with its amount. Without account (the drawer, which has no rows for the
     * account's credit and certificates), as for a visitor's cart, the certificates typed pay alone.
     */
    Map<String, Double> pay(ShopRequest request, List<ShopState.CartLine> cart, Map<String, Double> totals, boolean account) throws ShopError {
        Extras extra = extras(cart);
        AccountHandlers.Profile profile = account && state.session(request).isAuthorized() ? accounts.profile(state.account(request)) : null;
        double credit = profile == null ? 0 : Math.min(profile.credits, totals.get("Total"));
        double left = round(totals.get("Total") - credit);
        List<Map<String, Object>> certificates = new ArrayList<>();
        for (String code : extra.certificateCodes) {
            certificates.add(accounts.certificate(code));
        }
        if (profile != null && !extra.certificatesRejected) {
            certificates.addAll(profile.giftCertificates);
        }
        Map<String, Double> used = new LinkedHashMap<>();
        for (Map<String, Object> certificate : certificates) {
            String code = (String) certificate.get("Code");
            double amount = round(Math.min(Double.parseDouble((String) certificate.get("Balance")), left));
            if (!used.containsKey(code) && (amount > 0 || extra.certificateCodes.contains(code))) {
                used.put(code, amount);
                left = round(left - amount);
            }
        }
        totals.put("UsedCredit", round(credit));
        totals.put("UsedGiftCertificate", round(totals.get("Total") - credit - left));
        totals.put("Total", left);
        return used;
    }

    /** The line's wrapped units, no more than its quantity. */
    static List<Map<String, Object>> wraps(Extras extra, ShopState.CartLine line) {
        List<Map<String, Object>> wraps = extra.giftWraps.getOrDefault(line.sku, new ArrayList<>());
        return wraps.size() > line.quantity ? wraps.subList(0, line.quantity) : wraps;
    }

    /** The line's protection plans, no more than its quantity. */
    static List<Map<String, Object>> plans(Extras extra, ShopState.CartLine line) {
        List<Map<String, Object>> plans = extra.warranties.getOrDefault(line.sku, new ArrayList<>());
        return plans.size() > line.quantity ? plans.subList(0, line.quantity) : plans;
    }

    /** The plans a product may have (years and price), none below the plans' minimum price. */
    List<Map<String, Object>> planOptions(JsonObject product) {
        JsonObject warranty = options.getAsJsonObject("warranty");
        List<Map<String, Object>> plans = new ArrayList<>();
        if (price(product) >= warranty.get("minPrice").getAsDouble()) {
            for (JsonElement element : warranty.getAsJsonArray("plans")) {
                Map<String, Object> plan = new LinkedHashMap<>();
                plan.put("NumberOfYears", element.getAsJsonObject().get("NumberOfYears").getAsInt());
                plan.put("Price", round(price(product) * element.getAsJsonObject().get("Percent").getAsDouble() / 100));
                plans.add(plan);
            }
        }
        return plans;
    }

    /** The rush fee of so many units: the fee of the weight tier that their weight falls in; 0 for none. */
    double rushFee(int units) {
        JsonObject rush = options.getAsJsonObject("rush");
        double weight = units * rush.get("weightLbs").getAsDouble();
        double fee = 0;
        for (JsonElement tier : rush.getAsJsonArray("tiers")) {
            if (units > 0 && weight >= tier.getAsJsonObject().get("MinWeightLbs").getAsDouble()) {
                fee = tier.getAsJsonObject().get("ShippingFee").getAsDouble();
            }
        }
        return fee;
    }

    JsonObject shippingMethod(Extras extra) {
        String code = extra.shippingMethod != null ? extra.shippingMethod : options.get("defaultShipping").getAsString();
        for (JsonElement method : options.getAsJsonArray("shipping")) {
            if (method.getAsJsonObject().get("Method").getAsString().equals(code)) {
                return method.getAsJsonObject();
            }
        }
        return options.getAsJsonArray("shipping").get(0).getAsJsonObject();
    }

    JsonObject promotion(String code) {
        for (JsonElement promo : options.getAsJsonArray("promotions")) {
            if (promo.getAsJsonObject().get("Code").getAsString().equalsIgnoreCase(code)) {
                return promo.getAsJsonObject();
            }
        }
        return null;
    }

    static double promoDiscount(JsonObject promo, double subTotal) {
        if (promo.has("MinSubtotal") && subTotal < promo.get("MinSubtotal").getAsDouble()) {
            return 0;
        }
        return promo.has("Percent") ? round(subTotal * promo.get("Percent").getAsDouble() / 100) : promo.get("Amount").getAsDouble();
    }

    static String money(double amount) {
        return String.format("$%.2f", amount);
    }

    /** One cart line as the app's CartItem. */
    Map<String, Object> cartItem(ShopRequest request, ShopState.CartLine line, Extras extra) throws ShopError {
        JsonObject product = product(line.sku);
        // One entry per unit that has a gift wrap or a protection plan (the i-th wrap and the i-th plan share one).
        List<Map<String, Object>> wrapped = wraps(extra, line);
        List<Map<String, Object>> planned = plans(extra, line);
        List<Object> additionalItems = new ArrayList<>();
        for (int i = 0; i < Math.max(wrapped.size(), planned.size()); i++) {
            Map<String, Object> additional = new LinkedHashMap<>();
            if (i < wrapped.size()) {
                additional.put("BasketGiftWrapDetailId", wrapped.get(i).get("Id"));
                additional.put("GiftNote", wrapped.get(i).get("Note"));
            }
            if (i < planned.size()) {
                additional.put("WarrantyBasketItemId", planned.get(i).get("Item"));
                additional.put("WarrantyNumberOfYears", planned.get(i).get("NumberOfYears"));
                additional.put("WarrantyPrice", planned.get(i).get("Price"));
            }
            additional.put("qty", 1);
            additionalItems.add(additional);
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("Id", product.get("id").getAsInt());
        item.put("SKU", line.sku);
        item.put("Name", product.get("name").getAsString());
        if (product.has("Size")) {
            item.put("Size", product.get("Size").getAsString());
            item.put("OptionAttrName1", "Size");
            item.put("OptionAttrValue1", product.get("Size").getAsString());
        }
        item.put("ProductId", product.get("id").getAsInt());
        // 0 for an out-of-stock product: the cart's row then offers only its removal
        item.put("Quantity", units(line));
        JsonObject details = products.extra(product);
        if (details.has("limit")) {
            Map<String, Object> limit = new LinkedHashMap<>();
            limit.put("Sku", line.sku);
            limit.put("AllowQtyPerOrder", details.get("limit").getAsInt());
            limit.put("MaxOrderPerHouseHold", details.get("limit").getAsInt());
            limit.put("MaxQuantityPerOrder", details.get("limit").getAsInt());
            item.put("SkuSaleLimitation", limit);
        }
        List<Map<String, Object>> cards = extra.giftCards.getOrDefault(line.sku, List.of());
        item.put("Type", cards.isEmpty() ? "Product" : cards.get(0).get("ItemType"));
        item.put("GiftCardNotes", cards);
        item.put("IsCanGiftWrap", cards.isEmpty());
        item.put("GiftWrapPrice", options.get("giftWrapPrice").getAsDouble());
        item.put("GiftWrapUnitCost", options.get("giftWrapPrice").getAsDouble());
        item.put("GiftQuantity", wrapped.size());
        item.put("IsWarrantyAvailable", !planOptions(product).isEmpty());
        item.put("hasPlans", !planned.isEmpty());
        item.put("AdditionalItemList", additionalItems);
        item.put("Price", price(product));
        item.put("UnitPrice", price(product));
        item.put("RegularPrice", price(product));
        item.put("ImageUrl", request.imageUrl(product.get("image").getAsString()));
        item.put("ImageUrl2", request.imageUrl(product.get("image").getAsString()));
        item.put("CatalogCode", product.get("site").getAsString());
        item.put("CatalogId", catalogId(product));
        boolean freight = options.getAsJsonArray("shipFreight").toString().contains("\"" + line.sku + "\"");
        item.put("IsShipFreight", freight);
        item.put("ShipmentTitle", freight ? "Local delivery" : "Shipment from " + product.get("site").getAsString());
        item.put("DeliveryMessage", freight ? "Delivered by appointment" : "Ships in 1-2 business days");
        item.put("GroupName", freight ? "ShipFreight" : "Standard");
        Map<String, Object> rush = new LinkedHashMap<>();
        boolean rushed = extra.rushed.getOrDefault(line.sku, 0) > 0;
        rush.put("ShowRushShipping", true);
        rush.put("IsRushShipping", rushed);
        rush.put("RushShippingEstmDeliveryMsg", options.getAsJsonObject("rush").get("estimate").getAsString());
        rush.put("RushShippingNotification", rushed ? options.getAsJsonObject("rush").get("notification").getAsString() : "");
        item.put("RushShipping", rush);
        return item;
    }

    /**
     * The CartResponse of a cart: its items, promo codes, gift note and totals, computed now; the
     * account's store credit and own certificates pay from the review on (review), not in the drawer.
     */
    Map<String, Object> cartResponse(ShopRequest request, List<ShopState.CartLine> cart, boolean review) throws ShopError {
        Extras extra = extras(cart);
        Map<String, Double> totals = totals(cart);
        List<Object> typed = new ArrayList<>();
        List<Object> own = new ArrayList<>();
        for (Map.Entry<String, Double> used : pay(request, cart, totals, review).entrySet()) {
            Map<String, Object> item = new LinkedHashMap<>();
            if (extra.certificateCodes.contains(used.getKey())) {
                item.put("GiftCertificateCode", used.getKey());
                item.put("GiftCertificateType", "GiftCertificate");
                item.put("GiftCertificateMessage", "-" + money(used.getValue()));
                typed.add(item);
            } else {
                item.put("Id", used.getKey());
                item.put("Amount", String.format("%.2f", used.getValue()));
                own.add(item);
            }
        }
        List<Object> items = new ArrayList<>();
        for (ShopState.CartLine line : cart) {
            items.add(cartItem(request, line, extra));
        }
        List<Object> promotions = new ArrayList<>();
        for (String code : extra.promoCodes) {
            JsonObject promo = promotion(code);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("PromotionCode", promo.get("Code").getAsString());
            item.put("PromotionMessage", promo.get("Message").getAsString());
            item.put("PromotionValue", "-" + money(promoDiscount(promo, totals.get("SubTotal"))));
            promotions.add(item);
        }
        JsonObject method = shippingMethod(extra);
        Map<String, Object> shippingOption = new LinkedHashMap<>();
        shippingOption.put("ShipOption", method.get("Name").getAsString());
        shippingOption.put("ShipTips", method.get("Tips").getAsString());
        shippingOption.put("ShippingFee", String.format("%.2f", totals.get("ShippingFee")));
        shippingOption.put("ShippingMethod", method.get("Method").getAsString());

        Map<String, Object> body = new LinkedHashMap<>();
        body.put("SubTotal", totals.get("SubTotal"));
        body.put("PromotionAndGcDiscount", round(totals.get("Discount") + totals.get("UsedGiftCertificate")));
        body.put("Credits", totals.get("UsedCredit"));
        body.put("UsedCredit", totals.get("UsedCredit"));
        body.put("UsedGiftCertificate", totals.get("UsedGiftCertificate"));
        body.put("ShippingFee", String.format("%.2f", totals.get("ShippingFee")));
        body.put("Tax", totals.get("Tax"));
        body.put("GiftWrapTotal", totals.get("GiftWrap"));
        body.put("HasRushShippingItem", totals.get("RushShippingFee") > 0);
        body.put("RushShippingFee", totals.get("RushShippingFee"));
        body.put("CheckoutTotal", totals.get("Total"));
        body.put("ShippingOption", cart.isEmpty() ? null : shippingOption);
        body.put("CartItems", items);
        body.put("PickUpContactPhone", extra.contactPhone);
        body.put("PromotionItems", promotions);
        body.put("GiftCertificateItems", typed);
        body.put("AutoAppliedGcList", own);
        Map<String, Object> giftNote = new LinkedHashMap<>();
        giftNote.put("Note", extra.giftNote);
        giftNote.put("GiftNoteOption", cart.isEmpty() ? 0 : 1);
        giftNote.put("GiftNoteMaxLength", options.get("giftNoteMaxLength").getAsInt());

        Map<String, Object> response = new LinkedHashMap<>();
        response.put("QSToken", extra.qsToken);
        response.put("Cart", body);
        response.put("GiftNote", giftNote);
        response.put("IsRejectAutoApplyGc", extra.certificatesRejected);
        return response;
    }

    /** ActionResponse whose Message is the number of units in the cart. */
    private Object totalQuantity(ShopRequest request) throws ShopError {
        return action(0, String.valueOf(quantity(state.cart(request))));
    }

    /**
     * CartUpSellResponse: other products of the cart's site that the cart does not hold, then a
     * signed-in customer's easy-reorder and saved-for-later lists.
     */
    private Object upSell(ShopRequest request) throws ShopError {
        JsonObject site = catalog.site(request);
        List<ShopState.CartLine> cart = state.cart(request);
        List<Object> recommended = new ArrayList<>();
        for (JsonElement element : catalog.products()) {
            JsonObject product = element.getAsJsonObject();
            boolean inCart = cart.stream().anyMatch(line -> line.sku.equalsIgnoreCase(product.get("sku").getAsString()));
            if (recommended.size() < 3 && !inCart && product.get("site").getAsString().equalsIgnoreCase(site.get("site").getAsString())) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("ProductId", product.get("id").getAsInt());
                item.put("Sku", product.get("sku").getAsString());
                item.put("ProductName", product.get("name").getAsString());
                item.put("ProductBrand", product.get("brand").getAsString());
                item.put("ProductPrice", price(product));
                item.put("ProductImageUrl", request.imageUrl(product.get("image").getAsString()));
                recommended.add(item);
            }
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("DisplayOrder", new String[] { "RecommendationProductList" });
        response.put("RecommendationProductList", recommended);
        myList.addUpSellSections(request, response);
        return response;
    }

    /**
     * AddToCartResponse: the SKU's units join its line (or a new one), which stays within its
     * product's per-order limit; none of an out-of-stock product join (InventoryMessage tells of
     * either; Action 1 when none fit); Message is the new count.
     */
    private Object add(ShopRequest request) throws ShopError {
        List<ShopState.CartLine> cart = state.cart(request);
        JsonObject product = product(request.require("sku", "SkuRequired"));
        int quantity = Integer.parseInt(request.require("qty", "QuantityRequired"));
        if (quantity <= 0) {
            throw new ShopError("InvalidQuantity", "Please choose a quantity.");
        }
        String sku = product.get("sku").getAsString();
        ShopState.CartLine line = cart.stream().filter(l -> l.sku.equals(sku)).findFirst().orElse(null);
        JsonObject details = products.extra(product);
        int limit = details.has("limit") ? details.get("limit").getAsInt() : Integer.MAX_VALUE;
        boolean outOfStock = products.outOfStock(product);
        int added = outOfStock ? 0 : Math.max(0, Math.min(quantity, limit - (line == null ? 0 : line.quantity)));
        if (line == null && added > 0) {
            cart.add(new ShopState.CartLine(sku, added));
        } else if (added > 0) {
            line.quantity += added;
        }
        if (added > 0 && request.param("itemType") != null) {
            Extras extra = extras(cart);
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("BasketGiftCardId", String.valueOf(extra.nextGiftCardId++));
            card.put("BasketItemId", product.get("id").getAsString());
            card.put("ItemType", request.param("itemType"));
            card.put("GcSwatchId", request.param("gcSwatchId"));
            personalise(card, request.param("gcTo"), request.param("gcFrom"), request.param("gcToEmail"), request.param("gcMessage"));
            extra.giftCards.computeIfAbsent(sku, key -> new ArrayList<>()).add(card);
        }
        Map<String, Double> totals = totals(cart);
        JsonObject method = shippingMethod(extras(cart));
        Map<String, Object> response = action(added > 0 ? 0 : 1, String.valueOf(quantity(cart)));
        if (added < quantity) {
            response.put("InventoryMessage", outOfStock ? product.get("name").getAsString() + " is out of stock."
                    : "This item is limited to " + limit + " per order: your cart holds " + limit + ".");
        }
        response.put("ProductName", product.get("name").getAsString());
        response.put("PriceMessage", price(product));
        response.put("AmountAwayFromFreeShipping", method.has("FreeOver")
                ? round(Math.max(0, method.get("FreeOver").getAsDouble() - totals.get("SubTotal"))) : 0);
        return response;
    }

    /** RemoveFromCartResponse: the line of itemid takes the quantity sent as item.qty.<itemid>. */
    private Object updateQuantity(ShopRequest request) throws ShopError {
        List<ShopState.CartLine> cart = state.cart(request);
        ShopState.CartLine line = line(cart, request);
        int quantity = Integer.parseInt(request.require("item.qty." + request.param("itemid"), "QuantityRequired"));
        if (quantity <= 0) {
            cart.remove(line);
        } else {
            line.quantity = quantity;
        }
        return action(0, String.valueOf(quantity(cart)));
    }

    /**
     * RemoveFromCartResponse: the line of itemid leaves the cart, or with basketGiftCardId that one
     * card (a unit of its line); Sku, CatalogId and QtyRemoved let the app undo it.
     */
    private Object remove(ShopRequest request) throws ShopError {
        List<ShopState.CartLine> cart = state.cart(request);
        String cardId = request.param("basketGiftCardId");
        ShopState.CartLine line = cardId == null ? line(cart, request) : cardLine(cart, cardId);
        int removed = line.quantity;
        if (cardId != null) {
            extras(cart).giftCards.get(line.sku).removeIf(card -> card.get("BasketGiftCardId").equals(cardId));
            removed = 1;
        }
        line.quantity -= removed;
        if (line.quantity <= 0) {
            cart.remove(line);
        }
        Map<String, Object> response = action(0, String.valueOf(quantity(cart)));
        response.put("Sku", line.sku);
        response.put("CatalogId", catalogId(product(line.sku)));
        response.put("QtyRemoved", removed);
        return response;
    }

    /** The cart's gift card of a BasketGiftCardId; an unknown one answers an error. */
    private Map<String, Object> giftCard(List<ShopState.CartLine> cart, String cardId) throws ShopError {
        for (List<Map<String, Object>> cards : extras(cart).giftCards.values()) {
            for (Map<String, Object> card : cards) {
                if (card.get("BasketGiftCardId").equals(cardId)) {
                    return card;
                }
            }
        }
        throw new ShopError("InvalidGiftCard", "That gift card is no longer in your cart.");
    }

    /** The cart line that holds the gift card of a BasketGiftCardId; an unknown one answers an error. */
    private ShopState.CartLine cardLine(List<ShopState.CartLine> cart, String cardId) throws ShopError {
        for (ShopState.CartLine line : cart) {
            if (extras(cart).giftCards.getOrDefault(line.sku, List.of()).stream().anyMatch(card -> card.get("BasketGiftCardId").equals(cardId))) {
                return line;
            }
        }
        throw new ShopError("InvalidGiftCard", "That gift card is no longer in your cart.");
    }

    /** Sets a card's recipient, sender, recipient's address and message, from the app's encoded values. */
    private static void personalise(Map<String, Object> card, String to, String from, String toEmail, String message) {
        card.put("GcTo", ShopRequest.decode(to));
        card.put("GcFrom", ShopRequest.decode(from));
        card.put("GcToEmail", ShopRequest.decode(toEmail));
        card.put("GcMessage", ShopRequest.decode(message));
    }

    /**
     * ActionResponse: the names, e-mail address and message of a gift card in the session's cart
     * are replaced; an e-gift card needs a valid recipient address.
     */
    private Object editGiftCard(ShopRequest request, boolean eGift) throws ShopError {
        Map<String, Object> card = giftCard(state.cart(request), request.require("BasketGiftCardId", "GiftCardRequired"));
        request.require("BasketItemId", "BasketItemRequired");
        String email = eGift ? request.param("ToEmail") : (String) card.get("GcToEmail");
        if (eGift && !ShopRequest.decode(email).matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return action(1, "Please enter a valid recipient e-mail address.");
        }
        personalise(card, request.param("To"), request.param("From"), email, request.param("PersonalMessage"));
        return action(0, "Saved.");
    }

    static String decoded(ShopRequest request, String name, String errorCode) throws ShopError {
        return ShopRequest.decode(request.require(name, errorCode));
    }

    /**
     * ActionResponse: a known code, or a gift certificate's, joins the cart (Action 0); an unknown
     * or unmet one is refused (Action 1).
     */
    Object inputPromoCode(ShopRequest request) throws ShopError {
        List<ShopState.CartLine> cart = state.cart(request);
        String code = decoded(request, "PromotionCode", "PromotionCodeRequired").trim();
        JsonObject promo = promotion(code);
        Map<String, Object> certificate = accounts.certificate(code);
        if (promo == null && certificate != null) {
            if (Double.parseDouble((String) certificate.get("Balance")) <= 0) {
                return action(1, "The gift certificate " + code + " has no balance left.");
            }
            if (!extras(cart).certificateCodes.contains(certificate.get("Code"))) {
                extras(cart).certificateCodes.add((String) certificate.get("Code"));
            }
            return action(0, "The gift certificate " + code + " pays part of your order.");
        }
        if (promo == null) {
            return action(1, "The promo code " + code + " is not valid.");
        }
        double subTotal = totals(cart).get("SubTotal");
        if (promoDiscount(promo, subTotal) <= 0) {
            return action(1, "Your order does not qualify for " + promo.get("Code").getAsString() + ": " + promo.get("Message").getAsString() + ".");
        }
        Extras extra = extras(cart);
        if (!extra.promoCodes.contains(promo.get("Code").getAsString())) {
            extra.promoCodes.add(promo.get("Code").getAsString());
        }
        return action(0, promo.get("Message").getAsString());
    }

    /** ActionResponse: the code (a promotion's or a gift certificate's) leaves the cart. */
    Object deletePromoCode(ShopRequest request) throws ShopError {
        String code = decoded(request, "PromotionCode", "PromotionCodeRequired").trim();
        Extras extra = extras(state.cart(request));
        if (!(extra.promoCodes.removeIf(applied -> applied.equalsIgnoreCase(code))
                | extra.certificateCodes.removeIf(applied -> applied.equalsIgnoreCase(code)))) {
            return action(1, "The promo code " + code + " is not applied.");
        }
        return action(0, null);
    }

    /** ActionResponse: the signed-in customer's own gift certificates come off the cart (rejected) or go back on. */
    private Object ownCertificates(ShopRequest request, boolean rejected) throws ShopError {
        state.account(request);
        extras(state.cart(request)).certificatesRejected = rejected;
        return action(0, null);
    }

    /** ActionResponse: the order's gift note (sent URL-encoded), up to the note's length. */
    private Object giftNote(ShopRequest request) throws ShopError {
        String note = request.param("giftNote") == null ? "" : decoded(request, "giftNote", "GiftNoteRequired");
        if (note.length() > options.get("giftNoteMaxLength").getAsInt()) {
            return action(1, "The gift note is too long.");
        }
        extras(state.cart(request)).giftNote = note;
        return action(0, null);
    }

    /** ShippingOption[]: each method with its fee for this cart. */
    private Object shippingOptions(ShopRequest request) throws ShopError {
        List<ShopState.CartLine> cart = state.cart(request);
        double subTotal = totals(cart).get("SubTotal");
        List<Object> answer = new ArrayList<>();
        JsonArray methods = options.getAsJsonArray("shipping");
        for (JsonElement element : methods) {
            JsonObject method = element.getAsJsonObject();
            boolean free = method.has("FreeOver") && subTotal >= method.get("FreeOver").getAsDouble();
            Map<String, Object> option = new LinkedHashMap<>();
            option.put("ShipOption", method.get("Name").getAsString());
            option.put("ShipTips", method.get("Tips").getAsString());
            option.put("ShippingFee", money(free ? 0 : method.get("Fee").getAsDouble()));
            option.put("ShippingMethod", method.get("Method").getAsString());
            answer.add(option);
        }
        return answer;
    }

    /** ActionResponse: the cart ships by the method sent. */
    private Object updateShippingMethod(ShopRequest request) throws ShopError {
        String code = request.require("shippingMethodCode", "ShippingMethodRequired");
        for (JsonElement method : options.getAsJsonArray("shipping")) {
            if (method.getAsJsonObject().get("Method").getAsString().equals(code)) {
                extras(state.cart(request)).shippingMethod = code;
                return action(0, null);
            }
        }
        return action(1, "That shipping method is not available.");
    }

    /**
     * ActionResponse: giftWrapOperate (JSON: BasketItemId and the checked GiftNoteItems, each with
     * its wrap's Id, 0 for a new one, and its Note) becomes the item's wraps, one per unit at most.
     */
    private Object giftWrap(ShopRequest request) throws ShopError {
        List<ShopState.CartLine> cart = state.cart(request);
        JsonObject operate = JsonParser.parseString(request.require("giftWrapOperate", "GiftWrapRequired")).getAsJsonObject();
        String itemId = operate.get("BasketItemId").getAsString();
        ShopState.CartLine line = null;
        for (ShopState.CartLine candidate : cart) {
            if (product(candidate.sku).get("id").getAsString().equals(itemId)) {
                line = candidate;
            }
        }
        if (line == null) {
            return action(1, "The item is no longer in your cart.");
        }
        JsonArray notes = operate.getAsJsonArray("GiftNoteItems");
        if (notes.size() > line.quantity) {
            return action(1, "Only " + line.quantity + " units can be wrapped.");
        }
        Extras extra = extras(cart);
        List<Map<String, Object>> wraps = new ArrayList<>();
        for (JsonElement element : notes) {
            JsonObject note = element.getAsJsonObject();
            int id = note.has("Id") && note.get("Id").getAsInt() != 0 ? note.get("Id").getAsInt() : extra.nextWrapId++;
            Map<String, Object> wrap = new LinkedHashMap<>();
            wrap.put("Id", id);
            wrap.put("Note", note.has("Note") && !note.get("Note").isJsonNull() ? note.get("Note").getAsString() : "");
            wraps.add(wrap);
        }
        extra.giftWraps.put(line.sku, wraps);
        return action(0, null);
    }

    /** The units of each item id in basketItemIds (sent URL-encoded: one id per unit, comma-separated). */
    private Map<String, Integer> rushUnits(List<ShopState.CartLine> cart, ShopRequest request) throws ShopError {
        String ids = request.param("basketItemIds") == null ? "" : decoded(request, "basketItemIds", "BasketItemIdsRequired");
        Map<String, Integer> units = new LinkedHashMap<>();
        for (String id : ids.split(",")) {
            for (ShopState.CartLine line : cart) {
                if (!id.isEmpty() && product(line.sku).get("id").getAsString().equals(id)) {
                    units.merge(line.sku, 1, Integer::sum);
                }
            }
        }
        return units;
    }

    private Map<String, Object> rushTotals(int units) {
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("TotalWeight", round(units * options.getAsJsonObject("rush").get("weightLbs").getAsDouble()));
        response.put("TotalShippingFee", rushFee(units));
        return response;
    }

    /** RushShippingResponse: the weight tiers and each line that may ship by rush, with the rush now chosen. */
    private Object rushItems(ShopRequest request) throws ShopError {
        List<ShopState.CartLine> cart = state.cart(request);
        Extras extra = extras(cart);
        List<Object> items = new ArrayList<>();
        int units = 0;
        for (ShopState.CartLine line : cart) {
            JsonObject product = product(line.sku);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("BasketItemId", product.get("id").getAsString());
            item.put("ProductId", product.get("id").getAsString());
            item.put("Sku", line.sku);
            item.put("Name", product.get("name").getAsString());
            item.put("ImageUrl", request.imageUrl(product.get("image").getAsString()));
            item.put("Weight", options.getAsJsonObject("rush").get("weightLbs").getAsDouble());
            item.put("Quantity", line.quantity);
            item.put("IsRushShipping", extra.rushed.getOrDefault(line.sku, 0) > 0);
            item.put("IsGiftWrap", !wraps(extra, line).isEmpty());
            items.add(item);
            units += Math.min(line.quantity, extra.rushed.getOrDefault(line.sku, 0));
        }
        Map<String, Object> response = rushTotals(units);
        response.put("Title", "Rush shipping");
        response.put("RushShippingWeightFees", options.getAsJsonObject("rush").getAsJsonArray("tiers"));
        response.put("RushShippingItems", items);
        return response;
    }

    /** RushShippingWeightResponse: the weight and fee of the units chosen. */
    private Object rushFee(ShopRequest request) throws ShopError {
        return rushTotals(rushUnits(state.cart(request), request).values().stream().mapToInt(Integer::intValue).sum());
    }

    /** ActionResponse: the units chosen ship by rush, the others don't. */
    private Object updateRush(ShopRequest request) throws ShopError {
        List<ShopState.CartLine> cart = state.cart(request);
        Extras extra = extras(cart);
        extra.rushed.clear();
        extra.rushed.putAll(rushUnits(cart, request));
        return action(0, null);
    }

    /** WarrantyResponse: the plans of the SKU's product. */
    private Object warrantyOptions(ShopRequest request) throws ShopError {
        JsonObject product = product(request.require("sku", "SkuRequired"));
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("ImageUrl", request.imageUrl(product.get("image").getAsString()));
        response.put("WarrantyOptions", planOptions(product));
        return response;
    }

    /**
     * ActionResponse: warranties (JSON: sku and the Warranties chosen, each with its plan's Item id,
     * 0 for a new one, and NumberOfYears) become the item's plans, priced by the server.
     */
    private Object updateWarranty(ShopRequest request) throws ShopError {
        List<ShopState.CartLine> cart = state.cart(request);
        JsonObject update = JsonParser.parseString(request.require("warranties", "WarrantiesRequired")).getAsJsonObject();
        JsonObject product = product(update.get("sku").getAsString());
        ShopState.CartLine line = cart.stream().filter(l -> l.sku.equals(product.get("sku").getAsString())).findFirst().orElse(null);
        if (line == null) {
            return action(1, "The item is no longer in your cart.");
        }
        Extras extra = extras(cart);
        List<Map<String, Object>> plans = new ArrayList<>();
        for (JsonElement element : update.getAsJsonArray("Warranties")) {
            JsonObject chosen = element.getAsJsonObject();
            int years = chosen.get("NumberOfYears").getAsInt();
            Map<String, Object> option = planOptions(product).stream()
                    .filter(plan -> plan.get("NumberOfYears").equals(years)).findFirst().orElse(null);
            if (option == null) {
                return action(1, "There is no " + years + "-year plan for this item.");
            }
            Map<String, Object> plan = new LinkedHashMap<>(option);
            int item = chosen.has("Item") ? chosen.get("Item").getAsInt() : 0;
            plan.put("Item", item != 0 ? item : extra.nextWarrantyId++);
            plans.add(plan);
        }
        if (plans.size() > line.quantity) {
            return action(1, "Only " + line.quantity + " units can be covered.");
        }
        extra.warranties.put(line.sku, plans);
        return action(0, null);
    }

    /** ActionResponse: the local-delivery phone (10 digits, any punctuation); Message is the number kept. */
    private Object contactPhone(ShopRequest request) throws ShopError {
        String digits = decoded(request, "contactPhone", "ContactPhoneRequired").replaceAll("[^0-9]", "");
        if (digits.length() != 10) {
            return action(1, "Please enter a 10-digit phone number.");
        }
        extras(state.cart(request)).contactPhone = digits;
        return action(0, digits);
    }
}
