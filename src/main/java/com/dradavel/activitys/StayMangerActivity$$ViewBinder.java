/*
 * Connects StayMangerActivity to its layout. bind looks up each required view by resource ID in
 * source, casts it to the type of the matching target field and stores it, then attaches click
 * listeners that forward to the target's handler methods. unbind undoes only the field
 * assignments, so it only makes sense after bind. The target's fields and handlers are set and
 * called from here, so they cannot be private.
 */
package com.dradavel.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;

public class StayMangerActivity$$ViewBinder<T extends StayMangerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws when the ID is absent from source, and the quoted description names the
   * field or method in that error. castView does the same on a type mismatch, so a layout change
   * that drops or retypes a view fails here at bind time rather than later with a null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.item_img, "field 'img'");
    target.img = finder.castView(view, R.id.item_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.item_price, "field 'priceTV'");
    target.priceTV = finder.castView(view, R.id.item_price, "field 'priceTV'");
    view = finder.findRequiredView(source, R.id.item_name, "field 'nameTV'");
    target.nameTV = finder.castView(view, R.id.item_name, "field 'nameTV'");
    view = finder.findRequiredView(source, R.id.item_room, "field 'roomTV'");
    target.roomTV = finder.castView(view, R.id.item_room, "field 'roomTV'");
    view = finder.findRequiredView(source, R.id.item_easpersons, "field 'easPersonsTV'");
    target.easPersonsTV = finder.castView(view, R.id.item_easpersons, "field 'easPersonsTV'");
    view = finder.findRequiredView(source, R.id.item_rend, "field 'rendTV'");
    target.rendTV = finder.castView(view, R.id.item_rend, "field 'rendTV'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'timeTV'");
    target.timeTV = finder.castView(view, R.id.tv_time, "field 'timeTV'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'profieTV'");
    target.profieTV = finder.castView(view, R.id.tv_price, "field 'profieTV'");
    view = finder.findRequiredView(source, R.id.tv_days_num, "field 'daysTV'");
    target.daysTV = finder.castView(view, R.id.tv_days_num, "field 'daysTV'");
    view = finder.findRequiredView(source, R.id.tv_rend_days, "field 'rendDaysTV'");
    target.rendDaysTV = finder.castView(view, R.id.tv_rend_days, "field 'rendDaysTV'");
    view = finder.findRequiredView(source, R.id.keep_name, "field 'keepNameTV'");
    target.keepNameTV = finder.castView(view, R.id.keep_name, "field 'keepNameTV'");
    view = finder.findRequiredView(source, R.id.keep_tele, "field 'keepTeleTV'");
    target.keepTeleTV = finder.castView(view, R.id.keep_tele, "field 'keepTeleTV'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_shelves, "field 'shelvesTV'");
    target.shelvesTV = finder.castView(view, R.id.tv_shelves, "field 'shelvesTV'");
    // From here on views are looked up only to receive listeners and are not stored, so unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'back'");
    // The debouncing wrapper ignores further clicks, on this or any other debounced view, until
    // the main thread runs the re-enable posted by the previous click. A fast double tap therefore
    // starts one activity, or finishes once, rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wh, "method 'weihu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.weihu();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_content, "method 'toResource'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.toResource();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gj, "method 'call'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.call();
      }
    });
    view = finder.findRequiredView(source, R.id.stay_days, "method 'stayDays'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.stayDays();
      }
    });
    view = finder.findRequiredView(source, R.id.book_count, "method 'bookCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.bookCount();
      }
    });
  }

  /**
   * Clears only the fifteen fields set in bind. The six click listeners stay on their views, so a
   * click after unbind still reaches the target's handler.
   */
  @Override public void unbind(T target) {
    target.titleTV = null;
    target.img = null;
    target.priceTV = null;
    target.nameTV = null;
    target.roomTV = null;
    target.easPersonsTV = null;
    target.rendTV = null;
    target.timeTV = null;
    target.profieTV = null;
    target.daysTV = null;
    target.rendDaysTV = null;
    target.keepNameTV = null;
    target.keepTeleTV = null;
    target.scrollView = null;
    target.shelvesTV = null;
  }
}
