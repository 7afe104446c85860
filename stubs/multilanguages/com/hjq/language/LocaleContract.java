// Stand-in for MultiLanguages' LocaleContract (MultiLanguages is not served here): the locales the
// language setting offers.
package com.hjq.language;

import java.util.Locale;

public final class LocaleContract {
    private LocaleContract() {
    }

    public static Locale getRussiaLocale() {
        return new Locale("ru", "RU");
    }

    public static Locale getSimplifiedChineseLocale() {
        return Locale.SIMPLIFIED_CHINESE;
    }

    public static Locale getEnglishLocale() {
        return Locale.ENGLISH;
    }
}
