/*
 * Shows a full-screen PopupWindow prompt over an activity as soon as the object is constructed.
 * The activity window is dimmed to half opacity until the popup is dismissed. The title, content
 * and two button labels come from the arguments, and an empty label hides its button along with
 * the divider view v. Taps go to a Dialogcallback. The popup closes through dismiss, an outside
 * touch or back.
 */
package com.melnorel.cloudnetworkcafe.virtualkeyboard;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melnorel.cloudnetworkcafe.R;

public class ScreenBouncedCd {
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_confirm;
    private TextView tv_cancel;
    private View v;
    private PopupWindow pop;


    /**
     * Should be set right after construction. The popup is already visible by then, and the
     * listeners call this field without a check.
     */
    private Dialogcallback dialogcallback;

    public ScreenBouncedCd(final Activity activity, String title,String content,String confirm,String cancel){

        View popupView=View.inflate(activity,R.layout.screen_bounced_cd,null);
        pop = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background drawable, here fully transparent, is what lets outside touches and
        // back presses dismiss the popup.
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        // Runs on every way the popup can close and restores alpha to 1.0, undoing the 0.5 dim set
        // above.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1.0f;
                activity.getWindow().setAttributes(lp);
            }
        });
        pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        tv_title = popupView.findViewById(R.id.tv_title);
        tv_content = popupView.findViewById(R.id.tv_content);
        tv_confirm = popupView.findViewById(R.id.tv_confirm);
        tv_cancel = popupView.findViewById(R.id.tv_cancel);
        v=(View) popupView.findViewById(R.id.v);
        tv_title.setText(title);
        tv_content.setText(content);
        tv_confirm.setText(confirm);
        tv_cancel.setText(cancel);

        // confirm and cancel must not be null, since equals is called on them. For example,
        // confirm "" with cancel "Close" hides the confirm button and the divider but keeps
        // cancel. Confirm "OK" with cancel "" hides cancel and the divider. When confirm is empty,
        // cancel is never checked.
        if (confirm.equals("")){
            tv_confirm.setVisibility(View.GONE);
            v.setVisibility(View.GONE);
        }else {
            if (cancel.equals("")){
                tv_cancel.setVisibility(View.GONE);
                v.setVisibility(View.GONE);
            }else {
                tv_confirm.setVisibility(View.VISIBLE);
                tv_cancel.setVisibility(View.VISIBLE);
                v.setVisibility(View.VISIBLE);
            }
        }

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogcallback.confirm();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogcallback.cancel();
            }
        });
    }

    public interface Dialogcallback{
        void confirm();
        void cancel();
    }
    public void setDialogCallback(Dialogcallback dialogcallback){
        this.dialogcallback=dialogcallback;
    }

    public void dismiss(){
        pop.dismiss();
    }
}
