/*
 * Keeps a changeable current country code, starting at GB, and Locale's ISO country codes.
 */
package com.app.music.core.country;

import java.util.Locale;

public final class CountryConfig {
    public static String country = "GB";
    public static final String[] countries = Locale.getISOCountries();

    private CountryConfig() {
    }
}
