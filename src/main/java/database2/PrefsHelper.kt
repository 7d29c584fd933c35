/*
 * Keeps the app's small key-value data in private SharedPreferences files, one file for each store
 * name, behind many entry points that all end in PrefsStorage. Reads give a string, empty when
 * anything is missing, or a Gson-parsed object, null when missing or unparsable. Writes keep
 * strings as they are and turn anything else into Gson JSON, commit synchronously, then tell an
 * optional SuccessListener. PrefsAccess instances take the key before the store, PrefsHelper's own
 * reads take the store first, and the nested classes inherit PrefsAccess while their companions
 * add static forms.
 */
package database2

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * Told once a value has been written to its store.
 */
fun interface SuccessListener {
    /**
     * Called after the commit returns, whatever the commit reported; PrefsAccess.remove calls it
     * too, once the key has been removed.
     */
    fun onSuccess()
}

/** The same store under the names its callers give it. */
typealias SharedPrefsCache = PrefsHelper.SharedPrefsCache
/**
 * Both aliases name PrefsHelper.SharedPrefsCache, so code using either gets the same instance
 * methods and the same static forms of its companion.
 */
typealias ObjectPreferences = PrefsHelper.SharedPrefsCache

/**
 * The app's key-value stores: one private [SharedPreferences] file a store name ("additional_data",
 * "cache_data", ...). Strings are kept as they are, other objects as Gson JSON. A missing value
 * reads as "" (or null for an object); a value that does not parse reads as null.
 */
internal object PrefsStorage {
    /**
     * One Gson serves every read and write: it turns non-string values into JSON in put and back
     * into objects in getObject. A value therefore has to be read with a class that matches the
     * JSON it was written as.
     */
    private val gson = Gson()

    /**
     * The store name is used as given, so "cache_data" and "Cache_data" are separate files. The
     * platform returns the same SharedPreferences instance for a name within the process, so every
     * entry point below sees one view of a store.
     */
    fun prefs(context: Context, storeName: String): SharedPreferences =
        context.getSharedPreferences(storeName, Context.MODE_PRIVATE)

    /**
     * A null context, key or store name gives the empty string, and so does a missing key. A key
     * that holds an empty string reads the same, so callers cannot tell these cases apart.
     */
    fun getString(context: Context?, key: String?, storeName: String?): String {
        if (context == null || key == null || storeName == null) return ""
        // The second argument is the value returned for a missing key; the elvis covers the
        // platform's nullable return type.
        return prefs(context, storeName).getString(key, "") ?: ""
    }

    /**
     * Reads through getString first, so every null or missing case there becomes an empty string
     * and then null here.
     */
    fun <T> getObject(context: Context?, cls: Class<out T>?, key: String?, storeName: String?): T? {
        val json = getString(context, key, storeName)
        // Example: a missing key reads as "" and returns null without calling Gson. A null class
        // also returns null, even when text is stored under the key.
        if (json.isEmpty() || cls == null) return null
        // Any exception from Gson, such as stored text that is not valid JSON for the class asked
        // for, is caught and read as null, so callers get null instead of a thrown error.
        return try {
            gson.fromJson(json, cls)
        } catch (e: Exception) {
            null
        }
    }

    /** Writes synchronously, then tells [listener]; nothing is written without a context. */
    fun put(context: Context?, key: String?, value: Any?, storeName: String?, listener: SuccessListener?) {
        if (context == null || key == null || storeName == null) return
        // Example: the string abc is stored as abc, the number 5 as 5, and a data object as its
        // JSON. A null value stores the empty string, which later reads as missing, but the key
        // stays in the file.
        val text = when (value) {
            null -> ""
            is String -> value
            else -> gson.toJson(value)
        }
        // commit writes to disk before it returns, so a read right after this call sees the new
        // value. Its boolean result is not checked.
        prefs(context, storeName).edit().putString(key, text).commit()
        // Runs only when the guards above passed: with a null context, key or store name, nothing
        // is written and the listener is never called.
        listener?.onSuccess()
    }

    /**
     * Removes one key. After that, getString of that key returns the empty string and getObject
     * returns null.
     */
    fun remove(context: Context?, key: String?, storeName: String?) {
        if (context == null || key == null || storeName == null) return
        prefs(context, storeName).edit().remove(key).commit()
    }

