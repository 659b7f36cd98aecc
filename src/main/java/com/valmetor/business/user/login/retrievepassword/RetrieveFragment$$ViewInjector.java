/*
 * Binds RetrieveFragment's page indicator, its pager and the three step header views to the views
 * with matching ids, and reset clears all three fields.
 */
package com.valmetor.business.user.login.retrievepassword;

import com.valmetor.R;

import butterknife.ButterKnife.Finder;

import com.valmetor.business.user.login.register.RegisterStep;
import com.valmetor.support.widget.DeactivatableViewPager;
import com.valmetor.support.widget.viewpageindicator.UnderlinePageIndicator;

public class RetrieveFragment$$ViewInjector {
  public static void inject(Finder finder, final RetrieveFragment target, Object source) {
    target.pageIndicator = (UnderlinePageIndicator) finder.findRequiredView(source, R.id.viewPagerIndicator, "field 'viewPagerIndicator'");
    target.viewPager = (DeactivatableViewPager) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    // steps keeps the order step1, step2, step3, so each index matches the pager position that
    // onPageSelected compares against.
    target.steps = Finder.arrayOf(
        (RegisterStep) finder.findRequiredView(source, R.id.step1, "steps"), 
        (RegisterStep) finder.findRequiredView(source, R.id.step2, "steps"), 
        (RegisterStep) finder.findRequiredView(source, R.id.step3, "steps"));
  }

  public static void reset(RetrieveFragment target) {
    target.pageIndicator = null;
    target.viewPager = null;
    target.steps = null;
  }
}
