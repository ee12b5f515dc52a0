/*
 * Builds a notice dialog entirely in code and shows it only while a stored boolean flag is true.
 * The static sD reads that flag with a default of true and, if it is set, shows the fragment under
 * a decoded tag. onCreateDialog then stacks a title card, a header line, a switch row and two
 * buttons into one vertical layout. Every visible string, preference name, intent action and tag
 * is decoded from ENCODED_STRINGS using an offset, length and key, each formed by XORing a
 * constant with keyOf. Private builders are reached through static dispatchers that cast an Object
 * back to this fragment and run only when a helper's guardValue passes.
 */
package com.teltavel;

import android.annotation.NonNull;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.teltavel.update.UpdateDialogHelper;
import com.teltavel.update.UpdateHelper;

public class NoticeDialogFragment extends DialogFragment {

    // Encoded string data, decoded at runtime by the helper decoders
    private static final short[] ENCODED_STRINGS = {1715, 1697, 1710, 1715, 1773, 1715, 1701, 1714, 1705, 1702, 1773, 1709, 1701,
            1700, 1705, 1717, 1709, 3257, 3243, 3236, 3257, 3303, 3257, 3247, 3256, 3235, 3244, 3303, 3239, 3247, 3246,
            3235, 3263, 3239, 1641, 1659, 1652, 1641, 1591, 1641, 1663, 1640, 1651, 1660, 1591, 1654, 1651, 1661, 1650,
            1646, 3150, 3194, 3155, 3185, 3174, 3173, 3174, 3185, 3174, 3181, 3168, 3174, 3184, 578, 601, 606, 582, 622,
            597, 600, 592, 605, 606, 598, 2141, 2130, 2136, 2126, 2131, 2133, 2136, 2066, 2133, 2130, 2120, 2137, 2130,
            2120, 2066, 2141, 2143, 2120, 2133, 2131, 2130, 2066, 2154, 2165, 2169, 2155, 1618, 1638, 1615, 1645, 1658,
            1657, 1658, 1645, 1658, 1649, 1660, 1658, 1644, 3001, 2978, 2981, 3005, 2965, 2990, 2979, 2987, 2982, 2981,
            2989, 1168, 1158, 1152, 1159, 1180, 1182, 1196, 1175, 1178, 1170, 1183, 1180, 1172, 1568, 1586, 1597, 1568,
            1662, 1568, 1590, 1569, 1594, 1589, 1662, 1599, 1594, 1588, 1595, 1575, 1875, 2744, 2730, 2725, 2744, 2790,
            2744, 2734, 2745, 2722, 2733, 2790, 2727, 2722, 2732, 2723, 2751};

    /**
     * Switch state consulted by isDontShowAgainChecked and so by handleSwitchPreference. It starts
     * false and no method shown here assigns it. Being package-private, it can be set by the
     * listeners that onCreateDialog builds with a reference to this fragment.
     */
    boolean dontShowAgainChecked = false;

    /**
     * Forwards to isDontShowAgainChecked. It therefore yields the field only when
     * UpdateHelper.guardValue() is negative and false otherwise.
     */
    static boolean readDontShowAgain(NoticeDialogFragment fragment) {
        return isDontShowAgainChecked(fragment);
    }

    /**
     * Background for the header row in onCreateDialog, reached through
     * dispatchMessageGradientBackground. It is a two-stop gradient with rounded corners and a
     * stroke, and it uses the same corner radius and stroke width as the title card, so the two
     * read as one style.
     */
    private Drawable messageGradientBackground() {
        GradientDrawable gradient = new GradientDrawable(
                UiHelper2.gradientOrientation(),
                new int[] {
                        UiHelper.parseColor(UiHelper.messageGradientStartColor()),
                        UiHelper.parseColor(UiHelper.messageGradientEndColor())
                }
        );
        UpdateDialogHelper.setCornerRadius(gradient, dpToPx(this, UpdateDialogHelper.cornerRadiusDp()));
        AndroidUtils.setStroke(gradient, dpToPx(this, UpdateDialogHelper.strokeWidthDp()), UiHelper.parseColor(UiHelper2.strokeColor()));
        return gradient;
    }

