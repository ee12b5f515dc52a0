package fragments;

/** What an entry of the TV home's sports or categories list holds, shown over that list until removed. */
public class PendingFragment extends PanelFragment {
}
