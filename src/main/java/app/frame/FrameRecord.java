package app.frame;

// One relations row: its id, the child it names (a shape id for "SHAPE") and its file URI.
public class FrameRecord {
    /**
     * The id deleteRecord takes.
     */
    public final long recordId;
    public final long childId;
    /**
     * Whatever was stored as uri, possibly null.
     */
    public final String fileUri;

    public FrameRecord(long recordId, long childId, String fileUri) {
        this.recordId = recordId;
        this.childId = childId;
        this.fileUri = fileUri;
    }
}
