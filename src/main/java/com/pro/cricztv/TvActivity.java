/*
 * Builds a screen with a navigation drawer, a top bar of buttons and several content containers,
 * and switches which container is visible as the user picks a tab. onCreate reads an AppDetail
 * parcel from the launching intent, parses its events and sports JSON, and creates the web, sports
 * and events fragments in that order, leaving the events tab shown. The show and load methods
 * share a set of flags (sportsVisible, defaultMode, liveMode, webActive, savedState) that record
 * which tab is up. loadWeb stamps savedState with a tab code, and updateWebVisibility later shows
 * the web container again only when the same tab comes back. Every tab switch first calls
 * clearSearch, which drops any pending fragment and hides the search bar.
 */
package com.pro.cricztv;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.PermissionCallback;
import ui.ItemListener;
import ui.ButtonClickListener;
import ui.EditorActionListener;
import ui.SearchTextWatcher;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;

import androidx.core.content.ContextCompat;

import databinding.ContentBinding;
import databinding.TopBarBinding;

import androidx.appcompat.app.AppCompatActivity;

import fragments.ExtraFragment;
import fragments.EventsFragment;
import fragments.OverlayFragment;
import fragments.PanelFragment;
import fragments.PendingFragment;
import fragments.SportsFragment;
import fragments.WebFragment;

import model.AppDetail;

import org.json.JSONArray;
import org.json.JSONException;

import binding.ActivityTvBinding;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the shared state of the screen; the fields are public, so listeners given this activity
 * can read and change them.
 */
