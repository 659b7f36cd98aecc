/*
 * ButterKnife binder for ComboSelectorDialog. inject looks up the recycler, the loading text and
 * the cancel button by id in the given source and assigns them to the dialog's package-private
 * fields; reset clears them.
 */
package com.valmetor.business.detail.preorder;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ComboSelectorDialog$$ViewInjector
{
  /**
   * Binds the dialog's three views; findRequiredView throws if an id is absent from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final ComboSelectorDialog target, Object source)
  {
    target.comboRecycler = ((RecyclerView)finder.findRequiredView(source, 2131689796, "field 'comboRecycler'"));
    target.comboLoadingText = ((TextView)finder.findRequiredView(source, 2131689797, "field 'comboLoadingText'"));
    // Each cast assumes the id names a view of that type; any other view type throws
    // ClassCastException here.
    target.comboCancel = ((Button)finder.findRequiredView(source, 2131689798, "field 'comboCancel'"));
  }

  /**
   * Nulls the bindings so the dialog drops its view references.
   */
  public static void reset(ComboSelectorDialog target)
  {
    target.comboRecycler = null;
    target.comboLoadingText = null;
    target.comboCancel = null;
  }
}
