/*
 * Static helpers the notice and update dialogs call: thin calls to the Android API they name,
 * value providers (colours, sizes, texts), the key seeds and the forwards into UpdateDialogs.
 * The string table is not decoded here: decodeChars / decodeString hand back HIDDEN.
 */
package com.teltavel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.teltavel.update.UpdateDialogs;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;

import org.json.JSONObject;

/**
 * Holds no state of its own apart from one shared instance. Its static members fall into three
 * groups: calls passed to UpdateDialogs, fixed values for colours, sizes and labels, and one-line
 * wrappers around Android and reflection calls.
 */
public class UiHelper {

    /** What every decoder gives instead of a decoded text: the same neutral mask for all slices. */
    public static final String HIDDEN = "\u2022\u2022\u2022";

    /**
     * Created once, when the class is first loaded, and never replaced, so every caller of
     * getInstance gets the same object.
     */
    private static final UiHelper INSTANCE = new UiHelper();

    /**
     * Typed as Object, so a caller must cast it before using it as a UiHelper, even though every
     * member here is static.
     */
    public static Object getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores all four arguments and returns HIDDEN, so no offset or length is ever checked
     * against the array, and a null array does not throw.
     */
    public static String decodeChars(short[] chars, int offset, int length, int key) {
        return HIDDEN;
    }

    /**
     * Gives the same result as decodeChars for any input, because it also ignores its arguments.
     */
    public static String decodeString(short[] chars, int offset, int length, int key) {
        return HIDDEN;
    }

    // Forwards into UpdateDialogs
    public static void checkForUpdate(Context context, JSONObject result) {
        // Passes both arguments through unchanged, with no null check, so a null result is handled
        // however UpdateDialogs.checkForUpdate handles it.
        UpdateDialogs.checkForUpdate(context, result);
    }

    public static void reportException(Context context, Exception e) {
        // Any Exception is sent to the update code's error dialog, with the same context the
        // caller supplied.
        UpdateDialogs.showErrorDialog(context, e);
    }

    public static void dismissDialog(DialogInterface dialog) {
        // Hands the dialog to UpdateDialogs.onDialogDismiss, which decides what happens after a
        // dismissal.
        UpdateDialogs.onDialogDismiss(dialog);
    }

    public static android.widget.LinearLayout.LayoutParams newWeightedParams(int width, float weight) {
        // Returns whatever UpdateDialogs.weightedParams builds from the width and weight.
        return UpdateDialogs.weightedParams(width, weight);
    }

    // Values
    public static String messageGradientStartColor() { return "#E3F2FD"; }
    /**
     * These colour strings are in #RRGGBB form, which parseColor reads as fully opaque.
     */
    public static String messageGradientEndColor() { return "#BBDEFB"; }
    public static String dividerColor() { return "#90A4AE"; }
    public static String switchLabelColor() { return "#263238"; }
    /**
     * A size in dp, so callers must scale it by display density: 56 dp at density 2.0 becomes 112
     * px.
     */
    public static int logoSizeDp() { return 56; }
    /**
     * A bare number with no unit; the unit is chosen by whoever passes it to a text-size setter.
     */
    public static float titleTextSize() { return 18f; }
    public static float buttonTextSize() { return 15f; }
    public static String dismissButtonText() { return "Dismiss"; }
    /**
     * With SRC_IN, a colour filter keeps the drawable's alpha and replaces its colour, which tints
     * the shape without changing its outline.
     */
    public static PorterDuff.Mode colorFilterMode() { return PorterDuff.Mode.SRC_IN; }
    /**
     * The standard view action, which lets the system pick an app, such as a browser, for the Uri
     * set as the intent's data.
     */
    public static String getViewAction() { return Intent.ACTION_VIEW; }

    // Key seeds
    public static int actionKeySource() { return 0; }
    /**
     * Each seed returns a fixed int and takes no input, so its value can only change by editing
     * this method.
     */
    public static int actionLengthSource() { return 0; }
    public static int headerOffsetSource() { return 0; }
    public static int loadPrefsLengthSource() { return 0; }
    public static int messageOffsetSource() { return 0; }
    public static int saveFlagKeySource() { return 0; }
    public static int savePrefsOffsetSource() { return 0; }
    public static int switchLabelOffsetSource() { return 0; }
    public static int errorButtonKeySeed() { return 0; }
    public static int errorTitleKeySeed() { return 0; }
    public static int errorTitleOffsetSeed() { return 0; }
    public static int exitButtonLengthSeed() { return 0; }
    public static int exitButtonOffsetSeed() { return 0; }
    public static int linkButtonOffsetSeed() { return 0; }
    public static int messageHeadOffsetSeed() { return 0; }
    public static int messageMiddleOffsetSeed() { return 0; }
    public static int titleOffsetSeed() { return 0; }
    public static int urlFieldKeySeed() { return 0; }
    public static int urlFieldOffsetSeed() { return 0; }
    public static int urlHeadLengthSeed() { return 0; }
    public static int urlTailLengthSeed() { return 0; }
    public static int urlTailOffsetSeed() { return 0; }

