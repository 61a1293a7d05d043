/*
 * Builds a centered dialog that cannot be cancelled, showing a title, a message and a place line
 * with confirm, cancel and close controls. Each control forwards to its own Dialogcallback method.
 * Unlike ScreenBounced1, it hides nothing when a text is empty. setPlace can replace the place
 * line after construction. Callers set the callback, then show(), hide() or dismiss() the
 * underlying Dialog.
 */
package com.melnorel.cloudnetworkcafe.virtualkeyboard;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnorel.cloudnetworkcafe.R;

/**
 * 弹窗2
 */
public class ScreenBounced2 {

    private Dialog dialog;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private TextView tv_content;
    private TextView tv_title;
    private TextView tv_place;
    private ImageView iv_close;


    public ScreenBounced2(Context context, String title, String content, String place, String confirm, String cancel) {

        dialog = new Dialog(context, R.style.mydialog_style);
        dialog.setCancelable(false);
        View v = LayoutInflater.from(context).inflate(R.layout.screen_bounced2, null);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // The full-width window gets 150 pixels of bottom padding on its decor view and no other
        // padding.
        window.getDecorView().setPadding(0, 0, 0, 150);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialog.setContentView(v);

        tv_title = dialog.findViewById(R.id.tv_title);
        tv_content = dialog.findViewById(R.id.tv_content);
        tv_place = dialog.findViewById(R.id.tv_place);
        tv_confirm = dialog.findViewById(R.id.tv_confirm);
        tv_cancel = dialog.findViewById(R.id.tv_cancel);
        iv_close = dialog.findViewById(R.id.iv_close);
        tv_title.setText(title);
        tv_content.setText(content);
        tv_place.setText(place);
        tv_confirm.setText(confirm);
        tv_cancel.setText(cancel);

        // None of the three handlers checks for null, so the callback must be set before the
        // dialog is shown.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogcallback.confirm();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogcallback.cancel();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogcallback.close();
            }
        });
    }

    private Dialogcallback dialogcallback;

    public void setDialogCallback(Dialogcallback dialogcallback) {
        this.dialogcallback = dialogcallback;
    }

    /**
     * Changes only the place text. The title, message and button texts keep the values given to
     * the constructor.
     */
    public void setPlace(String place) {
        tv_place.setText(place);
    }

    public interface Dialogcallback {
        void confirm();

        void cancel();

        void close();
    }

    public void show() {
        dialog.show();
    }

    public void hide() {
        dialog.hide();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