    /**
     * Drops every key of the named store only; the files of other stores are untouched.
     */
    fun clear(context: Context?, storeName: String?) {
        if (context == null || storeName == null) return
        prefs(context, storeName).edit().clear().commit()
    }
}

/**
 * Reads and writes of one store, key first: (context, key, store) and
 * (context, key, value, store, listener).
 */
open class PrefsAccess {
    @JvmName("s_get") operator fun get(context: Context?, key: String?, decryptedStoreName: String?): String = PrefsStorage.getString(context, key, decryptedStoreName)
    @JvmName("s_getString") fun getString(context: Context?, key: String?, decryptedStoreName: String?): String = PrefsStorage.getString(context, key, decryptedStoreName)
    @JvmName("s_read") fun read(context: Context?, key: String?, decryptedStoreName: String?): String = PrefsStorage.getString(context, key, decryptedStoreName)
    @JvmName("s_readString") fun readString(context: Context?, key: String?, decryptedStoreName: String?): String = PrefsStorage.getString(context, key, decryptedStoreName)
    @JvmName("s_load") fun load(context: Context?, key: String?, decryptedStoreName: String?): String = PrefsStorage.getString(context, key, decryptedStoreName)
    @JvmName("s_getValue") fun getValue(context: Context?, key: String?, decryptedStoreName: String?): String = PrefsStorage.getString(context, key, decryptedStoreName)
    @JvmName("s_getData") fun getData(context: Context?, key: String?, decryptedStoreName: String?): String = PrefsStorage.getString(context, key, decryptedStoreName)
    @JvmName("s_getCachedString") fun getCachedString(context: Context?, key: String?, decryptedStoreName: String?): String = PrefsStorage.getString(context, key, decryptedStoreName)
    @JvmName("s_getPrefValue") fun getPrefValue(context: Context?, key: String?, decryptedStoreName: String?): String = PrefsStorage.getString(context, key, decryptedStoreName)
    @JvmName("s_getCachePref") fun getCachePref(context: Context?, key: String?, decryptedStoreName: String?): String = PrefsStorage.getString(context, key, decryptedStoreName)
    @JvmName("s_getEncryptedPrefs") fun getEncryptedPrefs(context: Context?, key: String?, decryptedStoreName: String?): String = PrefsStorage.getString(context, key, decryptedStoreName)
    @JvmName("s_getIP") fun getIP(context: Context?, key: String?, decryptedStoreName: String?): String = PrefsStorage.getString(context, key, decryptedStoreName)
    @JvmName("s_readValue") fun readValue(context: Context?, key: String?, decryptedStoreName: String?): String = PrefsStorage.getString(context, key, decryptedStoreName)
    /**
     * Object reads take the target class before the key. They share names such as get, read and
     * load with the string reads, and Kotlin tells them apart by their four arguments.
     */
    @JvmName("o_get") fun <T> get(context: Context?, cls: Class<out T>?, key: String?, decryptedStoreName: String?): T? = PrefsStorage.getObject(context, cls, key, decryptedStoreName)
    @JvmName("o_getObject") fun <T> getObject(context: Context?, cls: Class<out T>?, key: String?, decryptedStoreName: String?): T? = PrefsStorage.getObject(context, cls, key, decryptedStoreName)
    @JvmName("o_read") fun <T> read(context: Context?, cls: Class<out T>?, key: String?, decryptedStoreName: String?): T? = PrefsStorage.getObject(context, cls, key, decryptedStoreName)
    @JvmName("o_readObject") fun <T> readObject(context: Context?, cls: Class<out T>?, key: String?, decryptedStoreName: String?): T? = PrefsStorage.getObject(context, cls, key, decryptedStoreName)
    @JvmName("o_load") fun <T> load(context: Context?, cls: Class<out T>?, key: String?, decryptedStoreName: String?): T? = PrefsStorage.getObject(context, cls, key, decryptedStoreName)
    @JvmName("o_loadData") fun <T> loadData(context: Context?, cls: Class<out T>?, key: String?, decryptedStoreName: String?): T? = PrefsStorage.getObject(context, cls, key, decryptedStoreName)
    @JvmName("o_getCache") fun <T> getCache(context: Context?, cls: Class<out T>?, key: String?, decryptedStoreName: String?): T? = PrefsStorage.getObject(context, cls, key, decryptedStoreName)
    @JvmName("o_getCachedObject") fun <T> getCachedObject(context: Context?, cls: Class<out T>?, key: String?, decryptedStoreName: String?): T? = PrefsStorage.getObject(context, cls, key, decryptedStoreName)
    @JvmName("o_getSessionData") fun <T> getSessionData(context: Context?, cls: Class<out T>?, key: String?, decryptedStoreName: String?): T? = PrefsStorage.getObject(context, cls, key, decryptedStoreName)
    @JvmName("o_prefsShared") fun <T> prefsShared(context: Context?, cls: Class<out T>?, key: String?, decryptedStoreName: String?): T? = PrefsStorage.getObject(context, cls, key, decryptedStoreName)
    @JvmName("o_loadObject") fun <T> loadObject(context: Context?, cls: Class<out T>?, key: String?, decryptedStoreName: String?): T? = PrefsStorage.getObject(context, cls, key, decryptedStoreName)
    @JvmName("o_readValue") fun <T> readValue(context: Context?, cls: Class<out T>?, key: String?, decryptedStoreName: String?): T? = PrefsStorage.getObject(context, cls, key, decryptedStoreName)
    @JvmName("o_call") fun <T> call(context: Context?, cls: Class<out T>?, key: String?, decryptedStoreName: String?): T? = PrefsStorage.getObject(context, cls, key, decryptedStoreName)
    /**
     * Writes take (context, key, value, store, listener). Every one of them ends in
     * PrefsStorage.put, so its rules (null value stored as "", non-strings as JSON, synchronous
     * commit) hold for all of them.
     */
    @JvmName("w_put") fun put(context: Context?, key: String?, value: Any?, storeName: String?, listener: SuccessListener?) = PrefsStorage.put(context, key, value, storeName, listener)
    @JvmName("w_putString") fun putString(context: Context?, key: String?, value: Any?, storeName: String?, listener: SuccessListener?) = PrefsStorage.put(context, key, value, storeName, listener)
    @JvmName("w_putObject") fun putObject(context: Context?, key: String?, value: Any?, storeName: String?, listener: SuccessListener?) = PrefsStorage.put(context, key, value, storeName, listener)
    @JvmName("w_save") fun save(context: Context?, key: String?, value: Any?, storeName: String?, listener: SuccessListener?) = PrefsStorage.put(context, key, value, storeName, listener)
    @JvmName("w_saveString") fun saveString(context: Context?, key: String?, value: Any?, storeName: String?, listener: SuccessListener?) = PrefsStorage.put(context, key, value, storeName, listener)
    @JvmName("w_saveObject") fun saveObject(context: Context?, key: String?, value: Any?, storeName: String?, listener: SuccessListener?) = PrefsStorage.put(context, key, value, storeName, listener)
    @JvmName("w_saveValue") fun saveValue(context: Context?, key: String?, value: Any?, storeName: String?, listener: SuccessListener?) = PrefsStorage.put(context, key, value, storeName, listener)
    @JvmName("w_putValue") fun putValue(context: Context?, key: String?, value: Any?, storeName: String?, listener: SuccessListener?) = PrefsStorage.put(context, key, value, storeName, listener)
    @JvmName("w_store") fun store(context: Context?, key: String?, value: Any?, storeName: String?, listener: SuccessListener?) = PrefsStorage.put(context, key, value, storeName, listener)
    @JvmName("w_write") fun write(context: Context?, key: String?, value: Any?, storeName: String?, listener: SuccessListener?) = PrefsStorage.put(context, key, value, storeName, listener)
    @JvmName("w_f") fun f(context: Context?, key: String?, value: Any?, storeName: String?, listener: SuccessListener?) = PrefsStorage.put(context, key, value, storeName, listener)
    @JvmName("w_saveData") fun saveData(context: Context?, key: String?, value: Any?, storeName: String?, listener: SuccessListener?) = PrefsStorage.put(context, key, value, storeName, listener)
    @JvmName("w_setString") fun setString(context: Context?, key: String?, value: Any?, storeName: String?, listener: SuccessListener?) = PrefsStorage.put(context, key, value, storeName, listener)
    /**
     * Removes the key, then calls the listener. Unlike put, this call reaches the listener even
     * when a null context, key or store name meant nothing was removed.
     */
    @JvmName("r_remove") fun remove(context: Context?, key: String?, value: Any?, storeName: String?, listener: SuccessListener?) {
        PrefsStorage.remove(context, key, storeName)
        listener?.onSuccess()
    }
}

