/*
 * Wraps the app's private "Music" SharedPreferences with typed reads and writes. Primitive types
 * map to native preference types, while any other object is stored as a JSON string through the
 * application's Gson. Doubles are narrowed to Float on both write and read, so they do not
 * round-trip exactly. Reads swallow every exception and return null or the caller's default
 * instead. One lazily created instance is shared through getInstance.
 */
package app.prefs

import android.content.Context
import com.app.music.ThisApplication

class PrefsStore {

    /**
     * The application instance must already exist when the first PrefsStore is built, or the !!
     * throws.
     */
    private val prefs = ThisApplication.self()!!.getSharedPreferences("Music", Context.MODE_PRIVATE)

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: String, clazz: Class<T>): T? {
        return try {
            // Matching uses Kotlin's primitive class objects, so a boxed class such as
            // java.lang.Boolean falls through to the JSON branch.
            when (clazz) {
                // A missing key yields the type's zero-like default here rather than null, unlike
                // the JSON branch below.
                String::class.java -> prefs.getString(key, "")
                Boolean::class.java -> prefs.getBoolean(key, false)
                Float::class.java -> prefs.getFloat(key, 0F)
                Double::class.java -> prefs.getFloat(key, 0F).toDouble()
                Int::class.java -> prefs.getInt(key, 0)
                Long::class.java -> prefs.getLong(key, 0L)
                // Any other type is stored as JSON
                else -> if (prefs.getString(key, null) != null) {
                    ThisApplication.self()!!.gson.fromJson(prefs.getString(key, ""), clazz)
                } else {
                    null
                }
            } as T
        } catch (e: Exception) {
            // Reading a key stored under another type, or unparsable JSON, lands here and yields
            // null.
            e.message
            Throwable().stackTrace[1]
            null
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getWithDefault(key: String, clazz: Class<T>, default: T): T? {
        return try {
            when (clazz) {
                String::class.java -> prefs.getString(key, default as String)
                Boolean::class.java -> prefs.getBoolean(key, default as Boolean)
                Float::class.java -> prefs.getFloat(key, default as Float)
                Double::class.java -> prefs.getFloat(key, (default as Double).toFloat()).toDouble()
                Int::class.java -> prefs.getInt(key, default as Int)
                Long::class.java -> prefs.getLong(key, default as Long)
                else -> {
                    // A blank or missing string counts as absent, so the default is returned
                    // instead of parsing.
                    if (prefs.getString(key, "")?.isBlank() == false) {
                        ThisApplication.self()!!.gson.fromJson(prefs.getString(key, ""), clazz)
                    } else {
                        default
                    }
                }
            } as T
        } catch (e: Exception) {
            e.message
            Throwable().stackTrace[1]
            // Any read failure falls back to the supplied default.
            default
        }
    }

    /**
     * Null removes the key. The trailing apply() writes asynchronously, so a read right after sees
     * the in-memory value.
     */
    operator fun <T> set(key: String, value: T?): Unit = prefs.edit().apply {
        when (value) {
            is String -> putString(key, value)
            is Boolean -> putBoolean(key, value)
            is Float -> putFloat(key, value)
            is Double -> putFloat(key, value.toFloat())
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            else -> when (value) {
                null -> remove(key)
                else -> putString(key, ThisApplication.self()!!.gson.toJson(value))
            }
        }
    }.apply()

    /**
     * Casts away nullability. It fails only if a stored JSON value itself deserializes to null.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: String, clazz: Class<T>, default: T): T =
        getWithDefault(key, clazz, default) as T

    fun <T> put(key: String, value: T?) = set(key, value)

    companion object {
        const val IS_THEME_LOADED = "IS_THEME_LOADED"

        private var instance: PrefsStore? = null
        // Created on the first call and reused afterward.
        fun getInstance(): PrefsStore {
            if (instance == null) {
                instance = PrefsStore()
            }
            return instance!!
        }

        fun getPrefs() = getInstance()
    }
}
