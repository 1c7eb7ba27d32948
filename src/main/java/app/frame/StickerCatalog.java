/*
 * Answers whether ads may be loaded, from a flag in the default SharedPreferences read fresh on
 * each call, and holds the sticker drawables of each grid as static arrays. Every image array has
 * three drawables; the grids up to eighteen, baby and easter included, pair theirs with a names
 * array in the same order. Nothing is set up at run time beyond static initialisation, so no call
 * order is needed.
 */
package app.frame;

import android.content.Context;
import android.preference.PreferenceManager;

import com.selmerex.newbornbabyphotoframe.R;

public final class StickerCatalog {

    /**
     * Private and empty: the class only holds static members.
     */
    private StickerCatalog() {
    }

    // Ads are shown unless the user has bought their removal.
    public static boolean shouldLoadAds(Context context) {
        // Nothing is cached, so a change to the preference takes effect on the next check; a
        // missing key counts as false, so ads load.
        return !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isAdsDisabled", false);
    }

    /**
     * Returns exactly what shouldLoadAds returns; the two names are interchangeable.
     */
    public static boolean canShowAds(Context context) {
        return shouldLoadAds(context);
    }

    // Sticker drawables per grid of StickerGridAdapter; a *Names entry is the base name of the same sticker in the
    // per-language folders and of its drawable.
    public static int[] zeroGridImages = {R.drawable.st_zero_1, R.drawable.st_zero_2, R.drawable.st_zero_3};
    /**
     * Editing this array means editing zeroGridImages the same way, or the entries at one index no
     * longer describe the same sticker.
     */
    public static String[] zeroGridNames = {"st_zero_1", "st_zero_2", "st_zero_3"};
    public static int[] oneGridImages = {R.drawable.st_one_1, R.drawable.st_one_2, R.drawable.st_one_3};
    public static String[] oneGridNames = {"st_one_1", "st_one_2", "st_one_3"};
    public static int[] twoGridImages = {R.drawable.st_two_1, R.drawable.st_two_2, R.drawable.st_two_3};
    public static String[] twoGridNames = {"st_two_1", "st_two_2", "st_two_3"};
    public static int[] threeGridImages = {R.drawable.st_three_1, R.drawable.st_three_2, R.drawable.st_three_3};
    public static String[] threeGridNames = {"st_three_1", "st_three_2", "st_three_3"};
    /**
     * The prefix is fourth, not four, in the field names and the drawable names alike.
     */
    public static int[] fourthGridImages = {R.drawable.st_fourth_1, R.drawable.st_fourth_2, R.drawable.st_fourth_3};
    public static String[] fourthGridNames = {"st_fourth_1", "st_fourth_2", "st_fourth_3"};
    public static int[] fiveGridImages = {R.drawable.st_five_1, R.drawable.st_five_2, R.drawable.st_five_3};
    public static String[] fiveGridNames = {"st_five_1", "st_five_2", "st_five_3"};
    public static int[] sixGridImages = {R.drawable.st_six_1, R.drawable.st_six_2, R.drawable.st_six_3};
    public static String[] sixGridNames = {"st_six_1", "st_six_2", "st_six_3"};
    public static int[] sevenGridImages = {R.drawable.st_seven_1, R.drawable.st_seven_2, R.drawable.st_seven_3};
    public static String[] sevenGridNames = {"st_seven_1", "st_seven_2", "st_seven_3"};
    public static int[] eightGridImages = {R.drawable.st_eight_1, R.drawable.st_eight_2, R.drawable.st_eight_3};
    public static String[] eightGridNames = {"st_eight_1", "st_eight_2", "st_eight_3"};
    public static int[] nineGridImages = {R.drawable.st_nine_1, R.drawable.st_nine_2, R.drawable.st_nine_3};
    public static String[] nineGridNames = {"st_nine_1", "st_nine_2", "st_nine_3"};
    public static int[] tenGridImages = {R.drawable.st_ten_1, R.drawable.st_ten_2, R.drawable.st_ten_3};
    public static String[] tenGridNames = {"st_ten_1", "st_ten_2", "st_ten_3"};
    public static int[] elevenGridImages = {R.drawable.st_eleven_1, R.drawable.st_eleven_2, R.drawable.st_eleven_3};
    public static String[] elevenGridNames = {"st_eleven_1", "st_eleven_2", "st_eleven_3"};
    public static int[] twelveGridImages = {R.drawable.st_twelve_1, R.drawable.st_twelve_2, R.drawable.st_twelve_3};
    public static String[] twelveGridNames = {"st_twelve_1", "st_twelve_2", "st_twelve_3"};
    public static int[] thirteenGridImages = {R.drawable.st_thirteen_1, R.drawable.st_thirteen_2, R.drawable.st_thirteen_3};
    public static String[] thirteenGridNames = {"st_thirteen_1", "st_thirteen_2", "st_thirteen_3"};
    public static int[] fourteenGridImages = {R.drawable.st_fourteen_1, R.drawable.st_fourteen_2, R.drawable.st_fourteen_3};
    public static String[] fourteenGridNames = {"st_fourteen_1", "st_fourteen_2", "st_fourteen_3"};
    public static int[] fifteenGridImages = {R.drawable.st_fifteen_1, R.drawable.st_fifteen_2, R.drawable.st_fifteen_3};
    public static String[] fifteenGridNames = {"st_fifteen_1", "st_fifteen_2", "st_fifteen_3"};
    /**
     * The baby and easter grids break the numbered sequence but keep the same image and name
     * pairing.
     */
    public static int[] babyGridImages = {R.drawable.st_baby_1, R.drawable.st_baby_2, R.drawable.st_baby_3};
    public static String[] babyGridNames = {"st_baby_1", "st_baby_2", "st_baby_3"};
    public static int[] easterGridImages = {R.drawable.st_easter_1, R.drawable.st_easter_2, R.drawable.st_easter_3};
    public static String[] easterGridNames = {"st_easter_1", "st_easter_2", "st_easter_3"};
    /**
     * These two drop the Grid infix from their field names.
     */
    public static int[] eighteenImages = {R.drawable.st_eighteen_1, R.drawable.st_eighteen_2, R.drawable.st_eighteen_3};
    public static String[] eighteenNames = {"st_eighteen_1", "st_eighteen_2", "st_eighteen_3"};
    /**
     * From here on each grid has drawables only, with no parallel names array.
     */
    public static int[] nineteenImages = {R.drawable.st_nineteen_1, R.drawable.st_nineteen_2, R.drawable.st_nineteen_3};
    public static int[] twentyImages = {R.drawable.st_twenty_1, R.drawable.st_twenty_2, R.drawable.st_twenty_3};
    public static int[] twentyOneImages = {R.drawable.st_twentyone_1, R.drawable.st_twentyone_2, R.drawable.st_twentyone_3};
    public static int[] twentyTwoImages = {R.drawable.st_twentytwo_1, R.drawable.st_twentytwo_2, R.drawable.st_twentytwo_3};
    public static int[] twentyThreeImages = {R.drawable.st_twentythree_1, R.drawable.st_twentythree_2, R.drawable.st_twentythree_3};
    public static int[] twentyFourImages = {R.drawable.st_twentyfour_1, R.drawable.st_twentyfour_2, R.drawable.st_twentyfour_3};
    public static int[] twentyFiveImages = {R.drawable.st_twentyfive_1, R.drawable.st_twentyfive_2, R.drawable.st_twentyfive_3};
    public static int[] twentySixImages = {R.drawable.st_twentysix_1, R.drawable.st_twentysix_2, R.drawable.st_twentysix_3};
    public static int[] twentySevenImages = {R.drawable.st_twentyseven_1, R.drawable.st_twentyseven_2, R.drawable.st_twentyseven_3};
    public static int[] twentyEightImages = {R.drawable.st_twentyeight_1, R.drawable.st_twentyeight_2, R.drawable.st_twentyeight_3};
    public static int[] twentyNineImages = {R.drawable.st_twentynine_1, R.drawable.st_twentynine_2, R.drawable.st_twentynine_3};
    public static int[] thirtyImages = {R.drawable.st_thirty_1, R.drawable.st_thirty_2, R.drawable.st_thirty_3};
    /**
     * Like every array here, this one is public, static and non-final, so any caller can replace
     * it or change its entries for the whole process.
     */
    public static int[] thirtyOneImages = {R.drawable.st_thirtyone_1, R.drawable.st_thirtyone_2, R.drawable.st_thirtyone_3};
}
