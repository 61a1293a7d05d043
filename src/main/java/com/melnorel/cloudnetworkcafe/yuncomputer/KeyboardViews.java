/*
 * Builds a user-configured on-screen key layer from a JSON list of keys and routes touches on
 * those keys. Key codes go to an IControlListener, and mouse button and scroll actions go to a
 * YokaCapturePlayer. Construction inflates a shell holding a top arrow handle and an empty content
 * area. setPlayer then parses the configuration and adds one sized, positioned view per key,
 * tagging each view with its integer code. onTouch reads that tag back, and touching the arrow
 * opens a top dialog whose options switch or edit the layout, or exit, which clears the keys and
 * calls the Dialogcallback.
 */
package com.melnorel.cloudnetworkcafe.yuncomputer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.virtualkeyboard.EditingKeyboardActivity;
import com.melnorel.cloudnetworkcafe.virtualkeyboard.VirtualKeyboardActivity;
import com.melnorel.cloudnetworkcafe.yuncomputer.widget.UnFocusRelativeLayout;
import com.evdatia.module_base.bean.MyKeyboardEntity;
import com.evdatia.module_base.bean.UserUseKeyboardBean;
import com.calnelor.yokaplayer.YokaCapturePlayer;

import java.util.List;

public class KeyboardViews extends UnFocusRelativeLayout implements View.OnTouchListener {

    /**
     * A null listener drops key codes, but the mouse codes still go to mPlayer.
     */
    private IControlListener mListener;

    /**
     * Receives mouse codes -150 to -154 and is set only by setPlayer; while it is null, those
     * codes are skipped without error.
     */
    private YokaCapturePlayer mPlayer;

    /**
     * Kept from the constructor for inflation, for the vibrator service and for starting
     * activities from the dialog.
     */
    private Context mContext;
    /**
     * Holds the generated key views; it is cleared on each init and by the exit option.
     */
    RelativeLayout viewGroup;
    /**
     * Must be set through setDialogCallback before the exit option is tapped, because that option
     * calls it directly.
     */
    private Dialogcallback dialogcallback;

    /**
     * Top arrow handle found by id iv_arrow_top; touching it opens the dialog.
     */
    private LinearLayout imageView;
    /**
     * Only the exit option sets this to true, which keeps the handle hidden after the dialog
     * closes; init resets it to false.
     */
    private boolean isShow = false;
    /**
     * Layout currently shown; the edit option passes its source and id on.
     */
    private UserUseKeyboardBean.KeyBoardUseBean mConfig;
    /**
     * Every constructor stores the context and inflates the shell, and keys appear only after
     * setPlayer supplies a configuration.
     */
    public KeyboardViews(Context context) {
        super(context);
        mContext=context;
        initView(context);
    }

