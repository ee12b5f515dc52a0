/*
 * Rows for saved FavoriteItem entries, bound and clicked through RowAdapter.
 */
package adapters;

import model.FavoriteItem;

/** The saved matches: title, then category and description. */
public class FavoritesAdapter extends RowAdapter<FavoriteItem> {
    public FavoritesAdapter(OnRowClick<FavoriteItem> listener) {
        super(listener);
    }

    @Override
    protected String title(FavoriteItem item) {
        return item.title;
    }

    @Override
    protected String subtitle(FavoriteItem item) {
        // The separator keeps this from ever being empty, so RowAdapter always shows the line,
        // even when both fields are empty.
        return item.category + " · " + item.description;
    }
}
