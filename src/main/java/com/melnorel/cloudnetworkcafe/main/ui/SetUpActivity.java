/*
 * Settings screen with a back button and four rows. It reads the phone number and two youth-mode
 * flags from its starting intent and passes them unchanged to YouthModeActivity when that row is
 * tapped. The other three rows each open a screen without extras.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnorel.cloudnetworkcafe.R;
import com.gyf.immersionbar.ImmersionBar;
import com.evdatia.module_base.base.BasePresenterActivity;

public class SetUpActivity extends BasePresenterActivity {
    @BindView(R.id.fanhui)
    ImageView fanhui;
    private String phone;
    private boolean juvenilePwdSwitch;
    private boolean juvenileSwitch;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        hideToolbar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColorInt(ContextCompat.getColor(this, R.color.color_2A2721))
                .statusBarDarkFont(false)
                .init();
        // If these extras are missing, phone stays null and both flags read as false. The values
        // are forwarded as read, so YouthModeActivity receives the same defaults.
        phone = getIntent().getStringExtra("phone");
        juvenilePwdSwitch = getIntent().getBooleanExtra("juvenilePwdSwitch", false);
        juvenileSwitch = getIntent().getBooleanExtra("juvenileSwitch", false);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_up;
    }

    /**
     * Receives clicks from all four rows through SetUpActivity_ViewBinding. The view id decides
     * which screen opens, and any other id does nothing.
     */
    @OnClick({R.id.rl_about_us, R.id.rl_feed_back, R.id.rl_close,R.id.rl_youth_mode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_about_us:
                startActivity(new Intent(this, AboutusActivity.class));
                break;
            case R.id.rl_feed_back:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.rl_close:
                startActivity(new Intent(this, CloseTimeActivity.class));
                break;
            // Only this row forwards data, so changes to the youth-mode extras must be made both
            // here and where this activity is started.
            case R.id.rl_youth_mode:
                Intent intent = new Intent(this, YouthModeActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("juvenilePwdSwitch", juvenilePwdSwitch);
                intent.putExtra("juvenileSwitch", juvenileSwitch);
                startActivity(intent);
                break;
        }
    }
}
