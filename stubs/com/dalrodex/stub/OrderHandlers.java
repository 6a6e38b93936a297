/*
 * Part of the shop server's stand-in (ShopServer): the customer's orders. They are those of the
 * data file orders.json (beside this class; its items name catalog SKUs, any plans bought and any
 * gift wrap's unit cost and notes) plus those placed while the server runs, kept in ShopState.orders
 * in the field names of the app's OrderDetailResponse.
 * Order history, an order's details, cancelling an order, and returns: the returnable items, the
 * resolutions an item may have, submitting a return (the next load shows the item's issue; a
 * replacement is a new order of the replaced items, at no charge) and its return label (a
 * placeholder image on this server).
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The constructor reads orders.json from the working directory when that path exists, otherwise
 * from the classpath beside this class, and turns each entry through detail into a map filed under
 * its Email in ShopState.orders. Every handler reaches an order through order, which searches only
 * the signed-in account's orders and accepts either the EncryptOrderId or the plain OrderId.
 * Returns are recorded by writing an ItemIssue into the shared item map, so a later returns call
 * subtracts its IssueQty from what may still be reported. A replacement is built in the data
 * file's shape and passed through detail too, then put first in the customer's list.
 */
class OrderHandlers {

    static final String FILE = "stubs/com/dalrodex/stub/orders.json";

    private final ShopState state;
    private final Catalog catalog;
    private final AccountHandlers accounts;

    OrderHandlers(Catalog catalog, ShopState state, AccountHandlers accounts) {
        this.state = state;
        this.catalog = catalog;
        this.accounts = accounts;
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
        server.api("order_returns_show_order_returns", this::returns);
        server.api("order_returns_get_available_action_info", this::availableActions);
        server.api("order_returns_submit_problems", this::submitProblems);
        server.api("order_returns_show_return_label", this::returnLabel);
    }

