package app.config;

/**
 * Fixed settings of the app: the server it talks to, the keys of its stored values and the sizes
 * of its in-memory cache.
 */
public final class AppConstants {

    public static final boolean DEBUG = false;

    /** Placeholder host of the app's server. */
    public static final String DOMAIN = "app.example";

    /**
     * The server's base, ending in "/". The system property app.base_url names another base, which
     * is how runs and tests on this machine point the app at the stub server.
     */
    public static final String BASE_URL = System.getProperty("app.base_url", "https://" + DOMAIN + "/");

    /** Path of the API under BASE_URL; each request adds its name and a slash. */
    public static final String API_PATH = "api/";

    /** Value of the mypass header sent with every API request. */
    public static final String API_PASSWORD = "text-app-pass";

    // Keys of stored values.
    public static final String API_HOST_KEY = "api_host";
    public static final String API_PATH_KEY = "api_path";
    public static final String ENABLED_KEY = "night_mode";
    /** The push token is kept under one key: MyApplication reads it back into its pushToken field. */
    public static final String PREF_PUSH_TOKEN = "push_token";
    public static final String KEY_USER = "user";

    // In-memory cache of list pages.
    public static final String CACHE_CONTACTS = "contacts";
    public static final String CACHE_MESSAGES = "messages";
    public static final long CACHE_MAX_SIZE = 100;
    public static final long CACHE_EXPIRY_SECONDS = 300;

    private AppConstants() {
    }
}
