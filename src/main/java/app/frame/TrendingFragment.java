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

public class TrendingFragment extends Fragment implements e.a.a.b_2 {


    public View rootView;
    public Typeface typeface;
    public MaterialTabHost tabHost;
    public ViewPager viewPager;
    public String[] titles = new String[3];
    public TrendingPagerAdapter pagerAdapter;
    public FrameListFragment categoryFragment = null;
    public UserFrameFragment myFragment = null;

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is built once and then reused, so tabs and adapters are not added again when
        // the fragment's view is recreated.
        if (null == rootView) {

            titles[0] = a_23().getResources().getString(R.string.my);
            titles[1] = a_23().getResources().getString(R.string.free);
            titles[2] = a_23().getResources().getString(R.string.baby_first);

            rootView = inflater.inflate(R.layout.fragment_fragment_trending_frames, container, false);
            typeface = Typeface.createFromAsset(a_23().getAssets(), "Aileron-Thin.otf");
            tabHost = rootView.findViewById(R.id.trendTabHost);
            viewPager = rootView.findViewById(R.id.trendViewPager);

            final e.a.a.a_2 tab1 = new e.a.a.a_2(a_23(), false);
            final e.a.a.a_2 tab2 = new e.a.a.a_2(a_23(), false);
            final e.a.a.a_2 tab3 = new e.a.a.a_2(a_23(), false);

            a_23();
            tab1.a(TabTitles.styledTitle(typeface, titles[0]));
            tab1.a_20 = this;
            tabHost.a(tab1);
            a_23();
            tab2.a(TabTitles.styledTitle(typeface, titles[1]));
            tab2.a_20 = this;
            tabHost.a(tab2);
            a_23();
            tab3.a(TabTitles.styledTitle(typeface, titles[2]));
            tab3.a_20 = this;
            tabHost.a(tab3);

            // restyle the tabs' private title views
            try {
                // The tab library keeps its title TextView in a private field named "a";
                // reflection reaches it to set text, size and typeface.
                Field field = e.a.a.a_2.class.getDeclaredField("a");
                field.setAccessible(true);
                TextView v1 = (TextView) field.get(tab1);
                TextView v2 = (TextView) field.get(tab2);
                TextView v3 = (TextView) field.get(tab3);

                v1.setText(titles[0]);
                v2.setText(titles[1]);
                v3.setText(titles[2]);

                v1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                v2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                v3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

                v1.setTypeface(typeface, Typeface.BOLD);
                v2.setTypeface(typeface, Typeface.BOLD);
                v3.setTypeface(typeface, Typeface.BOLD);

            } catch (Exception e) {
                e.printStackTrace();
            }


            pagerAdapter = new TrendingPagerAdapter(a_32());
            pagerAdapter.a_22();
            viewPager.setAdapter(pagerAdapter);

            tabHost.setSelectedNavigationItem(0);
            viewPager.setCurrentItem(0, true);

            // Keeps the tab highlight in step with swipes; clicks on a tab go the other way
            // through a(tab).
            viewPager.setOnPageChangeListener(
                    new ViewPager.SimpleOnPageChangeListener() {
                        @Override
                        public void onPageSelected(int position) {
                            tabHost.setSelectedNavigationItem(position);
                        }
                    }
            );

            viewPager.setPageTransformer(true, new FramePageTransformer());


            // swap in a custom scroller for the page animation
            try {
                // ViewPager's scroller is replaced through its private field "a"; if that fails
                // the default scroller stays and only an error is logged.
                Field field = ViewPager.class.getDeclaredField("a");
                field.setAccessible(true);
                PagerScroller scroller = new PagerScroller(viewPager.getContext());
                field.set(viewPager, scroller);
            } catch (Exception e) {

                Log.e("texting", "error of change scroller ", e);

            }

        }

        return rootView;
    }

    @Override
    public void a(e.a.a.a_2 tab) {
        // A tab callback can arrive before the pager exists, so it is skipped while viewPager is
        // null.
        if (null != viewPager)
            viewPager.setCurrentItem(tab.e_24, true);
    }

    @Override
    public void b(e.a.a.a_2 tab) {

    }

    @Override
    public void c(e.a.a.a_2 tab) {

    }

    /**
     * Pages 1 and 2 share categoryFragment, so the field points at whichever of them was created
     * last.
     */
    public class TrendingPagerAdapter extends b.l.a.p {

        public TrendingPagerAdapter(b.l.a.i_2 fm) {
            super(fm);
        }

        @Override
        public Fragment a_23(int position) {

            if (position == 0) {
                myFragment = new UserFrameFragment();
                return myFragment;
            } else {
                categoryFragment = new FrameListFragment();
                Bundle bundle = new Bundle();
                if (position == 1)
                    bundle.putString("category", "DEFAULT");
                if (position == 2)
                    bundle.putString("category", "FIRST");
                categoryFragment.c(bundle);
                return categoryFragment;
            }

        }

        @Override
        public int a_20() {
            // The page count follows the titles array, so a fourth page would need a fourth title
            // and a matching branch above.
            return titles.length;
        }


        @Override
        public CharSequence a(int position) {
            return titles[position];
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results go only to the last created category fragment; this throws if none has been
        // created yet.
        categoryFragment.onActivityResult(requestCode, resultCode, data);

    }


}
