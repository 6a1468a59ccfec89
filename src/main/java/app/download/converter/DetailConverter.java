package app.download.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

import app.media.model.ItemDetail;

import kotlin.jvm.internal.Intrinsics;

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
        Object itemDetail;
        try {
            itemDetail = new Gson().fromJson(value, ItemDetail.class);
        } catch (Exception exception) {
            String message = exception.getMessage();
            Intrinsics.stringPlus("ex ", message);
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            StackTraceElement stackTraceElement = stackTrace[1];
            // Any parse exception yields a new empty ItemDetail, so callers get a non-null detail
            // on malformed JSON.
            itemDetail = new ItemDetail();
        }
        return (ItemDetail) itemDetail;
    }

    @TypeConverter
    public final String fromDetail(ItemDetail value) {
        return new Gson().toJson(value);
    }
}
