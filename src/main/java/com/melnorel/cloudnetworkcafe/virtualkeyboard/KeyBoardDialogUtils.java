/*
 * Shows a custom keyboard inside a full-width Dialog anchored to the bottom of the screen. The
 * constructor inflates the layout, configures the dialog window and wires the close icon to
 * dismiss. initView then builds the type Spinner and a KhKeyboardView over the same view. Key
 * clicks from KhKeyboardView are forwarded to the OnCallback given to setOnCallback, and Spinner
 * selections switch the keyboard type. Call show and dismiss only after construction has
 * succeeded.
 */
package com.melnorel.cloudnetworkcafe.virtualkeyboard;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.melnorel.cloudnetworkcafe.R;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class KeyBoardDialogUtils {
    protected Activity mContext;
    protected Dialog popWindow;
    protected View view;
    private Spinner mSpinnerSimple;
    private List<String> contentList;
    private KhKeyboardView keyboardUtil;
    private EditText contentView;
    private PopupWindow pop;
    private OnCallback onCallback;

    public KeyBoardDialogUtils(Activity context) {
        // Any exception during setup is printed and not rethrown, so a failed construction leaves
        // later fields null.
        try {
            mContext = context;
            if (contentList == null)
                contentList = new ArrayList<>();
            if (popWindow == null) {
                view = LayoutInflater.from(context).inflate(R.layout.keyboard_key_board_popu, null);
                popWindow = new Dialog(context, R.style.keyboard_popupAnimation);
            }
            popWindow.setContentView(view);
            popWindow.setCanceledOnTouchOutside(true);
            ImageView iv_close = view.findViewById(R.id.iv_close);
            Window window = popWindow.getWindow();
            window.setWindowAnimations(R.style.keyboard_popupAnimation);
            // Hides the system soft keyboard so that only the custom keyboard shows.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            //设置全屏
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setGravity(Gravity.BOTTOM);
            mSpinnerSimple = view.findViewById(R.id.spinner_simple);
            // The width matches the parent, and the height is the full display height taken from
            // the activity's window manager.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    context.getWindowManager().getDefaultDisplay().getHeight());
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initView() {
        try {
            if (keyboardUtil == null) {
                // ChangeSpinner runs before keyboardUtil is assigned; its listener reads
                // keyboardUtil only when a selection is made, not when it is registered.
                ChangeSpinner();
                keyboardUtil = new KhKeyboardView(mContext, view);
                keyboardUtil.setOnCallback(new KhKeyboardView.OnCallback() {
                    @Override
                    public void onItemClick(boolean isBranch, int things) {
                        // onCallback is not null-checked, so setOnCallback must be called before
                        // the first key press.
                        onCallback.onItemClick(isBranch, things);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnCallback(OnCallback onCallback) {
        this.onCallback = onCallback;
    }

    public interface OnCallback {
        void onItemClick(boolean isBranch, int things);
    }

    public Dialog getPopWindow() {
        return popWindow;
    }

    public void show() {
        popWindow.show();
        keyboardUtil.showKeyboard();
    }

    public void dismiss() {
        if (contentView != null && contentView.isFocused())
            contentView.clearFocus();
        // The keyboard is hidden even when the dialog is no longer showing; only the dialog
        // dismiss is guarded.
        keyboardUtil.hideKeyboard();
        if (popWindow != null && popWindow.isShowing())
            popWindow.dismiss();
    }

    public void ChangeSpinner() {
        // The drop-down width is 140 dp converted to pixels for this screen, while the offsets are
        // raw pixel values.
        mSpinnerSimple.setDropDownWidth(ScreenUtils.dip2px(mContext, 140));
        mSpinnerSimple.setDropDownHorizontalOffset(100);
        mSpinnerSimple.setDropDownVerticalOffset(100);
        String[] ssss = {"中英文", "功能键", "符号"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, R.layout.item_select, ssss);
        adapter.setDropDownViewResource(R.layout.item_drop);
//         将adapter 添加到spinner中
        mSpinnerSimple.setAdapter(adapter);
        // 设置Spinner的条目点击监听
        mSpinnerSimple.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // position indexes the array above: 0 for 中英文, 1 for 功能键, 2 for 符号.
                keyboardUtil.setType(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
