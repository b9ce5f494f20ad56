/*
 * Builds the coupon screen's header and tabs. initView sets a bold toolbar title and wires the
 * back arrow to finish, then initTabLayout creates three tabs. Those tabs are kept in step with a
 * ViewPager of CouponChildFragment pages: selecting a tab moves the pager, and swiping the pager
 * moves the tab. Each page loads its own data, so initData is empty.
 */
package com.sydevan.app.ui.feature.coupon;

import android.graphics.Typeface;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.sydevan.app.R;
import com.sydevan.app.common.MyLazyFragment;
import com.sydevan.app.entity.TabEntity;
import com.sydevan.app.ui.feature.HomeActivity;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;

public final class CouponFragment extends MyLazyFragment<HomeActivity> {

    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;


    public static CouponFragment newInstance() {
        return new CouponFragment();
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Inverts whatever the base class reports, so this screen takes the opposite status-bar
        // setting from the default.
        return !super.isStatusBarEnabled();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected int getTitleId() {
        return R.id.coordinator;
    }

    @Override
    protected void initView() {
        TitleBar toolbar = findViewById(R.id.toolbar);
        toolbar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        toolbar.setTitle("优惠券");

        toolbar.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initTabLayout();
    }

    private void initTabLayout() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // Tab order has to match CouponFragmentPagerAdapter: position 0 is TYPE_UN_USED, 1 is
        // TYPE_USED, 2 is TYPE_PASS.
        tabEntities.add(new TabEntity("可使用"));
        tabEntities.add(new TabEntity("已使用"));
        tabEntities.add(new TabEntity("已过期"));
        tabLayout.setTabData(tabEntities);
        tabLayout.setCurrentTab(0);

        // The child fragment manager keeps the page fragments nested inside this fragment, not the
        // host activity.
        CouponFragmentPagerAdapter adapter = new CouponFragmentPagerAdapter(getChildFragmentManager());

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.setAdapter(adapter);
        // The pager starts on the first page, which matches setCurrentTab(0) above.
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This is the reverse link, so a swipe also moves the tab indicator.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {

    }


}
