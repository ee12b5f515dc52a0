package q5;

/** One saved playlist: its name and the path of its file. */
public class PlaylistItem {
    public final String name;
    public final String path;

    public PlaylistItem(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
