/*
 * Second set of static helpers for the notice and update dialogs: thin Android calls, values,
 * key seeds and forwards into UpdateDialogs. decodeChars / decodeString do not decode the table.
 */
package com.teltavel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltavel.update.UpdateDialogs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Like UiHelper, it has only static members. It forwards calls into UpdateDialogs, supplies fixed
 * style values, wraps single Android calls, and reads a stream into text.
 */
public class UiHelper2 {

    /**
     * Returns 1 on every call and takes no input; UpdateDialogHelper's method of the same name
     * returns -1.
     */
    public static int guardValue() {
        return 1;
    }

    /**
     * Ignores the array, offset, length and key and hands back the shared HIDDEN value, so it
     * cannot fail on bad bounds.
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

    // Forwards into UpdateDialogs
    public static View inflateDialog(Context context) {
        // Despite its name, it returns whatever UpdateDialogs.loadTypefaceFromAsset gives, and
        // that value is typed as View.
        return UpdateDialogs.loadTypefaceFromAsset(context);
    }

    public static Spanned parseHtml(String message) {
        // Conversion of the message text to styled text is left wholly to UpdateDialogs.parseHtml.
        return UpdateDialogs.parseHtml(message);
    }

    public static void confirmExit(Context ctx, AlertDialog dialog, View v) {
        // Passes the context, the dialog and the clicked view to UpdateDialogs.exitApp, which
        // decides how the app exits.
        UpdateDialogs.exitApp(ctx, dialog, v);
    }

    public static void openLink(Context ctx, String url, View v) {
        // Forwards to UpdateDialogs.openInBrowser with the same three values in the same order.
        UpdateDialogs.openInBrowser(ctx, url, v);
    }

    public static void runUpdateCheck(String url, Context ctx) {
        // The argument order is switched here: this method takes the url first, and
        // UpdateDialogs.fetchUpdateInfo receives it that way too.
        UpdateDialogs.fetchUpdateInfo(url, ctx);
    }

    // Values
    public static String strokeColor() { return "#1565C0"; }
    /**
     * Colour strings in #RRGGBB form, meant to be read by a colour parser as opaque colours.
     */
    public static String backgroundStartColor() { return "#FFFFFF"; }
    public static String headerTextColor() { return "#0D47A1"; }
    public static String messageTextColor() { return "#37474F"; }
    public static String switchOffTrackColor() { return "#B0BEC5"; }
    /**
     * These dp values must be scaled by density before use as pixels; 12 dp of padding at density
     * 3.0 becomes 36 px.
     */
    public static int logoMarginDp() { return 4; }
    public static int logoBorderWidthDp() { return 2; }
    public static int mainPaddingDp() { return 12; }
    public static int togglePaddingDp() { return 8; }
    /**
     * Unitless sizes; the caller picks the unit when it sets the text size.
     */
    public static float messageTextSize() { return 14f; }
    public static float switchLabelTextSize() { return 14f; }
    /**
     * Both are system typefaces that are shared across the process, so no font file is loaded for
     * them.
     */
    public static Typeface messageTypeface() { return Typeface.DEFAULT; }
    public static Typeface headerTypeface() { return Typeface.DEFAULT_BOLD; }
    /**
     * TOP_BOTTOM runs the gradient from its first colour at the top to its last colour at the
     * bottom; LEFT_RIGHT below runs it across instead.
     */
    public static GradientDrawable.Orientation gradientOrientation() { return GradientDrawable.Orientation.TOP_BOTTOM; }
    public static GradientDrawable.Orientation titleGradientOrientation() { return GradientDrawable.Orientation.LEFT_RIGHT; }
    /**
     * CENTER_CROP scales the image to fill the view on both axes and trims whatever overflows,
     * keeping the aspect ratio.
     */
    public static ImageView.ScaleType imageScaleType() { return ImageView.ScaleType.CENTER_CROP; }
    public static PorterDuff.Mode porterDuffMode() { return PorterDuff.Mode.SRC_IN; }
    /**
     * CLEAR erases the destination pixels wherever something is drawn; a Paint using it cuts
     * transparent holes, unlike the SRC_IN tint above.
     */
    public static PorterDuff.Mode filterMode() { return PorterDuff.Mode.CLEAR; }

    /** Placeholder logo: a plain 16 x 16 blue PNG. */
    public static String logoBase64() {
        return "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mOQ63hKEmIY1TCqYfhqAAA3dIsQT0KgagAAAABJRU5ErkJggg==";
    }

    // Key seeds
    public static int buttonLabelLengthSource() { return 0; }
    public static int loadPrefsOffsetSource() { return 0; }
    public static int savePrefsLengthSource() { return 0; }
    public static int switchLabelKeySource() { return 0; }
    public static int switchTextLengthSource() { return 0; }
    public static int switchTextOffsetSource() { return 0; }
    public static int tagLengthSource() { return 0; }
    public static int titleLengthSource() { return 0; }
    public static int closeButtonLengthSeed() { return 0; }
    public static int errorButtonOffsetSeed() { return 0; }
    public static int fontOffsetSeed() { return 0; }
    public static int linkButtonKeySeed() { return 0; }
    public static int linkButtonLengthSeed() { return 0; }
    public static int modeErrorLengthSeed() { return 0; }
    public static int packageFieldKeySeed() { return 0; }
    public static int packageFieldLengthSeed() { return 0; }
    public static int urlHeadOffsetSeed() { return 0; }
    public static int versionNameFieldKeySeed() { return 0; }

