package app.frame;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The app's frames: the built-in "DEFAULT" (row 0 is the create tile) and "FIRST" frames, whose
 * path names a res/raw image, and the user's saved "USER" designs, whose path is the design's
 * image file. A design's "SHAPE" relations (parent = frame id) name its shapes, and each shape's
 * "IMAGE" relations (parent = shape id) its photo files.
 */
public class FrameDatabase extends SQLiteOpenHelper {

    /**
     * Frames seeded per built-in category. onCreate runs only when the database is first created,
     * so changing this affects only new installs.
     */
    public static final int BUILT_IN_FRAMES = 6;

    // Opening the database creates and seeds it the first time only.
    public FrameDatabase(Context context) {
        // Version 1 with an empty onUpgrade: raising the version would leave the existing tables
        // and rows unchanged.
        super(context, "frames.db", null, 1);
        // One creation at a time, so screens opening it together do not both seed it.
        synchronized (FrameDatabase.class) {
            // Opening for writing here runs onCreate at once, so the tables exist before any
            // query.
            getWritableDatabase();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT never reuses ids, so ordering by id gives the order rows were added, even
        // after deletes.
        db.execSQL("CREATE TABLE frames (id INTEGER PRIMARY KEY AUTOINCREMENT, category TEXT, path TEXT)");
        db.execSQL("CREATE TABLE relations (id INTEGER PRIMARY KEY AUTOINCREMENT, parent_id INTEGER,"
                + " child_id INTEGER, type TEXT, uri TEXT)");
        for (int i = 0; i < BUILT_IN_FRAMES; i++) {
            // Paths run default_frame0 to default_frame5 and first_frame0 to first_frame5.
            insertFrame(db, "DEFAULT", "default_frame" + i);
        }
        for (int i = 0; i < BUILT_IN_FRAMES; i++) {
            insertFrame(db, "FIRST", "first_frame" + i);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static long insertFrame(SQLiteDatabase db, String category, String path) {
        ContentValues values = new ContentValues();
        values.put("category", category);
        values.put("path", path);
        // SQLiteDatabase.insert returns the new row id, or -1 on failure.
        return db.insert("frames", null, values);
    }

    public long addFrame(String category, String path) {
        return insertFrame(getWritableDatabase(), category, path);
    }

    public long addRecord(long parentId, long childId, String type, String uri) {
        ContentValues values = new ContentValues();
        values.put("parent_id", parentId);
        values.put("child_id", childId);
        values.put("type", type);
        values.put("uri", uri);
        // Returns the new relation's id, or -1 on failure.
        return getWritableDatabase().insert("relations", null, values);
    }

    // The category's frames in the order they were added.
    public ArrayList<FrameItem> getFrames(String category) {
        ArrayList<FrameItem> frames = new ArrayList<FrameItem>();
        // The category is passed as a bound argument, not spliced into the SQL.
        Cursor c = getReadableDatabase().rawQuery("SELECT id, path FROM frames WHERE category = ? ORDER BY id",
                new String[] {category});
        while (c.moveToNext()) {
            frames.add(new FrameItem(c.getLong(0), c.getString(1)));
        }
        c.close();
        return frames;
    }

    // The relations of the given type under a parent, in the order they were added.
    public ArrayList<FrameRecord> findFrames(long parentId, String type) {
        ArrayList<FrameRecord> records = new ArrayList<FrameRecord>();
        Cursor c = getReadableDatabase().rawQuery(
                "SELECT id, child_id, uri FROM relations WHERE parent_id = ? AND type = ? ORDER BY id",
                new String[] {String.valueOf(parentId), type});
        while (c.moveToNext()) {
            records.add(new FrameRecord(c.getLong(0), c.getLong(1), c.getString(2)));
        }
        c.close();
        return records;
    }

    // Deletes the frame row and its SHAPE relations; true when the frame row was removed.
    public boolean deleteFrame(long frameId) {
        SQLiteDatabase db = getWritableDatabase();
        boolean deleted = db.delete("frames", "id = ?", new String[] {String.valueOf(frameId)}) > 0;
        // This runs even when no frame row matched. IMAGE relations under the frame's shapes are
        // not deleted here.
        db.delete("relations", "parent_id = ? AND type = ?", new String[] {String.valueOf(frameId), "SHAPE"});
        return deleted;
    }

    public boolean deleteRecord(long recordId) {
        // False when no relation has that id.
        return getWritableDatabase().delete("relations", "id = ?", new String[] {String.valueOf(recordId)}) > 0;
    }
}
