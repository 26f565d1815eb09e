/*
 * Shows a title bar and four swipeable tabs, each holding a FragmentList set up by a date range
 * and an IS_PAGE_VIEW flag. initView builds a FragmentPagerAdapter whose getItem fills the
 * arguments bundle for each position and whose getPageTitle gives the matching tab label. The
 * TabLayout then takes its tabs from the ViewPager. ButterKnife.bind in onCreate fills the @Bind
 * fields.
 */
package com.veldeza.zbapplicationstatistics.ui.ranking;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldeza.zbapplicationstatistics.R;
import com.veldeza.zbapplicationstatistics.ui.fragment.FragmentList;
import com.veldeza.zblibrary.base.BaseActivity;
import com.veldeza.zblibrary.commonutils.TimeUtil;
import com.veldeza.zblibrary.widget.NormalTitleBar;

import java.util.Calendar;

public class RankingListActivity extends BaseActivity {

    /**
     * These fields are package-private because the generated binder in the same package assigns
     * them directly; ButterKnife cannot bind private fields.
     */
    @Bind(R.id.container)
    ViewPager mContainer;
    @Bind(R.id.recycler_tab_layout)
    TabLayout mRecyclerTabLayout;
    @Bind(R.id.title_bar)
    NormalTitleBar mTitleBar;
    FragmentPagerAdapter fragmentPagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ranking_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        mTitleBar.setTitleText("销量排行分析");
        mTitleBar.setOnBackListener(backListener);
        fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                FragmentList fragmentList = new FragmentList();
                Bundle bundle = new Bundle();
                // The end date is the current date in year-month-day form, read again each time
                // getItem runs.
                String endDate = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD);
                switch (position) {
                    case 0:
                        // The start is one day before today, so a tab created on the 10th gets a
                        // range from the 9th to the 10th.
                        bundle.putString("START_DATE", TimeUtil.getCurrentDateByOffset(
                                TimeUtil.dateFormatYMD, Calendar.DATE, -1));
                        bundle.putString("END_DATE", endDate);
                        // Positions 0 and 2 pass false and positions 1 and 3 pass true, matching
                        // the sales and views labels in getPageTitle.
                        bundle.putBoolean("IS_PAGE_VIEW", false);
                        break;
                    case 1:
                        bundle.putString("START_DATE", TimeUtil.getCurrentDateByOffset(
                                TimeUtil.dateFormatYMD, Calendar.DATE, -1));
                        bundle.putString("END_DATE", endDate);
                        bundle.putBoolean("IS_PAGE_VIEW", true);
                        break;
                    case 2:
                        // Positions 2 and 3 use a fixed early start date instead of an offset, so
                        // their range runs from that date to today.
                        bundle.putString("START_DATE", "2010-01-01");
                        bundle.putString("END_DATE", endDate);
                        bundle.putBoolean("IS_PAGE_VIEW", false);
                        break;
                    case 3:
                        bundle.putString("START_DATE", "2010-01-01");
                        bundle.putString("END_DATE", endDate);
                        bundle.putBoolean("IS_PAGE_VIEW", true);
                        break;
                }
                // A position outside 0 to 3 would leave the bundle empty, but getCount returning 4
                // keeps positions in that range.
                fragmentList.setArguments(bundle);
                return fragmentList;
            }

            @Override
            public int getCount() {
                // This count must stay in step with the cases in getItem and getPageTitle; a fifth
                // page would get an empty bundle and an empty title.
                return 4;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                String pageTitle = "";
                switch (position) {
                    case 0:
                        pageTitle = "今日销量";
                        break;
                    case 1:
                        pageTitle = "今日浏览量";
                        break;
                    case 2:
                        pageTitle = "总销量";
                        break;
                    case 3:
                        pageTitle = "总浏览量";
                        break;
                }
                return pageTitle;
            }
        };
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for a position, so
        // each tab's dates are fixed when its fragment is first made, not on every swipe.
        mContainer.setAdapter(fragmentPagerAdapter);
        // Runs after setAdapter so the tabs are built from the adapter's four page titles.
        mRecyclerTabLayout.setupWithViewPager(mContainer);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills the @Bind fields through
        // RankingListActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

}
