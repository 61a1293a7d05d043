/*
 * Shows one notice's details. initViews reads the noticeId extra, styles the toolbar and status
 * bar, and asks the presenter to load that notice; the presenter later calls MessxiangqingSucceed,
 * which fills the title, date and HTML body. Images in the body are fetched asynchronously, and
 * the body text is refreshed as each one arrives.
 */
package com.melnorel.cloudnetworkcafe.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.main.utils.URLDrawable;
import com.gyf.immersionbar.ImmersionBar;
import com.evdatia.module_base.base.BasePresenterActivity;
import com.evdatia.module_base.bean.MessxiangqingBean;
import com.evdatia.module_base.mvp.MvpContract;

public class MessagedetailsActivity extends BasePresenterActivity implements MvpContract.MessxiangqingView {

    @BindView(R.id.biaoti)
    TextView biaoti;
    @BindView(R.id.riqi)
    TextView riqi;
    @BindView(R.id.neirong)
    TextView neirong;
    private String mNoticeId;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_messagecenter;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        //接收消息id
        Intent intent = getIntent();
        // May be null if the launching Intent did not set noticeId; it is passed to the presenter
        // unchecked.
        mNoticeId = intent.getStringExtra("noticeId");

        setToolbar("消息中心");
        //        修改status bar
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColorInt(ContextCompat.getColor(this, R.color.color_2A2721))
                .statusBarDarkFont(false)
                .init();

        presenter.MessageXiangqing(mNoticeId);
    }

    @Override
    public void MessxiangqingSucceed(MessxiangqingBean bean) {
        String title = bean.getTitle();
        biaoti.setText(title);
        String date = bean.getCreateTime();
        riqi.setText(date);
        String content = bean.getContent();
        // Html.fromHtml calls getDrawable once per image tag while it builds the text, before any
        // image has loaded.
        Html.ImageGetter imgGetter = new Html.ImageGetter() {

            @Override
            public Drawable getDrawable(String source) {

                // Returned at once as a placeholder with no bitmap; Glide fills it in later, so
                // the text renders first and images appear afterwards.
                final URLDrawable urlDrawable = new URLDrawable();
                Glide.with(MessagedetailsActivity.this).asBitmap().load(source).into(new SimpleTarget() {

                    @Override
                    public void onResourceReady(Object resource, Transition path) {
                        Bitmap bitmap = (Bitmap) resource;
                        urlDrawable.bitmap = bitmap;
                        urlDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                        neirong.invalidate();

                        // Setting the same text again makes the TextView lay its spans out anew so
                        // the new drawable bounds take effect; invalidate alone only redraws.
                        neirong.setText(neirong.getText());
                    }
                });
                return urlDrawable;
            }
        };


        neirong.setMovementMethod(ScrollingMovementMethod.getInstance());
        neirong.setMovementMethod(LinkMovementMethod.getInstance());
        neirong.setText(Html.fromHtml(content, imgGetter, null));
    }
}
