/*
 * Runs the launch screen: it binds the splash and error views by hand, records whether the device
 * is a TV and what the app version is, asks for one runtime permission on newer Android, and then
 * starts the network work. Both fetchRemoteConfig and openStreamUrl wait for a network by posting
 * a retry runnable to the main looper. Once a network is up, fetchRemoteConfig either loads remote
 * config defaults from XML and starts a fetch, or hands a stored URL to openStreamUrl for a JSON
 * load. handleConfigResult uses configLoaded and retryCount to choose the next attempt, and
 * openNextScreen passes LaunchData to the TV or phone activity. The string arguments here come
 * from decodeString slices of one shared static table.
 */
package com.pro.cricztv;

import android.annotation.SuppressLint;
import android.app.UiModeManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import app.PermissionCallback;
import app.SplashClickListener;

import async.TaskRunner;

import binding.ErrorViewBinding;

import callbacks.ResultCallback;
import callbacks.RetryRunnable;

import com.airbnb.lottie.LottieAnimationView;

import components.ComponentRegistry;

import databinding.ActivitySplashBinding;

import java.io.IOException;
import java.util.HashMap;

import jobs.IndexedJob;

import model.LaunchData;

import net.JsonLoader;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import remoteconfig.RemoteConfigClient;
import remoteconfig.RemoteConfigProvider;

import settings.FetchSettings;

import util.AppHelper;

/**
 * Turns off the lint warning that flags an activity acting as a custom splash screen.
 */