    public KeyboardViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        initView(context);
    }

    public KeyboardViews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        initView(context);
    }

    public KeyboardViews(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext=context;
        initView(context);
    }

    /**
     * Each call rebuilds the whole layer from config, so calling it again replaces every key; the
     * player is stored first, so mouse keys work as soon as they are added.
     */
    public void setPlayer(YokaCapturePlayer mPlayer,UserUseKeyboardBean.KeyBoardUseBean config) {
        this.mPlayer=mPlayer;
        init(mContext,config);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, the shell layout becomes a child of this view.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.layout_keyboard_views, this, true);
        imageView= view.findViewById(R.id.iv_arrow_top);
        imageView.setOnTouchListener(this);
        imageView.setEnabled(true);
        viewGroup=(RelativeLayout)view.findViewById(R.id.clt_content);
    }
    private void init(Context context,UserUseKeyboardBean.KeyBoardUseBean config) {

        // Resetting isShow and showing the handle undoes an earlier exit.
        isShow=false;
        this.mConfig=config;
        // Old keys are removed first, so a repeated call does not stack two layouts.
        viewGroup.removeAllViews();
        imageView.setVisibility(VISIBLE);
        // If the parsed list is null or empty, the content area stays empty and only the handle is
        // visible.
        List<MyKeyboardEntity.Key> arr = JSONArray.parseArray(config.getConfig(), MyKeyboardEntity.Key.class);
        if(arr!=null&&arr.size()>0){
            for (int i = 0; i < arr.size(); i++) {
                MyKeyboardEntity.Key bean=arr.get(i);
                // Each key's title is its numeric code as text, while the other fields set
                // position, size and opacity.
                showView(context,bean.getTitle(),bean.getXDistance(),bean.getYDistance(),bean.getSize(),bean.getTrans());        }
        }

    }

    private void showView(Context context,String title,float xdistance,float ydistance,int size,float trans){

        // A non-numeric or null title makes Integer.valueOf throw, which stops init and leaves the
        // remaining keys unbuilt.
        int i = Integer.valueOf(title);
        // These ten codes get an icon instead of a text label. Of them, -150 to -154 are handled
        // as mouse actions in onTouch, and the rest are sent as ordinary codes.
        if(i==-150||i==-151||i==-152||i==-153||i==-154||i==79||i==80||i==81||i==82||i==42){

            ImageView textView = new ImageView(context);

            if(i==-150){
                textView.setImageDrawable(getResources().getDrawable(R.drawable.icon_keyboard4));
            }else if(i==-151){
                textView.setImageDrawable(getResources().getDrawable(R.drawable.icon_keyboard3));
            }else if(i==-152){
                textView.setImageDrawable(getResources().getDrawable(R.drawable.icon_keyboard5));
            }else if(i==-153){
                textView.setImageDrawable(getResources().getDrawable(R.drawable.icon_keyboard1));
            }else if(i==-154){
                textView.setImageDrawable(getResources().getDrawable(R.drawable.icon_keyboard2));
            }else if(i==79){
                textView.setImageDrawable(getResources().getDrawable(R.drawable.cd_icon_keyboradright));
            }else if(i==80){
                textView.setImageDrawable(getResources().getDrawable(R.drawable.cd_icon_keyboradleft));
            }else if(i==81){
                textView.setImageDrawable(getResources().getDrawable(R.drawable.cd_icon_keyboraddown));
            }else if(i==82){
                textView.setImageDrawable(getResources().getDrawable(R.drawable.cd_icon_keyboradup));
            }else if(i==42){
                textView.setImageDrawable(getResources().getDrawable(R.drawable.cd_icon_keyborad_delete));
            }
            textView.setScaleType(ImageView.ScaleType.CENTER);
            textView.setBackground(getResources().getDrawable(R.drawable.selector_keydown));
            textView.setClickable(true);
            RelativeLayout.LayoutParams params;
            // Size 0 is treated as 2, and the side length is (size-2)*20+150 pixels, so size 2
            // gives 150, size 4 gives 190 and size 1 gives 130.
            if (size == 0) {
                size = 2;
            }
            size -= 2;

            params = new RelativeLayout.LayoutParams(size*20+150, size*20+150);
            // Offsets become int pixel margins from the content area's top-left corner, and
            // fractions are truncated, so 12.9 becomes 12.
            params.topMargin = (int) ydistance;
            params.leftMargin = (int) xdistance;
            textView.setLayoutParams(params);
            textView.setAlpha(trans);
            viewGroup.addView(textView);
            // onTouch reads this tag back as the key's code, so it must stay an Integer.
            textView.setTag(i);
            textView.setOnTouchListener(this);
            textView.setEnabled(true);
        }else if (i==-155||i==-156||i==-157||i==-158||i==-160||i==-161){
            // These codes get no view
        }else {
            // Every other code becomes a text key with a white 7pt label from KeyboardCode; if
            // that lookup returns null, the key is added without text but still sends its code.
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setBackground(getResources().getDrawable(R.drawable.selector_keydown));

            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 7);
            String keyboardLabel = KeyboardCode.getKeyboardLabel(Integer.valueOf(title));
            if (keyboardLabel != null) {
                textView.setText(keyboardLabel);
            }
            textView.setClickable(true);
            RelativeLayout.LayoutParams params;
            if (size == 0) {
                size = 2;
            }
            // Same sizing rule as the icon branch, so text and icon keys of one size match.
            size -= 2;
            params = new RelativeLayout.LayoutParams(size*20+150, size*20+150);
            params.topMargin = (int) ydistance;
            params.leftMargin = (int) xdistance;
            textView.setLayoutParams(params);
            textView.setAlpha(trans);
            viewGroup.addView(textView);
            textView.setTag(i);
            textView.setOnTouchListener(this);
            textView.setEnabled(true);
        }
    }

    public void setControlViewListener(IControlListener listener) {
        mListener = listener;
    }


    /**
     * Unboxes the Integer tag that showView stored on the key view.
     */
    private int getScanCodeByView(View view) {
        return (int)view.getTag();
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only ACTION_DOWN and ACTION_UP are acted on; moves and ACTION_CANCEL send nothing.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_DOWN) {
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                // The vibration happens before any routing, so the arrow handle vibrates too.
                if (MainActivity.isVibrator) {
                    Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(100);

                }
            }
            // A touch-down on the handle opens the dialog and hides the handle, then returns
            // before any code is looked up.
            if (event.getAction() == MotionEvent.ACTION_DOWN&&v.getId()==R.id.iv_arrow_top) {
                openDialog();
                imageView.setVisibility(INVISIBLE);
                return super.onTouchEvent(event);
            }
            // Below, -150 to -154 go to the player, the other listed negative codes expand to two
            // codes each, and any other value is sent as a single code.
            int scanCode = getScanCodeByView(v);
            // Each two-code branch sends both codes with the same pressed flag, in the same order
            // for press and release. For -101, a touch-down sends (true, 224) then (true, 6), and
            // the lift sends (false, 224) then (false, 6).
            if(scanCode==-101){
                if(mListener != null) {
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 224);
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 6);
                }

            }else if(scanCode==-100) {

                if(mListener != null) {
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 224);
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 225);
                }
            }else if(scanCode==-102) {

                if(mListener != null) {
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 224);
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 25);
                }
            }else if(scanCode==-103) {

                if(mListener != null) {
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 224);
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 29);
                }
            }else if(scanCode==-106) {

                // From -106 on, the first code is 225 instead of 224; for example, -106 sends 225
                // then 31.
                if(mListener != null) {
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 225);
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 31);
                }
            }else if(scanCode==-107) {

                if(mListener != null) {
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 225);
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 30);
                }
            }else if(scanCode==-108) {

                if(mListener != null) {
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 225);
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 32);
                }
            }else if(scanCode==-109) {

                if(mListener != null) {
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 225);
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 33);
                }
            }else if(scanCode==-110) {

                if(mListener != null) {
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 225);
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 34);
                }
            }else if(scanCode==-111) {

                if(mListener != null) {
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 225);
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 35);
                }
            }else if(scanCode==-112) {

                if(mListener != null) {
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 225);
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 36);
                }
            }else if(scanCode==-113) {

                if(mListener != null) {
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 225);
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 37);
                }
            }else if(scanCode==-114) {

                if(mListener != null) {
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 225);
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 38);
                }
            }else if(scanCode==-115) {

                if(mListener != null) {
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 225);
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 39);
                }
            }else if(scanCode==-116) {

                if(mListener != null) {
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 225);
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 51);
                }
            }else if(scanCode==-120) {

                if(mListener != null) {
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 225);
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 52);
                }
            }else if(scanCode==-121) {

                if(mListener != null) {
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 225);
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 56);
                }
            }else if(scanCode==-117) {

                if(mListener != null) {
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 225);
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 47);
                }
            }else if(scanCode==-118) {

                if(mListener != null) {
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 225);
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 48);
                }
            }else if(scanCode==-130) {

                if(mListener != null) {
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 225);
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 45);
                }
            }else if(scanCode==-131) {

                if(mListener != null) {
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 225);
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 54);
                }
            }else if(scanCode==-132) {

                if(mListener != null) {
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 225);
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, 55);
                }
            }else if(scanCode==-150) {

                // -150 sends button 1, -151 button 3 and -152 button 2, each pressed on touch-down
                // and released on lift.
                if(mPlayer != null) {
                    mPlayer.sendMouseButton(event.getAction() == MotionEvent.ACTION_DOWN, (byte) 1);
                }
            }else if(scanCode==-151) {

                if(mPlayer != null) {
                    mPlayer.sendMouseButton( event.getAction() == MotionEvent.ACTION_DOWN,(byte) 3);
                }
            }else if(scanCode==-152) {

                if(mPlayer != null) {
                    mPlayer.sendMouseButton( event.getAction() == MotionEvent.ACTION_DOWN,(byte) 2);
                }
            }else if(scanCode==-153) {

                // The scroll codes pass no pressed flag: -153 passes 1 and -154 passes (char) -1
                // to sendMouseScroll.
                if(mPlayer != null) {
                    mPlayer.sendMouseScroll((char) 1);
                }
            }else if(scanCode==-154) {

                if(mPlayer != null) {
                    mPlayer.sendMouseScroll((char) -1);

                }
            } else {
                // Any other code, including 79 to 82 and 42, is forwarded unchanged, with pressed
                // true only on touch-down.
                if(mListener != null) {
                    mListener.onKeyboardEvent(event.getAction() == MotionEvent.ACTION_DOWN, scanCode);
                }
            }

        }

        // The result decides whether the touched key's own onTouchEvent also runs, which is what
        // drives its selector_keydown pressed look.
        return super.onTouchEvent(event);
    }
    /**
     * Lets the host react when the user picks exit in the top dialog.
     */
    public interface Dialogcallback {

        public void exit();
    }
    /**
     * A new Dialog is built on each call, anchored to the top and closed by an outside touch; its
     * show and dismiss listeners keep the handle hidden while it is open.
     */
    private void openDialog() {
        final View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_top_view, null);

        final Dialog popWindow = new Dialog(mContext, R.style.keyboard_top_popupAnimation);
        popWindow.setContentView(contentView);
        popWindow.setCanceledOnTouchOutside(true);
        Window win = popWindow.getWindow();
        win.setWindowAnimations(R.style.keyboard_top_popupAnimation);
        win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        win.setGravity(Gravity.TOP);
        win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ImageView iv_arrow = popWindow.findViewById(R.id.iv_arrow);
        TextView tv_change = popWindow.findViewById(R.id.tv_change);
        TextView tv_edit = popWindow.findViewById(R.id.tv_edit);
        TextView tv_exit = popWindow.findViewById(R.id.tv_exit);
        // The arrow only closes the dialog; isShow stays false, so the dismiss listener shows the
        // handle again.
        iv_arrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popWindow.dismiss();

            }
        });

        tv_change.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The dialog is dismissed before VirtualKeyboardActivity starts, and since isShow
                // is still false, the handle is shown again.
                popWindow.dismiss();
                Intent intent = new Intent();
                intent.setClass(mContext, VirtualKeyboardActivity.class);
                mContext.startActivity(intent);

            }
        });
        tv_edit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Needs mConfig, which only setPlayer sets, to pass the current layout's source
                // and id along with intentType editKeyboard.
                Intent intent = new Intent();
                intent.setClass(mContext, EditingKeyboardActivity.class);
                intent.putExtra("intentType","editKeyboard");
                intent.putExtra("source",mConfig.getSource());
                intent.putExtra("myKeyboardId",mConfig.getId());
                mContext.startActivity(intent);
                popWindow.dismiss();

            }
        });
        tv_exit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // isShow is set before dismiss because the dismiss listener reads it to keep the
                // handle hidden; the host is then told and the keys are removed.
                isShow=true;
                popWindow.dismiss();
                dialogcallback.exit();
                viewGroup.removeAllViews();
            }
        });

        popWindow.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Hides the handle on show as well, matching the hide done in onTouch.
                imageView.setVisibility(INVISIBLE);

            }
        });
        popWindow.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // After exit, the handle stays hidden and the keys are gone until setPlayer runs
                // init again; any other way of closing the dialog shows the handle.
                if(isShow){
                    imageView.setVisibility(INVISIBLE);
                }else {
                    imageView.setVisibility(VISIBLE);
                }
            }
        });
        popWindow.show();
    }
    /**
     * Must be called before the user can pick exit, since that option calls exit() on this
     * callback directly.
     */
    public void setDialogCallback(Dialogcallback dialogcallback) {
        this.dialogcallback = dialogcallback;
    }
}
