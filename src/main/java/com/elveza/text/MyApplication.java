package com.elveza.text;

import D3.F_2;
import D3.i_2;
import D3.m_2;
import D3.y_2;

import api.ApiFactory;
import app.api.RemoteApi;
import config.AppConstants;
import util.PayloadCodec;

import android.app.Application;
import android.text.TextUtils;

import com.dropbox.android.external.cache3.Cache;
import com.dropbox.android.external.cache3.CacheBuilder;
import com.elveza.text.model.json.User;
import com.tencent.mmkv.MMKV;

import dmax.dialog.SpotsDialog;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MyApplication extends Application {

    private static MyApplication instance;
    public RemoteApi api;
    public User user = null;
    public String apiHost = "";
    public String apiPath = "";
    public boolean enabledFlag = false;
    public String locale = "";
    public String lastUser = null;
    public y_2 httpClient;
    public SpotsDialog loadingDialog;
    private Cache cache;

    public static MyApplication getInstance() {
        return instance;
    }

    public void clearCache() {
        if (cache != null) {
            cache.e();
            cache.a();
        }
    }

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

    public Object getCacheValue(String key, String inner) {
        if (cache == null) {
            return null;
        }

        LinkedHashMap<String, Object> map = (LinkedHashMap<String, Object>) cache.getIfPresent(key);

        return map == null ? null : map.get(inner);
    }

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
        MMKV.initialize(this);

        apiHost = PayloadCodec.readSetting(AppConstants.API_HOST_KEY);
        apiPath = PayloadCodec.readSetting(AppConstants.API_PATH_KEY);
        String flagRaw = PayloadCodec.readSetting(AppConstants.ENABLED_KEY);
        enabledFlag = flagRaw.equals("1");
        locale = PayloadCodec.readSetting(AppConstants.LOCALE_KEY);

        // One plain connection spec and one TLS spec limited to the listed versions and cipher suites
        y_2.a_2 builder = new y_2.a_2()
            .d(Arrays.asList(
                new m_2.a_2(m_2.k).a(),
                new m_2.a_2(m_2.j)
                    .e(F_2.TLS_1_2, F_2.TLS_1_1, F_2.TLS_1_0)
                    .b(i_2.a1, i_2.e1, i_2.l0, i_2.C0, i_2.B0, i_2.L0,
                        i_2.M0, i_2.z0, i_2.J0, i_2.J, i_2.I, i_2.N)
                    .a()
            ))
            .c(20L, TimeUnit.SECONDS)
            .L(20L, TimeUnit.SECONDS)
            .O(20L, TimeUnit.SECONDS)
            .b(20L, TimeUnit.SECONDS)
            .M(false);
        httpClient = builder.a();
        ApiFactory factory = new ApiFactory();
        api = factory.create(this);
        cache = CacheBuilder.newBuilder()
            .r(AppConstants.CACHE_MAX_SIZE)
            .d(AppConstants.CACHE_EXPIRY_SECONDS, TimeUnit.SECONDS)
            .build();
    }
}
