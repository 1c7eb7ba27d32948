/*
 * Supplies the template category pages for a tabbed pager, pairing each position with a title from
 * the titles array and a grid fragment built in getItem. Titles are read from resources once, in
 * the constructor, with the context passed in. The pager asks getCount for the number of pages,
 * getPageTitle for each tab label and getItem for each page's fragment, and getItem builds a new
 * fragment object on every call.
 */
package app.frame;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.frame.fragments.ElavinGridFragment;
import app.frame.fragments.EightGridFragment;
import app.frame.fragments.EightteenGridFragment;
import app.frame.fragments.FiftinGridFragment;
import app.frame.fragments.FiveGridFragment;
import app.frame.fragments.ForthtinGridFragment;
import app.frame.fragments.FourthGridFragment;
import app.frame.fragments.NineGridFragment;
import app.frame.fragments.NineteenGridFragment;
import app.frame.fragments.OneGridFragment;
import app.frame.fragments.SevenGridFragment;
import app.frame.fragments.SixGridFragment;
import app.frame.fragments.TenGridFragment;
import app.frame.fragments.ThartinGridFragment;
import app.frame.fragments.ThirtyGridFragment;
import app.frame.fragments.ThirtyOneGridFragment;
import app.frame.fragments.ThreeGridFragment;
import app.frame.fragments.TulbGridFragment;
import app.frame.fragments.TwentyEightGridFragment;
import app.frame.fragments.TwentyFiveGridFragment;
import app.frame.fragments.TwentyFourGridFragment;
import app.frame.fragments.TwentyGridFragment;
import app.frame.fragments.TwentyNineGridFragment;
import app.frame.fragments.TwentyOneGridFragment;
import app.frame.fragments.TwentySevenGridFragment;
import app.frame.fragments.TwentySixGridFragment;
import app.frame.fragments.TwentyThreeGridFragment;
import app.frame.fragments.TwentyTwoGridFragment;
import app.frame.fragments.TwoGridFragment;
import app.frame.fragments.BabyGridFragment;
import app.frame.fragments.ZeroGridFragment;

import com.selmerex.newbornbabyphotoframe.R;

public class TemplatePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter{


    /**
     * Filled only in the constructor and never changed in this class, so each adapter has a fixed
     * page count.
     */
    public String[] titles;

    public TemplatePagerAdapter(Context context, androidx.fragment.app.FragmentManager fm, String tabName) {
        // FragmentPagerAdapter calls getItem only when no fragment for a position exists in the
        // manager yet, so each position's fragment is normally created once.
        super(fm);

        // 31 titles for positions 0 to 30, in the same order as the cases in getItem. Adding,
        // removing or moving a title means changing the switch the same way. The first 17 come
        // from string resources and the last 14 are fixed English text.
        titles = new String[]{context.getResources().getString(R.string._status),context.getResources().getString(R.string._numbers),context.getResources().getString(R.string._dates)
                ,context.getResources().getString(R.string._days),context.getResources().getString(R.string._month),context.getResources().getString(R.string._wow),context.getResources().getString(R.string.weeks)
                ,context.getResources().getString(R.string._weeks),context.getResources().getString(R.string._dad)
                ,context.getResources().getString(R.string._birth),context.getResources().getString(R.string._toys)
                ,context.getResources().getString(R.string._evday)
                ,context.getResources().getString(R.string._shape)
                ,context.getResources().getString(R.string._cartoons)
                ,context.getResources().getString(R.string._mtext)
                ,context.getResources().getString(R.string._mheart)
                ,context.getResources().getString(R.string._stars),
                "Time",
                "Floral",
                "Mother's Day",
                "Rainbow",
                "Color Fruit",
                "Measurement",
                "Getting Big",
                "Deco",
                "Big New",
                "Doodle",
                "Hats",
                "Color Xmas",
                "Color Thanks",
                "Helloween"

        };
    }

    // Fragment shown for the page at the given position
    @Override
    public Fragment getItem(int position)
    {

        // The fragment class names do not follow the position numbers; for example, position 0
        // gives ThreeGridFragment and position 7 gives OneGridFragment.
        switch (position) {

            case 0:
                return new ThreeGridFragment();

            case 1:
                return new TulbGridFragment();

            case 2:
                return new TwoGridFragment();

            case 3:
                return new FiveGridFragment();

            case 4:
                return new SevenGridFragment();

            case 5:
                return new SixGridFragment();

            case 6:
                return new FiftinGridFragment();

            case 7:
                return new OneGridFragment();

            case 8:
                return new ElavinGridFragment();

            case 9:
                return new FourthGridFragment();

            case 10:
                return new BabyGridFragment();

            case 11:
                return new ZeroGridFragment();

            case 12:
                return new EightGridFragment();

            case 13:
                return new TenGridFragment();

            case 14:
                return new ThartinGridFragment();

            case 15:
                return new ForthtinGridFragment();

            case 16:
                return new NineGridFragment();


            // From here on, the cases match the fixed English titles; for example, 17 pairs with
            // "Time" and 30 with "Helloween".
            case 17:
                return new EightteenGridFragment();
            case 18:
                return new NineteenGridFragment();
            case 19:
                return new TwentyGridFragment();
            case 20:
                return new TwentyOneGridFragment();
            case 21:
                return new TwentyTwoGridFragment();
            case 22:
                return new TwentyThreeGridFragment();
            case 23:
                return new TwentyFourGridFragment();
            case 24:
                return new TwentyFiveGridFragment();
            case 25:
                return new TwentySixGridFragment();
            case 26:
                return new TwentySevenGridFragment();
            case 27:
                return new TwentyEightGridFragment();
            case 28:
                return new TwentyNineGridFragment();
            case 29:
                return new ThirtyGridFragment();
            case 30:
                return new ThirtyOneGridFragment();


        }
        // Reached only for a position with no case. While getCount returns titles.length and the
        // switch keeps one case per title, that does not happen.
        return null;
    }

    // Title of the page at the given position
    @Override
    public CharSequence getPageTitle(int position) {
        // There is no bounds check, so a position outside 0 to 30 throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    // Number of pages
    @Override
    public int getCount() {
        // A title added without a matching case makes getItem return null for that page.
        return titles.length;
    }

}
