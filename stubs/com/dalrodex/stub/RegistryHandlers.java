/*
 * Part of the shop server's stand-in (ShopServer): the baby registry. Each signed-in customer has
 * at most one registry, kept in memory: the about-you and about-baby steps fill a draft, the create
 * call makes it the customer's registry, and items added, changed or removed are what the next
 * list load answers. The shipping addresses counted and picked in the first step are those of the
 * customer's address book (AccountHandlers), where an address entered in that step goes too.
 */
package com.dalrodex.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

class RegistryHandlers {

    /** A registry, or the draft of one while the customer goes through the create steps. */
    static class Registry {
        volatile Map<String, Object> address;
        volatile String dueDate;
        volatile int boys;
        volatile int girls;
        volatile boolean multiples;
        volatile boolean visible;
        volatile boolean hideFromSearchEngines;
        volatile boolean partnerEmail;
        volatile boolean availableForRegistry;
        volatile boolean created;
        final List<Item> items = new CopyOnWriteArrayList<>();
    }

    /** A wanted product: its registry list id, the catalog product, wanted and received quantities, its purchases. */
    static class Item {
        final int id;
        final JsonObject product;
        volatile int requested;
        volatile int received;
        /** One BabyRegistryStatus per order that bought it. */
        final List<Map<String, Object>> purchases = new CopyOnWriteArrayList<>();

        Item(int id, JsonObject product, int requested) {
            this.id = id;
            this.product = product;
            this.requested = requested;
        }
    }

    private final Catalog catalog;
    private final ShopState state;
    private final AccountHandlers accounts;
    private final Map<String, Registry> registries = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(5001);

    RegistryHandlers(Catalog catalog, ShopState state, AccountHandlers accounts) {
        this.catalog = catalog;
        this.state = state;
        this.accounts = accounts;
    }

    void register(ShopServer server) {
        server.api("customer_get_shipping_address_count", this::addressCount);
        server.api("check_about_you_for_nc", this::aboutYouNew);
        server.api("check_about_you_for_rc", this::aboutYouPicked);
        server.api("check_about_save_addr", this::saveAddress);
        server.api("check_about_baby", r -> aboutBaby(r, draft(r)));
        server.api("save_baby_info", r -> aboutBaby(r, created(r)));
        server.api("create_registry", this::create);
        server.api("babyregistry_save_preference", r -> options(r, created(r)));
        server.api("get_babyregistry_profile", this::profile);
        server.api("get_babyregistry_list", this::list);
        server.api("baby_registry_add_sku", this::addSku);
        server.api("update_sku_for_registry", this::updateSku);
        server.api("remove_sku_for_registry", this::removeSku);
    }

    private Registry draft(ShopRequest request) throws ShopError {
        return registries.computeIfAbsent(state.account(request).email, key -> new Registry());
    }

    /** The customer's registry; NoRegistry until the create step has run. */
    private Registry created(ShopRequest request) throws ShopError {
        Registry registry = registries.get(state.account(request).email);
        if (registry == null || !registry.created) {
            throw new ShopError("NoRegistry", "You have no baby registry yet.");
        }
        return registry;
    }

    private Object addressCount(ShopRequest request) throws ShopError {
        return map("Count", addresses(request).size());
    }

    private List<Map<String, Object>> addresses(ShopRequest request) throws ShopError {
        return accounts.profile(state.account(request)).addresses;
    }

    /** A new address in CustomerAddress field names, or Action 1 naming the first missing field. */
    private static Object readAddress(ShopRequest request, Map<String, Object> address) {
        String[][] fields = {{"name", "Name"}, {"address1", "Addressline1"}, {"city", "City"},
                {"state", "State"}, {"zipCode", "Zipcode"}, {"phone", "PhoneNumber"}};
        for (String[] field : fields) {
            String value = request.param(field[0]);
            if (value == null || value.isEmpty()) {
                return map("Action", 1, "Message", "Please enter the " + field[0] + ".");
            }
            address.put(field[1], value);
        }
        address.put("Addressline2", request.param("address2"));
        return null;
    }

    private Object aboutYouNew(ShopRequest request) throws ShopError {
        Map<String, Object> address = new LinkedHashMap<>();
        Object refused = readAddress(request, address);
        if (refused != null) {
            return refused;
        }
        accounts.addAddress(accounts.profile(state.account(request)), address);
        draft(request).address = address;
        return map("Action", 0);
    }

    private Object aboutYouPicked(ShopRequest request) throws ShopError {
        String id = request.require("addressId", "AddressRequired");
        for (Map<String, Object> address : addresses(request)) {
            if (id.equals(address.get("AddressId"))) {
                draft(request).address = address;
                return map("Action", 0);
            }
        }
        return map("Action", 1, "Message", "That address is not in your address book.");
    }

