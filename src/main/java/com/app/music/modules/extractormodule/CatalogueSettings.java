/*
 * Holds where catalogue and suggestion requests go; pointAt moves both to one host. SUGGEST_PATH
 * ends at an open gl= parameter, so a value is appended after it.
 */
package com.app.music.modules.extractormodule;

public final class CatalogueSettings {
    public static final String SUGGEST_PATH = "/complete/search?client=youtube&jsonp=JP&ds=yt&gl=";

    public static volatile String baseUrl = "http://localhost:8080";

    public static volatile String suggestUrl = "https://suggestqueries.google.com" + SUGGEST_PATH;

    private CatalogueSettings() {
    }

    public static void pointAt(String catalogueUrl) {
        baseUrl = catalogueUrl;
        suggestUrl = catalogueUrl + SUGGEST_PATH;
    }
}
