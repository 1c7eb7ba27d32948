/*
 * Runs the picture editor. onCreate sizes a square picture area, openFrame draws the chosen frame
 * over two photo slots, and the tool buttons fill and transform those slots, change the
 * background, and add stickers and text to the same canvas view. Bitmaps pass to and from
 * PhotoEditor, CropActivity and PickColorImageActivity through static fields, so pictureBitmap
 * must be set back to frameBitmap after every hand-off. Slot state lives in the parallel lists
 * itemList and slotViews, where a null bitmap means an empty slot. renderPicture flattens the
 * canvas, and savePicture and saveDesign write the result to storage and raise the static flags.
 */
package com.selmerex.newbornbabyphotoframe;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.selmerex.newbornbabyphotoframe.edit_image.CropActivity;
import com.selmerex.newbornbabyphotoframe.edit_image.PhotoEditor;

import app.frame.BackgroundColorClickListener;
import app.frame.ActivityNoOpClickListener;
import app.frame.ActivityPageChangeListener;
import app.frame.BorderView;
import app.frame.BorderedStickerView;
import app.frame.CancelOptionClickListener;
import app.frame.CreatePictureSeekBarListener;
import app.frame.DragFrameLayout;
import app.frame.DragListFragment;
import app.frame.DragRotateTouchListener;
import app.frame.ExitDialogClickListener;
import app.frame.TileAdapter;
import app.frame.FrameDatabase;
import app.frame.FrameItem;
import app.frame.FrameRecord;
import app.frame.LayerListAdapter;
import app.frame.MultiTouchListener;
import app.frame.OptionItemClickListener;
import app.frame.OptionList;
import app.frame.RotateRunnable;
import app.frame.StickerCatalog;
import app.frame.StickerScrollRunnable;
import app.frame.TabPageListener;
import app.frame.TabTitles;
import app.frame.TemplatePagerAdapter;
import app.frame.TextScrollRunnable;
import app.frame.fragments.EditResultHandler;
import app.frame.fragments.FrameSelectionListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The frame editor: shows a frame over its photo slots, fills the slots with photos, edits them,
 * changes the background, adds stickers and text, and saves the picture or the design.
 */
