/*
 * Lets the user compose a piece of text and renders it into a bitmap for another screen to pick
 * up. onCreate wires a font grid, three colour palettes, a texture grid and picker buttons,
 * passing this activity to each listener. applyColor and applyOption keep the chosen colours in
 * public fields. done reads those fields into one TextPaint, measures the text, draws it centred
 * on a padded bitmap and publishes it through the static textBitmap before finishing with
 * RESULT_OK.
 */
package com.selmerex.newbornbabyphotoframe;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.frame.ColorPalette;
import app.frame.FontAdapter;
import app.frame.TextColorClickListener;
import app.frame.PlainColorClickListener;
import app.frame.TextColorOneListener;
import app.frame.TextColorTwoListener;
import app.frame.TextDrawableItemClickListener;
import app.frame.TextOptionClickListener;
import app.frame.TextPaletteClickListener;
import app.frame.TextVisibilityWatcher;

/**
 * Composes a text for the frame editor: font, fill colour or "btxt" texture, background colour and shadow.
 * Done renders it into textBitmap and returns RESULT_OK; the editor places that bitmap on its canvas.
 */
public class TextActivity extends AppCompatActivity {
    /**
     * Indexed by grid position: entry 0 maps to Typeface.DEFAULT, and every other entry is an
     * asset file name passed to createFromAsset.
     */
    public static final String[] FONTS = {"default", "Aileron-Thin.otf", "PICOWA_.TTF", "Daiichi.ttf",
            "KrinkesDecorPERSONAL.ttf", "Aspergit.otf"};
    /**
     * Static so the caller can read it after this activity finishes; each done with non-empty text
     * replaces it, and an empty text leaves the previous bitmap in place.
     */
    public static Bitmap textBitmap;

    /**
     * Used as the fill only while selectedTexture is "0"; done overrides it with black when a
     * texture is chosen.
     */
    public int textColor = Color.BLACK;
    // "0" for a plain colour fill, else the name of the texture drawable ("btxt<N>").
    public String selectedTexture = "0";
    /**
     * Only the RGB part is used when drawing; the shadow's alpha comes from shadowAlpha.
     */
    public int shadowColor = Color.DKGRAY;
    // The shadow's alpha; "0" means no shadow.
    public String shadowAlpha = "0";
    // The background colour behind the text; null leaves it transparent.
    public Integer selectedColor;
    public ImageView previewView;
    public ImageView colorPreview;
    public View containerView;
    public View hintView;
    public EditText editText;
    public FontAdapter fontAdapter;
    /**
     * Shared by the EditText and done's paint, so the rendered text uses the font shown while
     * typing.
     */
    public Typeface typeface = Typeface.DEFAULT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        previewView = (ImageView) findViewById(R.id.img_fill);
        previewView.setBackgroundColor(textColor);
        colorPreview = (ImageView) findViewById(R.id.img_background);
        containerView = findViewById(R.id.text_container);
        hintView = findViewById(R.id.txt_hint);
        editText = (EditText) findViewById(R.id.edit_text);
        editText.addTextChangedListener(new TextVisibilityWatcher(this));

