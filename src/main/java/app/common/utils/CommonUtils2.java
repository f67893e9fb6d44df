/*
 * Collects unrelated static helpers: logging gated by logFlag, recursive delete and fsync, locale
 * resolution and application, layout suppression with a fallback, quiet closing, whole-document
 * JSON parsing and tooltip setup. Shared mutable state lives in logFlag, sSuppressLayoutSupported
 * and LanguageSetting.cachedLocale; resolveLocale fills the last on first use and reuses it afterwards.
 * (The type-handler factory and the array wrapper of the serialisation libraries, which nothing in
 * the app calls, are gone.)
 */
package app.common.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.TooltipCompat;
import androidx.media3.datasource.DataSource;

import com.dalsavan.app.App;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.StringReader;
import java.util.Locale;

import i18n.LocaleResolver;
import settings.LanguageSetting;

abstract public class CommonUtils2 {
    /**
     * Every log helper here does nothing while this is false. It is volatile, so a change made on
     * one thread is seen by logging on other threads.
     */
    public static volatile boolean logFlag = false;

    public static void logException(Exception e) {
        if (logFlag) {
            try {
                // Logs under a fixed tag with an empty message; a failure inside Log is printed
                // rather than thrown.
                Log.i("ThinkingAnalytics.ThinkingDataActivityLifecycleCallbacks", "", e);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void logDebug(String tag, String message) {
        if (logFlag) {
            Log.d(tag, message);
        }
    }

    public static void logLongInfo(String tag, String message) {
        if (logFlag) {
            // Splits long messages into 4000-character chunks, so 9,500 characters log as 4,000,
            // 4,000 and 1,500. A null message throws.
            if (message.length() <= 4000) {
                Log.i(tag, message);
            } else {
                String remaining = message;
                while (remaining.length() > 4000) {
                    String chunk = remaining.substring(0, 4000);
                    Log.i(tag, chunk);
                    remaining = remaining.substring(4000);
                }
                Log.i(tag, remaining);
            }
        }
    }

    public static void logWarning(String tag, String message) {
        if (logFlag) {
            Log.w(tag, message);
        }
    }

    private static final String TAG = "SysUtil";

    public static App app;

    public static void deleteRecursively(File file) throws IOException {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) {
                return;
            }
            // Children are deleted first, so each directory is empty when its own delete runs. A
            // directory that cannot be listed is skipped silently.
            for (File subFile : files) {
                deleteRecursively(subFile);
            }
        }

        File parentFile = file.getParentFile();
        if (parentFile != null) {
            if (!parentFile.canWrite()) {
                // If making the parent writable fails, this only logs and the delete still runs.
                if (!parentFile.setWritable(true)) {
                    Log.e(TAG, "Enable write permission failed: " + parentFile);
                }
            }
        }

        // Fails only when delete returns false and the file still exists, so a file removed in the
        // meantime is not an error.
        if (!file.delete() && file.exists()) {
            throw new IOException("Could not delete file " + file);
        }
    }

    public static void fsyncRecursively(File file) throws IOException {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) {
                // Unlike deleteRecursively, a directory that cannot be listed is an error here.
                throw new IOException("cannot list directory " + file);
            }
            for (int i = 0; i < files.length; i++) {
                fsyncRecursively(files[i]);
            }
            return;
        }

