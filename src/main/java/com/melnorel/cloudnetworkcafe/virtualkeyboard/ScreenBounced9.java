/*
 * Builds a centred, full-width dialog from the screen_bounced9 layout with two choices, the
 * top-line view and the left-line view, and forwards a tap on each to the callback's confirm or
 * cancel. The dialog is fully built in the constructor and only displayed by show(). The callback
 * has to be set before the user can tap, because both click handlers call it without a null check.
 * Neither tap closes the dialog in this class.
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

/**
 * 基准线弹窗：横线（confirm）或竖线（cancel）
 */
public class ScreenBounced9 {
    private TextView tv_line_top;
    private TextView tv_line_left;
    private Dialogcallback dialogcallback;
    private Dialog dialog;

    public ScreenBounced9(Context context){
        dialog = new Dialog(context, R.style.mydialog_style2);
        // Cancellable, so the back key closes the dialog without calling either callback method.
        dialog.setCancelable(true);

        View v= LayoutInflater.from(context).inflate(R.layout.screen_bounced9,null);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        View dv = win.getDecorView();
        // Zero decor padding lets the MATCH_PARENT width reach the screen edges.
        dv.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        dialog.setContentView(v);

        tv_line_top = dialog.findViewById(R.id.tv_line_top);
        tv_line_left = dialog.findViewById(R.id.tv_line_left);

        tv_line_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogcallback.confirm();
            }
        });
        tv_line_left.setOnClickListener(new View.OnClickListener() {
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
    public void show() {
        dialog.show();
    }
}