@SuppressLint("CustomSplashScreen")
public class SplashActivity extends AppCompatActivity {
    /**
     * Created fresh in each onCreate, just before fetchRemoteConfig begins the network work.
     */
    public LaunchData launchData;
    /**
     * Set in onCreate after every error-panel button is found; handleConfigResult shows its root
     * once the retries run out.
     */
    public ErrorViewBinding errorBinding;
    /**
     * Holds the loading layout that handleConfigResult hides, and the version text that onCreate
     * fills in.
     */
    public ActivitySplashBinding splashBinding;
    /**
     * Stays 0 when the package lookup in onCreate fails.
     */
    public int appVersionCode;
    /**
     * Counts calls to handleConfigResult. A count of 0 reloads the config, 1 retries the stream
     * URL, and 2 or more shows the error panel.
     */
    public int retryCount = 0;
    /**
     * Once true, fetchRemoteConfig takes the remote config path even when the stored URL differs
     * from the default.
     */
    public boolean configLoaded;
    /**
     * Selects TvActivity over MainActivity in openNextScreen, and its negation is the last
     * argument to JsonLoader.load.
     */
    public boolean isTvDevice;
    /**
     * Registered as a field initializer, so registration happens before the activity reaches
     * STARTED, as the Activity Result API requires.
     */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PermissionCallback(0));

    /**
     * Each required view is looked up one by one, and setContentView runs only when all of them
     * exist. Otherwise a NullPointerException names the resource of the first view that is
     * missing.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached, so the root becomes the content view later. It
        // is cast to LinearLayout at that point.
        View rootView = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        // The id variable is updated before each lookup so that the final throw can name whichever
        // id failed.
        int id = R.id.app_version_txt;
        TextView appVersionTxt = ViewBindings.findChildViewById(rootView, id);
        // Prefix that the thrown exception message puts before the missing resource name.
        String missingId = decodeString(31, 62, 21577);
        // A break out of this label skips to the throw at the end of the method.
        bindViews:
        {
            // A missing version text leaves id as app_version_txt and goes straight to the final
            // throw.
            if (appVersionTxt != null) {
                id = R.id.error;
                View error = ViewBindings.findChildViewById(rootView, id);
                // If the error view is missing, id still holds R.id.error when the final throw
                // runs.
                if (error != null) {
                    int id2 = R.id.retry_btn;
                    // The button ids are tracked in id2 because they are looked up inside the
                    // error view, not the root.
                    Button retryBtn = ViewBindings.findChildViewById(error, id2);
                    if (retryBtn != null) {
                        id2 = R.id.tg_btn;
                        Button tgBtn = ViewBindings.findChildViewById(error, id2);
                        if (tgBtn != null) {
                            id2 = R.id.web_btn;
                            Button webBtn = ViewBindings.findChildViewById(error, id2);
                            if (webBtn != null) {
                                // The error view is cast to LinearLayout, and handleConfigResult
                                // relies on that cast when it changes visibility.
                                ErrorViewBinding errorBinding = new ErrorViewBinding((LinearLayout) error, retryBtn, tgBtn, webBtn, 11);
                                CardView iconCard = ViewBindings.findChildViewById(rootView, R.id.icon_card);
                                id = R.id.loading_layout;
                                View loadingLayout = ViewBindings.findChildViewById(rootView, id);
                                // The view lookups from here on change id, so a failure reports
                                // loading_layout, splash_anim_view or update_fragment_container.
                                if (loadingLayout != null) {
                                    LinearLayout rootLayout = (LinearLayout) rootView;
                                    id = R.id.splash_anim_view;
                                    LottieAnimationView splashAnimView = ViewBindings.findChildViewById(rootView, id);
                                    if (splashAnimView != null) {
                                        id = R.id.update_fragment_container;
                                        FragmentContainerView updateFragmentContainer = ViewBindings.findChildViewById(rootView, id);
                                        if (updateFragmentContainer != null) {
                                            // The fragment container is null-checked but not
                                            // passed into the binding.
                                            splashBinding = new ActivitySplashBinding(rootLayout, appVersionTxt, errorBinding, loadingLayout, splashAnimView);
                                            this.errorBinding = errorBinding;
                                            // Runs only after every checked view is found, so the
                                            // exception path never shows a half-bound layout.
                                            setContentView(rootLayout);

                                            // Both features are always queried; the UI mode is only checked when neither is present
                                            isTvDevice = getPackageManager().hasSystemFeature(decodeString(87, 112, 29451)) | getPackageManager().hasSystemFeature(decodeString(133, 154, 25869)) || (((UiModeManager) getSystemService(decodeString(160, 166, 30610))).getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION);
                                            // Saves the TV result to shared preferences so that it
                                            // outlives this activity.
                                            AppHelper.getPrefs(this).edit().putBoolean(decodeString(171, 176, 32022), isTvDevice).apply();

                                            // Starts the version label with a prefix. The version
                                            // name from the package info is appended to it, and a
                                            // null name would be appended as the text null.
                                            String versionNameStr = decodeString(185, 194, 30255);
                                            try {
                                                PackageManager pm = getPackageManager();
                                                String packageName = getPackageName();
                                                PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
                                                // On API 29 and above the long version code is cast
                                                // to int, which keeps only its low 32 bits. Older
                                                // levels read the int versionCode field.
                                                appVersionCode = Build.VERSION.SDK_INT >= 29 ? (int) PackageInfoCompat.getLongVersionCode(packageInfo) : packageInfo.versionCode;
                                                versionNameStr += packageInfo.versionName;
                                                splashBinding.versionText.setText(versionNameStr);
                                            } catch (PackageManager.NameNotFoundException e) {
                                                // When the lookup fails, the version text keeps its
                                                // layout value and appVersionCode stays 0.
                                                e.printStackTrace();
                                            }

                                            // Writes 1 under one preference key and, on the next
                                            // line, 0 under another, each time the splash is
                                            // created.
                                            AppHelper.getPrefs(this).edit().putInt(decodeString(212, 230, 29488), 1).apply();
                                            AppHelper.getEditor(this).putInt(decodeString(243, 256, 26977), 0).apply();

                                            // API 33 is the first level where this permission has
                                            // to be requested at runtime, so older devices skip
                                            // the request.
                                            if (Build.VERSION.SDK_INT >= 33) {
                                                String permission = decodeString(293, 330, 29079);
                                                // The request runs only when the permission is not
                                                // granted and the system does not ask for a
                                                // rationale first.
                                                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED && !shouldShowRequestPermissionRationale(permission)) {
                                                    permissionLauncher.launch(permission);
                                                }
                                            }

                                            ((Button) errorBinding.retryBtn).setOnClickListener(new SplashClickListener(this, 0));
                                            // The three listeners share one class, which tells
                                            // them apart by index: 0 for retry, 1 for tg and 2 for
                                            // web.
                                            launchData = new LaunchData();
                                            ((Button) errorBinding.tgBtn).setOnClickListener(new SplashClickListener(this, 1));
                                            ((Button) errorBinding.webBtn).setOnClickListener(new SplashClickListener(this, 2));

                                            // Starts the chain that leads to openStreamUrl,
                                            // handleConfigResult and at last openNextScreen.
                                            fetchRemoteConfig();
                                            // Returning here is what skips the two throw
                                            // statements below on success.
                                            return;
                                        }
                                    }
                                }
                                // Reached when the loading layout, the animation view or the
                                // fragment container is null; id names the one that failed.
                                break bindViews;
                            }
                        }
                    }

                    // Reached when a button is missing from the error view, so the name comes from
                    // id2 and the error view's resources.
                    throw new NullPointerException(missingId.concat(error.getResources().getResourceName(id2)));
                }
            }
        }

        // Reached for a missing version text or a missing error view, and through the labeled
        // break.
        throw new NullPointerException(missingId.concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Builds an intent from a fixed action with the URL as its data and starts it.
     */
    public final void openBrowser(String url) {
        try {
            // The action string is decoded on each call instead of being stored.
            String action = decodeString(356, 382, 2324);
            Intent intent = new Intent(action);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If no activity can handle the intent, the exception message is shown as a short
            // toast and nothing else happens.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Needs a network before it loads anything. With no network it posts a RetryRunnable to the
     * main looper after 500 ms and returns.
     */
    public final void openStreamUrl(String browserUrl) {
        if (!isNetworkAvailable()) {
            new Handler(Looper.getMainLooper()).postDelayed(
                    new RetryRunnable(14, this),
                    500L);
            return;
        }

        // Appends a fixed suffix to browserUrl before loading. The callback keeps the original
        // browserUrl so a later retry can reuse it.
        JsonLoader.load(this, browserUrl.concat(decodeString(390, 398, 9801)), new ResultCallback(5, this, browserUrl), !isTvDevice);
    }

    /**
     * Decides between the remote config path and the stored-URL path. Like openStreamUrl, it waits
     * 500 ms and retries while there is no network.
     */
    public final void fetchRemoteConfig() {
        if (!isNetworkAvailable()) {
            new Handler(Looper.getMainLooper()).postDelayed(
                    new RetryRunnable(14, this),
                    500L);
            return;
        }

        // The default URL is also used as the preferences fallback, so on a first run the key is
        // absent and the equality check below passes.
        String defaultUrl = decodeString(435, 456, 4874);
        String browserUrl = AppHelper.getPrefs(this).getString(decodeString(406, 414, 1190), defaultUrl);
        // Example: on a first run the stored value equals the default, so the config path runs.
        // After handleConfigResult sets configLoaded, the config path runs no matter what URL is
        // stored.
        if (configLoaded || browserUrl.equals(defaultUrl)) {
            // Gets the provider from the registry and casts it. The client also supplies the
            // executor used below.
            RemoteConfigClient configHelper = ((RemoteConfigProvider) ComponentRegistry.getInstance().get(RemoteConfigProvider.class)).getConfig();
            FetchSettings settingsBuilder = new FetchSettings(0);
            // The interval is set to 0 on the builder and then copied into a fresh object. Only that
            // copy is applied.
            settingsBuilder.minimumFetchInterval = 0L;
            FetchSettings settings = new FetchSettings(0);
            settings.minimumFetchInterval = settingsBuilder.minimumFetchInterval;
            // The settings job with index 2 goes to the client's executor, so it does not run on
            // this thread.
            TaskRunner.call(configHelper.executor, new IndexedJob(configHelper, 2, settings));
            // Defaults come from an XML resource and are parsed into a map of strings below.
            int defaultConfigResId = R.xml.remote_config_defaults;
            Context context = this;
            String tag = decodeString(476, 496, 2575);
            // A raw map from key text to value text. A key that appears twice keeps its last
            // value.
            HashMap defaults = new HashMap();
            try {
                Resources resources = context.getResources();
                // If there are no resources, the error is logged and the map stays empty, so an
                // empty JSON object is set as defaults.
                if (resources == null) {
                    Log.e(tag, decodeString(589, 682, 9842));
                } else {
                    XmlPullParser parser = resources.getXml(defaultConfigResId);
                    // These three variables carry parser state from one event to the next; each
                    // entry fills the key and value before its closing tag.
                    String currentTag = null;
                    String entryKey = null;
                    String entryValue = null;
                    // The loop reads until the end of the document.
                    for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                        // Remembering the open tag lets the TEXT branch know which field the text
                        // belongs to.
                        if (eventType == XmlPullParser.START_TAG) {
                            currentTag = parser.getName();
                        } else if (eventType == XmlPullParser.END_TAG) {
                            // Only the closing tag of an entry commits a pair, and it clears both
                            // fields whatever the outcome.
                            if (parser.getName().equals(decodeString(682, 687, 9723))) {
                                // Example: an entry with text in both inner tags adds one pair,
                                // while an entry missing either one is logged and dropped.
                                if (entryKey != null && entryValue != null) {
                                    defaults.put(entryKey, entryValue);
                                } else {
                                    Log.w(tag, decodeString(752, 817, 378));
                                }
                                entryKey = null;
                                entryValue = null;
                            }
                            // Clearing the tag on every close means whitespace text between
                            // elements fails the null check and is ignored.
                            currentTag = null;
                        } else if (eventType == XmlPullParser.TEXT && currentTag != null) {
                            // The first tag name fills entryKey and the second fills entryValue.
                            if (currentTag.equals(decodeString(830, 833, 9549))) {
                                entryKey = parser.getText();
                            } else if (currentTag.equals(decodeString(822, 827, 3725))) {
                                entryValue = parser.getText();
                            } else {
                                // Text inside any other open tag is logged and discarded.
                                Log.w(tag, decodeString(894, 955, 5363));
                            }
                        }
                    }
                }
            } catch (XmlPullParserException | IOException e) {
                // Pairs collected before a parse or read error stay in the map and are still set
                // as defaults.
                Log.e(tag, decodeString(1012, 1069, 5728), e);
            }
            // On a JSON failure the break leaves only this block, so the fetch below still runs.
            storeDefaults:
            {
                try {
                    // The map is wrapped in a JSONObject before it is handed to the client.
                    configHelper.setDefaults(new JSONObject(defaults));
                } catch (JSONException e2) {
                    Log.e(tag, decodeString(1118, 1167, 6027), e2);
                    break storeDefaults;
                }
            }
            // The callback gets the client and this activity, so it can reach both when the fetch
            // completes.
            ResultCallback completeListener = new ResultCallback(4, this, configHelper);
            // The listener is told on the main thread, so ResultCallback 4 runs there and not on
            // the fetch executor.
            configHelper.fetchAndActivate().addListener(completeListener);
        } else {
            // Reached when config is not yet loaded and a non-default URL is stored, so the stored
            // URL is tried directly.
            openStreamUrl(browserUrl);
        }
    }

    public final boolean isNetworkAvailable() {
        // The service name is decoded and the result is cast to ConnectivityManager.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(decodeString(1305, 1317, 5466));
        // API 28 and below report a network as connected only when an active NetworkInfo says so.
        if (Build.VERSION.SDK_INT <= 28) {
            NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        } else {
            // Newer levels count any active network, without checking whether it can actually
            // reach the internet.
            return cm.getActiveNetwork() != null;
        }
    }

    /**
     * Each call writes a fixed string into a preference key, then chooses the next step from
     * retryCount and advances it.
     */
    public final void handleConfigResult(String browserUrl) {
        // Writes one decoded string into a preference key before the branching below.
        AppHelper.getPrefs(this).edit().putString(decodeString(1325, 1333, 6183), decodeString(1354, 1375, 818)).apply();
        // Example: the first call sees 0, sets configLoaded and refetches. The second sees 1 and
        // retries browserUrl. The third sees 2 and shows the error panel.
        if (retryCount == 0) {
            configLoaded = true;
            fetchRemoteConfig();
        } else if (retryCount < 2) {
            openStreamUrl(browserUrl);
        } else {
            // The loading view is hidden first so that only the error panel with its retry, tg and
            // web buttons shows.
            splashBinding.loadingLayout.setVisibility(View.GONE);
            ((LinearLayout) errorBinding.root).setVisibility(View.VISIBLE);
        }
        // The count goes up after the branch, so the check above always reads the value from
        // before this call.
        retryCount++;
    }

    public final void openNextScreen(LaunchData data) {
        // TV devices go to TvActivity and all other devices go to MainActivity.
        Intent intent = new Intent(this, isTvDevice ? TvActivity.class : MainActivity.class);
        // The data is attached as an extra, so LaunchData has to be a type that Intent extras can
        // carry.
        intent.putExtra(decodeString(1414, 1423, 5431), data);
        startActivity(intent);
        // Finishing takes the splash off the back stack, so pressing Back in the next screen does
        // not return here.
        finish();
    }

    public static final int ZERO_FLAG = 0;

    /**
     * The one table that every decodeString call slices. Changing a value changes each string
     * whose range covers it.
     */
    private static short[] stringTable;

    static {
        // The values have meaning only as decodeString ranges paired with a mask. Each range is
        // read with its own mask.
        stringTable = new short[]{30350, 30400, 30407, 30403, 30405, 30419, 30428, 30356, 30406, 30402, 30401, 30416, 30429,
                30457, 30356, 30356, 30417, 30407, 30461, 30429, 30429, 30406, 30448, 30426, 30403, 30356, 30356, 30429,
                30429, 30417, 30407, 21508, 21536, 21562, 21562, 21536, 21543, 21550, 21609, 21563, 21548, 21560, 21564,
                21536, 21563, 21548, 21549, 21609, 21567, 21536, 21548, 21566, 21609, 21566, 21536, 21565, 21537, 21609,
                21504, 21517, 21619, 21609, 31230, 31231, 31216, 31228, 31230, 31231, 31223, 31202, 31220, 31219, 31167,
                31206, 31216, 31216, 31216, 31218, 31229, 31221, 31167, 31220, 31205, 31221, 31203, 31203, 31224, 29546,
                29541, 29551, 29561, 29540, 29538, 29551, 29477, 29560, 29540, 29549, 29567, 29564, 29546, 29561, 29550,
                29477, 29543, 29550, 29546, 29541, 29545, 29546, 29544, 29536, 30186, 30179, 30186, 30176, 30178, 30188,
                30190, 30115, 30178, 30184, 30185, 30201, 30207, 30115, 30178, 30177, 30203, 30178, 30185, 30180, 30178,
                25966, 25954, 25952, 25891, 25962, 25954, 25954, 25962, 25953, 25960, 25891, 25964, 25955, 25961, 25983,
                25954, 25956, 25961, 25891, 25977, 25979, 25081, 25087, 25075, 25059, 25074, 25076, 30695, 30715, 30719,
                30717, 30710, 30711, 25402, 25401, 25381, 25407, 25363, 32127, 32101, 32073, 32098, 32096, 21416, 21426,
                21429, 21499, 21389, 21417, 21473, 21419, 21438, 30329, 30282, 30301, 30300, 30278, 30272, 30273, 30229,
                30223, 31089, 31073, 31098, 31099, 31051, 31098, 31098, 31051, 31077, 31093, 31079, 31100, 31089, 31095,
                31078, 31072, 31099, 31095, 29534, 29535, 29534, 29551, 29508, 29535, 29509, 29523, 29528, 29507, 29523,
                29506, 29525, 29525, 29534, 29551, 29521, 29523, 31424, 31445, 31455, 31424, 31433, 31439, 31432, 31437,
                31424, 31452, 31437, 31433, 31475, 26897, 26893, 26880, 26904, 26884, 26899, 26942, 26882, 26880, 26893,
                26893, 26884, 26885, 31084, 31072, 31069, 31076, 31048, 31015, 31015, 31078, 31046, 31066, 31079, 31098,
                31069, 31072, 31050, 31078, 31040, 31046, 31072, 31055, 31062, 31099, 31085, 31080, 31047, 31066, 31098,
                31040, 31040, 31046, 31076, 31069, 31085, 31079, 31097, 31099, 31047, 29174, 29177, 29171, 29157, 29176,
                29182, 29171, 29113, 29159, 29170, 29157, 29178, 29182, 29156, 29156, 29182, 29176, 29177, 29113, 29127,
                29144, 29124, 29123, 29128, 29145, 29144, 29123, 29150, 29137, 29150, 29140, 29142, 29123, 29150, 29144,
                29145, 29124, 4162, 4109, 4104, 4133, 4099, 4126, 4162, 4105, 4099, 4109, 4101, 4098, 4098, 4162, 4154,
                4120, 4101, 4104, 4098, 4120, 4120, 4098, 4111, 4099, 4155, 4101, 2421, 2426, 2416, 2406, 2427, 2429,
                2416, 2362, 2429, 2426, 2400, 2417, 2426, 2400, 2362, 2421, 2423, 2400, 2429, 2427, 2426, 2362, 2370,
                2397, 2385, 2371, 1973, 1974, 1963, 1956, 1962, 1959, 1967, 1973, 9768, 9785, 9785, 9831, 9763, 9786,
                9766, 9767, 2586, 2588, 2560, 2563, 2587, 2578, 2566, 2567, 1223, 1238, 1231, 1273, 1230, 1225, 1237,
                1234, 1838, 1843, 1832, 1795, 1844, 1841, 1838, 1836, 1836, 1843, 1838, 1843, 1838, 1836, 1839, 1855,
                1907, 1907, 1906, 1849, 1832, 4962, 4990, 4990, 4986, 4985, 4912, 4901, 4901, 4975, 4984, 4984, 4965,
                4984, 4949, 4986, 4984, 4965, 4900, 4969, 4965, 4967, 1463, 1456, 1444, 1442, 1412, 1424, 1467, 1465,
                1447, 1460, 1465, 1457, 1445, 1459, 1459, 1471, 1464, 1459, 1471, 1429, 2633, 2662, 2685, 2666, 2669,
                2670, 2684, 2666, 2653, 2666, 2658, 2656, 2683, 2666, 2636, 2656, 2657, 2665, 2662, 2664, 3818, 3730,
                3769, 3818, 3718, 3774, 3768, 3753, 3751, 3768, 3758, 3749, 3774, 3768, 3759, 3774, 3756, 3762, 3774,
                3756, 3759, 3775, 3769, 3748, 3756, 3818, 3748, 3818, 3747, 3818, 3769, 3749, 3749, 3818, 3750, 3818,
                3746, 3768, 3769, 3818, 3750, 3748, 3759, 3773, 3759, 3818, 3756, 3768, 3758, 3755, 3746, 3747, 3753,
                3774, 3750, 3759, 3749, 3818, 3759, 3818, 3774, 3757, 3758, 3774, 3748, 3763, 3719, 3759, 3775, 3755,
                3774, 3749, 3768, 3818, 3818, 3775, 3774, 3818, 3749, 3818, 3747, 3721, 3769, 3748, 3759, 3818, 3759,
                3746, 3775, 3812, 3749, 3774, 3753, 9777, 9757, 9735, 9758, 9750, 9810, 9756, 9757, 9734, 9810, 9748,
                9755, 9756, 9750, 9810, 9734, 9754, 9751, 9810, 9728, 9751, 9729, 9757, 9735, 9728, 9745, 9751, 9729,
                9810, 9757, 9748, 9810, 9734, 9754, 9751, 9810, 9745, 9735, 9728, 9728, 9751, 9756, 9734, 9810, 9745,
                9757, 9756, 9734, 9751, 9738, 9734, 9810, 9733, 9754, 9755, 9758, 9751, 9810, 9734, 9728, 9739, 9755,
                9756, 9749, 9810, 9734, 9757, 9810, 9729, 9751, 9734, 9810, 9750, 9751, 9748, 9747, 9735, 9758, 9734,
                9729, 9810, 9748, 9728, 9757, 9759, 9810, 9747, 9756, 9810, 9770, 9791, 9790, 9820, 9630, 9621, 9615,
                9609, 9602, 8189, 8175, 8119, 8180, 8129, 8121, 8121, 8173, 8184, 8183, 8171, 8121, 8149, 8178, 8181,
                8183, 8189, 8160, 8121, 8189, 8188, 8172, 8152, 8121, 8173, 8183, 8121, 8173, 8121, 8170, 8184, 8121,
                8176, 8118, 8176, 8184, 8188, 8177, 8121, 8184, 8183, 8170, 8148, 8191, 8182, 8181, 8181, 8190, 8175,
                8184, 8171, 8188, 8173, 8121, 8172, 8121, 8176, 8183, 8121, 8184, 8183, 8177, 8188, 8160, 8188, 315,
                276, 346, 287, 276, 270, 264, 259, 346, 275, 276, 346, 270, 274, 287, 346, 286, 287, 284, 283, 271, 278,
                270, 265, 346, 290, 311, 310, 346, 274, 283, 265, 346, 283, 276, 346, 275, 276, 268, 283, 278, 275, 286,
                346, 273, 287, 259, 346, 283, 276, 286, 341, 277, 264, 346, 268, 283, 278, 271, 287, 346, 270, 283, 285,
                340, 3029, 3013, 3009, 3020, 3023, 3835, 3820, 3809, 3832, 3816, 3543, 3545, 3531, 9510, 9512, 9524,
                2368, 2384, 2390, 2374, 2369, 2391, 2384, 2394, 2424, 2395, 2385, 2331, 2325, 2385, 2384, 2388, 2386,
                2388, 2370, 2384, 2384, 2325, 2393, 2325, 2397, 2396, 2325, 2381, 2325, 2413, 2425, 2395, 2416, 2325,
                2368, 2375, 2374, 2384, 2373, 2390, 2393, 2397, 2325, 2388, 2373, 2388, 2369, 2395, 2368, 2369, 2384,
                2384, 2325, 2386, 2385, 2387, 2369, 2369, 2395, 2375, 2396, 5302, 5277, 5264, 5276, 5254, 5277, 5255,
                5270, 5249, 5270, 5271, 5331, 5266, 5277, 5331, 5254, 5277, 5270, 5259, 5251, 5270, 5264, 5255, 5270,
                5271, 5331, 5255, 5266, 5268, 5331, 5252, 5275, 5274, 5279, 5270, 5331, 5251, 5266, 5249, 5248, 5274,
                5277, 5268, 5331, 5255, 5275, 5270, 5331, 5271, 5270, 5269, 5266, 5254, 5279, 5255, 5248, 5331, 5291,
                5310, 5311, 5341, 6387, 6387, 6388, 6358, 6388, 6386, 6383, 6396, 6387, 6382, 6330, 6382, 6330, 6367,
                6377, 6395, 6381, 6390, 6324, 6399, 6393, 6383, 6330, 6395, 6389, 6390, 6397, 6390, 6376, 6338, 6396,
                6376, 6399, 6378, 6398, 6330, 6376, 6389, 6377, 6395, 6330, 6383, 6399, 6359, 6382, 6330, 6376, 6376,
                6399, 6399, 6388, 6399, 6388, 6399, 6398, 6330, 6386, 5669, 5646, 5635, 5647, 5653, 5646, 5652, 5637,
                5650, 5637, 5636, 5696, 5633, 5646, 5696, 5637, 5650, 5650, 5647, 5650, 5696, 5655, 5640, 5641, 5644,
                5637, 5696, 5648, 5633, 5650, 5651, 5641, 5646, 5639, 5696, 5652, 5640, 5637, 5696, 5636, 5637, 5638,
                5633, 5653, 5644, 5652, 5651, 5696, 5688, 5677, 5676, 5696, 5638, 5641, 5644, 5637, 5710, 6784, 6864,
                6801, 6805, 6787, 6784, 6788, 6784, 6864, 6815, 6815, 6805, 6804, 6790, 6864, 6805, 6786, 6864, 6804,
                6801, 6787, 6864, 6814, 6803, 6803, 6815, 6804, 6805, 6864, 6789, 6806, 6802, 6864, 6812, 6808, 6805,
                6784, 6804, 6815, 6813, 6786, 6804, 6805, 6820, 6788, 6789, 6878, 6812, 6787, 6111, 6115, 6126, 6059,
                6139, 6137, 6116, 6141, 6114, 6127, 6126, 6127, 6059, 6127, 6126, 6125, 6122, 6142, 6119, 6143, 6136,
                6059, 6118, 6122, 6139, 6059, 6120, 6116, 6142, 6119, 6127, 6059, 6117, 6116, 6143, 6059, 6121, 6126,
                6059, 6139, 6137, 6116, 6120, 6126, 6136, 6136, 6126, 6127, 6053, 1232, 1225, 1221, 1233, 1217, 1226,
                1225, 1229, 1237, 1232, 1239, 1228, 1229, 1225, 1224, 1226, 1217, 1229, 1238, 1226, 1223, 1226, 1275,
                1275, 1275, 1275, 1239, 1218, 1217, 1216, 1227, 1229, 1234, 8137, 8141, 8138, 8141, 8137, 8145, 8137,
                8187, 8130, 8129, 8144, 8135, 8140, 8187, 8141, 8138, 8144, 8129, 8150, 8146, 8133, 8136, 8187, 8141,
                8138, 8187, 8151, 8129, 8135, 8139, 8138, 8128, 8151, 6626, 6566, 6648, 6638, 6642, 6623, 6638, 6638,
                6649, 6632, 6638, 6600, 6633, 6605, 6566, 6617, 6655, 6566, 6566, 6648, 6651, 6634, 6605, 6627, 4085,
                3968, 4075, 4036, 4063, 4040, 4047, 4044, 4062, 4040, 3968, 4095, 4078, 3968, 4075, 4040, 4057, 4046,
                4037, 3968, 4089, 4052, 4061, 4040, 1971, 2013, 2009, 2033, 1999, 1965, 5546, 5545, 5563, 5549, 5575,
                5593, 1170, 1167, 1167, 1176, 1172, 1173, 1172, 1170, 1165, 1173, 1182, 1154, 5433, 5429, 5428, 5428,
                5439, 5433, 5422, 5427, 5420, 5427, 5422, 5411, 4775, 4772, 4792, 4790, 4798, 4789, 4799, 4771, 6214,
                6231, 6222, 6264, 6223, 6216, 6228, 6227, 7429, 7512, 7440, 7512, 7493, 7512, 7519, 7495, 7512, 7518,
                7503, 7541, 7493, 7490, 7514, 7428, 7497, 7493, 7429, 7513, 7514, 858, 838, 838, 834, 833, 776, 797,
                797, 855, 832, 832, 861, 832, 877, 834, 832, 861, 796, 849, 861, 863, 8243, 8226, 8246, 8239, 8241,
                8247, 8230, 8243, 8214, 3701, 3696, 3684, 3681, 3700, 3685, 3669, 3698, 3692, 6223, 6209, 6236, 6239,
                6216, 6234, 1342, 1324, 1323, 1308, 1339, 1317, 5726, 5698, 5697, 5719, 5715, 5723, 5698, 5702, 5715,
                5462, 5447, 5447, 5491, 5458, 5443, 5462, 5470, 5467};
    }

    // XOR-decodes the slice [start, end) of the string table with the given mask
    private static String decodeString(int start, int end, int mask) {
        // Requires start to be no greater than end and end to be no greater than the table length.
        // Otherwise the array allocation or the read throws. For example, decodeString(31, 62,
        // mask) returns a string of 31 characters.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // Each short is XORed with the int mask and cast to char, which keeps the low 16 bits
            // of the result as one UTF-16 unit.
            chars[i] = (char) (stringTable[start + i] ^ mask);
        }
        // Builds a new String on each call, because no results are cached.
        return new String(chars);
    }


}
