/*
 * Builds a cancelable dialog for one virtual key. It shows a preview of the key, a size value with
 * left and right step buttons, and two action buttons, and it reports every choice through
 * Dialogcallback. The constructor picks the preview widget from the key code: an icon for one set
 * of codes, a background image for a second set, or else a text label from KeyboardCode. Each
 * preview is a 150 by 150 pixel view added to the preview container. The size steppers stop at 1
 * and 5 and report each change at once through changeSize.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.yuncomputer.KeyboardCode;

/**
 * 弹窗3
 */
public class ScreenBounced3 {

    private Dialog dialog;
    /**
     * Receives the two button actions and every size change. It must be set before any button is
     * tapped, because the click handlers call it without a null check.
     */
    private Dialogcallback dialogcallback;
    private LinearLayout clt_content;
    private TextView tv_delete_key;
    private TextView tv_confirm;
    private TextView tv_size;
    private ImageView iv_left;
    private ImageView iv_right;


    /**
     * keyboradCode chooses the preview. keySize is the size shown at the start, and later steps
     * start from whatever the size text reads at that moment.
     */
    public ScreenBounced3(Context context, int keyboradCode, int keySize) {
        dialog = new Dialog(context, R.style.mydialog_style2);
        // Unlike ScreenBounced1 and ScreenBounced2, this dialog can be closed with the back
        // button.
        dialog.setCancelable(true);
        View v = LayoutInflater.from(context).inflate(R.layout.screen_bounced3, null);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialog.setContentView(v);

        clt_content = dialog.findViewById(R.id.ll_add_view);
        tv_delete_key = dialog.findViewById(R.id.tv_delete_key);
        tv_confirm = dialog.findViewById(R.id.tv_confirm);
        tv_size = dialog.findViewById(R.id.tv_size);
        iv_left = dialog.findViewById(R.id.iv_left);
        iv_right = dialog.findViewById(R.id.iv_right);

        // The steppers read the current size back from this text view, so this view is the only
        // place the size is kept.
        tv_size.setText("" + keySize);

        // The delete-key button reports through confirm(), and the tv_confirm button reports
        // through cancel(). Callers handle them under these method names.
        tv_delete_key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogcallback.confirm();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogcallback.cancel();
            }
        });
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with the text "3", a tap reports changeSize(2) and then shows "2". With
                // "1", only a toast appears and nothing is reported.
                int size = Integer.valueOf(tv_size.getText().toString().trim());
                if (size == 1) {
                    ToastUtils.showLong("按键已经是最小！");
                } else {
                    size = size - 1;
                    dialogcallback.changeSize(size);
                    tv_size.setText("" + size);
                }
            }
        });
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This mirrors the left stepper. From "4" it reports changeSize(5) and shows "5".
                // At "5" it shows a toast instead.
                int size = Integer.valueOf(tv_size.getText().toString().trim());
                if (size == 5) {
                    ToastUtils.showLong("按键已经是最大！");
                } else {
                    size = size + 1;
                    dialogcallback.changeSize(size);
                    tv_size.setText("" + size);
                }
            }
        });


        // These codes get an icon preview. Each code has its own drawable below, and all of them
        // share the key-press selector background and the 150-pixel square.
        if (keyboradCode == 82 || keyboradCode == 81
                || keyboradCode == 79 || keyboradCode == 80
                || keyboradCode == 42
                || keyboradCode == -150
                || keyboradCode == -151
                || keyboradCode == -152
                || keyboradCode == -153
                || keyboradCode == -154) {
            ImageView iv_keyImag = new ImageView(context);
            iv_keyImag.setId(keyboradCode);

            if (keyboradCode == -150) {
                iv_keyImag.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_keyboard4));
            } else if (keyboradCode == -151) {
                iv_keyImag.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_keyboard3));
            } else if (keyboradCode == -152) {
                iv_keyImag.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_keyboard5));
            } else if (keyboradCode == -153) {
                iv_keyImag.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_keyboard1));
            } else if (keyboradCode == -154) {
                iv_keyImag.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_keyboard2));
            }

            else if (keyboradCode == 79) {
                iv_keyImag.setImageDrawable(context.getResources().getDrawable(R.drawable.cd_icon_keyboradright));
            } else if (keyboradCode == 80) {
                iv_keyImag.setImageDrawable(context.getResources().getDrawable(R.drawable.cd_icon_keyboradleft));
            } else if (keyboradCode == 81) {
                iv_keyImag.setImageDrawable(context.getResources().getDrawable(R.drawable.cd_icon_keyboraddown));
            } else if (keyboradCode == 82) {
                iv_keyImag.setImageDrawable(context.getResources().getDrawable(R.drawable.cd_icon_keyboradup));
            } else if (keyboradCode == 42) {
                iv_keyImag.setImageDrawable(context.getResources().getDrawable(R.drawable.cd_icon_keyborad_delete));
            }
            // CENTER scaling draws the icon at its own size in the middle of the square instead of
            // stretching it.
            iv_keyImag.setScaleType(ImageView.ScaleType.CENTER);
            iv_keyImag.setBackground(context.getResources().getDrawable(R.drawable.selector_keydown));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(150, 150);
            iv_keyImag.setLayoutParams(layoutParams);
            clt_content.addView(iv_keyImag);
        } else {
            // These four codes show their image as the view background, with no selector, so the
            // image fills the 150-pixel square.
            if (keyboradCode == -155 || keyboradCode == -156 || keyboradCode == -157 || keyboradCode == -158) {
                ImageView iv_ygImag = new ImageView(context);
                iv_ygImag.setId(keyboradCode);
                if (keyboradCode == -155) {
                    iv_ygImag.setBackground(context.getResources().getDrawable(R.mipmap.icon_wasd_yaogan));
                } else if (keyboradCode == -156) {
                    iv_ygImag.setBackground(context.getResources().getDrawable(R.mipmap.icon_arrow_yaogao));
                } else if (keyboradCode == -157) {
                    iv_ygImag.setBackground(context.getResources().getDrawable(R.mipmap.icon_wasd_anjian));
                } else if (keyboradCode == -158) {
                    iv_ygImag.setBackground(context.getResources().getDrawable(R.mipmap.icon_arrow_anjian));
                }
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(150, 150);
                iv_ygImag.setLayoutParams(layoutParams);
                clt_content.addView(iv_ygImag);
            } else {
                // Any other code gets a white 25sp text label from KeyboardCode. If there is no
                // label for the code, the view stays blank but is still added.
                TextView iv_keyword = new TextView(context);
                iv_keyword.setId(keyboradCode);
                iv_keyword.setGravity(Gravity.CENTER);
                iv_keyword.setBackground(context.getResources().getDrawable(R.drawable.selector_keydown));
                iv_keyword.setTextColor(context.getResources().getColor(R.color.white));
                iv_keyword.setTextSize(25.0f);
                String keyboardLabel = KeyboardCode.getKeyboardLabel(keyboradCode);
                if (keyboardLabel != null)
                    iv_keyword.setText(keyboardLabel);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(150, 150);
                iv_keyword.setLayoutParams(layoutParams);
                clt_content.addView(iv_keyword);
            }

        }


    }

    public void setDialogCallback(Dialogcallback dialogcallback) {
        this.dialogcallback = dialogcallback;
    }

    public interface Dialogcallback {
        void confirm();

        void cancel();

        void changeSize(int size);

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