        fontAdapter = new FontAdapter(this, FONTS);
        // Highlights the entry that matches the initial Typeface.DEFAULT.
        fontAdapter.selectByName("default");
        GridView fonts = (GridView) findViewById(R.id.grid_fonts);
        fonts.setAdapter(fontAdapter);
        fonts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fontAdapter.selectByName(FONTS[position]);
                typeface = position == 0 ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), FONTS[position]);
                editText.setTypeface(typeface);
            }
        });

        ColorPalette textColors = new ColorPalette(this);
        setPalette(R.id.grid_text_colors, textColors, new TextColorOneListener(this, textColors));
        ColorPalette backgroundColors = new ColorPalette(this);
        setPalette(R.id.grid_background_colors, backgroundColors, new TextColorTwoListener(this, backgroundColors));
        ColorPalette plainColors = new ColorPalette(this);
        setPalette(R.id.grid_plain_background_colors, plainColors, new TextPaletteClickListener(this, plainColors));

        // One cell per texture drawable btxt0, btxt1, ... that exists.
        List<Map<String, Integer>> textures = new ArrayList<>();
        // getIdentifier returns 0 for a missing drawable, so the loop stops at the first gap; with
        // btxt0 to btxt4 present and btxt5 missing, the grid gets five cells. The list's size
        // supplies the next index.
        for (int id; (id = getResources().getIdentifier("btxt" + textures.size(), "drawable", getPackageName())) != 0; ) {
            textures.add(Collections.singletonMap("image", id));
        }
        GridView textureGrid = (GridView) findViewById(R.id.grid_textures);
        // Binds each map's "image" id to the grid_image view of every cell.
        textureGrid.setAdapter(new SimpleAdapter(this, textures, R.layout.btxt_lst_item, new String[]{"image"}, new int[]{R.id.grid_image}));
        textureGrid.setOnItemClickListener(new TextDrawableItemClickListener(this));

        findViewById(R.id.btn_text_picker).setOnClickListener(new TextColorClickListener(this));
        findViewById(R.id.btn_plain_picker).setOnClickListener(new PlainColorClickListener(this));
        findViewById(R.id.btn_shadow_picker).setOnClickListener(new TextOptionClickListener(this));
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
    }

    private void setPalette(int gridId, ColorPalette palette, AdapterView.OnItemClickListener listener) {
        GridView grid = (GridView) findViewById(gridId);
        grid.setAdapter(palette);
        grid.setOnItemClickListener(listener);
    }

    // Target 1: the text's fill colour, in place of any texture. Target 2: the background colour behind the text.
    public void applyColor(int color, int target) {
        // Any other target is ignored.
        if (target == 1) {
            // Resetting to "0" makes done paint the plain colour instead of the last chosen
            // texture.
            selectedTexture = "0";
            textColor = color;
            // Clears any texture image in the preview so the new background colour shows.
            previewView.setImageBitmap(null);
            previewView.setBackgroundColor(color);
            previewView.setVisibility(View.VISIBLE);
        } else if (target == 2) {
            selectedColor = color;
            colorPreview.setImageBitmap(null);
            colorPreview.setBackgroundColor(color);
            colorPreview.setVisibility(View.VISIBLE);
        }
    }

    // Code 2: the shadow colour, which turns the shadow on with the colour's alpha.
    public void applyOption(int color, int code) {
        // Any other code is ignored.
        if (code == 2) {
            shadowColor = color;
            // Kept as a string because done parses it; a fully transparent colour stores "0" and
            // so turns the shadow off.
            shadowAlpha = String.valueOf(Color.alpha(color));
        }
    }

    // Renders the text as composed; an empty text returns nothing.
    public void done() {
        String text = editText.getText().toString();
        // Finishes without setResult, so the caller sees RESULT_CANCELED and textBitmap keeps its
        // old value.
        if (text.length() == 0) {
            finish();
            return;
        }
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(editText.getTextSize());
        paint.setTypeface(typeface);
        paint.setColor(textColor);
        if (selectedTexture.startsWith("btxt")) {
            // Opaque black keeps the paint's alpha at full, so the tiled texture is drawn unfaded.
            paint.setColor(Color.BLACK);
            Bitmap texture = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(selectedTexture, "drawable", getPackageName()));
            paint.setShader(new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        }
        int alpha = Integer.parseInt(shadowAlpha);
        if (alpha != 0) {
            // Radius 4, offset 3 right and 3 down; the colour puts the alpha byte over
            // shadowColor's RGB, e.g. alpha 128 with 0xFF404040 gives 0x80404040.
            paint.setShadowLayer(4, 3, 3, (alpha << 24) | (shadowColor & 0xFFFFFF));
        }
        // Rounded up so the layout width is never below the measured text width, which keeps a
        // line from wrapping.
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        // Centred lines, spacing multiplier 1 and no extra spacing or font padding, so the height
        // is just the lines themselves.
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_CENTER, 1, 0, false);
        // Eight pixels on each side leave room for the shadow, which reaches 3 + 4 = 7 pixels past
        // the glyphs; 100 by 40 of text gives a 116 by 56 bitmap.
        int pad = 8;
        textBitmap = Bitmap.createBitmap(width + 2 * pad, layout.getHeight() + 2 * pad, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(textBitmap);
        // Null leaves the new ARGB_8888 bitmap transparent behind the text.
        if (selectedColor != null) {
            canvas.drawColor(selectedColor);
        }
        // Shifts drawing so the layout starts inside the padding rather than at the bitmap's edge.
        canvas.translate(pad, pad);
        layout.draw(canvas);
        setResult(RESULT_OK);
        finish();
    }
}
