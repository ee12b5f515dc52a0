/*
 * Shows the saved matches, read once from the application's data store in onCreateView, and opens
 * a row's url through MainActivity when the row is clicked. The adapter gets its own copy of the
 * list, so later changes to allFavorites do not change the rows shown.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.FavoritesAdapter;
import adapters.RowAdapter;

import com.pro.cricztv.MainActivity;
import com.pro.cricztv.app.ProApplication;

import databinding.FragmentFavoritesBinding;

import java.util.ArrayList;
import java.util.List;

import model.FavoriteItem;

/** The saved matches over the tabs, as stored when it opens; choosing one plays it. */
public class FavoritesFragment extends Fragment implements RowAdapter.OnRowClick<FavoriteItem> {
    public FragmentFavoritesBinding binding;
    public List<FavoriteItem> allFavorites;
    public FavoritesAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFavoritesBinding.inflate(inflater, container);
        allFavorites = ((ProApplication) requireActivity().getApplication()).dataStore.favorites();
        adapter = new FavoritesAdapter(this);
        adapter.items = new ArrayList<>(allFavorites);
        binding.favoritesList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.favoritesList.setAdapter(adapter);
        // The empty text follows the list as loaded here; nothing else in this class updates it.
        binding.emptyText.setVisibility(allFavorites.isEmpty() ? View.VISIBLE : View.GONE);
        return binding.root;
    }

    /**
     * Requires the host activity to be MainActivity; any other host throws ClassCastException.
     */
    @Override
    public void onRowClick(FavoriteItem item) {
        ((MainActivity) requireActivity()).openExternalUrl(item.url);
    }
}
