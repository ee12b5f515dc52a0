/*
 * Keeps only the splash's version text and loading layout. The constructor also accepts the root,
 * error binding and animation view but stores none of them, so they cannot be reached through this
 * object.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.ErrorViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/** The splash's layout activity_splash: the version text and the loading layout. */
public final class ActivitySplashBinding {
    public final TextView versionText;
    public final View loadingLayout;

    public ActivitySplashBinding(LinearLayout root, TextView versionText, ErrorViewBinding errorBinding, View loadingLayout,
            LottieAnimationView animationView) {
        this.versionText = versionText;
        this.loadingLayout = loadingLayout;
    }
}
