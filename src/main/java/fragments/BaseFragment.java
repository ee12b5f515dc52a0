package fragments;

import androidx.fragment.app.Fragment;

/** What a tab of the phone home shows: the matches, the sports, a stream list or the web page. */
public abstract class BaseFragment extends Fragment {
}
