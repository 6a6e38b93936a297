/*
 * Copies six pet promotion checkbox states into a request parameter map as API boolean strings, in
 * a fixed order: dog, cat, bird, fish, reptile, small animal.
 */
package com.dalrodex.api.dalrodex;

import android.widget.CheckBox;

import com.dalrodex.tracking.AppLogger;

import java.util.Map;

public class ApiParamHelper {

    public static void addWagEmailPreferenceParams(Map<String, Object> params, CheckBox[] wagCheckBoxes) {

        // The array must hold at least six checkboxes in that order. A shorter or null array
        // throws inside the try and is only logged, and params keeps the entries that were already
        // put.
        try {
            params.put(ApiParams.Register.PROMO_DOG, ApiParams.getApiBooleanValue(wagCheckBoxes[0].isChecked()));
            params.put(ApiParams.Register.PROMO_CAT, ApiParams.getApiBooleanValue(wagCheckBoxes[1].isChecked()));
            params.put(ApiParams.Register.PROMO_BIRD, ApiParams.getApiBooleanValue(wagCheckBoxes[2].isChecked()));
            params.put(ApiParams.Register.PROMO_FISH, ApiParams.getApiBooleanValue(wagCheckBoxes[3].isChecked()));
            params.put(ApiParams.Register.PROMO_REPTILE, ApiParams.getApiBooleanValue(wagCheckBoxes[4].isChecked()));
            params.put(ApiParams.Register.PROMO_SMALL_ANIMAL, ApiParams.getApiBooleanValue(wagCheckBoxes[5].isChecked()));

        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logException(e);
        }
    }
}
