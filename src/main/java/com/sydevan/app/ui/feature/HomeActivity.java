/*
 * Hosts three tab pages in one container and keeps the tab bar, the visible fragment and an
 * EventBus notice in step. initData creates the fragments and opens tab 0. Every switch, whether
 * from a tab tap or from a ChangeTabEvent, goes through switchTab. switchTab adds any fragment not
 * yet added, shows the selected one, hides the rest, then posts TabChangedEvent.
 */
package com.sydevan.app.ui.feature;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;
import com.sydevan.app.entity.TabEntity;
import com.sydevan.app.event.ChangeTabEvent;
import com.sydevan.app.event.TabChangedEvent;
import com.sydevan.app.ui.fragment.HomeFragment;
import com.sydevan.app.ui.fragment.MineFragment;
import com.sydevan.app.ui.fragment.orderpage.OrderFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * 主页：三个 tab（0 首页 1 订单 2 我的）
 */
public final class HomeActivity extends MyActivity {

    /**
     * Index i holds the fragment for tab position i, so its size must match the three tabs added
     * in initView.
     */
    private final Fragment[] mFragments = new Fragment[3];
    private CommonTabLayout mTabLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        mTabLayout = findViewById(R.id.tl_home);
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new TabEntity("首页"));
        tabs.add(new TabEntity("订单"));
        tabs.add(new TabEntity("我的"));
        mTabLayout.setTabData(tabs);
        // Only a fresh selection switches pages; reselecting the current tab does nothing.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switchTab(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    protected void initData() {
        // 每个 tab 的页面：mFragments[位置] = XxxFragment.newInstance();
        mFragments[0] = HomeFragment.newInstance();
        mFragments[1] = OrderFragment.newInstance();
        mFragments[2] = MineFragment.newInstance();
        // Opening tab 0 here adds all three fragments in one transaction, since each one is added
        // on its first pass through the loop.
        switchTab(0);
    }

    /**
     * 显示这个位置的页面并通知 tab 切换了
     */
    private void switchTab(int position) {
        // Setting the tab here keeps the tab bar in sync when the switch comes from an event
        // rather than a tap.
        mTabLayout.setCurrentTab(position);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            Fragment fragment = mFragments[i];
            // Slots stay null before initData runs, so a switch that early just skips them.
            if (fragment == null) {
                continue;
            }
            // Each fragment is added once and afterwards only shown or hidden, so pages keep their
            // state between tabs.
            if (!fragment.isAdded()) {
                transaction.add(R.id.fl_home_content, fragment);
            }
            // For example, position 1 shows the order page and hides the home and mine pages.
            if (i == position) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        // Allowing state loss lets a switch from an event that arrives after the activity state
        // has been saved still go through, at the cost of that change possibly not being restored.
        transaction.commitAllowingStateLoss();
        // Posted after every switch, including the one in initData and those started by
        // ChangeTabEvent, so subscribers always learn the current position.
        EventBus.getDefault().post(new TabChangedEvent(position));
    }

    @Subscribe
    public void onSetTabEvent(ChangeTabEvent event) {
        switchTab(event.getPosition());
    }
}