    /**
     * Builds the title card: a horizontal row holding a circular logo, a thin vertical divider and
     * a vertical column with an HTML title over an HTML message. Children are added in that order,
     * so they appear left to right. onCreateDialog receives the card through buildCustomTitle and
     * gives it full width.
     */
    private View createCustomTitle() {
        // Layout utama
        LinearLayout titleLayout = new LinearLayout(AndroidUtils.getActivity(this));
        UpdateDialogHelper.setOrientation(titleLayout, LinearLayout.HORIZONTAL);
        AndroidUtils.setGravity(titleLayout, Gravity.CENTER);
        // The same padding goes on all four sides. The one margin value computed below is reused
        // for the logo, the divider and the text column, so changing logoMarginDp spaces all
        // three.
        int padding = dpToPx(this, UpdateDialogHelper.titlePaddingDp());
        AndroidUtils.setPadding(titleLayout, padding, padding, padding, padding);

        // Background dengan gradient
        GradientDrawable titleBackground = new GradientDrawable(
                UiHelper2.titleGradientOrientation(),
                new int[] {
                        UiHelper.parseColor(AndroidUtils.titleGradientStartColor()),
                        UiHelper.parseColor(UpdateDialogHelper.titleGradientEndColor())
                }
        );


        UpdateDialogHelper.setCornerRadius(titleBackground, dpToPx(this, UpdateDialogHelper.cornerRadiusDp()));
        AndroidUtils.setStroke(titleBackground, dpToPx(this, UpdateDialogHelper.strokeWidthDp()), UiHelper.parseColor(UiHelper2.strokeColor()));
        AndroidUtils.setLayoutBackground(titleLayout, titleBackground);

        // Logo
        ImageView shieldLogo = new ImageView(AndroidUtils.getActivity(this));
        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(dpToPx(this, UiHelper.logoSizeDp()), dpToPx(this, UiHelper.logoSizeDp()));
        int margin = dpToPx(this, UiHelper2.logoMarginDp());
        AndroidUtils.setMargins(logoParams, margin, margin, margin, margin);
        UiHelper2.setImageLayoutParams(shieldLogo, logoParams);

        // If decoding or drawing the logo throws, the trace is printed and the ImageView stays in
        // the row without a bitmap, so the dialog still builds.
        try {
            // The base64 text becomes a Bitmap through dispatchDecodeBase64Image.
            // createCircularBitmap then crops it to a circle with a border whose width is
            // converted from dp.
            Bitmap srcShield = createCircularBitmap(this, dispatchDecodeBase64Image(this, UiHelper2.logoBase64()), dpToPx(this, UiHelper2.logoBorderWidthDp()), UiHelper.parseColor(UpdateDialogHelper.logoBorderColor()));
            UiHelper2.setImageBitmap2(shieldLogo, srcShield);
        } catch (Exception e) {
            UiHelper.printStackTrace(e);
        }

        UpdateDialogHelper.addView(titleLayout, shieldLogo);

        // Vertical divider
        View verticalLine = new View(AndroidUtils.getActivity(this));
        // The width comes from dividerWidthDp while the height is MATCH_PARENT, so the line
        // stretches to the height of the row set by its tallest child.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(dpToPx(this, UpdateDialogHelper.dividerWidthDp()), ViewGroup.LayoutParams.MATCH_PARENT);
        AndroidUtils.setMargins(lineParams, margin, margin, margin, margin);
        UpdateDialogHelper.setViewLayoutParams(verticalLine, lineParams);
        UiHelper2.setBackgroundColor(verticalLine, UiHelper.parseColor(UiHelper.dividerColor()));
        UpdateDialogHelper.addView(titleLayout, verticalLine);

        // Teks judul dan pesan
        LinearLayout textLayout = new LinearLayout(AndroidUtils.getActivity(this));
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        AndroidUtils.setMargins(textLayoutParams, margin, margin, margin, margin);
        UiHelper2.setLinearLayoutParams(textLayout, textLayoutParams);
        UpdateDialogHelper.setOrientation(textLayout, LinearLayout.VERTICAL);

        // Judul
        TextView titleText = new TextView(AndroidUtils.getActivity(this));
        AndroidUtils.setTypeface(titleText, UpdateDialogHelper.titleTypeface());
        UiHelper2.setTextGravity(titleText, Gravity.CENTER);
        AndroidUtils.setTextSize(titleText, TypedValue.COMPLEX_UNIT_SP, UiHelper.titleTextSize());
        UiHelper2.setTextColor(titleText, UiHelper.parseColor(AndroidUtils.titleTextColor()));
        // Each decoded string follows this pattern: the shared array, then offset, length and key,
        // each a constant XOR keyOf of a helper source. Changing any source helper shifts which
        // slice is decoded. keyOf returning 0 leaves the bare constant in use.
        short[] titleChars = getEncodedStrings();
        int titleKey = 0x1aa20d ^ keyOf(UpdateDialogHelper.titleKeySource());
        // The decoded text is parsed as HTML before being set, so markup inside it controls
        // styling. The second argument to fromHtml is passed straight to the helper.
        UpdateDialogHelper.setText(titleText, UiHelper2.fromHtml(decodeViaUpdateDialogHelper(titleChars,
                0xdc8d ^ keyOf(AndroidUtils.titleOffsetSource()),
                0x1aa730 ^ keyOf(UiHelper2.titleLengthSource()), titleKey), 1));

        // Background title
        GradientDrawable titleTextBg = new GradientDrawable();
        AndroidUtils.setColor(titleTextBg, UiHelper.parseColor(UpdateDialogHelper.titleTextBackgroundColor()));
        UpdateDialogHelper.setCornerRadius(titleTextBg, dpToPx(this, UpdateDialogHelper.cornerRadiusDp()));
        AndroidUtils.setStroke(titleTextBg, dpToPx(this, UpdateDialogHelper.strokeWidthDp()), UiHelper.parseColor(UiHelper2.strokeColor()));
        // A fixed 5 dp inset on each side keeps the text off the rounded, stroked background set
        // on the next lines.
        UiHelper.setTextPadding(titleText, dpToPx(this, 5), dpToPx(this, 5), dpToPx(this, 5), dpToPx(this, 5));
        UiHelper.setTextBackground(titleText, titleTextBg);
        UpdateDialogHelper.addView(textLayout, titleText);

        // Isi pesan
        TextView messageText = new TextView(AndroidUtils.getActivity(this));
        AndroidUtils.setTypeface(messageText, UiHelper2.messageTypeface());
        AndroidUtils.setTextSize(messageText, TypedValue.COMPLEX_UNIT_SP, UiHelper2.messageTextSize());
        UiHelper2.setTextColor(messageText, UiHelper.parseColor(UiHelper2.messageTextColor()));
        // The message uses decodeViaUiHelper while the title above uses
        // decodeViaUpdateDialogHelper. Each has its own guard condition, so one can decode while
        // the other returns null.
        short[] messageChars = getEncodedStrings();
        int messageKey = 0x1ac35d ^ keyOf(AndroidUtils.messageKeySource());
        UpdateDialogHelper.setText(messageText, UiHelper2.fromHtml(decodeViaUiHelper(messageChars,
                0x1ac144 ^ keyOf(UiHelper.messageOffsetSource()),
                0x1ac213 ^ keyOf(UpdateDialogHelper.messageLengthSource()), messageKey), 2));
        UpdateDialogHelper.addView(textLayout, messageText);

        UpdateDialogHelper.addView(titleLayout, textLayout);
        return titleLayout;
    }

