/*
 * Shows channel categories as selectable cards, reusing CardAdapter's filtering, D-pad selection
 * and click handling. The selected holder lives in the public selectedCategoryHolder field, which
 * held and hold read and write for CardAdapter.
 */
package adapters;

import android.content.Context;
import android.view.View;

import callbacks.ActivityCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/** Channel categories; a click hands the category to the activity's callback. */
public class CategoryAdapter extends CardAdapter<CategoryViewHolder> {
    public CategoryViewHolder selectedCategoryHolder;
    private final ActivityCallback callback;

    public CategoryAdapter(JSONArray categories, ActivityCallback callback) {
        super(categories);
        this.callback = callback;
    }

    public void selectCategory(CategoryViewHolder holder, int position) {
        select(holder, position);
    }

    @Override
    protected void open(Context context, JSONObject item) {
        // Replaces CardAdapter's url launch, so a category card starts no activity; with callback
        // kind 3 the channels grid is shown instead.
        callback.call(item);
    }

    @Override
    protected CategoryViewHolder newHolder(View view) {
        return new CategoryViewHolder(view);
    }

    @Override
    protected CategoryViewHolder held() {
        return selectedCategoryHolder;
    }

    @Override
    protected void hold(CategoryViewHolder holder) {
        selectedCategoryHolder = holder;
    }
}
