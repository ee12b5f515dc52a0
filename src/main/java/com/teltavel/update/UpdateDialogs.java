/*
 * Builds and shows an update prompt for the running app, and holds a shared table from which every
 * visible string, URL and JSON key is read at run time. startUpdateTask builds a base URL from the
 * package name and starts a background UpdateRunnable; fetchUpdateInfo hands that URL to an
 * HttpFetcher whose DownloadCallback passes parsed JSON back to checkForUpdate. checkForUpdate
 * compares the remote version with the installed one and, when newer, fills a custom view (built
 * by loadTypefaceFromAsset) and shows a non-cancelable AlertDialog. The global update mode decides
 * whether closing the dialog just dismisses it or finishes the app, and whether a dismissed dialog
 * reappears.
 */
package com.teltavel.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Outline;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.teltavel.UiHelper;
import com.teltavel.AndroidUtils;
import com.teltavel.UiHelper2;

import java.lang.reflect.Constructor;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UpdateDialogs {

    public static Object instance;
    /**
     * Every decodeX call reads from this one array, selecting a slice by an offset and a length
     * and unmasking it with a key; all three values are computed at the call site by XOR-ing a
     * constant with xorKey of a seed.
     */
    private static final short[] encodedStrings=new short[]{1133,1124,1145,1124,1135,1125,1118,1140,1135,1128,1143,1124,1139,1138,1120,1133,1071,1141,1141,1127,607,579,579,583,580,525,536,536,578,583,595,598,579,594,595,606,598,603,600,592,538,606,602,579,606,598,589,538,595,594,593,598,578,603,579,538,581,579,595,597,537,593,606,581,594,597,598,580,594,606,600,537,596,600,602,536,578,583,595,598,579,594,580,536,2194,2262,2255,2259,2258,590,617,625,614,619,622,611,551,609,619,614,608,551,1631,1614,1612,1604,1614,1608,1610,1648,1601,1614,1602,1610,2545,2554,2530,2555,2553,2554,2548,2545,2506,2553,2556,2555,2558,1776,1763,1780,1781,1775,1769,1768,1753,1768,1767,1771,1763,2324,2311,2320,2321,2315,2317,2316,2365,2305,2317,2310,2311,2504,2533,2541,2528,2531,2539,2476,2555,2533,2528,2528,2476,2542,2537,2476,2559,2532,2531,2555,2530,2765,2811,2785,2790,2740,2777,2811,2800,2740,2754,2801,2790,2791,2813,2811,2810,2740,2728,2806,2730,1300,1287,1354,1302,1288,1345,1371,1288,1351,1373,1372,1356,1353,1372,1357,1356,1286,1300,1354,1370,1302,1300,1354,1370,1302,1400,1348,1357,1353,1371,1357,1288,1373,1368,1356,1353,1372,1357,1288,1372,1351,1288,1372,1344,1357,1288,1348,1353,1372,1357,1371,1372,1288,1374,1357,1370,1371,1345,1351,1350,1288,1358,1370,1351,1349,1288,1381,1351,1356,1402,1345,1350,1359,1371,1288,1300,1354,1302,2021,2038,1979,2023,2041,1965,1974,2041,1946,1974,1975,1965,1968,1975,1964,1980,2039,1907,1878,1858,1863,1874,1859,1799,2621,2584,2572,2569,2588,2573,479,482,499,494,1152,1199,1196,1200,1190,1665,1718,1718,1707,1718,745,710,709,729,719};
    /**
     * Handler bound to the looper that UiHelper2.getMainLooper returns, so work posted to it runs
     * on that thread.
     */
    public static Handler mainHandler = new Handler(UiHelper2.getMainLooper());
    public static int counter =0;

    /**
     * Converts with unit code 1, which TypedValue defines as dip, then rounds to whole pixels; for
     * example, 16 dp at density 2.0 becomes 32 px.
     */
    public static int dpToPx(Resources res, int dp) {
        return UpdateDialogHelper.roundToInt(UpdateDialogHelper.applyDimension(1, dp, UpdateDialogHelper.getDisplayMetrics(res)));
    }

    /**
     * Maps each of . # $ [ ] / to a hyphen, one character class per pass, so "com.example.app"
     * becomes "com-example-app"; other characters are kept.
     */
    public static String toSafeName(String packageName) {
        String safeName = UiHelper.replaceChar(packageName, '.','-');
        safeName =UiHelper.replaceChar(safeName, '#', '-');
        safeName =UiHelper.replaceChar(safeName, '$', '-');
        safeName =UiHelper.replaceChar(safeName, '[', '-');
        safeName =UiHelper.replaceChar(safeName, ']', '-');
        safeName =UiHelper.replaceChar(safeName, '/', '-');
        return safeName;
    }

    /**
     * Despite its name, builds the whole dialog view: a vertical container holding an icon header,
     * a weighted scroll area with title and message, and a bottom button row. The framework ids
     * set on the title, message and two buttons are what checkForUpdate later uses to find them.
     * The argument must be a Context, or the cast fails.
     */
    public static View loadTypefaceFromAsset(Object o) {
        Context context = (Context) o;
        Resources resources = UiHelper.getResources(context);
        LinearLayout container = new LinearLayout(context);
        LinearLayout headerLayout = new LinearLayout(context);
        LinearLayout bodyContainer = new LinearLayout(context);
        LinearLayout buttonRow = new LinearLayout(context);
        ImageView iconView = new ImageView(context);
        ScrollView scrollView = new ScrollView(context);
        TextView titleView = new TextView(context);
        TextView messageView = new TextView(context);
        TextView negativeButton = new TextView(context);
        TextView positiveButton = new TextView(context);
        Typeface tf;
        // The typeface path comes from the table; any failure in decoding or loading falls back to
        // the default typeface, so the view is always built.
        try {
            AssetManager assets = UpdateDialogHelper.getAssets(context);
            short[] data = getEncodedStrings();
            int key = 0x1aac1f ^ xorKey(UpdateDialogHelper.fontKeySeed());
            tf = UpdateDialogHelper.createFromAsset(assets,
                    decodeD(data, 0x1ac263 ^ xorKey(UiHelper2.fontOffsetSeed()),
                            0xdc35 ^ xorKey(AndroidUtils.fontLengthSeed()), key));
        } catch (Throwable ignored) {
            tf = AndroidUtils.defaultTypeface();
        }
        int sidePadding = AndroidUtils.dimenPx(resources, 16);
        int topPadding = AndroidUtils.dimenPx(resources, 10);
        int rowVerticalPadding = AndroidUtils.dimenPx(resources, 10);
        int rowHorizontalPadding = AndroidUtils.dimenPx(resources, 12);
        int buttonVerticalPadding = AndroidUtils.dimenPx(resources, 10);
        int buttonHorizontalPadding = AndroidUtils.dimenPx(resources, 12);

        LinearLayout.LayoutParams root = AndroidUtils.newLayoutParams(-1);
        // Orientation 1 is LinearLayout.VERTICAL, so the header, scroll area and button row stack
        // top to bottom.
        UpdateDialogHelper.setOrientation(container, 1);
        UpdateDialogHelper.setLayoutParams(container, root);

        // Gravity 17 is Gravity.CENTER.
        AndroidUtils.setGravity(bodyContainer, 17);
        UpdateDialogHelper.setOrientation(bodyContainer, 1);

        // -1 as a colour is opaque white.
        UiHelper2.setBackground(scrollView, new ColorDrawable(-1));
        UpdateDialogHelper.setPadding(scrollView, sidePadding, topPadding, sidePadding, 0);
        AndroidUtils.setFillViewport(scrollView, true);
        // Zero height with weight 1 lets the scroll area take whatever height remains between the
        // header and the button row.
        UpdateDialogHelper.setLayoutParams(scrollView, new LinearLayout.LayoutParams(-1, 0, 1.0F));

        // White background rounded only at the bottom corners
        GradientDrawable rowBackground = new GradientDrawable();
        AndroidUtils.setColor(rowBackground, -1);
        // The eight values are x/y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so only the last two corners get 30 px.
        UpdateDialogHelper.setCornerRadii(rowBackground, new float[]{0.0F, 0.0F, 0.0F, 0.0F, 30.0F, 30.0F, 30.0F, 30.0F});
        UpdateDialogHelper.setPadding(buttonRow, rowHorizontalPadding, rowVerticalPadding, rowHorizontalPadding, rowVerticalPadding);
        // 8388613 is Gravity.END, which pushes both buttons to the trailing edge.
        AndroidUtils.setGravity(buttonRow, 8388613);
        UiHelper2.setBackground(buttonRow, rowBackground);
        UpdateDialogHelper.setLayoutParams(headerLayout, AndroidUtils.newLayoutParams(-1));

        LinearLayout.LayoutParams messageP = UiHelper.newWeightedParams(-1, 1.0F);
        UiHelper.setScaleType(iconView, UiHelper2.imageScaleType());
        UiHelper.setAdjustViewBounds(iconView,true);
        // Clipping to the outline is what makes the rounded outline set below actually crop the
        // bitmap.
        UiHelper.setClipToOutline(iconView,true);
        UpdateDialogHelper.setLayoutParams(iconView, messageP);
        // The outline is 30 px taller than the view, so its lower rounded corners fall outside the
        // view and are never drawn, leaving only the top two corners curved.
        UiHelper2.setOutlineProvider(iconView, new ViewOutlineProvider() {
            @Override
            public void getOutline(final View view, final Outline outline) {
                // Extends the outline below the view so only the top corners are rounded
                UpdateDialogHelper.applyRoundRect(outline, 0, 0, UiHelper2.getWidth(view),
                        UpdateDialogHelper.getHeight(view) + UpdateDialogHelper.roundToInt(30.0F), 30.0F);
            }
        });
        // The icon is Base64 text decoded with flag 0 (Base64.DEFAULT) and then into a bitmap; if
        // either step throws, the error is only logged, and only when UiHelper.getInstance is
        // non-null, and the dialog shows without an image.
        try {
            byte[] blobData = UpdateDialogHelper.decodeBase64(UpdateDialogHelper.getIconData(), 0);
            UiHelper2.setImageBitmap(iconView, UpdateDialogHelper.decodeBitmap(blobData, 0, blobData.length));
        } catch (Throwable e) {
            if (UiHelper.getInstance() != null) {
                UpdateDialogHelper.logThrowable(context, e);
            }
        }

        // These params end up on the title, giving it full width and an 8-unit gap above the
        // message.
        LinearLayout.LayoutParams iconP = AndroidUtils.newLayoutParams(-1);
        iconP.bottomMargin = AndroidUtils.dimenPx(resources, 8);

        UiHelper2.setId(titleView, android.R.id.title);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so text sizes follow the user's font scale.
        AndroidUtils.setTextSize(titleView, 2, 19.0F);
        UiHelper2.setGravity(titleView, 17);
        UiHelper2.setTextColor(titleView, -15066082);
        UiHelper.setTypeface(titleView, tf, Typeface.BOLD);
        UpdateDialogHelper.setLayoutParams(titleView, iconP);

        UiHelper2.setId(messageView, android.R.id.message);
        AndroidUtils.setTextSize(messageView, 2, 15.0F);
        UiHelper2.setTextColor(messageView, -12433586);
        UpdateDialogHelper.setTypeface(messageView, tf);
        UiHelper2.setGravity(messageView, 17);

        LinearLayout.LayoutParams p = AndroidUtils.newLayoutParams(-2);
        p.rightMargin = AndroidUtils.dimenPx(resources, 2);
        p.leftMargin = AndroidUtils.dimenPx(resources, 2);
        UiHelper2.setId(negativeButton, android.R.id.button2);
        AndroidUtils.setTextSize(negativeButton, 2, 16.0F);
        UiHelper2.setTextColor(negativeButton, -15029517);
        UpdateDialogHelper.setTypeface(negativeButton, tf);
        UiHelper.setPadding(negativeButton, buttonHorizontalPadding, buttonVerticalPadding, buttonHorizontalPadding, buttonVerticalPadding);
        UpdateDialogHelper.setLayoutParams(negativeButton, p);
        UiHelper2.setGravity(negativeButton, 17);

        LinearLayout.LayoutParams p2 = AndroidUtils.newLayoutParams(-2);
        p2.leftMargin = AndroidUtils.dimenPx(resources, 2);
        p2.rightMargin = AndroidUtils.dimenPx(resources, 2);
        // The right-hand button gets android.R.id.button1 and the left one button2; checkForUpdate
        // attaches the link action to button1 and the close/exit action to button2.
        UiHelper2.setId(positiveButton, android.R.id.button1);
        AndroidUtils.setTextSize(positiveButton, 2, 16.0F);
        UiHelper2.setTextColor(positiveButton, -15029517);
        UpdateDialogHelper.setTypeface(positiveButton, tf);
        UiHelper.setPadding(positiveButton, buttonHorizontalPadding, buttonVerticalPadding, buttonHorizontalPadding, buttonVerticalPadding);
        UpdateDialogHelper.setLayoutParams(positiveButton, p2);
        UiHelper2.setGravity(positiveButton, 17);

        // Adding order sets the on-screen order: header, scrolling body, then buttons.
        AndroidUtils.addView(container, headerLayout);
        AndroidUtils.addView(container, scrollView);
        AndroidUtils.addView(container, buttonRow);

        AndroidUtils.addView(headerLayout, iconView);
        AndroidUtils.addToScroll(scrollView, bodyContainer);
        AndroidUtils.addView(bodyContainer, titleView);
        AndroidUtils.addView(bodyContainer, messageView);

        AndroidUtils.addView(buttonRow, negativeButton);
        AndroidUtils.addView(buttonRow, positiveButton);

        return container;
    }

    /**
     * On API 24 and later, flag 0 (Html.FROM_HTML_MODE_LEGACY) is passed; older releases only have
     * the one-argument form.
     */
    public static Spanned parseHtml(String message) {
        if (AndroidUtils.sdkInt() >= 24) {
            return UpdateDialogHelper.fromHtml(message, 0);
        }
        return UiHelper2.fromHtmlLegacy(message);
    }

    /**
     * With versionCode 0, builds the URL from a head string, the sanitized package name and a tail
     * string, then runs UpdateRunnable on a new thread so the network work stays off the calling
     * thread. Any other value throws a RuntimeException whose message ends with that number, for
     * example a decoded prefix followed by "5" for 5.
     */
    public static void startUpdateTask(Object context, int versionCode) {
        Context ctx = (Context) context;
        if (versionCode == 0) {
            StringBuilder sb = new StringBuilder();
            short[] data = getEncodedStrings();
            int key = 0x1abc75 ^ xorKey(AndroidUtils.urlHeadKeySeed());
            UiHelper2.append(sb, decodeD(data, 0x1aab34 ^ xorKey(UiHelper2.urlHeadOffsetSeed()),
                    0x1aa725 ^ xorKey(UiHelper.urlHeadLengthSeed()), key));
            UiHelper2.append(sb, UpdateDialogHelper.sanitizeName(UiHelper2.getPackageName(ctx)));
            short[] data1 = getEncodedStrings();
            int key1 = 0x1ac159 ^ xorKey(UpdateDialogHelper.urlTailKeySeed());
            UiHelper2.append(sb, decodeD(data1, 0x1ab9b7 ^ xorKey(UiHelper.urlTailOffsetSeed()),
                    0x1aa7c5 ^ xorKey(UiHelper.urlTailLengthSeed()), key1));
            String baseUrl = UiHelper2.toStringOf(sb);
            UpdateRunnable task = new UpdateRunnable(baseUrl, ctx);
            UiHelper2.startThread(new Thread(task));
            return;
        }
        StringBuilder sb2 = new StringBuilder();
        short[] data = getEncodedStrings();
        int key = 0x1acb08 ^ xorKey(UpdateDialogHelper.modeErrorKeySeed());
        UiHelper2.append(sb2, decodeD(data, 0x1ac957 ^ xorKey(AndroidUtils.modeErrorOffsetSeed()),
                0x1aab77 ^ xorKey(UiHelper2.modeErrorLengthSeed()), key));
        UpdateDialogHelper.appendInt(sb2, versionCode);
        String message = UiHelper2.toStringOf(sb2);
        throw new RuntimeException(message);
    }

    /**
     * The DownloadCallback created here delivers the parsed result back on the main handler.
     */
    public static void fetchUpdateInfo(String baseUrl, Context ctx) {
        UpdateDialogHelper.executeFetch(new HttpFetcher(baseUrl, new DownloadCallback(ctx)));
    }

    /**
     * In update mode 1 the dialog is shown again as soon as it is dismissed, so the user can only
     * leave it through the exit button.
     */
    public static void onDialogDismiss(DialogInterface dialog) {
        if (AndroidUtils.getUpdateMode() == 1) {
            AndroidUtils.showDialog((AlertDialog) dialog);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because ctx may be a non-Activity context, from which
     * starting an activity without it fails.
     */
    public static void openInBrowser(Context ctx, String url, View v) {
        Intent intent = AndroidUtils.addFlags(new Intent(UiHelper.getViewAction()), Intent.FLAG_ACTIVITY_NEW_TASK);
        UpdateDialogHelper.startActivity(ctx, UiHelper.setData(intent, UiHelper.parse(url)));
    }

    /**
     * Mode 1 closes the app: an Activity is finished and then passed to terminate, while any other
     * context exits the process with status 0. In every other mode the dialog is simply dismissed.
     */
    public static void exitApp(Context ctx, AlertDialog dialog, View v) {
        if (AndroidUtils.getUpdateMode() == 1) {
            if (ctx instanceof Activity) {
                Activity activity = (Activity) ctx;
                UpdateDialogHelper.finishActivity(activity);
                AndroidUtils.terminate(activity);
            } else {
                UpdateDialogHelper.exit(0);
            }
        } else {
            UiHelper2.dismiss(dialog);
        }
    }

    /**
     * Runs on the main thread with the fetched JSON. It stops quietly when the package key does
     * not match this app or the remote version is not newer; otherwise it builds the message and
     * buttons and shows the dialog. Only JSONException is caught and logged, so a
     * NumberFormatException from parsing the version code reaches the caller.
     */
    public static void checkForUpdate(Context ctx, JSONObject result) {
        PackageInfo pInfo;
        try {
            pInfo = UiHelper.getPackageInfo(UiHelper2.getPackageManager(ctx), UiHelper2.getPackageName(ctx), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // An empty PackageInfo has version code 0 and a null version name, so any remote entry
            // with a non-negative code will then be treated as an update.
            pInfo = new PackageInfo();
        }

        JSONException error;
        try {
            short[] data = getEncodedStrings();
            int key = 0x1ab4ab ^ xorKey(UiHelper2.packageFieldKeySeed());
            // Only react to update info that names this package
            if (!UpdateDialogHelper.isTrue(UpdateDialogHelper.getStringOf(UiHelper2.optStringKey(result,
                    decodeC(data, 0x1aaffd ^ xorKey(AndroidUtils.packageFieldOffsetSeed()),
                            0x1ac24a ^ xorKey(UiHelper2.packageFieldLengthSeed()), key))),
                    UiHelper2.getPackageName(ctx))) return;

            short[] data1 = getEncodedStrings();
            int key1 = 0x1abb17 ^ xorKey(UiHelper.urlFieldKeySeed());
            // Despite the variable name, this value is the address handed to LinkClickListener,
            // not the title text.
            String dialogTitle = UpdateDialogHelper.getStringOf(UiHelper2.optStringKey(result,
                    decodeA(data1, 0x1ac554 ^ xorKey(UiHelper.urlFieldOffsetSeed()),
                            0x1ac926 ^ xorKey(UpdateDialogHelper.urlFieldLengthSeed()), key1)));
            short[] data2 = getEncodedStrings();
            int key2 = 0x1ab047 ^ xorKey(UiHelper2.versionNameFieldKeySeed());
            String newVersionName = UpdateDialogHelper.getStringOf(UiHelper2.optStringKey(result,
                    decodeA(data2, 0x1ac5b8 ^ xorKey(AndroidUtils.versionNameFieldOffsetSeed()),
                            0x1ac1c6 ^ xorKey(AndroidUtils.versionNameFieldLengthSeed()), key2)));
            short[] data3 = getEncodedStrings();
            int key3 = 0x1acb43 ^ xorKey(AndroidUtils.versionCodeFieldKeySeed());
            long newVersionCode = UiHelper.parseLong(UpdateDialogHelper.getStringOf(UiHelper2.optStringKey(result,
                    decodeA(data3, 0xdc2b ^ xorKey(AndroidUtils.versionCodeFieldOffsetSeed()),
                            0x1aa81a ^ xorKey(AndroidUtils.versionCodeFieldLengthSeed()), key3))));

            String myVersionName = UiHelper2.getVersionName(pInfo);
            // Below API 28 only the legacy int version code exists, so a different getter is used
            // there.
            long versionCode = AndroidUtils.sdkInt() < 28?AndroidUtils.getLongVersionCodeLegacy(pInfo):UpdateDialogHelper.getLongVersionCode(pInfo);

            // Example with installed code 12: remote 11 returns; remote 12 with the same name
            // returns; remote 12 with a different name, or remote 13, goes on to the dialog.
            if (newVersionCode < versionCode) return;

            if (newVersionCode == versionCode) {
                if (AndroidUtils.equalsStr(myVersionName, newVersionName)) return;
            }

            // Duration 0 is Toast.LENGTH_SHORT.
            if (UiHelper.getInstance() != null) {
                short[] data4 = getEncodedStrings();
                int key4 = 0x1ac0cb ^ xorKey(UpdateDialogHelper.toastKeySeed());
                UiHelper.showToast(UiHelper2.makeText(ctx,
                        decodeD(data4, 0x1ac2f2 ^ xorKey(UpdateDialogHelper.toastOffsetSeed()),
                                0x1abe73 ^ xorKey(UpdateDialogHelper.toastLengthSeed()), key4), 0));
            }

            // The message is head + installed name + middle + remote name + tail, with both names
            // HTML-escaped so version text cannot add markup to the parsed message.
            StringBuilder builder = new StringBuilder();
            short[] data5 = getEncodedStrings();
            int key5 = 0x1ab35f ^ xorKey(UpdateDialogHelper.messageHeadKeySeed());
            UiHelper2.append(builder, decodeB(data5, 0x1aafd6 ^ xorKey(UiHelper.messageHeadOffsetSeed()),
                    0x1ab63c ^ xorKey(UpdateDialogHelper.messageHeadLengthSeed()), key5));
            UiHelper2.append(builder, htmlEncodeOrNull(myVersionName));
            short[] data6 = getEncodedStrings();
            int key6 = 0x1aa28a ^ xorKey(UpdateDialogHelper.messageMiddleKeySeed());
            UiHelper2.append(builder, decodeC(data6, 0x1ac995 ^ xorKey(UiHelper.messageMiddleOffsetSeed()),
                    0x1abd89 ^ xorKey(AndroidUtils.messageMiddleLengthSeed()), key6));
            UiHelper2.append(builder, htmlEncodeOrNull(newVersionName));
            short[] data7 = getEncodedStrings();
            int key7 = 0x1ac599 ^ xorKey(UpdateDialogHelper.messageTailKeySeed());
            UiHelper2.append(builder, decodeC(data7, 0x1aabc8 ^ xorKey(AndroidUtils.messageTailOffsetSeed()),
                    0x1aabce ^ xorKey(UpdateDialogHelper.messageTailLengthSeed()), key7));
            String descHtml = UiHelper2.toStringOf(builder);

            View customView = UiHelper2.inflateDialog(ctx);
            TextView titleView = (TextView) AndroidUtils.findViewById(customView, android.R.id.title);
            TextView messageView = (TextView) AndroidUtils.findViewById(customView, android.R.id.message);
            TextView cancelBtn = (TextView) AndroidUtils.findViewById(customView, android.R.id.button1);
            TextView updateNow = (TextView) AndroidUtils.findViewById(customView, android.R.id.button2);

            // Not cancelable, so back presses and outside taps do not close it; DismissListener
            // runs after every dismissal and, in mode 1, re-shows it.
            AlertDialog alertDialog = AndroidUtils.buildDialog(AndroidUtils.setOnDismissListener(UiHelper2.setView(AndroidUtils.setCancelable(new AlertDialog.Builder(ctx,
                    android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth), false), customView), new DismissListener()));
            short[] data8 = getEncodedStrings();
            int key8 = 0x1ace4a ^ xorKey(AndroidUtils.titleKeySeed());
            AndroidUtils.setText(titleView, decodeC(data8, 0x1aa661 ^ xorKey(UiHelper.titleOffsetSeed()),
                    0x1aa720 ^ xorKey(UpdateDialogHelper.titleLengthSeed()), key8));
            AndroidUtils.setText(messageView, UiHelper2.parseHtml(descHtml));
            short[] data9 = getEncodedStrings();
            int key9 = 0x1abcaa ^ xorKey(UiHelper2.linkButtonKeySeed());
            AndroidUtils.setText(cancelBtn, decodeC(data9, 0x1aae01 ^ xorKey(UiHelper.linkButtonOffsetSeed()),
                    0x1ac8e8 ^ xorKey(UiHelper2.linkButtonLengthSeed()), key9));

            // Mode 1 labels the second button with the exit text; other modes use the close text.
            // The click handler chosen below decides what that button does.
            if (AndroidUtils.getUpdateMode() == 1) {
                short[] data10 = getEncodedStrings();
                int key10 = 0x1aab52 ^ xorKey(AndroidUtils.exitButtonKeySeed());
                AndroidUtils.setText(updateNow, decodeD(data10, 0x1ab343 ^ xorKey(UiHelper.exitButtonOffsetSeed()),
                        0x1aaf5e ^ xorKey(UiHelper.exitButtonLengthSeed()), key10));
            } else {
                short[] data10 = getEncodedStrings();
                int key10 = 0x1aba66 ^ xorKey(UpdateDialogHelper.closeButtonKeySeed());
                AndroidUtils.setText(updateNow, decodeD(data10, 0x1aae2c ^ xorKey(UpdateDialogHelper.closeButtonOffsetSeed()),
                        0x1ab29a ^ xorKey(UiHelper2.closeButtonLengthSeed()), key10));
            }

            AndroidUtils.setOnClickListener(cancelBtn, new LinkClickListener(ctx, dialogTitle));
            AndroidUtils.setOnClickListener(updateNow, new DialogClickListener(ctx, alertDialog));
            // Only shows the dialog if it is not already visible; if the reflective call below
            // throws any Exception, it falls back to a direct show call.
            if (!UiHelper.isShowing(alertDialog)) {
                int index = 4;
                try {
                    // Calls a no-argument method of the dialog whose name is assembled from digits at run time
                    char[] chars = new char[4];
                    // Each step takes the lowest three decimal digits of n as one character code
                    // and divides n by 1000, filling chars from index 3 down to 0; the loop stops
                    // once n drops to 1 or below, after four groups.
                    for (double n = 1.15104111119E11; n > 1.0; n /= 1000.0) {
                        index--;
                        chars[index] = (char) (int) (n % 1000.0);
                    }
                    // The String(char[]) constructor is made accessible and used to turn those
                    // codes into the method name, which is then looked up on the dialog's class
                    // and invoked with no arguments.
                    Constructor<?> ctor = UpdateDialogHelper.getConstructor(String.class, new Class[]{char[].class});
                    UiHelper.setAccessible(ctor, true);
                    UpdateDialogHelper.invokeMethod(UpdateDialogHelper.getMethod(AndroidUtils.classOf(alertDialog),
                            (String) UiHelper.newInstance(ctor, new Object[]{chars}), new Class[0]),
                            alertDialog, new Object[0]);
                } catch (Exception ignored) {
                    AndroidUtils.showDialog(alertDialog);
                }
            }

            // Only touches the window background when the dialog has a window and that window has
            // a background drawable.
            Window window = UiHelper2.getWindow(alertDialog);
            if (window != null) {
                Drawable bg = UiHelper.getDrawable(UiHelper.getWindowBackground(window));
                if (bg != null) {
                    UpdateDialogHelper.setBounds(bg, 0, UiHelper2.filterMode());
                }
            }
            return;

        } catch (JSONException e) {
            error = e;
        }
        // A JSON failure is logged only when UiHelper.getInstance is non-null; otherwise it is
        // dropped without any message.
        if (UiHelper.getInstance() != null) {
            UpdateDialogHelper.logThrowable(ctx, error);
        }
    }

    /**
     * The title comes from the table and the message is the throwable's message. The single button
     * has a null listener, so it only closes the dialog, and with cancelable false that button is
     * the only way out.
     */
    public static void showErrorDialog(Context ctx, final Throwable throwable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx, android.R.style.Theme_Material_Dialog_MinWidth);
        short[] data = getEncodedStrings();
        int key = 0x1aa147 ^ xorKey(UiHelper.errorTitleKeySeed());
        AlertDialog.Builder titled = UiHelper.setMessage(UiHelper2.setTitle(builder,
                decodeD(data, 0x1abb97 ^ xorKey(UiHelper.errorTitleOffsetSeed()),
                        0x1ab35e ^ xorKey(UpdateDialogHelper.errorTitleLengthSeed()), key)),
                UpdateDialogHelper.getMessage(throwable));
        short[] data1 = getEncodedStrings();
        int key1 = 0xde74 ^ xorKey(UiHelper.errorButtonKeySeed());
        UiHelper.showDialog(AndroidUtils.setCancelable(AndroidUtils.setPositiveButton(titled,
                decodeD(data1, 0x1abf3f ^ xorKey(UiHelper2.errorButtonOffsetSeed()),
                        0x1ac98c ^ xorKey(AndroidUtils.errorButtonLengthSeed()), key1), null), false));
    }

    /**
     * These four methods only forward their arguments to UiHelper or UiHelper2, keeping the same
     * parameter order.
     */
    public static void onExitClick(Context ctx, AlertDialog dialog, View v){
        UiHelper2.confirmExit(ctx,dialog,v);
    }
    public static void onLinkClick(Context ctx, String url, View v){
        UiHelper2.openLink(ctx,url,v);
    }
    public static void onDismiss(DialogInterface dialog){
        UiHelper.dismissDialog(dialog);
    }
    public static void onFetch(String str, Context ctx){
        UiHelper2.runUpdateCheck(str,ctx);
    }

    /**
     * Escapes <, >, &, and quote characters; null is passed through unchanged.
     */
    private static String htmlEncodeOrNull(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * Height -2 is LayoutParams.WRAP_CONTENT; width is taken as given.
     */
    public static LinearLayout.LayoutParams wrapContentParams(int width) {
        return new LinearLayout.LayoutParams(width, -2);
    }

    public static LinearLayout.LayoutParams weightedParams(int width, float weight) {
        return new LinearLayout.LayoutParams(width, -2, weight);
    }

    /**
     * Visibility 0 is View.VISIBLE.
     */
    public static void showView(Object instance) {
        UiHelper.setVisibility(instance, 0);
    }

    /**
     * The result is XOR-ed with a constant at each call site to give an offset, length or key; it
     * is 0 whenever UiHelper2.guardValue() is negative.
     */
    public static int xorKey(Object o) {
        int key = 0;
        if (UiHelper2.guardValue() >= 0) key = UpdateHelper.keyFromObject(o);
        return key;
    }
    // The decodeX methods read a string out of the encoded table
    public static String decodeA(Object array, int k0, int k1, int k2) {
        String out = null;
        if (AndroidUtils.guardValue() >= 0) out = UiHelper.decodeChars((short[]) array, k0, k1, k2);
        return out;
    }
    /**
     * Hands out the shared table only while UpdateHelper.getVersionCode() is zero or negative;
     * otherwise it returns null, and that null reaches the decoders.
     */
    public static short[] getEncodedStrings() {
        short[] out = null;
        if (UpdateHelper.getVersionCode() <= 0) out = encodedStrings;
        return out;
    }
    public static String decodeB(Object array, int k0, int k1, int k2) {
        String out = null;
        if (UiHelper2.guardValue() > 0) out = UpdateDialogHelper.decodeChars((short[]) array, k0, k1, k2);
        return out;
    }
    public static String decodeC(Object array, int k0, int k1, int k2) {
        String out = null;
        if (AndroidUtils.guardValue() >= 0) out = UpdateHelper.decodeChars((short[]) array, k0, k1, k2);
        return out;
    }
    public static String decodeD(Object array, int k0, int k1, int k2) {
        String out = null;
        if (AndroidUtils.guardValue() > 0) out = UiHelper2.decodeChars((short[]) array, k0, k1, k2);
        return out;
    }

}
