/*
 * Maps a grid name to StickerCatalog arrays and binds one thumbnail per entry into a GridView.
 * getCount returns the length of the grid's resource-id array. getView reuses cells through a
 * ViewHolder tag, then loads the image for the cell. For English it loads the drawable id at that
 * position through Glide. For French, Spanish or Portuguese it looks up an image name and loads a
 * PNG from DCIM storage, falling back to a drawable of that name. Any other language string loads
 * nothing new into the cell.
 */
package app.frame.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.frame.StickerCatalog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.selmerex.newbornbabyphotoframe.CustomSquareFrameLayout;
import com.selmerex.newbornbabyphotoframe.CustomSquareImageView;
import com.selmerex.newbornbabyphotoframe.R;

import java.io.File;

/**
 * Serves sticker thumbnails for one named grid, using bundled drawables for English and
 * per-language files on external storage for French, Spanish and Portuguese, where the grid has
 * per-language names.
 */
public class StickerGridAdapter extends BaseAdapter {
    public Context context;
    /**
     * Matched literally, spelling included, against the names in getCount and getView. A name not
     * in those chains gives a count of 0, so the grid is empty.
     */
    public String gridName;
    /**
     * Compared exactly with "English", "French", "Spanish" and "Portuguese". A null value would
     * throw NullPointerException in getView.
     */
    public String language;


    public StickerGridAdapter(Context context, String gridName, String language) {
        this.context = context;
        this.gridName = gridName;
        this.language = language;
    }

    /**
     * The count always comes from the id arrays, even in French, Spanish or Portuguese. Each
     * ...Names array must therefore be at least as long as its matching id array, or getView
     * throws ArrayIndexOutOfBoundsException. For example, "ElavinGrid" gets its count from
     * elevenGridImages.length.
     */
    @Override
    public int getCount() {
        int length = 0;
        if (gridName.equals("ZeroGrid")) {
            length = StickerCatalog.zeroGridImages.length;
        } else if (gridName.equals("OneGrid")) {
            length = StickerCatalog.oneGridImages.length;
        } else if (gridName.equals("TwoGrid")) {
            length = StickerCatalog.twoGridImages.length;
        } else if (gridName.equals("ThreeGrid")) {
            length = StickerCatalog.threeGridImages.length;
        } else if (gridName.equals("FourthGrid")) {
            length = StickerCatalog.fourthGridImages.length;
        } else if (gridName.equals("FiveGrid")) {
            length = StickerCatalog.fiveGridImages.length;
        } else if (gridName.equals("SixGrid")) {
            length = StickerCatalog.sixGridImages.length;
        }else if (gridName.equals("SevenGrid")) {
            length = StickerCatalog.sevenGridImages.length;
        }else if (gridName.equals("EightGrid")) {
            length = StickerCatalog.eightGridImages.length;
        }else if (gridName.equals("NineGrid")) {
            length = StickerCatalog.nineGridImages.length;
        }else if (gridName.equals("TenGrid")) {
            length = StickerCatalog.tenGridImages.length;
        }else if (gridName.equals("ElavinGrid")) {
            length = StickerCatalog.elevenGridImages.length;
        }else if (gridName.equals("TulbGrid")) {
            length = StickerCatalog.twelveGridImages.length;
        }else if (gridName.equals("ThartinGrid")) {
            length = StickerCatalog.thirteenGridImages.length;
        }else if (gridName.equals("ForthtinGrid")) {
            length = StickerCatalog.fourteenGridImages.length;
        }else if (gridName.equals("FiftinGrid")) {
            length = StickerCatalog.fifteenGridImages.length;
        }else if (gridName.equals("babyGrid")) {
            length = StickerCatalog.babyGridImages.length;
        }else if (gridName.equals("easterGrid")) {
            length = StickerCatalog.easterGridImages.length;
        }else if (gridName.equals("Eightteen")) {
            length = StickerCatalog.eighteenImages.length;
        }else if (gridName.equals("Nineteen")) {
            length = StickerCatalog.nineteenImages.length;
        }else if (gridName.equals("Twenty")) {
            length = StickerCatalog.twentyImages.length;
        }else if (gridName.equals("TwentyOne")) {
            length = StickerCatalog.twentyOneImages.length;
        }else if (gridName.equals("TwentyTwo")) {
            length = StickerCatalog.twentyTwoImages.length;
        }else if (gridName.equals("TwentyThree")) {
            length = StickerCatalog.twentyThreeImages.length;
        }else if (gridName.equals("TwentyFour")) {
            length = StickerCatalog.twentyFourImages.length;
        }else if (gridName.equals("TwentyFive")) {
            length = StickerCatalog.twentyFiveImages.length;
        }else if (gridName.equals("TwentySix")) {
            length = StickerCatalog.twentySixImages.length;
        }else if (gridName.equals("TwentySeven")) {
            length = StickerCatalog.twentySevenImages.length;
        }else if (gridName.equals("TwentyEight")) {
            length = StickerCatalog.twentyEightImages.length;
        }else if (gridName.equals("TwentyNine")) {
            length = StickerCatalog.twentyNineImages.length;
        }else if (gridName.equals("Thirty")) {
            length = StickerCatalog.thirtyImages.length;
        }else if (gridName.equals("ThirtyOne")) {
            length = StickerCatalog.thirtyOneImages.length;
        }



        return length;
    }

