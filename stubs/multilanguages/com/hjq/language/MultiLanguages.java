// Stand-in for MultiLanguages (not served here): keeps the chosen app language in SharedPreferences
// and applies it through the Configuration of the application's and activities' contexts, with the
// members the app calls.
package com.hjq.language;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public final class MultiLanguages {
    private static final String PREFS_NAME = "multi_languages";
    private static final String KEY_LANGUAGE = "language";

    private static Application sApplication;

    private MultiLanguages() {
    }

    /** Keeps the application, whose resources follow every later language change. */
    public static void init(Application application) {
        sApplication = application;
        String tag = prefs(application).getString(KEY_LANGUAGE, null);
        if (tag != null) {
            Locale.setDefault(Locale.forLanguageTag(tag));
        }
    }

    /**
     * For attachBaseContext: the base context with the chosen language, or the base itself while
     * the app follows the system language.
     */
    public static Context attach(Context base) {
        if (base == null) {
            return null;
        }
        String tag = prefs(base).getString(KEY_LANGUAGE, null);
        if (tag == null) {
            return base;
        }
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(Locale.forLanguageTag(tag));
        return base.createConfigurationContext(config);
    }

    /** The chosen language, or the system's while none is chosen. */
    public static Locale getAppLanguage(Context context) {
        String tag = prefs(context).getString(KEY_LANGUAGE, null);
        return tag != null ? Locale.forLanguageTag(tag) : localeOf(Resources.getSystem().getConfiguration());
    }

    /**
     * Saves the language and applies it to the context and the application. Returns whether the
     * language differed from the one in use (activities created before then need recreating).
     */
    @SuppressWarnings("deprecation")
    public static boolean setAppLanguage(Context context, Locale locale) {
        prefs(context).edit().putString(KEY_LANGUAGE, locale.toLanguageTag()).apply();
        Locale.setDefault(locale);
        boolean changed = !locale.equals(localeOf(context.getResources().getConfiguration()));
        for (Context target : new Context[]{context, sApplication}) {
            if (target != null) {
                Resources resources = target.getResources();
                Configuration config = new Configuration(resources.getConfiguration());
                config.setLocale(locale);
                resources.updateConfiguration(config, resources.getDisplayMetrics());
            }
        }
        return changed;
    }

    @SuppressWarnings("deprecation")
    private static Locale localeOf(Configuration config) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? config.getLocales().get(0) : config.locale;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
