/*
 * Binds LoadingView's four child views. inject looks each one up by id in source as a required
 * view and casts it to its field's type, and reset sets all four fields back to null.
 */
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

    public static void inject(Finder finder, LoadingView target, Object source)
    {
        // A view whose type doesn't match its field fails at the cast here rather than later.
        target.progressBar = (LoadingCircle)finder.findRequiredView(source, 2131689882, "field 'progressBar'");
        target.infoTextView = (TextView)finder.findRequiredView(source, 2131689884, "field 'infoTextView'");
        target.loadingResultImageView = (ImageView)finder.findRequiredView(source, 2131689883, "field 'loadingResultImageView'");
        target.refreshButton = (Button)finder.findRequiredView(source, 2131689885, "field 'refreshButton'");
    }

    public static void reset(LoadingView target)
    {
        target.progressBar = null;
        target.infoTextView = null;
        target.loadingResultImageView = null;
        target.refreshButton = null;
    }
}
