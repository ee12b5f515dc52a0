/*
 * Shows the saved playlists from shared preferences in a RecyclerView, with pull-to-refresh,
 * toolbar share, refresh and search actions, and a floating add button. onCreate checks the
 * inflated layout, builds the binding, wires the listeners and calls loadPlaylist. loadPlaylist
 * parses the stored entries into playlistItems and then installs or refreshes the adapter.
 * filterPlaylist narrows the adapter's items from that full list, or hands the query to the search
 * fragment while its container is visible. saveToFile writes text under an unused name in the
 * app's external files directory and passes the result to PlaylistStore and downloadCallback.
 */
package com.pro.cricztv;

import B4.PlaylistStore;

import F0.PlaylistBinding;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.activity.result.ActivityResultLauncher;

import androidx.core.content.ContextCompat;

import e3.ItemActionListener;

import androidx.appcompat.app.AppCompatActivity;
import f.DownloadCallback;

import j5.BackPressCallback;
import j5.MenuClickListener;
import j5.ClickListener;
import j5.ImportResultCallback;
import j5.QueryTextListener;
import j5.SearchExpandListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import k5.PlaylistAdapter;

import o5.SearchFragment;

import q5.PlaylistItem;

public class PlaylistActivity extends AppCompatActivity {

	public static final int DEFAULT_POSITION = 0;
	public String shareUrl;
	public PlaylistBinding binding;
	public PlaylistAdapter adapter;
	public SearchFragment searchFragment;
	/**
	 * Unfiltered list from the last loadPlaylist, null until then; filterPlaylist always filters
	 * from it, so the adapter's list can shrink and later be restored.
	 */
	public ArrayList playlistItems;
	/**
	 * Registered in a field initializer because registerForActivityResult must be called before
	 * the activity reaches STARTED; the picked content goes to ImportResultCallback.
	 */
	public final ActivityResultLauncher<String> filePickerLauncher =
	registerForActivityResult(new ActivityResultContracts.GetContent(), new ImportResultCallback(this));
	public final DownloadCallback downloadCallback = new DownloadCallback(this, 5);
	public final BackPressCallback backPressCallback = new BackPressCallback(this);

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Inflated without a parent, so the root is the CoordinatorLayout itself; viewId tracks
		// each lookup, so if recycler_view is absent the exception below names R.id.recycler_view.
		View root = getLayoutInflater().inflate(R.layout.activity_playlist, null, false);
		int viewId = R.id.add_playlist;
		FloatingActionButton addButton = ViewBindings.findChildViewById(root, viewId);
		if (addButton != null) {
			viewId = R.id.fragment_container;
			FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(root, viewId);
			if (fragmentContainer != null) {
				viewId = R.id.main_toolbar_layout;
				// main_toolbar_layout is only checked for presence and is not kept in the binding;
				// toolbar_title_layout below is treated the same way.
				if (ViewBindings.findChildViewById(root, viewId) != null) {
					viewId = R.id.playlist_refresh_layout;
					SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, viewId);
					if (refreshLayout != null) {
						viewId = R.id.recycler_view;
						RecyclerView recyclerView = ViewBindings.findChildViewById(root, viewId);
						if (recyclerView != null) {
							viewId = R.id.toolbar;
							Toolbar toolbar = ViewBindings.findChildViewById(root, viewId);
							if (toolbar != null) {
								viewId = R.id.toolbar_title;
								TextView titleView = ViewBindings.findChildViewById(root, viewId);
								if (titleView != null) {
									viewId = R.id.toolbar_title_layout;
									if (ViewBindings.findChildViewById(root, viewId) != null) {
										CoordinatorLayout layout = (CoordinatorLayout) root;
										binding = new PlaylistBinding(layout, addButton, fragmentContainer, refreshLayout,
												recyclerView, toolbar, titleView);
										setContentView(layout);

										((SwipeRefreshLayout) binding.refreshLayout).setRefreshing(true);
										((SwipeRefreshLayout) binding.refreshLayout).setOnRefreshListener(new MenuClickListener(this, 1));

										// Null when the starting intent carries no shareUrl extra.
										shareUrl = getIntent().getStringExtra("shareUrl");

										// Tied to this activity's lifecycle, so the dispatcher
										// drops the callback when the activity is destroyed.
										getOnBackPressedDispatcher().addCallback(this, backPressCallback);

										setSupportActionBar((Toolbar) binding.toolbar);

										getSupportActionBar().setDisplayShowTitleEnabled(false);
										getSupportActionBar().setDisplayHomeAsUpEnabled(true);

										((Toolbar) binding.toolbar).setNavigationOnClickListener(new ClickListener(this, DEFAULT_POSITION));
										((Toolbar) binding.toolbar).setTitleTextColor(Color.WHITE);

										// Must run after binding is assigned, because loadPlaylist
										// uses its recycler view and refresh layout.
										loadPlaylist();

										((FloatingActionButton) binding.addButton).setOnClickListener(new ClickListener(this, 1));
										// Skips the missing-view exception that follows the nested
										// checks.
										return;
									}
								}
							}
						}
					}
				}
			}
		}
		// A required view is missing from the inflated layout
		String resourceName = root.getResources().getResourceName(viewId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// menu_playlist must define share, refresh and search, since the items returned by
		// findItem are used without null checks.
		getMenuInflater().inflate(R.menu.menu_playlist, menu);

		MenuItem share = menu.findItem(R.id.share);
		share.setOnMenuItemClickListener(new MenuClickListener(this, 0));

		MenuItem refresh = menu.findItem(R.id.refresh);
		refresh.setOnMenuItemClickListener(new MenuClickListener(this, 1));

		MenuItem search = menu.findItem(R.id.search);
		search.setOnActionExpandListener(new SearchExpandListener(this, refresh, share));

		SearchView searchView = (SearchView) search.getActionView();
		// The cast holds because the appcompat SearchView's search_src_text child is a
		// SearchAutoComplete.
		TextView searchTextView = (SearchView.SearchAutoComplete) searchView.findViewById(androidx.appcompat.R.id.search_src_text);
		searchTextView.setHintTextColor(ContextCompat.getColor(this, R.color.gray_77));
		searchTextView.setTextColor(Color.WHITE);
		searchView.setQueryHint("Search..");
		searchView.setOnQueryTextListener(new QueryTextListener(this));

		return super.onCreateOptionsMenu(menu);
	}

	public final void saveToFile(String fileName, String content) throws IOException {
		File file = new File(getExternalFilesDir(null), fileName);
		// Tries the plain name first, then a counter prefix: if "a.txt" and "1_a.txt" exist, the
		// file becomes "2_a.txt".
		int count = 1;
		// Prefix a counter until the file name is not taken
		while (file.exists()) {
			file = new File(getExternalFilesDir(null), count + "_" + fileName);
			count++;
		}
		FileOutputStream fos = new FileOutputStream(file);
		try {
			// getBytes uses the platform default charset.
			fos.write(content.getBytes());
		} finally {
			// The stream is closed even if the write fails; the IOException then reaches the
			// caller, and the store and callback steps are skipped.
			fos.close();
		}
		String filePath = file.getAbsolutePath();
		// Receives the unprefixed fileName together with the real, possibly prefixed, path.
		PlaylistStore.savePlaylistEntry(this, fileName, filePath);
		downloadCallback.onFileSaved(fileName, filePath);
	}

	public final void loadPlaylist() {
		ArrayList list = new ArrayList();
		// A missing key gives an empty set, so the list is empty; as a set, the entries have no
		// fixed order and hold no duplicates.
		Set playlist = getSharedPreferences("DataPreferences", MODE_PRIVATE)
		.getStringSet("play_list", new HashSet());
		Iterator iterator = playlist.iterator();
		while (iterator.hasNext()) {
			String item = (String) iterator.next();
			// Each entry holds two parts separated by '*'
			String[] parts = item.split("\\*");
			// Each entry needs at least one '*': "x*y" gives ("x","y"), and any parts after a
			// second '*' are dropped.
			list.add(new PlaylistItem(parts[0], parts[1]));
		}
		playlistItems = list;
		// The first load creates and attaches the adapter; later loads give the existing adapter a
		// copy, so filtering never changes playlistItems, then scroll back to the top.
		if (adapter == null) {
			adapter = new PlaylistAdapter(this, list, new ItemActionListener(this, 7));
			((RecyclerView) binding.recyclerView).setAdapter(adapter);
			binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
		} else {
			adapter.items = new ArrayList(list);
			adapter.notifyDataSetChanged();
			binding.recyclerView.scrollToPosition(DEFAULT_POSITION);
		}
		((SwipeRefreshLayout) binding.refreshLayout).setRefreshing(false);
	}

	/**
	 * A null query is ignored, and nothing happens before the first load because playlistItems is
	 * still null.
	 */
	public static void filterPlaylist(PlaylistActivity activity, String query) {
		if (query == null) {
			return;
		}
		// While the fragment container is shown, the query goes to the search fragment and the
		// local list is left alone.
		if (activity.binding.fragmentContainer.getVisibility() == View.VISIBLE) {
			activity.searchFragment.applySearch(query);
		} else if (activity.playlistItems != null) {
			// An empty query restores a copy of the full list.
			if (TextUtils.isEmpty(query)) {
				PlaylistAdapter adapter = activity.adapter;
				ArrayList list = activity.playlistItems;
				adapter.items = new ArrayList(list);
				adapter.notifyDataSetChanged();
				return;
			}
			ArrayList arrayList = new ArrayList();
			Iterator i = activity.playlistItems.iterator();
			while (i.hasNext()) {
				PlaylistItem item = (PlaylistItem) i.next();
				String name = item.name;
				// Case-insensitive substring match in the default locale: "sp" matches "Sports
				// HD", and items with a null name are left out.
				if (name != null && name.toLowerCase().contains(query.toLowerCase())) {
					arrayList.add(item);
				}
			}
			PlaylistAdapter adapter = activity.adapter;
			adapter.items = new ArrayList(arrayList);
			adapter.notifyDataSetChanged();
		}
	}
}
