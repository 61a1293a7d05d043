/*
 * Shows a full-screen popup over an activity as soon as the object is constructed. A seek bar in
 * the popup changes the alpha of two sample labels, and a close icon reports through
 * Dialogcallback.cancel(). While the popup is open, the activity window's alpha is set to 0.5. The
 * dismiss listener restores it to 1.0 however the popup is closed. The view fields are filled with
 * findViewById in the constructor.
 */
package com.melnorel.cloudnetworkcafe.virtualkeyboard;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.melnorel.cloudnetworkcafe.R;

/**
 * 弹窗6
 */
public class ScreenBounced6 {

    private PopupWindow pop;
    private Dialogcallback dialogcallback;

    public ScreenBounced6(Activity activity){
        final View view = View.inflate(activity, R.layout.screen_bounced6, null);
        pop = new PopupWindow(view,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        // A transparent background drawable together with outside touchability lets a tap outside
        // the content dismiss the popup.
        pop.setBackgroundDrawable(new ColorDrawable(0x0000));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        // The dimming is applied before the popup is shown and undone only in the dismiss
        // listener. Each instance must therefore be dismissed for the activity to return to full
        // alpha.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.5f;
        activity.getWindow().setAttributes(params);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.alpha = 1.0f;
                activity.getWindow().setAttributes(params);
            }
        });
        // The popup is shown here, so creating the object displays it. Callers only set the
        // callback and later call dismiss().
        pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        // The fields are filled after the popup is shown. The seek and click listeners below use
        // them.
        tvKeyTransparency = view.findViewById(R.id.tv_keyTransparency);
        tvKeyTransparency2 = view.findViewById(R.id.tv_keyTransparency2);
        sbTransparency = view.findViewById(R.id.sb_transparency);
        ivClose = view.findViewById(R.id.iv_close);

        sbTransparency.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress maps linearly to alpha: 40 gives 0.4, 100 gives fully opaque and 0
                // gives invisible.
                float v = progress / 100f;
                tvKeyTransparency.setAlpha(v);
                tvKeyTransparency2.setAlpha(v);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler only reports the tap, and closing is left to the callback. The
                // callback must be set before the close icon is tapped.
                dialogcallback.cancel();
            }
        });

    }

    @BindView(R.id.tv_keyTransparency)
    TextView tvKeyTransparency;
    @BindView(R.id.tv_keyTransparency2)
    TextView tvKeyTransparency2;
    @BindView(R.id.sb_transparency)
    SeekBar sbTransparency;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    public void setDialogCallback(Dialogcallback dialogcallback){
        this.dialogcallback = dialogcallback;
    }

    public interface Dialogcallback{
        void cancel();
    }

    public void dismiss() {
        pop.dismiss();
    }
}