    /**
     * Background of the whole dialog content, reached through dispatchGradientBackground. It is a
     * rounded gradient without a stroke, unlike the title and header backgrounds.
     */
    private Drawable createGradientBackground() {
        GradientDrawable gradient = new GradientDrawable(
                UiHelper2.gradientOrientation(),
                new int[]{
                        UiHelper.parseColor(UiHelper2.backgroundStartColor()),
                        UiHelper.parseColor(AndroidUtils.backgroundEndColor())
                }
        );
        UpdateDialogHelper.setCornerRadius(gradient, dpToPx(this, UpdateDialogHelper.cornerRadiusDp()));
        return gradient;
    }
    /**
     * Background for each button made in createButton, fetched through dispatchButtonBackground.
     * Its corner radius comes from buttonCornerRadiusDp rather than the shared cornerRadiusDp.
     */
    private Drawable createButtonBackground() {
        GradientDrawable background = new GradientDrawable(UiHelper2.gradientOrientation(), new int[]{
                UiHelper.parseColor(UpdateDialogHelper.buttonGradientStartColor()),
                UiHelper.parseColor(AndroidUtils.buttonGradientEndColor())
        });
        UpdateDialogHelper.setCornerRadius(background, dpToPx(this, AndroidUtils.buttonCornerRadiusDp()));
        return background;
    }
    /**
     * Restyles the switch for a given state. It tints the thumb drawable with a color filter and
     * replaces the track with a fresh rounded shape in the on or off color. onCreateDialog applies
     * the off style once through applyStyleSwitch. Calling it again with the new state is what
     * changes the look, since nothing else here recolors the switch.
     */
    private void styleSwitch(Switch sw, boolean isOn) {
        GradientDrawable trackStyle = new GradientDrawable();
        UiHelper2.setShape(trackStyle, 0);
        UpdateDialogHelper.setCornerRadius(trackStyle, dpToPx(this, AndroidUtils.switchCornerRadiusDp()));

        if (isOn) {
            UpdateDialogHelper.setColorFilter(AndroidUtils.getThumbDrawable(sw), UiHelper.parseColor(UpdateDialogHelper.switchOnThumbColor()), UiHelper.colorFilterMode());
            AndroidUtils.setColor(trackStyle, UiHelper.parseColor(UpdateDialogHelper.switchOnTrackColor()));
        } else {
            UpdateDialogHelper.setColorFilter(AndroidUtils.getThumbDrawable(sw), UiHelper.parseColor(UpdateDialogHelper.switchOffThumbColor()), UiHelper.colorFilterMode());
            AndroidUtils.setColor(trackStyle, UiHelper.parseColor(UiHelper2.switchOffTrackColor()));
        }

        UiHelper.setTrackDrawable(sw, trackStyle);
    }
    /**
     * Creates a dialog button. It applies text size and color, sets an HTML label decoded from the
     * shared array through UiHelper2.setHtmlText, installs the gradient background and attaches
     * the given listener. onCreateDialog reaches it through createDialogButton.
     */
    private Button createButton(String text, View.OnClickListener listener) {
        Button btn = new Button(AndroidUtils.getActivity(this));
        AndroidUtils.setButtonText(btn, text);
        UpdateDialogHelper.setButtonTextSize(btn, TypedValue.COMPLEX_UNIT_SP, UiHelper.buttonTextSize());
        AndroidUtils.setButtonTextColor(btn, UiHelper.parseColor(AndroidUtils.buttonTextColor()));
        short[] labelChars = getEncodedStrings();
        int labelKey = 0x1acf48 ^ keyOf(AndroidUtils.buttonLabelKeySource());
        // The label's offset, length and key depend only on constants and keyOf, not on the text
        // parameter, so every button built here decodes the same slice.
        UiHelper2.setHtmlText(btn, UiHelper2.fromHtml(decodeViaUiHelper(labelChars,
                0x1aaee1 ^ keyOf(UpdateDialogHelper.buttonLabelOffsetSource()),
                0x1abaf1 ^ keyOf(UiHelper2.buttonLabelLengthSource()), labelKey), 1));
        AndroidUtils.setButtonBackground(btn, dispatchButtonBackground(this));
        UiHelper2.setOnClickListener(btn, listener);
        return btn;
    }
    /**
     * Pixels are the display density times dp, passed through UpdateDialogHelper.round. For
     * example, density 2.0 and 12 dp give 24. All callers go through dpToPx, which returns 0
     * instead when its guard fails.
     */
    private int convertDpToPx(int dp) {
        return UpdateDialogHelper.round(UiHelper2.density(UpdateDialogHelper.getDisplayMetrics(UiHelper.getResources(this))) * dp);
    }
    /**
     * Builds an Intent whose action string is decoded from the shared array and whose data is the
     * parsed url, then starts it from this fragment. The public route in is dispatchOpenURL.
     */
    private void openURL(String url) {
        short[] actionChars = getEncodedStrings();
        int actionKey = 0xd4a7 ^ keyOf(UiHelper.actionKeySource());
        String action = decodeViaUiHelper(actionChars, 0xdcb7 ^ keyOf(AndroidUtils.actionOffsetSource()),
                0x1ac23e ^ keyOf(UiHelper.actionLengthSource()), actionKey);
        Intent intent = new Intent(action);
        UiHelper.setData(intent, UiHelper.parseUri(url));
        UiHelper2.startActivity(this, intent);
    }
    /**
     * Writes false under a decoded key in a decoded preferences file opened with mode 0, but only
     * when isDontShowAgainChecked reports true. sD shows the dialog only while the flag it reads
     * is true, so a false stored under that same file and key suppresses later showings. When the
     * switch is off, nothing is written.
     */
    private void handleSwitchPreference() {
        if (isDontShowAgainChecked(this)) {
            Activity activity = AndroidUtils.getActivity(this);
            short[] prefsChars = getEncodedStrings();
            int prefsKey = 0x1aba9c ^ keyOf(UpdateDialogHelper.savePrefsKeySource());
            SharedPreferences.Editor editor = UiHelper2.edit(AndroidUtils.getSharedPreferences(activity,
                    decodeViaUiHelper2(prefsChars, 0xdc12 ^ keyOf(UiHelper.savePrefsOffsetSource()),
                    0x1aa730 ^ keyOf(UiHelper2.savePrefsLengthSource()), prefsKey), 0));
            short[] flagChars = getEncodedStrings();
            int flagKey = 0xde32 ^ keyOf(UiHelper.saveFlagKeySource());
            // The editor is handed to UiHelper.applyEditor after putBoolean, so the write happens
            // only once both decoded names are available.
            UiHelper.applyEditor(UpdateDialogHelper.putBoolean(editor,
                    decodeViaUpdateDialogHelper(flagChars, 0x1ab2b6 ^ keyOf(AndroidUtils.saveFlagOffsetSource()),
                    0x1ac5a9 ^ keyOf(UpdateDialogHelper.saveFlagLengthSource()), flagKey), false));
        }
    }
    /**
     * Solid-color rounded rectangle used behind the switch row. It shares the common corner radius
     * and has no stroke.
     */
    private Drawable createRoundedCornerDrawable(String colorHex) {
        GradientDrawable drawable = new GradientDrawable();
        AndroidUtils.setColor(drawable, UiHelper.parseColor(colorHex));
        UpdateDialogHelper.setCornerRadius(drawable, dpToPx(this, UpdateDialogHelper.cornerRadiusDp()));
        return drawable;
    }
    /**
     * Turns base64 text into bytes with flag 0, then decodes the whole byte array, from offset 0
     * to its full length, into a Bitmap.
     */
    private Bitmap decodeBase64Image(String base64) {
        byte[] decodedBytes = UpdateDialogHelper.decodeBase64(base64, 0);
        return UpdateDialogHelper.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }
    /**
     * Crops a bitmap into a circle with a ring border. The square side is the smaller bitmap
     * dimension. For example, a 200 by 150 image gives diameter 150 and radius 75.
     */
    private Bitmap getCircularBitmapWithBorder(Bitmap originalBitmap, int borderWidth, int borderColor) {
        int diameter = UiHelper.min(UiHelper.getWidth(originalBitmap), UpdateDialogHelper.getHeight(originalBitmap));
        Bitmap output = UiHelper2.createBitmap(diameter, diameter, UpdateDialogHelper.bitmapConfig());
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        AndroidUtils.setAntiAlias(paint, true);

        Rect rect = new Rect(0, 0, diameter, diameter);
        RectF rectF = new RectF(rect);

        float radius = diameter / 2f;

        // The order matters. The oval is painted first, then the transfer mode from porterDuffMode
        // combines the bitmap with those oval pixels, then the mode is cleared before the border.
        UiHelper2.drawOval(canvas, rectF, paint);
        UiHelper2.setXfermode(paint, new PorterDuffXfermode(UiHelper2.porterDuffMode()));
        // A null source rect draws the whole bitmap into the square destination. A non-square
        // input is scaled to the square, not cut to it.
        AndroidUtils.drawBitmap(canvas, originalBitmap, (Rect) null, rect, paint);
        // Clearing the transfer mode lets the ring be painted normally over the cropped image.
        UiHelper2.setXfermode(paint, (Xfermode) null);
        UiHelper2.setStyle(paint, AndroidUtils.strokeStyle());
        UiHelper.setPaintColor(paint, borderColor);
        UiHelper.setStrokeWidth(paint, borderWidth);
        // A stroke is centered on its path, so the circle radius is reduced by half the border.
        // With diameter 150 and a border of 4, the circle sits at radius 73 and the stroke covers
        // 71 to 75, ending exactly at the bitmap edge.
        AndroidUtils.drawCircle(canvas, radius, radius, radius - borderWidth / 2.0F, paint);

        return output;
    }
    /**
     * Static entry point. It reads the show flag from a decoded preferences file and, when the
     * flag is true, creates a new fragment and shows it through the activity's FragmentManager
     * under a decoded tag. No instance state is needed before this call.
     */
    public static void sD(Activity activity) {
        short[] prefsChars = getEncodedStrings();
        int prefsKey = 0x1ab881 ^ keyOf(AndroidUtils.loadPrefsKeySource());
        String prefsName = decodeViaUpdateDialogHelper(prefsChars, 0x1ac261 ^ keyOf(UiHelper2.loadPrefsOffsetSource()),
                0x1ac964 ^ keyOf(UiHelper.loadPrefsLengthSource()), prefsKey);
        SharedPreferences prefs = AndroidUtils.getSharedPreferences(activity, prefsName, 0);
        short[] flagChars = getEncodedStrings();
        int flagKey = 0x1ac280 ^ keyOf(UpdateDialogHelper.loadFlagKeySource());
        String prefKey = decodeViaUiHelper2(flagChars, 0x1ab65b ^ keyOf(AndroidUtils.loadFlagOffsetSource()),
                0x1ac24b ^ keyOf(UpdateDialogHelper.loadFlagLengthSource()), flagKey);
        // The default of true means a missing key shows the dialog. Only a stored false, as
        // written by handleSwitchPreference, skips it.
        boolean shouldShow = UpdateDialogHelper.getBoolean(prefs, prefKey, true);
        if (shouldShow) {
            NoticeDialogFragment dialog = new NoticeDialogFragment();
            FragmentManager fm = UiHelper.getFragmentManager(activity);
            short[] tagChars = getEncodedStrings();
            int tagKey = 0x1ac2f2 ^ keyOf(AndroidUtils.tagKeySource());
            String dialogTag = decodeViaUpdateDialogHelper(tagChars, 0x1aab7c ^ keyOf(AndroidUtils.tagOffsetSource()),
                    0x1aa74c ^ keyOf(UiHelper2.tagLengthSource()), tagKey);
            UpdateDialogHelper.show(dialog, fm, dialogTag);
        }
    }

