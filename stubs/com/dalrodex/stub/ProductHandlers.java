/*
 * Part of the shop server's stand-in (ShopServer): the product detail page and the gift card
 * page. Each product is one of catalog.json's, with its options there; products.json (beside this
 * class) adds what some of them have beyond that (an e-coupon, promotions, reviews, plans, stock,
 * freight) and the gift cards' amounts and designs. The visitor's ZIP code, the e-coupons applied and
 * the back-in-stock requests are kept while the server runs.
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class ProductHandlers {

    static final String FILE = "stubs/com/dalrodex/stub/products.json";
    static final int PAGE_SIZE = 10;

    private final Catalog catalog;
    private final ShopState state;
    private final JsonObject details;
    private final JsonObject giftCards;
    /** The ship-to ZIP code of each visitor. */
    private final Map<String, String> zips = new ConcurrentHashMap<>();
    /** "visitor/code" of each e-coupon applied. */
    private final Set<String> applied = ConcurrentHashMap.newKeySet();
    /** "sku/email" of each back-in-stock request. */
    private final Set<String> notices = ConcurrentHashMap.newKeySet();

    ProductHandlers(Catalog catalog, ShopState state) {
        this.catalog = catalog;
        this.state = state;
        Path file = Paths.get(System.getProperty("shopserver.products", FILE));
        InputStream in;
        try {
            in = Files.exists(file) ? Files.newInputStream(file) : getClass().getResourceAsStream("products.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            details = root.getAsJsonObject("details");
            giftCards = root.getAsJsonObject("giftCards");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    void register(ShopServer server) {
        server.api("product", this::product);
        server.api("up_sell", this::upSell);
        server.api("visitor_update", this::visitorUpdate);
        server.api("product_notify_me", this::notifyMe);
        server.api("apply_ecoupon_code", this::applyEcoupon);
        server.api("sale_limitation", this::saleLimitation);
        server.api("show_gift_card_id", this::giftCardId);
        server.api("gift_card_detail", this::giftCardDetail);
        server.api("amazon_review_url", this::reviewUrl);
        // The review files are fetched by plain GETs (no app id), so they are served under the
        // content prefix: reviews/<id>/summary.js and reviews/<id>/page-N.js, pages of PAGE_SIZE.
        for (Map.Entry<String, JsonElement> e : details.entrySet()) {
            JsonArray reviews = e.getValue().getAsJsonObject().getAsJsonArray("reviews");
            if (reviews != null) {
                server.marquis("reviews/" + e.getKey() + "/summary.js", request -> reviewSummary(reviews));
                for (int page = 1; page <= (reviews.size() + PAGE_SIZE - 1) / PAGE_SIZE; page++) {
                    int from = (page - 1) * PAGE_SIZE;
                    server.marquis("reviews/" + e.getKey() + "/page-" + page + ".js", request -> {
                        JsonArray slice = new JsonArray();
                        for (int i = from; i < Math.min(from + PAGE_SIZE, reviews.size()); i++) {
                            slice.add(reviews.get(i));
                        }
                        return slice;
                    });
                }
            }
        }
    }

    /** ProductDetailResponse: the product with one item per option, as this visitor sees it. */
    private Object product(ShopRequest request) throws ShopError {
        String visitor = visitor(request);
        JsonObject p = find(request);
        JsonObject extra = extra(p);
        List<Object> items = new ArrayList<>();
        if (p.has("options")) {
            for (JsonElement option : p.getAsJsonArray("options")) {
                items.add(item(request, visitor, p, extra, option.getAsJsonObject()));
            }
        } else {
            items.add(item(request, visitor, p, extra, null));
        }
        Map<String, Object> detail = map("ProductId", p.get("id").getAsInt(), "ProductName", p.get("name").getAsString(),
                "BrandName", p.get("brand").getAsString(), "TemplateId", 1, "Items", items);
        List<Object> promotions = new ArrayList<>();
        if (extra.has("promotions")) {
            for (JsonElement e : extra.getAsJsonArray("promotions")) {
                JsonObject promo = e.getAsJsonObject();
                promotions.add(map("PromotionCode", promo.get("code").getAsString(), "PDPMessage",
                        promo.get("message").getAsString(), "ExpireDate", promo.get("expires").getAsString(),
                        "OfferDetailContent", promo.get("content").getAsString()));
            }
        }
        detail.put("Promotions", promotions);
        if (extra.has("reviews")) {
            JsonArray reviews = extra.getAsJsonArray("reviews");
            float stars = 0;
            for (JsonElement r : reviews) {
                stars += r.getAsJsonObject().get("Rate").getAsFloat() / reviews.size();
            }
            Map<String, Object> summary = map("Name", "AmazonReview", "Count", reviews.size(),
                    "ReviewStars", stars, "AverageRating", stars);
            detail.put("ReviewSummaryList", List.of(summary));
            detail.put("ReviewSummary", summary);
        }
        List<Object> descriptions = new ArrayList<>();
        if (extra.has("descriptions")) {
            for (JsonElement e : extra.getAsJsonArray("descriptions")) {
                Map<String, Object> d = map("TabTitle", e.getAsJsonObject().get("TabTitle").getAsString(),
                        "TabDetail", e.getAsJsonObject().get("TabDetail").getAsString(),
                        "ProductId", p.get("id").getAsInt(), "ProductIds", List.of(p.get("id").getAsString()));
                descriptions.add(d);
            }
        }
        detail.put("ProductDescriptionList", descriptions);
        detail.put("DetailProductSkuDescriptionList", descriptions);
        return map("Product", detail);
    }

    private Map<String, Object> item(ShopRequest request, String visitor, JsonObject p, JsonObject extra, JsonObject option) {
        String sku = option != null ? option.get("sku").getAsString() : p.get("sku").getAsString();
        String price = option != null && option.has("price") ? option.get("price").getAsString() : p.get("price").getAsString();
        String name = option != null && option.has("name") ? option.get("name").getAsString() : p.get("name").getAsString();
        String image = request.imageUrl(p.get("image").getAsString());
        Map<String, Object> item = map("ProductId", p.get("id").getAsInt(), "SKU", sku, "Description", name, "Price", price,
                "RetailPrice", Float.parseFloat(price), "ImageList", image + "," + request.imageUrl(p.get("image").getAsString() + "_2"),
                "PDPOptionImageUrl", image);
        List<Object> attributes = new ArrayList<>();
        if (option != null) {
            attributes.add(map("Name", "Size", "Value", option.get("Size").getAsString(), "Id", 1));
            item.put("PackSize", option.get("pack").getAsString());
        }
        item.put("Attributes", attributes);
        boolean outOfStock = outOfStock(p);
        item.put("IsOutOfStock", outOfStock);
        item.put("IsSalePrice", extra.has("limit"));
        item.put("IsShipFreight", extra.has("freight") && extra.get("freight").getAsBoolean());
        if (extra.has("ecoupon")) {
            JsonObject c = extra.getAsJsonObject("ecoupon");
            String code = c.get("code").getAsString();
            item.put("ECoupon", map("ECouponCode", code, "Amount", c.get("amount").getAsFloat(),
                    "ECouponDesc", c.get("desc").getAsString(), "ExpiredTime", c.get("expires").getAsString(),
                    "IsECouponApplied", applied.contains(visitor + "/" + code),
                    "OfferdetailTitle", c.get("title").getAsString(), "OfferdetailSubTitle", c.get("subTitle").getAsString(),
                    "OfferdetailDescription", c.get("description").getAsString()));
        }
        if (extra.has("promotions")) {
            List<Object> codes = new ArrayList<>();
            for (JsonElement e : extra.getAsJsonArray("promotions")) {
                codes.add(map("PromotionCode", e.getAsJsonObject().get("code").getAsString()));
            }
            item.put("PromotionCodes", codes);
        }
        if (extra.has("warranties")) {
            item.put("Warranty", map("IsWarrantyAvailable", true, "WarrantyOptions", extra.getAsJsonArray("warranties")));
        }
        String zip = zips.get(visitor);
        if (!outOfStock) {
            item.put("DeliveryMsg", zip == null
                    ? "Enter your <a href=\"ship-to-zip\">ship to ZIP</a> to see when it arrives."
                    : "Get it by: Tuesday. Ships to: " + zip);
        }
        return item;
    }

    /** FrequentlyBoughtResponse: the other products of the same sub-navigation. */
    private Object upSell(ShopRequest request) throws ShopError {
        JsonObject p = byId(request.require("productId", "ProductRequired"));
        List<Object> like = new ArrayList<>();
        for (JsonElement e : catalog.products()) {
            JsonObject o = e.getAsJsonObject();
            if (o != p && String.valueOf(o.get("category")).equals(String.valueOf(p.get("category")))) {
                like.add(map("ProductId", o.get("id").getAsInt(), "RelatedSku", o.get("sku").getAsString(),
                        "BrandName", o.get("brand").getAsString(),
                        "ProductName", o.get("brand").getAsString() + " " + o.get("name").getAsString(),
                        "Retailprice", o.get("price").getAsFloat(), "LargeImage", request.imageUrl(o.get("image").getAsString())));
            }
        }
        return map("ProductId", p.get("id").getAsString(), "FrequentlyBoughtProductList", new ArrayList<>(),
                "YouMayAlsoLikeProductList", like);
    }

    /** ActionResponse: a 5-digit ZIP code becomes the visitor's ship-to ZIP; anything else is refused. */
    private Object visitorUpdate(ShopRequest request) throws ShopError {
        String visitor = request.require("VisitorId", "VisitorRequired");
        String zip = request.param("shipTozip");
        if (zip == null || !zip.matches("\\d{5}")) {
            return map("Action", 1, "Message", "Please enter a valid 5-digit ZIP code.");
        }
        zips.put(visitor, zip);
        return map("Action", 0, "Message", zip);
    }

    /** ActionResponse: the address is told when the SKU is back; a second request is refused. */
    private Object notifyMe(ShopRequest request) throws ShopError {
        String email = ShopRequest.decode(request.require("email", "EmailRequired")).toLowerCase();
        String sku = request.require("sku", "SkuRequired");
        request.require("zipcode", "ZipRequired");
        bySku(sku);
        if (!notices.add(sku + "/" + email)) {
            return map("Action", 1, "Message", email + " will already be told when this item is back.");
        }
        return map("Action", 0, "Message", "We will e-mail " + email + " when this item is back in stock.");
    }

    /** ActionResponse: an e-coupon of the catalog is applied for the session's visitor. */
    private Object applyEcoupon(ShopRequest request) throws ShopError {
        ShopState.Session session = state.session(request);
        String code = ShopRequest.decode(request.require("ecouponCode", "EcouponRequired"));
        for (Map.Entry<String, JsonElement> e : details.entrySet()) {
            JsonObject c = e.getValue().getAsJsonObject().getAsJsonObject("ecoupon");
            if (c != null && c.get("code").getAsString().equalsIgnoreCase(code)) {
                applied.add(session.visitorId + "/" + c.get("code").getAsString());
                return map("Action", 0, "Message", "eCoupon added.");
            }
        }
        throw new ShopError("InvalidEcoupon", "The eCoupon " + code + " is not valid.");
    }

    /** ProductSaleLimitationResponse: the household limit of each item, for products that have one. */
    private Object saleLimitation(ShopRequest request) throws ShopError {
        JsonObject p = find(request);
        JsonObject extra = extra(p);
        List<Object> limits = new ArrayList<>();
        if (extra.has("limit")) {
            limits.add(map("Sku", p.get("sku").getAsString(), "MaxOrderPerHouseHold", extra.get("limit").getAsInt()));
        }
        return map("SkuSaleLimitation", limits);
    }

    /** GiftCardIdResponse: the gift card product of the site. */
    private Object giftCardId(ShopRequest request) throws ShopError {
        return map("GiftCardId", catalog.site(request).get("giftCardId").getAsInt());
    }

    /** GiftCardResponse: the gift card with one item per amount of each type, and its designs. */
    private Object giftCardDetail(ShopRequest request) throws ShopError {
        JsonObject p = find(request);
        if (!p.get("name").getAsString().contains("Gift Card")) {
            throw new ShopError("NotGiftCard", "This product is not a gift card.");
        }
        List<Object> cards = new ArrayList<>();
        List<Object> eCards = new ArrayList<>();
        for (JsonElement a : giftCards.getAsJsonArray("amounts")) {
            cards.add(map("Price", a.getAsString(), "Sku", p.get("sku").getAsString() + "-" + a.getAsString()));
            eCards.add(map("Price", a.getAsString(), "Sku", p.get("sku").getAsString() + "-E" + a.getAsString()));
        }
        List<Object> swatches = new ArrayList<>();
        for (JsonElement e : giftCards.getAsJsonArray("swatches")) {
            JsonObject s = e.getAsJsonObject();
            String image = s.get("image").getAsString();
            swatches.add(map("SwatchId", s.get("id").getAsString(), "GiftCardType", s.get("type").getAsString(),
                    "SwatchThumbImage", request.imageUrl(image), "SwatchImage", request.imageUrl(image),
                    "DesignImage", request.imageUrl(image)));
        }
        List<Object> descriptions = new ArrayList<>();
        descriptions.add(map("TabTitle", "Details", "TabDetail", "Spend it on anything at " + p.get("site").getAsString() + "."));
        return map("ProductId", p.get("id").getAsString(), "BrandName", p.get("brand").getAsString(),
                "GiftCardItems", cards, "EGiftCardItems", eCards, "Swatchs", swatches, "ProductDescriptionList", descriptions);
    }

    /** AmazonReviewUrl: where the product's review files are, for a product that has reviews. */
    private Object reviewUrl(ShopRequest request) throws ShopError {
        JsonObject p = byId(request.require("productId", "ProductRequired"));
        if (!extra(p).has("reviews")) {
            throw new ShopError("NoReviews", "This product has no reviews yet.");
        }
        String home = request.imageUrl("x");
        return map("Url", home.substring(0, home.indexOf(ShopServer.IMAGE_PREFIX)) + ShopServer.MARQUIS_PREFIX
                + "reviews/" + p.get("id").getAsString() + "/");
    }

    /** AmazonReviewSummary: the average and the count of each star rating. */
    private static Object reviewSummary(JsonArray reviews) {
        int[] stars = new int[6];
        float total = 0;
        for (JsonElement r : reviews) {
            int rate = r.getAsJsonObject().get("Rate").getAsInt();
            stars[rate]++;
            total += rate;
        }
        return map("Rating", total / reviews.size(), "Count", reviews.size(), "Star1", stars[1], "Star2", stars[2],
                "Star3", stars[3], "Star4", stars[4], "Star5", stars[5]);
    }

    /** The product that the "id" parameter names. */
    private JsonObject find(ShopRequest request) throws ShopError {
        return byId(request.require("id", "ProductRequired"));
    }

    private JsonObject byId(String id) throws ShopError {
        for (JsonElement e : catalog.products()) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new ShopError("ProductNotFound", "The product " + id + " is no longer available.");
    }

    private JsonObject bySku(String sku) throws ShopError {
        for (JsonElement e : catalog.products()) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("sku").getAsString().equals(sku)) {
                return p;
            }
            if (p.has("options")) {
                for (JsonElement o : p.getAsJsonArray("options")) {
                    if (o.getAsJsonObject().get("sku").getAsString().equals(sku)) {
                        return p;
                    }
                }
            }
        }
        throw new ShopError("ProductNotFound", "The item " + sku + " is no longer available.");
    }

    /** A visitor call's VisitorId; "" while the app is still creating its visitor. */
    private static String visitor(ShopRequest request) {
        String visitor = request.param("VisitorId");
        return visitor != null ? visitor : "";
    }

    /** Whether the product is out of stock (its page offers only Notify Me). */
    boolean outOfStock(JsonObject p) {
        JsonObject extra = extra(p);
        return extra.has("outOfStock") && extra.get("outOfStock").getAsBoolean();
    }

    /** Whether the visitor has applied the e-coupon of a code. */
    boolean applied(String visitor, String code) {
        return applied.contains(visitor + "/" + code);
    }

    /** What products.json tells of the product beyond the catalog (limit, e-coupon, stock ...). */
    JsonObject extra(JsonObject p) {
        JsonElement e = details.get(p.get("id").getAsString());
        return e != null ? e.getAsJsonObject() : new JsonObject();
    }

    @SuppressWarnings("unchecked")
    private static <T> Map<String, T> map(Object... pairs) {
        Map<String, T> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], (T) pairs[i + 1]);
        }
        return map;
    }
}