public class CreatePictureActivity extends AppCompatActivity implements FrameSelectionListener, EditResultHandler,
        StickerSelectionListener, DragRotateTouchListener.DragCallback {

    /**
     * onActivityResult tells results apart by these request codes, so each value must stay
     * distinct.
     */
    public static final int REQUEST_GALLERY = 1;
    public static final int REQUEST_CAMERA = 2;
    public static final int REQUEST_CROP = 3;
    public static final int REQUEST_PICK_COLOR = 4;
    public static final int REQUEST_TEXT = 5;
    /**
     * onRequestPermissionsResult uses these codes to retry the action that asked for the
     * permission.
     */
    public static final int PERMISSION_GALLERY = 11;
    public static final int PERMISSION_CAMERA = 12;

    // Photo slots as fractions of the picture side: left, top, width, height.
    public static final float[][] SLOTS = {{0.06f, 0.12f, 0.42f, 0.76f}, {0.52f, 0.12f, 0.42f, 0.76f}};

    // "Data changed" flags read by the list screens on resume; a new editing session clears them.
    public static boolean ready;
    public static boolean pictureSaved;
    /**
     * Set by saveDesign, whereas pictureSaved is set by savePicture.
     */
    public static boolean frameUpdated;
    public static boolean refreshNeeded;

    /**
     * These views are static so classes outside this activity can reach them; onCreate sets them
     * again each time the editor opens.
     */
    public static View canvasView;
    public static View optionsPanel;
    public static View toolsPanel;
    // The frame at picture size, except while a photo is handed to PhotoEditor or CropActivity.
    public static Bitmap pictureBitmap;
    /**
     * Set to this activity only in editPhoto and cleared in onResume, so PhotoEditor has a
     * receiver only while it was opened from here.
     */
    public static EditResultHandler resultHandler;
    /**
     * A full render with photos, made just before PickColorImageActivity is opened.
     */
    public static Bitmap colorSourceBitmap;
    public static ImageView selectedImageView;
    /**
     * The bitmap of the selected slot. setPhoto updates it whenever the selected slot's photo
     * changes, and onCreate clears it.
     */
    public static Bitmap selectedItem;

    public String categoryName;
    public int frameIndex;
    public boolean isFreeTemplate;
    /**
     * The frame artwork scaled to the picture size; pictureBitmap is reset to it after every photo
     * hand-off.
     */
    public Bitmap frameBitmap;
    public RelativeLayout pictureLayout;
    public int pictureWidth;
    public int pictureHeight;
    public ImageView backgroundView;
    public ImageView frameView;
    /**
     * itemList and slotViews run in parallel by slot index, and a null entry in itemList marks an
     * empty slot.
     */
    public ArrayList<Bitmap> itemList = new ArrayList<Bitmap>();
    public ArrayList<ImageView> slotViews = new ArrayList<ImageView>();
    /**
     * −1 means no slot is selected. targetSlot, hasSelectedPhoto, onEditResult, the crop result
     * and renderPicture all test for it.
     */
    public int selectedIndex = -1;

    public HorizontalScrollView scrollView;
    public View stickerButton;
    public View textButton;
    public OptionAdapter optionAdapter;
    public GridView colorList;
    public OptionList textureList;
    public View tilePanel;
    public RecyclerView tileList;
    public SeekBar tileSeek;
    public View stickerPanel;
    public ViewPager stickerPager;
    public int currentPage;
    public DragListFragment layerFragment;
    // 1 = colour, 2 = texture, 3 = tile background.
    public int state;
    /**
     * The drawable id last passed to setTile.
     */
    public int selectedTile;
    /**
     * Where the camera writes its full-size photo; onActivityResult checks its length to tell
     * whether the camera used it.
     */
    public File cameraFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_create_picture);
        ready = false;
        pictureSaved = false;
        frameUpdated = false;
        refreshNeeded = false;
        // Static fields outlive an earlier editor instance, so the selection statics are cleared
        // here.
        selectedImageView = null;
        selectedItem = null;

        // Stores English when no language is saved yet, so every later reader of setLanguage finds
        // a value.
        SharedPreferences languagePrefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        if (!languagePrefs.contains("setLanguage")) {
            languagePrefs.edit().putString("setLanguage", "English").apply();
        }

        canvasView = findViewById(R.id.canvas);
        optionsPanel = findViewById(R.id.options_panel);
        toolsPanel = findViewById(R.id.tools_panel);
        pictureLayout = (RelativeLayout) findViewById(R.id.picture_layout);
        backgroundView = (ImageView) findViewById(R.id.background_image);
        frameView = (ImageView) findViewById(R.id.frame_image);
        scrollView = (HorizontalScrollView) findViewById(R.id.scroll_view);
        stickerButton = findViewById(R.id.btn_sticker);
        textButton = findViewById(R.id.btn_text);

        // The picture is a square that leaves room for the header and the tools below it.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Example: on a 1080 × 1920 screen where 280 dp comes to 840 px, the side is min(1080,
        // 1080) = 1080. On a shorter screen the height term decides the side.
        pictureWidth = Math.min(dm.widthPixels, dm.heightPixels - TabTitles.dpToPx(this, 280));
        pictureHeight = pictureWidth;
        // The size is set in onCreate, before the first layout pass, so the picture is laid out at
        // this size from the start.
        pictureLayout.getLayoutParams().width = pictureWidth;
        pictureLayout.getLayoutParams().height = pictureHeight;

        toolsPanel.setOnClickListener(new ActivityNoOpClickListener(this));
        optionsPanel.setOnClickListener(new ActivityNoOpClickListener(this));
        backgroundView.setOnClickListener(new ActivityNoOpClickListener(this));

        Intent intent = getIntent();
        // openFrame reads categoryName and frameIndex, so both must be set before it runs.
        categoryName = intent.getStringExtra("categoryName");
        frameIndex = intent.getIntExtra("index", 0);
        // The first "DEFAULT" frame is the empty template behind the catalogue's create tile.
        isFreeTemplate = "DEFAULT".equals(categoryName) && frameIndex == 0;
        // openFrame must run after pictureWidth and pictureHeight are set, because it scales the
        // frame and places the slots from them.
        openFrame(intent.getBooleanExtra("loadUserFrame", false));
        // The thumbnail rectangle is given in screen pixels; missing extras fall back to a 300 ×
        // 300 box at the origin.
        if (intent.getBooleanExtra("openingAnim", false)) {
            runOpeningAnimation(intent.getIntExtra("left", 0), intent.getIntExtra("top", 0),
                    intent.getIntExtra("width", 300), intent.getIntExtra("height", 300));
        }

        // These calls build colorList, textureList, tilePanel and stickerPanel, which showPanel
        // reads, so they must exist before any button can be tapped.
        setupOptions();
        setupStickers();
        layerFragment = new DragListFragment();
        // commitNow attaches the layer fragment synchronously, before onCreate returns, rather
        // than on a later pass of the main thread.
        getSupportFragmentManager().beginTransaction().replace(R.id.options_panel, layerFragment).commitNow();

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                savePicture();
            }
        });
        findViewById(R.id.btn_save_design).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                saveDesign();
            }
        });
        findViewById(R.id.btn_gallery).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openGallery();
            }
        });
        findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openCamera();
            }
        });
        findViewById(R.id.btn_edit).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                editPhoto();
            }
        });
        findViewById(R.id.btn_crop).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cropPhoto();
            }
        });
        findViewById(R.id.btn_color).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showPanel(colorList);
            }
        });
        findViewById(R.id.btn_texture).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showPanel(textureList);
            }
        });
        findViewById(R.id.btn_tile).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showPanel(tilePanel);
            }
        });
        findViewById(R.id.btn_pick_color).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pickColorFromImage();
            }
        });
        stickerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showPanel(stickerPanel);
                // Posted so the scroll runs after the panel's visibility change has been laid out.
                scrollView.post(new StickerScrollRunnable(CreatePictureActivity.this));
            }
        });
        textButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                scrollView.post(new TextScrollRunnable(CreatePictureActivity.this));
                // The text comes back through the static TextActivity.textBitmap, which the
                // REQUEST_TEXT branch of onActivityResult reads.
                startActivityForResult(new Intent(CreatePictureActivity.this, TextActivity.class), REQUEST_TEXT);
            }
        });
        findViewById(R.id.btn_layers).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showLayers();
            }
        });
    }

    /**
     * Draws item frameIndex of the category and its photo slots; a USER design also gets back the
     * photos saved with it.
     */
    public void openFrame(boolean loadUserFrame) {
        FrameDatabase db = new FrameDatabase(this);
        // A frameIndex at or past the end of the list leaves frame null, and a blank transparent
        // bitmap of picture size is used instead.
        ArrayList<FrameItem> frames = db.getFrames(categoryName);
        Bitmap art = null;
        FrameItem frame = frameIndex < frames.size() ? frames.get(frameIndex) : null;
        if (frame != null) {
            // Saved user designs keep a file path, while built-in frames name a raw resource that
            // is looked up by name.
            if (loadUserFrame) {
                art = decodeFile(frame.path);
            } else {
                art = BitmapFactory.decodeResource(getResources(),
                        getResources().getIdentifier(frame.path, "raw", getPackageName()));
            }
        }
        // Scaling to the picture square keeps the frame's pixels in step with the slot positions,
        // which are fractions of the same size.
        frameBitmap = art != null ? Bitmap.createScaledBitmap(art, pictureWidth, pictureHeight, true)
                : Bitmap.createBitmap(pictureWidth, pictureHeight, Bitmap.Config.ARGB_8888);
        // Here pictureBitmap and frameBitmap refer to the same bitmap, which is the state every
        // hand-off returns to.
        pictureBitmap = frameBitmap;
        frameView.setImageBitmap(frameBitmap);

        RelativeLayout canvas = (RelativeLayout) canvasView;
        for (int i = 0; i < SLOTS.length; i++) {
            DragFrameLayout slot = new DragFrameLayout(this);
            slot.setTag(R.drawable.slot_mask);
            // Example with a 1000 px picture: slot 0 is 420 × 760 at (60, 120), and slot 1 is 420
            // × 760 at (520, 120).
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (SLOTS[i][2] * pictureWidth),
                    (int) (SLOTS[i][3] * pictureHeight));
            lp.leftMargin = (int) (SLOTS[i][0] * pictureWidth);
            lp.topMargin = (int) (SLOTS[i][1] * pictureHeight);
            ImageView photo = new ImageView(this);
            // The Integer tag carries the slot index on the view itself.
            photo.setTag(i);
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            photo.setBackgroundColor(ContextCompat.getColor(this, R.color.editor_empty_slot));
            // Each photo can be dragged, rotated and scaled around the touch point. Its touches
            // also go to PictureTouchListener as the interceptor and to this activity as the
            // selection listener.
            photo.setOnTouchListener(new MultiTouchListener().setTouchInterceptor(new PictureTouchListener(this))
                    .setRotationEnabled(true).setScaleAroundTouch(true).setSelectionListener(this));
            slot.addView(photo, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Slots lie between the background and the frame.
            canvas.addView(slot, 1 + i, lp);
            slotViews.add(photo);
            // One null per slot keeps itemList the same length as slotViews from the start.
            itemList.add(null);
        }

        if (loadUserFrame && frame != null) {
            // Photo records hang off the frame the way saveDesign writes them: SHAPE records under
            // the frame id, and IMAGE records under each shape's id.
            for (FrameRecord shape : db.findFrames(frame.frameId, "SHAPE")) {
                ArrayList<FrameRecord> images = db.findFrames(shape.childId, "IMAGE");
                // saveDesign builds shape ids as frameId × 10 + slot, so the last digit is the
                // slot. For frame 7 and slot 1 the shape id is 71, and 71 % 10 = 1.
                int slot = (int) (shape.childId % 10);
                // Shapes with no image, or whose slot digit is beyond the current slot count, are
                // skipped.
                if (images.size() > 0 && slot < SLOTS.length) {
                    setPhoto(slot, decodeFile(images.get(0).fileUri));
                }
            }
        }
        db.close();
    }

    /** Grows the picture out of the thumbnail rectangle it was opened from. */
    public void runOpeningAnimation(final int left, final int top, final int width, final int height) {
        pictureLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed at once so the setup runs only for the first frame drawn.
                pictureLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                int[] location = new int[2];
                // Read in onPreDraw because the on-screen position is only known after layout.
                pictureLayout.getLocationOnScreen(location);
                // With the pivot at the top-left, scale and translation together put that corner
                // on the thumbnail's corner. For example, a 300 px thumbnail over a 1000 px
                // picture starts at scale 0.3.
                pictureLayout.setPivotX(0);
                pictureLayout.setPivotY(0);
                pictureLayout.setScaleX((float) width / pictureWidth);
                pictureLayout.setScaleY((float) height / pictureHeight);
                pictureLayout.setTranslationX(left - location[0]);
                pictureLayout.setTranslationY(top - location[1]);
                pictureLayout.animate().setDuration(300).scaleX(1).scaleY(1).translationX(0).translationY(0)
                        .setInterpolator(new DecelerateInterpolator());
                // Returning true lets this first frame draw, already in the shrunk starting state.
                return true;
            }
        });
    }

    public void setupOptions() {
        colorList = (GridView) findViewById(R.id.color_list);
        // OptionAdapter parses each entry of editor_colors with Color.parseColor, so every entry
        // must be a colour string that call accepts.
        optionAdapter = new OptionAdapter(this, getResources().getStringArray(R.array.editor_colors));
        colorList.setAdapter(optionAdapter);
        colorList.setOnItemClickListener(new BackgroundColorClickListener(this));

        // Holds the ids of drawables btxt0 to btxt7; the same array feeds both the texture list
        // and the tile list.
        int[] textures = new int[8];
        for (int i = 0; i < textures.length; i++) {
            textures[i] = getResources().getIdentifier("btxt" + i, "drawable", getPackageName());
        }
        textureList = (OptionList) findViewById(R.id.texture_list);
        textureList.setOptions(textures, TabTitles.dpToPx(this, 48));
        textureList.setOnOptionClickListener(new OptionItemClickListener(this));

        tilePanel = findViewById(R.id.tile_panel);
        tileList = (RecyclerView) findViewById(R.id.tile_list);
        tileList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // A tap in the tile list reaches setTile with resetSize true through TileClickListener.
        tileList.setAdapter(new TileAdapter(this, textures));
        tileSeek = (SeekBar) findViewById(R.id.tile_seek);
        tileSeek.setOnSeekBarChangeListener(new CreatePictureSeekBarListener(this));
    }

    public void setupStickers() {
        stickerPanel = findViewById(R.id.sticker_panel);
        stickerPager = (ViewPager) findViewById(R.id.sticker_pager);
        // The page order here must match the page numbers the sticker fragments report, because
        // onFrameSelected indexes stickerImages and stickerNames by those numbers.
        stickerPager.setAdapter(new TemplatePagerAdapter(this, getSupportFragmentManager(), "stickers"));
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.sticker_tabs);
        tabs.setViewPager(stickerPager);
        tabs.setOnPageChangeListener(new ActivityPageChangeListener(this));
        tabs.setOnTabReselectedListener(new TabPageListener(this));
    }

    /** Shows one option panel above the tool strip; a second tap on its button hides it. */
    public void showPanel(View panel) {
        // Visibility is read before every panel is hidden, so a second tap on an open panel's
        // button leaves it closed instead of reopening it.
        boolean show = panel.getVisibility() != View.VISIBLE;
        colorList.setVisibility(View.GONE);
        textureList.setVisibility(View.GONE);
        tilePanel.setVisibility(View.GONE);
        stickerPanel.setVisibility(View.GONE);
        panel.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Scrolls the tool strip so the sticker button starts at its left edge.
     */
    public void stickerScrollView(HorizontalScrollView view) {
        view.smoothScrollTo(stickerButton.getLeft(), 0);
    }

    public void textScrollView(HorizontalScrollView view) {
        view.smoothScrollTo(textButton.getLeft(), 0);
    }

    // ---------------------------------------------------------------- photos

    public void setPhoto(int index, Bitmap photo) {
        ImageView view = slotViews.get(index);
        // The bitmap list and the view change together, so itemList always describes what the slot
        // shows.
        itemList.set(index, photo);
        view.setImageBitmap(photo);
        // A new photo starts untransformed: the drag, scale and rotation of the previous photo are
        // cleared.
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setRotation(0);
        if (photo == null) {
            // An empty slot shows the placeholder colour again. A filled slot drops that colour so
            // it does not show through transparent parts of the photo.
            view.setBackgroundColor(ContextCompat.getColor(this, R.color.editor_empty_slot));
        } else {
            view.setBackground(null);
            // Once any photo is placed, the design no longer counts as the free empty template.
            isFreeTemplate = false;
        }
        // Keeps selectedItem pointing at the selected slot's current bitmap, including null when
        // the slot is emptied.
        if (index == selectedIndex) {
            selectedItem = photo;
        }
    }

    /** Called when a photo is dropped on another slot: the two slots trade photos. */
    public void swapPhotos(int from, int to) {
        if (from != to) {
            // The from bitmap is held first because setPhoto(from, …) overwrites its entry. For
            // example, [A, B] swapped from 0 to 1 becomes [B, A], with both views' transforms
            // reset.
            Bitmap moved = itemList.get(from);
            setPhoto(from, itemList.get(to));
            setPhoto(to, moved);
        }
    }

    /** The selected slot, else the first empty one, else the first. */
    public int targetSlot() {
        if (selectedIndex >= 0) {
            return selectedIndex;
        }
        // Example: with slots [photo, empty] and nothing selected, indexOf(null) is 1; when both
        // slots are full, the result falls back to slot 0.
        int empty = itemList.indexOf(null);
        return empty >= 0 ? empty : 0;
    }

    public void openGallery() {
        String permission = DashboardActivity.STORAGE_READ;
        // Without the read permission the picker is not opened; onRequestPermissionsResult calls
        // this method again once the permission is granted.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] {permission}, PERMISSION_GALLERY);
            return;
        }
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                REQUEST_GALLERY);
    }

    public void openCamera() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA}, PERMISSION_CAMERA);
            return;
        }
        cameraFile = new File(getExternalCacheDir(), "camera.jpg");
        // Deleting the old file leaves it missing, and File.length reports 0 for a missing file,
        // so a non-empty file later proves this capture wrote it.
        cameraFile.delete();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app gets a content URI from FileProvider, so the authority package name +
        // ".provider" must match the provider declared for this app.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(this, getPackageName() + ".provider", cameraFile));
        // Without this grant the camera app could not write to the URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant re-runs the action; a denial or an empty result array does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == PERMISSION_GALLERY) {
                openGallery();
            } else if (requestCode == PERMISSION_CAMERA) {
                openCamera();
            }
        }
    }

    /** Decodes a picked photo, subsampled so its longer side stays below 2048 pixels. */
    public Bitmap decodePhoto(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size and decodes no pixels.
        options.inJustDecodeBounds = true;
        InputStream in = getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(in, null, options);
        // The first pass uses up the stream, so the photo is opened again for the real decode.
        in.close();
        int sample = 1;
        // The sample doubles while halving once more still leaves the longer side at least 1024.
        // For a 4000 px side, 4000 / 2 = 2000 gives sample 2, then 4000 / 4 = 1000 stops the loop,
        // so the decode is about 2000 px. Images under 2048 px keep sample 1.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= 1024) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        in = getContentResolver().openInputStream(uri);
        // BitmapFactory returns null when the data cannot be decoded, and that null is handed on
        // to the caller.
        Bitmap photo = BitmapFactory.decodeStream(in, null, options);
        in.close();
        return photo;
    }

    /** A saved file (path or file URI) decoded like a picked photo; null when it cannot be read. */
    public Bitmap decodeFile(String path) {
        try {
            return decodePhoto(Uri.fromFile(new File(Uri.parse(path).getPath())));
        } catch (IOException e) {
            // Only IOException is caught; a missing file ends here as null.
            return null;
        }
    }

    /** Clockwise degrees that turn the stored photo upright (EXIF for files, MediaStore otherwise). */
    public int photoOrientation(Uri uri) {
        try {
            // File URIs carry their rotation in EXIF, while other URIs are asked for the
            // MediaStore orientation column.
            if ("file".equals(uri.getScheme())) {
                int orientation = new ExifInterface(uri.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                // EXIF values other than the three plain rotations, mirrored ones included, count
                // as 0.
                return orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                        : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180 : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            }
            Cursor c = getContentResolver().query(uri, new String[] {MediaStore.Images.ImageColumns.ORIENTATION},
                    null, null, null);
            // No cursor, or a cursor with no row, means 0 degrees.
            int degrees = c != null && c.moveToFirst() ? c.getInt(0) : 0;
            if (c != null) {
                c.close();
            }
            return degrees;
        } catch (Exception e) {
            // Any exception here counts as upright.
            return 0;
        }
    }

    public void placePhoto(Uri uri) {
        try {
            // The slot is chosen before setPhoto runs, so an empty slot found by targetSlot is the
            // one filled.
            int slot = targetSlot();
            setPhoto(slot, decodePhoto(uri));
            // Examples of the mapping: 90 is posted as −90 and 180 as −180.
            int degrees = photoOrientation(uri);
            // RotateRunnable turns the view by minus its angle; 270 clockwise is 90 counter-clockwise.
            slotViews.get(slot).post(new RotateRunnable(this, degrees == 270 ? 90 : -degrees, slotViews.get(slot)));
        } catch (Exception e) {
            // Open and decode failures throw before setPhoto runs, so the slot keeps its old photo
            // and only a toast appears.
            Toast.makeText(this, getResources().getString(R.string.editor_photo_error), Toast.LENGTH_SHORT).show();
        }
    }

    public boolean hasSelectedPhoto() {
        // A selected slot with no photo counts as no selection, so edit and crop are refused with
        // a toast.
        if (selectedIndex < 0 || itemList.get(selectedIndex) == null) {
            Toast.makeText(this, getResources().getString(R.string.editor_select_photo), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public void editPhoto() {
        if (hasSelectedPhoto()) {
            // PhotoEditor reads its photo from the static pictureBitmap, so the frame is swapped
            // out for the slot's photo until onEditResult or onResume puts it back.
            pictureBitmap = itemList.get(selectedIndex);
            // Registering this activity lets PhotoEditor's Done reach onEditResult.
            resultHandler = this;
            startActivity(new Intent(this, PhotoEditor.class).setAction(Intent.ACTION_MAIN));
        }
    }

    /**
     * Back from PhotoEditor (by Done or Back) or CropActivity: the frame again, and no editor for a
     * later shared image to report to.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Also runs on the first start, when pictureBitmap already equals frameBitmap.
        pictureBitmap = frameBitmap;
        resultHandler = null;
    }

    @Override
    public void onEditResult(int result) {
        // Any other code, or having no selected slot, keeps the old photo and only restores the
        // frame.
        if (result == 1 && selectedIndex >= 0) {
            setPhoto(selectedIndex, pictureBitmap);
        }
        pictureBitmap = frameBitmap;
    }

    public void cropPhoto() {
        if (hasSelectedPhoto()) {
            pictureBitmap = itemList.get(selectedIndex);
            // CropActivity also works on pictureBitmap; its result is applied in the REQUEST_CROP
            // branch of onActivityResult.
            startActivityForResult(new Intent(this, CropActivity.class).putExtra("forSquareCrop", true), REQUEST_CROP);
        }
    }

    // ---------------------------------------------------------------- background

    public void applyColorString(String color) {
        // Color.parseColor accepts #RRGGBB, #AARRGGBB and a few colour names, and throws
        // IllegalArgumentException for anything else.
        applyColor(Color.parseColor(color));
    }

    public void applyColor(int color) {
        // The image is cleared first so a texture or tile set earlier cannot cover the new colour.
        backgroundView.setImageDrawable(null);
        backgroundView.setBackgroundColor(color);
        state = 1;
    }

    /** Runs a texture option: "btxtN" stretches that drawable over the background. */
    public void runOption(String name) {
        // A transparent colour underneath keeps an earlier colour from showing through gaps in the
        // texture.
        backgroundView.setBackgroundColor(Color.TRANSPARENT);
        // getIdentifier returns 0 when no drawable has that name.
        backgroundView.setImageResource(getResources().getIdentifier(name, "drawable", getPackageName()));
        state = 2;
    }

    /** Repeats the tile drawable over the background at the size the tile bar sets. */
    public void setTile(int tileId, boolean resetSize) {
        selectedTile = tileId;
        state = 3;
        if (resetSize) {
            // Only a new tile resets the size bar to its middle; with a maximum of 100, that is
            // 50.
            tileSeek.setProgress(tileSeek.getMax() / 2);
        }
        // The tile side in dp is 16 plus the bar position, so the smallest tile is 16 dp, and at
        // position 50 it is 66 dp before conversion to pixels.
        int size = TabTitles.dpToPx(this, 16 + tileSeek.getProgress());
        BitmapDrawable tile = new BitmapDrawable(getResources(),
                Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), tileId), size, size, true));
        // REPEAT on both axes makes the scaled bitmap cover the whole background.
        tile.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        backgroundView.setBackgroundColor(Color.TRANSPARENT);
        backgroundView.setImageDrawable(tile);
    }

    public void pickColorFromImage() {
        // The rendered picture reaches PickColorImageActivity through the static
        // colorSourceBitmap, not through the intent.
        colorSourceBitmap = renderPicture(true);
        Intent intent = new Intent(this, PickColorImageActivity.class);
        intent.putExtra("way", "background");
        // The current swatch position goes along, and the result's "position" extra is written
        // back into optionAdapter.
        intent.putExtra("visiPosition", optionAdapter.selectedPosition);
        intent.putExtra("color", Color.WHITE);
        startActivityForResult(intent, REQUEST_PICK_COLOR);
    }

    // ---------------------------------------------------------------- stickers, text, layers

    /** A tap in sticker grid page `page`: its sticker at `position` goes on the canvas. */
    @Override
    public void onFrameSelected(int position, int page) {
        // English is the default here, matching the value onCreate stores when none was saved.
        String language = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).getString("setLanguage", "English");
        BorderedStickerView sticker = new BorderedStickerView(this);
        // page indexes both catalogue arrays. names is null for unnamed pages, which sends them
        // down the drawable branch in every language.
        String[] names = stickerNames()[page];
        if (language.equals("English") || names == null) {
            sticker.setImageResource(stickerImages()[page][position]);
        } else {
            String name = names[position];
            // An entry with no name places nothing and skips the strip scroll.
            if (name.equals("")) {
                return;
            }
            // A translated sticker is looked up as DCIM/.Baby Photo Maker
            // Stickers/<language>/<name>.png; when that file is absent, the drawable of the same
            // name is used.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                    ".Baby Photo Maker Stickers/" + language + "/" + name + ".png");
            if (file.exists()) {
                sticker.setImageBitmap(decodeFile(file.getPath()));
            } else {
                sticker.setImageResource(getResources().getIdentifier(name, "drawable", getPackageName()));
            }
        }
        // New stickers start centred at a third of the picture's width and height.
        addCanvasItem(sticker, new MultiTouchListener().setRotationEnabled(true).setScaleAroundTouch(true)
                .setSelectionListener(this), pictureWidth / 3, pictureHeight / 3);
        scrollView.post(new StickerScrollRunnable(this));
    }

    /** Sticker arrays in pager page order. */
    public static int[][] stickerImages() {
        // Index i holds the stickers of the fragment that reports page i. For example,
        // ZeroGridFragment reports 11 and gets zeroGridImages, and TwoGridFragment reports 2 and
        // gets twoGridImages. The array is built new on each call.
        return new int[][] {StickerCatalog.threeGridImages, StickerCatalog.twelveGridImages, StickerCatalog.twoGridImages,
                StickerCatalog.fiveGridImages, StickerCatalog.sevenGridImages, StickerCatalog.sixGridImages,
                StickerCatalog.fifteenGridImages, StickerCatalog.oneGridImages, StickerCatalog.elevenGridImages,
                StickerCatalog.fourthGridImages, StickerCatalog.babyGridImages, StickerCatalog.zeroGridImages,
                StickerCatalog.eightGridImages, StickerCatalog.tenGridImages, StickerCatalog.thirteenGridImages,
                StickerCatalog.fourteenGridImages, StickerCatalog.nineGridImages, StickerCatalog.eighteenImages,
                StickerCatalog.nineteenImages, StickerCatalog.twentyImages, StickerCatalog.twentyOneImages,
                StickerCatalog.twentyTwoImages, StickerCatalog.twentyThreeImages, StickerCatalog.twentyFourImages,
                StickerCatalog.twentyFiveImages, StickerCatalog.twentySixImages, StickerCatalog.twentySevenImages,
                StickerCatalog.twentyEightImages, StickerCatalog.twentyNineImages, StickerCatalog.thirtyImages,
                StickerCatalog.thirtyOneImages};
    }

    /** Sticker names in pager page order; pages after 17 have none and place their drawable. */
    public static String[][] stickerNames() {
        // Same order and length as stickerImages, 31 entries: 18 name arrays followed by 13 nulls.
        return new String[][] {StickerCatalog.threeGridNames, StickerCatalog.twelveGridNames, StickerCatalog.twoGridNames,
                StickerCatalog.fiveGridNames, StickerCatalog.sevenGridNames, StickerCatalog.sixGridNames,
                StickerCatalog.fifteenGridNames, StickerCatalog.oneGridNames, StickerCatalog.elevenGridNames,
                StickerCatalog.fourthGridNames, StickerCatalog.babyGridNames, StickerCatalog.zeroGridNames,
                StickerCatalog.eightGridNames, StickerCatalog.tenGridNames, StickerCatalog.thirteenGridNames,
                StickerCatalog.fourteenGridNames, StickerCatalog.nineGridNames, StickerCatalog.eighteenNames,
                null, null, null, null, null, null, null, null, null, null, null, null, null};
    }

    public void addCanvasItem(View item, View.OnTouchListener listener, int width, int height) {
        // The item is centred in the canvas and added as the last child, so it draws above the
        // frame and all earlier items.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        ((RelativeLayout) canvasView).addView(item, lp);
        item.setOnTouchListener(listener);
    }

    public void placeText(Bitmap text) {
        BorderView view = new BorderView(this);
        view.setImageBitmap(text);
        DragRotateTouchListener listener = new DragRotateTouchListener();
        // autoRotate is switched on, and this activity receives onPress, onDrag and onRelease for
        // the text.
        listener.autoRotate = true;
        listener.listener = this;
        // WRAP_CONTENT sizes the view to the rendered text bitmap.
        addCanvasItem(view, listener, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        scrollView.post(new TextScrollRunnable(this));
    }

    /** A touched photo or sticker becomes the only marked item. */
    @Override
    public void onTouchDown(View view) {
        // Every photo except the touched one loses its tint. A null view clears them all, which
        // renderPicture relies on.
        for (ImageView photo : slotViews) {
            if (photo != view) {
                photo.clearColorFilter();
            }
        }
        ViewGroup canvas = (ViewGroup) canvasView;
        // Borders work the same way: every BorderView child except the touched one hides its
        // border.
        for (int i = 0; i < canvas.getChildCount(); i++) {
            if (canvas.getChildAt(i) instanceof BorderView && canvas.getChildAt(i) != view) {
                ((BorderView) canvas.getChildAt(i)).setBorderVisibility(false);
            }
        }
    }

    @Override
    public void onTouchUp(View view) {
        // Releasing hides the border as well, so no border stays up after a gesture ends.
        if (view instanceof BorderView) {
            ((BorderView) view).setBorderVisibility(false);
        }
    }

    /** A placed text is pressed, dragged and released as a sticker is touched. */
    @Override
    public void onPress(View view) {
        onTouchDown(view);
    }

    @Override
    public void onDrag(View view) {
    }

    @Override
    public void onRelease(View view) {
        onTouchUp(view);
    }

    /** Opens the layer list with the stickers and texts, topmost first. */
    public void showLayers() {
        // Both lists are rebuilt on each opening, so removed items never linger.
        layerFragment.stickerEntries.clear();
        layerFragment.itemViews.clear();
        ViewGroup canvas = (ViewGroup) canvasView;
        // Walking from the last child down lists the topmost item first; each entry's id is the
        // child index at the moment of opening.
        for (int i = canvas.getChildCount() - 1; i >= 0; i--) {
            View item = canvas.getChildAt(i);
            if (item instanceof BorderView) {
                layerFragment.stickerEntries.add(new Pair<Long, View>((long) i, item));
                layerFragment.itemViews.add(item);
            }
        }
        layerFragment.dragListView.setLayoutManager(new LinearLayoutManager(this));
        layerFragment.dragListView.setAdapter(new LayerListAdapter(layerFragment.stickerEntries), true);
        layerFragment.dragListView.setCustomDragItem(new DragListFragment.ItemSnapshotView(this, R.layout.layer_item));
        // Clears any sideways offset so the panel shows in place.
        optionsPanel.setTranslationX(0);
        optionsPanel.setVisibility(View.VISIBLE);
        // The tool strip stays hidden while the layer list is open.
        toolsPanel.setVisibility(View.GONE);
    }

    // ---------------------------------------------------------------- results

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Crop is handled before the result check, so the frame is restored even when the crop is
        // cancelled.
        if (requestCode == REQUEST_CROP) {
            if (resultCode == RESULT_OK && selectedIndex >= 0) {
                setPhoto(selectedIndex, pictureBitmap);
            }
            pictureBitmap = frameBitmap;
        } else if (resultCode != RESULT_OK) {
            // Every other request is ignored when it is cancelled.
            return;
        } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            placePhoto(data.getData());
        } else if (requestCode == REQUEST_CAMERA) {
            // A non-empty cameraFile means the camera wrote the full photo. Otherwise the small
            // bitmap in the "data" extra is used when present.
            if (cameraFile != null && cameraFile.length() > 0) {
                placePhoto(Uri.fromFile(cameraFile));
            } else if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                setPhoto(targetSlot(), (Bitmap) data.getExtras().get("data"));
            }
        } else if (requestCode == REQUEST_PICK_COLOR && data != null) {
            // Only results for the background are applied here.
            if ("background".equals(data.getStringExtra("way"))) {
                applyColor(data.getIntExtra("color", Color.WHITE));
                // Without a "position" extra the mark becomes −1, which matches no swatch.
                optionAdapter.selectedPosition = data.getIntExtra("position", -1);
                optionAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_TEXT && TextActivity.textBitmap != null) {
            placeText(TextActivity.textBitmap);
        }
    }

    // ---------------------------------------------------------------- saving

    /**
     * The picture as drawn, without selection marks; without photos (and background) it is the
     * layer that lies over the photo slots.
     */
    public Bitmap renderPicture(boolean withPhotos) {
        // Passing null clears every tint and border, so selection marks stay out of the image.
        onTouchDown(null);
        ViewGroup canvas = (ViewGroup) canvasView;
        int slotVisibility = withPhotos ? View.VISIBLE : View.INVISIBLE;
        // Hiding the background and the slot frames leaves only the layer above them; INVISIBLE
        // keeps the layout unchanged while drawing.
        backgroundView.setVisibility(slotVisibility);
        for (ImageView photo : slotViews) {
            ((View) photo.getParent()).setVisibility(slotVisibility);
        }
        // The bitmap has the picture size, and the canvas view draws into it from its top-left
        // corner at its own pixel scale.
        Bitmap picture = Bitmap.createBitmap(pictureWidth, pictureHeight, Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(picture));
        // Everything is made visible again straight after drawing.
        backgroundView.setVisibility(View.VISIBLE);
        for (ImageView photo : slotViews) {
            ((View) photo.getParent()).setVisibility(View.VISIBLE);
        }
        if (selectedIndex >= 0) {
            // The selected slot gets its translucent green tint back, because onTouchDown(null)
            // removed it.
            slotViews.get(selectedIndex).setColorFilter(0x3300FF00);
        }
        return picture;
    }

    public static void writeBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        // Quality 100 matters only for JPEG; PNG is lossless and ignores it.
        bitmap.compress(format, 100, out);
        out.close();
    }

    /** Saves the picture into the folder My Pictures lists and opens the share screen on it. */
    public void savePicture() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/Baby Photo Maker");
        // mkdirs does no harm when the folder already exists.
        dir.mkdirs();
        // The millisecond timestamp gives each save its own file name.
        File file = new File(dir, "Baby_" + System.currentTimeMillis() + ".jpg");
        try {
            writeBitmap(renderPicture(true), file, Bitmap.CompressFormat.JPEG);
        } catch (IOException e) {
            Toast.makeText(this, getResources().getString(R.string.editor_save_error), Toast.LENGTH_SHORT).show();
            return;
        }
        // The media scanner broadcast makes the new file appear in media listings.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        // Tells other screens on resume that a picture was saved.
        ready = true;
        pictureSaved = true;

        int[] location = new int[2];
        // The picture's screen rectangle is passed with openingAnim, the same extras this activity
        // reads for its own opening animation.
        pictureLayout.getLocationOnScreen(location);
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("left", location[0]).
                putExtra("top", location[1]).
                putExtra("width", pictureWidth).
                putExtra("height", pictureHeight).
                putExtra("path", file.getPath()).
                putExtra("openingAnim", true);
        startActivity(intent);
    }

    /**
     * Saves the design as a USER frame: the layer over the slots as its image, and per filled slot
     * a SHAPE record (shape id = frame id * 10 + slot) with an IMAGE record naming the photo file.
     */
    public void saveDesign() {
        // Designs go to app-private storage, not to the public picture folder.
        File dir = new File(getFilesDir(), "designs");
        dir.mkdirs();
        // One timestamp names the frame file and every photo file of this save.
        long stamp = System.currentTimeMillis();
        FrameDatabase db = new FrameDatabase(this);
        try {
            File frameFile = new File(dir, "frame_" + stamp + ".png");
            // renderPicture(false) leaves out the background and the photos, so the saved frame
            // image is only the layer over the slots.
            writeBitmap(renderPicture(false), frameFile, Bitmap.CompressFormat.PNG);
            long frameId = db.addFrame("USER", frameFile.getPath());
            for (int i = 0; i < itemList.size(); i++) {
                if (itemList.get(i) != null) {
                    File photoFile = new File(dir, "photo_" + stamp + "_" + i + ".png");
                    writeBitmap(itemList.get(i), photoFile, Bitmap.CompressFormat.PNG);
                    // Example: frame id 7 gives shape ids 70 and 71, and openFrame takes the slot
                    // back from the last digit.
                    long shapeId = frameId * 10 + i;
                    db.addRecord(frameId, shapeId, "SHAPE", null);
                    db.addRecord(shapeId, 0, "IMAGE", photoFile.getPath());
                }
            }
            // The flags are raised only after every file and record has been written.
            frameUpdated = true;
            refreshNeeded = true;
            Toast.makeText(this, getResources().getString(R.string.editor_design_saved), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, getResources().getString(R.string.editor_save_error), Toast.LENGTH_SHORT).show();
        }
        // The database is closed on both the success and the failure path.
        db.close();
    }

    // ---------------------------------------------------------------- leaving

    @Override
    public void onBackPressed() {
        // Back does not finish the activity directly; it opens the exit dialog, whose buttons get
        // ExitDialogClickListener and CancelOptionClickListener.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.exitalert_dialog);
        ((TextView) dialog.findViewById(R.id.header_text)).setText(R.string.editor_exit_title);
        ((TextView) dialog.findViewById(R.id.msg)).setText(R.string.editor_exit_msg);
        dialog.findViewById(R.id.yes).setOnClickListener(new ExitDialogClickListener(this, dialog));
        dialog.findViewById(R.id.no).setOnClickListener(new CancelOptionClickListener(this, dialog));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
        dialog.show();
    }

    public void exitActivity() {
        finish();
    }

    /** The background colour list: hex colour strings, the selected one marked. */
    public static class OptionAdapter extends BaseAdapter {
        public Context context;
        public String[] options;
        /**
         * −1 marks no swatch as selected.
         */
        public int selectedPosition = -1;

        public OptionAdapter(Context context, String[] options) {
            this.context = context;
            this.options = options;
        }

        public int getCount() {
            return options.length;
        }

        public Object getItem(int position) {
            return options[position];
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused only when it is an ImageView.
            ImageView swatch = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
            int size = TabTitles.dpToPx(context, 36);
            swatch.setLayoutParams(new AbsListView.LayoutParams(size, size));
            swatch.setBackgroundColor(Color.parseColor(options[position]));
            // Resource 0 clears the mark from a recycled swatch.
            swatch.setImageResource(position == selectedPosition ? R.drawable.option_selected : 0);
            return swatch;
        }
    }
}
