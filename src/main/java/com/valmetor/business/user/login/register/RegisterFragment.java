/*
 * Hosts a three-page registration flow in which a pager shows the step fragments RegisterStep1 to
 * RegisterStep3 and a row of RegisterStep headers highlights the page in view. It holds the
 * account type and value that the steps share. When either one changes, it tells every step
 * through onAccountTypeChanged or onAccountChanged. Steps reach it through their registerFragment
 * field to move the flow with showStep and to change the host's title bar through the menu
 * methods, which forward to LoginRegisterActivity.
 */
package com.valmetor.business.user.login.register;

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
import com.valmetor.framework.BaseFragment;
import com.valmetor.R;
import com.valmetor.support.widget.DeactivatableViewPager;
import com.valmetor.support.widget.viewpageindicator.UnderlinePageIndicator;

public class RegisterFragment extends BaseFragment {
    public String title;
    UnderlinePageIndicator pageIndicator;
    DeactivatableViewPager viewPager;
    RegisterStep[] steps;

    private LoginRegisterActivity activity;
    /**
     * Starts as mobile. isMobile and isEmail compare against exactly these strings, so any other
     * value matches neither.
     */
    private String accountType = "mobile";
    private String accountValue;
    private MyPagerAdapter pagerAdapter;
    /**
     * Set by close so that onDestroyView skips removing the step fragments when the activity is
     * finishing anyway.
     */
    private boolean finishing = false;
    /**
     * The code checked by RegisterStep2, sent by RegisterStep3.
     */
    public String authCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createView(inflater, container, savedInstanceState, R.layout.fragment_register);
    }

    @Override
    public void onLayoutInflated() {
        viewPager.setFadingEdgeLength(0);
        // The adapter uses the same FragmentManager this fragment lives in, not a child manager,
        // which is why onDestroyView removes the steps by hand.
        pagerAdapter = new MyPagerAdapter(getFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        pageIndicator.setViewPager(viewPager);
        pageIndicator.setIndicatorPadding(getResources().getDimension(R.dimen.register_step_underline_padding));
        pageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Exactly one header ends up selected; for example, page 2 selects steps[2] and
                // deselects 0 and 1.
                for (int i = 0; i < steps.length; i++) {
                    steps[i].setSelected(i == position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        viewPager.setCurrentItem(0);
        // The first header is selected directly instead of relying on a page-change callback for
        // the initial page.
        steps[0].setSelected(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (LoginRegisterActivity) activity;
        this.activity.setTitle("注册");
        this.activity.setMenuText("");
    }

    @Override
    public void onDestroyView() {
        // Unless close was called, the three steps are removed from the shared manager so they do
        // not outlive this view. commitAllowingStateLoss lets the commit run even after state has
        // been saved.
        if (!finishing) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            for (RegisterStepFragment fragment : pagerAdapter.stepFragments) {
                transaction.remove(fragment);
            }
            transaction.commitAllowingStateLoss();
        }
        super.onDestroyView();
    }

    public void close() {
        finishing = true;
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public String getAccountType() {
        return accountType;
    }

    /**
     * type must not be null. Steps are told through onAccountTypeChanged only when the type
     * actually changes.
     */
    public void setAccountType(String type) {
        if (!type.equals(accountType)) {
            accountType = type;
            // Loops over pagerAdapter, so onLayoutInflated must have run before this is called.
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                pagerAdapter.getStepFragment(i).onAccountTypeChanged();
            }
        }
    }

    public String getAccountValue() {
        return accountValue;
    }

    /**
     * value must not be null. Steps are told through onAccountChanged only when the value
     * actually changes.
     */
    public void setAccountValue(String value) {
        if (!value.equals(accountValue)) {
            accountValue = value;
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                pagerAdapter.getStepFragment(i).onAccountChanged();
            }
        }
    }

    public boolean isMobile() {
        return "mobile".equals(accountType);
    }
    public boolean isEmail() {
        return "email".equals(accountType);
    }

    public void showStep(int which) {
        // Out-of-range indexes are ignored; for example, showStep(3) does nothing because the
        // count is 3.
        if (which < 0 || which >= viewPager.getAdapter().getCount()) return;
        if (which != 1) {
            // 不是注册第二步，恢复默认导航栏样式
            setMenuText("");
        }
        viewPager.setCurrentItem(which);
    }

    public void setStepTitle(int which, String title) {
        // which must be 0, 1 or 2, the indexes of steps, or the array access throws.
        steps[which].setTitle(title);
    }
    public void setMenuText(String text) {
        // This and the next two methods forward to the host and need onAttach to have run, because
        // activity is null before that.
        activity.setMenuText(text);
    }
    public void setMenuColor(int colorId) {
        activity.setMenuColor(colorId);
    }
    public void setMenuClickListener(View.OnClickListener listener) {
        activity.setMenuClickListener(listener);
    }

    class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * All three steps are created in the constructor, so getItem always returns the same
         * instances and setAccountType can reach a step before the pager shows it.
         */
        RegisterStepFragment[] stepFragments;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            stepFragments = new RegisterStepFragment[] {
                    new RegisterStep1(), new RegisterStep2(), new RegisterStep3()
            };
            for (RegisterStepFragment fragment : stepFragments) {
                // Each step gets its back reference before the pager can attach it.
                fragment.registerFragment = RegisterFragment.this;
            }
        }

        public RegisterStepFragment getStepFragment(int which) {
            return stepFragments[which];
        }

        @Override
        public Fragment getItem(int position) {
            return getStepFragment(position);
        }

        @Override
        public int getCount() {
            // Fixed at 3, matching the length of stepFragments and of steps.
            return 3;
        }
    }
}
