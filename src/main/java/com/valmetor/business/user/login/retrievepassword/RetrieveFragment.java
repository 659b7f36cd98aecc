/*
 * Hosts the password-recovery flow: a pager of three RetrieveStepFragment pages with a step
 * indicator above it. It holds the shared state the pages read and write through parentFragment,
 * namely the account, its type (mobile by default) and authCode, and forwards menu changes to the
 * LoginRegisterActivity it is attached to. setAccount and setAccountType notify every page only
 * when the value actually changes. When the view is destroyed the pages are removed in one
 * transaction, unless close ran first.
 */
package com.valmetor.business.user.login.retrievepassword;

import com.valmetor.R;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valmetor.business.user.login.LoginRegisterActivity;
import com.valmetor.business.user.login.register.RegisterStep;
import com.valmetor.framework.BaseFragment;
import com.valmetor.support.widget.DeactivatableViewPager;
import com.valmetor.support.widget.viewpageindicator.UnderlinePageIndicator;

public class RetrieveFragment extends BaseFragment {
    UnderlinePageIndicator pageIndicator;
    DeactivatableViewPager viewPager;
    RegisterStep[] steps;

    private MyPagerAdapter pagerAdapter;
    private LoginRegisterActivity loginActivity;
    private String accountType = "mobile";
    private String account;
    /**
     * Set by close. It tells onDestroyView to skip removing the pages.
     */
    private boolean finished = false;
    public String authCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createView(inflater, container, savedInstanceState, R.layout.fragment_retrieve_password);
    }

    @Override
    public void onLayoutInflated() {
        viewPager.setFadingEdgeLength(0);
        pagerAdapter = new MyPagerAdapter(this, getFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(viewPager);
        pageIndicator.setIndicatorPadding(getResources().getDimension(R.dimen.space_large));
        // Keeps the step headers in sync with the pager: only the header at the selected position
        // is marked selected.
        pageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < steps.length; i ++) {
                    steps[i].setSelected(i == position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setCurrentItem(0);
        // The first header is marked selected directly here.
        steps[0].setSelected(true);
        steps[0].setTitle("确认账号");
        steps[2].setTitle("设置新密码");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host activity to be a LoginRegisterActivity. Any other activity
        // throws ClassCastException.
        loginActivity = (LoginRegisterActivity) activity;
        loginActivity.setTitle("");
        loginActivity.setTitle("找回密码");
        loginActivity.setMenuText("");
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        // accountType must not be null, because equals is called on it. For example, switching
        // from "mobile" to "email" notifies all 3 pages once, while passing "mobile" again does
        // nothing.
        if (!accountType.equals(this.accountType)) {
            this.accountType = accountType;
            // pagerAdapter exists only after onLayoutInflated, and getCount() returns 3.
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                pagerAdapter.getStep(i).onAccountTypeChanged();
            }
        }
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        // account starts as null, so the first value always counts as a change and notifies the
        // pages. The argument itself must not be null.
        if (!account.equals(this.account)) {
            this.account = account;
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                pagerAdapter.getStep(i).onAccountChanged();
            }
        }
    }

    public boolean isMobile() {
        // These are exact string comparisons. Any other type makes both isMobile and isEmail
        // false.
        return "mobile".equals(accountType);
    }

    public boolean isEmail() {
        return "email".equals(accountType);
    }

    public void goToStep(int step) {
        // Out-of-range steps are ignored. getCount() is 3, so only 0, 1 and 2 move the pager.
        // Moving to any page but 1 clears the menu text.
        if (step >= 0 && step < viewPager.getAdapter().getCount()) {
            if (step != 1) {
                setMenuText("");
            }
            viewPager.setCurrentItem(step);
        }
    }

    public void setMenuText(String text) {
        loginActivity.setMenuText(text);
    }

    public void setMenuColor(int colorId) {
        loginActivity.setMenuColor(colorId);
    }

    public void setMenuClickListener(View.OnClickListener listener) {
        loginActivity.setMenuClickListener(listener);
    }

    @Override
    public void onDestroyView() {
        // Unless close ran, all three step fragments are removed in one transaction when this
        // view goes away.
        if(!finished) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            // Removes the page instances the adapter created, using the FragmentManager that was
            // passed to the adapter.
            for (RetrieveStepFragment fragment : pagerAdapter.steps) {
                transaction.remove(fragment);
            }
            // commitAllowingStateLoss lets the removal go through even after the state has been
            // saved.
            transaction.commitAllowingStateLoss();
        }
        super.onDestroyView();
    }

    public void close() {
        // The flag is set before the activity finishes, so onDestroyView skips the manual removal
        // when it runs as the activity goes away.
        finished = true;
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Serves the three pages from a fixed array built once per adapter. getItem returns those same
     * instances, so each page keeps the parentFragment set here.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        RetrieveStepFragment[] steps;
        final RetrieveFragment owner;

        public MyPagerAdapter(RetrieveFragment owner, FragmentManager fm) {
            super(fm);
            this.owner = owner;
            steps = new RetrieveStepFragment[]{
                    new RetrieveStep1(),
                    new RetrieveStep2(),
                    new RetrieveStep3(),
            };
            for (RetrieveStepFragment fragment : steps) {
                // Each page gets the owning fragment here. RetrieveStep1 uses it for the account
                // state and for navigation.
                fragment.parentFragment = owner;
            }
        }

        public RetrieveStepFragment getStep(int index) {
            return steps[index];
        }

        @Override
        public Fragment getItem(int position) {
            return getStep(position);
        }

        @Override
        public int getCount() {
            // Fixed at 3 to match the steps array, which getStep indexes directly.
            return 3;
        }
    }
}
