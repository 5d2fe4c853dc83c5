package app.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The language the app speaks and sends to its server.
 */
public final class LocaleUtil {

    private LocaleUtil() {
    }

    /**
     * The default locale's language, or "en" when it has none.
     */
    public static String getLanguage() {
        String language = Locale.getDefault().getLanguage();
        return language.isEmpty() ? "en" : language;
    }

    /**
     * A context whose resources use getLanguage().
     */
    public static Context wrap(Context context) {
        Locale locale = new Locale(getLanguage());
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
