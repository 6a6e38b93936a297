/*
 * Part of the shop server's stand-in (ShopServer): the customer's orders. They are those of the
 * data file orders.json (beside this class; its items name catalog SKUs) plus those placed while
 * the server runs, kept in ShopState.orders in the field names of the app's OrderDetailResponse.
 * Order history, an order's details and cancelling an order.
 */
package com.dalrodex.stub;

import com.google.gson.Gson;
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

class OrderHandlers {

    static final String FILE = "stubs/com/dalrodex/stub/orders.json";

    private final ShopState state;
    private final Map<String, JsonObject> products = new LinkedHashMap<>();

    OrderHandlers(Catalog catalog, ShopState state) {
        this.state = state;
        for (JsonElement product : catalog.products()) {
            products.put(product.getAsJsonObject().get("sku").getAsString(), product.getAsJsonObject());
        }
        Path file = Paths.get(FILE);
        try (InputStream in = Files.exists(file) ? Files.newInputStream(file) : OrderHandlers.class.getResourceAsStream("orders.json");
                Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            for (JsonElement order : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("orders")) {
                JsonObject o = order.getAsJsonObject();
                state.orders(o.get("Email").getAsString()).add(detail(o));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    void register(ShopServer server) {
        server.api("customer_order_history", this::history);
        server.api("order_history_order_detail", this::orderDetail);
        server.api("cancel_order", this::cancel);
    }

    /** The id that the app sends back for an order (RecentOrder.EncryptOrderId). */
    static String encrypted(String orderId) {
        return "E" + new StringBuilder(orderId).reverse();
    }

    /** A RecentOrder of an order. */
    static Map<String, Object> summary(Map<String, Object> order) {
        Map<String, Object> recent = new LinkedHashMap<>();
        recent.put("OrderId", order.get("OrderId"));
        recent.put("EncryptOrderId", order.get("EncryptOrderId"));
        recent.put("OrderDate", order.get("OrderDate"));
        recent.put("Status", order.get("StatusName"));
        return recent;
    }

    /** An order of the data file in OrderDetailResponse's fields, its items priced from the catalog. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> detail(JsonObject o) {
        Gson gson = new Gson();
        Map<String, Object> order = new LinkedHashMap<>();
        String orderId = o.get("OrderId").getAsString();
        order.put("OrderId", orderId);
        order.put("EncryptOrderId", encrypted(orderId));
        order.put("OrderDate", o.get("OrderDate").getAsString());
        order.put("Status", o.get("Status").getAsString());
        order.put("StatusName", o.get("StatusName").getAsString());
        Map<String, Object> shipping = gson.fromJson(o.get("ShipTo"), Map.class);
        order.put("ShippingInfo", shipping);
        Map<String, Object> payment = new LinkedHashMap<>();
        payment.put("PaymentType", "CC");
        payment.put("ShieldCardNumber", "************" + o.get("Card").getAsString());
        payment.put("CardType", "Visa");
        payment.put("BillToName", shipping.get("ShipToName"));
        payment.put("BillToAddress1", shipping.get("ShippingAddr1"));
        payment.put("BillToCity", shipping.get("ShippingCity"));
        payment.put("BillToState", shipping.get("ShippingState"));
        payment.put("BillToZIP", shipping.get("ShippingZip"));
        order.put("PaymentInfo", payment);
        List<Object> groups = new ArrayList<>();
        float subTotal = 0;
        int itemId = Integer.parseInt(orderId) * 10;
        for (JsonElement s : o.getAsJsonArray("Shipments")) {
            JsonObject shipment = s.getAsJsonObject();
            Map<String, Object> group = new LinkedHashMap<>(shipping);
            for (String key : new String[] {"Status", "ShippingMethod", "TrackingNumber", "DeliveryMsg"}) {
                if (shipment.has(key)) {
                    group.put(key, shipment.get(key).getAsString());
                }
            }
            List<Object> trackings = new ArrayList<>();
            for (JsonElement t : shipment.getAsJsonArray("Trackings")) {
                Map<String, Object> tracking = gson.fromJson(t, Map.class);
                tracking.put("TrackingNumber", group.get("TrackingNumber"));
                trackings.add(tracking);
            }
            group.put("ShipmentTrackings", trackings);
            List<Object> items = new ArrayList<>();
            for (JsonElement i : shipment.getAsJsonArray("Items")) {
                JsonObject line = i.getAsJsonObject();
                JsonObject product = products.get(line.get("SKU").getAsString());
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("OrderItemId", ++itemId);
                item.put("SKU", product.get("sku").getAsString());
                item.put("ProductId", product.get("id").getAsInt());
                item.put("Name", product.get("name").getAsString());
                item.put("Brand", product.get("brand").getAsString());
                item.put("Image", product.get("image").getAsString());
                item.put("Quantity", line.get("Quantity").getAsInt());
                float price = product.get("price").getAsFloat();
                item.put("Price", price);
                item.put("ExtentedTotal", price * line.get("Quantity").getAsInt());
                subTotal += price * line.get("Quantity").getAsInt();
                items.add(item);
            }
            group.put("Items", items);
            groups.add(group);
        }
        order.put("ItemGroups", groups);
        order.put("SubTotal", subTotal);
        order.put("TotalAmount", subTotal);
        order.put("ChargeAmount", subTotal);
        boolean shipped = "Shipped".equals(order.get("Status"));
        order.put("EnableCancel", !shipped);
        order.put("EnableReturn", shipped);
        return order;
    }

    /** The signed-in customer's order that the request's id names (the EncryptOrderId). */
    Map<String, Object> order(ShopRequest request) throws ShopError {
        String id = request.require("id", "OrderIdRequired");
        for (Map<String, Object> order : state.orders(state.account(request).email)) {
            if (id.equals(order.get("EncryptOrderId")) || id.equals(order.get("OrderId"))) {
                return order;
            }
        }
        throw new ShopError("OrderNotFound", "Order " + id + " is not one of your orders.");
    }

    /** OrderHistoryResponse: one page of the customer's orders, newest first. */
    private Object history(ShopRequest request) throws ShopError {
        List<Map<String, Object>> orders = state.orders(state.account(request).email);
        int size = Integer.parseInt(request.require("PageSize", "PageSizeRequired"));
        int first = Integer.parseInt(request.require("PageIndex", "PageIndexRequired")) * size;
        List<Object> page = new ArrayList<>();
        for (int i = first; i < orders.size() && i < first + size; i++) {
            page.add(summary(orders.get(i)));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("OrderCount", orders.size());
        result.put("OrderHistoryList", page);
        return result;
    }

    /** OrderDetailResponse: the order with its images on this server. */
    @SuppressWarnings("unchecked")
    private Object orderDetail(ShopRequest request) throws ShopError {
        Map<String, Object> order = order(request);
        for (Object group : (List<Object>) order.get("ItemGroups")) {
            for (Object item : (List<Object>) ((Map<String, Object>) group).get("Items")) {
                Map<String, Object> i = (Map<String, Object>) item;
                i.put("ImageUrl", request.imageUrl((String) i.get("Image")));
            }
        }
        return order;
    }

    /** CancelOrderResponse: an order not yet shipped is cancelled and refunded to its card. */
    private Object cancel(ShopRequest request) throws ShopError {
        Map<String, Object> order = order(request);
        Map<String, Object> result = new LinkedHashMap<>();
        if (!Boolean.TRUE.equals(order.get("EnableCancel"))) {
            result.put("Action", 1);
            result.put("Message", "Order " + order.get("OrderId") + " can no longer be cancelled.");
            return result;
        }
        order.put("Status", "Cancelled");
        order.put("StatusName", "Cancelled");
        order.put("EnableCancel", false);
        result.put("Action", 0);
        result.put("RefundAmount", order.get("ChargeAmount"));
        result.put("PaymentType", ((Map<?, ?>) order.get("PaymentInfo")).get("PaymentType"));
        String card = (String) ((Map<?, ?>) order.get("PaymentInfo")).get("ShieldCardNumber");
        result.put("LastFourCardNumber", card.substring(card.length() - 4));
        return result;
    }
}
