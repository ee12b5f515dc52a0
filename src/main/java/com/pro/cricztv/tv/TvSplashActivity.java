/*
 * Runs the TV splash screen. It inflates and checks the layout, wires the three error-screen
 * buttons, then starts loading the app configuration. If no network is available, each load step
 * posts a delayed task instead of loading. With a usable stored API host it loads app.json from
 * that host; otherwise it goes through the remote config client. handleRetry moves through the
 * retry stages one call at a time, and handleAppDetail either shows an update dialog or opens
 * TvActivity.
 */
package com.pro.cricztv.tv;

import async.TaskRunner;

import callbacks.IndexedCallback;

import components.ComponentRegistry;

import errorbinding.ErrorBinding;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.pro.cricztv.R;

import jobs.IndexedJob;

import listeners.IndexedClickListener;

import model.AppDetail;

import net.JsonLoader;

import remoteconfig.RemoteConfigClient;
import remoteconfig.RemoteConfigProvider;

import runnables.IndexedRunnable;

import settings.FetchSettings;

import setup.AppInit;

import splashbinding.TvSplashBinding;

import update.UpdateDialog;

import util.AppPrefs;

public class TvSplashActivity extends FragmentActivity {

    public static final int INITIAL_RETRY_COUNT = 0;
    public TvSplashBinding binding;
    public ErrorBinding mainBinding;
    /**
     * Set by the first retry so fetchRemoteConfig takes the remote config path even if a usable
     * host is stored.
     */
    public boolean useFallbackUrl;
    public String telegramUrl = "https://t.me/+ExampleInvite";
    public final String telegramLinkUrl;
    /**
     * Counts handleRetry calls. Values 0 and 1 pick retry actions, and 2 or more shows the error
     * layout.
     */
    public int retryCount;