    // Static entry points; each runs its target only when the helper check passes
    public static Bitmap createCircularBitmap(Object fragment, Object bitmap, int borderWidth, int borderColor) {
        // This and the following static methods share one shape. Each checks a helper's guardValue
        // against zero, then casts Object arguments and calls the private target, or returns null,
        // 0 or false. The comparison differs per method: greater than, at least, at most or below
        // zero.
        return UiHelper2.guardValue() > 0
                ? ((NoticeDialogFragment) fragment).getCircularBitmapWithBorder((Bitmap) bitmap, borderWidth, borderColor)
                : null;
    }

    public static String decodeViaUpdateHelper(Object chars, int offset, int length, int key) {
        return AndroidUtils.guardValue() > 0 ? UpdateHelper.decodeString((short[]) chars, offset, length, key) : null;
    }

    public static String decodeViaUiHelper(Object chars, int offset, int length, int key) {
        return UiHelper2.guardValue() >= 0 ? UiHelper.decodeString((short[]) chars, offset, length, key) : null;
    }

    public static View buildCustomTitle(Object fragment) {
        return UiHelper2.guardValue() >= 0 ? ((NoticeDialogFragment) fragment).createCustomTitle() : null;
    }

    public static int dpToPx(Object fragment, int dp) {
        // Returns 0 when the guard fails, so every size, padding and margin built through it
        // collapses to zero.
        return UiHelper2.guardValue() >= 0 ? ((NoticeDialogFragment) fragment).convertDpToPx(dp) : 0;
    }

