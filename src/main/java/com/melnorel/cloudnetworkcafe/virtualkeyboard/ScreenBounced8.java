/*
 * Builds a centered, full-width Dialog with four tappable text views and passes each tap to one of
 * four Dialogcallback methods. Construction only prepares the dialog. Callers register a callback,
 * call show, and close the dialog with hide or dismiss.
 */
package com.melnorel.cloudnetworkcafe.virtualkeyboard;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melnorel.cloudnetworkcafe.R;

public class ScreenBounced8 {
    private TextView tv_one;
    private TextView tv_two;
    private TextView tv_three;
    private TextView tv_four;

    private int currentProgress;

    /**
     * Must be set through setDialogCallback before the dialog is shown, because each listener
     * calls it with no null check.
     */
    private Dialogcallback dialogcallback;
    private Dialog dialog;

    public ScreenBounced8(Context context){
        dialog = new Dialog(context, R.style.mydialog_style2);
        dialog.setCancelable(true);

        View v= LayoutInflater.from(context).inflate(R.layout.screen_bounced8,null);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        View dv = win.getDecorView();
        // Zero decor padding lets the content reach the window edges, and the width is forced to
        // MATCH_PARENT below.
        dv.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        dialog.setContentView(v);

        // The fields map in order to the ids. One and two are the two drag views, and three and
        // four are the two button views. So one() fires for tv_drag_wasd and four() fires for
        // tv_button_tblr.
        tv_one = dialog.findViewById(R.id.tv_drag_wasd);
        tv_two = dialog.findViewById(R.id.tv_drag_tblr);
        tv_three = dialog.findViewById(R.id.tv_button_wasd);

        tv_four = dialog.findViewById(R.id.tv_button_tblr);

        tv_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogcallback.one();
            }
        });
        tv_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogcallback.two();
            }
        });
        tv_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogcallback.three();
            }
        });
        tv_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogcallback.four();
            }
        });
    }

    /**
     * Each method matches one view in the order wired above. A tap does not close the dialog.
     */
    public interface Dialogcallback{
        void one();
        void two();
        void three();
        void four();
    }
    public void setDialogCallback(Dialogcallback dialogcallback){
        this.dialogcallback=dialogcallback;
    }
    public void show() {
        dialog.show();
    }
    public void hide(){
        dialog.hide();
    }
    public void dismiss(){
        dialog.dismiss();
    }
}
