/*
 * Guard, key and decoder helpers of the two dialogs. The key of a seed is its plain hash code;
 * the decoders do not decode the string table and hand back the neutral UiHelper.HIDDEN.
 */
package com.teltavel.update;

import com.teltavel.UiHelper;

import java.util.Objects;

public class UpdateHelper {

    public static int guardValue() {
        return -1;
    }

    public static int getVersionCode() {
        return 0;
    }

    public static int keyHash(Object source) {
        return Objects.hashCode(source);
    }

    public static int keyFromObject(Object seed) {
        return Objects.hashCode(seed);
    }

    public static String decodeChars(short[] chars, int offset, int length, int key) {
        return UiHelper.HIDDEN;
    }

    public static String decodeString(short[] chars, int offset, int length, int key) {
        return UiHelper.HIDDEN;
    }
}
