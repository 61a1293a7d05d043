/*
 * Provides a full-screen editor where the user lays out on-screen control pieces (text keys, mouse
 * and arrow buttons, four pad pieces, and at most one horizontal and one vertical guide line)
 * inside one RelativeLayout, then saves the layout as a JSON list to the server. In edit mode the
 * saved layout is fetched first and rebuilt piece by piece; in create mode the canvas starts
 * empty. Toolbar clicks add pieces through createView, and one shared touch listener drags them,
 * opens the tap dialogs and snaps them to the guide lines. Saving reads every child back as a key
 * entry and sends it through a name dialog to a create or edit request. The fields ll and rr carry
 * the guide-line positions between the touch listener, createView and showView, while trans and
 * barTrans carry the opacity between the seek bar, new pieces and the saved JSON.
 */
package com.melnorel.cloudnetworkcafe.virtualkeyboard;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.ToastUtils;
import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.yuncomputer.KeyboardCode;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.bean.MyKeyboardEntity;
import com.evdatia.module_base.bean.UserUseKeyboardBean;
import com.evdatia.module_base.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * Must be started with an "intentType" extra of "createKeyboard" or "editKeyboard". Edit mode also
 * reads "source" and "myKeyboardId". Each child view's id is its key code and its tag is its size
 * step.
 */
public class EditingKeyboardActivity extends Activity {

    /**
     * Canvas that holds every piece as a direct child. Left and top margins inside it are the x
     * and y saved for each piece, and its width and height bound dragging.
     */
    private RelativeLayout clt_content;

    /**
     * Snap x for the vertical guide line: the strip's left edge plus 20, which is where its 4 px
     * line starts. Set to -1 when no such guide exists, and while it is -1 horizontal snapping is
     * off.
     */
    private int rr = -1;
    /**
     * Snap y for the horizontal guide line: the strip's top edge plus 20. Set to -1 when no such
     * guide exists, and while it is -1 vertical snapping is off.
     */
    private int ll = -1;
    /**
     * Alpha for new pieces and the value saved with every key. The seek bar maps it into 0.5..1.0,
     * and it starts at 1 (fully opaque).
     */
    private float trans = 1;
    /**
     * Raw seek-bar progress (0..100), saved with each key so that loading can restore the bar
     * position.
     */
    private int barTrans = 100;
    /**
     * Layout fetched in edit mode. Saving in edit mode needs it to be non-null, and it supplies
     * the prefilled name and the id sent with the edit.
     */
    private UserUseKeyboardBean myKeyboardEntity;
    private SeekBar sbTransparency;
    private KeyBoardDialogUtils keyBoardDialogUtils;
    /**
     * Chooses between the create and edit flows in initView, the save click and openDialog.
     */
    private String intentType;
    /**
     * Passed to the fetch request. When it equals 1, the edit request is sent with an empty
     * keyboard id instead of the loaded one.
     */
    private int source;
    private int myKeyboardId;

    /**
     * Adapts density on every resources lookup, so sizes follow AutoSize scaling. The second call
     * uses 540 as the design size and passes false, which scales against the height rather than
     * the width.
     */
    @Override
    public Resources getResources() {
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());//如果没有自定义需求用这个方法
        AutoSizeCompat.autoConvertDensity(super.getResources(), 540, false);//如果有自定义需求就用这个方法
        return super.getResources();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features have to be requested before setContentView, otherwise the platform
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//得到无标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//得到全屏
        setContentView(R.layout.activity_editing_keyboard);

