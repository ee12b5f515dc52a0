package androidx.emoji2.text;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's view binding shared by two screens: the phone home's app bar (x = content binding,
 * y = toolbar, z = title) and the splash (x = version text, y = loading layout).
 */
public final class v_2 {
    public final Object x;
    public final Object y;
    public final Object z;

    public v_2(Object x, Object y, Object z, int kind) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public v_2(LinearLayout root, TextView versionText, Object errorBinding, View loadingLayout, View animationView) {
        this(versionText, loadingLayout, null, 0);
    }
}
