package com.belrito.base.model;

/** The country chosen on the shipping form. */
public final class CountrySettings {
    public static String countryCode;
}
