/*
 * Shows one message in a text view; the message travels in the fragment's arguments Bundle under
 * "message", set by newInstance, so it is read back from there whenever the view is made.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pro.cricztv.R;

/** A page of text over the tabs (the message in its arguments). */
public class OverlayFragment extends Fragment {
    public static OverlayFragment newInstance(String message) {
        OverlayFragment fragment = new OverlayFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overlay, container, false);
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.overlay_text)).setText(args == null ? "" : args.getString("message", ""));
        return view;
    }
}
