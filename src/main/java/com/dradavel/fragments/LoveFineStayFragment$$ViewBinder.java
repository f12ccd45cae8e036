/*
 * Binds LoveFineStayFragment's title text, back image, image pager and web view to tv_title,
 * ib_back, pager and webView in its inflated layout. Each lookup is required, so a missing id or a
 * mismatched view type makes binding fail.
 */
package com.dradavel.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dradavel.R;

public class LoveFineStayFragment$$ViewBinder<T extends LoveFineStayFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.ib_back, "field 'backIV'");
    target.backIV = finder.castView(view, R.id.ib_back, "field 'backIV'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  /**
   * Clears all four view fields so the fragment no longer holds the views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.titleTV = null;
    target.backIV = null;
    target.pager = null;
    target.webView = null;
  }
}