    public static short[] getEncodedStrings() {
        // Hands out the single shared array, not a copy, or null when the guard fails.
        return UiHelper2.guardValue() > 0 ? ENCODED_STRINGS : null;
    }

    public static String decodeViaUpdateDialogHelper(Object chars, int offset, int length, int key) {
        return UpdateDialogHelper.guardValue() <= 0
                ? UpdateDialogHelper.decodeString((short[]) chars, offset, length, key)
                : null;
    }

    public static String decodeViaUiHelper2(Object chars, int offset, int length, int key) {
        return UpdateDialogHelper.guardValue() < 0 ? UiHelper2.decodeString((short[]) chars, offset, length, key) : null;
    }

    public static void applyStyleSwitch(Object fragment, Object sw, boolean isOn) {
        if (UpdateHelper.guardValue() <= 0) {
            ((NoticeDialogFragment) fragment).styleSwitch((Switch) sw, isOn);
        }
    }

    public static boolean isDontShowAgainChecked(Object fragment) {
        // The field is read only when UpdateHelper.guardValue() is negative. Otherwise the answer
        // is false, and handleSwitchPreference then writes nothing.
        return UpdateHelper.guardValue() < 0 ? ((NoticeDialogFragment) fragment).dontShowAgainChecked : false;
    }

