/*
 * Static helpers for the notice and update dialogs: thin Android calls, values, key seeds and the
 * forwards into UpdateDialogs (its handler, update mode, error and update dialogs).
 */
package com.teltavel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.teltavel.update.DownloadCallback;
import com.teltavel.update.UpdateDialogs;

import org.json.JSONObject;

/**
 * Holds no state of its own: each method either returns a constant or passes its arguments
 * unchanged to one Android or UpdateDialogs call and returns that call's result.
 */
public class AndroidUtils {

    /**
     * Returns the constant 1 on every call and reads no state.
     */
    public static int guardValue() {
        return 1;
    }

    // Forwards into UpdateDialogs
    public static Handler getMainHandler() {
        // Reads the static field on each call, so callers get whatever UpdateDialogs holds at that
        // moment; the value is not cached here.
        return UpdateDialogs.mainHandler;
    }

    /** The global update mode is UpdateDialogs.counter: 1 makes the dialog stay until the app exits. */
    public static int getUpdateMode() {
        return UpdateDialogs.counter;
    }

    /**
     * dp is a measure, not a resource id; the conversion to pixels is done by UpdateDialogs.dpToPx
     * for the given resources.
     */
    public static int dimenPx(Resources res, int dp) {
        return UpdateDialogs.dpToPx(res, dp);
    }

    public static LinearLayout.LayoutParams newLayoutParams(int width) {
        // width is passed unchanged to UpdateDialogs.wrapContentParams, which builds the params.
        return UpdateDialogs.wrapContentParams(width);
    }

    public static void showErrorDialog(Context context, Throwable throwable) {
        UpdateDialogs.showErrorDialog(context, throwable);
    }

    public static void showUpdateInfo(Context context, JSONObject result) {
        // result goes unchanged to UpdateDialogs.checkForUpdate, which does all of the checking.
        UpdateDialogs.checkForUpdate(context, result);
    }

    public static Context getContextOf(DownloadCallback callback) {
        // Reads the callback's context field directly, so callback must not be null.
        return callback.context;
    }

    // Values
    public static String titleGradientStartColor() { return "#1E88E5"; }
    /**
     * Each colour is a six-digit "#RRGGBB" hex string; both text colours are the same value.
     */
    public static String backgroundEndColor() { return "#ECEFF1"; }
    public static String buttonGradientEndColor() { return "#1565C0"; }
    public static String titleTextColor() { return "#FFFFFF"; }
    public static String buttonTextColor() { return "#FFFFFF"; }
    /**
     * The size methods return bare numbers. The unit is chosen by the code that applies them.
     */
    public static int headerPaddingDp() { return 8; }
    public static int buttonCornerRadiusDp() { return 20; }
    public static int switchCornerRadiusDp() { return 12; }
    public static float headerTextSize() { return 15f; }
    public static String okButtonText() { return "OK"; }
    public static Typeface defaultTypeface() { return Typeface.DEFAULT; }
    /**
     * STROKE draws only a shape's outline and leaves its inside unfilled.
     */
    public static Paint.Style strokeStyle() { return Paint.Style.STROKE; }
    /**
     * The API level of the device running the app, not the level the app was built against.
     */
    public static int sdkInt() { return Build.VERSION.SDK_INT; }

    // Key seeds
    public static int actionOffsetSource() { return 0; }
    /**
     * Like actionOffsetSource, each seed method here takes no arguments and returns the same fixed
     * int on every call.
     */
    public static int buttonLabelKeySource() { return 0; }
    public static int headerKeySource() { return 0; }
    public static int headerLengthSource() { return 0; }
    public static int loadFlagOffsetSource() { return 0; }
    public static int loadPrefsKeySource() { return 0; }
    public static int messageKeySource() { return 0; }
    public static int saveFlagOffsetSource() { return 0; }
    public static int tagKeySource() { return 0; }
    public static int tagOffsetSource() { return 0; }
    public static int titleOffsetSource() { return 0; }
    public static int errorButtonLengthSeed() { return 0; }
    public static int exitButtonKeySeed() { return 0; }
    public static int fontLengthSeed() { return 0; }
    public static int messageMiddleLengthSeed() { return 0; }
    public static int messageTailOffsetSeed() { return 0; }
    public static int modeErrorOffsetSeed() { return 0; }
    public static int packageFieldOffsetSeed() { return 0; }
    public static int titleKeySeed() { return 0; }
    public static int urlHeadKeySeed() { return 0; }
    public static int versionCodeFieldKeySeed() { return 0; }
    public static int versionCodeFieldLengthSeed() { return 0; }
    public static int versionCodeFieldOffsetSeed() { return 0; }
    public static int versionNameFieldLengthSeed() { return 0; }
    public static int versionNameFieldOffsetSeed() { return 0; }

