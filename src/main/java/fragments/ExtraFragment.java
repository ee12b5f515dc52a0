package fragments;

/** The TV home's favourites list. */
public class ExtraFragment extends PanelFragment {
}
