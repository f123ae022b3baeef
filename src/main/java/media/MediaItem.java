package media;

/** One image, audio or note file of a topic: its name and its path (read under both spellings). */
public class MediaItem {
    public String name, path, title, fileName, filePath;

    public MediaItem(String name, String path) {
        // The names are separate fields. Setting one after construction does not change the
        // others.
        this.name = title = fileName = name;
        this.path = filePath = path;
    }
}
