/*
 * Part of the stand-ins for support-v13's pager adapters (not served): what
 * FragmentPagerAdapter and FragmentStatePagerAdapter share - one fragment transaction per pager
 * update, committed when the update ends, and the primary page's menu and visible hint.
 */
package android.support.v13.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

abstract class FragmentPagerBase extends PagerAdapter {

    final FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private Fragment primary;

    FragmentPagerBase(FragmentManager fm) {
        fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    FragmentTransaction transaction() {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        return transaction;
    }

    /** Whether this fragment is the primary page. */
    boolean isPrimary(Fragment fragment) {
        return fragment == primary;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != primary) {
            if (primary != null) {
                primary.setMenuVisibility(false);
                primary.setUserVisibleHint(false);
            }
            // A null object throws here, while the support adapters skip the new page's calls when
            // it is null.
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            primary = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