/**
 * The outer helper keeps the store before the key: (context, store, key), and
 * (context, value, store, key) for writes of four arguments.
 */
open class PrefsHelper {
    /**
     * The three-argument reads here take the store first: (context, store, key), the reverse of
     * PrefsAccess. Swapping the two strings looks up another file and key without any error.
     */
    @JvmName("b_getPref") fun getPref(context: Context?, storeName: String?, key: String?): String = PrefsStorage.getString(context, key, storeName)
    @JvmName("b_getString") fun getString(context: Context?, storeName: String?, key: String?): String = PrefsStorage.getString(context, key, storeName)
    @JvmName("b_readString") fun readString(context: Context?, storeName: String?, key: String?): String = PrefsStorage.getString(context, key, storeName)
    /**
     * The object read here keeps the class, key, store order of PrefsAccess, unlike the string
     * reads just above.
     */
    @JvmName("b_loadObjectPrefs") fun <T> loadObjectPrefs(context: Context?, cls: Class<out T>?, key: String?, storeName: String?): T? = PrefsStorage.getObject(context, cls, key, storeName)
    @JvmName("b_saveObjectPrefs") fun saveObjectPrefs(context: Context?, key: String?, value: Any?, storeName: String?, listener: SuccessListener?) = PrefsStorage.put(context, key, value, storeName, listener)
    /**
     * The four-argument writes take (context, value, store, key) and pass no listener. The
     * five-argument overload of the same name takes (context, key, value, store, listener), so the
     * argument count decides which order applies. The two overloads can share a JVM name because
     * their JVM signatures differ.
     */
    @JvmName("b_putString") fun putString(context: Context?, value: String?, storeName: String?, key: String?) = PrefsStorage.put(context, key, value, storeName, null)
    @JvmName("b_putString") fun putString(context: Context?, key: String?, value: Any?, storeName: String?, listener: SuccessListener?) = PrefsStorage.put(context, key, value, storeName, listener)
    @JvmName("b_putObject") fun putObject(context: Context?, value: Any?, storeName: String?, key: String?) = PrefsStorage.put(context, key, value, storeName, null)
    @JvmName("b_putObject") fun putObject(context: Context?, key: String?, value: Any?, storeName: String?, listener: SuccessListener?) = PrefsStorage.put(context, key, value, storeName, listener)
    /**
     * The same four-argument order again: value, then store, then key, and no listener.
     */
    @JvmName("b_saveObject") fun saveObject(context: Context?, value: Any?, storeName: String?, key: String?) = PrefsStorage.put(context, key, value, storeName, null)
    /** Empties the whole store. */
    @JvmName("b_remove") fun remove(context: Context?, storeName: String?) = PrefsStorage.clear(context, storeName)
    /**
     * Empties the stores that belong to the signed-in account (its cached settings, KYC draft and
     * signed data) when another account signs in; "additional_data" (device-wide: the last login
     * email and the like) is kept.
     */
    fun clearAllSharedPrefs(context: Context?) {
        // Each store is cleared in turn. With a null context every clear returns at once, and
        // nothing is emptied.
        for (store in listOf("cache_data", "kyc_data", "signed_data")) PrefsStorage.clear(context, store)
    }