    /**
     * Items are not exposed: getItem returns null and getItemId returns 0, so click handlers must
     * work from the position alone.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View newView = convertView;
        ViewHolder holder;
        // A null convertView means a new cell. item_snap is inflated and its thumbnail view is
        // kept in a ViewHolder set as the tag, so recycled cells skip findViewById.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            newView = inflater.inflate(R.layout.item_snap, null);
            holder = new ViewHolder();
            CustomSquareFrameLayout itemLayout = (CustomSquareFrameLayout) newView
                    .findViewById(R.id.root);
            holder.thumbnail = (CustomSquareImageView) newView
                    .findViewById(R.id.thumbnail_image);
            newView.setTag(holder);
        } else {
            holder = (ViewHolder) newView.getTag();
        }
        // English reads the resource id at this position from the grid's id array. For example,
        // "babyGrid" at position 3 loads StickerCatalog.babyGridImages[3].
        if (language.equals("English")) {
            int id = 0;
            if (gridName.equals("ZeroGrid")) {
                id = StickerCatalog.zeroGridImages[position];
            } else if (gridName.equals("OneGrid")) {
                id = StickerCatalog.oneGridImages[position];
            } else if (gridName.equals("TwoGrid")) {
                id = StickerCatalog.twoGridImages[position];
            } else if (gridName.equals("ThreeGrid")) {
                id = StickerCatalog.threeGridImages[position];
            } else if (gridName.equals("FourthGrid")) {
                id = StickerCatalog.fourthGridImages[position];
            } else if (gridName.equals("FiveGrid")) {
                id = StickerCatalog.fiveGridImages[position];
            } else if (gridName.equals("SixGrid")) {
                id = StickerCatalog.sixGridImages[position];
            }else if (gridName.equals("SevenGrid")) {
                id = StickerCatalog.sevenGridImages[position];
            }else if (gridName.equals("EightGrid")) {
                id = StickerCatalog.eightGridImages[position];
            } else if (gridName.equals("NineGrid")) {
                id = StickerCatalog.nineGridImages[position];
            } else if (gridName.equals("TenGrid")) {
                id = StickerCatalog.tenGridImages[position];
            } else if (gridName.equals("ElavinGrid")) {
                id = StickerCatalog.elevenGridImages[position];
            }  else if (gridName.equals("TulbGrid")) {
                id = StickerCatalog.twelveGridImages[position];
            } else if (gridName.equals("ThartinGrid")) {
                id = StickerCatalog.thirteenGridImages[position];
            } else if (gridName.equals("ForthtinGrid")) {
                id = StickerCatalog.fourteenGridImages[position];
            }else if (gridName.equals("FiftinGrid")) {
                id = StickerCatalog.fifteenGridImages[position];
            }else if (gridName.equals("babyGrid")) {
                id = StickerCatalog.babyGridImages[position];
            }else if (gridName.equals("easterGrid")) {
                id = StickerCatalog.easterGridImages[position];
            }else if (gridName.equals("Eightteen")) {
                id = StickerCatalog.eighteenImages[position];
            }else if (gridName.equals("Nineteen")) {
                id = StickerCatalog.nineteenImages[position];
            }else if (gridName.equals("Twenty")) {
                id = StickerCatalog.twentyImages[position];
            }else if (gridName.equals("TwentyOne")) {
                id = StickerCatalog.twentyOneImages[position];
            }else if (gridName.equals("TwentyTwo")) {
                id = StickerCatalog.twentyTwoImages[position];
            }else if (gridName.equals("TwentyThree")) {
                id = StickerCatalog.twentyThreeImages[position];
            }else if (gridName.equals("TwentyFour")) {
                id = StickerCatalog.twentyFourImages[position];
            }else if (gridName.equals("TwentyFive")) {
                id = StickerCatalog.twentyFiveImages[position];
            }else if (gridName.equals("TwentySix")) {
                id = StickerCatalog.twentySixImages[position];
            }else if (gridName.equals("TwentySeven")) {
                id = StickerCatalog.twentySevenImages[position];
            }else if (gridName.equals("TwentyEight")) {
                id = StickerCatalog.twentyEightImages[position];
            }else if (gridName.equals("TwentyNine")) {
                id = StickerCatalog.twentyNineImages[position];
            }else if (gridName.equals("Thirty")) {
                id = StickerCatalog.thirtyImages[position];
            }else if (gridName.equals("ThirtyOne")) {
                id = StickerCatalog.thirtyOneImages[position];
            }
            else {
                // An unknown grid name returns the cell with nothing loaded. Since getCount is 0
                // for such names, this is not reached through a normal GridView.
                return newView;
            }
            loadResourceImage(id, holder.thumbnail);
        } else if (language.equals("French") || language.equals("Spanish") || language.equals("Portuguese")) {

            // Every matching branch below overwrites this value. An empty entry in a name table
            // makes loadStickerImage skip the cell.
            String imageName = "";

            // Name tables exist only up to "Eightteen". Later grids such as "Nineteen" or
            // "ThirtyOne" fall through to the else below.
            if (gridName.equals("ZeroGrid")) {
                imageName = StickerCatalog.zeroGridNames[position];
            } else if (gridName.equals("OneGrid")) {
                imageName = StickerCatalog.oneGridNames[position];
            } else if (gridName.equals("TwoGrid")) {
                imageName = StickerCatalog.twoGridNames[position];
            } else if (gridName.equals("ThreeGrid")) {
                imageName = StickerCatalog.threeGridNames[position];
            } else if (gridName.equals("FourthGrid")) {
                imageName = StickerCatalog.fourthGridNames[position];
            } else if (gridName.equals("FiveGrid")) {
                imageName = StickerCatalog.fiveGridNames[position];
            }else if (gridName.equals("SixGrid")) {
                imageName = StickerCatalog.sixGridNames[position];
            }else if (gridName.equals("SevenGrid")) {
                imageName = StickerCatalog.sevenGridNames[position];
            }else if (gridName.equals("EightGrid")) {
                imageName = StickerCatalog.eightGridNames[position];
            }else if (gridName.equals("NineGrid")) {
                imageName = StickerCatalog.nineGridNames[position];
            }else if (gridName.equals("TenGrid")) {
                imageName = StickerCatalog.tenGridNames[position];
            }else if (gridName.equals("ElavinGrid")) {
                imageName = StickerCatalog.elevenGridNames[position];
            }else if (gridName.equals("TulbGrid")) {
                imageName = StickerCatalog.twelveGridNames[position];
            }else if (gridName.equals("ThartinGrid")) {
                imageName = StickerCatalog.thirteenGridNames[position];
            }else if (gridName.equals("ForthtinGrid")) {
                imageName = StickerCatalog.fourteenGridNames[position];
            }else if (gridName.equals("FiftinGrid")) {
                imageName = StickerCatalog.fifteenGridNames[position];
            }else if (gridName.equals("babyGrid")) {
                imageName = StickerCatalog.babyGridNames[position];
            }else if (gridName.equals("easterGrid")) {
                imageName = StickerCatalog.easterGridNames[position];
            }else if (gridName.equals("Eightteen")) {
                imageName = StickerCatalog.eighteenNames[position];
            } else {
                // Grids with no per-language names show their bundled drawable, as in English.
                return new StickerGridAdapter(context, gridName, "English").getView(position, newView, parent);
            }
            // The name is resolved to a per-language file, or to a drawable when that file is
            // missing.
            loadStickerImage(imageName, holder.thumbnail);
        }
        return newView;
    }

    /**
     * Loads a bundled drawable center-cropped, first showing a 10% size thumbnail and with no fade
     * animation. Both Glide's disk cache and memory cache are bypassed, so every bind decodes the
     * image again. no_image shows while loading and when the load fails.
     */
    public void loadResourceImage(int id, ImageView view) {
        RequestBuilder<Drawable> request = Glide.with(context).load(Integer.valueOf(id));
        request = request.thumbnail(0.1f);
        request = request.dontAnimate();
        request = request.diskCacheStrategy(DiskCacheStrategy.NONE);
        request = request.skipMemoryCache(true);
        request = request.centerCrop();
        request = request.placeholder(R.drawable.no_image);
        request = request.error(R.drawable.no_image);
        request.into(view);
    }

