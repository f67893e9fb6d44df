/*
 * Looks up UI strings by key from per-language text files on disk, and keeps those files current
 * from bundled assets and a server delta. init stores the connection and header values that the
 * lazily built Retrofit service reads on first use. refreshLanguages clears the caches, rebuilds
 * the files from assets when the stored version or language has changed, then merges server
 * entries into them on the IO dispatcher. translate reads through an LRU of single keys, then a
 * map of whole buckets, then the bucket file. Each file holds one escaped key=value pair per line,
 * written by escape and parsed by splitEntry and unescape.
 */
package com.dalsavan.common

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dalsavan.common.http.HeaderInterceptor
import com.dalsavan.common.http.MultiLanguageItemModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.dispatch.StringUtils2
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.StringReader
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import androidx.collection.ArrayMap
import androidx.collection.LruCache
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import app.startup.AppLanguageProviderImpl
import app.store.UserFileStore

object MultiLanguageByServerUtil {
    private var appKey: String = ""

    private var baseUrl: String = ""
    private var clientVersion: Int = 0
    private var channel: String = ""
    private var deviceId: String = ""
    /**
     * Set only by init; getLanguageFile and the server callback read it, so neither translate nor
     * refreshLanguages may run before init.
     */
    private lateinit var appContext: Application

    private var userIdProvider: (() -> String)? = null
    private var accessTokenProvider: (() -> String)? = null

    /**
     * Holds at most 60 single translations, keyed by the raw key name; the least recently used one
     * is dropped first.
     */
    private val memoryCache = LruCache<String, String>(60)
    /**
     * Maps a two-character bucket prefix to every key and value parsed from that bucket's file, so
     * one file read serves all keys in the bucket.
     */
    private val languageCache = ArrayMap<String, ArrayMap<String, String>>()

    private var languageSettings: AppLanguageProviderImpl? = null
    /**
     * While this job is active, translate still reads files but does not keep whole buckets,
     * because the files may be half rewritten.
     */
    var prepareJob: Job? = null
    /**
     * Built on first access, so it captures baseUrl and the header values as they are at that
     * moment; calling init again afterwards does not change the client. Null providers fall back
     * to lambdas returning an empty string.
     */
    private val languageService: Lazy<LanguageUpdateService> = lazy {
        val interceptor =
            HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(
                        HeaderInterceptor(
                            appKey,
                            clientVersion,
                            userIdProvider ?: { "" },
                            accessTokenProvider ?: { "" },
                            deviceId,
                            channel
                        )
                    )
                    .addInterceptor(interceptor)
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(LanguageUpdateService::class.java)
    }

    interface AppLanguageProvider {
    }

    /**
     * Called once by the Application. The header values reach HeaderInterceptor in this order
     * (its appId, platform, token, referrer, version name and app key).
     */
    fun init(
        context: Application,
        baseUrl: String,
        appKey: String,
        clientVersion: Int,
        userIdProvider: () -> String,
        accessTokenProvider: () -> String,
        deviceId: String,
        channel: String,
        languageSettings: AppLanguageProviderImpl,
    ) {
        // Only stores values; no file or network work happens here.
        appContext = context
        this.baseUrl = baseUrl
        this.appKey = appKey
        this.clientVersion = clientVersion
        this.userIdProvider = userIdProvider
        this.accessTokenProvider = accessTokenProvider
        this.deviceId = deviceId
        this.channel = channel
        this.languageSettings = languageSettings
    }

    /**
     * Backslashes are doubled first so the backslashes added by later replacements are not doubled
     * again, e.g. a=b followed by a newline becomes a\=b\n. Escaping '=' keeps splitEntry from
     * splitting inside a key.
     */
    fun escape(value: String): String {
        return value.replace("\\", "\\\\").replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t").replace("=", "\\=")
    }

