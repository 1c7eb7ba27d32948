package app.frame;

// One frames row: its id and its path (a res/raw name for built-in frames, the image file of a
// USER design).
public class FrameItem {
    /**
     * The frames row id, as returned by insert.
     */
    public final long frameId;
    public final String path;

    public FrameItem(long frameId, String path) {
        this.frameId = frameId;
        this.path = path;
    }
}
