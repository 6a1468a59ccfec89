package app.download.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

import app.media.model.ItemDetail;

import java.io.Serializable;

/**
 * Room converter that turns a stored JSON string back into an ItemDetail via Gson.
 */
public final class DetailConverter implements Serializable {
    /**
     * it only use this to convert String to ItemDetail, an empty ItemDetail when parsing fails
     */
    @TypeConverter
    public final ItemDetail toDetail(String value) {
        ItemDetail itemDetail;
        try {
            itemDetail = new Gson().fromJson(value, ItemDetail.class);
        } catch (Exception exception) {
            // Any parse exception yields a new empty ItemDetail, so callers get a non-null detail
            // on malformed JSON.
            itemDetail = new ItemDetail();
        }
        return itemDetail;
    }

    @TypeConverter
    public final String fromDetail(ItemDetail value) {
        return new Gson().toJson(value);
    }
}
