package com.valmetor.support.widget;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class LoadingView$$ViewInjector
{

    public LoadingView$$ViewInjector()
    {
    }

    /**
     * Binds the four fields by id from the inflated layout. Each string names the field being
     * bound.
     */
    public static void inject(Finder finder, LoadingView target, Object source)
    {
        // The view with this id must be a LoadingCircle, or the cast fails.
        target.progressBar = (LoadingCircle)finder.findRequiredView(source, 2131689882, "field 'progressBar'");
        target.infoTextView = (TextView)finder.findRequiredView(source, 2131689884, "field 'infoTextView'");
        target.loadingResultImageView = (ImageView)finder.findRequiredView(source, 2131689883, "field 'loadingResultImageView'");
        target.refreshButton = (Button)finder.findRequiredView(source, 2131689885, "field 'refreshButton'");
    }

    /**
     * After reset all four fields are null. LoadingView methods use them without checks, so none
     * may be called afterwards.
     */
    public static void reset(LoadingView target)
    {
        target.progressBar = null;
        target.infoTextView = null;
        target.loadingResultImageView = null;
        target.refreshButton = null;
    }
}
