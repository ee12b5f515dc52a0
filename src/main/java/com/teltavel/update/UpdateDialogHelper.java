/*
 * Static helpers of the notice and update dialogs: thin Android and reflection calls, values and
 * key seeds, the fetch and logging. decodeChars / decodeString do not decode the string table.
 */
package com.teltavel.update;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Outline;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.Spanned;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltavel.UiHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Holds no state. It supplies fixed style values and seeds, wraps single Android and reflection
 * calls, runs the fetch and logs errors for the update and notice dialogs.
 */
public class UpdateDialogHelper {

    /**
     * Returns -1 on every call and takes no input.
     */
    public static int guardValue() {
        return -1;
    }

    /**
     * Ignores its arguments and returns UiHelper.HIDDEN, so it never reads the array.
     */
    public static String decodeChars(short[] chars, int offset, int length, int key) {
        return UiHelper.HIDDEN;
    }

    /**
     * Same result as decodeChars for every input.
     */
    public static String decodeString(short[] chars, int offset, int length, int key) {
        return UiHelper.HIDDEN;
    }

    /** Runs the fetch on the calling thread (UpdateRunnable's). */
    public static void executeFetch(HttpFetcher fetcher) {
        // Calling this from Android's main thread makes the network access fail with
        // NetworkOnMainThreadException, which HttpFetcher does not catch.
        fetcher.run();
    }

    public static String sanitizeName(String packageName) {
        // Returns whatever UpdateDialogs.toSafeName makes of the package name.
        return UpdateDialogs.toSafeName(packageName);
    }

    public static void logThrowable(Context context, Throwable e) {
        // The context is not used. String.valueOf turns a null message into the text "null", and
        // the stack trace is logged as well.
        Log.e("UpdateDialogs", String.valueOf(e.getMessage()), e);
    }

    // Values
    public static String titleGradientEndColor() { return "#42A5F5"; }
    public static String logoBorderColor() { return "#FFFFFF"; }
    public static String titleTextBackgroundColor() { return "#0D47A1"; }
    public static String buttonGradientStartColor() { return "#42A5F5"; }
    public static String switchOnThumbColor() { return "#FFFFFF"; }
    public static String switchOnTrackColor() { return "#43A047"; }
    public static String switchOffThumbColor() { return "#ECEFF1"; }
    public static String toggleBackgroundColor() { return "#F5F5F5"; }
    /**
     * In dp: passed through applyDimension, 12 dp at density 3.0 becomes 36.0 px.
     */
    public static int cornerRadiusDp() { return 12; }
    public static int strokeWidthDp() { return 1; }
    public static int titlePaddingDp() { return 8; }
    public static int dividerWidthDp() { return 1; }
    public static Typeface titleTypeface() { return Typeface.DEFAULT_BOLD; }
    public static Typeface switchLabelTypeface() { return Typeface.DEFAULT; }
    /**
     * ARGB_8888 uses 4 bytes per pixel, so a 56 x 56 bitmap takes 12544 bytes.
     */
    public static Bitmap.Config bitmapConfig() { return Bitmap.Config.ARGB_8888; }

    /** Placeholder header image: a plain 32 x 16 orange PNG. */
    public static String getIconData() {
        return "iVBORw0KGgoAAAANSUhEUgAAACAAAAAQCAIAAAD4YuoOAAAAHUlEQVR42mP43cNAU8QwasGoBaMWjFowasFQsAAA9wwOLlbB40kAAAAASUVORK5CYII=";
    }

    // Key seeds
    public static int buttonLabelOffsetSource() { return 0; }
    public static int loadFlagKeySource() { return 0; }
    public static int loadFlagLengthSource() { return 0; }
    public static int messageLengthSource() { return 0; }
    public static int saveFlagLengthSource() { return 0; }
    public static int savePrefsKeySource() { return 0; }
    public static int switchLabelLengthSource() { return 0; }
    public static int switchTextKeySource() { return 0; }
    public static int titleKeySource() { return 0; }
    public static int closeButtonKeySeed() { return 0; }
    public static int closeButtonOffsetSeed() { return 0; }
    public static int errorTitleLengthSeed() { return 0; }
    public static int fontKeySeed() { return 0; }
    public static int messageHeadKeySeed() { return 0; }
    public static int messageHeadLengthSeed() { return 0; }
    public static int messageMiddleKeySeed() { return 0; }
    public static int messageTailKeySeed() { return 0; }
    public static int messageTailLengthSeed() { return 0; }
    public static int modeErrorKeySeed() { return 0; }
    public static int titleLengthSeed() { return 0; }
    public static int toastKeySeed() { return 0; }
    public static int toastLengthSeed() { return 0; }
    public static int toastOffsetSeed() { return 0; }
    public static int urlFieldLengthSeed() { return 0; }
    public static int urlTailKeySeed() { return 0; }