    /**
     * The issues a customer may report, numbered from 1 as the app reads them (1 a wrong item, 2 a
     * missing one); a replacement is offered for all but the last.
     */
    private static final String[] ISSUES = {"Wrong item received", "Missing item", "Damaged item", "No longer needed"};
    private int nextReturnId = 700;
    /** The ids of new orders: those placed at checkout and replacements. */
    final AtomicInteger orderNumbers = new AtomicInteger(70001);

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> items(Map<String, Object> order) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Object group : (List<Object>) order.get("ItemGroups")) {
            items.addAll((List<Map<String, Object>>) ((Map<String, Object>) group).get("Items"));
        }
        return items;
    }

    private static int issueQty(Map<String, Object> item) {
        Map<?, ?> issue = (Map<?, ?>) item.get("ItemIssue");
        return issue == null ? 0 : ((Number) issue.get("IssueQty")).intValue();
    }

    private static String lastFour(Map<String, Object> order) {
        String card = (String) ((Map<?, ?>) order.get("PaymentInfo")).get("ShieldCardNumber");
        return card.substring(card.length() - 4);
    }

    /**
     * OrderReturnsResponse: the items of a shipped order that may still be reported; those of a
     * shipment not yet shipped (no tracking number) go to customer care by e-mail; the others apart.
     */
    @SuppressWarnings("unchecked")
    private Object returns(ShopRequest request) throws ShopError {
        Map<String, Object> order = (Map<String, Object>) orderDetail(request);
        List<Object> returnable = new ArrayList<>();
        List<Object> customerCare = new ArrayList<>();
        List<Object> others = new ArrayList<>();
        boolean shipped = Boolean.TRUE.equals(order.get("EnableReturn"));
        for (Object group : (List<Object>) order.get("ItemGroups")) {
            boolean sent = ((Map<String, Object>) group).get("TrackingNumber") != null;
            for (Map<String, Object> item : (List<Map<String, Object>>) ((Map<String, Object>) group).get("Items")) {
                int left = ((Number) item.get("Quantity")).intValue() - issueQty(item);
                float price = ((Number) item.get("Price")).floatValue();
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("OrderItem", item);
                r.put("CanReportedQty", left);
                r.put("TotalAmount", price * left);
                r.put("TotalRefundPrice", price * left);
                r.put("TotalCreditPrice", price * left);
                r.put("CatalogPhone", "18005550199");
                r.put("HasAssociatedWarranty", item.containsKey("Warranties"));
                r.put("IsReportAvailable", shipped && sent && left > 0);
                (!sent ? customerCare : shipped && left > 0 ? returnable : others).add(r);
            }
        }
        List<Object> issues = new ArrayList<>();
        for (int i = 0; i < ISSUES.length; i++) {
            Map<String, Object> issue = new LinkedHashMap<>();
            issue.put("IssueTypeId", i + 1);
            issue.put("SelfHelpTitle", ISSUES[i]);
            issues.add(issue);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("OrderId", order.get("OrderId"));
        result.put("EncryptOrderId", order.get("EncryptOrderId"));
        result.put("OrderDate", order.get("OrderDate"));
        result.put("OrderTotal", order.get("TotalAmount"));
        result.put("PaymentType", "CC");
        result.put("LastFourCardNumber", lastFour(order));
        result.put("ShippingZip", ((Map<?, ?>) order.get("ShippingInfo")).get("ShippingZip"));
        result.put("IssueTypes", issues);
        result.put("ReturnableItems", returnable);
        result.put("EmailCustomerCareItems", customerCare);
        result.put("NonReturnableItems", others);
        return result;
    }

    private static Map<String, Object> item(Map<String, Object> order, int orderItemId) throws ShopError {
        for (Map<String, Object> item : items(order)) {
            if (((Number) item.get("OrderItemId")).intValue() == orderItemId) {
                return item;
            }
        }
        throw new ShopError("ItemNotFound", "Item " + orderItemId + " is not in order " + order.get("OrderId") + ".");
    }

    /** The ItemsInfo JSON array that the return calls send. */
    private static List<JsonObject> itemsInfo(ShopRequest request) throws ShopError {
        List<JsonObject> infos = new ArrayList<>();
        for (JsonElement info : JsonParser.parseString(request.require("ItemsInfo", "ItemsInfoRequired")).getAsJsonArray()) {
            infos.add(info.getAsJsonObject());
        }
        if (infos.isEmpty()) {
            throw new ShopError("ItemsInfoRequired", "Choose at least one item.");
        }
        return infos;
    }

    /** AvailableActionsResponse: refund and credit of the quantity reported, and a replacement for a faulty item. */
    private Object availableActions(ShopRequest request) throws ShopError {
        Map<String, Object> order = order(request);
        List<Object> actions = new ArrayList<>();
        for (JsonObject info : itemsInfo(request)) {
            Map<String, Object> item = item(order, info.get("OrderItemId").getAsInt());
            float amount = ((Number) item.get("Price")).floatValue() * info.get("Qty").getAsInt();
            Map<String, Object> action = new LinkedHashMap<>();
            action.put("OrderItemId", String.valueOf(item.get("OrderItemId")));
            action.put("IsRefundAvailable", true);
            action.put("RefundAmount", amount);
            action.put("IsCreditAvailable", true);
            action.put("CreditAmount", amount);
            action.put("IsReplacementAvailable", info.get("IssueTypeId").getAsInt() != ISSUES.length);
            action.put("PaymentType", "CreditCard");
            action.put("CreditCardNumber", lastFour(order));
            actions.add(action);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("Action", 0);
        result.put("AvailableActions", actions);
        return result;
    }

    /**
     * ReturnsSubmitProblemResponse: each item's issue is kept on the order, which gets a return
     * label; the items to replace make a new order, shipped at no charge.
     */
    private Object submitProblems(ShopRequest request) throws ShopError {
        Map<String, Object> order = order(request);
        float refunded = 0;
        float credited = 0;
        float replacedAmount = 0;
        int reported = 0;
        String replaceId = null;
        List<Object> infos = new ArrayList<>();
        List<Object> replaced = new ArrayList<>();
        List<Object> replacedLines = new ArrayList<>();
        for (JsonObject info : itemsInfo(request)) {
            Map<String, Object> item = item(order, info.get("OrderItemId").getAsInt());
            int qty = info.get("Qty").getAsInt();
            String action = info.get("ActionType").getAsString();
            float amount = ((Number) item.get("Price")).floatValue() * qty;
            Map<String, Object> issue = new LinkedHashMap<>();
            issue.put("IssueQty", issueQty(item) + qty);
            issue.put("IssueTitle", ISSUES[info.get("IssueTypeId").getAsInt() - 1]);
            issue.put("ReturnQty", qty);
            issue.put("PaymentType", "CC");
            issue.put("LastFourCardNumber", lastFour(order));
            if ("Refund".equals(action)) {
                issue.put("RefundAmount", amount);
                refunded += amount;
            } else if ("Credit".equals(action)) {
                issue.put("CreditAmount", amount);
                credited += amount;
            } else {
                replaceId = replaceId != null ? replaceId : String.valueOf(orderNumbers.getAndIncrement());
                issue.put("NewReplacementOrderId", Integer.parseInt(replaceId));
                Map<String, Object> replacement = new LinkedHashMap<>();
                replacement.put("ItemDesc", item.get("Name"));
                replacement.put("Quantity", qty);
                replaced.add(replacement);
                Map<String, Object> line = new LinkedHashMap<>();
                line.put("SKU", item.get("SKU"));
                line.put("Quantity", qty);
                replacedLines.add(line);
                replacedAmount += amount;
            }
            item.put("ItemIssue", issue);
            reported += qty;
            Map<String, Object> returned = new LinkedHashMap<>();
            returned.put("OrderItemId", String.valueOf(item.get("OrderItemId")));
            returned.put("Sku", item.get("SKU"));
            returned.put("ItemDesc", item.get("Name"));
            returned.put("ReturnQty", qty);
            returned.put("IssueQty", String.valueOf(qty));
            returned.put("ReplaceOrderId", issue.containsKey("NewReplacementOrderId") ? replaceId : null);
            returned.put("RefundAmount", issue.getOrDefault("RefundAmount", 0f));
            returned.put("CreditAmount", issue.getOrDefault("CreditAmount", 0f));
            infos.add(returned);
        }
        String returnId;
        synchronized (this) {
            returnId = String.valueOf(nextReturnId++);
        }
        order.put("ReturnUpsInfoIds", returnId);
        order.put("EnablePrintReturnLabel", true);
        if (replaceId != null) {
            replacement(state.account(request).email, order, replaceId, replacedLines, replacedAmount);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("Action", 0);
        result.put("ReportedQty", reported);
        result.put("ReportedReturnQty", reported);
        result.put("ReportedCreditCardAmount", refunded);
        result.put("ReportedSiteCreditAmount", credited);
        result.put("ShippingZip", ((Map<?, ?>) order.get("ShippingInfo")).get("ShippingZip"));
        result.put("ReturnItemInfos", infos);
        result.put("ReplaceOrderItemInfos", replaced);
        result.put("ReplaceOrderId", replaceId);
        result.put("EncryptReplaceOrderId", replaceId == null ? null : encrypted(replaceId));
        result.put("ReturnUpsInfoIds", returnId);
        return result;
    }

    /** The replacement of an order's items: a new order to the same address, its amount taken off in full. */
    private void replacement(String email, Map<String, Object> order, String orderId, List<Object> lines, float amount) {
        Map<String, Object> shipment = new LinkedHashMap<>();
        shipment.put("Status", "Processing");
        shipment.put("ShippingMethod", ((Map<?, ?>) order.get("ShippingInfo")).get("ShippingMethod"));
        shipment.put("Trackings", new ArrayList<>());
        shipment.put("Items", lines);
        Map<String, Object> totals = new LinkedHashMap<>();
        totals.put("Discount", amount);
        totals.put("UsedGiftCertificate", 0);
        totals.put("UsedCredit", 0);
        totals.put("ShippingFee", 0);
        totals.put("Tax", 0);
        totals.put("Total", 0);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("OrderId", orderId);
        o.put("OrderDate", new SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US).format(new Date()));
        o.put("Status", "Processing");
        o.put("StatusName", "Processing");
        o.put("ShipTo", order.get("ShippingInfo"));
        o.put("Card", lastFour(order));
        o.put("Shipments", List.of(shipment));
        o.put("Totals", totals);
        state.orders(email).add(0, detail(new Gson().toJsonTree(o).getAsJsonObject()));
    }

    /** ReturnLabelResponse: where the label of the returns named in ReturnUpsInfoIdList is shown. */
    private Object returnLabel(ShopRequest request) throws ShopError {
        String ids = request.require("ReturnUpsInfoIdList", "ReturnUpsInfoIdRequired");
        for (Map<String, Object> order : state.orders(state.account(request).email)) {
            if (ids.equals(order.get("ReturnUpsInfoIds"))) {
                String image = request.imageUrl("return_label_" + ids);
                int path = image.indexOf(ShopServer.IMAGE_PREFIX);
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("FatSiteDomain", image.substring(0, path));
                result.put("ReturnLableScreenUrl", image.substring(path));
                return result;
            }
        }
        throw new ShopError("ReturnNotFound", "No return label for " + ids + ".");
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
    Map<String, Object> detail(JsonObject o) {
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
        payment.put("Phone", shipping.get("DayPhone"));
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
            if (shipment.has("TrackingNumber")) {
                group.put("TrackingHref", "https://www.dalrodex.com/tracking?TrackingNumber=" + group.get("TrackingNumber"));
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
                JsonObject product = catalog.product(line.get("SKU").getAsString());
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("OrderItemId", ++itemId);
                item.put("SKU", product.get("sku").getAsString());
                item.put("ProductId", product.get("id").getAsInt());
                item.put("Name", product.get("name").getAsString());
                item.put("Brand", product.get("brand").getAsString());
                item.put("Image", product.get("image").getAsString());
                item.put("CatalogCode", product.get("site").getAsString());
                item.put("CatalogId", CartHandlers.catalogId(product));
                List<Map<String, Object>> cards = line.has("GiftCardNotes") ? gson.fromJson(line.get("GiftCardNotes"), List.class) : List.of();
                item.put("Type", cards.isEmpty() ? "Product" : cards.get(0).get("ItemType"));
                item.put("GiftCardNotes", cards);
                if (line.has("Warranties")) {
                    item.put("Warranties", gson.fromJson(line.get("Warranties"), List.class));
                    for (JsonElement plan : line.getAsJsonArray("Warranties")) {
                        subTotal += plan.getAsJsonObject().get("Price").getAsFloat();
                    }
                }
                if (line.has("GiftWrapUnitCost")) {
                    item.put("IsGiftWrap", true);
                    item.put("GiftWrapUnitCost", line.get("GiftWrapUnitCost").getAsFloat());
                    item.put("GiftNoteList", line.has("GiftNoteList") ? gson.fromJson(line.get("GiftNoteList"), List.class) : List.of());
                }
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
        // The totals charged (a placed order's, as its review showed them; rush shipping is shipping); else the items and their plans.
        JsonObject totals = o.has("Totals") ? o.getAsJsonObject("Totals") : new JsonObject();
        float total = totals.has("Total") ? totals.get("Total").getAsFloat() : subTotal;
        if (totals.has("Discount")) {
            order.put("Discount", totals.get("Discount").getAsFloat());
            order.put("PromotionAndGcDiscount", totals.get("Discount").getAsFloat() + totals.get("UsedGiftCertificate").getAsFloat());
            order.put("Credits", totals.get("UsedCredit").getAsFloat());
            order.put("ShippingFee", totals.get("ShippingFee").getAsFloat() + (totals.has("RushShippingFee") ? totals.get("RushShippingFee").getAsFloat() : 0));
            order.put("Tax", totals.get("Tax").getAsFloat());
        }
        order.put("GCCode", o.has("GCCode") ? o.get("GCCode").getAsString() : null);
        order.put("TotalAmount", total);
        order.put("ChargeAmount", total);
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

    /**
     * CancelOrderResponse: an order not yet shipped is cancelled; what its card paid is refunded to
     * the card, and the store credit and gift certificates that a placed order used go back to the
     * account (RefundCredit).
     */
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
        for (ShopState.PlacedOrder placed : state.placedOrders) {
            if (placed.orderId.equals(order.get("OrderId"))) {
                result.put("RefundCredit", accounts.spend(state.account(request), placed, 1));
            }
        }
        result.put("PaymentType", ((Map<?, ?>) order.get("PaymentInfo")).get("PaymentType"));
        String card = (String) ((Map<?, ?>) order.get("PaymentInfo")).get("ShieldCardNumber");
        result.put("LastFourCardNumber", card.substring(card.length() - 4));
        return result;
    }
}
