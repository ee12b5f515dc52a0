package adapters;

import android.view.View;

/** A channel category's card. */
public class CategoryViewHolder extends CardHolder {
    public CategoryViewHolder(View view) {
        super(view);
    }
}