public class TvActivity extends AppCompatActivity {
    public ActivityTvBinding binding;
    public TopBarBinding topBinding;
    public ContentBinding contentBinding;
    public WebFragment webFragment;
    public EventsFragment eventsFragment;
    public SportsFragment sportsFragment;
    public SportsFragment catsFragment;
    public PanelFragment menuFragment;
    public PanelFragment searchFragment;
    public OverlayFragment overlayFragment;
    public ExtraFragment extraFragment;
    /**
     * Fragment that removePendingFragment detaches; it is acted on only while removePending is
     * also true.
     */
    public PendingFragment pendingRemoval;
    public boolean webVisible, loaded, removePending, searchBarVisible;
    public JSONArray eventsJson, sportsJson;
    /**
     * Tab code under which the web page was last opened: 0 for events in default mode, 1 for
     * non-default mode, 2 for sports; -1 until a real URL is loaded.
     */
    public int savedState = -1;
    /**
     * Set once a real page has been loaded; updateWebVisibility does nothing visible while this is
     * false.
     */
    public boolean webActive = false;
    /**
     * liveMode picks the live container instead of the sports list in showSports; liveVisible
     * records that choice.
     */
    public boolean liveMode = false, liveVisible = false;
    /**
     * Registered as a field initializer, so it exists before the activity is started, which the
     * activity result API requires.
     */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PermissionCallback(1));
    public String appName;

    public boolean ready = false;
    public AppDetail appDetail;
    public boolean defaultMode = true, sportsVisible;
    public boolean eventsActive = false;
    public int selectedTab = -1;

    public final ui.BackCallback backPressCallback = new ui.BackCallback(this, 3);

    public static final int NO_FLAGS = 0;

    /**
     * Inflates the layout by hand and checks each required child, so a missing view fails at once
     * with an exception that names its resource. The root view serves as both the binding root and
     * the drawer, and title_txt is checked but not kept. After binding it requests notification
     * permission if needed, fills the drawer from AppDetail, creates the fragments and wires the
     * top-bar listeners.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = getLayoutInflater().inflate(R.layout.activity_tv, null, false);

        View contentView = ViewBindings.findChildViewById(root, R.id.content_binding);
        if (contentView == null)
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.content_binding)));
        ContentBinding content = ContentBinding.bind(contentView);
        DrawerLayout drawerLayout = (DrawerLayout) root;

        NavigationView navigationView = ViewBindings.findChildViewById(root, R.id.navigationView);
        if (navigationView == null)
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.navigationView)));

        View topView = ViewBindings.findChildViewById(root, R.id.top_binding);
        if (topView == null)
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.top_binding)));

        MaterialButton catsBtn = ViewBindings.findChildViewById(topView, R.id.cats_btn);
        if (catsBtn == null)
            throw new NullPointerException("Missing required view with ID: ".concat(topView.getResources().getResourceName(R.id.cats_btn)));

        MaterialButton eventsBtn = ViewBindings.findChildViewById(topView, R.id.events_btn);
        if (eventsBtn == null)
            throw new NullPointerException("Missing required view with ID: ".concat(topView.getResources().getResourceName(R.id.events_btn)));

        MaterialButton favBtn = ViewBindings.findChildViewById(topView, R.id.fav_btn);
        if (favBtn == null)
            throw new NullPointerException("Missing required view with ID: ".concat(topView.getResources().getResourceName(R.id.fav_btn)));

        ImageButton menuBtn = ViewBindings.findChildViewById(topView, R.id.menu_btn);
        if (menuBtn == null)
            throw new NullPointerException("Missing required view with ID: ".concat(topView.getResources().getResourceName(R.id.menu_btn)));

        ImageButton searchBtn = ViewBindings.findChildViewById(topView, R.id.search_btn);
        if (searchBtn == null)
            throw new NullPointerException("Missing required view with ID: ".concat(topView.getResources().getResourceName(R.id.search_btn)));

        ImageView searchImg = ViewBindings.findChildViewById(topView, R.id.search_img);
        if (searchImg == null)
            throw new NullPointerException("Missing required view with ID: ".concat(topView.getResources().getResourceName(R.id.search_img)));

        EditText searchView = ViewBindings.findChildViewById(topView, R.id.search_view);
        if (searchView == null)
            throw new NullPointerException("Missing required view with ID: ".concat(topView.getResources().getResourceName(R.id.search_view)));

        MaterialButton sportsBtn = ViewBindings.findChildViewById(topView, R.id.sports_btn);
        if (sportsBtn == null)
            throw new NullPointerException("Missing required view with ID: ".concat(topView.getResources().getResourceName(R.id.sports_btn)));

        if (ViewBindings.findChildViewById(topView, R.id.title_txt) == null)
            throw new NullPointerException("Missing required view with ID: ".concat(topView.getResources().getResourceName(R.id.title_txt)));

        TopBarBinding top = new TopBarBinding(catsBtn, eventsBtn, favBtn, menuBtn, searchBtn, searchImg, searchView, sportsBtn);
        // The same DrawerLayout is passed twice, once as root view and once as drawer.
        binding = new ActivityTvBinding(drawerLayout, content, drawerLayout, navigationView, top);
        setContentView(drawerLayout);

        topBinding = (TopBarBinding) binding.topBinding;
        contentBinding = (ContentBinding) binding.contentBinding;

        getOnBackPressedDispatcher().addCallback(this, backPressCallback);

        // On API 33 and up, it asks for POST_NOTIFICATIONS only when it is not granted and no
        // rationale is due.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED && !shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS"))
                permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
        }

        appName = getString(R.string.app_name);

        Intent i = getIntent();

        // The typed getParcelableExtra overload is used only above API 33; API 33 and below take
        // the untyped call. appDetail must not be null, or the parsing below throws.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU)
            appDetail = i.getParcelableExtra("appDetail", AppDetail.class);
        else
            appDetail = i.getParcelableExtra("appDetail");

        // Each array is parsed on its own; one that fails stays null for its fragment.
        try {
            eventsJson = new JSONArray(appDetail.eventsJson);
        } catch (JSONException ignored) {
        }
        try {
            sportsJson = new JSONArray(appDetail.sportsJson);
        } catch (JSONException ignored) {
        }

        // The match ignores case, so "no" or "NO" both hide the WhatsApp item; any other value
        // keeps it.
        if (appDetail.whatsappFlag.equalsIgnoreCase("no")) {
            MenuItem chat = ((NavigationView) binding.navigationView).getMenu().findItem(R.id.whatsapp);
            chat.setVisible(false);
        }

        ((NavigationView) binding.navigationView).setNavigationItemSelectedListener(new ItemListener(TvActivity.this, 2));

        // Puts the installed versionName into the drawer header; if the package lookup fails, the
        // trace is printed and the text stays as laid out.
        try {
            String version = "Version: " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            View headerView = ((NavigationView) binding.navigationView).getHeaderView(0);
            TextView textView = headerView.findViewById(R.id.app_version_txt);
            textView.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // With no web fragment yet, "no" creates it and returns early, so webActive stays false
        // and savedState stays -1.
        loadWeb("no");

        // Sports is built before events so that both fragments exist; showEvents runs last, so its
        // container is the one left visible and sportsVisible ends false.
        showSports();
        showEvents();

        // Focus is cleared and moved to the events button to match the tab now shown.
        View current = getCurrentFocus();
        if (current != null)
            current.clearFocus();

        ((MaterialButton) topBinding.eventsBtn).requestFocus();

        ((ImageButton) topBinding.menuBtn).setOnClickListener(new ButtonClickListener(TvActivity.this, 0));

        ((MaterialButton) topBinding.eventsBtn).setOnClickListener(new ButtonClickListener(TvActivity.this, 1));

        ((MaterialButton) topBinding.catsBtn).setOnClickListener(new ButtonClickListener(TvActivity.this, 2));

        ((MaterialButton) topBinding.sportsBtn).setOnClickListener(new ButtonClickListener(TvActivity.this, 3));

        ((MaterialButton) topBinding.favBtn).setOnClickListener(new ButtonClickListener(TvActivity.this, 4));

        ((ImageButton) topBinding.searchBtn).setOnClickListener(new ButtonClickListener(TvActivity.this, 5));

        ((EditText) topBinding.searchView).addTextChangedListener(new SearchTextWatcher(0, TvActivity.this));

        ((EditText) topBinding.searchView).setOnEditorActionListener(new EditorActionListener(TvActivity.this));
    }

    /**
     * Adds the sports fragment on first call only, then hides every other container. It shows
     * either the live container or the sports list, depending on liveMode. Clearing eventsActive
     * and setting sportsVisible means a later loadWeb records tab code 2.
     */
    public final void showSports() {
        clearSearch();

        if (sportsFragment == null) {
            sportsFragment = new SportsFragment(sportsJson, new ItemListener(TvActivity.this, 1), 1);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.sports_fragment_container, sportsFragment);
            transaction.commit();
        }

        sportsVisible = true;
        eventsActive = false;

        contentBinding.favContainer.setVisibility(View.GONE);
        contentBinding.eventsContainer.setVisibility(View.GONE);
        contentBinding.catsContainer.setVisibility(View.GONE);
        contentBinding.webContainer.setVisibility(View.GONE);

        if (liveMode) {
            liveVisible = true;
            contentBinding.sportsContainer.setVisibility(View.GONE);
            contentBinding.liveContainer.setVisibility(View.VISIBLE);
        } else {
            liveVisible = false;
            contentBinding.sportsContainer.setVisibility(View.VISIBLE);
            contentBinding.liveContainer.setVisibility(View.GONE);
        }

        // Passes 2 so that a page opened from the sports tab shows again; otherwise webVisible is
        // cleared and the container stays hidden from above.
        updateWebVisibility(2);

        // Sends an empty filter to the sports list only when selectedTab is 0; other tab values
        // leave it as it was.
        if (selectedTab == 0)
            sportsFragment.filter("");
    }

    /**
     * Clears search and removes any overlay, then loads webUrl into the web fragment. On first
     * call it creates the fragment with the URL as an argument instead.
     */
    public final void loadWeb(String webUrl) {
        clearSearch();

        if (overlayFragment != null)
            removeOverlayFragment();

        if (webFragment == null) {
            webFragment = new WebFragment();

            Bundle args = new Bundle();
            args.putString("url", webUrl);
            webFragment.setArguments(args);

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.web_fragment_container, webFragment);
            transaction.commit();

            // Only the creating call returns here; a later call with an existing fragment passes
            // "no" straight to loadUrl and continues.
            if ("no".equals(webUrl))
                return;
        } else
            webFragment.loadUrl(webUrl);

        webActive = true;
        webVisible = true;

        contentBinding.eventsContainer.setVisibility(View.GONE);
        contentBinding.sportsContainer.setVisibility(View.GONE);
        contentBinding.liveContainer.setVisibility(View.GONE);
        contentBinding.favContainer.setVisibility(View.GONE);
        contentBinding.catsContainer.setVisibility(View.GONE);
        contentBinding.webContainer.setVisibility(View.VISIBLE);

        // Records the tab beneath the page. For example, with sportsVisible false and defaultMode
        // true, the code is 0, so only showEvents, which passes 0, brings the page back.
        int current;
        if (sportsVisible)
            current = 2;
        else
            current = defaultMode ? 0 : 1;

        savedState = current;
    }

    /**
     * Shows the web container only if a page is active and was opened from newState; callers hide
     * webContainer first, so the false branch only updates the flag.
     */
    public final void updateWebVisibility(int newState) {
        if (webActive && newState == savedState) {
            contentBinding.webContainer.setVisibility(View.VISIBLE);
            webVisible = true;
        } else
            webVisible = false;
    }

    /**
     * Opens the URL in whatever app handles ACTION_VIEW. Each of the three caught failures shows
     * its message in a short toast, and any other exception is thrown to the caller.
     */
    public final void openExternalUrl(String extUrl) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(extUrl));
            startActivity(intent);
        } catch (ActivityNotFoundException e2) {
            Toast.makeText(TvActivity.this, e2.getMessage(), Toast.LENGTH_SHORT).show();
        } catch (SecurityException e3) {
            Toast.makeText(TvActivity.this, e3.getMessage(), Toast.LENGTH_SHORT).show();
        } catch (IllegalArgumentException e4) {
            Toast.makeText(TvActivity.this, e4.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs at the start of each tab switch, so a pending fragment never outlives the view that
     * used it.
     */
    public final void clearSearch() {
        removePendingFragment();

        if (searchBarVisible) {
            contentBinding.searchContainer.setVisibility(View.GONE);
            searchBarVisible = false;
        }
    }

    /**
     * Hides the pending container and removes the fragment in one committed transaction. It acts
     * only when both the flag and the fragment are set, so repeat calls do nothing.
     */
    public final void removePendingFragment() {
        if (removePending && pendingRemoval != null) {
            contentBinding.pendingContainer.setVisibility(View.GONE);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // A fragment that is not added passes this check; one added under another manager
            // stops the method with IllegalStateException before anything is committed.
            FragmentManager otherFm = pendingRemoval.isAdded() ? pendingRemoval.getParentFragmentManager() : null;
            if (otherFm != null && otherFm != fragmentManager)
                throw new IllegalStateException("Cannot remove Fragment attached to a different FragmentManager. Fragment " + pendingRemoval.toString() + " is already attached to a FragmentManager.");

            // Removal transaction for the pending fragment, committed at once
            transaction.remove(pendingRemoval);
            transaction.commit();

            pendingRemoval = null;
            removePending = false;
        }
    }

    /**
     * Expects overlayFragment to be non-null; loadWeb checks this before calling.
     */
    public final void removeOverlayFragment() {
        contentBinding.overlayContainer.setVisibility(View.GONE);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.remove(overlayFragment);
        transaction.commit();

        // Nulled so that a later loadWeb does not try to remove it twice.
        overlayFragment = null;
    }

    /**
     * Creates the events fragment once, from the parsed events and the four AppDetail options,
     * then shows only its container and resets the mode flags to the default tab.
     */
    public final void showEvents() {
        clearSearch();

        if (eventsFragment == null) {
            eventsFragment = EventsFragment.newInstance(eventsJson, appDetail.eventsFirstOption, appDetail.eventsSecondOption, appDetail.eventsThirdOption, appDetail.eventsFourthOption);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.events_fragment_container, eventsFragment);
            transaction.commit();
        }

        defaultMode = true;
        sportsVisible = false;
        liveVisible = false;
        eventsActive = false;

        contentBinding.eventsContainer.setVisibility(View.VISIBLE);
        contentBinding.sportsContainer.setVisibility(View.GONE);
        contentBinding.liveContainer.setVisibility(View.GONE);
        contentBinding.catsContainer.setVisibility(View.GONE);
        contentBinding.favContainer.setVisibility(View.GONE);
        contentBinding.webContainer.setVisibility(View.GONE);

        // Code 0 matches what loadWeb stores when default mode is on and sports is not visible.
        updateWebVisibility(0);
    }
}