    /**
     * Uses the file when it exists. Otherwise it looks up a drawable by the same name with
     * getIdentifier, which returns 0 when no drawable has that name. Unlike loadResourceImage,
     * this leaves Glide's caches at their defaults.
     */
    public final void loadImage(File file, ImageView view, String name) {
        RequestBuilder<Drawable> request;
        if (file.exists()) {
            request = Glide.with(context).load(file.getAbsoluteFile());
            request = request.thumbnail(0.1f);
            request = request.dontAnimate();
            request = request.centerCrop();
        } else {
            // fall back to the bundled drawable of the same name
            int id = context.getResources().getIdentifier(name, "drawable",
                    context.getPackageName());
            request = Glide.with(context).load(Integer.valueOf(id));
            request = request.thumbnail(0.1f);
            request = request.dontAnimate();
            request = request.centerCrop();
        }
        // The placeholder and the error image are set on both branches, so a missing file and an
        // unknown name both end up showing no_image.
        request = request.placeholder(R.drawable.no_image);
        request = request.error(R.drawable.no_image);
        request.into(view);
    }

    /**
     * Builds the path DCIM/.Baby Photo Maker Stickers/<Language>/<name>.png. For example, a name
     * in Spanish resolves under the Spanish folder. An empty name loads nothing and leaves the
     * cell as it was.
     */
    public void loadStickerImage(String name, ImageView image) {
        if(!name.equals("")) {
            Log.e("nme is", ""+name);
            File file = null;
            if (language.equals("French")) {
                file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Baby Photo Maker Stickers/French/" + name + ".png");
            } else if (language.equals("Spanish")) {
                file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Baby Photo Maker Stickers/Spanish/" + name + ".png");
            } else if (language.equals("Portuguese")) {
                file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Baby Photo Maker Stickers/Portuguese/" + name + ".png");
            } else {
                // getView calls this only for the three languages above, so this return covers any
                // other caller.
                return;
            }
            loadImage(file, image, name);
        }
    }

    /**
     * Per-cell holder for the thumbnail view, stored as the cell's tag so a recycled cell can find
     * its view again.
     */
    public class ViewHolder {
        public CustomSquareImageView thumbnail;
    }
}