    // Thin calls
    public static Activity getActivity(Fragment fragment) { return fragment.getActivity(); }
    /**
     * Android returns the same SharedPreferences instance for the same name within a process, so
     * repeated calls share one set of edits.
     */
    public static SharedPreferences getSharedPreferences(Context ctx, String name, int mode) { return ctx.getSharedPreferences(name, mode); }
    /**
     * Intent.addFlags ORs the flags in and returns the same intent, so calls can be chained.
     */
    public static Intent addFlags(Intent intent, int flags) { return intent.addFlags(flags); }
    public static Class<?> classOf(Object o) { return o.getClass(); }
    public static boolean equalsStr(String a, String b) { return TextUtils.equals(a, b); }
    @SuppressWarnings("deprecation")
    public static long getLongVersionCodeLegacy(PackageInfo info) { return info.versionCode; }
    /**
     * finishAffinity finishes this activity and every activity below it in the task that shares
     * its affinity.
     */
    public static void terminate(Activity activity) { activity.finishAffinity(); }
    /**
     * With false, the back key and outside touches do not close the dialog; BackKeyListener
     * handles back for the notice dialog instead.
     */
    public static AlertDialog.Builder setCancelable(AlertDialog.Builder b, boolean cancelable) { return b.setCancelable(cancelable); }
    public static AlertDialog.Builder setOnDismissListener(AlertDialog.Builder b, DialogInterface.OnDismissListener l) { return b.setOnDismissListener(l); }
    public static AlertDialog.Builder setPositiveButton(AlertDialog.Builder b, CharSequence text, DialogInterface.OnClickListener l) { return b.setPositiveButton(text, l); }
    public static AlertDialog createDialog(AlertDialog.Builder b) { return b.create(); }
    /**
     * Same call as createDialog: both return builder.create() without showing the dialog.
     */
    public static AlertDialog buildDialog(AlertDialog.Builder b) { return b.create(); }
    public static void showDialog(Dialog dialog) { dialog.show(); }
    public static void setOnKeyListener(Dialog dialog, DialogInterface.OnKeyListener l) { dialog.setOnKeyListener(l); }
    public static void setOnShowListener(Dialog dialog, DialogInterface.OnShowListener l) { dialog.setOnShowListener(l); }
    public static void setOnCheckedChangeListener(CompoundButton b, CompoundButton.OnCheckedChangeListener l) { b.setOnCheckedChangeListener(l); }
    public static void setOnClickListener(View v, View.OnClickListener l) { v.setOnClickListener(l); }
    public static View findViewById(View v, int id) { return v.findViewById(id); }
    public static void addView(ViewGroup parent, View child) { parent.addView(child); }
    /**
     * A ScrollView takes a single direct child; adding a second one throws IllegalStateException.
     */
    public static void addToScroll(ScrollView scroll, View child) { scroll.addView(child); }
    public static void setGravity(LinearLayout layout, int gravity) { layout.setGravity(gravity); }
    public static void setPadding(View v, int l, int t, int r, int b) { v.setPadding(l, t, r, b); }
    /**
     * Margins are in pixels, so dp values need dimenPx first.
     */
    public static void setMargins(ViewGroup.MarginLayoutParams p, int l, int t, int r, int b) { p.setMargins(l, t, r, b); }
    public static void setLayoutBackground(View v, Drawable d) { v.setBackground(d); }
    public static void setButtonBackground(View v, Drawable d) { v.setBackground(d); }
    public static void setFillViewport(ScrollView v, boolean fill) { v.setFillViewport(fill); }
    public static void setText(TextView v, CharSequence text) { v.setText(text); }
    public static void setButtonText(TextView v, CharSequence text) { v.setText(text); }
    public static void setButtonTextColor(TextView v, int color) { v.setTextColor(color); }
    /**
     * unit is one of the TypedValue.COMPLEX_UNIT constants, and it sets how size is read.
     */
    public static void setTextSize(TextView v, int unit, float size) { v.setTextSize(unit, size); }
    public static void setTypeface(TextView v, Typeface tf) { v.setTypeface(tf); }
    public static void setColor(GradientDrawable d, int color) { d.setColor(color); }
    public static void setStroke(GradientDrawable d, int width, int color) { d.setStroke(width, color); }
    public static Drawable getThumbDrawable(Switch sw) { return sw.getThumbDrawable(); }
    /**
     * Anti-aliasing smooths the edges of shapes drawn with this paint.
     */
    public static void setAntiAlias(Paint paint, boolean aa) { paint.setAntiAlias(aa); }
    /**
     * Scales the src part of the bitmap into dst; a null src means the whole bitmap.
     */
    public static void drawBitmap(Canvas c, Bitmap b, Rect src, Rect dst, Paint p) { c.drawBitmap(b, src, dst, p); }
    public static void drawCircle(Canvas c, float cx, float cy, float r, Paint p) { c.drawCircle(cx, cy, r, p); }
}
