/*
 * Maps pager positions to CouponChildFragment instances: 0 shows unused coupons, 1 used and 2
 * expired. FragmentPagerAdapter calls getItem only when a page's fragment does not already exist
 * in the manager.
 */
package com.sydevan.app.ui.feature.coupon;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class CouponFragmentPagerAdapter extends FragmentPagerAdapter {

    public CouponFragmentPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Fixed at 3 so positions stay in 0–2, the only ones getItem maps; this must match the
        // three tabs in CouponFragment.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return CouponChildFragment.newInstance(CouponChildFragment.TYPE_UN_USED);
        }
        if (position == 1) {
            return CouponChildFragment.newInstance(CouponChildFragment.TYPE_USED);
        }
        if (position == 2) {
            return CouponChildFragment.newInstance(CouponChildFragment.TYPE_PASS);
        }
        return null;
    }
}
