/*
 * Assigns twenty-nine views of the DayCardActivity layout to the activity's fields by resource id
 * and sets them back to null on unbind. The lookups search the window's decor view unless another
 * root is passed. Each one throws if its id is absent or the view has a different class, so the
 * layout must hold all twenty-nine. tv_content and tv_btn are not touched here; the activity finds
 * them itself in initViews.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;

public class DayCardActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled; set to null on unbind, and that null is what detects a second call.
   */
  private DayCardActivity target;

  @UiThread
  public DayCardActivity_ViewBinding(DayCardActivity target) {
    // Needs the content view already set on the window, otherwise the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DayCardActivity_ViewBinding(DayCardActivity target, View source) {
    this.target = target;

    // Assignment order here does not matter: DayCardActivity builds its index-aligned lists from
    // these fields in initViews, which has to happen after this constructor has run.
    target.ll_one = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'll_one'", LinearLayout.class);
    target.ll_two = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'll_two'", LinearLayout.class);
    target.ll_three = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'll_three'", LinearLayout.class);
    target.ll_four = Utils.findRequiredViewAsType(source, R.id.ll_four, "field 'll_four'", LinearLayout.class);
    target.ll_five = Utils.findRequiredViewAsType(source, R.id.ll_five, "field 'll_five'", LinearLayout.class);
    target.ll_six = Utils.findRequiredViewAsType(source, R.id.ll_six, "field 'll_six'", LinearLayout.class);
    target.ll_seven = Utils.findRequiredViewAsType(source, R.id.ll_seven, "field 'll_seven'", LinearLayout.class);
    // Badge views used by tvList; their background switches between yellow and gray by
    // continuousDays.
    target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
    target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
    target.tv_three = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tv_three'", TextView.class);
    target.tv_four = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tv_four'", TextView.class);
    target.tv_five = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tv_five'", TextView.class);
    target.tv_six = Utils.findRequiredViewAsType(source, R.id.tv_six, "field 'tv_six'", TextView.class);
    target.tv_seven = Utils.findRequiredViewAsType(source, R.id.tv_seven, "field 'tv_seven'", TextView.class);
    // Second-label views for tvTwoList, recolored per slot in getInfo.
    target.tv_one_two = Utils.findRequiredViewAsType(source, R.id.tv_one_two, "field 'tv_one_two'", TextView.class);
    target.tv_two_two = Utils.findRequiredViewAsType(source, R.id.tv_two_two, "field 'tv_two_two'", TextView.class);
    target.tv_three_two = Utils.findRequiredViewAsType(source, R.id.tv_three_two, "field 'tv_three_two'", TextView.class);
    target.tv_four_two = Utils.findRequiredViewAsType(source, R.id.tv_four_two, "field 'tv_four_two'", TextView.class);
    target.tv_five_two = Utils.findRequiredViewAsType(source, R.id.tv_five_two, "field 'tv_five_two'", TextView.class);
    target.tv_six_two = Utils.findRequiredViewAsType(source, R.id.tv_six_two, "field 'tv_six_two'", TextView.class);
    target.tv_seven_two = Utils.findRequiredViewAsType(source, R.id.tv_seven_two, "field 'tv_seven_two'", TextView.class);
    // First-label views for tvOneList, recolored with the same threshold.
    target.tv_one_one = Utils.findRequiredViewAsType(source, R.id.tv_one_one, "field 'tv_one_one'", TextView.class);
    target.tv_two_one = Utils.findRequiredViewAsType(source, R.id.tv_two_one, "field 'tv_two_one'", TextView.class);
    target.tv_three_one = Utils.findRequiredViewAsType(source, R.id.tv_three_one, "field 'tv_three_one'", TextView.class);
    target.tv_four_one = Utils.findRequiredViewAsType(source, R.id.tv_four_one, "field 'tv_four_one'", TextView.class);
    target.tv_five_one = Utils.findRequiredViewAsType(source, R.id.tv_five_one, "field 'tv_five_one'", TextView.class);
    target.tv_six_one = Utils.findRequiredViewAsType(source, R.id.tv_six_one, "field 'tv_six_one'", TextView.class);
    target.tv_seven_one = Utils.findRequiredViewAsType(source, R.id.tv_seven_one, "field 'tv_seven_one'", TextView.class);
    // fanhui gets the back click and also anchors the success popup, so its lookup failing would
    // break both.
    target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, since target is already null after the first.
    DayCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only these fields are cleared; the four lists in DayCardActivity still hold their references
    // to the same views.
    target.ll_one = null;
    target.ll_two = null;
    target.ll_three = null;
    target.ll_four = null;
    target.ll_five = null;
    target.ll_six = null;
    target.ll_seven = null;
    target.tv_one = null;
    target.tv_two = null;
    target.tv_three = null;
    target.tv_four = null;
    target.tv_five = null;
    target.tv_six = null;
    target.tv_seven = null;
    target.tv_one_two = null;
    target.tv_two_two = null;
    target.tv_three_two = null;
    target.tv_four_two = null;
    target.tv_five_two = null;
    target.tv_six_two = null;
    target.tv_seven_two = null;
    target.tv_one_one = null;
    target.tv_two_one = null;
    target.tv_three_one = null;
    target.tv_four_one = null;
    target.tv_five_one = null;
    target.tv_six_one = null;
    target.tv_seven_one = null;
    target.fanhui = null;
  }
}