    // Thin calls
    public static DisplayMetrics getDisplayMetrics(Resources res) { return res.getDisplayMetrics(); }
    /**
     * With the dip unit the result is value times density: 12 dp at density 2.75 gives 33.0,
     * before any rounding.
     */
    public static float applyDimension(int unit, float value, DisplayMetrics dm) { return TypedValue.applyDimension(unit, value, dm); }
    /**
     * Math.round rounds halves upward: 2.5 gives 3 and -2.5 gives -2; roundToInt below behaves the
     * same.
     */
    public static int round(float f) { return Math.round(f); }
    public static int roundToInt(float f) { return Math.round(f); }
    public static void appendInt(StringBuilder sb, int i) { sb.append(i); }
    /**
     * A null argument yields the text "null" rather than throwing.
     */
    public static String getStringOf(Object o) { return String.valueOf(o); }
    /**
     * Calls equals on the first argument, so a null first argument throws NullPointerException.
     */
    public static boolean isTrue(Object a, Object b) { return a.equals(b); }
    /**
     * Can return null when the throwable was created without a message.
     */
    public static String getMessage(Throwable t) { return t.getMessage(); }
    /**
     * Needs API level 28; it combines the major and minor version codes into one long.
     */
    public static long getLongVersionCode(PackageInfo info) { return info.getLongVersionCode(); }
    public static Spanned fromHtml(String html, int flags) { return Html.fromHtml(html, flags); }
    public static AssetManager getAssets(Context ctx) { return ctx.getAssets(); }
    /**
     * Throws a RuntimeException when no font exists at that asset path.
     */
    public static Typeface createFromAsset(AssetManager assets, String path) { return Typeface.createFromAsset(assets, path); }
    /**
     * Throws IllegalArgumentException for text that is not valid Base64.
     */
    public static byte[] decodeBase64(String s, int flags) { return Base64.decode(s, flags); }
    /**
     * Returns null when the bytes cannot be decoded as an image; decodeByteArray below makes the
     * same call.
     */
    public static Bitmap decodeBitmap(byte[] data, int off, int len) { return BitmapFactory.decodeByteArray(data, off, len); }
    public static Bitmap decodeByteArray(byte[] data, int off, int len) { return BitmapFactory.decodeByteArray(data, off, len); }
    public static int getHeight(Bitmap b) { return b.getHeight(); }
    public static int getHeight(View v) { return v.getHeight(); }
    public static void applyRoundRect(Outline o, int l, int t, int r, int b, float radius) { o.setRoundRect(l, t, r, b, radius); }
    /**
     * Sets a colour filter, exactly as setColorFilter below does; it does not change the
     * drawable's bounds.
     */
    public static void setBounds(Drawable d, int color, PorterDuff.Mode mode) { d.setColorFilter(color, mode); }
    public static void setColorFilter(Drawable d, int color, PorterDuff.Mode mode) { d.setColorFilter(color, mode); }
    public static void setCornerRadius(GradientDrawable d, float radius) { d.setCornerRadius(radius); }
    /**
     * Expects eight values, an x and y radius for each corner, in the order top-left, top-right,
     * bottom-right, bottom-left.
     */
    public static void setCornerRadii(GradientDrawable d, float[] radii) { d.setCornerRadii(radii); }
    public static void setOrientation(LinearLayout l, int orientation) { l.setOrientation(orientation); }
    /**
     * Throws IllegalStateException if the child already has a parent.
     */
    public static void addView(ViewGroup parent, View child) { parent.addView(child); }
    public static void setLayoutParams(View v, ViewGroup.LayoutParams p) { v.setLayoutParams(p); }
    public static void setViewLayoutParams(View v, ViewGroup.LayoutParams p) { v.setLayoutParams(p); }
    public static void setButtonLayoutParams(View v, ViewGroup.LayoutParams p) { v.setLayoutParams(p); }
    public static void setPadding(View v, int l, int t, int r, int b) { v.setPadding(l, t, r, b); }
    public static void setText(TextView v, CharSequence text) { v.setText(text); }
    public static void setTypeface(TextView v, Typeface tf) { v.setTypeface(tf); }
    /**
     * The unit argument fixes how size is read, for example the sp unit scales with the user's
     * font setting.
     */
    public static void setButtonTextSize(TextView v, int unit, float size) { v.setTextSize(unit, size); }
    /**
     * Returns the default when the key is absent, and throws ClassCastException if the stored
     * value is not a boolean.
     */
    public static boolean getBoolean(SharedPreferences p, String key, boolean def) { return p.getBoolean(key, def); }
    /**
     * Returns the same editor so calls can be chained; nothing is saved until apply or commit.
     */
    public static SharedPreferences.Editor putBoolean(SharedPreferences.Editor e, String key, boolean v) { return e.putBoolean(key, v); }
    /**
     * Adds the fragment under the given tag in a transaction that is committed asynchronously.
     */
    public static void show(DialogFragment dialog, FragmentManager fm, String tag) { dialog.show(fm, tag); }
    public static void startActivity(Context ctx, Intent intent) { ctx.startActivity(intent); }
    public static void finishActivity(Activity activity) { activity.finish(); }
    /**
     * Ends the whole process at once; code after this call, and pending work on other threads,
     * does not run.
     */
    public static void exit(int status) { System.exit(status); }

    public static Constructor<?> getConstructor(Class<?> cls, Class<?>[] params) throws NoSuchMethodException {
        // Finds constructors of any visibility; a non-public one needs setAccessible(true) before
        // newInstance can use it.
        return cls.getDeclaredConstructor(params);
    }

    public static Method getMethod(Class<?> cls, String name, Class<?>[] params) throws NoSuchMethodException {
        // Finds public methods only, including inherited ones, and throws NoSuchMethodException
        // otherwise.
        return cls.getMethod(name, params);
    }

    public static Object invokeMethod(Method m, Object target, Object[] args) throws ReflectiveOperationException {
        // For a static method the target is ignored; an exception thrown by the method arrives
        // wrapped in InvocationTargetException.
        return m.invoke(target, args);
    }
}
