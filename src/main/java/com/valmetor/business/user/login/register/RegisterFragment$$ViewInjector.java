/*
 * Binds a RegisterFragment's page indicator, its pager and an array of three RegisterStep header
 * views, each looked up by id from the given source. Every lookup is required and fails, quoting
 * its description, when the view is absent. reset clears all three fields.
 */
package com.valmetor.business.user.login.register;

import butterknife.ButterKnife.Finder;

import com.valmetor.support.widget.DeactivatableViewPager;
import com.valmetor.support.widget.viewpageindicator.UnderlinePageIndicator;

public class RegisterFragment$$ViewInjector {
  public static void inject(Finder finder, final com.valmetor.business.user.login.register.RegisterFragment target, Object source) {
    target.pageIndicator = (UnderlinePageIndicator) finder.findRequiredView(source, 2131689782, "field 'viewPagerIndicator'");
    target.viewPager = (DeactivatableViewPager) finder.findRequiredView(source, 2131689630, "field 'viewpager'");
    // The order given here is the index order RegisterFragment uses for steps.
    target.steps = Finder.arrayOf(
        (RegisterStep) finder.findRequiredView(source, 2131689836, "steps"), 
        (RegisterStep) finder.findRequiredView(source, 2131689837, "steps"), 
        (RegisterStep) finder.findRequiredView(source, 2131689838, "steps")
    );
  }

  public static void reset(com.valmetor.business.user.login.register.RegisterFragment target) {
    target.pageIndicator = null;
    target.viewPager = null;
    target.steps = null;
  }
}