        // Only regular files are synced, never directories, and names ending in _lock are skipped.
        // Each file is opened read-only and closed by try-with-resources.
        if (!file.getPath().endsWith("_lock")) {
            try (RandomAccessFile f = new RandomAccessFile(file, "r")) {
                f.getFD().sync();
            }
        }
    }

    public static Context updateContextLocale(Context context) {
        Locale locale = resolveLocale(context);
        Locale config = LocaleResolver.getConfigLocale(context.getResources().getConfiguration());

        // Returns the same context when the configuration already uses the resolved locale.
        if (config.equals(locale)) {
            return context;
        }
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        LocaleList localeList = new LocaleList(locale);
        configuration.setLocales(localeList);
        Context updateContext = context.createConfigurationContext(configuration);
        // A new context is created from a copied configuration, and the original resources are
        // also updated so both report the locale.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return updateContext;
    }

    public static void applyLocale(ContextWrapper wrapper) {
        Resources resources = wrapper.getResources();
        if (resources != null) {
            final Locale locale = resolveLocale(wrapper);
            // Does nothing without resources. The resources' configuration changes only on a
            // mismatch, and the default LocaleList is replaced only when its first entry differs.
            if (!locale.equals(LocaleResolver.getConfigLocale(resources.getConfiguration()))) {
                final Configuration newConfig = resources.getConfiguration();
                newConfig.setLocales(new LocaleList(locale));
                resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
            }
            if (!locale.equals(LocaleList.getDefault().get(0))) {
                LocaleList.setDefault(wrapper.getResources().getConfiguration().getLocales());
            }
        }
    }

    public static Locale resolveLocale(Context context) {
        // Precedence: a language saved through LanguageSetting, then the cached locale, then the stored
        // preferences or the configuration locale, which is then cached. Later preference changes
        // are not seen while the cache is set.
        if (LanguageSetting.followsSystemLocale(context))
            return LocaleResolver.getContextLocale(context);

        if (LanguageSetting.cachedLocale != null) {
            return LanguageSetting.cachedLocale;
        }
        // Use the stored language if there is one, otherwise the configuration's locale.
        String language = context.getSharedPreferences("language_setting", Context.MODE_PRIVATE)
                                .getString("key_language", "");
        String country = context.getSharedPreferences("language_setting", Context.MODE_PRIVATE)
                                .getString("key_country", "");
        if (!TextUtils.isEmpty(language)) {
            LanguageSetting.cachedLocale = new Locale(language, country);
        } else {
            LanguageSetting.cachedLocale = LocaleResolver.getConfigLocale(context.getResources().getConfiguration());
        }
        return LanguageSetting.cachedLocale;
    }

    public static boolean sSuppressLayoutSupported = true;

    public static void setSuppressLayout(ViewGroup view, boolean suppress) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            view.suppressLayout(suppress);
            return;
        }
        // Below Q, suppressLayout is tried. A NoSuchMethodError clears the flag, so later calls
        // skip the attempt while it stays false.
        if (sSuppressLayoutSupported) {
            try {
                view.suppressLayout(suppress);
            } catch (NoSuchMethodError e) {
                sSuppressLayoutSupported = false;
            }
        }
    }

    public static void closeQuietly(DataSource closeable) {
        // Null is ignored and only IOException is swallowed; other exceptions from close
        // propagate.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // Ignore
            }
        }
    }

    public static JsonElement parseJson(String json) {
        StringReader jsonReader = new StringReader(json);
        try {
            JsonReader reader = new JsonReader(jsonReader);
            JsonElement element = parseJsonReader(reader);
            // Throws NullPointerException if parsing returned null.
            element.getClass();
            if (!(element instanceof JsonNull)
                && reader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonSyntaxException("Did not consume the entire document.");
            }
            return element;
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    public static JsonElement parseJsonReader(JsonReader reader) {
        // Parse leniently, then restore the reader's previous leniency.
        boolean oldLenient = reader.isLenient();
        reader.setLenient(true);
        try {
            return Streams.parse(reader);
        } catch (StackOverflowError e) {
            throw new JsonParseException("Failed parsing JSON source: " + reader + " to Json", e);
        } catch (OutOfMemoryError e) {
            throw new JsonParseException("Failed parsing JSON source: " + reader + " to Json", e);
        } finally {
            reader.setLenient(oldLenient);
        }
    }

    public static void setTooltipText(View view, CharSequence tooltipText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            view.setTooltipText(tooltipText);
        } else {
            // Below O, appcompat's tooltip handler shows the text on long click and hover; empty
            // or null text removes it and clears those listeners.
            TooltipCompat.setTooltipText(view, tooltipText);
        }
    }
}
