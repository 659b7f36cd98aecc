/*
 * Binds LoadingSpots' spot views: inject fills spotViews with four required views found by id in
 * source, and reset clears the array.
 */
package com.valmetor.support.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class LoadingSpots$$ViewInjector
{

    public LoadingSpots$$ViewInjector()
    {
    }

    public static void inject(Finder finder, LoadingSpots target, Object source)
    {
        // Array order fixes each spot's index, and that index decides which drawable the spot
        // shows at each step.
        target.spotViews = Finder.arrayOf(new View[] {
            finder.findRequiredView(source, 2131689878, "views"), finder.findRequiredView(source, 2131689879, "views"), finder.findRequiredView(source, 2131689880, "views"), finder.findRequiredView(source, 2131689881, "views")
        });
    }

    public static void reset(LoadingSpots target)
    {
        target.spotViews = null;
    }
}