    private Object saveAddress(ShopRequest request) throws ShopError {
        Registry registry = created(request);
        Map<String, Object> address = new LinkedHashMap<>();
        Object refused = readAddress(request, address);
        if (refused != null) {
            return refused;
        }
        Map<String, Object> old = registry.address;
        address.put("AddressId", old == null ? String.valueOf(nextId.getAndIncrement()) : old.get("AddressId"));
        registry.address = address;
        return map("Action", 0);
    }

    private Object aboutBaby(ShopRequest request, Registry registry) throws ShopError {
        String dueDate = request.param("dueDate");
        if (dueDate == null || !dueDate.matches("\\d\\d/\\d\\d/\\d{4}")) {
            return map("Action", 1, "Message", "Please choose the due date.");
        }
        registry.dueDate = dueDate;
        registry.boys = Integer.parseInt(request.require("boys", "BoysRequired"));
        registry.girls = Integer.parseInt(request.require("girls", "GirlsRequired"));
        registry.multiples = "Y".equalsIgnoreCase(request.param("isMultiples"))
                || "true".equalsIgnoreCase(request.param("isMultiples"));
        return map("Action", 0);
    }

    /** Creates the registry from the draft; the about-you and about-baby steps must have run. */
    private Object create(ShopRequest request) throws ShopError {
        Registry registry = draft(request);
        if (registry.created) {
            return map("Action", 1, "Message", "You already have a baby registry.");
        }
        if (registry.address == null || registry.dueDate == null) {
            return map("Action", 1, "Message", "Please tell us about you and your baby first.");
        }
        options(request, registry);
        registry.created = true;
        state.babyRegistrants.add(state.account(request).email);
        return map("Action", 0);
    }

    private Object options(ShopRequest request, Registry registry) {
        registry.visible = "Y".equals(request.param("babyRegistryVisibility"));
        registry.hideFromSearchEngines = "Y".equals(request.param("hideFromSearchEngines"));
        registry.availableForRegistry = "Y".equals(request.param("AvailableForRegistry"));
        registry.partnerEmail = "Y".equals(request.param("isThebumpEmail"));
        return map("Action", 0);
    }

    private String link(ShopRequest request) throws ShopError {
        return "http://www.diapers.dalrodex.com/baby-registry/" + state.account(request).email.hashCode();
    }

    /** BabyRegistryProfileResponse. */
    private Object profile(ShopRequest request) throws ShopError {
        Registry registry = created(request);
        return map("Address", registry.address, "DueDate", registry.dueDate + "T00:00:00",
                "Boys", registry.boys, "Girls", registry.girls, "IsMultiples", registry.multiples,
                "Link", link(request), "BabyRegistryVisibility", registry.visible,
                "HideFromSearchEngines", registry.hideFromSearchEngines,
                "ThebumpEmailOptIn", registry.partnerEmail, "AvailableForRegistry", registry.availableForRegistry);
    }

