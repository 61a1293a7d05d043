/*
 * Builds a centered dialog that cannot be cancelled, with a title, a message and up to two
 * buttons, and passes button taps to a Dialogcallback. The constructor does all layout and text
 * setup. Callers then set the callback, call show(), and later call hide() or dismiss(). An empty
 * string hides the matching title or button along with its divider view.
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
 * 弹窗1
 */
public class ScreenBounced1 {

    private Dialog dialog;
    /**
     * v is hidden together with either button, and v1 together with the title.
     */
    private View v;
    private View v1;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private TextView tv_content;
    private TextView tv_title;

    public ScreenBounced1(Context context, String title, String content, String confirm, String cancel) {

        dialog = new Dialog(context, R.style.mydialog_style);
        // Back presses do not close this dialog. It stays open until the caller hides or dismisses
        // it.
        dialog.setCancelable(false);
        View v = LayoutInflater.from(context).inflate(R.layout.screen_bounced1, null);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Removing the decor padding and using a MATCH_PARENT width let the layout span the full
        // window width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialog.setContentView(v);


        // The views are found only after setContentView, because before that call the dialog has
        // no content to search.
        tv_title = dialog.findViewById(R.id.tv_title);
        tv_content = dialog.findViewById(R.id.tv_content);
        tv_confirm = dialog.findViewById(R.id.tv_confirm);
        tv_cancel = dialog.findViewById(R.id.tv_cancel);
        this.v = dialog.findViewById(R.id.v);
        v1 = dialog.findViewById(R.id.v1);
        tv_title.setText(title);
        tv_content.setText(content);
        tv_confirm.setText(confirm);
        tv_cancel.setText(cancel);
        // title, confirm and cancel are compared with equals(), so they must be non-null. Pass ""
        // to leave a part out.
        if (title.equals("")) {
            tv_title.setVisibility(View.GONE);
            v1.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            v1.setVisibility(View.VISIBLE);
        }
        // Example: confirm "" with cancel "OK" hides only the confirm button and the divider, and
        // cancel keeps its layout visibility. confirm "OK" with cancel "" hides the cancel button
        // and the divider. Two non-empty texts show both buttons with the divider.
        if (confirm.equals("")) {
            tv_confirm.setVisibility(View.GONE);
            this.v.setVisibility(View.GONE);
        }else {
            if (cancel.equals("")) {
                tv_cancel.setVisibility(View.GONE);
                this.v.setVisibility(View.GONE);
            } else {
                tv_confirm.setVisibility(View.VISIBLE);
                tv_cancel.setVisibility(View.VISIBLE);
                this.v.setVisibility(View.VISIBLE);
            }
        }



        // Taps call dialogcallback directly, so setDialogCallback must run before the user can tap
        // a button.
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
    }

    private Dialogcallback dialogcallback;

    public void setDialogCallback(Dialogcallback dialogcallback){
        this.dialogcallback = dialogcallback;
    }

    public interface Dialogcallback{
        void confirm();
        void cancel();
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
