/*
 * Connects FragmentEarning's view fields to the views of its inflated layout and releases them
 * again. ButterKnife.bind constructs this class, and its constructor looks up each id under the
 * given root view and assigns the result. unbind then nulls the same sixteen fields.
 */
package com.driver.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvira.norrilio.R;

public class FragmentEarning_ViewBinding implements Unbinder {
  private FragmentEarning target;

  /**
   * findRequiredViewAsType finds each id under source and casts it to the given class. If the view
   * is missing or of another type it throws, and the quoted field name goes into that message, so
   * a layout lacking any of these ids fails at bind time rather than at first use.
   */
  public FragmentEarning_ViewBinding(FragmentEarning target, View source) {
    this.target = target;

    target.tvWeekEarning = Utils.findRequiredViewAsType(source, R.id.tvweekearning, "field 'tvWeekEarning'", TextView.class);
    target.tvearning = Utils.findRequiredViewAsType(source, R.id.tvearning, "field 'tvearning'", TextView.class);
    target.tvtripearning = Utils.findRequiredViewAsType(source, R.id.tvtripearning, "field 'tvtripearning'", TextView.class);
    target.tvridepayments = Utils.findRequiredViewAsType(source, R.id.tvridepayments, "field 'tvridepayments'", TextView.class);
    target.tvtips = Utils.findRequiredViewAsType(source, R.id.tvtips, "field 'tvtips'", TextView.class);
    target.tvtolls = Utils.findRequiredViewAsType(source, R.id.tvtolls, "field 'tvtolls'", TextView.class);
    target.tvmtrfees = Utils.findRequiredViewAsType(source, R.id.tvmtrfees, "field 'tvmtrfees'", TextView.class);
    target.tvdirectdeposit = Utils.findRequiredViewAsType(source, R.id.tvdirectdeposit, "field 'tvdirectdeposit'", TextView.class);
    target.tvsecuritydeposit = Utils.findRequiredViewAsType(source, R.id.tvsecuritydeposit, "field 'tvsecuritydeposit'", TextView.class);
    target.tvDiscounted = Utils.findRequiredViewAsType(source, R.id.tvdiscount, "field 'tvDiscounted'", TextView.class);
    target.imgDownfrom = Utils.findRequiredViewAsType(source, R.id.imgdownfrom, "field 'imgDownfrom'", ImageView.class);
    target.tvDatefrom = Utils.findRequiredViewAsType(source, R.id.tvfromdate, "field 'tvDatefrom'", TextView.class);
    target.imgDownto = Utils.findRequiredViewAsType(source, R.id.imgdownto, "field 'imgDownto'", ImageView.class);
    target.tvDateto = Utils.findRequiredViewAsType(source, R.id.tvtodate, "field 'tvDateto'", TextView.class);
    target.btShowGraph = Utils.findRequiredViewAsType(source, R.id.btshowgraph, "field 'btShowGraph'", Button.class);
    target.buttonReset = Utils.findRequiredViewAsType(source, R.id.buttonReset, "field 'buttonReset'", Button.class);
  }

  @Override
  public void unbind() {
    FragmentEarning target = this.target;
    // A second unbind throws rather than doing nothing; target is cleared first so that this check
    // trips on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the old view hierarchy.
    target.tvWeekEarning = null;
    target.tvearning = null;
    target.tvtripearning = null;
    target.tvridepayments = null;
    target.tvtips = null;
    target.tvtolls = null;
    target.tvmtrfees = null;
    target.tvdirectdeposit = null;
    target.tvsecuritydeposit = null;
    target.tvDiscounted = null;
    target.imgDownfrom = null;
    target.tvDatefrom = null;
    target.imgDownto = null;
    target.tvDateto = null;
    target.btShowGraph = null;
    target.buttonReset = null;
  }
}