    /**
     * Reverses escape in a single left-to-right pass, consuming two characters per escape
     * sequence.
     */
    fun unescape(value: String): String {
        val sb = StringBuilder()
        var i = 0
        while (i < value.length) {
            val c = value[i]
            // A lone backslash at the very end fails the length check and is copied as a plain
            // character.
            if (c == '\\' && i + 1 < value.length) {
                when (val next = value[i + 1]) {
                    '\\' -> sb.append('\\')
                    'n' -> sb.append('\n')
                    'r' -> sb.append('\r')
                    't' -> sb.append('\t')
                    '=' -> sb.append('=')
                    else -> { sb.append(c);
                    sb.append(next) }
                }
                i += 2
                continue
            }
            sb.append(c)
            i++
        }
        return sb.toString()
    }
    private fun currentLanguageCode(): String {
        // With no languageSettings the code is empty and falls to "en"; otherwise the stored
        // app_language is used, or the default language when that is empty.
        val lang = if (languageSettings != null)
            (StringUtils2.getStoredString(UserFileStore, "app_language") ?: "")
                .ifEmpty { LanguageUtil.defaultLanguage } ?: ""
        else ""
        // Only nine codes are accepted and any other maps to "en", e.g. "fr" gives "en", so files
        // for other languages are never read or written. Both "in" and "id" are kept as separate
        // directories.
        return when (lang) {
            "en" -> "en"
            "ar" -> "ar"
            "ur" -> "ur"
            "hi" -> "hi"
            "es" -> "es"
            "pt" -> "pt"
            "tr" -> "tr"
            "in" -> "in"
            "id" -> "id"
            else -> "en"
        }
    }
    /**
     * Lookup order is memory cache, bucket cache, then bucket file. On a miss it returns keyValue,
     * which defaults to "", so translate("k") gives "" while translate("k", null) gives "k".
     */
    fun translate(keyName: String , keyValue: String ?=""): String {
        // An empty cached value is not returned, so the lookup falls through to the later layers.
        memoryCache[keyName]?.let {
            if (it.isNotEmpty()) return it
        }
        // Entries are bucketed into files named after the first two characters of the encoded key
        val prefix = SecretUtil.encodeKey(keyName).substring(0, 2)
        val cached=languageCache.getOrDefault(prefix, null)
        cached?.let {
            // Here a key stored with an empty value is still returned, unlike in the file path
            // below.
            if (it.containsKey(keyName)) {
                val ret=it.getOrDefault(keyName, null) ?: ""
                memoryCache.put(keyName, ret)
                Log.i("MultiLanguage", "cache2 by key = " + ret)
                return ret
            }
        }
        val file = getLanguageFile(prefix)
        if (file.exists()) {
            val offset = ArrayMap<String,String>()
            BufferedReader(FileReader(file)).use { reader ->
                reader.forEachLine { line ->
                    val parts = splitEntry(line)
                    // Lines without an unescaped '=' give a single part and are skipped.
                    if (parts.size == 2)
                        offset[unescape(parts[0])] = unescape(parts[1])
                }
            }
            // The whole bucket is kept once no rebuild is running, so later keys with the same
            // prefix skip the file read.
            if (prepareJob?.isActive != true) languageCache.put(prefix, offset)
           // Empty values are treated as missing and are not put into the memory cache.
           val ret= offset.getOrDefault(keyName, "")
            if(ret.isNotEmpty()){
                memoryCache.put(keyName, ret)
                Log.i("MultiLanguage", "result by key = " + ret)
                return ret
            }
        }

        return keyValue?:keyName
    }
    /**
     * Splits at the first '=' that is not escaped; a backslash skips the next character. For
     * example a\=b=c gives a\=b and c. Both halves are still escaped, and callers unescape them.
     */
    private fun splitEntry(line: String): List<String> {
        var i = 0
        while (i < line.length) {
            when (line[i]) {
                '\\' -> i += 2
                '=' -> return listOf(line.substring(0, i), line.substring(i + 1))
                else -> i++
            }
        }
        // No separator found, so the one-element list tells callers to ignore the line.
        return listOf(line)
    }
    /**
     * The language code is read on every call, so a language change switches directories without
     * clearing anything here.
     */
    private fun getLanguageFile(prefix: String): File =
        File("${appContext.filesDir.absolutePath}/language/${currentLanguageCode()}/$prefix.txt")
    fun refreshLanguages(context: Context, forceRefresh: Boolean =false) {
            // Caches are cleared before the job starts so that no value from the previous language
            // or file set is served.
            languageCache.clear()
            memoryCache.evictAll()
            val lang = currentLanguageCode()
            val prefs = context.getSharedPreferences("language_server_$lang", 0)
            val current = prefs.getInt("prepare", -1)
            val versionCode = AppUtils.getAppVersionCode()
            val savedLanguage = currentLanguageCode()
            // A rebuild from assets happens when the app version code is newer than the one stored
            // after the last rebuild, when the stored language differs, or when forceRefresh is
            // set. Preferences are kept per language, so each language tracks its own state.
            val forceUpdate = (current < (versionCode ?: 0))
                    || !savedLanguage.equals(prefs.getString("saved_language","")) || forceRefresh

            // Runs in the process lifecycle scope on the IO dispatcher; the job is kept so
            // translate can see that a rebuild is in progress.
            prepareJob = ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                if (forceUpdate) {
                    val start = System.currentTimeMillis()
                    val map = ArrayMap<String, FileWriter>()
                    // The asset must exist at language/<code>.json; its items are grouped into
                    // bucket files by the same prefix rule that translate uses.
                    val localItems =
                        context.assets.open("language/$lang.json").use { input ->
                            Gson().fromJson<List<MultiLanguageItemModel>?>(
                                StringReader(input.readBytes().decodeToString()),
                                object : TypeToken<List<MultiLanguageItemModel>>() {}.getType()
                            )
                        }

                    if (!localItems.isNullOrEmpty()) {
                        for (item in localItems) {
                            val prefix = SecretUtil.encodeKey(item.keyName).substring(0, 2)
                            // Each bucket gets one writer. Its old file is deleted when the
                            // bucket's first item is seen, so the bucket is rebuilt from the
                            // assets alone.
                            val writer = map.getOrDefault(prefix, null) ?: run {
                                val dir =
                                    File("${context.filesDir.absolutePath}/language/$lang/")
                                if (!dir.exists()) dir.mkdirs()
                                val file = File("${dir.absolutePath}/$prefix.txt")
                                if (file.exists()) file.delete()
                                file.createNewFile()
                                FileWriter(file).also {
                                    map[prefix] =
                                        it
                                }
                            }
                            // Values are escaped so that newlines and '=' stay on one parseable
                            // line.
                            writer.write("${escape(item.keyName)}=${escape(item.keyValue)}")
                            writer.appendLine()
                        }
                        for ((_, writer) in map.entries) {
                            writer.flush()
                            writer.close()
                        }
                        map.clear()
                        // Version and language are recorded only when the asset list is not empty;
                        // after an empty list the rebuild runs again next time.
                        prefs.edit().putInt("prepare", versionCode ?: 0)
                            .apply()
                        prefs.edit().putString("saved_language", savedLanguage).apply()
                    }

                    Log.i("MultiLanguage", "${(System.currentTimeMillis() - start)} ms ")
                }
                // The stored dynamic version, 0 at first, tells the server which delta the files
                // already contain.
                val currentVersion = prefs.getLong("dynamic_version_2_$lang", 0)

                // The call is made when subscribe runs, on this IO coroutine's thread, since no
                // scheduler is given.
                languageService.value.getLanguageUpdate(
                    currentLanguageCode(),
                    AppUtils.getAppVersionCode().toString(),
                    currentVersion.toString()
                )
                    .subscribe({ response ->
                        val model = response?.data
                        if (model != null) {
                            // A null or empty list changes nothing, so the stored dynamic version
                            // stays the same.
                            val list = model.list.takeIf { !it.isNullOrEmpty() }
                            if (list != null) {
                                val sharedPreferences = appContext.getSharedPreferences(
                                    "language_server_${currentLanguageCode()}", 0
                                )
                                // The new dynamic version is stored before the files are merged.
                                sharedPreferences.edit()
                                    .putLong("dynamic_version_2_$lang", model.dynamicVersion)
                                    .apply()
                                // Server items are grouped by bucket prefix, so each affected file
                                // is read and rewritten once.
                                val cachedMap = ArrayMap<String, ArrayMap<String, String>>()
                                for (item in model.list ?: emptyList()) {
                                    val prefix =
                                        SecretUtil.encodeKey(item.keyName).substring(0, 2)
                                    cachedMap.getOrPut(prefix) { ArrayMap() }
                                        .put(item.keyName, item.keyValue)
                                }
                                for ((prefix, map) in cachedMap) {
                                    val file = getLanguageFile(prefix)
                                    if (file.exists()) {
                                        val offsets = FileReader(file).readLines()
                                        val combined = ArrayMap<String, String>()
                                        for (line in offsets) {
                                            val parts = splitEntry(line)
                                            if (parts.size == 2)
                                                combined.put(
                                                    unescape(parts[0]),
                                                    unescape(parts[1])
                                                )
                                        }
                                        // Server values overwrite file values for the same key;
                                        // keys only in the file are kept.
                                        for ((k, v) in map) combined[k] = v
                                        writeLanguageFile(file, combined)
                                    } else {
                                        writeLanguageFile(file, map)
                                    }
                                }
                                // Caches are cleared after the writes so that translate rereads
                                // the merged files.
                                languageCache.clear()
                                memoryCache.evictAll()
                            } else {
                                Log.w("MultiLanguage", "Server returned empty list")
                            }
                        } else {
                            Log.w("MultiLanguage", "Server response data is null")
                        }
                    },
                        {

                        })
            }
    }

    /**
     * Replaces the file completely with one escaped key=value line per entry, in the map's
     * iteration order.
     */
    private fun writeLanguageFile(file: File, items: ArrayMap<String, String>) {
        if (file.exists()) file.delete()
        // Creates the language directory when it does not exist yet, e.g. when the server delta
        // arrives for a language whose files were never built from assets.
        file.parentFile?.mkdirs()
        file.createNewFile()
        BufferedWriter(FileWriter(file)).use { writer ->
            for ((k, v) in items)
                writer.appendLine("${escape(k)}=${escape(v)}")
        }
    }
}
