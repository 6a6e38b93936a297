/*
 * Part of the shop server's stand-in (ShopServer): the my-list (easy reorder) and the saved-for-
 * later list. The my-list is derived from the customer's orders (ShopState.orders, but cancelled
 * ones): one row per product bought, most often bought first, with its stock and its e-coupon where
 * the product has one (products.json, through ProductHandlers). The saved list is
 * kept per customer in memory: saving moves a line out of the cart, adding a saved item to the
 * cart moves it back, and a removed row stays removed.
 */
package com.dalrodex.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

class MyListHandlers {

    /** The catalog ids of the sites, in the order of the app's site_ids. */
    static final List<String> SITES = List.of("Diapers", "Soap", "BeautyBar", "Wag", "YoYo", "Casa",
            "AfterSchool", "VineMarket", "Bookworm", "Look");

    /** A saved-for-later line: its id, the catalog product and how many. */
    static class Saved {
        final String id;
        final JsonObject product;
        volatile int quantity;

        Saved(String id, JsonObject product, int quantity) {
            this.id = id;
            this.product = product;
            this.quantity = quantity;
        }
    }

    private final Catalog catalog;
    private final ShopState state;
    private final ProductHandlers products;
    private final Map<String, List<Saved>> saved = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> removed = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(7001);

    MyListHandlers(Catalog catalog, ShopState state, ProductHandlers products) {
        this.catalog = catalog;
        this.state = state;
        this.products = products;
    }

    void register(ShopServer server) {
        server.api("get_easy_reorder", this::myList);
        server.api("customer_remove_easy_reorder", this::removeFromMyList);
        server.api("cart_load_save_for_later", this::savedList);
        server.api("cart_add_to_save_for_later_by_sku", this::save);
        server.api("cart_remove_save_for_later", this::removeSaved);
        server.api("cart_add_to_cart_from_saved_for_later", this::moveToCart);
    }

    private JsonObject product(String sku) throws ShopError {
        for (JsonElement product : catalog.products()) {
            if (sku.equals(product.getAsJsonObject().get("sku").getAsString())) {
                return product.getAsJsonObject();
            }
        }
        throw new ShopError("ProductNotFound", "The product " + sku + " is not available.");
    }

    /** A MyListItem (and SaveForLaterItem, and the cart up-sell's items) in the app's field names. */
    private static Map<String, Object> row(ShopRequest request, JsonObject p, int quantity) {
        Map<String, Object> row = new LinkedHashMap<>();
        String image = request.imageUrl(p.get("image").getAsString());
        row.put("Sku", p.get("sku").getAsString());
        row.put("SkuCode", p.get("sku").getAsString());
        row.put("ProductId", p.get("id").getAsInt());
        row.put("ProductName", p.get("name").getAsString());
        row.put("Brand", p.get("brand").getAsString());
        row.put("BrandName", p.get("brand").getAsString());
        row.put("CatalogId", CartHandlers.catalogId(p));
        row.put("RetailPrice", p.get("price").getAsFloat());
        row.put("RegularPrice", p.get("price").getAsFloat());
        row.put("ServerImagePath", image);
        row.put("ImageMed2a", image);
        row.put("ProductImageUrl", image);
        row.put("ProductPrice", p.get("price").getAsFloat());
        row.put("Quantity", quantity);
        return row;
    }

    /** EasyReorderResponse: the customer's my-list rows. */
    private Object myList(ShopRequest request) throws ShopError {
        List<Object> items = myListItems(request);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Action", 0);
        answer.put("AllSiteItemCount", items.size());
        answer.put("MyListItems", items);
        return answer;
    }

