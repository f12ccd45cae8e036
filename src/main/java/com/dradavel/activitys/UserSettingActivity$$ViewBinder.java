/*
 * Binds the user settings screen's views to the activity's fields and connects its clickable rows
 * to handler methods, using ButterKnife's ViewBinder contract for any subtype of
 * UserSettingActivity. bind looks up each view by resource id through the Finder and casts it to
 * the field's type. For each clickable id it attaches a DebouncingOnClickListener that calls the
 * matching method on the target. unbind clears the twelve field references afterwards, so it
 * belongs after bind; the listeners it attached stay on the views.
 */
package com.dradavel.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;

public class UserSettingActivity$$ViewBinder<T extends UserSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout lacking any of these ids fails during
   * binding; the quoted text names the field or method in that error, and views after the missing
   * one are left unbound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each field is assigned before any listener is set on
    // the same view.
    View view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'userNameTV'");
    target.userNameTV = finder.castView(view, R.id.tv_name, "field 'userNameTV'");
    view = finder.findRequiredView(source, R.id.img, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.img, "field 'imageView'");
    // The two gender views serve as both a field and a click target, so one description covers
    // both uses.
    view = finder.findRequiredView(source, R.id.tv_sex_woman, "field 'genderFTV' and method 'womanClick'");
    target.genderFTV = finder.castView(view, R.id.tv_sex_woman, "field 'genderFTV'");
    // The listener captures the final target and ignores the clicked view p0; repeated quick taps
    // are filtered before womanClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.womanClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sex_man, "field 'genderMTV' and method 'manClick'");
    target.genderMTV = finder.castView(view, R.id.tv_sex_man, "field 'genderMTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.manClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_true_name, "field 'nameTV'");
    target.nameTV = finder.castView(view, R.id.tv_true_name, "field 'nameTV'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'birthdayTV'");
    target.birthdayTV = finder.castView(view, R.id.tv_birthday, "field 'birthdayTV'");
    view = finder.findRequiredView(source, R.id.tv_emali_value, "field 'emalTV'");
    target.emalTV = finder.castView(view, R.id.tv_emali_value, "field 'emalTV'");
    view = finder.findRequiredView(source, R.id.tv_tele, "field 'teleTV'");
    target.teleTV = finder.castView(view, R.id.tv_tele, "field 'teleTV'");
    view = finder.findRequiredView(source, R.id.ib_username, "field 'usernameIB'");
    target.usernameIB = finder.castView(view, R.id.ib_username, "field 'usernameIB'");
    view = finder.findRequiredView(source, R.id.ib_email, "field 'emailIB'");
    target.emailIB = finder.castView(view, R.id.ib_email, "field 'emailIB'");
    // From here on, the ids are only click targets with no field, which is why unbind has nothing
    // of theirs to clear.
    view = finder.findRequiredView(source, R.id.ll_edit_avartar, "method 'modifyAvartar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.modifyAvartar();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_name, "method 'modifyUserName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.modifyUserName();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_birthday, "method 'getBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getBirthday();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tele_container, "method 'modifyTele'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.modifyTele();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pwd, "method 'modifyPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.modifyPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_true_name, "method 'modifyName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.modifyName();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_common, "method 'common'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.common();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_exit, "method 'exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.exit();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_emal_container, "method 'email'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.email();
      }
    });
  }

  /**
   * Only the field references are nulled; the listeners set in bind are not removed and still call
   * methods on target if their views are clicked.
   */
  @Override public void unbind(T target) {
    target.scrollView = null;
    target.titleTV = null;
    target.userNameTV = null;
    target.imageView = null;
    target.genderFTV = null;
    target.genderMTV = null;
    target.nameTV = null;
    target.birthdayTV = null;
    target.emalTV = null;
    target.teleTV = null;
    target.usernameIB = null;
    target.emailIB = null;
  }
}
