/*
 * Maps each constant to a media column name; ARTIST and AUTHOR both map to "artist".
 */
package app.search;

public enum MediaColumn {
    ID("_id"),
    ARTIST("artist"),
    TITLE("title"),
    DATA("_data"),
    DISPLAY_NAME("_display_name"),
    DURATION("duration"),
    AUTHOR("artist"),
    DATE_ADDED("date_added");
    
    private final String value;

    private MediaColumn(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
