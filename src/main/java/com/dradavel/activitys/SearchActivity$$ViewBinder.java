/*
 * Connects SearchActivity to the views in its layout. bind looks up each required id under the
 * source, casts it into the matching activity field, and gives the clickable ids listeners that
 * call activity methods. unbind later sets the same fields back to null. bind only works after the
 * activity's layout is set, because every lookup searches the views already inflated under the
 * source.
 */
package com.dradavel.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;

/**
 * The bound on T lets the binder serve SearchActivity or any subclass of it. The fields it assigns
 * are package-private, so the binder must sit in the same package as the activity.
 */
public class SearchActivity$$ViewBinder<T extends com.dradavel.activitys.SearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step reuses the one local `view`. A listener therefore has to be attached before the next
   * lookup replaces `view`, or it would land on the wrong widget. For an activity, `source` is the
   * activity itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with the quoted description in its message, when the id is absent.
    // Every id in this method must therefore exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    // btn_more is looked up once and serves both the moreBtn field and the openMore click handler,
    // which is why its description names both.
    view = finder.findRequiredView(source, R.id.btn_more, "field 'moreBtn' and method 'openMore'");
    target.moreBtn = finder.castView(view, R.id.btn_more, "field 'moreBtn'");
    // DebouncingOnClickListener drops rapid repeat taps, so one tap runs openMore once rather than
    // once per queued click.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // `target` is final so the anonymous listener can capture it, and each click reaches the
        // same activity that was bound.
        @Override public void doClick(View p0) {
          target.openMore();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_more_content, "field 'moreLL'");
    target.moreLL = finder.castView(view, R.id.ll_more_content, "field 'moreLL'");
    view = finder.findRequiredView(source, R.id.tv_person_num, "field 'personNumTV'");
    target.personNumTV = finder.castView(view, R.id.tv_person_num, "field 'personNumTV'");
    view = finder.findRequiredView(source, R.id.tv_room_num, "field 'roomNumTV'");
    target.roomNumTV = finder.castView(view, R.id.tv_room_num, "field 'roomNumTV'");
    view = finder.findRequiredView(source, R.id.tv_bednum, "field 'bedNumTV'");
    target.bedNumTV = finder.castView(view, R.id.tv_bednum, "field 'bedNumTV'");
    view = finder.findRequiredView(source, R.id.tv_toliet_num, "field 'tolietNumTV'");
    target.tolietNumTV = finder.castView(view, R.id.tv_toliet_num, "field 'tolietNumTV'");
    view = finder.findRequiredView(source, R.id.gv_type, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gv_type, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.lv_devices, "field 'facilityLV'");
    target.facilityLV = finder.castView(view, R.id.lv_devices, "field 'facilityLV'");
    view = finder.findRequiredView(source, R.id.seek_bar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seek_bar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.tv_low_price, "field 'lowPriceTV'");
    target.lowPriceTV = finder.castView(view, R.id.tv_low_price, "field 'lowPriceTV'");
    view = finder.findRequiredView(source, R.id.tv_high_price, "field 'highPriceTV'");
    target.highPriceTV = finder.castView(view, R.id.tv_high_price, "field 'highPriceTV'");
    view = finder.findRequiredView(source, R.id.tv_in_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_in_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_out_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_out_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.tv_days, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_days, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    // From here on, the ids are looked up only to attach click listeners. The activity keeps no
    // field for ib_back or the buttons that follow.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.ib_setting, "method 'refresh'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.refresh();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_time, "method 'time'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.time();
        }
      });
    // Each counter button below goes to its own activity method. The limits and the lower floor
    // are enforced there, not in the binder.
    view = finder.findRequiredView(source, R.id.ib_plus, "method 'addUser'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.addUser();
        }
      });
    view = finder.findRequiredView(source, R.id.ib_minus, "method 'minusUser'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.minusUser();
        }
      });
    view = finder.findRequiredView(source, R.id.ib_room_minus, "method 'minusRoom'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.minusRoom();
        }
      });
    view = finder.findRequiredView(source, R.id.ib_room_plus, "method 'plusRoom'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.plusRoom();
        }
      });
    view = finder.findRequiredView(source, R.id.ib_minus_bed, "method 'minusBed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.minusBed();
        }
      });
    view = finder.findRequiredView(source, R.id.ib_plus_bed, "method 'plusBed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.plusBed();
        }
      });
    view = finder.findRequiredView(source, R.id.ib_toliet_minus, "method 'minusToliet'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.minusToliet();
        }
      });
    view = finder.findRequiredView(source, R.id.ib_toliet_plus, "method 'plusToliet'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.plusToliet();
        }
      });
    // This is the last listener. It fires searchBtn, which builds the result and closes the
    // activity.
    view = finder.findRequiredView(source, R.id.btn_search, "method 'searchBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.searchBtn();
        }
      });
  }

  /**
   * Only the sixteen fields assigned in bind are cleared. Listeners already set on the views stay
   * attached to those views.
   */
  @Override public void unbind(T target) {
    target.titleTV = null;
    target.moreBtn = null;
    target.moreLL = null;
    target.personNumTV = null;
    target.roomNumTV = null;
    target.bedNumTV = null;
    target.tolietNumTV = null;
    target.gridview = null;
    target.facilityLV = null;
    target.seekBar = null;
    target.lowPriceTV = null;
    target.highPriceTV = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvCount = null;
    target.scrollview = null;
  }
}
