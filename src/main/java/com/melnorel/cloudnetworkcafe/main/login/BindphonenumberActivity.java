/*
 * Runs the screen that links a phone number to an account whose union id, nickname and image URL
 * arrive as intent extras from start(). On open it asks the presenter for an image captcha. The
 * countdown button requests an SMS code once a phone number and the captcha text are filled in.
 * The submit button passes the phone, the SMS code and the stored extras to presenter.bind. The
 * presenter answers through showValidCode, sendSuccess and bindSuccess: after a send succeeds the
 * button counts down and then fetches a fresh captcha, and after a bind succeeds the screen hands
 * over to MainActivity.
 */
package com.melnorel.cloudnetworkcafe.main.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.main.MainActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.evdatia.module_base.base.BasePresenterActivity;
import com.evdatia.module_base.eventbus.EventUtil;
import com.evdatia.module_base.mvp.MvpContract;
import com.evdatia.module_base.utils.MyToast;
import com.evdatia.module_base.utils.StringUtils;
import com.evdatia.module_base.views.CountDownButton;

/**
 * The generic argument fixes the type of the inherited presenter field, which createPresenter
 * supplies and every presenter call below relies on.
 */
public class BindphonenumberActivity extends BasePresenterActivity<MvpContract.BindPhonePresenter> implements MvpContract.BindPhoneView {
    @Override
    protected int getLayoutId() {
        return R.layout.layout_bind_phonenumber;
    }

    @BindView(R.id.verificationcode)
    ImageView verificationcode;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.shojihao)
    EditText shojihao;
    @BindView(R.id.code3)
    CountDownButton code3;
    @BindView(R.id.code2)
    EditText code2;
    @BindView(R.id.login_securitycode)
    ImageView loginSecuritycode;
    @BindView(R.id.login_phone)
    ImageView loginPhone;
    @BindView(R.id.login_btw)
    Button loginBtw;
    @BindView(R.id.iv_code)
    ImageView mIvCode;
    @BindView(R.id.bind) TextView bind;
    /**
     * These three extras are filled in initViews and are passed unchanged to presenter.bind; each
     * is null when the launching intent did not carry that key.
     */
    private String mNickName;
    private String mImageUrl;
    private String mUnionId;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColorInt(ContextCompat.getColor(this,R.color.color_2A2721))
                .statusBarDarkFont(false).init();
        setToolbar("绑定手机号");
        // Enables the countdown button from the start so the first SMS request can be made without
        // any prior action.
        code3.setEnabled(true);
        // Fetches the captcha at once, because the SMS request below cannot proceed without the
        // text shown in this image.
        presenter.getImageCode();
        // The keys must match those written in start(), or getStringExtra returns null.
        mUnionId = getIntent().getStringExtra("unionId");
        mNickName = getIntent().getStringExtra("nickName");
        mImageUrl = getIntent().getStringExtra("imageUrl");
    }

    /**
     * Ten views route here, but only code3, iv_code and login_btw have a case; taps on the others
     * fall through the switch and do nothing.
     */
    @OnClick({R.id.login_btw, R.id.login_phone, R.id.shojihao, R.id.verificationcode, R.id.login_securitycode, R.id.code, R.id.code2, R.id.code3, R.id.iv_code, R.id.bind})
    public void onViewClicked(View view) {
        // All three inputs are read on every tap, whichever view was tapped.
        String phone = shojihao.getText().toString();

        String imgCode = code.getText().toString();
        String certCode = code2.getText().toString();
        switch (view.getId()) {
            case R.id.code3:
                // An SMS request needs the phone number and the captcha text but not the SMS code;
                // an empty phone is reported before an empty captcha, so with both empty only the
                // phone toast shows.
                if (StringUtils.isEmpty(phone)) {
                    MyToast.show("请输入手机号");
                    return;
                }
                if (StringUtils.isEmpty(imgCode)) {
                    MyToast.show("请输入图形验证码");
                    return;
                }
                presenter.sendCode(phone, imgCode);
                break;
            // Tapping the captcha image requests a new one, which arrives through showValidCode.
            case R.id.iv_code:
                presenter.getImageCode();
                break;
            case R.id.login_btw:
                // Binding checks the phone and the SMS code only; the captcha field is not checked
                // here.
                if (StringUtils.isEmpty(phone)) {
                    MyToast.show("请输入手机号");
                    return;
                }
                if (StringUtils.isEmpty(certCode)) {
                    MyToast.show("请输入验证码");
                    return;
                }
                presenter.bind(phone, certCode, mUnionId, mNickName,mImageUrl, "samplechannel1");
                break;
        }
    }

    private String readMetaDataFromApplication() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            String code = applicationInfo.metaData.getString("MY_CHANNEL");
            return code;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "huawei";
    }

    @Override
    public void showValidCode(Bitmap bitmap) {
        // The bitmap is applied on the UI thread, so the presenter may deliver it from any thread.
        runOnUiThread(() -> mIvCode.setImageBitmap(bitmap));
    }

    @Override
    public void sendSuccess() {
        code3.startCountDown();
        // When the countdown ends a new captcha is fetched, so the next SMS request uses a fresh
        // image; each successful send sets this listener again.
        code3.setOnFinishListener(() -> presenter.getImageCode());
    }

    /**
     * Entry point that packs the three values under the keys initViews reads back.
     */
    public static void start(Context context, String unionId,String nickName,String imageUrl) {
        Intent intent = new Intent(context, BindphonenumberActivity.class);
        intent.putExtra("unionId",unionId);
        intent.putExtra("nickName",nickName);
        intent.putExtra("imageUrl",imageUrl);
        context.startActivity(intent);
    }

    @Override
    public void bindSuccess() {
        // Posts the login event before opening the main screen; finish then takes this screen off
        // the back stack so Back does not return to it.
        EventUtil.post("login_succeed");
        MainActivity.start(me,1);
        finish();
    }

    @Override
    protected MvpContract.BindPhonePresenter createPresenter() {
        return new MvpContract.BindPhonePresenter();
    }
}