    /** [clearAllSharedPrefs] under the name the sign-up's login success calls. */
    fun clearUserData(context: Context?) = clearAllSharedPrefs(context)

    /** Store first too: read (context, store, key), write (context, value, store, key, listener). */
    class StringPrefs {
        // This getString is key first, while read just below is store first, even though both sit
        // in one class; check which one a call site uses before reordering its arguments.
        fun getString(context: Context?, key: String?, storeName: String?): String = PrefsStorage.getString(context, key, storeName)
        fun read(context: Context?, storeName: String?, key: String?): String = PrefsStorage.getString(context, key, storeName)
        // The write takes the value before the store and the key, then passes the listener on to
        // put.
        fun write(context: Context?, value: String?, storeName: String?, key: String?, listener: SuccessListener?) =
            PrefsStorage.put(context, key, value, storeName, listener)
    }
    /**
     * Instances get every PrefsAccess method, and the companion adds static key-first forms that
     * Java can call on the class directly.
     */
    class SharedPrefsCache : PrefsAccess() {
        companion object {
            /**
             * The two-argument get returns the raw SharedPreferences of the store, for callers
             * that read or edit it themselves; it needs a non-null context and store name.
             */
            @JvmStatic fun get(context: Context, storeName: String): SharedPreferences = PrefsStorage.prefs(context, storeName)
            /**
             * The string and object forms in this companion behave exactly like the PrefsAccess
             * instance methods of the same name.
             */
            @JvmStatic fun <T> get(context: Context?, cls: Class<out T>?, key: String?, decryptedStoreName: String?): T? = PrefsStorage.getObject(context, cls, key, decryptedStoreName)
            @JvmStatic fun <T> getObject(context: Context?, cls: Class<out T>?, key: String?, decryptedStoreName: String?): T? = PrefsStorage.getObject(context, cls, key, decryptedStoreName)
            @JvmStatic fun getString(context: Context?, key: String?, decryptedStoreName: String?): String = PrefsStorage.getString(context, key, decryptedStoreName)
            @JvmStatic fun load(context: Context?, key: String?, decryptedStoreName: String?): String = PrefsStorage.getString(context, key, decryptedStoreName)
            @JvmStatic fun <T> load(context: Context?, cls: Class<out T>?, key: String?, decryptedStoreName: String?): T? = PrefsStorage.getObject(context, cls, key, decryptedStoreName)
            @JvmStatic fun <T> loadObject(context: Context?, cls: Class<out T>?, key: String?, decryptedStoreName: String?): T? = PrefsStorage.getObject(context, cls, key, decryptedStoreName)
            /**
             * These static writes take (context, key, value, store, listener) and end in the same
             * put.
             */
            @JvmStatic fun putString(context: Context?, key: String?, value: Any?, storeName: String?, listener: SuccessListener?) = PrefsStorage.put(context, key, value, storeName, listener)
            @JvmStatic fun read(context: Context?, key: String?, decryptedStoreName: String?): String = PrefsStorage.getString(context, key, decryptedStoreName)
            @JvmStatic fun <T> read(context: Context?, cls: Class<out T>?, key: String?, decryptedStoreName: String?): T? = PrefsStorage.getObject(context, cls, key, decryptedStoreName)
            @JvmStatic fun save(context: Context?, key: String?, value: Any?, storeName: String?, listener: SuccessListener?) = PrefsStorage.put(context, key, value, storeName, listener)
            @JvmStatic fun saveString(context: Context?, key: String?, value: Any?, storeName: String?, listener: SuccessListener?) = PrefsStorage.put(context, key, value, storeName, listener)
            @JvmStatic fun saveValue(context: Context?, key: String?, value: Any?, storeName: String?, listener: SuccessListener?) = PrefsStorage.put(context, key, value, storeName, listener)
            @JvmStatic fun store(context: Context?, key: String?, value: Any?, storeName: String?, listener: SuccessListener?) = PrefsStorage.put(context, key, value, storeName, listener)
            @JvmStatic fun write(context: Context?, key: String?, value: Any?, storeName: String?, listener: SuccessListener?) = PrefsStorage.put(context, key, value, storeName, listener)
        }
    }
    /**
     * A static form of each key-first read and write; each one behaves like the PrefsAccess
     * instance method of the same name.
     */
    class PrefsReader : PrefsAccess() {
        companion object {
            /**
             * Reads a plain string like getString; the name gives it no special parsing.
             */
            @JvmStatic fun getIP(context: Context?, key: String?, decryptedStoreName: String?): String = PrefsStorage.getString(context, key, decryptedStoreName)
            @JvmStatic fun <T> getObject(context: Context?, cls: Class<out T>?, key: String?, decryptedStoreName: String?): T? = PrefsStorage.getObject(context, cls, key, decryptedStoreName)
            @JvmStatic fun getString(context: Context?, key: String?, decryptedStoreName: String?): String = PrefsStorage.getString(context, key, decryptedStoreName)
            @JvmStatic fun <T> load(context: Context?, cls: Class<out T>?, key: String?, decryptedStoreName: String?): T? = PrefsStorage.getObject(context, cls, key, decryptedStoreName)
            @JvmStatic fun putString(context: Context?, key: String?, value: Any?, storeName: String?, listener: SuccessListener?) = PrefsStorage.put(context, key, value, storeName, listener)
            @JvmStatic fun read(context: Context?, key: String?, decryptedStoreName: String?): String = PrefsStorage.getString(context, key, decryptedStoreName)
            @JvmStatic fun readString(context: Context?, key: String?, decryptedStoreName: String?): String = PrefsStorage.getString(context, key, decryptedStoreName)
            @JvmStatic fun readValue(context: Context?, key: String?, decryptedStoreName: String?): String = PrefsStorage.getString(context, key, decryptedStoreName)
            @JvmStatic fun save(context: Context?, key: String?, value: Any?, storeName: String?, listener: SuccessListener?) = PrefsStorage.put(context, key, value, storeName, listener)
            @JvmStatic fun saveObject(context: Context?, key: String?, value: Any?, storeName: String?, listener: SuccessListener?) = PrefsStorage.put(context, key, value, storeName, listener)
            @JvmStatic fun saveString(context: Context?, key: String?, value: Any?, storeName: String?, listener: SuccessListener?) = PrefsStorage.put(context, key, value, storeName, listener)
            @JvmStatic fun write(context: Context?, key: String?, value: Any?, storeName: String?, listener: SuccessListener?) = PrefsStorage.put(context, key, value, storeName, listener)
            /** Writes through the given reader. */
            @JvmStatic fun writeValue(reader: PrefsReader?, context: Context?, key: String?, value: String?, storeName: String?) = PrefsStorage.put(context, key, value, storeName, null)
        }
    }
    /**
     * Only a string get and an object getObject are static here; anything else needs an instance.
     */
    class Reader : PrefsAccess() {
        companion object {
            @JvmStatic fun get(context: Context?, key: String?, decryptedStoreName: String?): String = PrefsStorage.getString(context, key, decryptedStoreName)
            @JvmStatic fun <T> getObject(context: Context?, cls: Class<out T>?, key: String?, decryptedStoreName: String?): T? = PrefsStorage.getObject(context, cls, key, decryptedStoreName)
        }
    }
    /**
     * Static forms for object and string reads and for three write names, all ending in the same
     * put.
     */
    class Store : PrefsAccess() {
        companion object {
            @JvmStatic fun <T> getObject(context: Context?, cls: Class<out T>?, key: String?, decryptedStoreName: String?): T? = PrefsStorage.getObject(context, cls, key, decryptedStoreName)
            @JvmStatic fun getString(context: Context?, key: String?, decryptedStoreName: String?): String = PrefsStorage.getString(context, key, decryptedStoreName)
            @JvmStatic fun put(context: Context?, key: String?, value: Any?, storeName: String?, listener: SuccessListener?) = PrefsStorage.put(context, key, value, storeName, listener)
            @JvmStatic fun putObject(context: Context?, key: String?, value: Any?, storeName: String?, listener: SuccessListener?) = PrefsStorage.put(context, key, value, storeName, listener)
            @JvmStatic fun putString(context: Context?, key: String?, value: Any?, storeName: String?, listener: SuccessListener?) = PrefsStorage.put(context, key, value, storeName, listener)
            @JvmStatic fun <T> readObject(context: Context?, cls: Class<out T>?, key: String?, decryptedStoreName: String?): T? = PrefsStorage.getObject(context, cls, key, decryptedStoreName)
        }
    }
    /**
     * Three static forms, one each for an object read, a string read and a write.
     */
    class Storage : PrefsAccess() {
        companion object {
            @JvmStatic fun <T> getObject(context: Context?, cls: Class<out T>?, key: String?, decryptedStoreName: String?): T? = PrefsStorage.getObject(context, cls, key, decryptedStoreName)
            @JvmStatic fun read(context: Context?, key: String?, decryptedStoreName: String?): String = PrefsStorage.getString(context, key, decryptedStoreName)
            @JvmStatic fun save(context: Context?, key: String?, value: Any?, storeName: String?, listener: SuccessListener?) = PrefsStorage.put(context, key, value, storeName, listener)
        }
    }
    /**
     * Only getString is static; any other call needs an instance.
     */
    class PrefsStore : PrefsAccess() {
        companion object {
            @JvmStatic fun getString(context: Context?, key: String?, decryptedStoreName: String?): String = PrefsStorage.getString(context, key, decryptedStoreName)
        }
    }
    /**
     * Classes without a companion offer only the inherited instance methods, so callers need an
     * instance, for example PrefWriter().put(...).
     */
    class PrefWriter : PrefsAccess()
    class StringStore : PrefsAccess()
    /**
     * Both static forms return the same raw SharedPreferences object that PrefsStorage.prefs opens
     * for the store name.
     */
    class SharedPreferencesProvider : PrefsAccess() {
        companion object {
            @JvmStatic fun get(context: Context, storeName: String): SharedPreferences = PrefsStorage.prefs(context, storeName)
            @JvmStatic fun getPreferences(context: Context, storeName: String): SharedPreferences = PrefsStorage.prefs(context, storeName)
        }
    }
    /**
     * Another class that only inherits the PrefsAccess instance methods.
     */
    class SharedPrefs : PrefsAccess()
    class ObjectStore : PrefsAccess()
    class Companion : PrefsAccess() {
        companion object {
            @JvmStatic fun <T> getObject(context: Context?, cls: Class<out T>?, key: String?, decryptedStoreName: String?): T? = PrefsStorage.getObject(context, cls, key, decryptedStoreName)
            @JvmStatic fun putString(context: Context?, key: String?, value: Any?, storeName: String?, listener: SuccessListener?) = PrefsStorage.put(context, key, value, storeName, listener)
        }
    }
    class SharedPrefsObjectCache : PrefsAccess()
    class PrefsWriter : PrefsAccess()
    /**
     * Only the object read is static; it takes the class, then the key, then the store.
     */
    class ObjectReader : PrefsAccess() {
        companion object {
            @JvmStatic fun <T> read(context: Context?, cls: Class<out T>?, key: String?, decryptedStoreName: String?): T? = PrefsStorage.getObject(context, cls, key, decryptedStoreName)
        }
    }
    class ValueStore : PrefsAccess()
    /**
     * Only the string read is static; it is key first like the other statics.
     */
    class StringPrefsCache : PrefsAccess() {
        companion object {
            @JvmStatic fun read(context: Context?, key: String?, decryptedStoreName: String?): String = PrefsStorage.getString(context, key, decryptedStoreName)
        }
    }
    class PrefsEntry : PrefsAccess()
    /**
     * A static write and a static object read; each ends in the same PrefsStorage calls as the
     * instance forms.
     */
    class Prefs : PrefsAccess() {
        companion object {
            @JvmStatic fun put(context: Context?, key: String?, value: Any?, storeName: String?, listener: SuccessListener?) = PrefsStorage.put(context, key, value, storeName, listener)
            @JvmStatic fun <T> read(context: Context?, cls: Class<out T>?, key: String?, decryptedStoreName: String?): T? = PrefsStorage.getObject(context, cls, key, decryptedStoreName)
        }
    }
    class ObjectPrefs : PrefsAccess()
    /**
     * Like the other companion-less classes, this one reaches the stores only through the
     * inherited instance methods.
     */
    class LegacyTradePrefsCache : PrefsAccess()
    class Writer : PrefsAccess()
    class SettingsReader : PrefsAccess()
    class PrefsCache : PrefsAccess()
    class MarketListType : PrefsAccess()
    /**
     * Gives the raw preferences of a store without an instance; the inherited methods still need
     * one.
     */
    class Factory : PrefsAccess() {
        companion object {
            @JvmStatic fun getPreferences(context: Context, storeName: String): SharedPreferences = PrefsStorage.prefs(context, storeName)
        }
    }
    /**
     * Despite its name, this class inherits the same plain SharedPreferences methods as its
     * siblings.
     */
    class EncryptedPrefs : PrefsAccess()
    class CachePrefs : PrefsAccess()
    class Cache : PrefsAccess()
    class Builder : PrefsAccess()

