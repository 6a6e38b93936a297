/*
 * Names the kind of navigation list a click listener handles.
 */
package com.evvalio.crosssite.enums;

public enum Action {
    WAG,
    DIAPERS_CLOTHING,
    YOYO,
    YOYO_AGE,
    YOYO_CHARACTER,
    YOYO_BRAND,
    SALE,
    AFTERSCHOOL
}
