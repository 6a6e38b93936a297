/*
 * Part of the shop server's stand-in (ShopServer): one call as the server received it, with its
 * answer once handled. Tests read these through ShopServer.getRequests().
 */
package com.dalrodex.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class ShopRequest {

    private final String path;
    private final Map<String, String> params;
    private final String host;
    private volatile String answer;

    ShopRequest(String path, Map<String, String> params, String host) {
        this.path = path;
        this.params = Collections.unmodifiableMap(params);
        this.host = host;
    }

    /**
     * Reads the query string and the body. The app's bodies are "key=value&..." with values that
     * are not URL-encoded, so each pair is split at its first '=' and kept as sent.
     */
    static ShopRequest read(HttpExchange exchange, int port) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        addPairs(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream in = exchange.getRequestBody()) {
            addPairs(new String(in.readAllBytes(), StandardCharsets.UTF_8), params);
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        return new ShopRequest(exchange.getRequestURI().getPath(), params, host != null ? host : "localhost:" + port);
    }

    private static void addPairs(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                params.put(pair, "");
            } else {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
    }

    /** The URL path, e.g. "/api/v1/visitor_create". */
    public String getPath() {
        return path;
    }

    public Map<String, String> getParams() {
        return params;
    }

    /** The value of a parameter, or null when it was not sent. */
    public String param(String name) {
        return params.get(name);
    }

    /** The value of a parameter that the call needs; a missing or empty one answers an error. */
    public String require(String name, String errorCode) throws ShopError {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            throw new ShopError(errorCode, name + " is required.");
        }
        return value;
    }

    /** A value as the app URL-encodes it, decoded; "" for none, and a value that isn't such an encoding as sent. */
    static String decode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    /** The URL of a placeholder image on this server, as the caller reached it. */
    public String imageUrl(String name) {
        return name == null ? null : "http://" + host + ShopServer.IMAGE_PREFIX + name + ".png";
    }

    /** The JSON answered, or null while the call is being handled. */
    public String getAnswer() {
        return answer;
    }

    void setAnswer(String answer) {
        this.answer = answer;
    }

    @Override
    public String toString() {
        return path + " " + params;
    }
}