    /** Static forms: key first, except putString of four arguments (context, value, store, key). */
    companion object Statics {
        /**
         * Three names for the raw SharedPreferences of a store. Unlike most entry points, these
         * need a non-null context and store name.
         */
        @JvmStatic fun getEncryptedPreferences(context: Context, storeName: String): SharedPreferences = PrefsStorage.prefs(context, storeName)
        @JvmStatic fun getPreferences(context: Context, storeName: String): SharedPreferences = PrefsStorage.prefs(context, storeName)
        @JvmStatic fun getPrefs(context: Context, storeName: String): SharedPreferences = PrefsStorage.prefs(context, storeName)
        /** Opens the store once, so later reads find it loaded. */
        @JvmStatic fun loadPreferences(context: Context, storeName: String) {
            // getAll waits until the platform has read the file, so this call takes that wait on
            // itself instead of leaving it to the first later read. The returned map is not used.
            PrefsStorage.prefs(context, storeName).all
        }
        /**
         * Key-first string reads: a null argument or a missing key gives the empty string.
         */
        @JvmStatic fun getString(context: Context?, key: String?, decryptedStoreName: String?): String = PrefsStorage.getString(context, key, decryptedStoreName)
        @JvmStatic fun getValue(context: Context?, key: String?, decryptedStoreName: String?): String = PrefsStorage.getString(context, key, decryptedStoreName)
        @JvmStatic fun read(context: Context?, key: String?, decryptedStoreName: String?): String = PrefsStorage.getString(context, key, decryptedStoreName)
        /**
         * Object reads take the class, then the key, then the store; a missing, empty or
         * unparsable value gives null.
         */
        @JvmStatic fun <T> getObject(context: Context?, cls: Class<out T>?, key: String?, decryptedStoreName: String?): T? = PrefsStorage.getObject(context, cls, key, decryptedStoreName)
        @JvmStatic fun <T> load(context: Context?, cls: Class<out T>?, key: String?, decryptedStoreName: String?): T? = PrefsStorage.getObject(context, cls, key, decryptedStoreName)
        @JvmStatic fun <T> read(context: Context?, cls: Class<out T>?, key: String?, decryptedStoreName: String?): T? = PrefsStorage.getObject(context, cls, key, decryptedStoreName)
        @JvmStatic fun <T> readValue(context: Context?, cls: Class<out T>?, key: String?, decryptedStoreName: String?): T? = PrefsStorage.getObject(context, cls, key, decryptedStoreName)
        /**
         * Five-argument writes in the order (context, key, value, store, listener).
         */
        @JvmStatic fun putString(context: Context?, key: String?, value: Any?, storeName: String?, listener: SuccessListener?) = PrefsStorage.put(context, key, value, storeName, listener)
        @JvmStatic fun saveObject(context: Context?, key: String?, value: Any?, storeName: String?, listener: SuccessListener?) = PrefsStorage.put(context, key, value, storeName, listener)
        @JvmStatic fun saveString(context: Context?, key: String?, value: Any?, storeName: String?, listener: SuccessListener?) = PrefsStorage.put(context, key, value, storeName, listener)
        @JvmStatic fun setString(context: Context?, key: String?, value: Any?, storeName: String?, listener: SuccessListener?) = PrefsStorage.put(context, key, value, storeName, listener)
        @JvmStatic fun write(context: Context?, key: String?, value: Any?, storeName: String?, listener: SuccessListener?) = PrefsStorage.put(context, key, value, storeName, listener)
        /**
         * The one four-argument write takes the value, then the store, then the key, and passes no
         * listener. The argument count is what tells it apart from the five-argument putString
         * above.
         */
        @JvmStatic fun putString(context: Context?, value: String?, storeName: String?, key: String?) = PrefsStorage.put(context, key, value, storeName, null)
    }
}
