/*
 * Serves the activity's prebuilt order fragments to the ViewPager by index; setFragments must be
 * called before the pager asks for items, since getItem and getCount read the list directly.
 */
package com.valmetor.business.orders.list;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;

import com.valmetor.framework.BaseFragment;

import java.util.List;

class MineOrdersActivity$ViewPagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragments;

        public MineOrdersActivity$ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setFragments(List<BaseFragment> fragments) {
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        // every page reloads its order list when the pager's data set changes
        @Override
        public int getItemPosition(Object object) {
            // The cast assumes every page is a MineOrderFragment, and returning the super value
            // leaves each page where it is, so this call only triggers the refresh.
            MineOrderFragment fragment = (MineOrderFragment) object;
            if (fragment != null) {
                fragment.refresh();
            }
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
