/*
 * Sends the app's account, contact and message requests to a remote server over OkHttp and hands
 * results back through ApiCallback on the main thread. Public methods build a parameter map, often
 * from the signed-in user held by MyApplication, and pass it to postRequest. postRequest adds
 * device fields, encodes the payload with PayloadCodec and enqueues a POST; parseResponse then
 * decodes the reply with Gson into the requested Response class and routes it to success or error.
 * Each public method wraps the caller's callback so it can cache the user in MMKV, fill or clear
 * the in-memory contact and message caches, or convert the parsed data before forwarding. Several
 * methods that need a user return without ever calling the callback when no user is set.
 */
package app.api;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import app.util.PayloadCodec;
import app.util.LocaleUtil;

import app.config.AppConstants;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.elveza.text.MyApplication;
import com.elveza.text.R;
import com.elveza.text.model.json.CheckLastVersion;
import com.elveza.text.model.json.Response;
import com.elveza.text.model.json.User;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends ContextWrapper so the error messages and the timeout string are looked up through the
 * wrapped Context's application context.
 */
public class RemoteApi extends ContextWrapper {
    /**
     * Content type for each POST body built by postRequest, even though that body holds the JSON
     * wrapper.
     */
    private static final MediaType TEXT_MEDIA_TYPE = MediaType.get("text/plain; charset=utf-8");
    /**
     * Bound to the main looper, so results arriving on OkHttp's background threads become
     * ApiCallback calls on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RemoteApi(Context base) {
        super(base);
    }

    /**
     * A null callback means the caller wants no result, so nothing is posted.
     */
    private void postError(ApiCallback callback, ApiException error) {
        if (callback == null) {
            return;
        }
        mainHandler.post(() -> callback.onError(error));
    }

    /**
     * Resolves the integer resource to a code and uses that code as an index into the server_error
     * string array, so each such code must stay within that array's bounds. For example, a
     * resource value of 2 yields errorList[2] as the message and 2 as the code.
     */
    private void postError(ApiCallback callback, int resId) {
        int code = getApplicationContext().getResources().getInteger(resId);
        String[] errorList = getApplicationContext().getResources().getStringArray(R.array.server_error);
        postError(callback, new ApiException(errorList[code], code));
    }

    /**
     * Delivery mirrors postError: the callback runs later on the main thread, never on the OkHttp
     * thread that produced the response.
     */
    private void postResponse(ApiCallback callback, Response response) {
        if (callback == null) {
            return;
        }
        mainHandler.post(() -> callback.onSuccess(response));
    }