    public TvSplashActivity() {
        telegramLinkUrl = "https://t.me/+ExampleInvite";
        retryCount = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppInit.prepare();
        super.onCreate(savedInstanceState);

        View rootView = getLayoutInflater().inflate(R.layout.activity_tv_splash, null, false);
        // i always holds the ID being looked up, so the exception at the end names the first view
        // that was missing.
        int i = R.id.error;
        View error = ViewBindings.findChildViewById(rootView, i);
        if (error != null) {
            ErrorBinding errorBinding = ErrorBinding.bind(error);
            i = R.id.loading_layout;
            LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, i);
            if (loadingLayout != null) {
                LinearLayout rootViewLayout = (LinearLayout) rootView;
                i = R.id.splash_anim_view;
                LottieAnimationView splashAnimView = ViewBindings.findChildViewById(rootView, i);
                if (splashAnimView != null) {
                    i = R.id.update_fragment_container;
                    FragmentContainerView updateFragmentContainer = ViewBindings.findChildViewById(rootView, i);
                    if (updateFragmentContainer != null) {
                        // The binding is built only after all four views are found. Any null falls
                        // through to the exception below.
                        binding = new TvSplashBinding(rootViewLayout, errorBinding, loadingLayout, splashAnimView);
                        mainBinding = errorBinding;
                        setContentView(rootViewLayout);

                        AppPrefs.configureWindow(this, 0);

                        ((Button) mainBinding.firstButton).setOnClickListener(new IndexedClickListener(this, 0));
                        ((Button) mainBinding.secondButton).setOnClickListener(new IndexedClickListener(this, 1));
                        ((Button) mainBinding.thirdButton).setOnClickListener(new IndexedClickListener(this, 2));

                        // Starts the config load only after the content view and button listeners
                        // are set, so the error buttons work if it fails.
                        fetchRemoteConfig();
                        return;
                    }
                }
            }
        }
        // Reached only when a required child view is absent, so a layout mismatch fails fast at
        // startup.
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(i)));
    }

    /**
     * Opens url with an ACTION_VIEW intent. If no app can handle it, the exception message is
     * shown as a toast instead of crashing.
     */
    public final void openUrl(String url) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public final void loadAppConfig(String apiHost) {
        // Without a network it posts an indexed task to the main looper after 500 ms and returns
        // without loading.
        if (!isNetworkAvailable()) {
            new Handler(Looper.getMainLooper()).postDelayed(new IndexedRunnable(27, this), 500L);
            return;
        }
        // The leanback feature marks TV devices, so the flag passed to the loader below is true on
        // phones and tablets.
        boolean isTv = getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
        // 最后一个参数：非电视设备时为 true
        JsonLoader.load(this, apiHost.concat("app.json"), new IndexedCallback(this, 19, apiHost), !isTv);
    }

    public final void fetchRemoteConfig() {
        if (!isNetworkAvailable()) {
            new Handler(Looper.getMainLooper()).postDelayed(new IndexedRunnable(27, this), 500L);
            return;
        }

        String apiHost = AppPrefs.getApiHost(this);
        if (useFallbackUrl || apiHost.equals("https://error_pro.com")) {
            RemoteConfigClient firebase = ((RemoteConfigProvider) ComponentRegistry.getInstance().get(RemoteConfigProvider.class)).getConfig();
            FetchSettings settingsBuilder = new FetchSettings(2);
            // A zero minimum fetch interval goes into the settings that the indexed job applies on
            // the client's executor.
            settingsBuilder.minimumFetchInterval = 0L;
            FetchSettings remoteConfig = new FetchSettings(settingsBuilder);
            TaskRunner.call(firebase.executor, new IndexedJob(firebase, 2, remoteConfig));
            firebase.setDefaults(R.xml.remote_config_defaults);

            // The fetch result goes to indexed callback 18 together with the client. The defaults
            // set just before are in place by then.
            firebase.fetchAndActivate().addListener(new IndexedCallback(this, 18, firebase));
        } else {
            loadAppConfig(apiHost);
        }
    }

    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // API 28 and below checks the NetworkInfo connected state. Newer versions count any active
        // network, even one that is not yet validated.
        if (Build.VERSION.SDK_INT <= 28) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        } else {
            return connectivityManager.getActiveNetwork() != null;
        }
    }

    /**
     * Every call first stores the sentinel host. For example, at count 0 it sets the fallback flag
     * and goes remote, at 1 it reloads from the given apiHost, and at 2 it shows the error layout;
     * the count then becomes 1, 2 and 3.
     */
    public final void handleRetry(String apiHost) {
        AppPrefs.editor(TvSplashActivity.this).putString("api_host", "https://error_pro.com").apply();
        if (retryCount == 0) {
            useFallbackUrl = true;
            fetchRemoteConfig();
        } else if (retryCount < 2) {
            loadAppConfig(apiHost);
        } else if (retryCount >= 2) { // 第三次重试失败
            ((LinearLayout) binding.loadingLayout).setVisibility(View.GONE); // 重试失败时隐藏加载视图
            ((LinearLayout) mainBinding.errorLayout).setVisibility(View.VISIBLE);
        }
        // Increments after the branch, so the next call moves to the next stage. Counts past 2
        // keep showing the error layout.
        retryCount++;
    }

    public final void handleAppDetail(AppDetail appDetail) {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // On API 29 and up, the long version code is cast to int, which keeps only its low 32
            // bits.
            int versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                    (int) packageInfo.getLongVersionCode() : packageInfo.versionCode;
            // Any difference, older or newer, hides the animation and shows the update dialog with
            // both URLs, then returns without launching the main screen.
            if (appDetail.versionCode != versionCode) {
                ((LottieAnimationView) binding.splashAnimView).setVisibility(View.GONE);
                String updateUrl = appDetail.updateUrl;
                String webUrl = appDetail.webUrl;
                UpdateDialog updateDialog = new UpdateDialog();
                Bundle bundle = new Bundle();
                bundle.putString("updateUrl", updateUrl);
                bundle.putString("webUrl", webUrl);
                updateDialog.setArguments(bundle);
                updateDialog.show(getSupportFragmentManager(), updateDialog.dialogTag);
                return;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version check is skipped and the app continues to
            // TvActivity.
            e.printStackTrace();
        }

        Intent intent = new Intent(this, TvActivity.class);
        intent.putExtra("appDetail", appDetail);
        startActivity(intent);
        // finish removes the splash screen, so Back from TvActivity does not return to it.
        finish();
    }
}
