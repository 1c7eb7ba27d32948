/*
 * Robolectric tests, with native graphics, for TextActivity, which composes a text into a bitmap
 * and returns it to the frame editor. open() starts TextActivity from the intent the editor's Text
 * button sends. done() presses Done and collects the result from the static
 * TextActivity.textBitmap. Tests then check rendered pixels to confirm palette, picker, texture
 * and shadow choices. One test hands the result back to the editor and checks how the placed text
 * reacts to touches. The last test checks that the auto-fit text views convert sizes from sp to
 * pixels.
 */
package com.selmerex.newbornbabyphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import app.frame.BorderView;

/** Composing a text in TextActivity and returning it to the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextTest {

    /**
     * Set by open(); a second open() in the same test replaces it.
     */
    private CreatePictureActivity editor;
    /**
     * The intent the editor started for a result. It is reused to build TextActivity and to
     * deliver the result back to the editor.
     */
    private Intent started;

    // The editor's Text button starts TextActivity for a result.
    private TextActivity open() {
        // Each call makes a fresh editor, so a test that calls open() twice starts over.
        editor = EditorTest.editor("DEFAULT", 1, false);
        editor.findViewById(R.id.btn_text).performClick();
        started = shadowOf(editor).getNextStartedActivityForResult().intent;
        TextActivity text = Robolectric.buildActivity(TextActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return text;
    }

    private static void clickGrid(Activity a, int gridId, int position) {
        GridView grid = a.findViewById(gridId);
        // The item view comes straight from the adapter, not from a laid-out child, so this works
        // even before the grid has been laid out.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
    }

    private static Bitmap done(TextActivity text) {
        // Cleared first so that a bitmap left from an earlier run cannot make the check pass.
        TextActivity.textBitmap = null;
        text.findViewById(R.id.btn_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        assertTrue(text.isFinishing());
        return TextActivity.textBitmap;
    }

    private static int count(Bitmap b, int color) {
        int n = 0;
        // Counts only exact ARGB matches.
        for (int y = 0; y < b.getHeight(); y++) for (int x = 0; x < b.getWidth(); x++) if (b.getPixel(x, y) == color) n++;
        return n;
    }

    // Picks a colour in the AmbilWarna picker that the button opens, starting at the given colour.
    private static void pick(View button) {
        // Tests set the colour field just before this, and confirming the picker without moving it
        // keeps that colour, as the BLUE and MAGENTA checks show.
        button.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hintShowsOnlyWhileEmptyAndFontIsChosen() {
        TextActivity text = open();
        // The hint shows while the text is empty, hides when there is text, and returns when the
        // text is cleared.
        assertEquals(View.VISIBLE, text.hintView.getVisibility());
        text.editText.setText("Hi");
        assertEquals(View.GONE, text.hintView.getVisibility());
        text.editText.setText("");
        assertEquals(View.VISIBLE, text.hintView.getVisibility());

        // Font 2 changes the typeface. Font 0 restores Typeface.DEFAULT.
        clickGrid(text, R.id.grid_fonts, 2);
        assertEquals(2, text.fontAdapter.selectedIndex);
        assertNotEquals(Typeface.DEFAULT, text.editText.getTypeface());
        clickGrid(text, R.id.grid_fonts, 0);
        assertEquals(Typeface.DEFAULT, text.editText.getTypeface());

        // An empty text returns nothing.
        text.findViewById(R.id.btn_done).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(text).getResultCode());
    }

    @Test
    public void doneReturnsTheTextToTheEditorCanvasWhereItDragsAndRotates() {
        TextActivity text = open();
        text.editText.setText("Baby");
        Bitmap b = done(text);
        ViewGroup canvas = (ViewGroup) CreatePictureActivity.canvasView;
        int before = canvas.getChildCount();
        // Delivering the result to the editor must add exactly one canvas child holding the very
        // bitmap TextActivity produced.
        shadowOf(editor).receiveResult(started, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, canvas.getChildCount());
        BorderView placed = (BorderView) canvas.getChildAt(before);
        assertSame(b, ((BitmapDrawable) placed.getDrawable()).getBitmap());

        // Pressing the text unmarks a marked sticker; lifting the finger hides the text's border again.
        editor.onFrameSelected(0, 0);
        BorderView sticker = (BorderView) canvas.getChildAt(before + 1);
        sticker.setBorderVisibility(true);
        // Touches go through the canvas, which hands them to the text in the text's own coordinates.
        float x = placed.getLeft() + 10, y = placed.getTop() + 10;
        canvas.dispatchTouchEvent(StickersTest.event(canvas, MotionEvent.ACTION_DOWN, x, y));
        assertTrue(placed.borderVisible);
        assertFalse(sticker.borderVisible);
        canvas.dispatchTouchEvent(StickersTest.event(canvas, MotionEvent.ACTION_UP, x, y));
        assertFalse(placed.borderVisible);
        canvas.dispatchTouchEvent(StickersTest.event(canvas, MotionEvent.ACTION_DOWN, x, y));
        canvas.dispatchTouchEvent(StickersTest.event(canvas, MotionEvent.ACTION_MOVE, x + 20, y));
        // A 20 px drag moves the text by 20 px.
        assertEquals(20f, placed.getTranslationX(), 0.01);
        // A second finger 20 px to the right turns 90 degrees around the first in two moves, then rests.
        x += 20;
        canvas.dispatchTouchEvent(StickersTest.event(canvas, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, x + 20, y));
        // 14.142 is 20·cos 45°, so this move turns the second finger 45° and the next one turns it
        // 90°.
        canvas.dispatchTouchEvent(StickersTest.event(canvas, MotionEvent.ACTION_MOVE, x, y, x + 14.142f, y + 14.142f));
        canvas.dispatchTouchEvent(StickersTest.event(canvas, MotionEvent.ACTION_MOVE, x, y, x, y + 20));
        assertEquals(90f, placed.getRotation(), 0.5);
        // Repeating the same positions must leave the rotation at 90°, not add to it.
        canvas.dispatchTouchEvent(StickersTest.event(canvas, MotionEvent.ACTION_MOVE, x, y, x, y + 20));
        assertEquals(90f, placed.getRotation(), 0.5);
    }

    @Test
    public void paletteAndPickerColoursFillTheTextAndBackground() {
        TextActivity text = open();
        text.editText.setText("HH");
        clickGrid(text, R.id.grid_text_colors, 2);               // target 1, "#F44336"
        clickGrid(text, R.id.grid_background_colors, 8);         // target 2, "#4CAF50"
        Bitmap b = done(text);
        // The palette choices are rendered into the bitmap: more than 20 pixels in the text
        // colour, and the background at the corner.
        assertTrue(count(b, Color.parseColor("#F44336")) > 20);
        assertEquals(Color.parseColor("#4CAF50"), b.getPixel(0, 0));

        text = open();
        text.editText.setText("HH");
        // The colour the picker starts from. Confirming it must also show it on the preview.
        text.textColor = Color.BLUE;
        pick(text.findViewById(R.id.btn_text_picker));           // target 1 from the picker
        assertEquals(Color.BLUE, ((android.graphics.drawable.ColorDrawable) text.previewView.getBackground()).getColor());
        b = done(text);
        assertTrue(count(b, Color.BLUE) > 20);
        // 0 is a fully transparent pixel.
        assertEquals(0, b.getPixel(0, 0));                       // no background chosen: transparent
    }

    @Test
    public void textureFillsTheTextUntilAPlainColourClearsIt() {
        TextActivity text = open();
        text.editText.setText("HH");
        clickGrid(text, R.id.grid_textures, 1);
        assertEquals("btxt1", text.selectedTexture);
        // Choosing a texture clears textColor to 0.
        assertEquals(0, text.textColor);
        Bitmap texture = android.graphics.BitmapFactory.decodeResource(text.getResources(), R.drawable.btxt1);
        // The texture's centre pixel serves as its sign in the rendered text.
        int textureColour = texture.getPixel(texture.getWidth() / 2, texture.getHeight() / 2);
        assertTrue(count(done(text), textureColour) > 20);

        text = open();
        text.editText.setText("HH");
        clickGrid(text, R.id.grid_textures, 1);
        text.textColor = Color.MAGENTA;
        pick(text.findViewById(R.id.btn_plain_picker));
        // The plain-colour picker resets the texture name to "0" and empties the preview bitmap,
        // so no texture-coloured pixels remain.
        assertEquals("0", text.selectedTexture);
        assertNull(((android.graphics.drawable.BitmapDrawable) text.previewView.getDrawable()).getBitmap());
        Bitmap b = done(text);
        assertTrue(count(b, Color.MAGENTA) > 20);
        assertEquals(0, count(b, textureColour));
    }

    @Test
    public void shadowColourFromPickerAndOffFromPalette() {
        TextActivity text = open();
        text.editText.setText("HH");
        text.shadowColor = Color.BLUE;
        pick(text.findViewById(R.id.btn_shadow_picker));
        // The blue shadow must leave bluish pixels in the result.
        assertTrue(blueish(done(text)) > 0);

        text = open();
        text.editText.setText("HH");
        text.shadowColor = Color.BLUE;
        pick(text.findViewById(R.id.btn_shadow_picker));
        // Cell 1 of the plain background palette is white. Choosing it also sets shadowAlpha to
        // "0", which removes every bluish pixel.
        clickGrid(text, R.id.grid_plain_background_colors, 1);   // white background, shadow off
        assertEquals("0", text.shadowAlpha);
        Bitmap b = done(text);
        assertEquals(0, blueish(b));
        assertEquals(Color.WHITE, b.getPixel(0, 0));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void fitViewsTakeSpSizesAndAutoResizeKeepsItsSizeAcrossANewline() {
        AutoFitEditText edit = new AutoFitEditText(RuntimeEnvironment.getApplication());
        edit.setTextSize(20);
        // 20 sp × 2 = 40 px, stored in the view's textSize field.
        assertEquals(40f, edit.textSize, 0.01f);
        AutoResizeTextView view = new AutoResizeTextView(RuntimeEnvironment.getApplication());
        view.setTextSize(20);
        assertEquals(40f, view.textSize, 0.01f);
        view.setText("ab\ncd");
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        // After layout in a 400×400 box, the two-line text keeps a size above the view's minimum.
        assertTrue(view.getTextSize() > view.minTextSize);
    }

    /**
     * Counts visible pixels that lean clearly blue. For example, 0xFF0000FF counts, while the
     * palette red #F44336 (red 244, blue 54) does not.
     */
    private static int blueish(Bitmap b) {
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++) {
                int c = b.getPixel(x, y);
                // Alpha 0 pixels are skipped, so the transparent background is never counted.
                if (Color.alpha(c) > 0 && Color.blue(c) > Color.red(c) + 40) n++;
            }
        return n;
    }
}
