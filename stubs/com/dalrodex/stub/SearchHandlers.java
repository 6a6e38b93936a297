/*
 * Part of the shop server's stand-in (ShopServer): search and the product lists. A search takes the
 * catalog's products of the requested site that match the query (every word in the name or brand,
 * or the whole query as a product's barcode), a sub-navigation or a navigation; then the request's
 * refinements (filter.Price, or filter.<name> of a product field that search.json's refinements
 * name, values joined by '|'), its sort and its page. The sort names, refinements, price ranges,
 * barcodes, search redirects and the sale products that fill a second page come from search.json
 * beside this class.
 * Answers are ProductListPageResponse {Products, Filters, Refinements, Count}, or a
 * RedirectResponse {URI, FormData} for a query that redirects (asked with v "2").
 */
package com.dalrodex.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

class SearchHandlers {

    static final String FILE = "stubs/com/dalrodex/stub/search.json";
    private static final String PRICE = "Price";

    private final Catalog catalog;
    private final JsonObject data;

    SearchHandlers(Catalog catalog) {
        this.catalog = catalog;
        Path file = Paths.get(FILE);
        try (InputStream in = Files.exists(file) ? Files.newInputStream(file) : SearchHandlers.class.getResourceAsStream("search.json")) {
            if (in == null) {
                throw new IOException("No search data at " + file.toAbsolutePath() + " nor on the class path");
            }
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    void register(ShopServer server) {
        server.api("search", this::search);
        // A product list sends the sub-navigation as id, a banner link's "subcat-…-<id>" as SubCategoryId.
        server.api("search_sub_navigation", request -> list(request, p -> (request.param("SubCategoryId") != null
                ? request.param("SubCategoryId") : request.require("id", "IdRequired")).equals(text(p, "category"))));
        server.api("search_navigation", request ->
                list(request, p -> text(p, "category").startsWith(request.require("CategoryId", "CategoryRequired"))));
    }

    private Object search(ShopRequest request) throws ShopError {
        // A list linked with refinements only has no query: it holds every product of the site.
        String query = ShopRequest.decode(request.param("q")).trim().toLowerCase(Locale.US);
        String site = text(catalog.site(request), "site");
        if ("2".equals(request.param("v"))) {
            for (JsonElement element : data.getAsJsonArray("redirects")) {
                JsonObject redirect = element.getAsJsonObject();
                if (text(redirect, "site").equalsIgnoreCase(site) && text(redirect, "q").equals(query)) {
                    return map("RedirectResponse", map("URI", text(redirect, "URI"), "FormData", redirect.get("FormData")));
                }
            }
        }
        JsonObject barcodes = data.getAsJsonObject("barcodes");
        String[] words = query.split("\\s+");
        return list(request, p -> {
            String text = (text(p, "name") + " " + text(p, "brand")).toLowerCase(Locale.US);
            return Arrays.stream(words).allMatch(text::contains)
                    || barcodes.has(query) && barcodes.get(query).getAsInt() == p.get("id").getAsInt();
        });
    }

    private interface Match {
        boolean test(JsonObject product) throws ShopError;
    }

    /** The site's products that match, refined, sorted and paged as the request asks. */
    private Object list(ShopRequest request, Match match) throws ShopError {
        String site = text(catalog.site(request), "site");
        List<JsonObject> found = new ArrayList<>();
        List<JsonElement> all = new ArrayList<>();
        catalog.products().forEach(all::add);
        data.getAsJsonArray("products").forEach(all::add);
        for (JsonElement element : all) {
            JsonObject product = element.getAsJsonObject();
            if (text(product, "site").equalsIgnoreCase(site) && match.test(product)) {
                found.add(product);
            }
        }
        for (Map.Entry<String, String> param : request.getParams().entrySet()) {
            if (param.getKey().startsWith("filter.")) {
                found.removeIf(refinement(ShopRequest.decode(param.getKey().substring("filter.".length())), param.getValue()).negate());
            }
        }
        Map<String, Object> answer = map("Count", found.size());
        if ("true".equals(request.param("ReturnCountOnly"))) {
            return answer;
        }
        found.sort(sort(request.param("sort")));
        int size = number(request, "size", "PageSize", 32);
        int from = Math.min(found.size(), number(request, "index", "PageIndex", 0) * size);
        List<Object> products = new ArrayList<>();
        for (JsonObject product : found.subList(from, Math.min(found.size(), from + size))) {
            products.add(product(request, product));
        }
        answer.put("Products", products);
        List<Object> sorts = new ArrayList<>();
        for (JsonElement sort : data.getAsJsonArray("sorts")) {
            sorts.add(map("Criteria", sort.getAsString()));
        }
        answer.put("Filters", sorts);
        answer.put("Refinements", refinements(found));
        return answer;
    }

    /** Keeps the products with one of the values ('|' between them) of the refinement named. */
    private Predicate<JsonObject> refinement(String name, String values) throws ShopError {
        List<String> chosen = Arrays.asList(ShopRequest.decode(values).split("\\|"));
        JsonObject fields = data.getAsJsonObject("refinements");
        if (PRICE.equals(name)) {
            return p -> chosen.contains(priceRange(p));
        } else if (fields.has(name)) {
            return p -> chosen.contains(text(p, fields.get(name).getAsString()));
        }
        throw new ShopError("InvalidFilter", "There is no filter " + name + ".");
    }

    /**
     * The refinements of the products found, each value with its count, in first-seen order: each of
     * search.json's refinements that a product found has a value of, then Price.
     */
    private List<Object> refinements(List<JsonObject> products) {
        Map<String, Integer> prices = new LinkedHashMap<>();
        for (JsonElement range : data.getAsJsonArray("priceRanges")) {
            prices.put(text(range.getAsJsonObject(), "name"), 0);
        }
        for (JsonObject product : products) {
            prices.merge(priceRange(product), 1, Integer::sum);
        }
        prices.values().removeIf(count -> count == 0);
        List<Object> refinements = new ArrayList<>();
        for (Map.Entry<String, JsonElement> field : data.getAsJsonObject("refinements").entrySet()) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject product : products) {
                String value = text(product, field.getValue().getAsString());
                if (!value.isEmpty()) {
                    counts.merge(value, 1, Integer::sum);
                }
            }
            if (!counts.isEmpty()) {
                refinements.add(refinement(field.getKey(), counts));
            }
        }
        refinements.add(refinement(PRICE, prices));
        return refinements;
    }

