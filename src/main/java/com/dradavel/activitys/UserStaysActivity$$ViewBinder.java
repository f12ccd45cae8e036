/*
 * Connects UserStaysActivity to its layout. bind looks up the list, the money text, the content
 * container and the title by id, casts each to the type of the matching target field and assigns
 * it. It then forwards debounced clicks on the back button to back. All lookups are required, so a
 * missing id stops binding. unbind nulls the four view fields.
 */
package com.dradavel.activitys;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;

public class UserStaysActivity$$ViewBinder<T extends UserStaysActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_stays, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_stays, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'moneyTV'");
    target.moneyTV = finder.castView(view, R.id.tv_money, "field 'moneyTV'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'content'");
    target.content = finder.castView(view, R.id.rl_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.ib_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.moneyTV = null;
    target.content = null;
    target.titleTV = null;
  }
}
