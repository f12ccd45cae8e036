/*
 * Wires the address form's widgets and click handlers into a UserAddAddressActivity for
 * ButterKnife. bind looks up each view by id in the source and stores seven widget references in
 * the target's fields. It then attaches click listeners that forward taps on the back, province
 * row and add views to back, choice_province and commit. unbind clears those fields again.
 */
package com.dradavel.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;

public class UserAddAddressActivity$$ViewBinder<T extends UserAddAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the description
    // string names the field or method in that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    // castView converts the found view to the field's declared widget type and reports the same
    // description if the cast fails.
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.ib_setting, "field 'settingIV'");
    target.settingIV = finder.castView(view, R.id.ib_setting, "field 'settingIV'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'nameET'");
    target.nameET = finder.castView(view, R.id.et_name, "field 'nameET'");
    view = finder.findRequiredView(source, R.id.et_tele, "field 'teleET'");
    target.teleET = finder.castView(view, R.id.et_tele, "field 'teleET'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'addressET'");
    target.addressET = finder.castView(view, R.id.et_address, "field 'addressET'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'codeET'");
    target.codeET = finder.castView(view, R.id.et_code, "field 'codeET'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'provinceTV'");
    target.provinceTV = finder.castView(view, R.id.tv_name, "field 'provinceTV'");
    view = finder.findRequiredView(source, R.id.ib_back, "method 'back'");
    // A DebouncingOnClickListener drops a tap that arrives before the previous one has been
    // dispatched, so a quick double tap calls the target once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_province, "method 'choice_province'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choice_province();
      }
    });
    view = finder.findRequiredView(source, R.id.add, "method 'commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  /**
   * Only the seven field references are cleared here; the click listeners stay attached to their
   * views and still refer to target.
   */
  @Override public void unbind(T target) {
    target.titleTV = null;
    target.settingIV = null;
    target.nameET = null;
    target.teleET = null;
    target.addressET = null;
    target.codeET = null;
    target.provinceTV = null;
  }
}
