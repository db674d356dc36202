/*
 * Process-wide static holder for the current country code, unset until assigned.
 */
package com.belrito.base.model;

public final class CountrySettings {
    public static String countryCode;
}
