/*
 * Connects a StayInfoActivity to its inflated layout. bind looks up each view by resource id in
 * source, casts it to the type of the matching activity field and stores it there. For clickable
 * views it also sets a listener that calls the matching activity method. unbind later clears the
 * stored fields but leaves the listeners on the views. Every lookup is required, so bind can only
 * succeed once the layout holding all these ids has been set on the activity.
 */
package com.dradavel.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;

/**
 * T may be StayInfoActivity or any subclass of it. The binder assigns the activity's
 * package-private fields directly, which works because both classes are in the same package.
 */
public class StayInfoActivity$$ViewBinder<T extends StayInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup also gets a text naming the field or method it serves, which the error message
   * uses when an id is missing or the view has the wrong type. Steps run in order, so a failure
   * partway leaves the earlier fields set and the later ones still null.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener must be attached before the next
    // findRequiredView overwrites view, which is why each lookup, cast and listener stay together
    // in that order.
    View view;
    // castView converts the found View to whatever type titleTV is declared with. The same call
    // pattern serves TextView, ImageView, Button, ViewPager and WebView fields alike.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.iv_star, "field 'starIV'");
    target.starIV = finder.castView(view, R.id.iv_star, "field 'starIV'");
    // This view is stored as rightBtn and also gets the share handler, so the field and the click
    // target are the same object.
    view = finder.findRequiredView(source, R.id.ib_setting, "field 'rightBtn' and method 'share'");
    target.rightBtn = finder.castView(view, R.id.ib_setting, "field 'rightBtn'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled. A quick double tap therefore opens the share dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is final in the method signature so that each anonymous listener can capture it.
        target.share();
      }
    });
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_index, "field 'indexTV'");
    target.indexTV = finder.castView(view, R.id.tv_index, "field 'indexTV'");
    view = finder.findRequiredView(source, R.id.tv_describe, "field 'description'");
    target.description = finder.castView(view, R.id.tv_describe, "field 'description'");
    // The More button under the description is both kept as a field, for showing and hiding, and
    // wired to openMoreDetail.
    view = finder.findRequiredView(source, R.id.btn_open_more, "field 'openMoreBtn' and method 'openMoreDetail'");
    target.openMoreBtn = finder.castView(view, R.id.btn_open_more, "field 'openMoreBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openMoreDetail();
      }
    });
    // detailBtn and detailUpBtn toggle the same details panel. One runs openMoreInfo and the other
    // openMoreUp.
    view = finder.findRequiredView(source, R.id.detail_button, "field 'detailBtn' and method 'openMoreInfo'");
    target.detailBtn = finder.castView(view, R.id.detail_button, "field 'detailBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openMoreInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.detail_button_up, "field 'detailUpBtn' and method 'openMoreUp'");
    target.detailUpBtn = finder.castView(view, R.id.detail_button_up, "field 'detailUpBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openMoreUp();
      }
    });
    view = finder.findRequiredView(source, R.id.detail_type, "field 'detailTypeNameTV'");
    target.detailTypeNameTV = finder.castView(view, R.id.detail_type, "field 'detailTypeNameTV'");
    view = finder.findRequiredView(source, R.id.detail_persons, "field 'detailPersonNumTV'");
    target.detailPersonNumTV = finder.castView(view, R.id.detail_persons, "field 'detailPersonNumTV'");
    view = finder.findRequiredView(source, R.id.detail_days, "field 'detailDaysTV'");
    target.detailDaysTV = finder.castView(view, R.id.detail_days, "field 'detailDaysTV'");
    view = finder.findRequiredView(source, R.id.detail_beds, "field 'detailBedsTV'");
    target.detailBedsTV = finder.castView(view, R.id.detail_beds, "field 'detailBedsTV'");
    view = finder.findRequiredView(source, R.id.detail_in_time, "field 'detailInTimeTV'");
    target.detailInTimeTV = finder.castView(view, R.id.detail_in_time, "field 'detailInTimeTV'");
    view = finder.findRequiredView(source, R.id.detail_out_time, "field 'detailOutTimeTV'");
    target.detailOutTimeTV = finder.castView(view, R.id.detail_out_time, "field 'detailOutTimeTV'");
    view = finder.findRequiredView(source, R.id.detail_is_cookie, "field 'detailIsCookieTV'");
    target.detailIsCookieTV = finder.castView(view, R.id.detail_is_cookie, "field 'detailIsCookieTV'");
    view = finder.findRequiredView(source, R.id.detail_is_child, "field 'detailIsChildTV'");
    target.detailIsChildTV = finder.castView(view, R.id.detail_is_child, "field 'detailIsChildTV'");
    view = finder.findRequiredView(source, R.id.detail_is_pet, "field 'detailIsPetTV'");
    target.detailIsPetTV = finder.castView(view, R.id.detail_is_pet, "field 'detailIsPetTV'");
    view = finder.findRequiredView(source, R.id.detail_y_price, "field 'detailYPrice'");
    target.detailYPrice = finder.castView(view, R.id.detail_y_price, "field 'detailYPrice'");
    view = finder.findRequiredView(source, R.id.detail_ll_more, "field 'detailMoreLL'");
    target.detailMoreLL = finder.castView(view, R.id.detail_ll_more, "field 'detailMoreLL'");
    // The button is stored so the activity can hide it when there are six facilities or fewer.
    view = finder.findRequiredView(source, R.id.more_facilities, "field 'facilitiesBtn' and method 'moreFacilities'");
    target.facilitiesBtn = finder.castView(view, R.id.more_facilities, "field 'facilitiesBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.moreFacilities();
      }
    });
    view = finder.findRequiredView(source, R.id.rent_note, "field 'rentNoteTV'");
    target.rentNoteTV = finder.castView(view, R.id.rent_note, "field 'rentNoteTV'");
    view = finder.findRequiredView(source, R.id.tv_stay_name, "field 'stayNameTV'");
    target.stayNameTV = finder.castView(view, R.id.tv_stay_name, "field 'stayNameTV'");
    view = finder.findRequiredView(source, R.id.map, "field 'mapWeb'");
    target.mapWeb = finder.castView(view, R.id.map, "field 'mapWeb'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'priceTV'");
    target.priceTV = finder.castView(view, R.id.tv_price, "field 'priceTV'");
    // enterBtn is stored so it can be disabled for unshelved listings. Its click still runs commit
    // while it is enabled.
    view = finder.findRequiredView(source, R.id.btn_enter, "field 'enterBtn' and method 'commit'");
    target.enterBtn = finder.castView(view, R.id.btn_enter, "field 'enterBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.commit();
      }
    });
    // canderLL is both a field, so it can be disabled, and the click target that starts the
    // calendar request.
    view = finder.findRequiredView(source, R.id.ll_cander, "field 'canderLL' and method 'cander'");
    target.canderLL = finder.castView(view, R.id.ll_cander, "field 'canderLL'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cander();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_detail_cander, "field 'canderTV'");
    target.canderTV = finder.castView(view, R.id.tv_detail_cander, "field 'canderTV'");
    view = finder.findRequiredView(source, R.id.ll_images, "field 'imagesLL'");
    target.imagesLL = finder.castView(view, R.id.ll_images, "field 'imagesLL'");
    view = finder.findRequiredView(source, R.id.tv_address_title, "field 'addressTitleTV'");
    target.addressTitleTV = finder.castView(view, R.id.tv_address_title, "field 'addressTitleTV'");
    // From here on the views only get click handlers. No field is stored for them, so unbind has
    // nothing to clear for these ids.
    view = finder.findRequiredView(source, R.id.detail_bed, "method 'seeBed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.seeBed();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    // The view with id iv_share calls the activity's call method, not share. Share is wired to
    // ib_setting above.
    view = finder.findRequiredView(source, R.id.iv_share, "method 'call'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.call();
      }
    });
    // Two separate views lead to the map screen. This one calls toMapWithAddress, and ll_to_map
    // below calls toMap.
    view = finder.findRequiredView(source, R.id.view, "method 'toMapWithAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toMapWithAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_to_map, "method 'toMap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toMap();
      }
    });
    // The surroundings, rent-included and policy rows each open a dialog filled from data the
    // activity loaded.
    view = finder.findRequiredView(source, R.id.detail_conditionAround, "method 'conditionAround'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.conditionAround();
      }
    });
    view = finder.findRequiredView(source, R.id.detail_content, "method 'content'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.content();
      }
    });
    view = finder.findRequiredView(source, R.id.detail_unsubscribePolicy, "method 'policy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.policy();
      }
    });
  }

  /**
   * Nulls every field that bind assigned, so the activity keeps no references to the views
   * afterwards. The click listeners set in bind stay on the views, and handlers for the unnamed
   * ids are untouched.
   */
  @Override public void unbind(T target) {
    target.titleTV = null;
    target.starIV = null;
    target.rightBtn = null;
    target.scrollview = null;
    target.mViewPager = null;
    target.indexTV = null;
    target.description = null;
    target.openMoreBtn = null;
    target.detailBtn = null;
    target.detailUpBtn = null;
    target.detailTypeNameTV = null;
    target.detailPersonNumTV = null;
    target.detailDaysTV = null;
    target.detailBedsTV = null;
    target.detailInTimeTV = null;
    target.detailOutTimeTV = null;
    target.detailIsCookieTV = null;
    target.detailIsChildTV = null;
    target.detailIsPetTV = null;
    target.detailYPrice = null;
    target.detailMoreLL = null;
    target.facilitiesBtn = null;
    target.rentNoteTV = null;
    target.stayNameTV = null;
    target.mapWeb = null;
    target.priceTV = null;
    target.enterBtn = null;
    target.canderLL = null;
    target.canderTV = null;
    target.imagesLL = null;
    target.addressTitleTV = null;
  }
}
