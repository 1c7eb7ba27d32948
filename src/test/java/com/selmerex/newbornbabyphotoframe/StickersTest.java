/*
 * Robolectric tests with native graphics for the sticker pager of the frame editor and for
 * stickers placed on its canvas. editorWithStickers() opens the editor's sticker panel, and page()
 * switches the pager and reaches the grid fragment of that page. Because the test images are
 * placeholder shapes, images are compared by the colour of one sampled pixel (mark), both in grid
 * cells that Glide fills asynchronously and on the placed sticker's bitmap. event() builds
 * multi-pointer MotionEvents that are dispatched through the canvas to exercise drag, pinch and
 * rotate.
 */
package com.selmerex.newbornbabyphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.frame.BorderedStickerView;
import app.frame.TemplatePagerAdapter;
import app.frame.fragments.StickerGridAdapter;

/** The sticker pager in the frame editor and stickers on its canvas. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickersTest {
    // The grid of each pager page, as its drawables are named.
    static final String[] PAGE_GRIDS = {"three", "twelve", "two", "five", "seven", "six", "fifteen", "one", "eleven", "fourth",
            "baby", "zero", "eight", "ten", "thirteen", "fourteen", "nine", "eighteen", "nineteen", "twenty", "twentyone",
            "twentytwo", "twentythree", "twentyfour", "twentyfive", "twentysix", "twentyseven", "twentyeight", "twentynine",
            "thirty", "thirtyone"};

    /**
     * Opens the editor via EditorTest.editor, clicks its sticker button, and runs pending
     * main-thread work so the pager exists.
     */
    static CreatePictureActivity editorWithStickers() {
        CreatePictureActivity e = EditorTest.editor("DEFAULT", 1, false);
        e.findViewById(R.id.btn_sticker).performClick();
        ListsTest.idle();
        return e;
    }

    /**
     * Moves the pager without smooth scrolling, then finds the page fragment by the
     * "android:switcher:<pagerId>:<page>" tag that FragmentPagerAdapter gives its pages.
     */
    static GridView page(CreatePictureActivity e, int page) throws Exception {
        e.stickerPager.setCurrentItem(page, false);
        ListsTest.idle();
        // findFragmentByTag returns null if the page was never created, which makes the next line
        // fail with a NullPointerException.
        Object fragment = e.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.sticker_pager + ":" + page);
        // Reflection with getField only finds public fields, so the fragment's gridView must stay
        // public.
        return (GridView) fragment.getClass().getField("gridView").get(fragment);
    }

    static BorderedStickerView lastSticker() {
        ViewGroup canvas = (ViewGroup) CreatePictureActivity.canvasView;
        // The newest sticker is the canvas's last child. The cast fails if anything else was added
        // after it.
        return (BorderedStickerView) canvas.getChildAt(canvas.getChildCount() - 1);
    }

    // A pixel left of centre that every placeholder shape (circle or ring) covers.
    static int mark(Bitmap b) {
        // For a 48×48 bitmap this samples pixel (3, 24).
        return b.getPixel(b.getWidth() / 16, b.getHeight() / 2);
    }

    static int mark(CreatePictureActivity e, String drawable) {
        // getIdentifier looks the drawable up by name and returns 0 when no drawable has that
        // name.
        return mark(BitmapFactory.decodeResource(e.getResources(), e.getResources().getIdentifier(drawable, "drawable", e.getPackageName())));
    }

    @Test
    public void everyPageShowsItsGridAndATapPutsThatStickerOnTheCanvas() throws Exception {
        CreatePictureActivity e = editorWithStickers();
        ViewPager pager = e.stickerPager;
        // 31 pages, and the title of the last one is "Helloween", spelled as the adapter has it.
        assertEquals(31, pager.getAdapter().getCount());
        assertTrue(pager.getAdapter() instanceof TemplatePagerAdapter);
        assertEquals("Helloween", pager.getAdapter().getPageTitle(30));
        for (int p = 0; p < 31; p++) {
            GridView grid = page(e, p);
            assertEquals(3, grid.getAdapter().getCount());
            assertEquals("English", ((StickerGridAdapter) grid.getAdapter()).language);
            // p % 3 cycles through cells 0, 1 and 2, so every cell position is tested. For
            // example, page 4 uses cell 1, whose drawable is "st_five_2".
            int position = p % 3;
            int expected = mark(e, "st_" + PAGE_GRIDS[p] + "_" + (position + 1));
            assertEquals("page " + p, expected, cellMark(grid, position, expected));   // the cell shows it (Glide)
            // Clicking the item puts that sticker on the canvas, where its bitmap must carry the
            // same sampled colour.
            grid.performItemClick(grid.getChildAt(position), position, 0);
            assertEquals("page " + p, expected, mark(((BitmapDrawable) lastSticker().getDrawable()).getBitmap()));
        }
    }

    // The colour mark of grid cell `position` once Glide has loaded the expected image (or after 5 s).
    static int cellMark(GridView grid, int position, int expected) throws Exception {
        // The thumbnail ImageView of the cell at that position among the grid's laid-out children.
        ImageView cell = grid.getChildAt(position).findViewById(R.id.thumbnail_image);
        // Up to 500 tries of 10 ms each, roughly 5 seconds. Each try also idles the main looper,
        // so Glide's posted result can reach the view.
        for (int i = 0; i < 500; i++) {
            if (cell.getDrawable() instanceof BitmapDrawable && mark(((BitmapDrawable) cell.getDrawable()).getBitmap()) == expected) {
                break;
            }
            Thread.sleep(10);
            ListsTest.idle();
        }
        // On timeout this returns whatever is shown, so the caller's assertEquals reports the
        // colour actually found. A drawable that is not a BitmapDrawable throws a
        // ClassCastException here.
        return mark(((BitmapDrawable) cell.getDrawable()).getBitmap());
    }

    @Test
    public void frenchGridThumbnailsComeFromTheLanguageFolderElseFromTheDrawable() throws Exception {
        // The language is stored before the editor opens, so the grids are built for French.
        RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit().putString("setLanguage", "French").commit();
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Baby Photo Maker Stickers/French");
        dir.mkdirs();
        // A solid red 48×48 image whose sampled pixel is plainly different from the placeholder
        // drawables.
        Bitmap french = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        french.eraseColor(Color.RED);
        // Named for page 0 ("three") and cell 0, so only that one cell should take the French
        // image.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "st_three_1.png"))) {
            french.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CreatePictureActivity e = editorWithStickers();
        GridView grid = page(e, 0);
        assertEquals(Color.RED, cellMark(grid, 0, Color.RED));
        // Cell 1 of the same page has no French file and shows its own drawable.
        assertEquals(mark(e, "st_three_2"), cellMark(grid, 1, mark(e, "st_three_2")));
        // A grid with no French names shows its drawables.
        assertEquals(mark(e, "st_thirtyone_1"), cellMark(page(e, 30), 0, mark(e, "st_thirtyone_1")));
        // Placing them on the canvas by the same rule: EditorTest.otherLanguagesPlaceTheStickerNamedForThatSlot.
    }

    /**
     * Pairs of xy values are pointer positions in v's own coordinates, with pointer ids 0 to n−1.
     * With an odd number of values, the last one is ignored, because n = length / 2 rounds down.
     */
    static MotionEvent event(View v, int action, float... xy) {
        int n = xy.length / 2;
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            // Made into screen coordinates by adding the view's on-screen origin. For example,
            // origin (0, 50) and point (10, 5) give (10, 55).
            coords[i].x = loc[0] + xy[2 * i];
            coords[i].y = loc[1] + xy[2 * i + 1];
        }
        // Arguments after the coordinates: meta state 0, button state 0, x and y precision 1, and
        // zero for device id, edge flags, source and flags.
        MotionEvent ev = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        // Raw coordinates are on screen, as a real touch has them; getX/getY are the view's own.
        ev.offsetLocation(-loc[0], -loc[1]);
        return ev;
    }

    @Test
    public void stickerDragsPinchesAndRotatesWithBorderWhileTouchedAndTransparentPixelsPassThrough() throws Exception {
        CreatePictureActivity e = editorWithStickers();
        GridView grid = page(e, 0);
        // Cell 0 of page 0 is a circle, which leaves its corners transparent.
        grid.performItemClick(grid.getChildAt(0), 0, 0);   // a circle: its corners are transparent
        ListsTest.idle();
        BorderedStickerView s = lastSticker();
        // Touches go through the canvas, which hands each pointer to the sticker in its own (scaled, turned) coordinates.
        ViewGroup canvas = (ViewGroup) CreatePictureActivity.canvasView;
        // Centre of the sticker in canvas coordinates.
        float cx = s.getLeft() + s.getWidth() / 2f, cy = s.getTop() + s.getHeight() / 2f;

        // The press lands one pixel inside the sticker's top-left corner, on a transparent pixel.
        // The drag that follows must not move the sticker or show its border.
        canvas.dispatchTouchEvent(event(canvas, MotionEvent.ACTION_DOWN, s.getLeft() + 1, s.getTop() + 1));
        canvas.dispatchTouchEvent(event(canvas, MotionEvent.ACTION_MOVE, cx, cy));
        canvas.dispatchTouchEvent(event(canvas, MotionEvent.ACTION_UP, cx, cy));
        assertFalse(s.getBorderVisbilty());
        assertEquals(0f, s.getTranslationX(), 0);

        // A press on the opaque centre shows the border. The following move of (10, 5) must
        // translate the sticker by exactly that amount.
        canvas.dispatchTouchEvent(event(canvas, MotionEvent.ACTION_DOWN, cx, cy));
        assertTrue(s.getBorderVisbilty());
        float bx = cx + 10, by = cy + 5;
        canvas.dispatchTouchEvent(event(canvas, MotionEvent.ACTION_MOVE, bx, by));
        assertEquals(10f, s.getTranslationX(), 0.01);
        assertEquals(5f, s.getTranslationY(), 0.01);

        // A second finger 20 px to the right moves in two steps to 40 px at 30 degrees: twice the span, turned 30 degrees.
        canvas.dispatchTouchEvent(event(canvas, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), bx, by, bx + 20, by));
        // Each step places the second finger at the given distance and angle from the first. The
        // last step, 40 px at 30°, lands at about (+34.64, +20): double the starting 20 px span.
        for (int[] step : new int[][] {{30, 15}, {40, 30}}) {
            double a = Math.toRadians(step[1]);
            canvas.dispatchTouchEvent(event(canvas, MotionEvent.ACTION_MOVE, bx, by,
                    bx + step[0] * (float) Math.cos(a), by + step[0] * (float) Math.sin(a)));
        }
        assertEquals(2f, s.getScaleX(), 0.01);
        assertEquals(30f, s.getRotation(), 0.5);
        // The distance is about √(346² + 200²) ≈ 399.6 px at about 30°, nearly 20 times the
        // starting span, so the scale must stop at 8.
        canvas.dispatchTouchEvent(event(canvas, MotionEvent.ACTION_MOVE, bx, by, bx + 346, by + 200));
        assertEquals(8f, s.getScaleX(), 0.01);                 // clamped at the upper limit
        // Lifting the second finger and then the first must hide the border again.
        canvas.dispatchTouchEvent(event(canvas, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), bx, by, bx, by));
        canvas.dispatchTouchEvent(event(canvas, MotionEvent.ACTION_UP, bx, by));
        assertFalse(s.getBorderVisbilty());
    }
}
