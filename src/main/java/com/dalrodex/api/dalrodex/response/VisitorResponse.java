/*
 * Visitor result mapped from the JSON key "Visitor", giving the visitor Id and the
 * IsReturnCustomer flag.
 */
package com.dalrodex.api.dalrodex.response;

import com.google.gson.annotations.SerializedName;

public class VisitorResponse {

    @SerializedName("Visitor")
    public Visitor visitor;

    public static class Visitor {
        public String Id;
        public boolean IsReturnCustomer;
    }

}
