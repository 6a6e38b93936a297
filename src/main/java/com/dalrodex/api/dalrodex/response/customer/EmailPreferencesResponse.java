/*
 * Adds one email preferences model to whatever ActionResponse carries, with no logic of its own.
 */
package com.dalrodex.api.dalrodex.response.customer;

import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.evvalio.model.EmailPreferencesInf;

/**
 * response class for email preferences
 */
public class EmailPreferencesResponse extends ActionResponse {
    public EmailPreferencesInf EmailPreferencesInf;
}