    // Thin calls
    public static int parseColor(String color) { return Color.parseColor(color); }
    /**
     * Throws NumberFormatException for null, empty or non-numeric text, and for values outside the
     * long range.
     */
    public static long parseLong(String s) { return Long.parseLong(s); }
    public static int min(int a, int b) { return Math.min(a, b); }
    /**
     * Replaces every occurrence, not only the first, and returns a new String because String is
     * immutable.
     */
    public static String replaceChar(String s, char from, char to) { return s.replace(from, to); }
    public static Uri parse(String url) { return Uri.parse(url); }
    /**
     * Behaves exactly like parse above.
     */
    public static Uri parseUri(String url) { return Uri.parse(url); }
    public static Intent setData(Intent intent, Uri data) { return intent.setData(data); }
    public static void printStackTrace(Throwable e) { e.printStackTrace(); }
    public static Resources getResources(Context context) { return context.getResources(); }
    public static Resources getResources(Fragment fragment) { return fragment.getResources(); }
    public static FragmentManager getFragmentManager(Activity activity) { return activity.getFragmentManager(); }
    /**
     * apply writes the edits to disk in the background and returns nothing, so a caller cannot
     * learn whether the write failed.
     */
    public static void applyEditor(SharedPreferences.Editor editor) { editor.apply(); }
    public static void setCanceledOnTouchOutside(Dialog dialog, boolean cancel) { dialog.setCanceledOnTouchOutside(cancel); }
    public static boolean isShowing(Dialog dialog) { return dialog.isShowing(); }
    /**
     * Returns the window's decor view, the root of its view tree, rather than a background
     * drawable.
     */
    public static View getWindowBackground(Window window) { return window.getDecorView(); }
    /**
     * Returns the view's background, which is null if none was set.
     */
    public static Drawable getDrawable(View view) { return view.getBackground(); }
    public static AlertDialog.Builder setMessage(AlertDialog.Builder b, CharSequence message) { return b.setMessage(message); }
    /**
     * Builds the dialog from the builder, shows it and returns it, so the caller can keep a
     * reference for a later dismiss.
     */
    public static AlertDialog showDialog(AlertDialog.Builder b) { return b.show(); }
    public static void showToast(Toast toast) { toast.show(); }
    public static int getWidth(Bitmap bitmap) { return bitmap.getWidth(); }
    public static void setPaintColor(Paint paint, int color) { paint.setColor(color); }
    public static void setStrokeWidth(Paint paint, float width) { paint.setStrokeWidth(width); }
    public static void setSwitchText(Switch sw, CharSequence text) { sw.setText(text); }
    public static void setTrackDrawable(Switch sw, Drawable d) { sw.setTrackDrawable(d); }
    public static void setTextBackground(View v, Drawable d) { v.setBackground(d); }
    public static void setTextLayoutParams(View v, ViewGroup.LayoutParams p) { v.setLayoutParams(p); }
    public static void setTextPadding(View v, int l, int t, int r, int b) { v.setPadding(l, t, r, b); }
    public static void setPadding(View v, int l, int t, int r, int b) { v.setPadding(l, t, r, b); }
    public static void setTypeface(TextView v, Typeface tf, int style) { v.setTypeface(tf, style); }
    /**
     * Casts its argument to View, so passing anything else throws ClassCastException.
     */
    public static void setVisibility(Object view, int visibility) { ((View) view).setVisibility(visibility); }
    public static void setScaleType(ImageView v, ImageView.ScaleType type) { v.setScaleType(type); }
    public static void setAdjustViewBounds(ImageView v, boolean adjust) { v.setAdjustViewBounds(adjust); }
    public static void setClipToOutline(View v, boolean clip) { v.setClipToOutline(clip); }
    public static void setAccessible(AccessibleObject o, boolean flag) { o.setAccessible(flag); }

    /**
     * The array is spread into the constructor's parameters; an exception thrown by the
     * constructor arrives wrapped in InvocationTargetException.
     */
    public static Object newInstance(Constructor<?> ctor, Object[] args) throws ReflectiveOperationException {
        return ctor.newInstance(args);
    }

    /**
     * Throws NameNotFoundException when no installed package has that name.
     */
    public static PackageInfo getPackageInfo(PackageManager pm, String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return pm.getPackageInfo(packageName, flags);
    }
}