    /**
     * Plain GET used by fetch. The body is handed back raw in a new Response via setData, without
     * PayloadCodec decoding, Gson parsing or the isSuccess check that parseResponse applies.
     */
    private void fetchUrl(String url, ApiCallback callback) {
        Request request = new Request.Builder().url(url).get().build();
        // Uses the shared OkHttpClient from MyApplication. enqueue runs the request off the
        // calling thread, so fetchUrl returns before any result arrives.
        Call call = MyApplication.getInstance().httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                // With no callback the body is never read, but the response is still closed to
                // release the connection.
                if (callback == null) {
                    response.close();
                    return;
                }
                // If reading the body throws IOException, the error is passed on. The response is
                // still closed below.
                try {
                    String body = response.body().string();
                    Response apiResponse = new Response();
                    apiResponse.setData(body);
                    postResponse(callback, apiResponse);
                } catch (IOException e) {
                    postError(callback, R.integer.server_send_failed);
                }
                response.close();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                // Replaces OkHttp's bare "timeout" message with the localized timeout string;
                // other messages, including null, pass through unchanged.
                String msg = e.getMessage();
                if (msg != null && msg.equals("timeout")) {
                    msg = getApplicationContext().getString(R.string.timeout);
                }
                ApiException error = new ApiException(msg, R.integer.server_send_failed);
                postError(callback, error);
            }
        });
    }

    /**
     * Checks run in this order: an empty body; then empty decoded text or a null Gson result, both
     * reported as server_empty_response; then isSuccess for the success path; then a failed reply
     * that still carries parsed data; anything else becomes server_request_failed.
     */
    private void parseResponse(okhttp3.Response response, Class<? extends Response> dataClass, ApiCallback callback) {
        if (callback == null) {
            response.close();
            return;
        }
        try {
            String body = response.body().string();
            // An empty body is reported as server_empty_response.
            if (body.isEmpty()) {
                postError(callback, R.integer.server_empty_response);
                return;
            }
            // PayloadCodec.decode must run before Gson, because the body is read in its coded
            // form.
            String string = PayloadCodec.decode(body);
            if (AppConstants.DEBUG) {
                Log.i("result", string);
            }
            Response api = null;
            if (!string.isEmpty()) {
                // Gson builds an instance of dataClass, so the caller chooses the subtype whose
                // isSuccess and getParsedData are used below.
                api = new Gson().fromJson(string, dataClass);
            }
            if (api == null) {
                postError(callback, R.integer.server_empty_response);
            } else if (api.isSuccess()) {
                postResponse(callback, api);
            } else if (api.getParsedData() != null) {
                // Server-side rejections that still include data get the fixed code 3, and their
                // message comes from the reply's msg rather than from the server_error array.
                postError(callback, new ApiException(api.getMsg(), 3));
            } else {
                postError(callback, R.integer.server_request_failed);
            }
        } catch (IOException e) {
            // A failure while reading the body is reported as server_send_failed, the same code
            // used when posting fails at the network level.
            postError(callback, R.integer.server_send_failed);
        }
        response.close();
    }

    /**
     * Joins base URL, API path and endpoint name, always ending with a slash; for example, the
     * path login becomes BASE_URL + API_PATH + "login/".
     */
    private String buildUrl(String path) {
        return AppConstants.BASE_URL + AppConstants.API_PATH + path + "/";
    }

    /**
     * Writes os, ip and device_id straight into the caller's map, so these keys replace any
     * same-named entries the caller set. The whole map is serialized to JSON, encoded with
     * PayloadCodec, and sent inside an outer JSON object whose only keys are lang and data.
     */
    private void postRequest(String url, Map map, Class<? extends Response> dataClass, ApiCallback callback) {

        map.put("os", "android");
        // The ip value is read from MMKV under the key ip, falling back to an empty string when
        // nothing was stored.
        map.put("ip", MMKV.defaultMMKV().decodeString("ip", ""));
        map.put("device_id", PayloadCodec.getDeviceId());

        JSONObject payload = new JSONObject(map);
        String data = PayloadCodec.encode(payload.toString());

        Map data_map = new HashMap();
        data_map.put("lang", LocaleUtil.getLanguage());
        data_map.put("data", data);

        JSONObject wrapper = new JSONObject(data_map);

        // The body goes out as plain text and the request also carries the mypass header, so the
        // server must read the JSON from a text body.
        RequestBody params = RequestBody.create(wrapper.toString(), TEXT_MEDIA_TYPE);
        Request request = new Request.Builder()
                .addHeader("mypass", AppConstants.API_PASSWORD)
                .url(buildUrl(url))
                .post(params)
                .build();
        Call call = MyApplication.getInstance().httpClient.newCall(request);
        // Any HTTP reply, whatever its status code, is handed to parseResponse through the static
        // dispatch helper, unlike fetchUrl, which returns the body unparsed.
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                dispatchParsedResponse(RemoteApi.this, response, dataClass, callback);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                String msg = e.getMessage();
                if (msg != null && msg.equals("timeout")) {
                    msg = getApplicationContext().getString(R.string.timeout);
                }
                ApiException error = new ApiException(msg, R.integer.server_send_failed);
                postError(callback, error);
            }
        });
    }

    /**
     * Public entry for a raw GET that adds no fields, headers or payload encoding.
     */
    public void fetch(String url, final ApiCallback callback) {
        fetchUrl(url, callback);
    }

    /**
     * True only when a user is signed in and its email_verified value is exactly Y.
     */
    public boolean isVip() {
        User user = MyApplication.getInstance().user;
        return user != null && user.getEmailVerified().equals("Y");
    }

    /**
     * Replaces the in-memory user with whatever MMKV holds, including null, before the check.
     * Returns true only when a cached user exists and its status is 0.
     */
    public boolean restoreSession() {
        User user = loadCachedUser();
        MyApplication.getInstance().user = user;
        return user != null && user.getUserStatus().equals("0");
    }

    /**
     * The push token is sent under the regid key. A success without parsed data never reaches the
     * caller's callback.
     */
    public void register(String user_login, String phone, String email, String password,
                         ApiCallback callback) {
        Map map = new HashMap();
        map.put("user_login", user_login);
        map.put("phone", phone);
        map.put("email", email);
        map.put("password", password);
        map.put("regid", MyApplication.getInstance().pushToken);
        // The reply is parsed as User. On success, the parsed data is read again into a User that
        // is cached in MMKV and set as the app user before the original response is forwarded.
        postRequest("register", map, User.class, new ApiCallback() {
            @Override
            public void onSuccess(Response response) {
                if (response.getParsedData() != null) {
                    Gson gson = new Gson();
                    User user = gson.fromJson(response.getParsedData().toString(), User.class);
                    cacheUser(user);
                    postResponse(callback, response);
                }
            }

            @Override
            public void onError(ApiException error) {
                postError(callback, error);
            }
        });
    }

    /**
     * Works like register, but the caller receives the re-read User object instead of the raw
     * response. A success without parsed data is dropped, so the callback never fires.
     */
    public void login(String phone, String password, ApiCallback callback) {
        Map map = new HashMap();
        map.put("phone", phone);
        map.put("password", password);
        postRequest("login", map, User.class,
                new ApiCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        if (response.getParsedData() != null) {
                            Gson gson = new Gson();
                            User user = gson.fromJson(response.getParsedData().toString(), User.class);
                            cacheUser(user);
                            // The User is passed in the Response argument, so callers must cast it
                            // to read user fields.
                            postResponse(callback, user);
                        }
                    }

                    @Override
                    public void onError(ApiException error) {
                        postError(callback, error);
                    }
                });
    }

    /**
     * With no signed-in user the request is still sent, with an empty uid. Every success is
     * forwarded, including one without parsed data, and the shown code does not touch the local
     * user or the MMKV entry.
     */
    public void logout(ApiCallback callback) {
        User user = MyApplication.getInstance().user;
        String uid = "";
        if (user != null) {
            uid = user.getID();
        }
        Map map = new HashMap();
        map.put("uid", uid);
        postRequest("logout", map, Response.class, new ApiCallback() {
            @Override
            public void onSuccess(Response response) {
                postResponse(callback, response);
            }

            @Override
            public void onError(ApiException error) {
                postError(callback, error);
            }
        });
    }

    /**
     * Stores the user as Gson JSON under KEY_USER. The in-memory user is replaced only when MMKV
     * reports that the write succeeded, so a failed write keeps the previous app user.
     */
    public void cacheUser(User user) {
        MMKV mmkv = MMKV.defaultMMKV();
        Gson gson = new Gson();
        String jsonUser = gson.toJson(user);

        boolean ret = mmkv.encode(AppConstants.KEY_USER, jsonUser);
        if (ret) {
            MyApplication.getInstance().user = user;
        }
    }

    /**
     * Returns null when KEY_USER has never been written; otherwise decodes the JSON that cacheUser
     * stored.
     */
    public User loadCachedUser() {
        String jsonUser = MMKV.defaultMMKV().decodeString(AppConstants.KEY_USER, null);
        if (jsonUser != null) {
            Gson gson = new Gson();
            return gson.fromJson(jsonUser, User.class);
        }
        return null;
    }

    /**
     * Falls back to an empty uid and email when no user is signed in, so the request is still
     * sent.
     */
    public void verifyEmail(ApiCallback callback) {
        String uid = "";
        String user_email = "";
        User user = MyApplication.getInstance().user;
        if (user != null) {
            uid = user.getID();
            user_email = user.getUserEmail();
        }
        Map map = new HashMap();
        map.put("email", user_email);
        map.put("uid", uid);
        postRequest("verify_email", map, Response.class, new ApiCallback() {
            @Override
            public void onSuccess(Response response) {
                if (response.getParsedData() != null) {
                    postResponse(callback, response);
                }
            }

            @Override
            public void onError(ApiException error) {
                postError(callback, error);
            }
        });
    }

    /**
     * Sends the push token with uid and username. On success the parsed data is read by Gson into
     * CheckLastVersion, and that object, not the original response, reaches the callback.
     */
    public void checkLastVersion(ApiCallback callback) {
        String uid = "";
        String username = "";
        User user = MyApplication.getInstance().user;
        if (user != null) {
            uid = user.getID();
            username = user.getUserNicename();
        }
        Map map = new HashMap();
        map.put("uid", uid);
        map.put("regid", MyApplication.getInstance().pushToken);
        map.put("username", username);
        postRequest("check_last_version", map, CheckLastVersion.class, new ApiCallback() {
            @Override
            public void onSuccess(Response response) {
                if (response.getParsedData() != null) {
                    Gson gson = new Gson();
                    CheckLastVersion version = gson.fromJson(response.getParsedData().toString(), CheckLastVersion.class);
                    // CheckLastVersion is delivered in the Response argument, so the callback must
                    // cast it.
                    postResponse(callback, version);
                }
            }

            @Override
            public void onError(ApiException error) {
                postError(callback, error);
            }
        });
    }

    /**
     * Sends the password stored on the in-memory user. A success is forwarded whether or not it
     * has parsed data, and the local user and caches are left untouched here.
     */
    public void deleteAccount(ApiCallback callback) {
        User user = MyApplication.getInstance().user;
        if (user == null) {
            return;
        }
        String uid = user.getID();
        String password = user.getUserPass();
        Map map = new HashMap();
        map.put("uid", uid);
        map.put("password", password);
        postRequest("delete_account", map, Response.class, new ApiCallback() {
            @Override
            public void onSuccess(Response response) {
                postResponse(callback, response);
            }

            @Override
            public void onError(ApiException error) {
                postError(callback, error);
            }
        });
    }

    /**
     * ids and room are sent as given; the signed-in user's uid and account_id identify the owner.
     */
    public void deleteMessages(String ids, String room, ApiCallback callback) {
        User user = MyApplication.getInstance().user;
        if (user == null) {
            return;
        }
        String uid = user.getID();
        String account_id = user.getAccountId();

        Map map = new HashMap();
        map.put("uid", uid);
        map.put("account_id", account_id);
        map.put("ids", ids);
        map.put("room", room);
        postRequest("delete_messages", map, Response.class, new ApiCallback() {
            @Override
            public void onSuccess(Response response) {
                if (response.getParsedData() != null) {
                    // 删除消息后清除缓存
                    MyApplication.getInstance().removeCacheEntry(AppConstants.CACHE_MESSAGES, "");
                    MyApplication.getInstance().removeCacheEntry(AppConstants.CACHE_CONTACTS, "");
                    postResponse(callback, response);
                }
            }

            @Override
            public void onError(ApiException error) {
                postError(callback, error);
            }
        });
    }

    /**
     * Needs no signed-in user; a success is forwarded only when it carries parsed data.
     */
    public void forgotPassword(String email, ApiCallback callback) {
        Map map = new HashMap();
        map.put("email", email);
        postRequest("forgot", map, Response.class, new ApiCallback() {
            @Override
            public void onSuccess(Response response) {
                if (response.getParsedData() != null) {
                    postResponse(callback, response);
                }
            }

            @Override
            public void onError(ApiException error) {
                postError(callback, error);
            }
        });
    }

    /**
     * On success the returned record is cached in MMKV and made the app user, and the User object
     * itself is passed to the callback.
     */
    public void getAccount(String uid, ApiCallback callback) {
        Map map = new HashMap();
        map.put("uid", uid);
        postRequest("get_account", map, User.class,
                new ApiCallback() {
                    @Override
                    public void onSuccess(Response response) {
                        if (response.getParsedData() != null) {
                            Gson gson = new Gson();
                            User user = gson.fromJson(response.getParsedData().toString(), User.class);
                            cacheUser(user);
                            postResponse(callback, user);
                        }
                    }

                    @Override
                    public void onError(ApiException error) {
                        postError(callback, error);
                    }
                });
    }

    /**
     * Looks up one contact by text_id within the signed-in user's account. Unlike getContacts, the
     * result is not cached.
     */
    public void getContact(String text_id, ApiCallback callback) {
        User user = MyApplication.getInstance().user;
        if (user == null) {
            return;
        }
        String account_id = user.getAccountId();
        Map map = new HashMap();
        map.put("text_id", text_id);
        map.put("account_id", account_id);
        postRequest("get_contact", map, Response.class, new ApiCallback() {
            @Override
            public void onSuccess(Response response) {
                if (response.getParsedData() != null) {
                    postResponse(callback, response);
                }
            }

            @Override
            public void onError(ApiException error) {
                postError(callback, error);
            }
        });
    }

    /**
     * Serves a page from the in-memory CACHE_CONTACTS store when present, with no network call;
     * otherwise it fetches the page and stores the reply.
     */
    public void getContacts(int page, boolean is_blocked_contact, ApiCallback callback) {
        User user = MyApplication.getInstance().user;
        if (user == null) {
            return;
        }
        String uid = user.getID();
        String account_id = user.getAccountId();

        Map map = new HashMap();
        map.put("page", page);
        map.put("uid", uid);
        map.put("is_blocked_contact", is_blocked_contact);
        map.put("account_id", account_id);

        // For account 42, unblocked contacts, page 1, the key is 42_false_p_1. Because the
        // expression starts from a String, the char literals are appended as text rather than
        // added as numbers.
        String cacheKey = account_id + '_' + is_blocked_contact + '_' + 'p' + '_' + page;
        Object value = MyApplication.getInstance().getCacheValue(AppConstants.CACHE_CONTACTS, cacheKey);
        if (value != null) {
            // A cache hit still goes through postResponse, so the callback runs asynchronously on
            // the main thread just as it does for a network result.
            postResponse(callback, (Response) value);
        } else {
            ApiCallback getContactsCallback = new ApiCallback() {
                @Override
                public void onSuccess(Response response) {
                    if (response.getParsedData() != null) {
                        // Only successes with parsed data are stored, so errors and empty
                        // successes are requested again on the next call.
                        MyApplication.getInstance().putCacheValue(AppConstants.CACHE_CONTACTS, cacheKey, response);
                        postResponse(callback, response);
                    }
                }

                @Override
                public void onError(ApiException error) {
                    postError(callback, error);
                }
            };
            postRequest("get_contacts", map, Response.class, getContactsCallback);
        }
    }

    /**
     * Needs no signed-in user. from and to are sent as given and also form the cache key; for
     * example, from a, to b and page 2 give a_b_p_2.
     */
    public void getMessages(int page, String from, String to, ApiCallback callback) {
        Map map = new HashMap();
        map.put("page", page);
        map.put("from", from);
        map.put("to", to);

        String cacheKey = from + '_' + to + '_' + 'p' + '_' + page;
        Object value = MyApplication.getInstance().getCacheValue(AppConstants.CACHE_MESSAGES, cacheKey);
        if (value != null) {
            postResponse(callback, (Response) value);
        } else {
            ApiCallback getMessagesCallback = new ApiCallback() {
                @Override
                public void onSuccess(Response response) {
                    if (response.getParsedData() != null) {
                        // Same storing rule as getContacts: only successes with parsed data enter
                        // CACHE_MESSAGES.
                        MyApplication.getInstance().putCacheValue(AppConstants.CACHE_MESSAGES, cacheKey, response);
                        postResponse(callback, response);
                    }
                }

                @Override
                public void onError(ApiException error) {
                    postError(callback, error);
                }
            };
            postRequest("get_messages", map, Response.class, getMessagesCallback);
        }
    }

    /**
     * Sends only the user's uid; the reply is forwarded but not applied to the local user.
     */
    public void getProfile(ApiCallback callback) {
        User user = MyApplication.getInstance().user;
        if (user == null) {
            return;
        }
        String uid = user.getID();
        Map map = new HashMap();
        map.put("uid", uid);
        postRequest("get_profile", map, Response.class, new ApiCallback() {
            @Override
            public void onSuccess(Response response) {
                if (response.getParsedData() != null) {
                    postResponse(callback, response);
                }
            }

            @Override
            public void onError(ApiException error) {
                postError(callback, error);
            }
        });
    }

    /**
     * The reported message id goes under message_id, along with the reason fields and the
     * reporter's uid.
     */
    public void reportMessage(String id, String reason, String reason_detail, ApiCallback callback) {
        User user = MyApplication.getInstance().user;
        if (user == null) {
            return;
        }
        String uid = user.getID();
        Map map = new HashMap();
        map.put("message_id", id);
        map.put("reason", reason);
        map.put("reason_detail", reason_detail);
        map.put("uid", uid);
        postRequest("report_message", map, Response.class, new ApiCallback() {
            @Override
            public void onSuccess(Response response) {
                if (response.getParsedData() != null) {
                    postResponse(callback, response);
                }
            }

            @Override
            public void onError(ApiException error) {
                postError(callback, error);
            }
        });
    }

    /**
     * Has the same shape as reportMessage, but the id is sent under account_id.
     */
    public void reportUser(String id, String reason, String reason_detail, ApiCallback callback) {
        User user = MyApplication.getInstance().user;
        if (user == null) {
            return;
        }
        String uid = user.getID();
        Map map = new HashMap();
        map.put("account_id", id);
        map.put("reason", reason);
        map.put("reason_detail", reason_detail);
        map.put("uid", uid);
        postRequest("report_user", map, Response.class, new ApiCallback() {
            @Override
            public void onSuccess(Response response) {
                if (response.getParsedData() != null) {
                    postResponse(callback, response);
                }
            }

            @Override
            public void onError(ApiException error) {
                postError(callback, error);
            }
        });
    }

    /**
     * The arguments tag, value and code are sent under the keys password, email and phone
     * respectively, alongside the user's uid.
     */
    public void saveAccount(String tag, String value, String code, ApiCallback callback) {
        User user = MyApplication.getInstance().user;
        if (user == null) {
            return;
        }
        String uid = user.getID();
        Map map = new HashMap();
        map.put("uid", uid);
        map.put("password", tag);
        map.put("email", value);
        map.put("phone", code);
        postRequest("save_account", map, Response.class, new ApiCallback() {
            @Override
            public void onSuccess(Response apiResponse) {
                if (apiResponse.getParsedData() != null) {
                    // The parsed data is cast to JSONObject. Each listed field present in it is
                    // copied onto the same User instance captured when saveAccount was called.
                    JSONObject data = (JSONObject) apiResponse.getParsedData();
                    // If any getString throws, the fields set before it stay on the in-memory
                    // user, cacheUser is skipped, and the response is still forwarded.
                    try {
                        if (data.has("user_pass")) {
                            user.setUserPass(data.getString("user_pass"));
                        }
                        if (data.has("user_nicename")) {
                            user.setUserNicename(data.getString("user_nicename"));
                        }
                        if (data.has("user_email")) {
                            user.setUserEmail(data.getString("user_email"));
                        }
                        if (data.has("email_verified")) {
                            user.setEmailVerified(data.getString("email_verified"));
                        }
                        if (data.has("user_phone")) {
                            user.setUserPhone(data.getString("user_phone"));
                        }
                        if (data.has("phone_verified")) {
                            user.setPhoneVerified(data.getString("phone_verified"));
                        }
                        cacheUser(user);
                    } catch (JSONException ignored) {
                    }
                    postResponse(callback, apiResponse);
                }
            }

            @Override
            public void onError(ApiException error) {
                postError(callback, error);
            }
        });
    }

    /**
     * The target account goes under block_account_id; a success carrying parsed data clears both
     * list caches before forwarding.
     */
    public void saveBlockedUser(String block_account_id, ApiCallback callback) {
        User user = MyApplication.getInstance().user;
        if (user == null) {
            return;
        }
        String uid = user.getID();
        Map map = new HashMap();
        map.put("uid", uid);
        map.put("block_account_id", block_account_id);
        postRequest("save_blocked_user", map, Response.class, new ApiCallback() {
            @Override
            public void onSuccess(Response response) {
                if (response.getParsedData() != null) {
                    // 屏蔽用户后清除缓存
                    MyApplication.getInstance().removeCacheEntry(AppConstants.CACHE_MESSAGES, "");
                    MyApplication.getInstance().removeCacheEntry(AppConstants.CACHE_CONTACTS, "");
                    postResponse(callback, response);
                }
            }

            @Override
            public void onError(ApiException error) {
                postError(callback, error);
            }
        });
    }

    /**
     * from is the sender's account id and uid is the user id; both come from the signed-in user
     * rather than from the arguments.
     */
    public void saveMessage(String to, String subject, String message, ApiCallback callback) {
        User user = MyApplication.getInstance().user;
        if (user == null) {
            return;
        }
        String uid = user.getID();
        String from = user.getAccountId();
        Map map = new HashMap();
        map.put("uid", uid);
        map.put("from", from);
        map.put("to", to);
        map.put("subject", subject);
        map.put("message", message);
        postRequest("save_message", map, Response.class, new ApiCallback() {
            @Override
            public void onSuccess(Response response) {
                if (response.getParsedData() != null) {
                    // 发送消息后清除缓存
                    MyApplication.getInstance().removeCacheEntry(AppConstants.CACHE_MESSAGES, "");
                    MyApplication.getInstance().removeCacheEntry(AppConstants.CACHE_CONTACTS, "");
                    postResponse(callback, response);
                }
            }

            @Override
            public void onError(ApiException error) {
                postError(callback, error);
            }
        });
    }

    /**
     * Nicename and display name are taken from the current user, not from the arguments, and the
     * local user is not updated from the reply.
     */
    public void saveProfile(String full_name, String description, String gender, ApiCallback callback) {
        User user = MyApplication.getInstance().user;
        if (user == null) {
            return;
        }
        String uid = user.getID();
        String account_id = user.getAccountId();
        String user_nicename = user.getUserNicename();
        String display_name = user.getDisplayName();
        Map map = new HashMap();
        map.put("uid", uid);
        map.put("account_id", account_id);
        map.put("user_nicename", user_nicename);
        map.put("display_name", display_name);
        map.put("fullname", full_name);
        map.put("description", description);
        map.put("gender", gender);
        postRequest("save_profile", map, Response.class, new ApiCallback() {
            @Override
            public void onSuccess(Response response) {
                if (response.getParsedData() != null) {
                    postResponse(callback, response);
                }
            }

            @Override
            public void onError(ApiException error) {
                postError(callback, error);
            }
        });
    }

    /**
     * The target is sent under unblock_account_id, and a success with parsed data clears both list
     * caches.
     */
    public void saveUnblockedUser(String account_id, ApiCallback callback) {
        User user = MyApplication.getInstance().user;
        if (user == null) {
            return;
        }
        String uid = user.getID();
        Map map = new HashMap();
        map.put("uid", uid);
        map.put("unblock_account_id", account_id);
        postRequest("save_unblocked_user", map, Response.class, new ApiCallback() {
            @Override
            public void onSuccess(Response response) {
                if (response.getParsedData() != null) {
                    // 取消屏蔽用户后清除缓存
                    MyApplication.getInstance().removeCacheEntry(AppConstants.CACHE_MESSAGES, "");
                    MyApplication.getInstance().removeCacheEntry(AppConstants.CACHE_CONTACTS, "");
                    postResponse(callback, response);
                }
            }

            @Override
            public void onError(ApiException error) {
                postError(callback, error);
            }
        });
    }

    /**
     * Forwards to the given instance's private parseResponse; postRequest's OkHttp callback
     * reaches parsing through this.
     */
    static void dispatchParsedResponse(RemoteApi api, okhttp3.Response response, Class<? extends Response> dataClass, ApiCallback callback) {
        api.parseResponse(response, dataClass, callback);
    }

    /**
     * Forwards to the instance's postError, so the error is delivered on the main thread, or
     * dropped when the callback is null.
     */
    static void dispatchError(RemoteApi api, ApiCallback callback, ApiException error) {
        api.postError(callback, error);
    }

    /**
     * Forwards to the instance's postResponse with the same main-thread and null-callback rules.
     */
    static void dispatchResponse(RemoteApi api, ApiCallback callback, Response response) {
        api.postResponse(callback, response);
    }
}
