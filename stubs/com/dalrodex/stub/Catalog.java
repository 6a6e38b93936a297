/*
 * Part of the shop server's stand-in (ShopServer): the catalog data file catalog.json (beside
 * this class), read once when the server starts. It holds the sites, keyed by the value that the
 * app sends as "site" (its site_list_param entry, matched without regard to case), each with its
 * navigations, top menus, holiday navigation, top banners, landing pages and version notices, and
 * the products, each in one sub-navigation ("category") of one site.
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class Catalog {

    /** Where the file is looked for first, relative to the working directory (the project's root). */
    static final String FILE = "stubs/com/dalrodex/stub/catalog.json";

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
            return new Catalog(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    /** The site that the request's "site" parameter names: one of this file, else one of browse.json (BrowseHandlers). */
    public JsonObject site(ShopRequest request) throws ShopError {
        String param = request.require("site", "SiteRequired");
        for (JsonElement site : root.getAsJsonArray("sites")) {
            if (site.getAsJsonObject().get("site").getAsString().equalsIgnoreCase(param)) {
                return site.getAsJsonObject();
            }
        }
        JsonObject browseSite = BrowseHandlers.site(param);
        if (browseSite != null) {
            return browseSite;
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
}
