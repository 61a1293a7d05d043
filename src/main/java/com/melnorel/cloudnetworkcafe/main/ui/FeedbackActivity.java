/*
 * Collects written feedback with an optional image and submits both through the presenter. Tapping
 * jiahao asks for storage permission and opens the gallery with request code 1. onActivityResult
 * then reads the picked file's path, encodes the image as Base64 JPEG and uploads it with
 * presenter.tupian. On upload success, path1 keeps the server path and the local image is shown.
 * Submitting sends the text and path1 with presenter.refund, then clears the form, and the refund
 * callback shows a popup that closes itself after three seconds.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melnorel.cloudnetworkcafe.R;
import com.gyf.immersionbar.ImmersionBar;
import com.evdatia.module_base.base.BasePresenterActivity;
import com.evdatia.module_base.bean.TopianBean;
import com.evdatia.module_base.mvp.MvpContract;
import com.evdatia.module_base.utils.GlideUtils;
import com.evdatia.module_base.utils.PermissionUtil;
import com.evdatia.module_base.utils.RichTextUtils;
import com.evdatia.module_base.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BasePresenterActivity implements MvpContract.Refund, MvpContract.TuikuanUploadImgView {

    /**
     * Character counter, updated from the input's length after every edit.
     */
    @BindView(R.id.riqis)
    TextView riqis;
    @BindView(R.id.yijian)
    EditText yijian;
    @BindView(R.id.jiahao)
    ImageView jiahao;
    @BindView(R.id.problem)
    TextView problem;
    @BindView(R.id.fanhui)
    ImageView fanhui;
    private PopupWindow popupWindow;
    /**
     * Local file path of the picked image, used to display it after the upload succeeds.
     */
    private String path;
    /**
     * Server path returned by the upload. It stays null until an upload succeeds and is reset
     * after each submit, so feedback sent without an image passes null.
     */
    private String path1;
    private String imagepath;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_feedback;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        hideToolbar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColorInt(ContextCompat.getColor(this, R.color.color_2A2721))
                .statusBarDarkFont(false)
                .init();
        //返回
        fanhui.setOnClickListener(view -> finish());
        yijian.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Shows the current length over 100; for example, 37 typed characters show
                // "37/100". Locale.CHINA fixes how the digits are formatted.
                riqis.setText(String.format(Locale.CHINA, "%d/100", arg0.length()));
            }
        });
    }

    @OnClick({R.id.fanhui, R.id.problem, R.id.riqis, R.id.yijian, R.id.jiahao, R.id.tijiao})
    public void onViewClicked(View view) {
        // Only jiahao and tijiao have cases here; clicks on the other listed ids match no case and
        // do nothing.
        switch (view.getId()) {
            case R.id.jiahao:
                //添加图片
                PermissionUtil.requestStorage(() -> startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1), "请打开存储权限");
                break;
            case R.id.tijiao:
                if (StringUtils.isEmpty(yijian.getText().toString())) {
                    ToastUtils.showShort("请反馈您的意见！");
                } else {
                    RichTextUtils.setSpan(yijian, 4, yijian.getText().toString().length(), AdaptScreenUtils.pt2Px(13), R.color.white);
                    //提交意见反馈
                    presenter.refund(yijian.getText().toString(), path1);
                    yijian.setText("");
                    jiahao.setImageResource(0);
                    // Resets the uploaded path so the next submit does not resend this image.
                    path1 = null;
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with request code 1 is handled; a cancelled pick leaves path and
        // path1 unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            String[] proj = {MediaStore.Images.Media.DATA};
            // Querying the DATA column turns the content Uri into a file path. moveToFirst must
            // run before getString, or the cursor sits before the first row.
            Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
            int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            actualimagecursor.moveToFirst();
            path = actualimagecursor.getString(actual_image_column_index);
            // decodeFile loads the full-size image and returns null if the path cannot be decoded,
            // in which case bitmapToBase64 returns null.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            //图片处理
            String imagepath = bitmapToBase64(bitmap);
            //图片上传
            presenter.tupian(imagepath);
        }
    }

    @Override
    public void tuikuanonUploadImgSucceed(TopianBean topianBean) {
        // The local path, not the server URL, is what Glide loads into jiahao.
        String fileUrl = topianBean.getFileUrl();
        path1 = topianBean.getPath();
        String url = fileUrl + path1;
        //图片展示
        GlideUtils.loadHead(jiahao, path);
    }

    @Override
    public void refund(String s) {
        // The server accepted the feedback, so the confirmation popup is shown.
        Popupwindow();
    }

    /**
     * Compresses the bitmap to JPEG at quality 100 and Base64-encodes the bytes. Base64.DEFAULT
     * inserts a line break every 76 output characters, and a 1000-byte JPEG becomes 1336
     * characters before those breaks. It returns null for a null bitmap or when an IOException is
     * caught.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {

                baos = new ByteArrayOutputStream();

                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();

                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // written bytes afterwards.
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();

                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {

                // The finally block flushes and closes again; for a ByteArrayOutputStream both
                // calls have no effect.
                if (baos != null) {
                    baos.flush();

                    baos.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public void Popupwindow() {
        // Shows the reminder layout as a full-screen, focusable popup centred in the window that
        // holds jiahao; either of its two views closes it.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_reminder, null);
        View view1 = view.findViewById(R.id.redio1);
        View view2 = view.findViewById(R.id.redio2);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(jiahao, Gravity.CENTER, 0, 0);
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The Handler is bound to the thread that calls this method, so the dismiss runs on that
        // thread 3000 ms later, even if a button already closed the popup.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        }, 3000);
    }
}
