/*
 * Builds a three-tab screen: a MaterialTabHost row of titled tabs over a ViewPager whose first
 * page is a UserFrameFragment and whose other two are FrameListFragments for the "DEFAULT" and
 * "FIRST" categories. Tab clicks move the pager and page swipes move the tab highlight, so the two
 * stay in step. The view is built once and kept in rootView. The adapter tracks the category page
 * on screen so activity results can be passed to it.
 */
package app.frame;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.selmerex.newbornbabyphotoframe.R;

import it.neokree.materialtabs.MaterialTabHost;

import java.lang.reflect.Field;

public class TrendingFragment extends Fragment implements it.neokree.materialtabs.MaterialTabListener {


    public View rootView;
    public Typeface typeface;
    public MaterialTabHost tabHost;
    public ViewPager viewPager;
    /**
     * Holds the three tab titles, filled from resources in onCreateView; its length is also the
     * page count the adapter reports.
     */
    public String[] titles = new String[3];
    public TrendingPagerAdapter pagerAdapter;
    public FrameListFragment categoryFragment = null;
    public UserFrameFragment myFragment = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view tree, tabs and adapter are built only on the first call; later calls return the
        // cached rootView, so tabs are never added twice to the same host.
        if (null == rootView) {

            titles[0] = getActivity().getResources().getString(R.string.my);
            titles[1] = getActivity().getResources().getString(R.string.free);
            titles[2] = getActivity().getResources().getString(R.string.baby_first);

            rootView = inflater.inflate(R.layout.fragment_fragment_trending_frames, container, false);
            // The typeface is loaded from the app's assets and used both for the styled tab titles
            // and, below, for the titles' TextViews.
            typeface = Typeface.createFromAsset(getActivity().getAssets(), "Aileron-Thin.otf");
            tabHost = rootView.findViewById(R.id.trendTabHost);
            viewPager = rootView.findViewById(R.id.trendViewPager);

            final it.neokree.materialtabs.MaterialTab tab1 = new it.neokree.materialtabs.MaterialTab(getActivity(), false);
            final it.neokree.materialtabs.MaterialTab tab2 = new it.neokree.materialtabs.MaterialTab(getActivity(), false);
            final it.neokree.materialtabs.MaterialTab tab3 = new it.neokree.materialtabs.MaterialTab(getActivity(), false);

            tab1.setText(TabTitles.styledTitle(typeface, titles[0]));
            tab1.setTabListener(this);
            tabHost.addTab(tab1);
            tab2.setText(TabTitles.styledTitle(typeface, titles[1]));
            tab2.setTabListener(this);
            tabHost.addTab(tab2);
            tab3.setText(TabTitles.styledTitle(typeface, titles[2]));
            tab3.setTabListener(this);
            tabHost.addTab(tab3);

            // restyle the tabs' private title views
            try {
                // The tab library keeps its title TextView in a private field named "text";
                // reflection reaches it to set text, size and typeface.
                Field field = it.neokree.materialtabs.MaterialTab.class.getDeclaredField("text");
                field.setAccessible(true);
                TextView tab1Text = (TextView) field.get(tab1);
                TextView tab2Text = (TextView) field.get(tab2);
                TextView tab3Text = (TextView) field.get(tab3);

                // These plain titles replace the styled text set on the tabs above, with size and
                // typeface then set on the TextView itself; if the field lookup throws, the stack
                // trace is printed and the tabs keep their styled titles.
                tab1Text.setText(titles[0]);
                tab2Text.setText(titles[1]);
                tab3Text.setText(titles[2]);

                tab1Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                tab2Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                tab3Text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

                tab1Text.setTypeface(typeface, Typeface.BOLD);
                tab2Text.setTypeface(typeface, Typeface.BOLD);
                tab3Text.setTypeface(typeface, Typeface.BOLD);

            } catch (Exception e) {
                e.printStackTrace();
            }


            // The adapter uses the child fragment manager, so the pages are nested fragments of
            // this fragment.
            pagerAdapter = new TrendingPagerAdapter(getChildFragmentManager());
            pagerAdapter.notifyDataSetChanged();
            viewPager.setAdapter(pagerAdapter);

            // Tab and pager both start at position 0, the UserFrameFragment page.
            tabHost.setSelectedNavigationItem(0);
            viewPager.setCurrentItem(0, true);

            // Keeps the tab highlight in step with swipes; clicks on a tab go the other way
            // through onTabSelected(tab).
            viewPager.setOnPageChangeListener(
                    new ViewPager.SimpleOnPageChangeListener() {
                        @Override
                        public void onPageSelected(int position) {
                            tabHost.setSelectedNavigationItem(position);
                        }
                    }
            );

            // The true flag asks ViewPager to draw pages in reverse order while the transformer is
            // applied.
            viewPager.setPageTransformer(true, new PageTransformer());


            // swap in a custom scroller for the page animation
            try {
                // ViewPager's scroller is replaced through its private field "mScroller"; if that fails
                // the default scroller stays and only an error is logged.
                Field field = ViewPager.class.getDeclaredField("mScroller");
                field.setAccessible(true);
                // Page scroll animations then run through the FixedSpeedScroller, built on the
                // pager's own context.
                FixedSpeedScroller scroller = new FixedSpeedScroller(viewPager.getContext());
                field.set(viewPager, scroller);
            } catch (Exception e) {

                Log.e("texting", "error of change scroller ", e);

            }

        }

        return rootView;
    }

    @Override
    public void onTabSelected(it.neokree.materialtabs.MaterialTab tab) {
        // The check covers a tab selection that arrives before onCreateView has set the pager; the
        // tab's position is used directly as the page index.
        if (null != viewPager)
            viewPager.setCurrentItem(tab.getPosition(), true);
    }

    @Override
    public void onTabReselected(it.neokree.materialtabs.MaterialTab tab) {

    }

    @Override
    public void onTabUnselected(it.neokree.materialtabs.MaterialTab tab) {

    }

    /**
     * Pages 1 and 2 share categoryFragment; the field points at the category page shown, and is
     * null while the first page is shown.
     */
    public class TrendingPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public TrendingPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // FragmentPagerAdapter calls getItem only when it holds no fragment for a position, so
            // each call creates a new page and overwrites myFragment or categoryFragment with it.
            if (position == 0) {
                myFragment = new UserFrameFragment();
                return myFragment;
            } else {
                categoryFragment = new FrameListFragment();
                Bundle bundle = new Bundle();
                // Position 1 passes category DEFAULT and position 2 passes FIRST under the key
                // category; no other position reaches this branch, since getCount returns 3.
                if (position == 1)
                    bundle.putString("category", "DEFAULT");
                if (position == 2)
                    bundle.putString("category", "FIRST");
                categoryFragment.setArguments(bundle);
                return categoryFragment;
            }

        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // Runs each time the page on screen changes; for example, swiping from page 2 to page
            // 1 repoints the field at page 1's FrameListFragment, so onActivityResult follows the
            // visible category.
            categoryFragment = object instanceof FrameListFragment ? (FrameListFragment) object : null;
        }

        @Override
        public int getCount() {
            return titles.length;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results go only to the category fragment shown, if one is.
        if (categoryFragment != null)
            categoryFragment.onActivityResult(requestCode, resultCode, data);

    }


}
