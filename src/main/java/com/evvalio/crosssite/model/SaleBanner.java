package com.evvalio.crosssite.model;

import java.io.Serializable;

/**
 * This type is Serializable rather than Parcelable, so it is passed through Java serialization.
 */
public class SaleBanner implements Serializable {

    public String Src;
    public String AltText;
    public String Link;

}
