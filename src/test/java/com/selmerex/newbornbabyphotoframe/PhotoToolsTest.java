/*
 * Drives the photo editor and each tool screen under Robolectric, passing pictures through static
 * fields rather than intents. PhotoEditor.sharedBitmap carries the picture into a tool and back
 * out on Done. CreatePictureActivity.pictureBitmap carries it between the editor and its caller,
 * and resultHandler feeds result codes into the results list. setUp fakes GL support and installs
 * that handler before every test. The statics outlive a test, so each test sets the ones it reads
 * before it builds an activity.
 */
package com.selmerex.newbornbabyphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import ads.core.app.config.AdConfig;
import com.frame.editor.filter.FilterAdjuster;
import com.frame.editor.filter.FilterType;
import com.selmerex.newbornbabyphotoframe.edit_image.BorderActivity;
import com.selmerex.newbornbabyphotoframe.edit_image.CBSSActivity;
import com.selmerex.newbornbabyphotoframe.edit_image.CropActivity;
import com.selmerex.newbornbabyphotoframe.edit_image.EffectsActivity;
import com.selmerex.newbornbabyphotoframe.edit_image.FramesActivity;
import com.selmerex.newbornbabyphotoframe.edit_image.OrientationActivity;
import com.selmerex.newbornbabyphotoframe.edit_image.OverlaysActivity;
import com.selmerex.newbornbabyphotoframe.edit_image.PhotoEditor;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The photo editor and its tools. GPUImage draws on OpenGL, which Robolectric lacks: Effects and
 * Enhance are created with a faked GLES 2 version and checked on their filter objects; their
 * GPUImageView.capture() (Done, and Enhance's snapshot on a slider's first touch) waits for a GL
 * render that never comes, so it is not called here.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoToolsTest {

    /**
     * Receives every result code passed to CreatePictureActivity.resultHandler; JUnit makes a new
     * test instance per test, so the list starts empty each time.
     */
    private final List<Integer> results = new ArrayList<>();

    @Before
    public void setUp() {
        // Screens that build GPUImage views need a GLES 2 device; reqGlEsVersion keeps the major
        // version in the upper 16 bits, so 0x20000 reads as 2.0.
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        // Installed fresh before each test, because one test sets the handler to null and the
        // static field would otherwise carry that over.
        CreatePictureActivity.resultHandler = results::add;
    }

    // A photo with a red top-left quarter on blue, so moves and flips show.
    private static Bitmap photo(int w, int h) {
        // The red part uses integer halves: an 8x4 photo gets red at x 0..3, y 0..1, and a 5-wide
        // photo only at x 0..1.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        for (int x = 0; x < w / 2; x++) {
            for (int y = 0; y < h / 2; y++) {
                b.setPixel(x, y, Color.RED);
            }
        }
        return b;
    }

    private static <T extends Activity> T open(Class<T> type, Bitmap shared) {
        // Set before building, so the tool's onCreate already finds the picture; setup() then runs
        // the activity through create, start and resume.
        PhotoEditor.sharedBitmap = shared;
        return Robolectric.buildActivity(type).setup().get();
    }

    private static Bitmap shown(Activity a, int id) {
        // A null drawable would throw here instead of returning null, so a null result means an
        // ImageView holding a BitmapDrawable with no bitmap.
        return ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap();
    }

    private static void touch(View v, int action, float x, float y) {
        // Down time and event time are both now with no meta state, which is enough for views that
        // read only the action and coordinates.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private static float value(Object filter, String field) throws Exception {
        // getDeclaredField looks only at the concrete class, so the field must be declared on the
        // filter class itself and not inherited; getFloat throws if it is not a float-compatible
        // type.
        Field f = filter.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.getFloat(filter);
    }

    private static PhotoEditor openEditor(Bitmap picture) {
        CreatePictureActivity.pictureBitmap = picture;
        // ACTION_MAIN keeps the editor on the pictureBitmap path, unlike the ACTION_SEND test,
        // which reads an image from a stream.
        return Robolectric.buildActivity(PhotoEditor.class, new Intent(Intent.ACTION_MAIN)).setup().get();
    }

    @Test
    public void editorShowsThePhotoComparesAndHandsTheEditBack() {
        Bitmap original = photo(8, 8);
        PhotoEditor editor = openEditor(original);
        assertSame(original, shown(editor, R.id.image));

        Bitmap edited = photo(4, 4);
        // Stands in for a tool returning: the tool leaves its result in sharedBitmap, and onResume
        // is where the editor picks it up.
        PhotoEditor.sharedBitmap = edited;
        editor.onResume();
        View compare = editor.findViewById(R.id.compare);
        // While the compare button is held down, the unedited original shows; lifting the finger
        // brings back the edit.
        touch(compare, MotionEvent.ACTION_DOWN, 1, 1);
        assertSame(original, shown(editor, R.id.image));
        touch(compare, MotionEvent.ACTION_UP, 1, 1);
        assertSame(edited, shown(editor, R.id.image));

        editor.findViewById(R.id.done).performClick();
        assertSame(edited, CreatePictureActivity.pictureBitmap);
        // Done must report result code 1 exactly once, so a second call of the handler would fail
        // this check.
        assertEquals(List.of(1), results);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void sharedImageOpensAndDoneNeedsNoEditor() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shared.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo(40, 20).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Both statics are cleared so the editor has no handler to call and cannot fall back on a
        // bitmap left over from an earlier test.
        CreatePictureActivity.resultHandler = null;
        PhotoEditor.sharedBitmap = null;
        Intent share = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file)).setType("image/png");
        PhotoEditor editor = Robolectric.buildActivity(PhotoEditor.class, share).setup().get();

        Bitmap shown = shown(editor, R.id.image);
        assertSame(PhotoEditor.sharedBitmap, shown);
        // The decoded 40x20 picture is scaled to the screen width and keeps its 2:1 shape; a width
        // of 320 would give a height of 160.
        assertEquals(editor.getResources().getDisplayMetrics().widthPixels, shown.getWidth());
        assertEquals(shown.getWidth() / 2, shown.getHeight());
        // Red at (1,1) shows the top-left quarter stayed top-left through decoding and scaling.
        assertEquals(Color.RED, shown.getPixel(1, 1));

        editor.findViewById(R.id.done).performClick();
        assertSame(shown, CreatePictureActivity.pictureBitmap);
        assertTrue(editor.isFinishing());

        // A share that cannot be read shows no picture and hands none back, not the one above.
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(file.getParent(), "gone.png")));
        editor = Robolectric.buildActivity(PhotoEditor.class, share).setup().get();
        assertNull(shown(editor, R.id.image));
        editor.findViewById(R.id.done).performClick();
        // The earlier share left a bitmap in pictureBitmap; Done must overwrite it with null
        // rather than keep it.
        assertNull(CreatePictureActivity.pictureBitmap);
    }

    @Test
    public void eachToolButtonOpensItsScreen() {
        PhotoEditor editor = openEditor(photo(8, 8));
        // The two arrays pair up by index, so a new tool needs an entry at the same position in
        // both.
        int[] buttons = {R.id.enhancer, R.id.crop, R.id.orientation, R.id.effects, R.id.overlays, R.id.frames, R.id.border};
        Class<?>[] screens = {CBSSActivity.class, CropActivity.class, OrientationActivity.class, EffectsActivity.class,
                OverlaysActivity.class, FramesActivity.class, BorderActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            editor.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against only the screen it started.
            Intent started = shadowOf(editor).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void cropOffersFreeSquareAndFixedRatiosAndDoneKeepsTheCrop() {
        // A 3:2 source makes the square and other fixed ratios differ visibly from the picture's
        // own shape.
        Bitmap source = photo(300, 200);
        CropActivity crop = open(CropActivity.class, source);
        assertEquals(View.VISIBLE, crop.findViewById(R.id.footer).getVisibility());

        crop.findViewById(R.id.square).performClick();
        Bitmap square = crop.cropImageView.getCroppedImage();
        // Two pixels of slack allow for rounding when the crop box is scaled back to bitmap
        // pixels.
        assertEquals(square.getWidth(), square.getHeight(), 2);
        int[] ids = {R.id.ratio1, R.id.ratio4, R.id.ratio14, R.id.ratio15};
        // Expected width-to-height ratios in the same order as the ids; a 0.05 tolerance covers
        // rounding.
        float[] ratios = {1 / 2f, 3 / 2f, 9 / 16f, 16 / 9f};
        for (int i = 0; i < ids.length; i++) {
            crop.findViewById(ids[i]).performClick();
            Bitmap b = crop.cropImageView.getCroppedImage();
            assertEquals(ratios[i], (float) b.getWidth() / b.getHeight(), 0.05f);
        }
        // Free: the box is unlocked and starts again from the picture's own shape.
        crop.findViewById(R.id.cutom).performClick();
        crop.findViewById(R.id.done).performClick();
        // Done stores a newly cropped bitmap rather than the source, but since Free reset the box
        // it keeps the 300x200 shape of 3:2.
        assertTrue(PhotoEditor.sharedBitmap != source);
        assertEquals(3 / 2f, (float) PhotoEditor.sharedBitmap.getWidth() / PhotoEditor.sharedBitmap.getHeight(), 0.05f);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
    }

    @Test
    public void squareCropFromTheFrameEditorWritesItsPicture() {
        Bitmap shared = photo(8, 8);
        PhotoEditor.sharedBitmap = shared;
        CreatePictureActivity.pictureBitmap = photo(300, 200);
        // With forSquareCrop the screen hides the ratio footer, crops the frame editor's
        // pictureBitmap to a square and leaves sharedBitmap alone.
        CropActivity crop = Robolectric.buildActivity(CropActivity.class,
                new Intent().putExtra("forSquareCrop", true)).setup().get();
        assertEquals(View.GONE, crop.findViewById(R.id.footer).getVisibility());
        crop.findViewById(R.id.done).performClick();
        Bitmap b = CreatePictureActivity.pictureBitmap;
        assertEquals(b.getWidth(), b.getHeight(), 2);
        assertSame(shared, PhotoEditor.sharedBitmap);
    }

    @Test
    public void orientationTurnsAndFlipsTheRightWay() {
        Bitmap source = photo(8, 4);
        OrientationActivity o = open(OrientationActivity.class, source);
        // The red quarter starts top-left; each case names where its centre must land.
        o.findViewById(R.id.leftrotate).performClick();
        // The 8x4 source becomes 4x8 and its red part moves to x 0..1, y 4..7.
        assertEquals(Color.RED, o.editedBitmap.getPixel(1, 6));   // counter-clockwise: bottom-left
        o.findViewById(R.id.rightrotate).performClick();
        o.findViewById(R.id.rightrotate).performClick();
        // Two right turns after one left give a single clockwise turn: 4x8 again, with red at x
        // 2..3, y 0..3.
        assertEquals(Color.RED, o.editedBitmap.getPixel(2, 1));   // clockwise from start: top-right
        o.findViewById(R.id.leftrotate).performClick();
        // The last left turn restores the 8x4 layout with red at x 0..3, y 0..1; the vertical flip
        // moves it to y 2..3.
        o.findViewById(R.id.verticalflip).performClick();
        assertEquals(Color.RED, o.editedBitmap.getPixel(1, 3));
        o.findViewById(R.id.horizontalflip).performClick();
        // The horizontal flip then moves red to x 4..7; a width of 8 confirms the net turn is
        // zero.
        assertEquals(Color.RED, o.editedBitmap.getPixel(6, 3));
        assertEquals(8, o.editedBitmap.getWidth());

        // Back must leave the source in sharedBitmap, so only Done hands on the rotated picture.
        o.findViewById(R.id.btn_bck).performClick();
        assertSame(source, PhotoEditor.sharedBitmap);
        o.findViewById(R.id.done).performClick();
        assertSame(o.editedBitmap, PhotoEditor.sharedBitmap);
    }

    @Test
    public void borderTakesItsWidthFromTheBarAndColourFromThePicker() {
        BorderActivity border = open(BorderActivity.class, photo(20, 10));
        // The 20-wide photo starts 30 wide, so the initial border adds 10 pixels across; the
        // corner holds the default border colour before any pick.
        assertEquals(30, shown(border, R.id.image).getWidth());
        assertEquals(0xFFB7B3B3, shown(border, R.id.image).getPixel(0, 0));

        ((SeekBar) border.findViewById(R.id.seek)).setProgress(10);
        // At bar value 10 the width is 40, so the border adds 20 pixels in total.
        assertEquals(40, shown(border, R.id.image).getWidth());

        border.findViewById(R.id.color_button).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Letting the main looper run lays out the picker, so its views have sizes and
        // satVal.getWidth() is not zero.
        shadowOf(Looper.getMainLooper()).idle();
        View hue = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue);
        View satVal = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        touch(hue, MotionEvent.ACTION_DOWN, 1, 0);                       // hue 0: red
        touch(satVal, MotionEvent.ACTION_DOWN, satVal.getWidth(), 0);     // full colour, full value
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap bordered = shown(border, R.id.image);
        assertEquals(Color.RED, bordered.getPixel(0, 0));
        assertEquals(40, bordered.getWidth());
        // With the 40-wide result and 10 pixels per side, (25,17) maps to photo pixel (15,7),
        // which lies outside the red quarter and so is blue.
        assertEquals(Color.BLUE, bordered.getPixel(25, 17));

        border.findViewById(R.id.done).performClick();
        assertSame(bordered, PhotoEditor.sharedBitmap);
    }

    @Test
    public void framesDrawOverThePictureAndReplaceEachOther() {
        Bitmap white = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        FramesActivity frames = open(FramesActivity.class, white);
        // The expected frame colours are read from the drawables, so the test does not depend on
        // the artwork.
        int ring1 = ((BitmapDrawable) frames.getResources().getDrawable(R.drawable.f1)).getBitmap().getPixel(0, 0);
        int ring2 = ((BitmapDrawable) frames.getResources().getDrawable(R.drawable.f2)).getBitmap().getPixel(0, 0);

        frames.findViewById(R.id.f1).performClick();
        assertEquals(ring1, shown(frames, R.id.image).getPixel(1, 1));
        // The centre stays white, so the frame only covers the edges, and a second frame replaces
        // the first instead of stacking on it.
        assertEquals(Color.WHITE, shown(frames, R.id.image).getPixel(32, 32));
        frames.findViewById(R.id.f2).performClick();
        assertEquals(ring2, shown(frames, R.id.image).getPixel(1, 1));
        frames.findViewById(R.id.done).performClick();
        assertSame(shown(frames, R.id.image), PhotoEditor.sharedBitmap);
    }

    @Test
    public void overlaysBlendAtTheAlphaOfTheBar() {
        Bitmap white = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        OverlaysActivity overlays = open(OverlaysActivity.class, white);
        SeekBar seek = (SeekBar) overlays.findViewById(R.id.seek);
        // The alpha bar stays hidden until an overlay is chosen.
        assertEquals(View.GONE, seek.getVisibility());
        int tint = ((BitmapDrawable) overlays.getResources().getDrawable(R.drawable.o1)).getBitmap().getPixel(0, 0);

        overlays.findViewById(R.id.o1).performClick();
        assertEquals(View.VISIBLE, seek.getVisibility());
        int blended = shown(overlays, R.id.image).getPixel(16, 16);
        // The default alpha is 80 out of 255: a white pixel blends to 255 + (tint - 255) * 80 /
        // 255, so a tint red of 0 gives 175, within 2.
        assertEquals(255 + (Color.red(tint) - 255) * 80 / 255, Color.red(blended), 2);
        // At alpha 255 the overlay covers the pixel completely; at 0 the white picture shows
        // through unchanged.
        seek.setProgress(255);
        assertEquals(tint, shown(overlays, R.id.image).getPixel(16, 16));
        seek.setProgress(0);
        assertEquals(Color.WHITE, shown(overlays, R.id.image).getPixel(16, 16));
        overlays.findViewById(R.id.done).performClick();
        assertSame(shown(overlays, R.id.image), PhotoEditor.sharedBitmap);
    }

    @Test
    public void effectButtonsApplyTheirFilterWithIntensityWhereItHasOne() throws Exception {
        EffectsActivity effects = open(EffectsActivity.class, photo(8, 8));
        SeekBar seek = (SeekBar) effects.findViewById(R.id.seek);
        String[] classes = {"SepiaTone", "Hue", "Pixelation", "Grayscale", "Gamma", "Posterize", "Emboss", "HighlightShadow",
                "RGB", "Monochrome", "WhiteBalance", "Vignette", "ToneCurve", "Lookup", "GaussianBlur", "Dilation", "Kuwahara",
                "RGBDilation", "Toon", "BulgeDistortion", "Exposure", "Swirl", "FalseColor", "ColorBalance", "Levels"};
        for (int i = 0; i < classes.length; i++) {
            // Buttons are looked up by the names e1 to e25, so the classes array must follow the
            // same button order.
            int id = effects.getResources().getIdentifier("e" + (i + 1), "id", effects.getPackageName());
            effects.findViewById(id).performClick();
            assertEquals("GPUImage" + classes[i] + "Filter", effects.currentFilter.getClass().getSimpleName());
            assertSame(effects.currentFilter, effects.gpuImageView.getFilter());
            // The seek bar shows only for effects that can be tuned; the message names the effect
            // whose check failed.
            boolean tunable = !Arrays.asList("Grayscale", "Dilation", "Kuwahara", "RGBDilation", "Toon", "FalseColor", "ToneCurve")
                    .contains(classes[i]);
            assertEquals(classes[i], tunable ? View.VISIBLE : View.GONE, seek.getVisibility());
        }

        effects.findViewById(R.id.e2).performClick();
        seek.setProgress(25);
        // On the Hue effect, progress 25 gives a hue of 90, a quarter of 360.
        assertEquals(90f, value(effects.currentFilter, "hue"), 0.01f);
        GPUImageFilter hue = effects.currentFilter;
        // Tapping the active effect again must keep both the filter object and the bar position,
        // not reset them.
        effects.findViewById(R.id.e2).performClick();       // the same effect again keeps its intensity
        assertSame(hue, effects.currentFilter);
        assertEquals(25, seek.getProgress());
    }

    @Test
    public void enhanceSlidersStartNeutralAndAdjustTheirFilter() throws Exception {
        CBSSActivity enhance = open(CBSSActivity.class, photo(8, 8));
        int[] seeks = {R.id.coseek, R.id.brseek, R.id.saseek, R.id.shseek};
        String[] fields = {"contrast", "brightness", "saturation", "sharpness"};
        // Neutral values are what each filter holds when its slider is first touched; at75 are the
        // values at progress 75.
        float[] neutral = {1, 0, 1, 0};
        float[] at75 = {1.5f, 0.5f, 1.5f, 2};
        for (int i = 0; i < seeks.length; i++) {
            SeekBar seek = (SeekBar) enhance.findViewById(seeks[i]);
            // A slider's first touch snapshots the render (GL only); pretend that has happened.
            enhance.needsContrastSnapshot = enhance.needsBrightnessSnapshot = false;
            enhance.needsSaturationSnapshot = enhance.needsSharpenSnapshot = false;
            shadowOf(seek).getOnSeekBarChangeListener().onStartTrackingTouch(seek);
            assertEquals(neutral[i], value(enhance.currentFilter, fields[i]), 0.001f);
            seek.setProgress(75);
            assertEquals(at75[i], value(enhance.currentFilter, fields[i]), 0.001f);
            shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        }
        // After the last stop, which was on sharpness, the contrast flag is set again while the
        // sharpen flag stays cleared.
        assertTrue(enhance.needsContrastSnapshot);
        assertTrue(!enhance.needsSharpenSnapshot);
    }

    @Test
    public void filtersLoadTheirCurveAndLookupAndUntunableOnesIgnoreAdjust() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The tone curve comes with four RGB control points, and the second has a y value of
        // 48/255.
        GPUImageFilter curve = AdConfig.createFilter(context, FilterType.TONE_CURVE);
        Field points = curve.getClass().getDeclaredField("rgbCompositeControlPoints");
        points.setAccessible(true);
        PointF[] rgb = (PointF[]) points.get(curve);
        assertEquals(4, rgb.length);
        assertEquals(48 / 255f, rgb[1].y, 0.001f);

        // The Amatorka lookup table must load as a 512-wide bitmap whose last pixel is white.
        Bitmap lut = ((GPUImageLookupFilter) AdConfig.createFilter(context, FilterType.LOOKUP_AMATORKA)).getBitmap();
        assertEquals(512, lut.getWidth());
        assertEquals(Color.rgb(255, 255, 255), lut.getPixel(511, 511));

        FilterAdjuster none = new FilterAdjuster(AdConfig.createFilter(context, FilterType.GRAYSCALE));
        // An effect that cannot be tuned gets no adjuster and no listener, and adjust must still
        // return without throwing.
        assertNull(none.adjuster);
        assertNull(none.listener);
        none.adjust(30);
    }
}