        initView();
    }

    //拖动触摸监听
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        // A single listener instance serves every piece, so these fields hold the gesture state of
        // whichever piece was touched last.
        int lastX, lastY; // 记录移动的最后的位置
        int downRawX,downRawY; // 按下的绝对位置
        int upRawX,upRawY; // 抬起的绝对位置

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            int childX = 0;
            int childY = 0;

            // Read on every event, so clamping follows the canvas's current size.
            int parentWidth = clt_content.getWidth();

            int parentHei = clt_content.getHeight();

            switch (action) {
                // Returning true on the down event makes the platform send the move and up events
                // of the same gesture to this listener.
                case MotionEvent.ACTION_DOWN:
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    //表示按住时的位置
                    downRawX = (int) event.getRawX();
                    downRawY = (int) event.getRawY();
                    return true;
                case MotionEvent.ACTION_UP:
                    int id = v.getId();
                    // A release counts as a tap, not a drag, when the finger ended less than 1 px
                    // from where it went down on both axes. Only then does the edit or delete
                    // dialog open. The snapping further down still runs on every release, taps
                    // included.
                    upRawX = (int) event.getRawX();
                    upRawY = (int) event.getRawY();
                    //用于排除滑动事件
                    if(Math.abs(upRawX - downRawX) < 1 && Math.abs(upRawY - downRawY) < 1){
                        //弹框操作
                        if(id == -160 || id == -161){
                            // Guide lines are tapped only to delete them, so they get a yes/no
                            // dialog. Example: a press at (400,300) released at (400,300) opens
                            // it, but a release at (401,300) counts as a drag.
                            ScreenBounced1 screenBounced1 = new ScreenBounced1(EditingKeyboardActivity.this,"温馨提示","是否删除该按钮！","确定","取消");
                            screenBounced1.setDialogCallback(new ScreenBounced1.Dialogcallback() {
                                @Override
                                public void confirm() {
                                    screenBounced1.dismiss();
                                    clt_content.removeView(v);
                                    // Resetting the matching field to -1 turns off snapping to the
                                    // removed guide; without it, pieces would keep snapping to a
                                    // line that is gone.
                                    if(v.getId() == -160){
                                        ll = -1;
                                    }else{
                                        rr = -1;
                                    }
                                }

                                @Override
                                public void cancel() {
                                    screenBounced1.dismiss();
                                }
                            });
                            screenBounced1.show();
                        }else{
                            // Every non-guide piece carries an Integer size step in its tag, 2 by
                            // default, which the size dialog starts from.
                            int size = (int) v.getTag();
                            ScreenBounced3 screenBounced3 = new ScreenBounced3(EditingKeyboardActivity.this,id,size);
                            screenBounced3.setDialogCallback(new ScreenBounced3.Dialogcallback() {
                                @Override
                                public void confirm() {
                                    screenBounced3.dismiss();
                                    clt_content.removeView(v);
                                }

                                @Override
                                public void cancel() {
                                    screenBounced3.dismiss();
                                }

                                @Override
                                public void changeSize(int size) {
                                    // The size changes by 20 px per step from the current height,
                                    // and the same value is used for width and height. Example:
                                    // size 2 at 150 px changed to 4 gives 150 + 2*20 = 190.
                                    int oldsize =(int) v.getTag();
                                    int oldWidth = v.getLayoutParams().height;
                                    int newWidth = oldWidth + (size-oldsize)*20;
                                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                            newWidth,newWidth);
                                    // New params would otherwise drop the margins, so the current
                                    // top and left are copied in to keep the piece where it is.
                                    layoutParams.topMargin = v.getTop(); // 因为是相对布局的直接子类所以可以用getTop()
                                    layoutParams.leftMargin = v.getLeft();
                                    v.setLayoutParams(layoutParams);
                                    v.setTag(size);
                                }
                            });
                            screenBounced3.show();
                        }



                    }

                    //设置磁吸功能
                    if(id != -160 && id != -161){
                        // Top-edge snap: the line is 4 px thick and runs from ll to ll+4. Example:
                        // with ll=900 and top=930, |930-900+4| = 34 <= 40, so the top moves to
                        // 904, just under the line.
                        if(ll != -1){
                            if(Math.abs(v.getTop()-ll + 4) <=40){//上边吸附
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                                layoutParams.topMargin = ll + 4;
                                layoutParams.leftMargin = v.getLeft();
                                v.setLayoutParams(layoutParams);
                            }else if(Math.abs(v.getBottom()-ll)<=40){//下边吸附
                                // Bottom-edge snap puts the piece's bottom on the line's top.
                                // Example: with ll=900, height 150 and bottom 880, the distance is
                                // 20, so topMargin becomes 750 and the bottom lands at 900.
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                                layoutParams.topMargin = ll - v.getHeight();
                                layoutParams.leftMargin = v.getLeft();
                                v.setLayoutParams(layoutParams);
                            }
                        }

                        // The same rule on the x axis against the vertical guide. The existing
                        // params are changed in place, so both snaps can apply one after the other
                        // to the same piece.
                        if(rr != -1){
                            // Example: with rr=220 and left=250, |250-220+4| = 34 <= 40, so the
                            // left moves to 224, just right of the 4 px line.
                            if(Math.abs(v.getLeft()-rr + 4)<=40){//左边吸附
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                                layoutParams.topMargin = v.getTop(); // 因为是相对布局的直接子类所以可以用getTop()
                                layoutParams.leftMargin = rr + 4;
                                v.setLayoutParams(layoutParams);
                            }else if(Math.abs(v.getRight()-rr)<=40){//右边吸附
                                // The right edge meets the line's left side. With rr=220 and width
                                // 150, leftMargin becomes 70.
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                                layoutParams.topMargin = v.getTop(); // 因为是相对布局的直接子类所以可以用getTop()
                                layoutParams.leftMargin = rr - v.getWidth();
                                v.setLayoutParams(layoutParams);
                            }
                        }
                    }else{
                        // Releasing a guide strip moves its snap position to wherever it was
                        // dropped, the strip edge plus the 20 px inset of its line.
                        if(id == -160){
                            ll = v.getTop() + 20;
                        }else{
                            rr = v.getLeft() + 20;
                        }
                    }

                    break;

                // Dragging moves by the raw-pixel change since the previous event, so the piece
                // keeps its offset under the finger and no grab point has to be stored.
                case MotionEvent.ACTION_MOVE:
                    id = v.getId();
                    // 移动的偏移量
                    int offsetX = (int) event.getRawX() - lastX;
                    int offsetY = (int) event.getRawY() - lastY;
                    // 移动后的位置
                    int left = v.getLeft() + offsetX -childX;
                    // childX and childY are always 0 here, so the new bounds are simply the old
                    // bounds shifted by the offset.
                    int bottom = v.getBottom() + offsetY -childY;
                    int right = v.getRight() + offsetX - childX;
                    int top = v.getTop() + offsetY -childY;

                    //这里注意不仅要监听view是否超出屏幕，还要判断是否上下或超右边
                    if (left < 0) {
                        // Each edge is clamped and the opposite edge recomputed, which keeps the
                        // size constant. Example: canvas width 1920, width 150, computed left 1800
                        // gives right 1950, clamped to right 1920 and left 1770.
                        left = 0;
                        right = left + v.getWidth();
                    }
                    if (top < 0) {
                        top = 0;
                        bottom = top + v.getHeight();
                    }
                    if (right > parentWidth) {
                        right = parentWidth;
                        left = right - v.getWidth();
                    }
                    if (bottom > parentHei) {
                        bottom = parentHei;
                        top = bottom - v.getHeight();
                    }
                    //将自身移动到指定位置
                    v.layout(left, top, right, bottom);
                    // Saving the last raw position makes the next offset relative to this event
                    // rather than to the first touch.
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();


                    v.postInvalidate();

                    // layout() alone is undone by the next layout pass, so the new position is
                    // also written into the margins.
                    RelativeLayout.LayoutParams layoutParams = null;
                    if(id == -155 || id == -156 || id == -157 || id == -158){
                        layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();

                    }else if(id == -160){
                        // Guide strips get new params that keep their full-span size (-1 is
                        // MATCH_PARENT) with a 44 px thickness, so only the margins carry the
                        // drag.
                        layoutParams = new RelativeLayout.LayoutParams(
                                -1,
                                44);
                    }else if(id == -161){
                        layoutParams = new RelativeLayout.LayoutParams(
                                44,
                                -1);
                    }else{
                        layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                    }
                    layoutParams.topMargin = v.getTop(); // 因为是相对布局的直接子类所以可以用getTop()
                    layoutParams.leftMargin = v.getLeft();
                    v.setLayoutParams(layoutParams);
                    break;

            }
            // Move and up events return false, which doesn't matter here since the down event
            // already claimed the gesture.
            return false;
        }
    };

    /**
     * Binds the toolbar and seek bar, and in edit mode starts the fetch that rebuilds the saved
     * pieces.
     */
    private void initView(){
        clt_content = findViewById(R.id.clt_content);

        Intent intent = getIntent();
        sbTransparency = findViewById(R.id.sb_transparency);
        // A missing extra makes the equals call throw, so every caller has to supply intentType.
        intentType = intent.getStringExtra("intentType");
        if(intentType.equals("editKeyboard")){
            source = intent.getIntExtra("source", 0);
            // The id is sent to the fetch as a decimal string, so a missing extra sends "-1".
            myKeyboardId = intent.getIntExtra("myKeyboardId", -1);
            //渲染界面
            keyboardUseCustom(""+myKeyboardId);
        }
        //设置背景透明度
        sbTransparency.setProgress(100);
        sbTransparency.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress 0..100 linearly to alpha 0.5..1.0. Example: progress 40 gives 0.5
                // + 0.4*0.5 = 0.7.
                float rate = (float) 0.5 + (float) progress / 100 * (float) 0.5;
                barTrans = progress;
                trans = rate;
                // Applies the alpha to every child already on the canvas. Pieces added later take
                // trans when they are created.
                int count = clt_content.getChildCount();
                for (int i = 0; i < count; i++) {
                    View childAt = clt_content.getChildAt(i);
                    childAt.setAlpha(rate);
                    trans = rate;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //退出
        findViewById(R.id.iv_quit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without saving; the pieces exist only in this activity until the save
                // click sends them.
                finish();
            }
        });
        //鼠标模块
        findViewById(R.id.llt_mouse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each direction callback of the mouse dialog adds one button with its own code
                // from -150 to -154.
                ScreenBounced7 screenBounced7 = new ScreenBounced7(EditingKeyboardActivity.this);
                screenBounced7.setDialogCallback(new ScreenBounced7.Dialogcallback() {
                    @Override
                    public void left() {
                        createView(-150);
                    }

                    @Override
                    public void right() {
                        createView(-151);
                    }

                    @Override
                    public void middle() {
                        createView(-152);
                    }

                    @Override
                    public void up() {
                        createView(-153);
                    }

                    @Override
                    public void down() {
                        createView(-154);
                    }
                });
                screenBounced7.show();

            }
        });
        //键盘模块
        findViewById(R.id.llt_keyboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh key dialog is built on each click and kept in the field so the callback
                // can dismiss it.
                keyBoardDialogUtils = new KeyBoardDialogUtils(EditingKeyboardActivity.this);
                keyBoardDialogUtils.setOnCallback(new KeyBoardDialogUtils.OnCallback() {
                    @Override
                    public void onItemClick(boolean custom,int keycode) {
                        // Codes -3 and -5, and any item not flagged as custom, add no piece. Every
                        // other code goes to createView.
                        if(keycode == -3 || keycode == -5 || !custom){

                        }else{
                            //渲染键盘
                            createView(keycode);
                        }

                        // Code -3 closes the dialog, so other picks can add several keys in one
                        // session.
                        if(keycode == -3 ){
                            keyBoardDialogUtils.dismiss();
                        }
                    }
                });
                keyBoardDialogUtils.show();
            }
        });
        //拖动块
        findViewById(R.id.llt_dragHandle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four pad choices map to -155..-158, and createView allows only one of each.
                ScreenBounced8 screenBounced8 = new ScreenBounced8(EditingKeyboardActivity.this);
                screenBounced8.setDialogCallback(new ScreenBounced8.Dialogcallback() {
                    @Override
                    public void one() {
                        createView(-155);
                    }

                    @Override
                    public void two() {
                        createView(-156);
                    }

                    @Override
                    public void three() {
                        createView(-157);
                    }

                    @Override
                    public void four() {
                        createView(-158);
                    }
                });
                screenBounced8.show();
            }
        });
        //基准线
        findViewById(R.id.llt_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm adds the horizontal guide (-160) and cancel adds the vertical one
                // (-161).
                ScreenBounced9 screenBounced9 = new ScreenBounced9(EditingKeyboardActivity.this);
                screenBounced9.setDialogCallback(new ScreenBounced9.Dialogcallback() {
                    @Override
                    public void confirm() {
                        createView(-160);
                    }

                    @Override
                    public void cancel() {
                        createView(-161);
                    }
                });
                screenBounced9.show();

            }
        });
        //云老师
        findViewById(R.id.iv_teacher).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the teacher list on top of the editor; the current layout stays in place.
                startActivity(new Intent(EditingKeyboardActivity.this,TeacherListActivity.class));
            }
        });
        //保存键盘操作
        findViewById(R.id.iv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Serializes the canvas in child order. Each entry gets the id as its title, the
                // fixed type 1, times 200 and status 0, the shared opacity, the margins as x and
                // y, and the tag as size.
                if(intentType.equals("createKeyboard")){
                    //读取所有控件获取信息
                    List<MyKeyboardEntity.Key> keys = new ArrayList<>();
                    // The count is read once, so the loop covers the children present when save is
                    // pressed.
                    int count = clt_content.getChildCount();
                    for (int i = 0; i < count; i++) {
                        MyKeyboardEntity.Key key = new MyKeyboardEntity.Key();
                        View childAt = clt_content.getChildAt(i);
                        // Storing the id as a string is what lets showView parse it back into a
                        // key code.
                        key.setTitle(childAt.getId()+"");
                        key.setType(1);
                        key.setTimes(200);
                        key.setStatus(0);
                        key.setBarTrans(barTrans);
                        key.setTrans(trans);
                        key.setXDistance(childAt.getLeft());
                        key.setYDistance(childAt.getTop());
                        // The Integer cast needs a tag on every child. Guides carry 0, which
                        // showView treats as the default for keys and ignores for guides.
                        key.setSize((Integer) childAt.getTag());
                        keys.add(key);
                    }
                    // An empty canvas shows a toast and returns before any dialog opens.
                    if(count == 0){
                        ToastUtils.showLong("暂无按键配置，请设置");
                        return;
                    }
                    String keyboardJson = JSON.toJSONString(keys);
                    openDialog(keyboardJson);
                }else if(intentType.equals("editKeyboard")){
                    //编辑操作
                    List<MyKeyboardEntity.Key> keys = new ArrayList<>();
                    // Builds the same key list as the create branch; only the order of the two
                    // opacity setters differs.
                    int count = clt_content.getChildCount();
                    for (int i = 0; i < count; i++) {
                        MyKeyboardEntity.Key key = new MyKeyboardEntity.Key();
                        View childAt = clt_content.getChildAt(i);
                        key.setTitle(childAt.getId()+"");
                        key.setType(1);
                        key.setTimes(200);
                        key.setStatus(0);
                        key.setTrans(trans);
                        key.setBarTrans(barTrans);
                        key.setXDistance(childAt.getLeft());
                        key.setYDistance(childAt.getTop());
                        key.setSize((Integer) childAt.getTag());
                        keys.add(key);
                    }
                    String editJson = JSON.toJSONString(keys);
                    if(count == 0){
                        ToastUtils.showLong("暂无按键配置，请设置");
                        return;
                    }
                    // Without a loaded layout, for example when the fetch failed, nothing happens
                    // and no message is shown.
                    if(myKeyboardEntity != null){
                        openDialog(editJson);
                    }

                }

            }
        });
    }

    //创建按键或基准线并绑定事件
    private void createView(int keycode){
        //禁止创建重复的一键配置和基准线
        int count = clt_content.getChildCount();
        // Each pad code (-155..-158) and each guide code may appear only once, so a second request
        // shows a toast and adds nothing.
        if(keycode == -155){
            for (int i = 0; i < count; i++) {
                View childAt = clt_content.getChildAt(i);
                if(childAt.getId() == -155){
                    ToastUtils.showShort("已有该类型按键");
                    return;
                }
            }
        }

        if(keycode == -156){
            for (int i = 0; i < count; i++) {
                View childAt = clt_content.getChildAt(i);
                if(childAt.getId() == -156){
                    ToastUtils.showShort("已有该类型按键");
                    return;
                }
            }
        }

        if(keycode == -157){
            for (int i = 0; i < count; i++) {
                View childAt = clt_content.getChildAt(i);
                if(childAt.getId() == -157){
                    ToastUtils.showShort("已有该类型按键");
                    return;
                }
            }
        }

        if(keycode == -158){
            for (int i = 0; i < count; i++) {
                View childAt = clt_content.getChildAt(i);
                if(childAt.getId() == -158){
                    ToastUtils.showShort("已有该类型按键");
                    return;
                }
            }
        }

        // Only one horizontal guide can exist because the touch listener and save path track a
        // single ll value; the same holds for rr and the vertical guide.
        if(keycode == -160){
            for (int i = 0; i < count; i++) {
                View childAt = clt_content.getChildAt(i);
                if(childAt.getId() == -160){
                    ToastUtils.showShort("已有该类型基准线");
                    return;
                }
            }
        }
        if(keycode == -161){
            for (int i = 0; i < count; i++) {
                View childAt = clt_content.getChildAt(i);
                if(childAt.getId() == -161){
                    ToastUtils.showShort("已有该类型基准线");
                    return;
                }
            }
        }

        // Codes -104 and 0 fall through and create nothing.
        if(keycode == -104 || keycode == 0){

        }else if (keycode == -150 || keycode == -151 || keycode == -152 || keycode == -153 || keycode == -154
        || keycode == 42 || keycode == 82 || keycode == 81 || keycode == 80 || keycode == 79) {
            //鼠标按钮及方向、删除键
            ImageView v = new ImageView(this);
            // The id is the key code, which the touch listener, duplicate checks and save path all
            // read.
            v.setId(keycode);
            if(keycode == -150){
                v.setImageDrawable(getResources().getDrawable(R.drawable.icon_keyboard4));
            }else if(keycode == -151){
                v.setImageDrawable(getResources().getDrawable(R.drawable.icon_keyboard3));
            }else if(keycode == -152){
                v.setImageDrawable(getResources().getDrawable(R.drawable.icon_keyboard5));
            }else if(keycode == -153){
                v.setImageDrawable(getResources().getDrawable(R.drawable.icon_keyboard1));
            }else if(keycode == -154){
                v.setImageDrawable(getResources().getDrawable(R.drawable.icon_keyboard2));
            }else if(keycode == 79){
                v.setImageDrawable(getResources().getDrawable(R.drawable.cd_icon_keyboradright));
            }else if(keycode == 80){
                v.setImageDrawable(getResources().getDrawable(R.drawable.cd_icon_keyboradleft));
            }else if(keycode == 81){
                v.setImageDrawable(getResources().getDrawable(R.drawable.cd_icon_keyboraddown));
            }else if(keycode == 82){
                v.setImageDrawable(getResources().getDrawable(R.drawable.cd_icon_keyboradup));
            }else if(keycode == 42){
                v.setImageDrawable(getResources().getDrawable(R.drawable.cd_icon_keyborad_delete));
            }
            // CENTER keeps the icon at its own size when the piece grows, and the selector
            // supplies the pressed state.
            v.setScaleType(ImageView.ScaleType.CENTER);
            v.setBackground(getResources().getDrawable(R.drawable.selector_keydown));
            // New buttons start 150 px square at (200,200), the size that tag step 2 stands for.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    150,
                    150);
            layoutParams.topMargin = 200;
            layoutParams.leftMargin = 200;
            v.setLayoutParams(layoutParams);


            //设置tag
            v.setTag(2);
            // Tag 2 marks the default size step that the size dialog and save path read, and alpha
            // follows the current opacity setting.
            v.setAlpha(trans);
            clt_content.addView(v);
            v.setOnTouchListener(touchListener);
        }else if(keycode == -155 ||keycode == -156 || keycode == -157 || keycode == -158){
            //拖动块
            ImageView v = new ImageView(this);
            v.setId(keycode);
            // Pad pieces use their picture as the background, so it stretches with the view when
            // resized.
            if(keycode == -155){
                v.setBackground(getResources().getDrawable(R.mipmap.icon_wasd_yaogan));
            }else if (keycode == -156){
                v.setBackground(getResources().getDrawable(R.mipmap.icon_arrow_yaogao));
            }else if(keycode == -157){
                v.setBackground(getResources().getDrawable(R.mipmap.icon_wasd_anjian));
            }else if(keycode == -158){
                v.setBackground(getResources().getDrawable(R.mipmap.icon_arrow_anjian));
            }
            // Pads start 300 px square, twice the size of a button, still at step 2.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    300,
                    300);
            layoutParams.topMargin = 200;
            layoutParams.leftMargin = 200;
            v.setLayoutParams(layoutParams);
            //设置tag
            v.setTag(2);
            v.setAlpha(trans);
            clt_content.addView(v);
            v.setOnTouchListener(touchListener);
        }
        else if(keycode == -160){
            //上基准线
            ImageView v = new ImageView(this);
            v.setBackground(getResources().getDrawable(R.color.gold));
            int screenWidth = clt_content.getWidth();
            // The canvas must already be laid out; a height of 0 would put the strip above the
            // top.
            int screenHeight = clt_content.getHeight();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    -1,
                    4);
            layoutParams.topMargin = 20;
            layoutParams.bottomMargin = 20;
            v.setLayoutParams(layoutParams);
            //框
            RelativeLayout relativeLayout = new RelativeLayout(this);
            RelativeLayout.LayoutParams llLayoutParams = null;
            llLayoutParams = new RelativeLayout.LayoutParams(
                    -1,
                    44);
            // Example: on a 1080 px tall canvas the strip sits at y 880, and ll becomes 900, where
            // the gold line starts.
            llLayoutParams.topMargin = screenHeight-200;
            llLayoutParams.leftMargin = 0;
            relativeLayout.setId(keycode);
            relativeLayout.setLayoutParams(llLayoutParams);
            relativeLayout.addView(v);
            //如果是基准线配置的话需要修改磁吸范围
            ll =  screenHeight-200+20;

            //设置tag
            relativeLayout.setTag(0);
            // Guides get tag 0 because they have no size step; the save path still reads it as
            // their size.
            relativeLayout.setAlpha(trans);
            clt_content.addView(relativeLayout);
            relativeLayout.setOnTouchListener(touchListener);
        }else if(keycode == -161){
            //左基准线
            ImageView v = new ImageView(this);
            // A 4 px full-height gold line, inset 20 px inside a 44 px wide strip that can be
            // dragged.
            v.setBackground(getResources().getDrawable(R.color.gold));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    4,
                    -1);
            layoutParams.leftMargin = 20;
            layoutParams.rightMargin = 20;
            v.setLayoutParams(layoutParams);
            RelativeLayout relativeLayout = new RelativeLayout(this);
            RelativeLayout.LayoutParams llLayoutParams = null;
            llLayoutParams = new RelativeLayout.LayoutParams(
                    44,
                    -1);
            llLayoutParams.topMargin = 0;
            // The vertical strip starts at x 200, so rr starts at 220, the left side of its line.
            llLayoutParams.leftMargin = 200;
            relativeLayout.setId(keycode);
            relativeLayout.setLayoutParams(llLayoutParams);
            relativeLayout.addView(v);

            //如果是基准线配置的话需要修改磁吸范围
            rr = 200+20;

            //设置tag
            relativeLayout.setTag(0);
            relativeLayout.setAlpha(trans);
            clt_content.addView(relativeLayout);
            relativeLayout.setOnTouchListener(touchListener);
        }else{
            //创建视图
            TextView textView;

            // Any other code becomes a text key whose label comes from the key-code table.
            textView = new TextView(this);


            textView.setId(keycode);
            textView.setGravity(Gravity.CENTER);
            textView.setBackground(getResources().getDrawable(R.drawable.selector_keydown));
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 7);
            // A code with no label gives a blank square that still saves and restores.
            String label = KeyboardCode.getKeyboardLabel(keycode);
            if(label != null){
                textView.setText(label);
            }

            // Text keys use the same 150 px default size and (200,200) start as buttons.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    150,
                    150);
            params.topMargin = 200;
            params.leftMargin = 200;
            textView.setLayoutParams(params);
            //设置tag
            textView.setTag(2);
            textView.setAlpha(trans);
            //绑定事件
            clt_content.addView(textView);
            textView.setOnTouchListener(touchListener);
        }
    }

    /**
     * 根据保存的配置还原按键或基准线
     * @param keyTitle
     * @param x
     * @param y
     * @param size
     * @param trans
     * @param barTrans
     */
    private void showView(String keyTitle,float x,float y,int size,float trans,int barTrans){
        //创建键盘,并绑定事件
        int keycode = Integer.valueOf(keyTitle);
        // keyTitle must be a decimal integer (a non-numeric title throws), and its value picks the
        // same branches and drawables as createView.
        if(keycode == -150 || keycode == -151 || keycode == -152 || keycode == -153 || keycode == -154
                || keycode == 42 || keycode == 82 || keycode == 81 || keycode == 80 || keycode == 79){
            //鼠标按钮及方向、删除键
            ImageView v = new ImageView(this);
            v.setId(keycode);
            if(keycode == -150){
                v.setImageDrawable(getResources().getDrawable(R.drawable.icon_keyboard4));
            }else if(keycode == -151){
                v.setImageDrawable(getResources().getDrawable(R.drawable.icon_keyboard3));
            }else if(keycode == -152){
                v.setImageDrawable(getResources().getDrawable(R.drawable.icon_keyboard5));
            }else if(keycode == -153){
                v.setImageDrawable(getResources().getDrawable(R.drawable.icon_keyboard1));
            }else if(keycode == -154){
                v.setImageDrawable(getResources().getDrawable(R.drawable.icon_keyboard2));
            }else if(keycode == 79){
                v.setImageDrawable(getResources().getDrawable(R.drawable.cd_icon_keyboradright));
            }else if(keycode == 80){
                v.setImageDrawable(getResources().getDrawable(R.drawable.cd_icon_keyboradleft));
            }else if(keycode == 81){
                v.setImageDrawable(getResources().getDrawable(R.drawable.cd_icon_keyboraddown));
            }else if(keycode == 82){
                v.setImageDrawable(getResources().getDrawable(R.drawable.cd_icon_keyboradup));
            }else if(keycode == 42){
                v.setImageDrawable(getResources().getDrawable(R.drawable.cd_icon_keyborad_delete));
            }
            v.setScaleType(ImageView.ScaleType.CENTER);
            v.setBackground(getResources().getDrawable(R.drawable.selector_keydown));
            // Size comes from the step: base + (size-2)*20, with a saved 0 treated as 2. Example:
            // step 5 gives 150 + 60 = 210.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    150 + (size == 0?2-2:size-2)*20,
                    150 + (size == 0?2-2:size-2)*20);
            layoutParams.topMargin = (int)y;
            layoutParams.leftMargin = (int)x;
            v.setLayoutParams(layoutParams);


            //设置tag
            v.setTag(size == 0?2:size);
            v.setAlpha(trans);
            // Moving the bar triggers its listener, which sets alpha on the pieces already on the
            // canvas; this piece keeps the alpha set just above.
            sbTransparency.setProgress(barTrans);
            clt_content.addView(v);
            v.setOnTouchListener(touchListener);
        }else if(keycode == -155 ||keycode == -156 ||keycode == -157 ||keycode == -158 ){
            //拖动块
            ImageView v = new ImageView(this);
            v.setId(keycode);
            if(keycode == -155){
                v.setBackground(getResources().getDrawable(R.mipmap.icon_wasd_yaogan));
            }else if(keycode == -156){
                v.setBackground(getResources().getDrawable(R.mipmap.icon_arrow_yaogao));
            }else if(keycode == -157){
                v.setBackground(getResources().getDrawable(R.mipmap.icon_wasd_anjian));
            }else if(keycode == -158){
                v.setBackground(getResources().getDrawable(R.mipmap.icon_arrow_anjian));
            }
            // Pads use the same step rule on a 300 px base. Example: step 1 gives 300 - 20 = 280.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    300 + (size == 0?2-2:size-2)*20,
                    300 + (size == 0?2-2:size-2)*20);
            layoutParams.topMargin = (int)y;
            layoutParams.leftMargin = (int)x;
            v.setLayoutParams(layoutParams);
            //设置tag
            v.setTag(size == 0?2:size);
            v.setAlpha(trans);
            sbTransparency.setProgress(barTrans);
            clt_content.addView(v);
            v.setOnTouchListener(touchListener);
        }else if(keycode == -160){
            //上基准线
            ImageView v = new ImageView(this);
            v.setBackground(getResources().getDrawable(R.color.gold));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    -1,
                    4);
            layoutParams.topMargin = 20;
            layoutParams.bottomMargin = 20;
            v.setLayoutParams(layoutParams);
            //框
            RelativeLayout relativeLayout = new RelativeLayout(this);
            RelativeLayout.LayoutParams llLayoutParams = null;
            llLayoutParams = new RelativeLayout.LayoutParams(
                    -1,
                    44);
            // The saved y is the strip's top, so the strip comes back where it was dropped.
            llLayoutParams.topMargin = (int)y;
            llLayoutParams.leftMargin = 0;
            relativeLayout.setId(keycode);
            relativeLayout.setLayoutParams(llLayoutParams);
            // ll is restored as the strip top plus 20, matching createView and the release
            // handler.
            relativeLayout.addView(v);
            //如果是基准线配置的话需要修改磁吸范围
            ll =  (int) y+20;

            //设置tag
            relativeLayout.setTag(0);
            relativeLayout.setAlpha(trans);
            sbTransparency.setProgress(barTrans);
            clt_content.addView(relativeLayout);
            relativeLayout.setOnTouchListener(touchListener);
        }else if(keycode == -161){
            //左基准线
            ImageView v = new ImageView(this);
            v.setBackground(getResources().getDrawable(R.color.gold));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    4,
                    -1);
            layoutParams.leftMargin = 20;
            layoutParams.rightMargin = 20;
            v.setLayoutParams(layoutParams);
            RelativeLayout relativeLayout = new RelativeLayout(this);
            RelativeLayout.LayoutParams llLayoutParams = null;
            llLayoutParams = new RelativeLayout.LayoutParams(
                    44,
                    -1);
            llLayoutParams.topMargin = 0;
            // The saved x is the strip's left, so rr becomes x + 20.
            llLayoutParams.leftMargin = (int)x;
            relativeLayout.setId(keycode);
            relativeLayout.setLayoutParams(llLayoutParams);
            relativeLayout.addView(v);

            //如果是基准线配置的话需要修改磁吸范围
            rr = (int)x+20;

            //设置tag
            relativeLayout.setTag(0);
            relativeLayout.setAlpha(trans);
            sbTransparency.setProgress(barTrans);
            clt_content.addView(relativeLayout);
            relativeLayout.setOnTouchListener(touchListener);
        }else{
            //创建视图
            TextView textView;

            textView = new TextView(this);


            // The id is parsed again from the same title, giving the same value as keycode.
            textView.setId(Integer.valueOf(keyTitle));
            textView.setGravity(Gravity.CENTER);
            textView.setBackground(getResources().getDrawable(R.drawable.selector_keydown));
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PT, 7);
            String label = KeyboardCode.getKeyboardLabel(Integer.valueOf(keyTitle));
            if(label != null){
                textView.setText(label);
            }

            //设置tag
            textView.setTag(size == 0?2:size);

            // Text keys scale the same way as buttons; the tag is set first so the tag and the
            // size agree.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    150 + (size == 0?2-2:size-2)*20,
                    150 + (size == 0?2-2:size-2)*20);
            params.topMargin = (int)y;
            params.leftMargin = (int)x;
            textView.setLayoutParams(params);
            textView.setAlpha(trans);
            sbTransparency.setProgress(barTrans);
            //绑定事件
            clt_content.addView(textView);
            textView.setOnTouchListener(touchListener);
        }
    }

    /**
     * 创建键盘
     * @param keyboardType
     * @param keyboardName
     * @param config
     */
    private void keyboardCreate( String keyboardType,  String keyboardName,  String config) {
        // Sends a new layout of type "1" with its name and JSON config. A progress dialog covers
        // the request until a result, error or completion dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在请求");
        progressDialog.show();
        // The saved token authenticates the request, and the work is subscribed on the io
        // scheduler.
        NetManager.defApi().keyboardCreate(PreferenceUtils.getToken(),keyboardType,keyboardName,config)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<String> o) {
                        // Success is judged by the "success" status text, not by the transport
                        // result.
                        progressDialog.dismiss();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // UI work goes through runOnUiThread, so the toast and finish run
                                // on the main thread whichever thread delivers the result.
                                if (o.getStatus().equals("success")){
                                    Toast.makeText(EditingKeyboardActivity.this, "键盘创建成功！", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent();
                                    // Result code 200 tells the opening activity that a keyboard
                                    // was created; the edit path finishes without setting a
                                    // result.
                                    setResult(200, intent);
                                    finish();

                                }else{
                                    String msg = o.getMsg();
                                    Toast.makeText(EditingKeyboardActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure shows a network message and keeps the editor open,
                        // so the user can press save again.
                        progressDialog.dismiss();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(EditingKeyboardActivity.this, "请求失败，请检查网络", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        // Dismissing again on completion covers a stream that completes without
                        // emitting.
                        progressDialog.dismiss();

                    }
                });
    }

    /**
     * 获取使用自定义键盘信息
     */
    private void keyboardUseCustom(String keyboardId){
        // Fetches one stored layout by id and source, then rebuilds its pieces on the canvas in
        // the saved order.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在请求");
        progressDialog.show();
        // source is sent as a string, so the default 0 becomes "0".
        NetManager.defApi().getUseKeyboard(PreferenceUtils.getToken(),keyboardId,source+"")
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserUseKeyboardBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserUseKeyboardBean myKeyboardEntity) {
                        progressDialog.dismiss();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Any status other than "success" leaves the canvas empty without
                                // a message, and the entity field stays null.
                                if (myKeyboardEntity.getStatus().equals("success")){
                                    EditingKeyboardActivity.this.myKeyboardEntity = myKeyboardEntity;
                                    //解析键盘数据
                                    List<MyKeyboardEntity.Key> keys = JSONArray.parseArray(myKeyboardEntity.getData().getConfig(), MyKeyboardEntity.Key.class);
                                    // The config string is parsed as a list of keys, and each
                                    // entry is rebuilt with its saved position, size and opacity,
                                    // so after the loop the fields hold the last entry's values.
                                    for (int i = 0; i < keys.size(); i++) {
                                        MyKeyboardEntity.Key key =  keys.get(i);
                                        showView(key.getTitle(),key.getXDistance(),key.getYDistance(),key.getSize(),key.getTrans(),key.getBarTrans());
                                        // The bar is set before the piece is added, so its callback does not reach
                                        // that piece; the loaded values are then kept for the save.
                                        trans = key.getTrans();
                                        barTrans = key.getBarTrans();
                                    }
                                }
                            }
                        });

                    }

                    // Errors here only close the progress dialog, so the canvas stays empty with
                    // no toast.
                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.dismiss();
                    }
                });
    }
    /**
     * Sends the edited layout under the given id with the same token and type fields as creation.
     * Success toasts and finishes without a result code.
     */
    private void keyboardEdit( String keyboardId,String keyboardType, String keyboardName,String keyboardConfig){
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在请求");
        progressDialog.show();
        NetManager.defApi().keyboardEdit(PreferenceUtils.getToken(),keyboardId,keyboardType,keyboardName,keyboardConfig)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetBean<String> stringNetBean) {
                        progressDialog.dismiss();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only a "success" status closes the editor; any other shows the
                                // server's message and keeps the layout open.
                                if (stringNetBean.getStatus().equals("success")){
                                    Toast.makeText(EditingKeyboardActivity.this, "编辑键盘成功！", Toast.LENGTH_SHORT).show();
                                    finish();
                                }else{
                                    Toast.makeText(EditingKeyboardActivity.this, stringNetBean.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(EditingKeyboardActivity.this, "请求失败，请检查网络", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.dismiss();
                    }
                });
    }


    /**
     * Asks for the keyboard name, then sends the JSON built by the save click to the create or
     * edit request.
     */
    private void openDialog(String keyboardJson){
        //创建dialog，并得到dialog的view
        Dialog dialog = new Dialog(this,R.style.mydialog_style);
        // Not cancelable, so only the two buttons close it.
        dialog.setCancelable(false);
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_input_name, null);


        //设置dialog窗口属性
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);//设置展示位置居中
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full width with padding removed, so the layout spans the screen edge to edge.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        //设置dialog的view
        dialog.setContentView(inflate);
        TextView tvConfirm = dialog.findViewById(R.id.tv_confirm);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        EditText etName = dialog.findViewById(R.id.et_name);
        // Edit mode prefills the stored name; this path is reached only after the save click
        // checked that the entity is non-null.
        if(intentType.equals("editKeyboard")){
            etName.setText(myKeyboardEntity.getData().getKeyboardName());
        }
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name keeps the dialog open with a toast, so no request is sent without
                // a name.
                if(TextUtils.isEmpty(etName.getText().toString())){
                    ToastUtils.showLong("键盘名称不能为空");
                    return;
                }

                if(intentType.equals("createKeyboard")){
                    keyboardCreate("1",etName.getText().toString(),keyboardJson);
                }else if(intentType.equals("editKeyboard")){
                    // When source is 1 the edit goes out with an empty id; otherwise it uses the
                    // id of the loaded layout.
                    if(source==1){
                        keyboardEdit("","1",etName.getText().toString(),keyboardJson);
                    }else{
                        keyboardEdit(myKeyboardEntity.getData().getId()+"","1",etName.getText().toString(),keyboardJson);
                    }

                }
                // The dialog closes as soon as the request starts, and its outcome is reported
                // later by toast and the progress dialog.
                dialog.dismiss();

            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * 扩大view触摸区域
     * @param view
     * @param keycode
     * @param pad
     */
    public static void expandTouchArea(final View view, final int keycode, final int pad) {
        // Widens the view's touch area by pad pixels on each side: vertically for code -160,
        // horizontally for any other code. The view must already have a parent.
        final View parentView = (View) view.getParent();

        // Posting to the parent delays the work until after layout, when the hit rectangle has
        // real bounds.
        parentView.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getHitRect(rect);

                // Example: a 44 px high strip at top 880 with pad 20 gets a hit area from 860 to
                // 944.
                if(keycode == -160){
                    rect.top -= pad;
                    rect.bottom += pad;
                }else {
                    rect.left -= pad;
                    rect.right += pad;
                }
                // A parent holds one TouchDelegate at a time, so each call replaces the previous
                // one and only the last view expanded keeps its larger area.
                parentView.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }
}
