/*
 * A response envelope: a message, plus raw JSON data that is deserialized later into the requested
 * type.
 */
package com.dalrodex.api.marquis.response;

import com.google.gson.JsonElement;

public class MarquisResponse {
    public String message;
    public JsonElement data;
}
