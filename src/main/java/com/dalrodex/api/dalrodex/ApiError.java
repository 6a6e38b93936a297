/*
 * A Volley error that carries the server's structured error object and uses its ErrorMessage as
 * the exception message, so error listeners can read either one.
 */
package com.dalrodex.api.dalrodex;

import com.android.volley.VolleyError;
import com.dalrodex.api.dalrodex.response.ErrorResponse;

public class ApiError extends VolleyError {
    private static final long serialVersionUID = 1L;
    private ErrorResponse.Error error;

    public ApiError(ErrorResponse.Error error) {
        super(error.ErrorMessage);
        this.error = error;
    }

    public ErrorResponse.Error getError() {
        return error;
    }

    public void setError(ErrorResponse.Error error) {
        this.error = error;
    }

}