    // Thin calls
    public static Looper getMainLooper() { return Looper.getMainLooper(); }
    /**
     * The boolean result of post is dropped, so a failed post, such as one to a looper that has
     * quit, goes unnoticed.
     */
    public static void post(Handler handler, Runnable r) { handler.post(r); }
    /**
     * Starting the same Thread twice throws IllegalThreadStateException.
     */
    public static void startThread(Thread t) { t.start(); }
    public static void append(StringBuilder sb, String s) { sb.append(s); }
    public static String toStringOf(StringBuilder sb) { return sb.toString(); }
    /**
     * The flags overload needs API level 24; fromHtmlLegacy below uses the older form with one
     * argument.
     */
    public static Spanned fromHtml(String html, int flags) { return Html.fromHtml(html, flags); }
    public static Spanned fromHtmlLegacy(String html) { return Html.fromHtml(html); }
    public static String getPackageName(Context ctx) { return ctx.getPackageName(); }
    public static PackageManager getPackageManager(Context ctx) { return ctx.getPackageManager(); }
    /**
     * versionName is whatever the app manifest declares, and it can be null.
     */
    public static String getVersionName(PackageInfo info) { return info.versionName; }
    /**
     * Uses get rather than an opt method, so a missing key throws JSONException instead of
     * returning a default, and the value comes back untyped.
     */
    public static Object optStringKey(JSONObject json, String key) throws JSONException { return json.get(key); }
    /**
     * Only builds the Toast; nothing appears until UiHelper.showToast is called on it.
     */
    public static Toast makeText(Context ctx, CharSequence text, int duration) { return Toast.makeText(ctx, text, duration); }
    public static AlertDialog.Builder setTitle(AlertDialog.Builder b, CharSequence title) { return b.setTitle(title); }
    public static AlertDialog.Builder setView(AlertDialog.Builder b, View view) { return b.setView(view); }
    /**
     * Can return null when the dialog has no window.
     */
    public static Window getWindow(Dialog dialog) { return dialog.getWindow(); }
    public static void dismiss(Dialog dialog) { dialog.dismiss(); }
    /**
     * Null until the fragment has created its dialog.
     */
    public static Dialog getDialog(DialogFragment fragment) { return fragment.getDialog(); }
    /**
     * Throws IllegalStateException if the fragment is not attached to an activity.
     */
    public static void startActivity(Fragment fragment, Intent intent) { fragment.startActivity(intent); }
    /**
     * Edits made on the returned editor take effect only after an apply, for example
     * UiHelper.applyEditor.
     */
    public static SharedPreferences.Editor edit(SharedPreferences prefs) { return prefs.edit(); }
    /**
     * density is 1.0 on a 160 dpi screen and scales with it, for example 2.0 at 320 dpi.
     */
    public static float density(DisplayMetrics dm) { return dm.density; }
    /**
     * Returns 0 until the view has been laid out.
     */
    public static int getWidth(View v) { return v.getWidth(); }
    public static void setId(View v, int id) { v.setId(id); }
    public static void setBackground(View v, Drawable d) { v.setBackground(d); }
    public static void setBackgroundColor(View v, int color) { v.setBackgroundColor(color); }
    public static void setOnClickListener(View v, View.OnClickListener l) { v.setOnClickListener(l); }
    public static void setOutlineProvider(View v, ViewOutlineProvider p) { v.setOutlineProvider(p); }
    /**
     * This method and the next two do the same thing; they differ only in name.
     */
    public static void setImageLayoutParams(View v, ViewGroup.LayoutParams p) { v.setLayoutParams(p); }
    public static void setLinearLayoutParams(View v, ViewGroup.LayoutParams p) { v.setLayoutParams(p); }
    public static void setSwitchLayoutParams(View v, ViewGroup.LayoutParams p) { v.setLayoutParams(p); }
    public static void setGravity(TextView v, int gravity) { v.setGravity(gravity); }
    public static void setTextGravity(TextView v, int gravity) { v.setGravity(gravity); }
    public static void setTextColor(TextView v, int color) { v.setTextColor(color); }
    public static void setHtmlText(TextView v, CharSequence text) { v.setText(text); }
    public static void setImageBitmap(ImageView v, Bitmap b) { v.setImageBitmap(b); }
    public static void setImageBitmap2(ImageView v, Bitmap b) { v.setImageBitmap(b); }
    public static void setShape(GradientDrawable d, int shape) { d.setShape(shape); }
    public static Bitmap createBitmap(int w, int h, Bitmap.Config config) { return Bitmap.createBitmap(w, h, config); }
    /**
     * The oval is fitted inside the rectangle, so a square rectangle gives a circle.
     */
    public static void drawOval(Canvas canvas, RectF rect, Paint paint) { canvas.drawOval(rect, paint); }
    public static void setXfermode(Paint paint, Xfermode mode) { paint.setXfermode(mode); }
    public static void setStyle(Paint paint, Paint.Style style) { paint.setStyle(style); }

    /**
     * Reads the whole stream into memory and returns it as text, without closing it, so the caller
     * still owns the stream.
     */
    public static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // A single read may fill only part of the buffer, so only the first n bytes are copied; a
        // 20000-byte body might arrive as 8192, 8192 and 3616.
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        // Decoding happens once, after all bytes are collected, so a UTF-8 character split across
        // two reads still comes out whole.
        return out.toString("UTF-8");
    }
}