    public static void dispatchHandleSwitchPreference(Object fragment) {
        if (UpdateHelper.guardValue() < 0) {
            ((NoticeDialogFragment) fragment).handleSwitchPreference();
        }
    }

    public static Drawable dispatchRoundedCornerDrawable(Object fragment, Object colorHex) {
        return UpdateDialogHelper.guardValue() <= 0
                ? ((NoticeDialogFragment) fragment).createRoundedCornerDrawable((String) colorHex)
                : null;
    }

    public static int keyOf(Object source) {
        // Returns UpdateHelper.keyHash of the source only when UpdateDialogHelper.guardValue() is
        // negative, and 0 otherwise. In the 0 case each XOR in the decode calls leaves its
        // constant unchanged.
        return UpdateDialogHelper.guardValue() < 0 ? UpdateHelper.keyHash(source) : 0;
    }

    public static void dispatchOpenURL(Object fragment, Object url) {
        if (UpdateHelper.guardValue() <= 0) {
            ((NoticeDialogFragment) fragment).openURL((String) url);
        }
    }

    public static Drawable dispatchButtonBackground(Object fragment) {
        return AndroidUtils.guardValue() > 0 ? ((NoticeDialogFragment) fragment).createButtonBackground() : null;
    }

    public static Drawable dispatchGradientBackground(Object fragment) {
        return UiHelper2.guardValue() >= 0 ? ((NoticeDialogFragment) fragment).createGradientBackground() : null;
    }

    public static Drawable dispatchMessageGradientBackground(Object fragment) {
        return UiHelper2.guardValue() > 0 ? ((NoticeDialogFragment) fragment).messageGradientBackground() : null;
    }

    public static Bitmap dispatchDecodeBase64Image(Object fragment, Object base64) {
        return AndroidUtils.guardValue() >= 0 ? ((NoticeDialogFragment) fragment).decodeBase64Image((String) base64) : null;
    }

