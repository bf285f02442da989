/*
 * Binds the signature activity's views by id. It looks up the agreement TextView and wires the
 * clear, sign and disagree buttons to the activity's onClick through debouncing listeners, which
 * ignore rapid repeat taps. Each lookup is required, so a layout missing any of these ids throws
 * during binding. unbind reverses all of it and may run only once.
 */
package com.driver.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvira.norrilio.R;

public class CaptureDriverDailySignature_ViewBinding implements Unbinder {
  private CaptureDriverDailySignature target;

  private View clearView;

  private View getSignView;

  private View disAgreeView;

  public CaptureDriverDailySignature_ViewBinding(CaptureDriverDailySignature target) {
    // When binding from the activity, its window's decor view is the root that ids are searched
    // under.
    this(target, target.getWindow().getDecorView());
  }

  public CaptureDriverDailySignature_ViewBinding(final CaptureDriverDailySignature target,
      View source) {
    this.target = target;

    View view;
    target.signature_agreement = Utils.findRequiredViewAsType(source, R.id.signature_agreement, "field 'signature_agreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear, "method 'onClick'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getsign, "method 'onClick'");
    getSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDisAgree, "method 'onClick'");
    disAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CaptureDriverDailySignature target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signature_agreement = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the finished activity.
    clearView.setOnClickListener(null);
    clearView = null;
    getSignView.setOnClickListener(null);
    getSignView = null;
    disAgreeView.setOnClickListener(null);
    disAgreeView = null;
  }
}