    private static Object refinement(String name, Map<String, Integer> counts) {
        List<Object> values = new ArrayList<>();
        counts.forEach((value, count) -> values.add(map("Name", name, "Value", value, "Count", String.valueOf(count))));
        return map("Name", name, "RefinementValues", values);
    }

    private String priceRange(JsonObject product) {
        double price = product.get("price").getAsDouble();
        for (JsonElement element : data.getAsJsonArray("priceRanges")) {
            JsonObject range = element.getAsJsonObject();
            if (price >= range.get("min").getAsDouble() && price < range.get("max").getAsDouble()) {
                return text(range, "name");
            }
        }
        return null;
    }

    /** The order of a sort name of search.json; none (or the first) keeps the catalog's order. */
    private Comparator<JsonObject> sort(String sort) throws ShopError {
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(p -> p.get("price").getAsDouble());
        List<String> sorts = new ArrayList<>();
        data.getAsJsonArray("sorts").forEach(s -> sorts.add(s.getAsString()));
        switch (sort == null ? 0 : sorts.indexOf(ShopRequest.decode(sort))) {
            case 0:
                return (a, b) -> 0;
            case 1:
                return byPrice;
            case 2:
                return byPrice.reversed();
            case 3:
                return Comparator.comparing(p -> text(p, "name"));
            default:
                throw new ShopError("InvalidSort", "There is no sort " + sort + ".");
        }
    }

    /** A Product in the app's field names; the large image's file name carries the SKU before '_'. */
    private static Object product(ShopRequest request, JsonObject product) {
        String image = text(product, "sku").toLowerCase(Locale.US);
        float price = product.get("price").getAsFloat();
        return map("ProductId", product.get("id").getAsInt(), "ProductName", text(product, "name"),
                "BrandName", text(product, "brand"), "ImageUrlMedium", request.imageUrl(image + "_medium"),
                "ImageUrlLarge", request.imageUrl(image + "_large"), "RetailPrice", price, "RegularPrice", price);
    }

    /** The page index or size, under the name the PLP sends or the one the first search sends. */
    private static int number(ShopRequest request, String name, String otherName, int otherwise) throws ShopError {
        String value = request.param(name) != null ? request.param(name) : request.param(otherName);
        try {
            return value == null ? otherwise : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new ShopError("InvalidPage", name + " must be a number.");
        }
    }

    /** Values come URL-encoded from some callers and as typed from others. */
    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
