/*
 * Base for the app's activities: it wraps the context through LocaleUtil, turns on StrictMode
 * logging in debug builds, restores the API session and reads the "prev_activity" extra when
 * created. In onStart it records the current activity's simple name in MyApplication, and that
 * name picks the transition style, the toolbar up button and the back handler. Navigation goes
 * through startActivityByName, which resolves a class from a name relative to the package, writes
 * the caller's name into "prev_activity" and applies a named animation through applyTransition.
 * goBack2 and the back callbacks either finish or reopen that recorded activity. One loading
 * dialog is kept on MyApplication and shared by showProgress, dismissDialog and logout.
 */
package app.ui;

import app.api.ApiCallback;
import app.api.ApiException;
import app.config.AppConstants;
import app.helper.ActivityHelper;
import app.transition.TransitionUtil;
import app.util.LocaleUtil;
import app.util.PayloadCodec;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.elveza.text.MyApplication;
import com.elveza.text.R;
import com.elveza.text.model.json.CheckLastVersion;
import com.elveza.text.model.json.Response;
import com.elveza.text.model.json.User;
import com.tencent.mmkv.MMKV;

import dmax.dialog.SpotsDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public abstract class BaseActivity extends AppCompatActivity {
    private Toolbar toolbar;
    public Context baseContext;
    /**
     * Named animation passed to applyTransition. onStart resets it to "no" for LoginActivity and
     * CreatePostActivity and to "right2left" for every other activity.
     */
    public String transitionStyle = "right2left";
    public final ActivityHelper helper = ActivityHelper.attach(this);
    /**
     * Set to true in onCreate on tablets, which then request an unspecified orientation before
     * super.onCreate runs.
     */
    public Boolean orientationLocked = false;
    /**
     * Pixel size kept current by updateScreenSize, which runs in onCreate and on every
     * configuration change.
     */
    public int screenHeight = 0;
    public int screenWidth = 0;
    public boolean signedIn = false;
    /**
     * Set to false in onCreate. When true and previousActivity is non-empty, back navigation
     * reopens previousActivity instead of finishing.
     */
    public boolean returnToPrevious;
    /**
     * Name of the activity that started this one, taken from the "prev_activity" extra, or empty.
     * startActivityByName writes it as the caller's class name with the package name removed, so a
     * class "<package>.ui.login.LoginActivity" is recorded as ".ui.login.LoginActivity".
     */
    private String previousActivity;

    public BaseActivity() {
    }

    @Override
    protected void attachBaseContext(Context context) {
        // Wrapping here, before any resource lookup, gives every subclass the context that
        // LocaleUtil.wrap returns.
        super.attachBaseContext(LocaleUtil.wrap(context));
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Width and height are recomputed because rotation or a window resize changes them.
        updateScreenSize();
    }

    private boolean areAnimationsEnabled() {
        // Reads the system animator and transition scales, defaulting to 1.0 when unset. The
        // result is true only when neither is zero, so when either is turned off,
        // startActivityByName plays no activity animation.
        return Settings.Global.getFloat(getContentResolver(), "animator_duration_scale", 1.0f) != 0.0f && Settings.Global.getFloat(getContentResolver(), "transition_animation_scale", 1.0f) != 0.0f;
    }

    private void updateScreenSize() {
        // From API 30 the width excludes the left and right system bar insets, while the height is
        // the full window bounds with the bars included. Older versions use the real display
        // metrics, which also include the bars.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowMetrics currentWindowMetrics = getWindowManager().getCurrentWindowMetrics();
            Insets insetsIgnoringVisibility = currentWindowMetrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            this.screenWidth = (currentWindowMetrics.getBounds().width() - insetsIgnoringVisibility.left) - insetsIgnoringVisibility.right;
            this.screenHeight = currentWindowMetrics.getBounds().height();
            return;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // StrictMode only logs violations, and only in debug builds. From API 28 the VM policy
        // checks just non-SDK API use instead of everything.
        if (AppConstants.DEBUG) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
            StrictMode.setVmPolicy((Build.VERSION.SDK_INT >= 28 ? new StrictMode.VmPolicy.Builder().detectNonSdkApiUsage() : new StrictMode.VmPolicy.Builder().detectAll()).penaltyLog().build());
        }
        // PayloadCodec is initialized before anything else reads titles, versions or preferences
        // through it.
        PayloadCodec.init(this);
        // Tablets set orientationLocked, and the request of orientation -1 (unspecified) is made
        // before super.onCreate.
        if (getResources().getBoolean(R.bool.isTablet)) {
            this.orientationLocked = true;
        }
        if (this.orientationLocked.booleanValue()) {
            setRequestedOrientation(-1);
        }
        super.onCreate(bundle);
        this.baseContext = this;
        // Below API 30 the soft input mode 19 combines adjust-resize with always-hidden. From API
        // 30 only always-hidden (3) is set, so the keyboard stays closed when the window opens.
        if (Build.VERSION.SDK_INT < 30) {
            getWindow().setSoftInputMode(19);
        } else {
            getWindow().setSoftInputMode(3);
        }
        // signedIn reflects only the session restored at creation, and checkForUpdate does nothing
        // while it is false.
        this.signedIn = MyApplication.getInstance().api.restoreSession();
        this.returnToPrevious = false;
        this.previousActivity = "";
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.previousActivity = extras.getString("prev_activity", "");
        }
        updateScreenSize();
        // On MainActivity this callback handles back. On other activities onStart adds a later
        // callback, and the dispatcher runs the most recently added enabled one, so goBack2
        // handles back there. When not returning to a previous activity, this callback only
        // applies the transition and does not finish.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (returnToPrevious && !TextUtils.isEmpty(previousActivity)) {
                    startActivityByName(previousActivity, true, false, (Map) null, transitionStyle);
                } else {
                    applyTransition(transitionStyle);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the root view tree if the layout has a view with this ID. Otherwise
        // findViewById returns null and unbindDrawables returns at once.
        unbindDrawables(findViewById(R.id.relativeLayout1));
        System.gc();
        super.onDestroy();
        if (AppConstants.DEBUG) {
            Log.i("test", "======DEALLOC");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // currentActivity holds the simple class name of the activity being started, and the checks
        // below compare against it.
        MyApplication.getInstance().currentActivity = this.baseContext.getClass().getSimpleName();
        String str = MyApplication.getInstance().currentActivity;
        // Login and post creation open with no animation, and every other activity slides right to
        // left.
        this.transitionStyle = !str.equals("LoginActivity") && !str.equals("CreatePostActivity") ? "right2left" : "no";
        // The toolbar is looked up once and cached, so setToolbarTitle works only after the first
        // onStart and only if the layout has R.id.toolbar.
        if (this.toolbar == null) {
            this.toolbar = findViewById(R.id.toolbar);
        }
        if (this.toolbar != null) {
            this.toolbar.setTitle(PayloadCodec.getAppTitle((Context) this));
            setSupportActionBar(this.toolbar);
            ActionBar supportActionBar = getSupportActionBar();
            // setSupportActionBar was just called, so a null action bar fails here at once with
            // NullPointerException.
            Objects.requireNonNull(supportActionBar);
            // MainActivity and LoginActivity show no up arrow. Other activities show it, and
            // onOptionsItemSelected routes it to goBack2.
            supportActionBar.setDisplayHomeAsUpEnabled(!MyApplication.getInstance().currentActivity.equals("MainActivity") && !MyApplication.getInstance().currentActivity.equals("LoginActivity"));
        }
        // Each onStart on a non-main activity registers another callback tied to this lifecycle,
        // and the newest enabled one is the one run on back.
        if (!MyApplication.getInstance().currentActivity.equals("MainActivity")) {
            getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    goBack2(transitionStyle);
                }
            });
        }
        if (AppConstants.DEBUG) {
            Log.i("test", "====on start:" + this.baseContext.getClass().getSimpleName());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar up button.
        if (menuItem.getItemId() == android.R.id.home) {
            goBack2(this.transitionStyle);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public interface UpdateCallback {
        void onResult(Boolean bool);
    }

    /**
     * Does nothing unless a user is signed in. Results that arrive after the
     * activity started finishing are dropped.
     */
    public void checkForUpdate(final UpdateCallback updateCallback) {
        if (this.signedIn) {
            MyApplication.getInstance().api.checkLastVersion(new ApiCallback() {
                @Override
                public void onSuccess(Response response) {
                    if (!isFinishing()) {
                        CheckLastVersion checkLastVersion = (CheckLastVersion) response;
                        // A server answer that marks the user invalid signs out without calling
                        // updateCallback.
                        if (!checkLastVersion.getIsValidUser()) {
                            logout(false);
                            return;
                        }
                        String installedVersion = PayloadCodec.getInstalledVersion(baseContext);
                        // With no installed version known, the result is false. Otherwise
                        // isOlderVersion decides: installed "1.2.3" against server "1.3" gives
                        // 1002003 < 1003000, so the result is true.
                        if (!TextUtils.isEmpty(installedVersion)) {
                            updateCallback.onResult(Boolean.valueOf(isOlderVersion(installedVersion, checkLastVersion.getAndroidVersion())));
                        } else {
                            updateCallback.onResult(false);
                        }
                        // The callback is answered before the profile is synced. A server user
                        // with an empty email signs out. Otherwise seven profile fields are copied
                        // onto the cached user object, which is then saved with cacheUser.
                        if (checkLastVersion.getUser() != null && MyApplication.getInstance().user != null) {
                            User user = MyApplication.getInstance().user;
                            User user2 = checkLastVersion.getUser();
                            if (TextUtils.isEmpty(user2.getUserEmail())) {
                                logout(false);
                                return;
                            }
                            user.setDisplayName(user2.getDisplayName());
                            user.setUserEmail(user2.getUserEmail());
                            user.setUserPhone(user2.getUserPhone());
                            user.setEmailVerified(user2.getEmailVerified());
                            user.setPhoneVerified(user2.getPhoneVerified());
                            user.setUserVerified(user2.getUserVerified());
                            user.setAvatar(user2.getAvatar());
                            MyApplication.getInstance().api.cacheUser(user);
                        }
                    }
                }

                @Override
                public void onError(ApiException apiException) {
                    // Errors report false, even while the activity is finishing.
                    updateCallback.onResult(false);
                }
            });
        }
    }

    // Compares dotted version strings; true when the first one is lower.
    private boolean isOlderVersion(String str, String str2) {
        int i;
        int i2;
        // Null or empty input on either side returns false, so an unknown version never reports an
        // update.
        if (str == null || str2 == null || str.isEmpty() || str2.isEmpty()) {
            return false;
        }
        String[] split = str.split("\\.");
        String str3 = split[0];
        int i3 = 0;
        if (str3 != null) {
            // Weights are major x1000000, minor x1000, patch x1, so each part up to 999 keeps its
            // own range, and parts after the third are ignored. For example, "1.2.3" gives
            // 1002003, so it is older than "1.10" (1010000). A non-numeric part throws
            // NumberFormatException.
            i = Integer.parseInt(str3) * 1000000;
        } else {
            i = 0;
        }
        if (split.length > 1) {
            String str4 = split[1];
            if (str4 != null) {
                i2 = Integer.parseInt(str4) * 1000;
            } else {
                i2 = 0;
            }
            i += i2;
        }
        if (split.length > 2) {
            String str5 = split[2];
            if (str5 != null) {
                i3 = Integer.parseInt(str5);
            }
            i += i3;
        }
        // The server version is parsed with the same weights. A part with more than three digits
        // spills into the next weight, so "1.1000" gives 2000000, the same as "2.0".
        String[] split2 = str2.split("\\.");
        String str6 = split2[0];
        int i4;
        if (str6 != null) {
            i4 = Integer.parseInt(str6) * 1000000;
        } else {
            i4 = 0;
        }
        if (split2.length >= 2) {
            String str7 = split2[1];
            if (str7 != null) {
                i4 += Integer.parseInt(str7) * 1000;
            }
        }
        if (split2.length >= 3) {
            String str8 = split2[2];
            if (str8 != null) {
                i4 += Integer.parseInt(str8);
            }
        }
        if (i < i4) {
            return true;
        }
        return false;
    }

    public void dismissDialog() {
        // The one dialog lives on MyApplication, so any activity can close a dialog another
        // opened. The slot is cleared so showProgress builds a fresh dialog.
        if (MyApplication.getInstance().loadingDialog != null) {
            if (MyApplication.getInstance().loadingDialog.isShowing()) {
                MyApplication.getInstance().loadingDialog.dismiss();
            }
            MyApplication.getInstance().loadingDialog = null;
        }
    }

    public void logout(final boolean z) {
        // With z set, a non-cancelable dialog covers the call and LoginActivity starts 100 ms
        // after the dialog closes. Without z, login starts at once.
        if (z) {
            showProgress(false, getString(R.string.label_sign_in));
        }
        MyApplication.getInstance().api.logout(new ApiCallback() {
            @Override
            public void onSuccess(Response response) {
                // The local session and cached user are cleared only after the server accepts the
                // logout. On error they stay, and only the dialog closes.
                PayloadCodec.clearSession();
                MyApplication.getInstance().user = null;
                final HashMap hashMap = new HashMap();
                if (z) {
                    dismissDialog();
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        public void run() {
                            startLogin(hashMap);
                        }
                    }, 100);
                } else {
                    startLogin(hashMap);
                }
            }

            private void startLogin(Map map) {
                BaseActivity baseActivity = BaseActivity.this;
                // bool2 is true, so the whole task is cleared and LoginActivity becomes the only
                // activity. Back cannot return here, and only "prev_activity" is passed as an
                // extra.
                baseActivity.startActivityByName(".ui.login.LoginActivity", false, true, map, baseActivity.transitionStyle);
            }

            @Override
            public void onError(ApiException apiException) {
                if (z) {
                    dismissDialog();
                }
            }
        });
    }

    public void goBack2(String str) {
        // With no previous activity to return to, the activity finishes and the exit animation is
        // applied after finish. Otherwise the previous activity is reopened with clear-top.
        if (!this.returnToPrevious || TextUtils.isEmpty(this.previousActivity)) {
            finish();
            applyTransition(str);
            return;
        }
        startActivityByName(this.previousActivity, true, false, (Map) null, str);
    }

    public void startActivityByName(String str, Boolean bool, Boolean bool2, Map map, String str2) {
        // An empty name means MainActivity. Names containing a dot are appended to the package
        // name as they are, such as ".ui.login.LoginActivity". Plain names get a dot inserted, so
        // "MainActivity" becomes "<package>.MainActivity".
        if (str.isEmpty()) {
            str = "MainActivity";
        }
        // An unknown class name ends in the empty catch below, so nothing starts, nothing finishes
        // and no animation runs.
        try {
            Class cls;
            if (str.contains(".")) {
                cls = Class.forName(getPackageName() + str);
            } else {
                cls = Class.forName(getPackageName() + "." + str);
            }
            Intent intent = new Intent(this.baseContext, cls);
            // Flags are chosen by priority. bool2 gives 268468224 (new task plus clear task).
            // Otherwise bool gives 67108864 (clear top). Otherwise the plain name "MainActivity"
            // gives 603979776 (clear top plus single top), which reuses an existing main screen.
            if (bool2.booleanValue()) {
                intent.setFlags(268468224);
            } else if (bool.booleanValue()) {
                intent.setFlags(67108864);
            } else if (str.equals("MainActivity")) {
                intent.setFlags(603979776);
            }
            // The caller's class name minus the package name becomes "prev_activity", which the
            // next activity's onCreate reads back.
            intent.putExtra("prev_activity", getClass().getName().replace(getPackageName(), ""));
            if (map != null) {
                // Boolean and Integer values keep their types, and any other value is stored as
                // its toString text.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    Object value = entry.getValue();
                    if (value instanceof Boolean) {
                        intent.putExtra((String) entry.getKey(), (Boolean) value);
                    } else if (value instanceof Integer) {
                        intent.putExtra((String) entry.getKey(), ((Integer) value).intValue());
                    } else {
                        intent.putExtra((String) entry.getKey(), value.toString());
                    }
                }
            }
            startActivity(intent);
            // After a clear-top or clear-task start, the current activity is finished unless it is
            // MainActivity.
            if ((bool.booleanValue() || bool2.booleanValue()) && !this.baseContext.getClass().getSimpleName().equals("MainActivity")) {
                finish();
            }
            // With system animations off, both animations are zeroed instead of applying the named
            // style.
            if (areAnimationsEnabled()) {
                applyTransition(str2);
                return;
            }
            if (Build.VERSION.SDK_INT >= 34) {
                overrideActivityTransition(0, 0, 0);
            } else {
                overridePendingTransition(0, 0);
            }
        } catch (ClassNotFoundException unused) {
        }
    }

    /**
     * Names not listed fall through to TransitionUtil.defaultTransition. Only "no" zeroes the
     * animations, using overrideActivityTransition from API 34 and overridePendingTransition
     * before it.
     */
    private void applyTransition(String str) {
        if (str.equals("left2right")) {
            TransitionUtil.left2Right(this.baseContext);
        } else if (str.equals("right2left")) {
            TransitionUtil.right2Left(this.baseContext);
        } else if (str.equals("swipeleft")) {
            TransitionUtil.swipeLeft(this.baseContext);
        } else if (str.equals("swiperight")) {
            TransitionUtil.swipeRight(this.baseContext);
        } else if (str.equals("top2bottom")) {
            TransitionUtil.top2Bottom(this.baseContext);
        } else if (str.equals("bottom2top")) {
            TransitionUtil.bottom2Top(this.baseContext);
        } else if (str.equals("card")) {
            TransitionUtil.card(this.baseContext);
        } else if (str.equals("diagonal")) {
            TransitionUtil.diagonal(this.baseContext);
        } else if (str.equals("spin")) {
            TransitionUtil.spin(this.baseContext);
        } else if (str.equals("split")) {
            TransitionUtil.split(this.baseContext);
        } else if (str.equals("windmill")) {
            TransitionUtil.windmill(this.baseContext);
        } else if (str.equals("inandout")) {
            TransitionUtil.inAndOut(this.baseContext);
        } else if (str.equals("zoom")) {
            TransitionUtil.zoom(this.baseContext);
        } else if (!str.equals("no")) {
            TransitionUtil.defaultTransition(this.baseContext);
        } else if (Build.VERSION.SDK_INT >= 34) {
            overrideActivityTransition(0, 0, 0);
        } else {
            overridePendingTransition(0, 0);
        }
    }

    public void hideKeyboard() {
        // Does nothing when no view has focus, since the window token comes from that view.
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    // Releases background callbacks and detaches child views recursively.
    public void unbindDrawables(View view) {
        if (view == null) {
            return;
        }
        // Clearing the background callback stops the drawable from keeping a reference to the
        // view.
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        // AdapterView is skipped because its removeAllViews throws UnsupportedOperationException.
        // Views that are not groups return after the background step.
        if (!(view instanceof ViewGroup) || (view instanceof AdapterView)) {
            return;
        }
        // From the last child down: a nested group removes itself, which shifts the later ones.
        for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
            unbindDrawables(((ViewGroup) view).getChildAt(i));
        }
        // A group that is still attached loses its background resource and removes itself from its
        // parent before its own children are cleared.
        if (view.getParent() != null) {
            view.setBackgroundResource(0);
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ((ViewGroup) view).removeAllViews();
    }

    public void fetchPublicIp() {
        // The service answers with the public IP as text. A non-empty answer is trimmed and stored
        // in MMKV under "ip", and failures are ignored.
        MyApplication.getInstance().api.fetch("https://api.ipify.org/", new ApiCallback() {
            @Override
            public void onSuccess(Response response) {
                String obj = response.getParsedData().toString();
                if (!TextUtils.isEmpty(obj)) {
                    MMKV.defaultMMKV().encode("ip", obj.trim());
                }
            }

            @Override
            public void onError(ApiException apiException) {
            }
        });
    }

    public void setToolbarTitle(String str) {
        // Does nothing before onStart has found a toolbar or when the title is empty.
        if (this.toolbar != null && !TextUtils.isEmpty(str)) {
            this.toolbar.setTitle(str);
        }
    }

    public void showProgress(boolean z, String str) {
        // Any dialog already open is closed first, so at most one exists. An empty message falls
        // back to the loading label, and z makes the dialog cancelable.
        dismissDialog();
        if (TextUtils.isEmpty(str)) {
            str = getString(R.string.label_loading);
        }
        MyApplication.getInstance().loadingDialog = (SpotsDialog) new SpotsDialog.Builder().setContext(this.baseContext).build();
        // Feature 1 (no title) is requested before the dialog is shown.
        MyApplication.getInstance().loadingDialog.requestWindowFeature(1);
        MyApplication.getInstance().loadingDialog.setMessage(str);
        MyApplication.getInstance().loadingDialog.setCancelable(z);
        MyApplication.getInstance().loadingDialog.show();
    }
}
