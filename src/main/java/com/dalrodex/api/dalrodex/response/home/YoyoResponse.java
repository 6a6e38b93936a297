/*
 * Adds brand and character lists to the sale categories and hero banner of SaleResponse, and
 * declares itself Serializable.
 */
package com.dalrodex.api.dalrodex.response.home;

import com.evvalio.crosssite.model.YoyoBrand;
import com.evvalio.crosssite.model.YoyoCharacter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * sale response with brand and character lists
 */
public class YoyoResponse extends SaleResponse implements Serializable {

    public ArrayList<YoyoBrand> BrandList;
    public ArrayList<YoyoCharacter> CharacterList;

}
