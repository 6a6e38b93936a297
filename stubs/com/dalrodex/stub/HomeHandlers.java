/*
 * Part of the shop server's stand-in (ShopServer): the calls of the start and the home screen.
 * Each answer is built from the request over the catalog and the state, in the field names of the
 * app's response classes (named at each handler).
 */
package com.dalrodex.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class HomeHandlers {

    private static final String[] SEGMENTS = { "new", "returning" };

    private final Catalog catalog;
    private final ShopState state;

    HomeHandlers(Catalog catalog, ShopState state) {
        this.catalog = catalog;
        this.state = state;
    }

    void register(ShopServer server) {
        server.api("visitor_create", this::visitorCreate);
        server.api("session_create", this::sessionCreate);
        server.api("landingpage_get_all_landingpage", this::landingPages);
        server.api("find_all_navigations", this::findAllNavigations);
        server.api("find_all_topmenu_navigations", this::findAllTopMenuNavigations);
        server.api("get_holiday_navigation", this::holidayNavigation);
        server.api("get_mobile_topbanner", this::mobileTopBanner);
        server.api("version_information", this::versionInformation);
    }

    /** VisitorResponse: Visitor {Id, IsReturnCustomer}. */
    private Object visitorCreate(ShopRequest request) {
        Map<String, Object> visitor = map("Id", state.newVisitor(), "IsReturnCustomer", false);
        return map("Visitor", visitor);
    }

    /** SessionResponse: Session {Id, Authorized}, for the visitor in VisitorId. */
    private Object sessionCreate(ShopRequest request) throws ShopError {
        ShopState.Session session = state.newSession(request.require("VisitorId", "VisitorRequired"));
        return map("Session", map("Id", session.id, "Authorized", session.isAuthorized()));
    }

    /** A JSON array of LandingPageEntity {TemplateName, Url, ExpirationDate} of the site. */
    private Object landingPages(ShopRequest request) throws ShopError {
        List<Object> pages = new ArrayList<>();
        for (JsonElement page : catalog.site(request).getAsJsonArray("landingPages")) {
            JsonObject entry = page.getAsJsonObject();
            pages.add(map("TemplateName", text(entry, "template"), "Url", text(entry, "url"),
                    "ExpirationDate", text(entry, "expires")));
        }
        BrowseHandlers.addLandingPages(request, pages);
        return pages;
    }

    /**
     * NavigationResponse: HashCode, GiftCardId and the site's Navigations. A caller whose cached
     * copy has the current HashCode (sent as hashcode) gets no Navigations again.
     */
    private Object findAllNavigations(ShopRequest request) throws ShopError {
        JsonObject site = catalog.site(request);
        List<Object> navigations = new ArrayList<>();
        String subCatalog = request.param("SubCatalogId");
        String age = request.param("yoyoAge") == null ? null : URLDecoder.decode(request.param("yoyoAge"), StandardCharsets.UTF_8);
        for (JsonElement navigation : site.getAsJsonArray("navigations")) {
            // A pet-shop sub-catalog (SubCatalogId) or a toy age (yoyoAge) keeps the navigations listed under it.
            JsonObject entry = navigation.getAsJsonObject();
            if ((subCatalog == null || subCatalog.equals(text(entry, "subCatalog")))
                    && (age == null || entry.has("ages") && entry.getAsJsonArray("ages").contains(new JsonPrimitive(age)))) {
                navigations.add(navigation(request, entry));
            }
        }
        int hashCode = hashCode(navigations);
        Map<String, Object> answer = map("HashCode", hashCode, "GiftCardId", site.get("giftCardId").getAsInt());
        if (!String.valueOf(hashCode).equals(request.param("hashcode"))) {
            answer.put("Navigations", navigations);
        }
        return answer;
    }

    /**
     * TopMenuNavigationsResponse: HashCode and TopMenuNavgations, each TopMenuNavigation
     * {MenuName, PromoBanner, Navigations} holding the site's navigations that the menu lists.
     */
    private Object findAllTopMenuNavigations(ShopRequest request) throws ShopError {
        JsonObject site = catalog.site(request);
        List<Object> menus = new ArrayList<>();
        for (JsonElement element : site.getAsJsonArray("topMenus")) {
            JsonObject menu = element.getAsJsonObject();
            List<Object> navigations = new ArrayList<>();
            for (JsonElement id : menu.getAsJsonArray("navigations")) {
                for (JsonElement navigation : site.getAsJsonArray("navigations")) {
                    if (text(navigation.getAsJsonObject(), "id").equals(id.getAsString())) {
                        navigations.add(navigation(request, navigation.getAsJsonObject()));
                    }
                }
            }
            menus.add(map("MenuName", text(menu, "name"), "PromoBanner", request.imageUrl(text(menu, "promoBanner")),
                    "Navigations", navigations));
        }
        int hashCode = hashCode(menus);
        Map<String, Object> answer = map("HashCode", hashCode);
        if (!String.valueOf(hashCode).equals(request.param("hashcode"))) {
            answer.put("TopMenuNavgations", menus);
        }
        return answer;
    }

    /** Navigation (com.evvalio.model): the site's holiday navigation with Action 0, or Action 1 when it has none. */
    private Object holidayNavigation(ShopRequest request) throws ShopError {
        state.session(request);
        JsonObject site = catalog.site(request);
        if (!site.has("holiday")) {
            return map("Action", 1);
        }
        Map<String, Object> holiday = navigation(request, site.getAsJsonObject("holiday"));
        holiday.put("Action", 0);
        return holiday;
    }

    /**
     * MobileTopBannerResponse: Banners of the group named by key, the new customer's banner first
     * and the returning customer's second; none for a group the site doesn't have.
     */
    private Object mobileTopBanner(ShopRequest request) throws ShopError {
        String key = request.require("key", "KeyRequired");
        JsonObject group = catalog.site(request).getAsJsonObject("topBanners").getAsJsonObject(key);
        List<Object> banners = new ArrayList<>();
        for (int i = 0; group != null && i < SEGMENTS.length; i++) {
            JsonObject banner = group.getAsJsonObject(SEGMENTS[i]);
            banners.add(map("BannerName", key + "_" + SEGMENTS[i], "Title", text(banner, "title"),
                    "AltText", text(banner, "title"), "ImgUrl", request.imageUrl(text(banner, "image")),
                    "Url", text(banner, "url"), "PageName", text(banner, "pageName"),
                    "Segment", SEGMENTS[i], "DisplayOrder", String.valueOf(i + 1)));
        }
        return map("Banners", banners);
    }

    /**
     * A JSON array of VersionInformation {Platform, Version, Url, Message}: the site's notices
     * for the platform sent. The app sends the platform under the key that its R.string.platform
     * gives, so it is matched by value.
     */
    private Object versionInformation(ShopRequest request) throws ShopError {
        List<Object> notices = new ArrayList<>();
        for (JsonElement element : catalog.site(request).getAsJsonArray("versions")) {
            JsonObject notice = element.getAsJsonObject();
            String platform = text(notice, "platform");
            if (request.getParams().values().stream().anyMatch(platform::equalsIgnoreCase)) {
                notices.add(map("Platform", platform, "Version", text(notice, "version"),
                        "Url", text(notice, "url"), "Message", text(notice, "message")));
            }
        }
        return notices;
    }

    /**
     * Navigation {Id, Name, NavigationLogo, NavigationUrl, SubNavigations}, each SubNavigation
     * {Id, Name, SubNavLogo, ProductCount} counting the catalog's products in it.
     */
    Map<String, Object> navigation(ShopRequest request, JsonObject navigation) {
        List<Object> subNavigations = new ArrayList<>();
        for (JsonElement element : navigation.getAsJsonArray("sub")) {
            JsonObject sub = element.getAsJsonObject();
            int count = 0;
            for (JsonElement product : catalog.products()) {
                if (text(sub, "id").equals(text(product.getAsJsonObject(), "category"))) {
                    count++;
                }
            }
            Map<String, Object> answer = map("Id", text(sub, "id"), "Name", text(sub, "name"),
                    "SubNavLogo", request.imageUrl(text(sub, "image")), "ProductCount", count);
            BrowseHandlers.addNavigationExtras(request, text(sub, "id"), answer);
            subNavigations.add(answer);
        }
        Map<String, Object> answer = map("Id", text(navigation, "id"), "Name", text(navigation, "name"),
                "NavigationLogo", request.imageUrl(text(navigation, "image")),
                "NavigationUrl", text(navigation, "url"), "SubNavigations", subNavigations);
        BrowseHandlers.addNavigationExtras(request, text(navigation, "id"), answer);
        return answer;
    }

    /** The HashCode of cached data: that of its JSON, never 0 (what the app holds when it has no copy). */
    static int hashCode(Object data) {
        int hashCode = new Gson().toJson(data).hashCode();
        return hashCode == 0 ? 1 : hashCode;
    }

    static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
