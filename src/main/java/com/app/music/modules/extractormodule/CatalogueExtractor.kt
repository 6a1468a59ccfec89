/*
 * Fetches JSON from the catalogue host in CatalogueSettings.baseUrl with blocking GET requests and
 * maps it with Gson to a song list or a stream URL. Transport and status failures surface as
 * IOException, and unreadable or empty answers as ParsingException.
 */
package com.app.music.modules.extractormodule

import app.media.model.ItemDetail
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

object CatalogueExtractor {
    private val gson = Gson()

    @Throws(IOException::class, ParsingException::class)
    fun songs(path: String): ItemDetail {
        val body = get(path)
        val songs = try {
            gson.fromJson(body, ItemDetail::class.java)
        } catch (e: JsonParseException) {
            throw ParsingException("Not a song list: $path", e)
        }
        // Gson yields null for an empty body, which lands here.
        return songs ?: throw ParsingException("Empty answer: $path")
    }

    @Throws(IOException::class, ParsingException::class)
    fun streamUrl(mediaId: String): String {
        val path = "/stream?id=" + encode(mediaId)
        val body = get(path)
        val url = try {
            // asString throws for a url given as null or as an object, so the catch covers those
            // along with malformed JSON.
            gson.fromJson(body, JsonObject::class.java)?.get("url")?.asString
        } catch (e: RuntimeException) {
            throw ParsingException("Not a stream answer: $path", e)
        }
        return url ?: throw ParsingException("No stream url: $path")
    }

    /**
     * Form encoding: "a b&c" becomes "a+b%26c".
     */
    fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")

    private fun get(path: String): String {
        val connection = URL(CatalogueSettings.baseUrl + path).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 15000
            connection.readTimeout = 15000
            // Reading responseCode opens the connection, so the timeouts must be set before it;
            // any status but 200 fails.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("HTTP " + connection.responseCode + ": " + path)
            }
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }
}
