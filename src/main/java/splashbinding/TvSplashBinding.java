/*
 * Holds the loading layout and the animation view of activity_tv_splash; the root and error
 * binding passed to the constructor are not kept.
 */
package splashbinding;

import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import errorbinding.ErrorBinding;

/** Binding of activity_tv_splash. */
public final class TvSplashBinding {
    public final LinearLayout loadingLayout;
    public final LottieAnimationView splashAnimView;

    public TvSplashBinding(LinearLayout root, ErrorBinding error, LinearLayout loadingLayout, LottieAnimationView splashAnimView) {
        this.loadingLayout = loadingLayout;
        this.splashAnimView = splashAnimView;
    }
}
