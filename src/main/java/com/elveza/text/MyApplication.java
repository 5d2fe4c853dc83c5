/*
 * Application singleton holding process-wide state: the RemoteApi, the signed-in user, the API
 * host and path, an enabled flag, the push token, a shared OkHttp client and an in-memory cache.
 * onCreate sets the static instance, starts MMKV, reads stored preferences, builds the HTTP client
 * and then creates the API and the cache. Each cache key maps to a LinkedHashMap of inner entries,
 * giving a two-level lookup through the helper methods.
 */
package com.elveza.text;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import api.ApiFactory;
import app.api.RemoteApi;
import app.config.AppConstants;
import app.util.PayloadCodec;

import android.app.Application;
import android.text.TextUtils;

import com.nytimes.android.external.cache3.Cache;
import com.nytimes.android.external.cache3.CacheBuilder;
import com.elveza.text.model.json.User;
import com.tencent.mmkv.MMKV;

import dmax.dialog.SpotsDialog;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MyApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null before the application is created.
     */
    private static MyApplication instance;
    public RemoteApi api;
    public User user = null;
    public String apiHost = "";
    public String apiPath = "";
    public boolean enabledFlag = false;
    public String pushToken = "";
    public String currentActivity = null;
    public OkHttpClient httpClient;
    public SpotsDialog loadingDialog;
    private Cache cache;

    public static MyApplication getInstance() {
        return instance;
    }

    public void clearCache() {
        if (cache != null) {
            cache.invalidateAll();
            cache.cleanUp();
        }
    }

    /**
     * An empty inner key drops the whole entry. Otherwise one inner entry is removed and the map
     * is put back, which restarts its expire-after-write timer.
     */
    public void removeCacheEntry(String key, String inner) {
        if (cache != null) {
            if (TextUtils.isEmpty(inner)) {
                cache.invalidate(key);
            } else {
                Map<String, Object> map = (LinkedHashMap<String, Object>) cache.getIfPresent(key);
                if (map != null) {
                    map.remove(inner);
                    cache.put(key, map);
                }
            }
        }
    }

    /**
     * Returns null when the cache is not built yet, the key is absent or expired, or the inner key
     * is missing.
     */
    public Object getCacheValue(String key, String inner) {
        if (cache == null) {
            return null;
        }

        LinkedHashMap<String, Object> map = (LinkedHashMap<String, Object>) cache.getIfPresent(key);

        return map == null ? null : map.get(inner);
    }

    /**
     * Creates the inner map on first use. Every value stored in the cache must be a LinkedHashMap
     * for these casts to hold, and each put restarts the key's expiry.
     */
    public void putCacheValue(String key, String inner, Object value) {
        if (cache != null) {
            Map<String, Object> map = (LinkedHashMap<String, Object>) cache.getIfPresent(key);
            if (map == null) {
                map = new LinkedHashMap();
            }

            map.put(inner, value);
            cache.put(key, map);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // MMKV is set up before anything else here. MainActivity later reads it through
        // defaultMMKV.
        MMKV.initialize(this);

        apiHost = PayloadCodec.readPreference(AppConstants.API_HOST_KEY);
        apiPath = PayloadCodec.readPreference(AppConstants.API_PATH_KEY);
        String flagRaw = PayloadCodec.readPreference(AppConstants.ENABLED_KEY);
        // Only the exact string "1" enables the flag.
        enabledFlag = flagRaw.equals("1");
        pushToken = PayloadCodec.readPreference(AppConstants.PREF_PUSH_TOKEN);

        // One plain connection spec and one TLS spec limited to the listed versions and cipher suites
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
            .connectionSpecs(Arrays.asList(
                new ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT).build(),
                new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
                    .cipherSuites(CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256,
                        CipherSuite.TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA,
                        CipherSuite.TLS_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_RSA_WITH_AES_256_GCM_SHA384,
                        CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA,
                        CipherSuite.TLS_RSA_WITH_AES_256_CBC_SHA)
                    .build()
            ))
            .connectTimeout(20L, TimeUnit.SECONDS)
            .readTimeout(20L, TimeUnit.SECONDS)
            .writeTimeout(20L, TimeUnit.SECONDS)
            .callTimeout(20L, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false);
        // All four timeouts are 20 seconds, and retry on connection failure is off, so a failed
        // connection reaches the caller instead of being retried.
        httpClient = builder.build();
        ApiFactory factory = new ApiFactory();
        // The factory receives this application, whose httpClient is already built.
        api = factory.create(this);
        // Size limit and expiry come from AppConstants. Entries expire that many seconds after
        // their last put.
        cache = CacheBuilder.newBuilder()
            .maximumSize(AppConstants.CACHE_MAX_SIZE)
            .expireAfterWrite(AppConstants.CACHE_EXPIRY_SECONDS, TimeUnit.SECONDS)
            .build();
    }
}
