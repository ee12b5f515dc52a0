package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import adapters.CardAdapter;

import databinding.TvFragmentCardsBinding;

/**
 * A list or grid of cards that the TV channels screen drives with the D-pad. The screen moves
 * selectedPosition and scrolls; once the layout or smooth scroll is done, the card there is selected.
 */
public abstract class CardsFragment<A extends CardAdapter<?>> extends Fragment {
    public TvFragmentCardsBinding binding;
    public LinearLayoutManager layoutManager;
    public A adapter;
    /** Set by a touch on the list, cleared by key input; while set, scrolling does not move the selection. */
    public boolean touchMode;
    /** Position the D-pad moved to. */
    public int selectedPosition;
    private final int columns;

    protected CardsFragment(int columns) {
        this.columns = columns;
    }

    protected abstract A newAdapter();

    /** Wrapping from one end to the other is allowed when there is more than one row. */
    public boolean isWrapAllowed() {
        return adapter.getItemCount() > columns;
    }

    protected void follow() {
        if (!touchMode && adapter != null) {
            adapter.follow(selectedPosition);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TvFragmentCardsBinding.inflate(inflater, container);
        layoutManager = new GridLayoutManager(getContext(), columns) {
            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);
                follow();
            }

            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    protected void onStop() {
                        super.onStop();
                        follow();
                    }
                };
                scroller.setTargetPosition(position);
                startSmoothScroll(scroller);
            }
        };
        adapter = newAdapter();
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                touchMode = true;
                return false;
            }
        });
        return binding.root;
    }
}
