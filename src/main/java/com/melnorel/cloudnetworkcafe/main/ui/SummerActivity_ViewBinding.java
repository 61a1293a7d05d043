/*
 * Looks up the views of the SummerActivity layout by id and stores them in that activity's fields,
 * then drops those references again when unbound. The constructor does every lookup at once, and
 * unbind clears them all and can run only once for each binding. Each lookup is a required one: an
 * id missing from the searched view tree, or a view of another type, raises an exception during
 * construction. The layout, the ids and the activity's field types must therefore stay in step.
 * The activity reads the fields between construction and unbind.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnorel.cloudnetworkcafe.R;

public class SummerActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    private SummerActivity target;

    /**
     * Searches the activity's whole window by using its decor view as the root. The activity's
     * content view must already be set when this runs, or the first required lookup throws.
     */
    public SummerActivity_ViewBinding(SummerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Takes an explicit root, so these bindings work on any view tree that contains these ids. The
     * quoted string passed with each id names the field in the error message when that lookup
     * fails.
     */
    public SummerActivity_ViewBinding(SummerActivity target, View source) {
        this.target = target;

        // The layout holds eight parallel sets of items, suffixed one through eight. Each set has
        // a tv_use, a tv_get and a tv_is_get text view, an rl_get container, and iv_open and
        // iv_close images. The suffix word ties a field to its id, not its position in this list.
        target.tv_use_one = Utils.findRequiredViewAsType(source, R.id.tv_use_one, "field 'tv_use_one'", TextView.class);
        target.tv_use_two = Utils.findRequiredViewAsType(source, R.id.tv_use_two, "field 'tv_use_two'", TextView.class);
        target.tv_use_three = Utils.findRequiredViewAsType(source, R.id.tv_use_three, "field 'tv_use_three'", TextView.class);
        target.tv_use_four = Utils.findRequiredViewAsType(source, R.id.tv_use_four, "field 'tv_use_four'", TextView.class);
        target.tv_use_five = Utils.findRequiredViewAsType(source, R.id.tv_use_five, "field 'tv_use_five'", TextView.class);
        target.tv_use_six = Utils.findRequiredViewAsType(source, R.id.tv_use_six, "field 'tv_use_six'", TextView.class);
        target.tv_use_seven = Utils.findRequiredViewAsType(source, R.id.tv_use_seven, "field 'tv_use_seven'", TextView.class);
        target.tv_use_eight = Utils.findRequiredViewAsType(source, R.id.tv_use_eight, "field 'tv_use_eight'", TextView.class);
        target.tv_get_one = Utils.findRequiredViewAsType(source, R.id.tv_get_one, "field 'tv_get_one'", TextView.class);
        target.tv_get_two = Utils.findRequiredViewAsType(source, R.id.tv_get_two, "field 'tv_get_two'", TextView.class);
        target.tv_get_three = Utils.findRequiredViewAsType(source, R.id.tv_get_three, "field 'tv_get_three'", TextView.class);
        target.tv_get_four = Utils.findRequiredViewAsType(source, R.id.tv_get_four, "field 'tv_get_four'", TextView.class);
        target.tv_get_five = Utils.findRequiredViewAsType(source, R.id.tv_get_five, "field 'tv_get_five'", TextView.class);
        target.tv_get_six = Utils.findRequiredViewAsType(source, R.id.tv_get_six, "field 'tv_get_six'", TextView.class);
        target.tv_get_seven = Utils.findRequiredViewAsType(source, R.id.tv_get_seven, "field 'tv_get_seven'", TextView.class);
        target.tv_get_eight = Utils.findRequiredViewAsType(source, R.id.tv_get_eight, "field 'tv_get_eight'", TextView.class);
        target.tv_is_get_one = Utils.findRequiredViewAsType(source, R.id.tv_is_get_one, "field 'tv_is_get_one'", TextView.class);
        target.tv_is_get_two = Utils.findRequiredViewAsType(source, R.id.tv_is_get_two, "field 'tv_is_get_two'", TextView.class);
        target.tv_is_get_three = Utils.findRequiredViewAsType(source, R.id.tv_is_get_three, "field 'tv_is_get_three'", TextView.class);
        target.tv_is_get_four = Utils.findRequiredViewAsType(source, R.id.tv_is_get_four, "field 'tv_is_get_four'", TextView.class);
        target.tv_is_get_five = Utils.findRequiredViewAsType(source, R.id.tv_is_get_five, "field 'tv_is_get_five'", TextView.class);
        target.tv_is_get_six = Utils.findRequiredViewAsType(source, R.id.tv_is_get_six, "field 'tv_is_get_six'", TextView.class);
        target.tv_is_get_seven = Utils.findRequiredViewAsType(source, R.id.tv_is_get_seven, "field 'tv_is_get_seven'", TextView.class);
        target.tv_is_get_eight = Utils.findRequiredViewAsType(source, R.id.tv_is_get_eight, "field 'tv_is_get_eight'", TextView.class);
        // These are checked as RelativeLayout. If the layout changes the type of the view with one
        // of these ids, the lookup throws instead of assigning a view of the wrong class.
        target.rl_get_one = Utils.findRequiredViewAsType(source, R.id.rl_get_one, "field 'rl_get_one'", RelativeLayout.class);
        target.rl_get_two = Utils.findRequiredViewAsType(source, R.id.rl_get_two, "field 'rl_get_two'", RelativeLayout.class);
        target.rl_get_three = Utils.findRequiredViewAsType(source, R.id.rl_get_three, "field 'rl_get_three'", RelativeLayout.class);
        target.rl_get_four = Utils.findRequiredViewAsType(source, R.id.rl_get_four, "field 'rl_get_four'", RelativeLayout.class);
        target.rl_get_five = Utils.findRequiredViewAsType(source, R.id.rl_get_five, "field 'rl_get_five'", RelativeLayout.class);
        target.rl_get_six = Utils.findRequiredViewAsType(source, R.id.rl_get_six, "field 'rl_get_six'", RelativeLayout.class);
        target.rl_get_seven = Utils.findRequiredViewAsType(source, R.id.rl_get_seven, "field 'rl_get_seven'", RelativeLayout.class);
        target.rl_get_eight = Utils.findRequiredViewAsType(source, R.id.rl_get_eight, "field 'rl_get_eight'", RelativeLayout.class);
        // iv_open and iv_close are bound as separate images for each of the eight sets, so both
        // exist in the tree for every set.
        target.iv_open_one = Utils.findRequiredViewAsType(source, R.id.iv_open_one, "field 'iv_open_one'", ImageView.class);
        target.iv_open_two = Utils.findRequiredViewAsType(source, R.id.iv_open_two, "field 'iv_open_two'", ImageView.class);
        target.iv_open_three = Utils.findRequiredViewAsType(source, R.id.iv_open_three, "field 'iv_open_three'", ImageView.class);
        target.iv_open_four = Utils.findRequiredViewAsType(source, R.id.iv_open_four, "field 'iv_open_four'", ImageView.class);
        target.iv_open_five = Utils.findRequiredViewAsType(source, R.id.iv_open_five, "field 'iv_open_five'", ImageView.class);
        target.iv_open_six = Utils.findRequiredViewAsType(source, R.id.iv_open_six, "field 'iv_open_six'", ImageView.class);
        target.iv_open_seven = Utils.findRequiredViewAsType(source, R.id.iv_open_seven, "field 'iv_open_seven'", ImageView.class);
        target.iv_open_eight = Utils.findRequiredViewAsType(source, R.id.iv_open_eight, "field 'iv_open_eight'", ImageView.class);
        target.iv_close_one = Utils.findRequiredViewAsType(source, R.id.iv_close_one, "field 'iv_close_one'", ImageView.class);
        target.iv_close_two = Utils.findRequiredViewAsType(source, R.id.iv_close_two, "field 'iv_close_two'", ImageView.class);
        target.iv_close_three = Utils.findRequiredViewAsType(source, R.id.iv_close_three, "field 'iv_close_three'", ImageView.class);
        target.iv_close_four = Utils.findRequiredViewAsType(source, R.id.iv_close_four, "field 'iv_close_four'", ImageView.class);
        target.iv_close_five = Utils.findRequiredViewAsType(source, R.id.iv_close_five, "field 'iv_close_five'", ImageView.class);
        target.iv_close_six = Utils.findRequiredViewAsType(source, R.id.iv_close_six, "field 'iv_close_six'", ImageView.class);
        target.iv_close_seven = Utils.findRequiredViewAsType(source, R.id.iv_close_seven, "field 'iv_close_seven'", ImageView.class);
        target.iv_close_eight = Utils.findRequiredViewAsType(source, R.id.iv_close_eight, "field 'iv_close_eight'", ImageView.class);
        // fanhui and iv_rule are single views outside the numbered sets. They are also required,
        // so the layout must contain both ids.
        target.fanhui = Utils.findRequiredViewAsType(source, R.id.fanhui, "field 'fanhui'", ImageView.class);
        target.iv_rule = Utils.findRequiredViewAsType(source, R.id.iv_rule, "field 'iv_rule'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copies the field to a local before clearing it. This lets the binding drop its own
        // reference first and still reach the activity to null out the view fields below.
        SummerActivity target = this.target;
        // A second call finds target already null and throws IllegalStateException, so each
        // binding must be unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field removes the activity's references to the views, so the
        // activity no longer holds the old view tree. After this, any activity code that reads
        // these fields gets null and must not run.
        target.tv_use_one = null;
        target.tv_use_two = null;
        target.tv_use_three = null;
        target.tv_use_four = null;
        target.tv_use_five = null;
        target.tv_use_six = null;
        target.tv_use_seven = null;
        target.tv_use_eight = null;
        target.tv_get_one = null;
        target.tv_get_two = null;
        target.tv_get_three = null;
        target.tv_get_four = null;
        target.tv_get_five = null;
        target.tv_get_six = null;
        target.tv_get_seven = null;
        target.tv_get_eight = null;
        target.tv_is_get_one = null;
        target.tv_is_get_two = null;
        target.tv_is_get_three = null;
        target.tv_is_get_four = null;
        target.tv_is_get_five = null;
        target.tv_is_get_six = null;
        target.tv_is_get_seven = null;
        target.tv_is_get_eight = null;
        target.rl_get_one = null;
        target.rl_get_two = null;
        target.rl_get_three = null;
        target.rl_get_four = null;
        target.rl_get_five = null;
        target.rl_get_six = null;
        target.rl_get_seven = null;
        target.rl_get_eight = null;
        target.iv_open_one = null;
        target.iv_open_two = null;
        target.iv_open_three = null;
        target.iv_open_four = null;
        target.iv_open_five = null;
        target.iv_open_six = null;
        target.iv_open_seven = null;
        target.iv_open_eight = null;
        target.iv_close_one = null;
        target.iv_close_two = null;
        target.iv_close_three = null;
        target.iv_close_four = null;
        target.iv_close_five = null;
        target.iv_close_six = null;
        target.iv_close_seven = null;
        target.iv_close_eight = null;
        target.fanhui = null;
        target.iv_rule = null;
    }
}
