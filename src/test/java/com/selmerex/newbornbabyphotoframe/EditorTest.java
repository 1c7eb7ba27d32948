/*
 * Exercises CreatePictureActivity, the frame editor, under Robolectric with native graphics,
 * checking results by reading its fields directly: slotViews, itemList, pictureLayout and several
 * statics such as canvasView, pictureBitmap and selectedItem. Shared helpers build the editor from
 * an intent, grant media and camera permissions, write solid-colour JPEGs into the cache
 * directory, deliver a gallery pick through the recorded activity result, and synthesize slot
 * touches in the raw coordinates the touch listener reads. Static fields carry state between the
 * editor and the screens it starts, so tests assert on them after those screens finish.
 */
package com.selmerex.newbornbabyphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selmerex.newbornbabyphotoframe.edit_image.CropActivity;
import com.selmerex.newbornbabyphotoframe.edit_image.PhotoEditor;
import com.woxthebox.draglistview.DragListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import app.frame.DragFrameLayout;
import app.frame.FrameDatabase;
import app.frame.FrameItem;
import app.frame.FrameRecord;
import app.frame.StickerCatalog;
import app.frame.TabTitles;

/** The frame editor, with its sticker, layer and text hosting. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    /**
     * The extras categoryName, index and loadUserFrame choose which frame loads; idle afterwards
     * runs posted main-thread work so slots and bitmaps exist before the caller reads them.
     */
    static CreatePictureActivity editor(String category, int index, boolean user) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CreatePictureActivity.class)
                .putExtra("categoryName", category).putExtra("index", index).putExtra("loadUserFrame", user);
        CreatePictureActivity e = Robolectric.buildActivity(CreatePictureActivity.class, i).setup().get();
        ListsTest.idle();
        return e;
    }

    /**
     * Grants are made on the application shadow, so later permission checks pass; tests that click
     * before calling this see the request path instead of the picker.
     */
    static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.CAMERA);
    }

    /**
     * eraseColor fills every pixel with one colour, giving a file of known size and colour; the
     * stream is closed before returning so the whole JPEG is on disk when the editor decodes it.
     */
    static File photoFile(String name, int w, int h, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(f);
        b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        return f;
    }

    /** Picks a gallery photo for the editor's target slot. */
    static void galleryPhoto(CreatePictureActivity e, int w, int h) throws Exception {
        // The gallery button starts an ACTION_PICK for result only once permission is held, so
        // callers grant first.
        e.findViewById(R.id.btn_gallery).performClick();
        Intent pick = shadowOf(e).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // receiveResult routes the pick to the editor's onActivityResult with a file Uri as the
        // data, as a gallery would; the following idle runs any main-thread work that the result
        // posts.
        shadowOf(e).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photoFile("g.jpg", w, h, Color.BLUE))));
        ListsTest.idle();
    }

    /** A one-finger event at a slot-local point, in the raw coordinates PictureTouchListener expects. */
    static boolean touch(CreatePictureActivity e, int slot, int action, float x, float y) {
        // Each slot's ImageView sits inside a frame view, whose offset within the picture layout
        // is read below.
        ImageView photo = e.slotViews.get(slot);
        View frame = (View) photo.getParent();
        // Raw X is the frame's offset plus the picture layout's left edge plus the local point;
        // raw Y adds the layout's top and a 50 dp offset. For example, a frame at x 20 in a layout
        // whose left is 10, touched at local x 5, gives raw x 35.
        float rawX = frame.getX() + e.pictureLayout.getLeft() + x;
        float rawY = frame.getY() + e.pictureLayout.getTop() + TabTitles.dpToPx(e, 50) + y;
        // obtain sets the raw position; setLocation then moves only the view-local position, so
        // getX and getRawX differ as they do on a device.
        MotionEvent ev = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, rawX, rawY, 0);
        ev.setLocation(x, y);
        return photo.dispatchTouchEvent(ev);
    }

    static void select(CreatePictureActivity e, int slot) {
        View frame = (View) e.slotViews.get(slot).getParent();
        // A down and up at the frame's centre form a tap that selects the slot; the centre avoids
        // transparent mask corners, where a touch is ignored as the drag check below shows.
        touch(e, slot, MotionEvent.ACTION_DOWN, frame.getWidth() / 2f, frame.getHeight() / 2f);
        touch(e, slot, MotionEvent.ACTION_UP, frame.getWidth() / 2f, frame.getHeight() / 2f);
    }

    @Test
    public void opensTheTappedCatalogueFrameWithSlotsAndGrowsFromTheThumbnail() {
        // Opening through FreeActivity gives the intent the same extras the catalogue sends,
        // including the thumbnail width used for the starting scale.
        FreeActivity free = Robolectric.buildActivity(FreeActivity.class).setup().get();
        ListsTest.tap(free.gridView, 2);
        Intent open = ListsTest.nextStarted(free);
        // Only create runs here, so the starting scale can be read before start and resume let the
        // grow animation begin.
        org.robolectric.android.controller.ActivityController<CreatePictureActivity> c =
                Robolectric.buildActivity(CreatePictureActivity.class, open).create();
        CreatePictureActivity e = c.get();

        assertFalse(e.isFreeTemplate);
        assertSame(e.frameBitmap, CreatePictureActivity.pictureBitmap);
        assertEquals(e.pictureWidth, e.frameBitmap.getWidth());
        // The frame art is drawn (res/raw default_frame2), above the two photo slots.
        assertTrue(Color.alpha(e.frameBitmap.getPixel(1, 1)) > 0);
        // The canvas view is a static, so it is read from the class rather than from the activity
        // instance.
        ViewGroup canvas = (ViewGroup) CreatePictureActivity.canvasView;
        assertEquals(2, e.slotViews.size());
        for (ImageView slot : e.slotViews) {
            assertTrue(slot.getParent() instanceof DragFrameLayout);
            // Each slot's frame precedes frameView in the canvas child order, so the frame art is
            // drawn over the photos.
            assertTrue(canvas.indexOfChild((View) slot.getParent()) < canvas.indexOfChild(e.frameView));
        }

        // Firing pre-draw applies the starting scale, which is thumbnail width over pictureWidth;
        // a 150 px thumbnail on a 600 px picture starts at 0.25.
        e.pictureLayout.getViewTreeObserver().dispatchOnPreDraw();
        assertEquals((float) open.getIntExtra("width", 0) / e.pictureWidth, e.pictureLayout.getScaleX(), 0.001f);
        c.start().resume().visible();
        // 400 ms of looper time lets the grow finish, ending at scale 1 with no vertical offset.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1f, e.pictureLayout.getScaleX(), 0.001f);
        assertEquals(0f, e.pictureLayout.getTranslationY(), 0.001f);
    }

    @Test
    public void slotsTakeGalleryAndCameraPhotosAfterPermissionAndAreSelectedMovedAndSwapped() throws Exception {
        CreatePictureActivity e = editor("DEFAULT", 1, false);
        // Without a grant, the click requests the media permission.
        e.findViewById(R.id.btn_gallery).performClick();
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES,
                shadowOf(e).getLastRequestedPermission().requestedPermissions[0]);
        // The same click also records a start for result under the PERMISSION_GALLERY code;
        // popping it here lets galleryPhoto read its own pick next.
        assertEquals(CreatePictureActivity.PERMISSION_GALLERY, shadowOf(e).getNextStartedActivityForResult().requestCode);
        grant();
        galleryPhoto(e, 40, 30);
        // Slot 0 holds the 40x30 photo at full width, and its view shows that very Bitmap object.
        assertEquals(40, e.itemList.get(0).getWidth());
        assertSame(e.itemList.get(0), ((BitmapDrawable) e.slotViews.get(0).getDrawable()).getBitmap());

        // Camera: the photo file carries EXIF "rotate 90", so RotateRunnable turns the view upright.
        e.findViewById(R.id.btn_camera).performClick();
        // The camera intent carries EXTRA_OUTPUT; the photo is written to cameraFile, the editor's
        // path for that output.
        Intent shot = shadowOf(e).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        assertNotNull(shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // renameTo moves the JPEG to that path; the EXIF orientation is then written into the file
        // so the editor's decode sees a 90-degree rotation.
        photoFile("c.jpg", 30, 20, Color.RED).renameTo(e.cameraFile);
        ExifInterface exif = new ExifInterface(e.cameraFile.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // The data intent is null, so the editor finds the photo through cameraFile rather than
        // the result.
        shadowOf(e).receiveResult(shot, Activity.RESULT_OK, null);
        ListsTest.idle();
        // A width of 30 shows that the bitmap itself is not rotated; the 90-degree turn is applied
        // to the slot view.
        assertEquals(30, e.itemList.get(1).getWidth());
        assertEquals(90f, e.slotViews.get(1).getRotation(), 0f);

        // Selecting slot 1 and then slot 0 checks that selection moves: only the selected slot
        // keeps a colour filter, and the static selectedItem follows it.
        select(e, 1);
        select(e, 0);
        assertEquals(0, e.selectedIndex);
        assertSame(e.itemList.get(0), CreatePictureActivity.selectedItem);
        assertNotNull(e.slotViews.get(0).getColorFilter());
        assertNull(e.slotViews.get(1).getColorFilter());

        // A drag that starts on the mask's transparent corner does not move the photo; one in the middle does.
        ImageView photo = e.slotViews.get(0);
        // Point (1,1) lies in the top-left corner; the 10 px move would shift the photo if the
        // down had been accepted.
        touch(e, 0, MotionEvent.ACTION_DOWN, 1, 1);
        touch(e, 0, MotionEvent.ACTION_MOVE, 11, 1);
        touch(e, 0, MotionEvent.ACTION_UP, 11, 1);
        assertEquals(0f, photo.getTranslationX(), 0f);
        float cx = ((View) photo.getParent()).getWidth() / 2f, cy = ((View) photo.getParent()).getHeight() / 2f;
        touch(e, 0, MotionEvent.ACTION_DOWN, cx, cy);
        touch(e, 0, MotionEvent.ACTION_MOVE, cx + 10, cy);
        // A 10 px finger move gives a 10 px translation, so the photo follows the finger one to
        // one.
        assertEquals(10f, photo.getTranslationX(), 0.01f);

        // Dropping slot 0's photo on slot 1 swaps the two photos.
        Bitmap first = e.itemList.get(0), second = e.itemList.get(1);
        // The drop handler needs ACTION_DRAG_STARTED before ACTION_DROP, so both are sent in that
        // order to slot 1's frame.
        for (int action : new int[] {DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP}) {
            // DragEvent has no public constructor, so one is built by reflection; mLocalState
            // holds the dragged photo view, which identifies the source slot.
            DragEvent drag = ReflectionHelpers.callConstructor(DragEvent.class);
            ReflectionHelpers.setField(drag, "mAction", action);
            ReflectionHelpers.setField(drag, "mLocalState", photo);
            ((View) e.slotViews.get(1).getParent()).dispatchDragEvent(drag);
        }
        assertSame(second, e.itemList.get(0));
        assertSame(first, e.itemList.get(1));
    }

    @Test
    public void photoEditorAndSquareCropPutTheirResultInTheSelectedSlot() throws Exception {
        grant();
        CreatePictureActivity e = editor("FIRST", 0, false);
        // With no slot selected, edit shows a toast and starts nothing.
        e.findViewById(R.id.btn_edit).performClick();
        assertEquals(e.getString(R.string.editor_select_photo), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(e).getNextStartedActivity());

        galleryPhoto(e, 60, 40);
        select(e, 0);
        e.findViewById(R.id.btn_edit).performClick();
        // The edit start sets the static resultHandler to this editor; PhotoEditor's done puts its
        // bitmap into the slot through that reference, with no activity result involved.
        Intent edit = shadowOf(e).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, edit.getAction());
        assertSame(e, CreatePictureActivity.resultHandler);
        PhotoEditor editorScreen = Robolectric.buildActivity(PhotoEditor.class, edit).setup().get();
        Bitmap edited = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        // sharedBitmap is set after setup, so done returns this 50x50 bitmap into slot 0.
        PhotoEditor.sharedBitmap = edited;
        editorScreen.findViewById(R.id.done).performClick();
        assertSame(edited, e.itemList.get(0));
        assertSame(e.frameBitmap, CreatePictureActivity.pictureBitmap);

        // A fresh pick is loaded; the crop is then requested with forSquareCrop, and
        // CropActivity's result is fed back through receiveResult.
        galleryPhoto(e, 60, 40);
        e.findViewById(R.id.btn_crop).performClick();
        Intent crop = shadowOf(e).getNextStartedActivityForResult().intent;
        assertTrue(crop.getBooleanExtra("forSquareCrop", false));
        CropActivity cropScreen = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
        cropScreen.findViewById(R.id.done).performClick();
        shadowOf(e).receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        Bitmap square = e.itemList.get(0);
        // The returned slot bitmap has equal sides, however the 60x40 source was cropped.
        assertEquals(square.getWidth(), square.getHeight());
        assertSame(e.frameBitmap, CreatePictureActivity.pictureBitmap);
    }

    @Test
    public void photoEditorBackAndALaterSharedImageLeaveTheFrameAndThePhotos() throws Exception {
        grant();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CreatePictureActivity.class)
                .putExtra("categoryName", "FIRST").putExtra("index", 0);
        ActivityController<CreatePictureActivity> c = Robolectric.buildActivity(CreatePictureActivity.class, open).setup();
        CreatePictureActivity e = c.get();
        galleryPhoto(e, 60, 40);
        select(e, 0);
        e.findViewById(R.id.btn_edit).performClick();
        // Pausing and resuming around the other screen mirrors the editor being covered while
        // PhotoEditor is open.
        c.pause();
        PhotoEditor edit = Robolectric.buildActivity(PhotoEditor.class, shadowOf(e).getNextStartedActivity()).setup().get();
        edit.findViewById(R.id.btn_bck).performClick();
        c.resume();
        assertSame(e.frameBitmap, CreatePictureActivity.pictureBitmap);

        // An image shared from another app while the editor is open is edited on its own.
        Bitmap photo = e.itemList.get(0);
        // The editor is paused while a separate PhotoEditor opens from ACTION_SEND with an
        // EXTRA_STREAM file, as another app's share would.
        c.pause();
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photoFile("s.jpg", 20, 20, Color.RED)));
        Robolectric.buildActivity(PhotoEditor.class, share).setup().get().findViewById(R.id.done).performClick();
        c.resume();
        // Slot 0 still holds the same Bitmap object, so the shared image's done did not reach this
        // editor's slots.
        assertSame(photo, e.itemList.get(0));
        assertSame(e.frameBitmap, CreatePictureActivity.pictureBitmap);
    }

    @Test
    public void backgroundTakesColourTextureTileAndAPickedColour() {
        CreatePictureActivity e = editor("DEFAULT", 1, false);
        // The colour button shows colorList; tapping position 2 sets that colour as
        // backgroundView's background and records it as the option adapter's selected position.
        e.findViewById(R.id.btn_color).performClick();
        assertEquals(View.VISIBLE, e.colorList.getVisibility());
        ListsTest.tap(e.colorList, 2);
        assertEquals(Color.parseColor("#F44336"), ((ColorDrawable) e.backgroundView.getBackground()).getColor());
        assertEquals(2, e.optionAdapter.selectedPosition);

        // The fourth texture in the row sets drawable btxt3 on backgroundView.
        e.textureList.row.getChildAt(3).performClick();
        assertEquals(R.drawable.btxt3, shadowOf(e.backgroundView.getDrawable()).getCreatedFromResId());

        // The tile bar warns while no tile is chosen; a chosen tile repeats at the bar's size.
        SeekBar.OnSeekBarChangeListener bar = shadowOf(e.tileSeek).getOnSeekBarChangeListener();
        // Touching the tile bar before a tile is chosen only shows the warning toast.
        bar.onStartTrackingTouch(e.tileSeek);
        assertEquals(e.getString(R.string.select_tile_warn), ShadowToast.getTextOfLatestToast());
        e.findViewById(R.id.btn_tile).performClick();
        ListsTest.idle();
        // The second tile cell's lay view chooses btxt1.
        e.tileList.getChildAt(1).findViewById(R.id.lay).performClick();
        assertEquals(R.drawable.btxt1, e.selectedTile);
        // At progress 0 the stop handler builds a repeating BitmapDrawable whose tile is 16 dp
        // wide, the bar's smallest size.
        e.tileSeek.setProgress(0);
        bar.onStopTrackingTouch(e.tileSeek);
        BitmapDrawable tile = (BitmapDrawable) e.backgroundView.getDrawable();
        assertEquals(android.graphics.Shader.TileMode.REPEAT, tile.getTileModeX());
        assertEquals(TabTitles.dpToPx(e, 16), tile.getBitmap().getWidth());

        // Colour from the image: PickColorImageActivity reads colorSourceBitmap and returns the touched pixel.
        e.findViewById(R.id.btn_pick_color).performClick();
        // Before the picker starts, the editor fills colorSourceBitmap at the picture's full
        // width.
        Intent pickIntent = shadowOf(e).getNextStartedActivityForResult().intent;
        assertEquals(e.pictureWidth, CreatePictureActivity.colorSourceBitmap.getWidth());
        PickColorImageActivity pick = Robolectric.buildActivity(PickColorImageActivity.class, pickIntent).setup().get();
        View base = pick.findViewById(R.id.img_base);
        // A down at (40,40) on img_base picks that pixel; done sets the result, which is fed back
        // to the editor.
        base.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 40, 0));
        pick.findViewById(R.id.img_done).performClick();
        shadowOf(e).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals(CreatePictureActivity.colorSourceBitmap.getPixel(40, 40),
                ((ColorDrawable) e.backgroundView.getBackground()).getColor());
        assertEquals(1, e.state);
    }

    @Test
    public void savedPictureIsListedByMyPicturesAndOpensShare() {
        CreatePictureActivity e = editor("DEFAULT", 3, false);
        // Saving sets the statics ready and pictureSaved and starts ShareActivity with the saved
        // file's path.
        e.findViewById(R.id.btn_save).performClick();
        assertTrue(CreatePictureActivity.ready && CreatePictureActivity.pictureSaved);
        Intent share = shadowOf(e).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The activity is built but not created, so loadPictures runs without onCreate; it must
        // list exactly the one saved file.
        ArrayList<Uri> listed = Robolectric.buildActivity(MyPicActivity.class).get().loadPictures();
        assertEquals(1, listed.size());
        assertEquals(listed.get(0).getPath(), share.getStringExtra("path"));
        // The picture is stored in a Baby Photo Maker folder under the public DCIM directory.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Baby Photo Maker"),
                new File(share.getStringExtra("path")).getParentFile());
    }

    @Test
    public void savedDesignIsAUserFrameThatReopensWithItsPhotos() throws Exception {
        grant();
        CreatePictureActivity e = editor("DEFAULT", 2, false);
        // No slot is selected before the pick; the photo still lands in slot 0, as the reopened
        // design shows.
        e.selectedIndex = -1;
        galleryPhoto(e, 40, 30);
        // Saving the design sets the statics frameUpdated and refreshNeeded.
        e.findViewById(R.id.btn_save_design).performClick();
        assertTrue(CreatePictureActivity.frameUpdated && CreatePictureActivity.refreshNeeded);

        FrameDatabase db = new FrameDatabase(e);
        // The save adds one USER frame whose image file exists, one SHAPE record keyed by the
        // frame id, and an IMAGE record keyed by the shape's childId.
        ArrayList<FrameItem> user = db.getFrames("USER");
        assertEquals(1, user.size());
        assertTrue(new File(user.get(0).path).exists());
        ArrayList<FrameRecord> shapes = db.findFrames(user.get(0).frameId, "SHAPE");
        assertEquals(1, shapes.size());
        // The stored fileUri is opened directly as a file path, and that file must exist.
        assertTrue(new File(db.findFrames(shapes.get(0).childId, "IMAGE").get(0).fileUri).exists());
        db.close();

        // Reopening in USER with loadUserFrame clears frameUpdated, puts the 40 px photo back in
        // slot 0 and leaves slot 1 null.
        CreatePictureActivity reopened = editor("USER", 0, true);
        assertFalse(CreatePictureActivity.frameUpdated);
        assertEquals(40, reopened.itemList.get(0).getWidth());
        assertNull(reopened.itemList.get(1));
    }

    @Test
    public void backAsksFirstNoStaysYesLeavesAndAnEmptyFreeTemplateAlerts() throws Exception {
        CreatePictureActivity e = editor("DEFAULT", 2, false);
        // Back asks first: no keeps the editor, and the back button's yes finishes it.
        e.onBackPressed();
        ListsTest.clickInDialog(R.id.no);
        assertFalse(e.isFinishing());
        e.findViewById(R.id.btn_back).performClick();
        ListsTest.clickInDialog(R.id.yes);
        assertTrue(e.isFinishing());

        // Index 0 of DEFAULT opens as a free template.
        CreatePictureActivity free = editor("DEFAULT", 0, false);
        assertTrue(free.isFreeTemplate);
        free.onBackPressed();
        ListsTest.clickInDialog(R.id.yes);
        // While the template has no photo, yes does not leave; it shows the template alert
        // instead.
        assertFalse(free.isFinishing());
        assertEquals(free.getString(R.string.template_alert_title),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.header_text)).getText().toString());
        // Once a photo is in, the template is no longer empty and Back leaves.
        grant();
        // After one photo is placed, the same yes finishes.
        galleryPhoto(free, 20, 20);
        free.onBackPressed();
        ListsTest.clickInDialog(R.id.yes);
        assertTrue(free.isFinishing());
    }

    @Test
    public void otherLanguagesPlaceTheStickerNamedForThatSlot() throws Exception {
        // English placement from every grid page: StickersTest. French: the language folder's file, else the drawable of that name.
        CreatePictureActivity e = editor("DEFAULT", 1, false);
        // The language is written after the editor opens, so each onFrameSelected call reads it
        // when it runs.
        e.getSharedPreferences("MY_PREFS_NAME", Activity.MODE_PRIVATE).edit().putString("setLanguage", "French").commit();
        ViewGroup canvas = (ViewGroup) CreatePictureActivity.canvasView;
        // Each onFrameSelected appends one ImageView to the canvas, so the stickers land at count,
        // count + 1 and so on; count++ steps past the one just checked.
        int count = canvas.getChildCount();
        // A page with no French names places its drawable.
        e.onFrameSelected(0, 30);
        assertEquals(StickerCatalog.thirtyOneImages[0], shadowOf(((ImageView) canvas.getChildAt(count++)).getDrawable()).getCreatedFromResId());
        e.onFrameSelected(0, 0);
        // With no French file present, the sticker is the drawable whose resource name is
        // threeGridNames[0].
        assertEquals(e.getResources().getIdentifier(StickerCatalog.threeGridNames[0], "drawable", e.getPackageName()),
                shadowOf(((ImageView) canvas.getChildAt(count)).getDrawable()).getCreatedFromResId());
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Baby Photo Maker Stickers/French");
        // mkdirs must create the folder, so it must not exist beforehand; a 7x7 file named
        // threeGridNames[1].png is then placed there.
        assertTrue(dir.mkdirs());
        photoFile("f.png", 7, 7, Color.RED).renameTo(new File(dir, StickerCatalog.threeGridNames[1] + ".png"));
        e.onFrameSelected(1, 0);
        // A width of 7 shows that the language folder's file was used instead of the drawable.
        assertEquals(7, ((BitmapDrawable) ((ImageView) canvas.getChildAt(count + 1)).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void layerListReorderRestacksTheCanvasAndItsFrameRowClosesIt() {
        CreatePictureActivity e = editor("DEFAULT", 1, false);
        // Two stickers are placed, so the canvas's last child is the second one.
        e.onFrameSelected(0, 0);
        e.onFrameSelected(1, 0);
        ViewGroup canvas = (ViewGroup) CreatePictureActivity.canvasView;
        View top = canvas.getChildAt(canvas.getChildCount() - 1);
        // Opening layers shows optionsPanel and hides toolsPanel; the first layer entry pairs with
        // the top view, so the list runs top first.
        e.findViewById(R.id.btn_layers).performClick();
        ListsTest.idle();
        assertEquals(View.VISIBLE, CreatePictureActivity.optionsPanel.getVisibility());
        assertEquals(View.GONE, CreatePictureActivity.toolsPanel.getVisibility());
        assertSame(top, e.layerFragment.stickerEntries.get(0).second);

        // The adapter move and onItemDragEnded, fetched by reflection, stand for a finished drag
        // from row 0 to row 1.
        DragListView list = e.layerFragment.dragListView;
        ((com.woxthebox.draglistview.DragItemAdapter<?, ?>) list.getAdapter()).changeItemPosition(0, 1);
        ((DragListView.DragListListener) ReflectionHelpers.getField(list, "mDragListListener")).onItemDragEnded(0, 1);
        // After the move, the former top view sits one below the last child, so the list order is
        // written back to the canvas.
        assertTrue(canvas.getChildAt(canvas.getChildCount() - 1) != top);
        assertSame(top, canvas.getChildAt(canvas.getChildCount() - 2));

        // Tapping the frame row closes the layer panel; 250 ms of looper time runs the delayed
        // switch back to the tools.
        e.layerFragment.getView().findViewById(R.id.lay_frame).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(View.GONE, CreatePictureActivity.optionsPanel.getVisibility());
        assertEquals(View.VISIBLE, CreatePictureActivity.toolsPanel.getVisibility());
    }
}