    /**
     * One row per product in the customer's orders, most often bought first, with the quantity and
     * date of its last purchase.
     */
    @SuppressWarnings("unchecked")
    private List<Object> myListItems(ShopRequest request) throws ShopError {
        String email = state.account(request).email;
        Set<String> gone = removed.getOrDefault(email, Set.of());
        Map<String, int[]> bought = new LinkedHashMap<>();
        Map<String, String> lastDate = new LinkedHashMap<>();
        // newest first: a product's first order seen is its last purchase
        for (Map<String, Object> order : state.orders(email)) {
            if ("Cancelled".equals(order.get("Status"))) {
                continue;
            }
            String date = LocalDate.parse((String) order.get("OrderDate"),
                    DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", Locale.US)) + "T00:00:00.000Z";
            // an order's items of one product (its wrapped units are an item apart) are one purchase
            Set<String> seen = new HashSet<>();
            for (Object group : (List<Object>) order.get("ItemGroups")) {
                for (Map<String, Object> line : (List<Map<String, Object>>) ((Map<String, Object>) group).get("Items")) {
                    String sku = (String) line.get("SKU");
                    int[] counts = bought.computeIfAbsent(sku, key -> new int[] {0, 0});
                    counts[0] += seen.add(sku) ? 1 : 0;
                    counts[1] += counts[0] == 1 ? ((Number) line.get("Quantity")).intValue() : 0;
                    lastDate.putIfAbsent(sku, date);
                }
            }
        }
        List<String> skus = new ArrayList<>(bought.keySet());
        skus.removeAll(gone);
        skus.sort((a, b) -> bought.get(b)[0] - bought.get(a)[0]);
        List<Object> items = new ArrayList<>();
        List<ShopState.CartLine> cart = state.cart(request);
        for (String sku : skus) {
            JsonObject product = catalog.product(sku);
            if (product == null) {
                continue;
            }
            Map<String, Object> row = row(request, product, bought.get(sku)[1]);
            row.put("FrequentlyPurchasedOrder", items.size() + 1);
            row.put("RelevancyScore", bought.get(sku)[0]);
            row.put("LastPurchaseDate", lastDate.get(sku));
            row.put("InCartItemCount", (int) cart.stream().filter(line -> line.sku.equals(sku)).count());
            row.put("IsOutOfStock", products.outOfStock(product));
            JsonObject details = products.extra(product);
            if (details.has("ecoupon")) {
                JsonObject c = details.getAsJsonObject("ecoupon");
                row.put("ECouponCode", c.get("code").getAsString());
                row.put("EcouponDesc", c.get("desc").getAsString());
                row.put("EcouponAmount", c.get("amount").getAsFloat());
                row.put("ExpiredTime", c.get("expires").getAsString());
                row.put("EcouponOfferDetailTitle", c.get("title").getAsString());
                row.put("EcouponOfferDetailSubTitle", c.get("subTitle").getAsString());
                row.put("EcouponOfferDetailDescription", c.get("description").getAsString());
                row.put("EcouponActive", products.applied(state.session(request).visitorId, c.get("code").getAsString()));
            }
            items.add(row);
        }
        return items;
    }

    /** Adds a signed-in customer's easy-reorder and saved lists to the cart's up-sell answer. */
    void addUpSellSections(ShopRequest request, Map<String, Object> upSell) throws ShopError {
        if (state.session(request).userName == null) {
            return;
        }
        upSell.put("EasyReorderItemList", myListItems(request));
        upSell.put("SaveForLaterItemList", savedItems(request));
        upSell.put("DisplayOrder", new String[] { "RecommendationProductList", "EasyReorderItemList", "SaveForLaterItemList" });
    }

    private Object removeFromMyList(ShopRequest request) throws ShopError {
        String email = state.account(request).email;
        removed.computeIfAbsent(email, key -> ConcurrentHashMap.newKeySet()).add(request.require("sku", "SkuRequired"));
        return action(0);
    }

    private List<Saved> saved(ShopRequest request) throws ShopError {
        return saved.computeIfAbsent(state.account(request).email, key -> new CopyOnWriteArrayList<>());
    }

    /** SavedforLaterResponse: the saved lines, latest first. */
    private Object savedList(ShopRequest request) throws ShopError {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("SaveForLaterItems", savedItems(request));
        return answer;
    }

    private List<Object> savedItems(ShopRequest request) throws ShopError {
        List<Object> items = new ArrayList<>();
        for (Saved line : saved(request)) {
            Map<String, Object> row = row(request, line.product, line.quantity);
            row.put("SaveForLaterItemId", line.id);
            items.add(0, row);
        }
        return items;
    }

    /** Saves a product for later; a line of it in the cart leaves the cart. */
    private Object save(ShopRequest request) throws ShopError {
        List<Saved> lines = saved(request);
        JsonObject product = product(request.require("sku", "SkuRequired"));
        int qty = Integer.parseInt(request.require("qty", "QuantityRequired"));
        state.cart(request).removeIf(line -> line.sku.equals(product.get("sku").getAsString()));
        for (Saved line : lines) {
            if (line.product == product) {
                line.quantity += qty;
                return cartAnswer(request);
            }
        }
        lines.add(new Saved(String.valueOf(nextId.getAndIncrement()), product, qty));
        return cartAnswer(request);
    }

    private Saved savedLine(ShopRequest request) throws ShopError {
        String id = request.require("itemid", "ItemRequired");
        for (Saved line : saved(request)) {
            if (line.id.equals(id)) {
                return line;
            }
        }
        throw new ShopError("ItemNotFound", "That item is no longer saved for later.");
    }

    private Object removeSaved(ShopRequest request) throws ShopError {
        saved(request).remove(savedLine(request));
        return action(0);
    }

    /** AddToCartResponse: the saved line moves into the cart; Message is the cart's quantity. */
    private Object moveToCart(ShopRequest request) throws ShopError {
        Saved line = savedLine(request);
        saved(request).remove(line);
        state.cart(request).add(new ShopState.CartLine(line.product.get("sku").getAsString(), line.quantity));
        Map<String, Object> answer = cartAnswer(request);
        answer.put("ProductName", line.product.get("name").getAsString());
        return answer;
    }

    private Map<String, Object> cartAnswer(ShopRequest request) throws ShopError {
        Map<String, Object> answer = action(0);
        answer.put("Message", String.valueOf(state.cart(request).stream().mapToInt(l -> l.quantity).sum()));
        return answer;
    }

    private static Map<String, Object> action(int action) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Action", action);
        return answer;
    }
}
