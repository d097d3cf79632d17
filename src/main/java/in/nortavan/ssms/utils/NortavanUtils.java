/*
 * A singleton of app-wide helpers around one private SharedPreferences file, a shared Jackson
 * ObjectMapper and a few system services. Values go in through saveToSharedPreference, which sends
 * strings straight to storage and other objects through JSON. getObjectFromSharedPreference
 * reverses the JSON step for a given class. goForLogIn is static and ties the stored login key to
 * the login screen.
 */
package in.nortavan.ssms.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import in.nortavan.ssms.activity.LoginActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Shared helpers. Every saved value lives as a string in the one PREFERENCES_FILE; values that
 * are not strings are stored as JSON text.
 */
public class NortavanUtils {

    private static final String PREFERENCES_FILE = "nortavan_ssms_preferences";

    private static NortavanUtils nortavanUtils;

    /**
     * One mapper serves every save and read; the calls here keep no state in it.
     */
    private static final ObjectMapper objectMapper = new ObjectMapper();

    private NortavanUtils() {
    }

    public static synchronized NortavanUtils getInstance() {
        if (nortavanUtils == null) {
            nortavanUtils = new NortavanUtils();
        }
        return nortavanUtils;
    }

    /**
     * The same file name and MODE_PRIVATE are used everywhere, so every getter and setter sees one
     * store.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the key has never been saved.
     */
    public String getFromSharedPreference(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    /**
     * A String is saved as it is, and null removes the key. Any other value, such as a List, is
     * saved as JSON text.
     */
    public void saveToSharedPreference(Context context, String key, Object value) {
        if (value == null || value instanceof String) {
            // The cast is legal for null, and putString with a null value removes the key. apply()
            // writes to disk in the background, but the in-memory value changes at once.
            getPreferences(context).edit().putString(key, (String) value).apply();
        } else {
            saveObjectToSharedPreference(context, key, value);
        }
    }

    public void saveObjectToSharedPreference(Context context, String key, Object value) {
        try {
            // A value Jackson cannot serialise is printed and dropped, leaving any earlier value
            // of the key unchanged.
            getPreferences(context).edit().putString(key, objectMapper.writeValueAsString(value)).apply();
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads back a value saved by saveObjectToSharedPreference. Returns null when the key is
     * missing or its text does not map to type.
     */
    public Object getObjectFromSharedPreference(Context context, String key, Class<?> type) {
        String json = getFromSharedPreference(context, key);
        if (json == null) {
            return null;
        }
        try {
            // The caller casts the result. Text saved as a plain string that is not valid JSON for
            // type lands in the catch and yields null.
            return objectMapper.readValue(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network means no connection at all, for example in airplane mode.
        return networkInfo != null && networkInfo.isConnected();
    }

    public void hideKeyboard(Activity activity, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view in the window works, since only its window token is used.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Class name of the activity on top of this app's task, or null when there is none. Since
     * API 21 getRunningTasks only reports the caller's own tasks.
     */
    public String getTopmostActivity(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        // topActivity is checked as well, so an entry that does not report it also gives null.
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return null;
        }
        return tasks.get(0).topActivity.getClassName();
    }

    /**
     * Rounds half up to two decimals, for example 10.456 gives 10.46.
     */
    public double getTwoDiditAfterPoint(double value) {
        // BigDecimal.valueOf goes through Double.toString, so 10.455 keeps its written digits and
        // rounds up to 10.46 instead of being rounded down by binary error.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Forgets the saved login and opens the login screen as a fresh task. Callers reach this from
     * background threads after an HTTP 401, so it touches no views.
     */
    public static void goForLogIn(Context context) {
        // Only the STUDENT_DETAIL key is removed; other saved keys stay.
        getPreferences(context).edit().remove(Constants.STUDENT_DETAIL).apply();
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets a context that is not an activity start it. CLEAR_TASK drops every screen
        // below it, so back cannot return to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
