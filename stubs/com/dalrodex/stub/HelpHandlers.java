/*
 * Part of the shop server's stand-in (ShopServer): the help centre's content host, served under
 * ShopServer.MARQUIS_PREFIX from the data file help.json (beside this class). A Marquis answer
 * holds its object in "data": "topics" answers the topic tree (each topic without its text),
 * "alias/<alias>" the topic of that alias and "content/<id>" a topic's title and text, the
 * address that each topic names in topicContent.href.
 */
package com.dalrodex.stub;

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
import java.util.LinkedHashMap;
import java.util.Map;

class HelpHandlers {

    static final String FILE = "stubs/com/dalrodex/stub/help.json";
    private static final String CONTENT = "content/";

    /** The topic tree as the app reads it, and each topic's text by id. */
    private final JsonObject topics;
    private final Map<String, JsonObject> byAlias = new LinkedHashMap<>();
    private final Map<String, JsonObject> contents = new LinkedHashMap<>();

    HelpHandlers() {
        Path file = Paths.get(FILE);
        try (InputStream in = Files.exists(file) ? Files.newInputStream(file) : HelpHandlers.class.getResourceAsStream("help.json");
                Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            topics = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (JsonElement topic : topics.getAsJsonArray("topics")) {
            index(topic.getAsJsonObject());
        }
    }

    /** Moves each topic's text out of the tree: a leaf keeps a link to it in topicContent. */
    private void index(JsonObject topic) {
        if (topic.has("alias")) {
            byAlias.put(topic.remove("alias").getAsString(), topic);
        }
        if (topic.has("content")) {
            JsonObject content = new JsonObject();
            content.addProperty("href", ShopServer.MARQUIS_PREFIX.substring(1) + CONTENT + topic.get("id").getAsInt());
            content.addProperty("title", topic.get("name").getAsString());
            JsonObject full = content.deepCopy();
            full.add("content", topic.remove("content"));
            contents.put(CONTENT + topic.get("id").getAsInt(), full);
            topic.add("topicContent", content);
        }
        if (topic.has("topics")) {
            for (JsonElement child : topic.getAsJsonArray("topics")) {
                index(child.getAsJsonObject());
            }
        }
    }

    void register(ShopServer server) {
        server.marquis("topics", request -> data(topics));
        for (Map.Entry<String, JsonObject> alias : byAlias.entrySet()) {
            server.marquis("alias/" + alias.getKey(), request -> data(alias.getValue()));
        }
        for (Map.Entry<String, JsonObject> content : contents.entrySet()) {
            server.marquis(content.getKey(), request -> data(content.getValue()));
        }
    }

    private static Object data(JsonObject value) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("data", value);
        return answer;
    }
}
