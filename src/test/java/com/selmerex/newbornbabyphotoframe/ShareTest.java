/*
 * Robolectric tests for the My Pictures screen, the pictures tab of the main screen, and the Share
 * screen, all run against real files on the emulated external storage. pictures() writes empty
 * files into the editor's DCIM folder, giving each a later modification time from the shared clock
 * so list order is known in advance. myPictures() and share() bring up the screens through the
 * app's own navigation or a launch intent. Each test then clicks views and checks the intents
 * started, the files on disk and the visible state that results.
 */
package com.selmerex.newbornbabyphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import app.frame.MyPicturesFragment;

/** My Pictures (screen and Main tab) and the Share screen. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Millisecond timestamp that pictures() raises by 1000 for every file it creates, across all
     * calls, so the most recently created file always has the latest modification time.
     */
    static long clock = 1_600_000_000_000L;

    /** Pictures in the folder the editor saves to, each newer than the one before. */
    static File[] pictures(String... names) throws Exception {
        // mkdirs returns false when the folder already exists, which is harmless here because the
        // result is ignored.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Baby Photo Maker");
        dir.mkdirs();
        File[] files = new File[names.length];
        for (int i = 0; i < names.length; i++) {
            files[i] = new File(dir, names[i]);
            // Files are created empty. If the name already exists, createNewFile returns false,
            // the file is kept, and it still gets a fresh, newer time on the next line.
            files[i].createNewFile();
            // For example, the first file ever created gets 1_600_000_001_000 and the next gets
            // 1_600_000_002_000.
            files[i].setLastModified(clock += 1000);
        }
        return files;
    }

    /**
     * Grants every permission, opens the dashboard, clicks its My Pictures entry, and returns the
     * MyPicActivity that ListsTest.follow builds from the started intent.
     */
    static MyPicActivity myPictures() {
        ListsTest.grantAll();
        DashboardActivity d = ListsTest.dashboard();
        d.findViewById(R.id.lin_mypicture).performClick();
        return ListsTest.follow(d, MyPicActivity.class);
    }

    @Test
    public void myPicturesListsNewestFirstOpensAndDeletes() throws Exception {
        // Only three of the four files are images. The test expects notes.txt to be left out of
        // the grid.
        File[] files = pictures("a.jpg", "b.png", "c.jpeg", "notes.txt");
        MyPicActivity my = myPictures();
        assertEquals(3, my.gridView.getAdapter().getCount());
        // c.jpeg is the newest of the image files (notes.txt is newer but is not listed), so it
        // sits at index 0.
        assertEquals(Uri.fromFile(files[2]), my.pictureUris.get(0));
        assertEquals(View.GONE, my.instructionLayout.getVisibility());

        // Ads are on and a network is present: the tap still opens the picture.
        assertTrue(((ConnectivityManager) my.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo().isConnected());
        // Tapping cell 0 must start ShareActivity with the newest picture's path and "MyPictures"
        // as its origin.
        ListsTest.tap(my.gridView, 0);
        Intent share = ListsTest.nextStarted(my);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(files[2].getPath(), share.getStringExtra("path"));
        assertEquals("MyPictures", share.getStringExtra("from"));

        // Cell 1 is b.png, the second-newest picture. A long press opens an options dialog with
        // open, cancel and delete buttons.
        ListsTest.longPress(my.gridView, 1);
        ListsTest.clickInDialog(R.id.open);
        assertEquals(files[1].getPath(), ListsTest.nextStarted(my).getStringExtra("path"));

        ListsTest.longPress(my.gridView, 1);
        Dialog options = ShadowDialog.getLatestDialog();
        ListsTest.clickInDialog(R.id.cancel);
        assertFalse(options.isShowing());

        // Delete removes the file from disk, shows a toast and shrinks the grid from 3 cells to 2.
        ListsTest.longPress(my.gridView, 1);
        ListsTest.clickInDialog(R.id.delete);
        assertFalse(files[1].exists());
        assertEquals(my.getString(R.string.deleted), ShadowToast.getTextOfLatestToast());
        assertEquals(2, my.gridView.getAdapter().getCount());
        assertEquals(my.getString(R.string.instruction_for_options), my.instructionText.getText().toString());

        // A picture saved by the editor shows up on return.
        pictures("d.png");
        // The editor's static flag is set and onResume is called directly to mimic returning from
        // the editor after a save.
        CreatePictureActivity.pictureSaved = true;
        my.onResume();
        assertEquals(3, my.gridView.getAdapter().getCount());
        // The flag is static, so it is reset here. Otherwise it would stay true for any later test
        // in the same process.
        CreatePictureActivity.pictureSaved = false;
    }

    @Test
    public void mainScreenPicturesTabOpensShare() throws Exception {
        File[] files = pictures("a.jpg");
        ListsTest.grantAll();
        // Written before MainActivity is built, so the value is already stored when the activity
        // starts up.
        RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE).edit()
                .putBoolean("isDataReStored", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListsTest.idle();
        ((android.view.ViewGroup) main.findViewById(R.id.tabHost)).getChildAt(1).performClick();
        ListsTest.idle();
        MyPicturesFragment pics = main.myPicturesFragment;
        assertEquals(1, pics.pictureUris.size());
        assertEquals(main.getString(R.string.instruction_for_options), pics.instructionText.getText().toString());
        // Ads are on and a network is present: the tap still opens the picture.
        ListsTest.tap(pics.pictureGrid, 0);
        assertEquals(files[0].getPath(), ListsTest.nextStarted(main).getStringExtra("path"));

        ListsTest.longPress(pics.pictureGrid, 0);
        ListsTest.clickInDialog(R.id.open);
        Intent share = ListsTest.nextStarted(main);
        assertEquals(files[0].getPath(), share.getStringExtra("path"));

        ListsTest.longPress(pics.pictureGrid, 0);
        ListsTest.clickInDialog(R.id.delete);
        assertFalse(files[0].exists());
        // Once the only picture is deleted, the instruction text changes to a message that spans
        // more than one line.
        assertTrue(pics.instructionText.getText().toString().contains("\n"));
    }

    /**
     * Builds ShareActivity the way My Pictures launches it: an opening rectangle of left 10, top
     * 20, width 30, height 40, the picture path, and the opening animation turned on.
     */
    static ShareActivity share() throws Exception {
        File picture = pictures("s.jpg")[0];
        // As on a phone, DCIM lies inside the external storage that the FileProvider serves.
        ShadowEnvironment.setExternalStorageDirectory(picture.getParentFile().getParentFile().getParentFile().toPath());
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("left", 10).putExtra("top", 20).putExtra("width", 30).putExtra("height", 40)
                .putExtra("path", picture.getPath()).putExtra("openingAnim", true).putExtra("from", "MyPictures");
        ShareActivity s = Robolectric.buildActivity(ShareActivity.class, i).setup().get();
        // Advancing the main looper by 500 ms lets the opening animation finish. The backdrop is
        // then at full alpha, as the Back test expects.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return s;
    }

    @Test
    public void shareSendsContentUriAndLinks() throws Exception {
        ShareActivity s = share();
        s.findViewById(R.id.share).performClick();
        Intent chooser = ListsTest.nextStarted(s);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The shared stream must be a content URI under the package's ".provider" authority, not a
        // file path.
        assertEquals(s.getPackageName() + ".provider", stream.getAuthority());

        s.findViewById(R.id.more).performClick();
        assertTrue(ListsTest.nextStarted(s).getDataString().contains("developer?id="));
        s.findViewById(R.id.txt_privacypolicy).performClick();
        assertEquals(Intent.ACTION_VIEW, ListsTest.nextStarted(s).getAction());

        s.findViewById(R.id.removeads).performClick();
        Dialog iap = ShadowDialog.getLatestDialog();
        ListsTest.clickInDialog(R.id.option1_button);
        assertFalse(iap.isShowing());
        // Closing the purchase dialog through its first option leaves the ads-disabled preference
        // unset.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(s).getBoolean("isAdsDisabled", false));

        s.findViewById(R.id.home).performClick();
        Intent home = ListsTest.nextStarted(s);
        assertEquals(DashboardActivity.class.getName(), home.getComponent().getClassName());
        // Home goes back to the dashboard with CLEAR_TOP set and finishes the Share screen.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(s.isFinishing());
    }

    @Test
    public void ratingPanelSendsFeedbackOnceAndBackFadesTheBackdrop() throws Exception {
        ShareActivity s = share();
        assertEquals(View.VISIBLE, s.feedbackLayout.getVisibility());
        // Choosing the bad rating shows the bad-use panel and hides the excellent one. Its tab
        // then sends an email through a mailto link.
        s.findViewById(R.id.lay_bad).performClick();
        assertEquals(View.VISIBLE, s.findViewById(R.id.lay_UseBad).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.lay_UseExcellent).getVisibility());
        s.findViewById(R.id.lay_TabBad).performClick();
        Intent mail = ListsTest.nextStarted(s);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:"));

        s.findViewById(R.id.lay_excellent).performClick();
        s.findViewById(R.id.lay_TabExcelent).performClick();
        Intent store = ListsTest.nextStarted(s);
        assertTrue(store.getDataString().endsWith("details?id=" + s.getPackageName()));
        // Even a cancelled result from the store page hides the rating panel and shows the
        // more-apps area.
        shadowOf(s).receiveResult(store, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, s.feedbackLayout.getVisibility());
        assertEquals(View.VISIBLE, s.findViewById(R.id.moreAppAdsrel).getVisibility());

        // A second share() recreates s.jpg under the same name. The file keeps existing and only
        // gets a newer time.
        ShareActivity again = share();
        // The rating panel stays hidden on a new ShareActivity instance, so the outcome is kept
        // beyond the first activity.
        assertEquals(View.GONE, again.feedbackLayout.getVisibility());

        // Back reverses the opening: the backdrop fades out, then the screen closes.
        assertEquals(255, again.backgroundDrawable.getAlpha());
        again.onBackPressed();
        // 500 ms of looper time covers the backdrop fade before the screen finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, again.backgroundDrawable.getAlpha());
        assertTrue(again.isFinishing());
    }
}
