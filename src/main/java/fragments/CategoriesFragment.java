package fragments;

import adapters.CategoryAdapter;

import callbacks.ActivityCallback;

import org.json.JSONArray;

/** The channel categories, four to a row; a chosen one goes to callback. */
public class CategoriesFragment extends CardsFragment<CategoryAdapter> {
    public JSONArray categories;
    public ActivityCallback callback;

    public CategoriesFragment() {
        super(4);
    }

    @Override
    protected CategoryAdapter newAdapter() {
        return new CategoryAdapter(categories, callback);
    }
}
