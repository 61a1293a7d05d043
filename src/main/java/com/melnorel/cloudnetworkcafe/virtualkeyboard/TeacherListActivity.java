/*
 * Full-screen activity that steps through a fixed series of teacher images with a single button
 * and finishes after the last one. An int position counts the taps. Each tap swaps the drawable
 * and advances the count, and the button's label changes when the final image is shown.
 */
package com.melnorel.cloudnetworkcafe.virtualkeyboard;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnorel.cloudnetworkcafe.R;

import me.jessyan.autosize.AutoSizeCompat;

public class TeacherListActivity extends Activity {
    private ImageView iv_teacher;
    private TextView btn_teacher;
    /**
     * Values 0 to 3 choose the next image to show. 4 means the last image is on screen, and 5 is
     * set just before finish. No branch matches 5, so any later taps do nothing.
     */
    private int position = 0;
    @Override
    public Resources getResources() {
        // Rescales the resource density on every request, with 540 as the design size.
        // isBaseOnWidth is false, so sizes scale against the screen height.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        AutoSizeCompat.autoConvertDensity(super.getResources(), 540f, false);
        return super.getResources();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //隐藏状态栏
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_techer_list);
        initView();
    }

    private void initView() {
        iv_teacher = findViewById(R.id.iv_teacher);
        btn_teacher = findViewById(R.id.btn_next);
        btn_teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The layout's own image is shown at 0. Taps then move 0 to 1 (teacher_two), 1 to
                // 2 (teacher_three), 2 to 3 (teacher_four), 3 to 4 (teacher_five), and 4 to 5,
                // which finishes.
                if (position == 0 ){
                    position = 1;
                    iv_teacher.setImageDrawable(getResources().getDrawable(R.drawable.teacher_two));
                }else if (position == 1){
                    position = 2;
                    iv_teacher.setImageDrawable(getResources().getDrawable(R.drawable.teacher_three));
                }else if (position == 2){
                    position = 3;
                    iv_teacher.setImageDrawable(getResources().getDrawable(R.drawable.teacher_four));
                }else if (position == 3){
                    position = 4;
                    iv_teacher.setImageDrawable(getResources().getDrawable(R.drawable.teacher_five));
                    // Relabels the button on the last image, so the next tap closes the activity.
                    btn_teacher.setText("我知道了");
                }else if (position == 4){
                    position = 5;
                    finish();
                }
            }
        });
    }
}