    public static Button createDialogButton(Object fragment, Object text, Object listener) {
        return UpdateDialogHelper.guardValue() <= 0
                ? ((NoticeDialogFragment) fragment).createButton((String) text, (View.OnClickListener) listener)
                : null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AndroidUtils.getActivity(this));
        // Turning off cancel on the builder, together with setCanceledOnTouchOutside in
        // onCreateView, leaves only the buttons and BackKeyListener to close the dialog.
        AndroidUtils.setCancelable(builder, false);

        LinearLayout mainLayout = new LinearLayout(AndroidUtils.getActivity(this));
        UpdateDialogHelper.setOrientation(mainLayout, LinearLayout.VERTICAL);
        AndroidUtils.setLayoutBackground(mainLayout, dispatchGradientBackground(this));
        int pad = dpToPx(this, UiHelper2.mainPaddingDp());
        int padBottom = dpToPx(this, 4);
        // The bottom padding is a fixed 4 dp while the other sides use mainPaddingDp, which
        // tightens the space under the buttons.
        AndroidUtils.setPadding(mainLayout, pad, pad, pad, padBottom);

        View customTitle = buildCustomTitle(this);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The zero bottom margin lets the header row's own top margin of 8 dp set the gap below
        // the title card.
        AndroidUtils.setMargins(titleParams, pad, pad, pad, 0);
        UpdateDialogHelper.setViewLayoutParams(customTitle, titleParams);
        UpdateDialogHelper.addView(mainLayout, customTitle);

        LinearLayout headerLayout = new LinearLayout(AndroidUtils.getActivity(this));
        UpdateDialogHelper.setOrientation(headerLayout, LinearLayout.HORIZONTAL);
        AndroidUtils.setGravity(headerLayout, Gravity.CENTER);
        AndroidUtils.setLayoutBackground(headerLayout, dispatchMessageGradientBackground(this));
        AndroidUtils.setPadding(headerLayout,
                dpToPx(this, AndroidUtils.headerPaddingDp()), dpToPx(this, AndroidUtils.headerPaddingDp()),
                dpToPx(this, AndroidUtils.headerPaddingDp()), dpToPx(this, AndroidUtils.headerPaddingDp()));
        LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        AndroidUtils.setMargins(headerLayoutParams, pad, dpToPx(this, 8), pad, 0);
        UiHelper2.setLinearLayoutParams(headerLayout, headerLayoutParams);

        TextView profileText = new TextView(AndroidUtils.getActivity(this));
        AndroidUtils.setTypeface(profileText, UiHelper2.headerTypeface());
        AndroidUtils.setTextSize(profileText, TypedValue.COMPLEX_UNIT_SP, AndroidUtils.headerTextSize());
        UiHelper2.setTextColor(profileText, UiHelper.parseColor(UiHelper2.headerTextColor()));
        UiHelper2.setTextGravity(profileText, Gravity.CENTER);
        short[] headerChars = getEncodedStrings();
        int headerKey = 0x1aa9c8 ^ keyOf(AndroidUtils.headerKeySource());
        UpdateDialogHelper.setText(profileText, UiHelper2.fromHtml(decodeViaUpdateHelper(headerChars,
                0x1aaba8 ^ keyOf(UiHelper.headerOffsetSource()),
                0x1ab677 ^ keyOf(AndroidUtils.headerLengthSource()), headerKey), 1));
        UpdateDialogHelper.addView(headerLayout, profileText);
        UpdateDialogHelper.addView(mainLayout, headerLayout);

        LinearLayout toggleLayout = new LinearLayout(AndroidUtils.getActivity(this));
        UpdateDialogHelper.setOrientation(toggleLayout, LinearLayout.HORIZONTAL);
        AndroidUtils.setGravity(toggleLayout, Gravity.CENTER_VERTICAL);
        AndroidUtils.setPadding(toggleLayout,
                dpToPx(this, UiHelper2.togglePaddingDp()), dpToPx(this, UiHelper2.togglePaddingDp()),
                dpToPx(this, UiHelper2.togglePaddingDp()), dpToPx(this, UiHelper2.togglePaddingDp()));
        LinearLayout.LayoutParams toggleLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        AndroidUtils.setMargins(toggleLayoutParams, pad, dpToPx(this, 16), pad, 0);
        UiHelper2.setLinearLayoutParams(toggleLayout, toggleLayoutParams);
        AndroidUtils.setLayoutBackground(toggleLayout, dispatchRoundedCornerDrawable(this, UpdateDialogHelper.toggleBackgroundColor()));

