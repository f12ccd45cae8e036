/*
 * Wires the FAQ detail screen to its layout. bind looks up three required views by id, casts them
 * into the target's webView, titleTV and tittle1TV fields, and puts a debounced click listener on
 * ib_back that calls target.back(). unbind clears those three fields again.
 */
package com.dradavel.activitys;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;

public class FAQDetailActivity$$ViewBinder<T extends com.dradavel.activitys.FAQDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.tv_title_1, "field 'tittle1TV'");
    target.tittle1TV = finder.castView(view, R.id.tv_title_1, "field 'tittle1TV'");
    view = finder.findRequiredView(source, R.id.ib_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listener that bind set on ib_back stays on that
   * view.
   */
  @Override public void unbind(T target) {
    target.webView = null;
    target.titleTV = null;
    target.tittle1TV = null;
  }
}
