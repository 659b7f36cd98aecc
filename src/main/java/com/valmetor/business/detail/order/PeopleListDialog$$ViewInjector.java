/*
 * Finds the views of PeopleListDialog's layout and stores them in the dialog's package-visible
 * fields, and clears them again. inject needs the inflated layout as its source, and reset sets
 * the same eight fields back to null.
 */
package com.valmetor.business.detail.order;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.valmetor.support.widget.LoadingView;

public class PeopleListDialog$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, so a view absent from the source is reported with
   * the quoted field description instead of leaving a null field. PeopleListDialog.onCreate calls
   * this right after setContentView.
   */
  public static void inject(Finder finder, final PeopleListDialog target, Object source) {
    target.loadingView = ((LoadingView) finder.findRequiredView(source, 2131690006, "field 'peopleListLoadingview'"));
    target.titleView = ((TextView) finder.findRequiredView(source, 2131690004, "field 'peopleListTitle'"));
    target.cancelButton = ((TextView) finder.findRequiredView(source, 2131690010, "field 'peopleListActionCancel'"));
    target.okButton = ((TextView) finder.findRequiredView(source, 2131690011, "field 'peopleListActionOk'"));
    target.actionButtons = ((LinearLayout) finder.findRequiredView(source, 2131690009, "field 'peopleListActionButton'"));
    target.space = ((Space) finder.findRequiredView(source, 2131690012, "field 'space'"));
    target.recyclerView = ((RecyclerView) finder.findRequiredView(source, 2131690008, "field 'peopleListList'"));
    target.contentLayout = ((LinearLayout) finder.findRequiredView(source, 2131690007, "field 'peopleListContent'"));
  }

  /**
   * Drops the references to the eight views. After this the dialog's view fields are null until
   * inject runs again.
   */
  public static void reset(PeopleListDialog target) {
    target.loadingView = null;
    target.titleView = null;
    target.cancelButton = null;
    target.okButton = null;
    target.actionButtons = null;
    target.space = null;
    target.recyclerView = null;
    target.contentLayout = null;
  }
}