    /** BabyRegistryResponse: the items with their categories, counts and progress. */
    private Object list(ShopRequest request) throws ShopError {
        Registry registry = created(request);
        List<Object> items = new ArrayList<>();
        Map<String, Integer> categoryCounts = new LinkedHashMap<>();
        int totalQty = 0;
        int receivedQty = 0;
        int receivedCount = 0;
        int stillNeedCount = 0;
        int stillNeedQty = 0;
        for (Item item : registry.items) {
            JsonObject p = item.product;
            int stillNeed = Math.max(0, item.requested - item.received);
            items.add(map("BabyRegistryListId", item.id, "ProductId", p.get("id").getAsInt(),
                    "Sku", text(p, "sku"), "ProductName", text(p, "name"), "BrandName", text(p, "brand"),
                    "SkuImage", request.imageUrl(text(p, "image")), "RetailPrice", p.get("price").getAsFloat(),
                    "CategoryId", Integer.parseInt(text(p, "category")), "RequestQty", item.requested,
                    "ReceviedQty", item.received, "StillNeedQty", stillNeed, "IsStillNeed", stillNeed > 0,
                    "BabyRegistryStatusList", item.purchases));
            categoryCounts.merge(text(p, "category"), 1, Integer::sum);
            totalQty += item.requested;
            receivedQty += item.received;
            if (stillNeed > 0) {
                stillNeedCount++;
                stillNeedQty += stillNeed;
            } else {
                receivedCount++;
            }
        }
        List<Object> categories = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : categoryCounts.entrySet()) {
            categories.add(map("CategoryId", Integer.parseInt(entry.getKey()),
                    "RegistryCategoryName", categoryName(catalog.site(request), entry.getKey()),
                    "CategoryTotalCount", entry.getValue()));
        }
        return map("HasRegistryListItem", !items.isEmpty(), "BabyRegistryList", items,
                "RegistryCategoryList", categories,
                "SortItems", List.of("Still Needs", "Price: Low-To-High", "Price: High-To-Low"),
                "CensusForFilter", map("WantQty", totalQty, "ReceiveQty", receivedQty,
                        "StillNeedsQty", stillNeedQty, "PurchasedQty", receivedQty,
                        "PurchasedRatio", totalQty == 0 ? 0.0 : (double) receivedQty / totalQty),
                "Link", link(request), "RegistryTotalCount", items.size(), "RegistryTotalQty", totalQty,
                "ReceivedTotalCount", receivedCount, "ReceivedTotalQty", receivedQty,
                "StillNeedItemCount", stillNeedCount, "StillNeedTotalQty", stillNeedQty);
    }

    /**
     * A placed order: each registry whose address it ships to (same street line and zip code)
     * receives the units of its items, with the buyer, the dates and the quantity of the purchase.
     */
    void ordered(ShopState.PlacedOrder order) {
        ShopState.Account buyer = state.accounts.get(order.owner);
        String giver = (buyer.firstName + " " + buyer.lastName).trim();
        SimpleDateFormat date = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        for (Registry registry : registries.values()) {
            Map<String, Object> address = registry.address;
            if (!registry.created || address == null || !same(address, order.shippingAddress, "Addressline1")
                    || !same(address, order.shippingAddress, "Zipcode")) {
                continue;
            }
            for (ShopState.CartLine line : order.lines) {
                for (Item item : registry.items) {
                    if (text(item.product, "sku").equals(line.sku)) {
                        item.received += line.quantity;
                        item.purchases.add(map("GiftGiver", giver.isEmpty() ? order.owner : giver,
                                "PurchaseDate", date.format(new Date(order.placedAt)),
                                "EstimatedDeliveryDate", date.format(new Date(order.placedAt + TimeUnit.DAYS.toMillis(5))),
                                "PurchasedQty", String.valueOf(line.quantity)));
                    }
                }
            }
        }
    }

    private static boolean same(Map<String, Object> a, Map<String, Object> b, String field) {
        return String.valueOf(a.get(field)).trim().equalsIgnoreCase(String.valueOf(b.get(field)).trim());
    }

    /** The name of one of the site's sub-navigations, by its id. */
    private static String categoryName(JsonObject site, String id) {
        for (JsonElement navigation : site.getAsJsonArray("navigations")) {
            for (JsonElement sub : navigation.getAsJsonObject().getAsJsonArray("sub")) {
                if (id.equals(text(sub.getAsJsonObject(), "id"))) {
                    return text(sub.getAsJsonObject(), "name");
                }
            }
        }
        return id;
    }

    /** Adds a catalog product to the registry, or more of one already on it. */
    private Object addSku(ShopRequest request) throws ShopError {
        Registry registry = created(request);
        String sku = request.require("sku", "SkuRequired");
        int qty = Integer.parseInt(request.require("qty", "QuantityRequired"));
        for (Item item : registry.items) {
            if (text(item.product, "sku").equals(sku)) {
                item.requested += qty;
                return map("Action", 0);
            }
        }
        for (JsonElement product : catalog.products()) {
            if (text(product.getAsJsonObject(), "sku").equals(sku)) {
                registry.items.add(new Item(nextId.getAndIncrement(), product.getAsJsonObject(), qty));
                return map("Action", 0);
            }
        }
        throw new ShopError("ProductNotFound", "The product " + sku + " is not available.");
    }

    private Item item(ShopRequest request) throws ShopError {
        int id = Integer.parseInt(request.require("babyRegistryListId", "ItemRequired"));
        for (Item item : created(request).items) {
            if (item.id == id) {
                return item;
            }
        }
        throw new ShopError("ItemNotFound", "That item is not on your registry.");
    }

    private Object updateSku(ShopRequest request) throws ShopError {
        Item item = item(request);
        int qty = Integer.parseInt(request.require("qty", "QuantityRequired"));
        if (qty < Math.max(1, item.received)) {
            return map("Action", 1, "Message", "You can't want fewer than you have received.");
        }
        item.requested = qty;
        return map("Action", 0);
    }

    private Object removeSku(ShopRequest request) throws ShopError {
        Item item = item(request);
        created(request).items.remove(item);
        return map("Action", 0);
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
