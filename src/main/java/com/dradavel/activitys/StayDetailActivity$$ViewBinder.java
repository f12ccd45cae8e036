/*
 * Connects StayDetailActivity's view fields and click handlers to the views of an inflated layout.
 * bind looks up each required view in source by resource id through the finder, casts it and
 * stores it in the matching field of target. For six ids it also sets a debouncing click listener
 * that calls a method on target. Two of those ids, ll_to_map and ib_back, only get a listener and
 * no field. unbind sets every bound field of target back to null.
 */
package com.dradavel.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;

/**
 * The type parameter lets one binder serve StayDetailActivity and any subclass of it, because
 * every access goes through the fields and methods declared on that type.
 */
public class StayDetailActivity$$ViewBinder<T extends StayDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without one of these ids fails here and target is never
   * left half-bound. The string given with each id only names the field or method, so that failure
   * says which one it was.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view is used twice: it is cast into openMoreBtn and then gets the click listener,
    // which calls openMoreDetail.
    view = finder.findRequiredView(source, R.id.btn_open_more, "field 'openMoreBtn' and method 'openMoreDetail'");
    target.openMoreBtn = finder.castView(view, R.id.btn_open_more, "field 'openMoreBtn'");
    // The listener ignores a click that comes right after another, so a double tap does not open
    // two dialogs or start two activities. The captured target is final, so each listener calls
    // the activity it was bound to.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMoreDetail();
      }
    });
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_index, "field 'indexTV'");
    target.indexTV = finder.castView(view, R.id.tv_index, "field 'indexTV'");
    view = finder.findRequiredView(source, R.id.gv_devices, "field 'devicesGV'");
    target.devicesGV = finder.castView(view, R.id.gv_devices, "field 'devicesGV'");
    view = finder.findRequiredView(source, R.id.ib_setting, "field 'teleBtn' and method 'call'");
    target.teleBtn = finder.castView(view, R.id.ib_setting, "field 'teleBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
    view = finder.findRequiredView(source, R.id.lv_detail, "field 'detailLV'");
    target.detailLV = finder.castView(view, R.id.lv_detail, "field 'detailLV'");
    view = finder.findRequiredView(source, R.id.lv_stayresoure, "field 'stayResourceLV'");
    target.stayResourceLV = finder.castView(view, R.id.lv_stayresoure, "field 'stayResourceLV'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.tv_describe, "field 'describeTV'");
    target.describeTV = finder.castView(view, R.id.tv_describe, "field 'describeTV'");
    view = finder.findRequiredView(source, R.id.more_facilities, "field 'facilitiesBtn' and method 'openMoreFacilities'");
    target.facilitiesBtn = finder.castView(view, R.id.more_facilities, "field 'facilitiesBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMoreFacilities();
      }
    });
    view = finder.findRequiredView(source, R.id.datePicker, "field 'datePicker'");
    target.datePicker = finder.castView(view, R.id.datePicker, "field 'datePicker'");
    view = finder.findRequiredView(source, R.id.rent_note, "field 'rentNoteTV'");
    target.rentNoteTV = finder.castView(view, R.id.rent_note, "field 'rentNoteTV'");
    view = finder.findRequiredView(source, R.id.btn_enter, "field 'enterBtn' and method 'enter'");
    target.enterBtn = finder.castView(view, R.id.btn_enter, "field 'enterBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enter();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'pricTV'");
    target.pricTV = finder.castView(view, R.id.tv_price, "field 'pricTV'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'addressTV'");
    target.addressTV = finder.castView(view, R.id.tv_address, "field 'addressTV'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.rl_content, "field 'relativeLayout'");
    // This id has no field, only the openMap click, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_to_map, "method 'openMap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMap();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Only fields are cleared here. The click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.openMoreBtn = null;
    target.mViewPager = null;
    target.indexTV = null;
    target.devicesGV = null;
    target.teleBtn = null;
    target.detailLV = null;
    target.stayResourceLV = null;
    target.titleTV = null;
    target.describeTV = null;
    target.facilitiesBtn = null;
    target.datePicker = null;
    target.rentNoteTV = null;
    target.enterBtn = null;
    target.pricTV = null;
    target.addressTV = null;
    target.scrollview = null;
    target.relativeLayout = null;
  }
}
