package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.config.AppConstants;

import com.tencent.mmkv.MMKV;

import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The payload encoding of the API protocol, the app's stored values, and small helpers the screens
 * share.
 */
public final class PayloadCodec {

    /** How long a sign-in link stays valid. */
    private static final long LINK_VALIDITY_MILLIS = 24L * 60L * 60L * 1000L;
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String SERVER_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private PayloadCodec() {
    }

    /**
     * Base64 of the text's UTF-8 bytes.
     */
    public static String encode(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The text whose UTF-8 bytes the Base64 input holds; "" when the input is not Base64.
     */
    public static String decode(String encoded) {
        try {
            return new String(Base64.getDecoder().decode(encoded.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    public static void init(Context context) {
        MMKV.initialize(context);
    }

    /**
     * The stored value, or "" when nothing is stored under the key.
     */
    public static String readPreference(String key) {
        return MMKV.defaultMMKV().decodeString(key, "");
    }

    public static void savePreference(String key, String value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    /**
     * Stores each entry, so the screens that read those keys see them on their next resume.
     */
    public static void broadcastRefresh(Map<?, ?> values) {
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            savePreference(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
    }

    /**
     * Keeps a value for one later loadValue.
     */
    public static void saveValue(String key, String value) {
        savePreference(key, value);
    }

    /**
     * The value saved under the key, which is forgotten at the same time; "" when there is none.
     */
    public static String loadValue(String key) {
        String value = readPreference(key);
        MMKV.defaultMMKV().removeValueForKey(key);
        return value;
    }

    /**
     * A stable id of this installation, made once and kept.
     */
    public static String getDeviceId() {
        String id = readPreference(KEY_DEVICE_ID);
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            savePreference(KEY_DEVICE_ID, id);
        }
        return id;
    }

    /**
     * The earliest accepted time of a sign-in link, in milliseconds: now less the validity window.
     */
    public static String getThreshold() {
        return String.valueOf(System.currentTimeMillis() - LINK_VALIDITY_MILLIS);
    }

    /**
     * Forgets the cached user.
     */
    public static void clearSession() {
        MMKV.defaultMMKV().removeValueForKey(AppConstants.KEY_USER);
    }

    /**
     * The theme's value for a colour or integer attribute, the resource id for any other; 0 when
     * the theme doesn't set the attribute.
     */
    public static int resolveAttribute(int attr, Context context) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        if (value.type >= TypedValue.TYPE_FIRST_INT && value.type <= TypedValue.TYPE_LAST_INT) {
            return value.data;
        }
        return value.resourceId != 0 ? value.resourceId : value.data;
    }

    public static String getAppTitle(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * The installed versionName, or "" when it can't be read.
     */
    public static String getInstalledVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * After the delay, moves the focus to the field and opens the keyboard for it.
     */
    public static void focusInput(EditText input, Context context, int delayMs) {
        input.postDelayed(() -> {
            input.requestFocus();
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
            }
        }, delayMs);
    }

    /**
     * A one-line field that closes the keyboard when it loses the focus.
     */
    public static void setupInput(EditText input, Context context) {
        input.setSingleLine(true);
        input.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                hideKeyboard(view);
            }
        });
    }

    public static void setEditable(boolean editable, EditText input) {
        input.setFocusable(editable);
        input.setFocusableInTouchMode(editable);
        input.setCursorVisible(editable);
        input.setLongClickable(editable);
    }

    /**
     * The screen resizes for the keyboard, which stays closed until a field asks for it.
     */
    public static void setupActivity(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * A dialog window as wide as the screen that resizes for the keyboard.
     */
    public static void writeSettings(Window window) {
        if (window == null) {
            return;
        }
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * The server's "yyyy-MM-dd HH:mm:ss" UTC time as local date and time text; text that doesn't
     * parse is returned as given.
     */
    public static String formatDate(String serverDate) {
        if (serverDate == null) {
            return null;
        }
        SimpleDateFormat parser = new SimpleDateFormat(SERVER_DATE_PATTERN, Locale.US);
        parser.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = parser.parse(serverDate);
            return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(date);
        } catch (ParseException e) {
            return serverDate;
        }
    }

    /**
     * A round picture of the name's first letter on a colour chosen by the name.
     */
    public static Drawable createAvatar(Context context, String name, int sizePx) {
        String text = name == null ? "" : name.trim();
        String initial = text.isEmpty() ? "?" : text.substring(0, text.offsetByCodePoints(0, 1)).toUpperCase(Locale.getDefault());
        float[] hsv = {Math.abs(text.hashCode() % 360), 0.5f, 0.75f};

        Bitmap bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.HSVToColor(hsv));
        canvas.drawCircle(sizePx / 2f, sizePx / 2f, sizePx / 2f, paint);

        paint.setColor(Color.WHITE);
        paint.setTextSize(sizePx * 0.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        float baseline = sizePx / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(initial, sizePx / 2f, baseline, paint);
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
