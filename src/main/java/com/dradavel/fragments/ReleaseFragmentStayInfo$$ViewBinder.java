/*
 * Wires ReleaseFragmentStayInfo to its layout. bind stores the four count labels in the fragment
 * and gives each of the eight minus and plus buttons, and the next button, a click listener that
 * forwards to the matching fragment method. The buttons are not kept as fields, so unbind only
 * clears the four labels, and the listeners stay on the views.
 */
package com.dradavel.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradavel.R;

public class ReleaseFragmentStayInfo$$ViewBinder<T extends ReleaseFragmentStayInfo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so
    // every id here must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.tv_person_num, "field 'personTV'");
    target.personTV = finder.castView(view, R.id.tv_person_num, "field 'personTV'");
    view = finder.findRequiredView(source, R.id.tv_bed_num, "field 'bedTV'");
    target.bedTV = finder.castView(view, R.id.tv_bed_num, "field 'bedTV'");
    view = finder.findRequiredView(source, R.id.tv_room_num, "field 'roomTV'");
    target.roomTV = finder.castView(view, R.id.tv_room_num, "field 'roomTV'");
    view = finder.findRequiredView(source, R.id.tv_toliet_num, "field 'tolietTV'");
    target.tolietTV = finder.castView(view, R.id.tv_toliet_num, "field 'tolietTV'");
    // Each button is looked up through the shared view variable, so its listener must be set
    // before the variable is reassigned by the next lookup.
    view = finder.findRequiredView(source, R.id.ib_person_minus, "method 'minusPersons'");
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before its posted
    // re-enable runs, so rapid taps on these buttons are coalesced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.minusPersons();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_person_plus, "method 'plusPersons'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.plusPersons();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_bed_minus, "method 'minusBed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.minusBed();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_bed_plus, "method 'plusBed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.plusBed();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_room_minus, "method 'minusRoom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.minusRoom();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_room_plus, "method 'plusRoom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.plusRoom();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_toliet_minus, "method 'minusToliet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.minusToliet();
      }
    });
    view = finder.findRequiredView(source, R.id.ib_toliet_plus, "method 'plusToliet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.plusToliet();
      }
    });
    // The next button goes straight to the fragment's next, which reads all four labels at click
    // time.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.next();
      }
    });
  }

  /**
   * Only the label fields are cleared; the nine listeners still hold the target until the views
   * themselves are released.
   */
  @Override public void unbind(T target) {
    target.personTV = null;
    target.bedTV = null;
    target.roomTV = null;
    target.tolietTV = null;
  }
}
