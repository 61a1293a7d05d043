/*
 * Wraps a centered, full-width Dialog that holds five tappable text views: left, right, middle, up
 * and down. Each tap is passed to one method of a Dialogcallback. The constructor builds and wires
 * the dialog but does not show it. The caller registers a callback, calls show, and later calls
 * hide or dismiss.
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

public class ScreenBounced7 {
    private TextView tv_left;
    private TextView tv_right;
    private TextView tv_middle;
    private TextView tv_up;
    private TextView tv_down;
    /**
     * Set only through setDialogCallback. Every click listener calls it with no null check, so it
     * must be set before the dialog is shown.
     */
    private Dialogcallback dialogcallback;
    private Dialog dialog;

    public ScreenBounced7(Context context){
        dialog = new Dialog(context, R.style.mydialog_style2);
        dialog.setCancelable(true);

        View v= LayoutInflater.from(context).inflate(R.layout.screen_bounced7,null);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        View dv = win.getDecorView();
        // The 200-pixel bottom padding on the decor view leaves empty space below the content
        // inside the centered window.
        dv.setPadding(0, 0, 0, 200);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        // The window attributes are applied first. The views below are looked up through the
        // dialog, so they only resolve after this call.
        dialog.setContentView(v);

        tv_left = dialog.findViewById(R.id.tv_left);
        tv_right = dialog.findViewById(R.id.tv_right);
        tv_middle = dialog.findViewById(R.id.tv_middle);
        tv_up = dialog.findViewById(R.id.tv_up);
        tv_down = dialog.findViewById(R.id.tv_down);

        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogcallback.left();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogcallback.right();
            }
        });
        tv_middle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogcallback.middle();
            }
        });
        tv_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogcallback.up();
            }
        });
        tv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogcallback.down();
            }
        });
    }

    /**
     * Receives one call per tap. Nothing here closes the dialog after a tap, so closing it is up
     * to the implementation.
     */
    public interface Dialogcallback{
        void left();
        void right();
        void middle();
        void up();
        void down();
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
