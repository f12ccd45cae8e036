/*
 * Binds the tab bar views of MainActivity's layout to its fields and later releases them. bind
 * looks up each of twelve required views by resource id in the source, casts it to the field's
 * type and assigns it: four tab containers, four icons and four labels. unbind sets the same
 * twelve fields back to null. MainActivity's tab code reads these fields, so bind has to run
 * before any of it.
 */
package com.dradavel.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dradavel.R;

@SuppressWarnings("unchecked")
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so an id missing from the layout stops binding. The quoted text names
   * the field in the error Butter Knife raises.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It only carries the found view from findRequiredView
    // to castView.
    View view;
    view = finder.findRequiredView(source, R.id.ll_tab_0, "field 'tab0LL'");
    target.tab0LL = finder.castView(view, R.id.ll_tab_0, "field 'tab0LL'");
    view = finder.findRequiredView(source, R.id.ll_tab_1, "field 'tab1LL'");
    target.tab1LL = finder.castView(view, R.id.ll_tab_1, "field 'tab1LL'");
    view = finder.findRequiredView(source, R.id.ll_tab_2, "field 'tab2LL'");
    target.tab2LL = finder.castView(view, R.id.ll_tab_2, "field 'tab2LL'");
    view = finder.findRequiredView(source, R.id.ll_tab_3, "field 'tab3LL'");
    target.tab3LL = finder.castView(view, R.id.ll_tab_3, "field 'tab3LL'");
    view = finder.findRequiredView(source, R.id.iv_tab_0, "field 'tab0IV'");
    target.tab0IV = finder.castView(view, R.id.iv_tab_0, "field 'tab0IV'");
    view = finder.findRequiredView(source, R.id.iv_tab_1, "field 'tab1IV'");
    target.tab1IV = finder.castView(view, R.id.iv_tab_1, "field 'tab1IV'");
    view = finder.findRequiredView(source, R.id.iv_tab_2, "field 'tab2IV'");
    target.tab2IV = finder.castView(view, R.id.iv_tab_2, "field 'tab2IV'");
    view = finder.findRequiredView(source, R.id.iv_tab_3, "field 'tab3IV'");
    target.tab3IV = finder.castView(view, R.id.iv_tab_3, "field 'tab3IV'");
    view = finder.findRequiredView(source, R.id.tv_tab_0, "field 'tab0TV'");
    target.tab0TV = finder.castView(view, R.id.tv_tab_0, "field 'tab0TV'");
    view = finder.findRequiredView(source, R.id.tv_tab_1, "field 'tab1TV'");
    target.tab1TV = finder.castView(view, R.id.tv_tab_1, "field 'tab1TV'");
    view = finder.findRequiredView(source, R.id.tv_tab_2, "field 'tab2TV'");
    target.tab2TV = finder.castView(view, R.id.tv_tab_2, "field 'tab2TV'");
    view = finder.findRequiredView(source, R.id.tv_tab_3, "field 'tab3TV'");
    target.tab3TV = finder.castView(view, R.id.tv_tab_3, "field 'tab3TV'");
  }

  /**
   * Nulling the fields drops the target's references to the views. After unbind, any MainActivity
   * method that touches a tab field would hit a null.
   */
  @Override public void unbind(T target) {
    target.tab0LL = null;
    target.tab1LL = null;
    target.tab2LL = null;
    target.tab3LL = null;
    target.tab0IV = null;
    target.tab1IV = null;
    target.tab2IV = null;
    target.tab3IV = null;
    target.tab0TV = null;
    target.tab1TV = null;
    target.tab2TV = null;
    target.tab3TV = null;
  }
}