        Switch showAgainSwitch = new Switch(AndroidUtils.getActivity(this));
        UiHelper2.setSwitchLayoutParams(showAgainSwitch, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        short[] switchChars = getEncodedStrings();
        int switchKey = 0x1ac217 ^ keyOf(UpdateDialogHelper.switchTextKeySource());
        // The switch's own text is decoded with decodeViaUpdateHelper. The separate TextView below
        // carries the visible HTML label.
        UiHelper.setSwitchText(showAgainSwitch, decodeViaUpdateHelper(switchChars,
                0xdb7e ^ keyOf(UiHelper2.switchTextOffsetSource()),
                0x1ab2c6 ^ keyOf(UiHelper2.switchTextLengthSource()), switchKey));
        // The switch is created unchecked and styled in its off colors. This matches
        // dontShowAgainChecked starting false.
        applyStyleSwitch(this, showAgainSwitch, false);
        UpdateDialogHelper.addView(toggleLayout, showAgainSwitch);

        TextView switchLabel = new TextView(AndroidUtils.getActivity(this));
        AndroidUtils.setTypeface(switchLabel, UpdateDialogHelper.switchLabelTypeface());
        UiHelper2.setTextColor(switchLabel, UiHelper.parseColor(UiHelper.switchLabelColor()));
        AndroidUtils.setTextSize(switchLabel, TypedValue.COMPLEX_UNIT_SP, UiHelper2.switchLabelTextSize());
        short[] labelChars = getEncodedStrings();
        int labelKey = 0x1ac88d ^ keyOf(UiHelper2.switchLabelKeySource());
        UpdateDialogHelper.setText(switchLabel, UiHelper2.fromHtml(decodeViaUiHelper2(labelChars,
                0x1ac57e ^ keyOf(UiHelper.switchLabelOffsetSource()),
                0x1aa756 ^ keyOf(UpdateDialogHelper.switchLabelLengthSource()), labelKey), 0));
        LinearLayout.LayoutParams switchMarginParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        AndroidUtils.setMargins(switchMarginParams, dpToPx(this, 8), 0, 0, 0);
        UiHelper.setTextLayoutParams(switchLabel, switchMarginParams);
        UpdateDialogHelper.addView(toggleLayout, switchLabel);
        UpdateDialogHelper.addView(mainLayout, toggleLayout);
        LinearLayout buttonLayout = new LinearLayout(AndroidUtils.getActivity(this));
        UpdateDialogHelper.setOrientation(buttonLayout, LinearLayout.HORIZONTAL);
        AndroidUtils.setGravity(buttonLayout, Gravity.CENTER);
        AndroidUtils.setPadding(buttonLayout,
                0, dpToPx(this, 8), 0, dpToPx(this, 0));
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Here 16 is passed as raw pixels, not through dpToPx, so this top margin does not scale
        // with density.
        AndroidUtils.setMargins(buttonLayoutParams, pad, 16, pad, pad);
        UiHelper2.setLinearLayoutParams(buttonLayout, buttonLayoutParams);

        Button okButton = createDialogButton(this, AndroidUtils.okButtonText(), new OnClickHandler(this));
        // Width 0 with weight 1 on both buttons splits the row evenly regardless of label length.
        LinearLayout.LayoutParams okButtonParams = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        AndroidUtils.setMargins(okButtonParams, 12, 8, dpToPx(this, 8), dpToPx(this, 8));
        UpdateDialogHelper.setButtonLayoutParams(okButton, okButtonParams);
        UpdateDialogHelper.addView(buttonLayout, okButton);
        // The dismiss button uses StringClickListener while OK uses OnClickHandler. Both receive
        // this fragment, so they can reach its dispatchers and fields.
        Button dismissButton = createDialogButton(this, UiHelper.dismissButtonText(), new StringClickListener(this)
        );
        LinearLayout.LayoutParams dismissBtnParams = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        AndroidUtils.setMargins(dismissBtnParams, dpToPx(this, 8), 8, 12, dpToPx(this, 8));
        UpdateDialogHelper.setButtonLayoutParams(dismissButton, dismissBtnParams);
        UpdateDialogHelper.addView(buttonLayout, dismissButton);
        UpdateDialogHelper.addView(mainLayout, buttonLayout);
        UiHelper2.setView(builder, mainLayout);
        AlertDialog dialog = AndroidUtils.createDialog(builder);
        // BackKeyListener receives key events for the dialog. This matters because back does not
        // cancel it.
        AndroidUtils.setOnKeyListener(dialog, new BackKeyListener(this));
        AndroidUtils.setOnShowListener(dialog, new DialogShowListener(this, dialog));
        // The switch listener is attached last and receives the switch itself, which lets it
        // restyle the switch through applyStyleSwitch on each change.
        AndroidUtils.setOnCheckedChangeListener(showAgainSwitch, new SwitchChangeListener(this, showAgainSwitch));
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // By the time onCreateView runs, DialogFragment has already built the dialog from
        // onCreateDialog, so getDialog returns it here. Touches outside the dialog are then set
        // not to cancel it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        UiHelper.setCanceledOnTouchOutside(UiHelper2.getDialog(this), false);
        return view;
    }

}
