/*
 * Pager adapter that builds one DistrictProductsFragment for each tab when it is created, keyed by
 * either the filter names or the date values of a DistrictInfo. Each fragment gets its key and the
 * mode in its arguments bundle.
 */
package com.valmetor.business.district;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v13.app.FragmentStatePagerAdapter;

public class DistrictActivity$ViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The mode that is passed in picks the key array in the constructor and is stored in every
     * fragment's arguments.
     */
    public static int MODE_FILTER = 1;
    public static int MODE_DATE = 2;
    private DistrictInfo info;
    private int count;
    private int mode;
    DistrictProductsFragment[] fragments;

    public DistrictActivity$ViewPagerAdapter(FragmentManager fm,
                DistrictInfo info, int count, int mode) {
        super(fm);
        this.info = info;
        this.count = count;
        this.mode = mode;
        fragments = new DistrictProductsFragment[count];
        // In MODE_FILTER the keys are filterNames, and in any other mode they are dateValues. Key
        // 0 is DEFAULT_LABEL in both, and count must not exceed the array's length.
        String[] keys = this.mode == MODE_FILTER ? this.info.filterNames : this.info.dateValues;
        for (int i = 0; i < count; i++) {
            fragments[i] = createFragment(keys[i], this.mode);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment built in the constructor instead of creating a new one, so the
        // activity gets the same instance for a page every time.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return count;
    }

    private DistrictProductsFragment createFragment(String key, int mode) {
        DistrictProductsFragment fragment = new DistrictProductsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("DISTRICT_VPI_KEY", key);
        bundle.putInt("DISTRICT_SHOW_MODE_KEY", mode);
        fragment.setArguments(bundle);
        return fragment;
    }
}
