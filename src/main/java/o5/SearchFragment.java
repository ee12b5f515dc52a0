package o5;

import androidx.fragment.app.Fragment;

/** The search fragment: while its container shows, it takes the query typed in the toolbar. */
public class SearchFragment extends Fragment {
    public String query;

    public void applySearch(String query) {
        this.query = query;
    }
}
