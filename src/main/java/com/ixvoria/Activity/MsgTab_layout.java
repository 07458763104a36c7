/*
 * Shows a swipeable two-page message screen titled Messages, with Groups and Private tabs backed
 * by OneFragment and TwoFragment. onCreate installs the pager adapter first, may jump to the
 * Private page, then links the tab strip to the pager so the tab labels come from the adapter's
 * page titles. It finds the action bar title by its text in the view tree, then stretches and
 * centers it.
 */
package com.ixvoria.Activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvoria.R;
import com.ixvoria.fragments.OneFragment;
import com.ixvoria.fragments.TwoFragment;

import java.util.ArrayList;
import java.util.List;

    @SuppressWarnings("ALL")
    public class MsgTab_layout extends AppCompatActivity {
        private TabLayout tabLayout;
        private ViewPager viewPager;
        private ImageView imageview;
        private LinearLayout linearlayout,linearlayout1;
        private Toolbar my_toolbar;

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.msg_tablayout);
            viewPager = (ViewPager) findViewById(R.id.viewpager);
            // The adapter must be set before setCurrentItem and setupWithViewPager, which both
            // rely on its two pages.
            setupViewPager(viewPager);
            getSupportActionBar().setTitle("Messages");
            tabLayout = (TabLayout) findViewById(R.id.tabs);
            imageview = (ImageView) findViewById(R.id.search);
            linearlayout = (LinearLayout) findViewById(R.id.lnr1);
            //open the second tab when extras are passed
            if (getIntent().getExtras() != null) {
                viewPager.setCurrentItem(1);
            }
            // Passes the title just set, Messages, so the search below looks for that text.
            centerSubTitle(getSupportActionBar().getTitle().toString());
            tabLayout.setupWithViewPager(viewPager);
        }


        /**
         * When one view matches, it is used; when several match, the first whose parent is a
         * Toolbar wins; when none match, nothing changes.
         */
        private void centerSubTitle(String name) {
            AppCompatTextView textView = null;
            ArrayList<View> textViews = new ArrayList<View>();
            // findViewsWithText collects views whose text contains the given string, ignoring
            // case, so other views showing Messages can also match.
            getWindow().getDecorView().findViewsWithText(textViews, "" + name, View.FIND_VIEWS_WITH_TEXT);

            if (textViews.size() > 0) {
                if (textViews.size() == 1) {
                    textView = (AppCompatTextView) textViews.get(0);
                } else {
                    for (View v : textViews) {
                        if (v.getParent() instanceof Toolbar) {
                            textView = (AppCompatTextView) v;
                            break;
                        }
                    }
                }

                if (textView != null) {
                    ViewGroup.LayoutParams params = textView.getLayoutParams();
                    // Stretching the view to the parent width lets centered alignment place the
                    // text in the middle of the bar rather than inside a text-sized view.
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    textView.setLayoutParams(params);
                    textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                }
            }

        }

        private void setupViewPager(ViewPager viewPager) {
            ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
            adapter.addFragment(new OneFragment(), "Groups");
            adapter.addFragment(new TwoFragment(), "Private");
            viewPager.setAdapter(adapter);
        }

        /**
         * Keeps fragments and titles in two parallel lists; addFragment appends to both, so index
         * i in each refers to the same page.
         */
        class ViewPagerAdapter extends FragmentPagerAdapter {
            private final List<Fragment> mFragmentList = new ArrayList<>();
            private final List<String> mFragmentTitleList = new ArrayList<>();

            public ViewPagerAdapter(FragmentManager manager) {
                super(manager);
            }

            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                // The page count comes from the fragment list, which holds two entries after
                // setupViewPager.
                return mFragmentList.size();
            }

            public void addFragment(Fragment fragment, String title) {
                mFragmentList.add(fragment);
                mFragmentTitleList.add(title);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Supplies the tab labels Groups and Private once the TabLayout is linked to the
                // pager.
                return mFragmentTitleList.get(position);
            }
        }
    }
