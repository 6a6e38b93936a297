/*
 * Part of the shop server's stand-in (ShopServer): the catalog data file catalog.json (beside
 * this class), read once when the server starts. It holds the sites, keyed by the value that the
 * app sends as "site" (its site_list_param entry, matched without regard to case, or one of the
 * site's other "names" that the app sends for it), each with its navigations, top menus, holiday
 * navigation, top banners, landing pages and version notices, and the products, each in one
 * sub-navigation ("category") of one site, some with options (each its own SKU and Size, and name
 * and price when they differ).
 */
package com.dalrodex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

public class Catalog {

    /** Where the file is looked for first, relative to the working directory (the project's root). */
    static final String FILE = "stubs/com/dalrodex/stub/catalog.json";
    /** More sites, and more lists of the catalog's sites (clothing, sale, toy ages, characters ...), beside FILE. */
    static final String SITES = "sites.json";

    private final JsonObject root;

    private Catalog(JsonObject root) {
        this.root = root;
    }

    /** Reads the file named by the property shopserver.catalog, else FILE, else catalog.json on the class path. */
    static Catalog load() throws IOException {
        Path file = Paths.get(System.getProperty("shopserver.catalog", FILE));
        InputStream in = Files.exists(file) ? Files.newInputStream(file) : Catalog.class.getResourceAsStream("catalog.json");
        if (in == null) {
            throw new IOException("No catalog at " + file.toAbsolutePath() + " nor on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Catalog catalog = new Catalog(JsonParser.parseReader(reader).getAsJsonObject());
            catalog.addSites(file.resolveSibling(SITES));
            return catalog;
        }
    }

    /**
     * Adds the sites of the file SITES beside the catalog (else on the class path): a site that
     * the catalog holds takes the fields given for it there, another site is added.
     */
    private void addSites(Path file) throws IOException {
        InputStream in = Files.exists(file) ? Files.newInputStream(file) : Catalog.class.getResourceAsStream(SITES);
        if (in == null) {
            return;
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            for (JsonElement element : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("sites")) {
                JsonObject extra = element.getAsJsonObject();
                JsonObject site = null;
                for (JsonElement known : root.getAsJsonArray("sites")) {
                    if (known.getAsJsonObject().get("site").getAsString().equals(extra.get("site").getAsString())) {
                        site = known.getAsJsonObject();
                    }
                }
                if (site == null) {
                    root.getAsJsonArray("sites").add(extra);
                } else {
                    for (Map.Entry<String, JsonElement> field : extra.entrySet()) {
                        site.add(field.getKey(), field.getValue());
                    }
                }
            }
        }
    }

    /** The site that the request's "site" parameter names. */
    public JsonObject site(ShopRequest request) throws ShopError {
        String param = request.require("site", "SiteRequired");
        for (JsonElement site : root.getAsJsonArray("sites")) {
            JsonArray names = site.getAsJsonObject().getAsJsonArray("names");
            if (site.getAsJsonObject().get("site").getAsString().equalsIgnoreCase(param)
                    || names != null && names.contains(new JsonPrimitive(ShopRequest.decode(param)))) {
                return site.getAsJsonObject();
            }
        }
        throw new ShopError("InvalidSite", "The site " + param + " is not available.");
    }

    /** The customers registered before the server starts. */
    public JsonArray accounts() {
        return root.getAsJsonArray("accounts");
    }

    public JsonArray products() {
        return root.getAsJsonArray("products");
    }

    /**
     * The product of a SKU: a catalog product, one of its options with the option's name, price and
     * Size, or one amount of a gift card ("<card's SKU>-<amount>", "-E<amount>" for an e-gift card)
     * priced at that amount; null for an unknown SKU.
     */
    public JsonObject product(String sku) {
        for (JsonElement element : products()) {
            JsonObject product = element.getAsJsonObject();
            String own = product.get("sku").getAsString();
            for (JsonElement choice : product.has("options") ? product.getAsJsonArray("options") : new JsonArray()) {
                JsonObject option = choice.getAsJsonObject();
                if (option.get("sku").getAsString().equalsIgnoreCase(sku)) {
                    JsonObject item = product.deepCopy();
                    item.addProperty("sku", option.get("sku").getAsString());
                    item.add("name", option.has("name") ? option.get("name") : product.get("name"));
                    item.add("price", option.has("price") ? option.get("price") : product.get("price"));
                    item.add("Size", option.get("Size"));
                    return item;
                }
            }
            if (own.equalsIgnoreCase(sku)) {
                return product;
            }
            String amount = sku.regionMatches(true, 0, own + "-", 0, own.length() + 1) ? sku.substring(own.length() + 1) : "";
            if (product.get("name").getAsString().contains("Gift Card") && amount.matches("E?\\d+")) {
                JsonObject card = product.deepCopy();
                card.addProperty("sku", sku);
                card.addProperty("price", amount.replace("E", ""));
                return card;
            }
        }
        return null;
    }
}
