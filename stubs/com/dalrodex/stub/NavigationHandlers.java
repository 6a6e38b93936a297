/*
 * Part of the shop server's stand-in (ShopServer): the calls of the category screens reached from
 * the home screens (clothing, sale and outlet lists, the toy site's ages; its characters and
 * brands are BrowseHandlers').
 * Each answer is built from the request over the sites' lists in sites.json (read into the
 * Catalog), in the field names of the app's response classes (named at each handler).
 */
package com.dalrodex.stub;

import static com.dalrodex.stub.HomeHandlers.map;
import static com.dalrodex.stub.HomeHandlers.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class NavigationHandlers {

    private final Catalog catalog;
    private final HomeHandlers home;

    NavigationHandlers(Catalog catalog, ShopState state) {
        this.catalog = catalog;
        this.home = new HomeHandlers(catalog, state);
    }

    void register(ShopServer server) {
        server.api("diapers_clothingshoes", this::clothing);
        server.api("sale", this::sale);
        server.api("get_all_yoyo_age", this::ages);
    }

    /**
     * NavigationResponse: HashCode and the site's clothing Navigations, left out for a caller that
     * has this HashCode, and the site's clothing Banner {ImgUrl, PageName, LinkUrl}.
     */
    private Object clothing(ShopRequest request) throws ShopError {
        List<Object> navigations = new ArrayList<>();
        for (JsonElement navigation : list(request, "clothing")) {
            navigations.add(home.navigation(request, navigation.getAsJsonObject()));
        }
        int hashCode = HomeHandlers.hashCode(navigations);
        Map<String, Object> answer = map("HashCode", hashCode);
        if (!String.valueOf(hashCode).equals(request.param("hashcode"))) {
            answer.put("Navigations", navigations);
        }
        JsonObject banner = catalog.site(request).getAsJsonObject("clothingBanner");
        if (banner != null) {
            answer.put("Banner", map("ImgUrl", request.imageUrl(text(banner, "image")),
                    "PageName", text(banner, "title"), "LinkUrl", text(banner, "url")));
        }
        return answer;
    }

    /** SaleResponse: SaleCategorys {CategoryName, ImageUrl, LinkUrl} and the HeroBanner {Src, AltText, Link} of the site. */
    private Object sale(ShopRequest request) throws ShopError {
        JsonObject sale = catalog.site(request).getAsJsonObject("sale");
        if (sale == null) {
            throw new ShopError("NoSale", "There is no sale on this site right now.");
        }
        List<Object> categories = new ArrayList<>();
        for (JsonElement element : sale.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            categories.add(map("CategoryName", text(category, "name"),
                    "ImageUrl", request.imageUrl(text(category, "image")), "LinkUrl", text(category, "url")));
        }
        Map<String, Object> answer = map("SaleCategorys", categories);
        if (sale.has("heroBanner")) {
            JsonObject banner = sale.getAsJsonObject("heroBanner");
            answer.put("HeroBanner", map("Src", request.imageUrl(text(banner, "image")),
                    "AltText", text(banner, "title"), "Link", text(banner, "url")));
        }
        return answer;
    }

    /** YoyoAgeResponse: YoyoAgeList {Age, Url, ImgUrl}. */
    private Object ages(ShopRequest request) throws ShopError {
        List<Object> ages = new ArrayList<>();
        for (JsonElement element : list(request, "ages")) {
            JsonObject age = element.getAsJsonObject();
            ages.add(map("Age", text(age, "age"), "Url", text(age, "url"), "ImgUrl", request.imageUrl(text(age, "image"))));
        }
        return map("YoyoAgeList", ages);
    }

    /** A list of the site's, empty when the site has none. */
    private JsonArray list(ShopRequest request, String name) throws ShopError {
        JsonArray list = catalog.site(request).getAsJsonArray(name);
        return list == null ? new JsonArray() : list;
    }
}
