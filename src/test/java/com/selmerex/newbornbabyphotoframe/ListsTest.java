/*
 * Tests the frame database and the screens that list frames under Robolectric: the dashboard, the
 * free and paid catalogues, the saved designs list and the tabbed main screen. Static helpers,
 * shared with EditorTest, do the following: drain the main looper, grant permissions, and follow a
 * recorded startActivity into a built screen. They also lay out a GridView at 600x1200 so its
 * cells exist for taps, click inside the latest dialog, and seed a saved design in FrameDatabase
 * with its files. Each test taps through a screen and checks what is started, which dialog shows,
 * and what the database and files hold afterwards.
 */
package com.selmerex.newbornbabyphotoframe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import app.frame.FrameDatabase;
import app.frame.FrameItem;
import app.frame.FrameListFragment;
import app.frame.FrameRecord;
import app.frame.StickerCatalog;
import app.frame.TabTitles;
import app.frame.UserFrameFragment;

/** The frame data, the Dashboard and the screens that list frames. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    static void idle() {
        // Runs everything already due on the paused main looper without advancing its clock;
        // delayed posts need idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void grantAll() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
    }

    static DashboardActivity dashboard() {
        DashboardActivity d = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        idle();
        return d;
    }

    /** Follows the activity's last startActivity into the started screen. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // Pops the next recorded start, fails unless it targets cls, then builds that screen from
        // the same intent and drains the looper.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        T screen = Robolectric.buildActivity(cls, i).setup().get();
        idle();
        return screen;
    }

    static View cell(GridView grid, int position) {
        // A GridView creates child views only after measure and layout, so fixed 600x1200 exact
        // bounds give it cells to return.
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 600, 1200);
        // getChildAt indexes visible children only, so the adapter position is shifted by the
        // first visible position; a position outside that range gives null.
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    static void tap(GridView grid, int position) {
        // The position is passed as both the position and the row id.
        grid.performItemClick(cell(grid, position), position, position);
    }

    static void longPress(GridView grid, int position) {
        // Calls the long-click listener directly, so the grid must have one set.
        grid.getOnItemLongClickListener().onItemLongClick(grid, cell(grid, position), position, position);
    }

    static void clickInDialog(int id) {
        // Reads the view from the most recently shown dialog; idle then runs work the click posts.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    static Intent nextStarted(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** A saved design as the editor stores it: frame row and file, one shape with one photo. */
    static long[] addDesign(String name) throws Exception {
        // Both files are created empty and must not exist already, so each name is used once per
        // test.
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File design = new File(dir, name + ".png");
        File photo = new File(dir, name + "_photo.jpg");
        assertTrue(design.createNewFile() && photo.createNewFile());
        FrameDatabase db = new FrameDatabase(RuntimeEnvironment.getApplication());
        long frameId = db.addFrame("USER", fileUri(design));
        // The shape id is the frame id times 1000, so frame 3 gets shape 3000 and designs never
        // share a shape.
        long shapeId = frameId * 1000;
        db.addRecord(frameId, shapeId, "SHAPE", null);
        long imageRow = db.addRecord(shapeId, 0, "IMAGE", fileUri(photo));
        db.close();
        return new long[] {frameId, shapeId, imageRow};
    }

    static String fileUri(File f) {
        // Returns the file-scheme string form of the path, as the design records store it.
        return android.net.Uri.fromFile(f).toString();
    }

    @Test
    public void dashboardAsksPermissionsThenSetsUpDataOnce() {
        DashboardActivity d = dashboard();
        // The first dialog is the permission prompt, with its settings button hidden.
        Dialog permissions = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, permissions.findViewById(R.id.settings).getVisibility());
        permissions.findViewById(R.id.ok).performClick();
        // API 35: the media permission and the camera are asked for.
        assertArrayEquals(new String[] {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA},
                shadowOf(d).getLastRequestedPermission().requestedPermissions);
        // Shown again (as on the return from the settings screen), it offers Settings.
        d.showPermissionDialog();
        // On a repeat showing, the settings button opens this app's details screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.settings).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted(d).getAction());

        grantAll();
        // A granted result for code 922 starts data setup behind a ProgressDialog.
        d.onRequestPermissionsResult(922, new String[0], new int[] {PackageManager.PERMISSION_GRANTED});
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof android.app.ProgressDialog);
        // The loop sleeps in real time between drains so background work can finish, stopping once
        // the dialog closes or after 500 rounds of 10 ms, about 5 s.
        for (int i = 0; i < 500 && progress.isShowing(); i++) {
            try { Thread.sleep(10); } catch (InterruptedException e) { }
            idle();
        }
        assertFalse(progress.isShowing());
        // Setup leaves six DEFAULT frames in the database.
        assertEquals(6, new FrameDatabase(d).getFrames("DEFAULT").size());

        dashboard();
        // A second dashboard shows no new dialog, so the prompt and setup do not repeat once the
        // data exists.
        assertSame(progress, ShadowDialog.getLatestDialog());
    }

    @Test
    public void dashboardButtonsMenuVersionCheckAndNativeAd() {
        grantAll();
        DashboardActivity d = dashboard();
        int[] buttons = {R.id.lin_create, R.id.lin_mydesign, R.id.lin_mypicture, R.id.lin_other};
        Class<?>[] screens = {FreeActivity.class, MyDesignActivity.class, MyPicActivity.class, OtherActivity.class};
        // Each button is paired by index with the screen it must start.
        for (int i = 0; i < buttons.length; i++) {
            d.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted(d).getComponent().getClassName());
        }
        shadowOf(d).clickMenuItem(R.id.action_share);
        Intent share = nextStarted(d);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text ends with the store id of this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + d.getPackageName()));
        shadowOf(d).clickMenuItem(R.id.action_rate);
        assertEquals("http://play.google.com/store/apps/details?id=" + d.getPackageName(),
                nextStarted(d).getDataString());

        // Offline the store page cannot be read: no version, no update dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        // VersionCheckTask is an inner class, so it is created through the dashboard instance; its
        // steps are called directly on the test thread, and offline doInBackground returns null.
        DashboardActivity.VersionCheckTask task = d.new VersionCheckTask();
        String version = task.doInBackground();
        assertNull(version);
        task.onPostExecute(version);
        assertSame(before, ShadowDialog.getLatestDialog());
        // A newer store version asks for the update, which opens the store page.
        task.onPostExecute("99");
        // A store version of 99 is newer than the app, so an AlertDialog appears; its positive
        // button opens the store page.
        android.app.AlertDialog update = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        update.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(nextStarted(d).getDataString().endsWith("details?id=" + d.getPackageName()));

        // The stand-in ad loader answers "no fill".
        assertEquals("Failed to load native ad: 3", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void freeCatalogueOpensTheEditorOnATappedFrame() {
        grantAll();
        DashboardActivity d = dashboard();
        d.findViewById(R.id.lin_create).performClick();
        FreeActivity free = follow(d, FreeActivity.class);
        // The free catalogue lists six cells.
        assertEquals(6, free.gridView.getAdapter().getCount());
        // Cell 0 is the create cell: it shows btn_cFrame and no lock.
        View create = cell(free.gridView, 0);
        assertEquals(View.VISIBLE, create.findViewById(R.id.btn_cFrame).getVisibility());
        assertEquals(View.GONE, create.findViewById(R.id.ic_lock).getVisibility());

        // Tapping frame 2 opens the editor on DEFAULT index 2 as a catalogue frame, with the
        // opening animation requested.
        tap(free.gridView, 2);
        Intent open = nextStarted(free);
        assertEquals(CreatePictureActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("DEFAULT", open.getStringExtra("categoryName"));
        assertEquals(2, open.getIntExtra("index", -1));
        assertFalse(open.getBooleanExtra("loadUserFrame", true));
        assertTrue(open.getBooleanExtra("openingAnim", false));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void catalogueCellShowsItsFrameInTheFramesColour() {
        FreeActivity free = Robolectric.buildActivity(FreeActivity.class).setup().get();
        // The expected colour is pixel (0,0) of the raw default_frame1 image.
        int colour = BitmapFactory.decodeResource(free.getResources(), R.raw.default_frame1).getPixel(0, 0);
        View cell = cell(free.gridView, 1);
        Bitmap drawn = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
        // Glide loads the frame off the main thread; the cropped cell's middle is the frame's bar between its slots.
        for (int i = 0; i < 500 && drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2) != colour; i++) {
            // Each round sleeps, drains the looper and redraws the cell, up to 500 rounds, until
            // the centre pixel matches.
            try { Thread.sleep(10); } catch (InterruptedException e) { }
            idle();
            cell.draw(new Canvas(drawn));
        }
        assertEquals(colour, drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2));
    }

    @Test
    public void lockedOtherFrameShowsPurchaseDialogThatBuysNothing() {
        grantAll();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("isBabysFirstPurchased", false).commit();
        DashboardActivity d = dashboard();
        d.findViewById(R.id.lin_other).performClick();
        OtherActivity other = follow(d, OtherActivity.class);
        assertEquals(6, other.gridView.getAdapter().getCount());
        // Cell 1 of the other catalogue shows the lock icon.
        assertEquals(View.VISIBLE, cell(other.gridView, 1).findViewById(R.id.ic_lock).getVisibility());

        // Each of the three price options and no-thanks must close the dialog without starting
        // anything; the dialog shows $2.99 on option 2 each time.
        for (int option : new int[] {R.id.option1_button, R.id.option2_button, R.id.option3_button, R.id.nothanks}) {
            tap(other.gridView, 1);
            Dialog iap = ShadowDialog.getLatestDialog();
            assertEquals("$2.99", ((TextView) iap.findViewById(R.id.option2_button)).getText().toString());
            clickInDialog(option);
            assertFalse(iap.isShowing());
            assertNull(nextStarted(other));
        }
        // After every option, the screen is still locked and the purchase flag is still false.
        assertFalse(other.unlocked);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(other).getBoolean("isBabysFirstPurchased", false));
    }

    @Test
    public void myDesignListsOpensDeletesAndCancels() throws Exception {
        grantAll();
        DashboardActivity d = dashboard();
        d.findViewById(R.id.lin_mydesign).performClick();
        MyDesignActivity empty = follow(d, MyDesignActivity.class);
        // With no designs, the instruction shows a multi-line text.
        assertEquals(View.VISIBLE, empty.instructionLayout.getVisibility());
        assertTrue(empty.instructionText.getText().toString().contains("\n"));

        long[] first = addDesign("d1");
        addDesign("d2");
        d.findViewById(R.id.lin_mydesign).performClick();
        MyDesignActivity my = follow(d, MyDesignActivity.class);
        // Two saved designs give two cells, and the hint switches to the options text.
        assertEquals(2, my.gridView.getAdapter().getCount());
        assertEquals(my.getString(R.string.instruction_for_options), my.instructionText.getText().toString());

        // A tap opens the editor on the user frame at the tapped index.
        tap(my.gridView, 1);
        Intent open = nextStarted(my);
        assertEquals(CreatePictureActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("USER", open.getStringExtra("categoryName"));
        assertTrue(open.getBooleanExtra("loadUserFrame", false));
        assertEquals(1, open.getIntExtra("index", -1));

        // Long-press Open starts the editor at index 0, and Cancel just closes the options dialog.
        longPress(my.gridView, 0);
        clickInDialog(R.id.open);
        assertEquals(0, nextStarted(my).getIntExtra("index", -1));

        longPress(my.gridView, 0);
        Dialog options = ShadowDialog.getLatestDialog();
        clickInDialog(R.id.cancel);
        assertFalse(options.isShowing());

        longPress(my.gridView, 0);
        // Delete shows a toast, leaves one cell and removes d1's image files, its USER row and its
        // shape and image records; d2's file stays.
        clickInDialog(R.id.delete);
        assertEquals(my.getString(R.string.deleted), ShadowToast.getTextOfLatestToast());
        assertEquals(1, my.gridView.getAdapter().getCount());
        File dir = my.getFilesDir();
        assertFalse(new File(dir, "d1.png").exists() || new File(dir, "d1_photo.jpg").exists());
        assertTrue(new File(dir, "d2.png").exists());
        FrameDatabase db = new FrameDatabase(my);
        assertEquals(1, db.getFrames("USER").size());
        assertEquals(0, db.findFrames(first[0], "SHAPE").size());
        assertEquals(0, db.findFrames(first[1], "IMAGE").size());
        db.close();
    }

    @Test
    public void mainTabsListFramesAndBackAsksToExit() throws Exception {
        // Nothing granted: OK asks for the media permission and the camera.
        MainActivity asking = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With nothing granted, the first launch prompts, and OK requests both permissions.
        clickInDialog(R.id.ok);
        assertArrayEquals(new String[] {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA},
                shadowOf(asking).getLastRequestedPermission().requestedPermissions);
        grantAll();
        addDesign("m1");
        addDesign("m2");
        addDesign("m3");
        RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE).edit()
                .putBoolean("isDataReStored", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The main pager has two pages; the inner trend pager has three; the designs page lists
        // the three seeded designs and hides its hint.
        assertEquals(2, main.pager.getAdapter().getCount());
        View trending = main.trendingFragment.getView();
        androidx.viewpager.widget.ViewPager inner = trending.findViewById(R.id.trendViewPager);
        assertEquals(3, inner.getAdapter().getCount());
        UserFrameFragment mine = main.trendingFragment.myFragment;
        assertEquals(3, mine.frames.size());
        assertEquals(View.GONE, mine.instructionLayout.getVisibility());

        // The third inner tab lists the paid set, locked until bought.
        ((it.neokree.materialtabs.MaterialTabHost) trending.findViewById(R.id.trendTabHost)).getChildAt(2).performClick();
        // The third inner tab shows the FIRST category with six frames; tapping frame 0 opens the
        // purchase dialog.
        idle();
        assertEquals(2, inner.getCurrentItem());
        FrameListFragment first = main.trendingFragment.categoryFragment;
        assertEquals("FIRST", first.category);
        assertEquals(6, first.frames.size());
        tap(first.gridView, 0);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.option2_button) != null);
        clickInDialog(R.id.nothanks);
        // Results go to the category page shown, and to none while the designs page is shown.
        ((it.neokree.materialtabs.MaterialTabHost) trending.findViewById(R.id.trendTabHost)).getChildAt(1).performClick();
        // The category tab shows DEFAULT, and the designs tab sets categoryFragment to null.
        idle();
        assertEquals("DEFAULT", main.trendingFragment.categoryFragment.category);
        ((it.neokree.materialtabs.MaterialTabHost) trending.findViewById(R.id.trendTabHost)).getChildAt(0).performClick();
        idle();
        assertNull(main.trendingFragment.categoryFragment);
        // A canceled result for code 921 must be handled while no category page is shown.
        main.onActivityResult(921, Activity.RESULT_CANCELED, null);

        // A design's long-press Open hands the grid cell's bounds to the editor.
        longPress(mine.gridView, 0);
        // Open starts the editor on a USER frame.
        clickInDialog(R.id.open);
        Intent open = nextStarted(main);
        assertEquals("USER", open.getStringExtra("categoryName"));
        // Delete leaves two designs: the grid stays and the options hint shows.
        longPress(mine.gridView, 0);
        // After the delete, two designs remain: the grid stays visible and the hint switches to
        // the options text.
        clickInDialog(R.id.delete);
        assertEquals(2, mine.gridView.getAdapter().getCount());
        assertEquals(View.VISIBLE, mine.instructionLayout.getVisibility());
        assertEquals(View.VISIBLE, mine.gridView.getVisibility());
        assertEquals(main.getString(R.string.instruction_for_options), mine.instructionText.getText().toString());

        // Back shows the exit dialog; yes closes it, yet the activity is not finishing here.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.findViewById(R.id.msg) != null);
        clickInDialog(R.id.yes);
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void databaseSeedsOnceInAStableOrderAndDeletesShapes() {
        Application app = RuntimeEnvironment.getApplication();
        // Two separate FrameDatabase instances return the same frame ids in the same order, so
        // seeding happens once.
        ArrayList<FrameItem> a = new FrameDatabase(app).getFrames("DEFAULT");
        ArrayList<FrameItem> b = new FrameDatabase(app).getFrames("DEFAULT");
        assertEquals(FrameDatabase.BUILT_IN_FRAMES, b.size());
        for (int i = 0; i < a.size(); i++) {
            assertEquals(a.get(i).frameId, b.get(i).frameId);
            // Each built-in frame's path names a raw resource in the package.
            assertTrue(app.getResources().getIdentifier(b.get(i).path, "raw", app.getPackageName()) != 0);
        }
        // No USER frames exist at the start.
        assertEquals(0, new FrameDatabase(app).getFrames("USER").size());

        FrameDatabase db = new FrameDatabase(app);
        long frame = db.addFrame("USER", "/x.png");
        db.addRecord(frame, 7, "SHAPE", null);
        long image = db.addRecord(7, 0, "IMAGE", "file:///p.jpg");
        // deleteFrame returns true once and false for an id already gone.
        assertTrue(db.deleteFrame(frame));
        assertFalse(db.deleteFrame(frame));
        assertEquals(0, db.findFrames(frame, "SHAPE").size());
        // Deleting the frame removed its SHAPE rows, but the IMAGE row keyed by shape 7 remains
        // until deleteRecord removes it.
        ArrayList<FrameRecord> images = db.findFrames(7, "IMAGE");
        assertEquals(image, images.get(0).recordId);
        assertTrue(db.deleteRecord(image));
        assertEquals(0, db.findFrames(7, "IMAGE").size());
    }

    @Test
    public void adsRuleAndBitmapSizes() {
        Application app = RuntimeEnvironment.getApplication();
        // Ads load and show by default; setting isAdsDisabled turns both off.
        assertTrue(StickerCatalog.shouldLoadAds(app) && StickerCatalog.canShowAds(app));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isAdsDisabled", true).commit();
        assertFalse(StickerCatalog.shouldLoadAds(app) || StickerCatalog.canShowAds(app));

        Bitmap wide = Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888);
        // resizeBitmap keeps the aspect ratio inside the box: 400x100 into 200x200 scales by
        // min(200/400, 200/100) = 0.5, giving 200x50.
        Bitmap fit = TabTitles.resizeBitmap(wide, 200, 200);
        assertEquals(200, fit.getWidth());
        assertEquals(50, fit.getHeight());
        for (int[] size : new int[][] {{100, 80}, {300, 300}}) {
            // fitBitmap returns exactly the requested size, whether smaller (100x80) or larger
            // (300x300) than the source.
            Bitmap exact = TabTitles.fitBitmap(wide, size[0], size[1]);
            assertEquals(size[0], exact.getWidth());
            assertEquals(size[1], exact.getHeight());
        }
    }
}
