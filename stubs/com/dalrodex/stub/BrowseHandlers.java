/*
 * Part of the shop server's stand-in (ShopServer): the calls of browsing (categories, landing
 * pages, A-Z lists, steals & deals, promo offers and the url helper). Its data file browse.json
 * (beside this class) holds what the catalog lacks: the extras of navigations (banners, casa
 * types, category boxes, holiday links), the landing pages and the offers. Strings "img:<name>"
 * become placeholder image URLs on this server, and product ids in SampleProductList, Products
 * and DayDeal become the catalog's products.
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
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class BrowseHandlers {

    static final String FILE = "stubs/com/dalrodex/stub/browse.json";
    /** How many characters or brands a list that is not "find all" holds. */
    static final int FEATURED = 3;

    private static JsonObject data;

    private final Catalog catalog;
    private final ShopState state;

    BrowseHandlers(Catalog catalog, ShopState state) {
        this.catalog = catalog;
        this.state = state;
    }

    void register(ShopServer server) {
        server.api("url_helper", this::urlHelper);
        server.api("landingpage", this::landingPage);
        server.api("landingpage_get_steals_group", this::stealsGroup);
        server.api("get_steals_and_deals_2", this::offerGroups);
        server.api("get_promo_offers", this::offerGroups);
        server.api("get_steals_and_deals_2_details", this::offerGroupDetails);
        server.api("get_promo_offer_group_details", this::offerGroupDetails);
        server.api("find_all_characters", request -> codes(request, "characters", "CharacterList", "CharacterCode"));
        server.api("find_all_brands", request -> codes(request, "brands", "BrandList", "BrandCode"));
        server.api("find_all_helper_brands", request -> codes(request, "brands", "BrandList", "BrandCode"));
    }

    /** The browse data file, read once. */
    static synchronized JsonObject data() {
        if (data == null) {
            try {
                Path file = Paths.get(System.getProperty("shopserver.browse", FILE));
                InputStream in = Files.exists(file) ? Files.newInputStream(file)
                        : BrowseHandlers.class.getResourceAsStream("browse.json");
                if (in == null) {
                    throw new IOException("No browse data at " + file.toAbsolutePath());
                }
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    data = JsonParser.parseReader(reader).getAsJsonObject();
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return data;
    }

    /** Adds the extras of a navigation or sub-navigation (by its id) to its answer. */
    static void addNavigationExtras(ShopRequest request, String id, Map<String, Object> answer) {
        JsonObject extras = data().getAsJsonObject("navigationExtras").getAsJsonObject(id);
        if (extras != null) {
            for (Map.Entry<String, JsonElement> extra : extras.entrySet()) {
                answer.put(extra.getKey(), resolve(null, request, null, extra.getValue()));
            }
        }
    }

    /** Adds the site's landing pages of this file to the directory (LandingPageEntity list). */
    static void addLandingPages(ShopRequest request, List<Object> directory) throws ShopError {
        String site = request.require("site", "SiteRequired");
        for (Map.Entry<String, JsonElement> page : data().getAsJsonObject("landingPages").entrySet()) {
            JsonObject content = page.getValue().getAsJsonObject();
            boolean listed = directory.stream().anyMatch(entry -> page.getKey().equals(((Map<?, ?>) entry).get("Url")));
            if (!listed && content.get("site").getAsString().equalsIgnoreCase(site)) {
                directory.add(Map.of("TemplateName", content.get("TemplateName").getAsString(), "Url", page.getKey(),
                        "ExpirationDate", "2099-12-31T23:59:59"));
            }
        }
    }

    /**
     * ResponseResult: Message holds the app's own path of a site link (url, URL-encoded): a
     * landing page, a navigation or sub-navigation, a product, or the offers pages.
     */
    private Object urlHelper(ShopRequest request) throws ShopError {
        String url = URLDecoder.decode(request.require("url", "UrlRequired"), StandardCharsets.UTF_8);
        JsonObject site = catalog.site(request);
        String path = url.split("[?#]")[0].toLowerCase(Locale.US);
        String message = null;
        if (path.equals("/seasonal/steals-deals2") || path.equals("/promo-offers")) {
            message = path;
        } else if (path.equals("/product/sale.aspx")) {
            message = "/Product/Sale.aspx";
        } else if (page(site, path) != null) {
            message = "/LandingPage.qs?pageUrl=" + path;
        } else if (path.matches("/product/\\d+") && product(catalog, Integer.parseInt(path.substring(9))) != null) {
            message = "/Product.qs?productid=" + path.substring(9);
        }
        for (JsonElement element : site.getAsJsonArray("navigations")) {
            JsonObject navigation = element.getAsJsonObject();
            if (message == null && path.equals(navigation.get("url").getAsString())) {
                message = "/Search!Navigation.qs?CategoryId=" + navigation.get("id").getAsString();
            }
            for (JsonElement sub : navigation.getAsJsonArray("sub")) {
                String id = sub.getAsJsonObject().get("id").getAsString();
                JsonObject extras = data().getAsJsonObject("navigationExtras").getAsJsonObject(id);
                if (message == null && extras != null && extras.has("Url") && path.equals(extras.get("Url").getAsString())) {
                    message = "/Search!SubNavigation.qs?subcategoryId=" + id;
                }
            }
        }
        for (String list : new String[] { "characters", "brands" }) {
            for (JsonElement code : site.has(list) ? site.getAsJsonArray(list) : new JsonArray()) {
                if (message == null && path.equals(codeUrl(list, code.getAsString()))) {
                    message = "/Search.qs?freetext=" + code.getAsString().replace(' ', '+');
                }
            }
        }
        if (message == null) {
            throw new ShopError("UnknownUrl", "The page " + url + " was not found.");
        }
        return Map.of("Message", message);
    }

    /** The landing page in pageUrl, in the fields of the response class that its TemplateName picks. */
    private Object landingPage(ShopRequest request) throws ShopError {
        JsonObject page = page(catalog.site(request), request.require("pageUrl", "PageUrlRequired").toLowerCase(Locale.US));
        if (page == null) {
            throw new ShopError("PageNotFound", "The page " + request.param("pageUrl") + " was not found.");
        }
        JsonObject answer = resolve(catalog, request, null, page).getAsJsonObject();
        answer.remove("site");
        answer.remove("Groups");
        JsonArray groups = new JsonArray();
        for (JsonElement group : page.has("Groups") ? page.getAsJsonArray("Groups") : new JsonArray()) {
            JsonObject entry = new JsonObject();
            entry.add("Group", group.getAsJsonObject().get("Group"));
            entry.add("GroupImage", resolve(catalog, request, null, group.getAsJsonObject().get("GroupImage")));
            groups.add(entry);
        }
        if (page.has("Groups")) {
            answer.add("Groups", groups);
        }
        return answer;
    }

    /** GroupDetails: the deals of one group (groupName, URL-encoded) of a deals landing page (pageUrl). */
    private Object stealsGroup(ShopRequest request) throws ShopError {
        JsonObject page = page(catalog.site(request), request.require("pageUrl", "PageUrlRequired").toLowerCase(Locale.US));
        String name = URLDecoder.decode(request.require("groupName", "GroupNameRequired"), StandardCharsets.UTF_8);
        for (JsonElement element : page == null || !page.has("Groups") ? new JsonArray() : page.getAsJsonArray("Groups")) {
            JsonObject group = element.getAsJsonObject();
            if (group.get("Group").getAsString().equals(name)) {
                JsonObject answer = resolve(catalog, request, null, group).getAsJsonObject();
                answer.add("Name", answer.remove("Group"));
                answer.addProperty("HasFeatureDeal", group.has("FeatureDeal"));
                return answer;
            }
        }
        throw new ShopError("GroupNotFound", "The deals group " + name + " was not found.");
    }

    /** StealsAndDealsGroup: the groups of the steals & deals or promo offers (by the path called), in order. */
    private Object offerGroups(ShopRequest request) throws ShopError {
        state.session(request);
        catalog.site(request);
        JsonObject offers = offers(request);
        JsonArray groups = new JsonArray();
        for (JsonElement element : offers.getAsJsonArray("groups")) {
            JsonObject group = resolve(catalog, request, null, element).getAsJsonObject();
            group.remove("items");
            group.addProperty("DisplayOrder", groups.size() + 1);
            groups.add(group);
        }
        JsonObject answer = resolve(catalog, request, null, offers).getAsJsonObject();
        answer.remove("groups");
        answer.add("PromoOfferGroups", groups);
        return answer;
    }

    /** StealsAndDealsDetail: the offers of one group (groupName, URL-encoded). */
    private Object offerGroupDetails(ShopRequest request) throws ShopError {
        state.session(request);
        catalog.site(request);
        String name = URLDecoder.decode(request.require("groupName", "GroupNameRequired"), StandardCharsets.UTF_8);
        for (JsonElement element : offers(request).getAsJsonArray("groups")) {
            JsonObject group = element.getAsJsonObject();
            if (group.get("GroupName").getAsString().equals(name)) {
                JsonArray items = resolve(catalog, request, null, group.get("items")).getAsJsonArray();
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).getAsJsonObject().addProperty("DisplayOrder", i + 1);
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("GroupName", name);
                answer.add("PromoOfferItems", items);
                return answer;
            }
        }
        throw new ShopError("GroupNotFound", "The offers group " + name + " was not found.");
    }

    /**
     * YoyoResponse: the site's characters or brands in the list field named, each with its code,
     * its FirstLetter ("#" for a digit) and its Url, in the order of the data: all of them for
     * findall=Y, else the first FEATURED.
     */
    private Object codes(ShopRequest request, String key, String listName, String codeName) throws ShopError {
        JsonObject site = catalog.site(request);
        boolean all = "Y".equalsIgnoreCase(request.require("findall", "FindAllRequired"));
        JsonArray list = new JsonArray();
        for (JsonElement element : site.has(key) ? site.getAsJsonArray(key) : new JsonArray()) {
            if (!all && list.size() == FEATURED) {
                break;
            }
            String code = element.getAsString();
            char first = Character.toUpperCase(code.charAt(0));
            JsonObject entry = new JsonObject();
            entry.addProperty(codeName, code);
            entry.addProperty("FirstLetter", Character.isDigit(first) ? "#" : String.valueOf(first));
            entry.addProperty("Url", codeUrl(key, code));
            list.add(entry);
        }
        JsonObject answer = new JsonObject();
        answer.add(listName, list);
        return answer;
    }

    private static String codeUrl(String list, String code) {
        return "/" + list + "/" + code.toLowerCase(Locale.US).replace(' ', '-');
    }

    private static JsonObject offers(ShopRequest request) {
        String path = request.getPath();
        boolean promo = path.contains("promo");
        return data().getAsJsonObject("offers").getAsJsonObject(promo ? "get_promo_offers" : "get_steals_and_deals_2");
    }

    /** The landing page at a (lowercase) path of the site, or null. */
    private static JsonObject page(JsonObject site, String path) {
        JsonObject page = data().getAsJsonObject("landingPages").getAsJsonObject(path);
        return page != null && page.get("site").getAsString().equalsIgnoreCase(site.get("site").getAsString()) ? page : null;
    }

    private static JsonObject product(Catalog catalog, int id) {
        for (JsonElement product : catalog.products()) {
            if (product.getAsJsonObject().get("id").getAsInt() == id) {
                return product.getAsJsonObject();
            }
        }
        return null;
    }

    /** A copy of the data with images as URLs and product ids as products (key: the member's name). */
    private static JsonElement resolve(Catalog catalog, ShopRequest request, String key, JsonElement value) {
        if (value.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> member : value.getAsJsonObject().entrySet()) {
                copy.add(member.getKey(), resolve(catalog, request, member.getKey(), member.getValue()));
            }
            return copy;
        }
        if (value.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement element : value.getAsJsonArray()) {
                copy.add(resolve(catalog, request, key, element));
            }
            return copy;
        }
        if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()
                && List.of("SampleProductList", "Products", "DayDeal").contains(key)) {
            JsonObject product = product(catalog, value.getAsInt());
            return "DayDeal".equals(key) ? dayDeal(request, product) : product(request, product);
        }
        if (value.isJsonPrimitive() && value.getAsString().startsWith("img:")) {
            return new JsonPrimitive(request.imageUrl(value.getAsString().substring(4)));
        }
        return value;
    }

    /** Product (com.evvalio.model) of a catalog product. */
    private static JsonObject product(ShopRequest request, JsonObject product) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ProductId", product.get("id").getAsInt());
        answer.addProperty("ProductName", product.get("name").getAsString());
        answer.addProperty("BrandName", product.get("brand").getAsString());
        String image = request.imageUrl(product.get("image").getAsString());
        answer.addProperty("ImageUrlMedium", image);
        answer.addProperty("ImageUrlLarge", image);
        answer.addProperty("ImageUrlZoom", image);
        answer.addProperty("RetailPrice", product.get("price").getAsFloat());
        answer.addProperty("RegularPrice", product.get("price").getAsFloat());
        return answer;
    }

    /** DayDeal of a catalog product: a fifth off its price, on its site's catalog id. */
    private static JsonObject dayDeal(ShopRequest request, JsonObject product) {
        float price = product.get("price").getAsFloat();
        JsonObject deal = new JsonObject();
        deal.addProperty("ProductId", product.get("id").getAsInt());
        deal.addProperty("ProductName", product.get("name").getAsString());
        deal.addProperty("ProductUrl", "/product/" + product.get("id").getAsInt());
        deal.addProperty("ProductImageUrl", request.imageUrl(product.get("image").getAsString()));
        deal.addProperty("RegularPrice", String.format(Locale.US, "$%.2f", price));
        deal.addProperty("RetailPrice", String.format(Locale.US, "$%.2f", price * 0.8f));
        deal.addProperty("SavedPercent", "20");
        deal.addProperty("CatalogId", "1");
        deal.addProperty("Sku", product.get("sku").getAsString());
        deal.addProperty("HasVariousOptions", "false");
        deal.addProperty("IsSoldOut", "false");
        return deal;
    }
}
