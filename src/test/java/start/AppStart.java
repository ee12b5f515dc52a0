/*
 * One Robolectric test walks the app screen by screen. It starts the two local servers, points
 * remote config at them through remoteconfig.url, and builds the start activity. It then repeats a
 * cycle: print and capture the current screen, wait for it to finish, and build the next activity
 * from the intent it started, for at most three screens. NATIVE graphics mode makes root.draw
 * render real pixels for the PNG files. Both servers are stopped in finally, whatever happens.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/**
 * The app's start here (README): the stand-in backend and config server from stubs/ on 127.0.0.1,
 * then the launcher activity (or the one -Dstart names) under Robolectric and each screen it opens,
 * printing what each shows and saving a screenshot of it to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * The prefix ends in a dot because it both builds class names from short names like
     * "SplashActivity" and is cut from the names used for screenshot files.
     */
    private static final String APP_PACKAGE = "com.pro.cricztv.";

    @Test
    public void start() throws Exception {
        // -Dbackend points to another folder; the default is stubs/backend.
        StandInServer backend = StandInServer.backend(new File(System.getProperty("backend", "stubs/backend")));
        StandInServer config = StandInServer.config(backend.url());
        System.setProperty("remoteconfig.url", config.url());
        if (Boolean.getBoolean("tv")) {
            // -Dtv=true: the device is a TV, so the launcher opens the phone app's TV home.
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(UiModeManager.class))
                    .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        }
        try {
            // -Dstart=tv.TvSplashActivity starts the TV version's splash, which nothing in the app opens.
            Activity activity = Robolectric.buildActivity(Class.forName(APP_PACKAGE + System.getProperty("start", "SplashActivity"))
                    .asSubclass(Activity.class)).setup().get();
            // The walk stops after three screens, or earlier once a screen starts no activity.
            for (int screen = 0; activity != null && screen < 3; screen++) {
                show(activity);
                // This waits up to 250 passes of 20 ms, about 5 seconds, for the screen to finish.
                for (int i = 0; i < 250 && !activity.isFinishing(); i++) {
                    Thread.sleep(20);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                Intent next = shadowOf(activity).getNextStartedActivity();
                // Intents without a component, such as ACTION_VIEW links, are skipped, since only
                // an explicit intent names a class to build.
                while (next != null && next.getComponent() == null) {
                    next = shadowOf(activity).getNextStartedActivity();
                }
                // The intent is passed to buildActivity, so the next screen receives its extras.
                activity = next == null ? null : (Activity) Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        } finally {
            backend.stop();
            config.stop();
        }
    }

    private static void show(Activity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // For example, com.pro.cricztv.tv.TvSplashActivity gives tv.TvSplashActivity, so the file
        // becomes tv.TvSplashActivity.png.
        String name = activity.getClass().getName().substring(APP_PACKAGE.length());
        System.out.println("== " + activity.getClass().getName() + " shows:");
        printTexts(root);
        File dir = new File("target/screens");
        dir.mkdirs();
        // Each side is at least 1 because createBitmap rejects a zero size, which a root that was
        // never laid out would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (screenshot: " + file + ")");
    }

    private static void printTexts(View view) {
        // A view that is INVISIBLE or GONE is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
