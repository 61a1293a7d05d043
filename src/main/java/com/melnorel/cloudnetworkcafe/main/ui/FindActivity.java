/*
 * Game search screen with a feedback form built into the same page. Typing in et_game keeps
 * gameText updated with the trimmed text and shows or hides the clear icon. The keyboard's search
 * action calls getList, which sends the stored token and the text to the games list request, then
 * shows the results in lv_game or shows the empty-state layout. tv_ok opens the feedback panel.
 * Submitting checks both inputs, hides and clears the panel, and passes the values to
 * getInsertGameFeedback. On success that method shows a confirmation popup; on error it restores
 * the inputs. Both requests add their subscriptions to one CompositeDisposable, which onDestroy
 * clears.
 */
package com.melnorel.cloudnetworkcafe.main.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.melnorel.cloudnetworkcafe.R;
import com.melnorel.cloudnetworkcafe.adapter.GameItemAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.evdatia.module_base.api.BaseListBean;
import com.evdatia.module_base.api.NetBean;
import com.evdatia.module_base.api.NetManager;
import com.evdatia.module_base.base.BasePresenterActivity;
import com.evdatia.module_base.bean.GameCollectBean;
import com.evdatia.module_base.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FindActivity extends BasePresenterActivity {
    @BindView(R.id.fanhui)
    ImageView fanhui;
    @BindView(R.id.et_game)
    EditText et_game;
    ListView lv_game;
    private GameItemAdapter menuAdapter;
    private List<GameCollectBean> menuList = new ArrayList<>();
    RelativeLayout ll_data;
    /**
     * Null until the first edit of et_game; TextUtils.isEmpty treats null as empty, so an early
     * search action sends no request.
     */
    private String gameText;
    /**
     * Shared by both requests so onDestroy can cancel whichever ones are still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    @BindView(R.id.iv_del)
    ImageView iv_del;
    private TextView tv_ok;

    /**
     * ll_fankui is the feedback panel that holds et_my_like (feedback text), et_fangshi (contact),
     * the tv_num counter, the iv_xxx close icon and the tv_commit submit button.
     */
    private LinearLayout ll_fankui;
    private ImageView iv_xxx;
    private TextView tv_commit;
    private EditText et_my_like;
    private TextView tv_num;
    private EditText et_fangshi;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_find;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The status bar gets a fixed colour with light icons, and fitsSystemWindows keeps the
        // content below the bar.
        hideToolbar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColorInt(ContextCompat.getColor(this, R.color.color_2A2721))
                .statusBarDarkFont(false)
                .init();
        lv_game = findViewById(R.id.lv_game);
        ll_data = findViewById(R.id.ll_data);
        tv_ok = findViewById(R.id.tv_ok);
        ll_fankui = findViewById(R.id.ll_fankui);
        iv_xxx = findViewById(R.id.iv_xxx);
        tv_commit = findViewById(R.id.tv_commit);
        et_my_like = findViewById(R.id.et_my_like);
        tv_num = findViewById(R.id.tv_num);
        et_fangshi = findViewById(R.id.et_fangshi);

        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are read before the fields are cleared below; clearing first would
                // send empty strings.
                String string = et_my_like.getText().toString();
                String s = et_fangshi.getText().toString();
                // Content is checked before contact, so at most one toast appears per tap.
                if (TextUtils.isEmpty(string)) {
                    Toast.makeText(FindActivity.this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(s)) {
                    Toast.makeText(FindActivity.this, "请输入联系方式", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The panel closes and its fields empty before the request finishes; only the
                // onError path puts the text back.
                ll_fankui.setVisibility(View.GONE);
                et_my_like.setText("");
                et_fangshi.setText("");
                getInsertGameFeedback(string, s);
            }
        });
        et_my_like.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str1 = s.toString().trim();
                // The counter shows the trimmed length, so "  ab " displays "2/50"; nothing here
                // stops the user from typing past 50.
                tv_num.setText(str1.length() + "/50");
            }
        });

        iv_xxx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the panel discards the draft without sending anything.
                ll_fankui.setVisibility(View.GONE);
                et_my_like.setText("");
                et_fangshi.setText("");
            }
        });


        // Stays hidden until onTextChanged sees non-empty text.
        iv_del.setVisibility(View.GONE);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_game.setText("");
            }
        });
        et_game.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String edu = et_game.getText().toString();
                if (!TextUtils.isEmpty(edu)) {
                    iv_del.setVisibility(View.VISIBLE);
                } else {
                    iv_del.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // gameText always holds the current trimmed text, so it is empty after the box
                // is cleared.
                gameText = et_game.getText().toString().trim();
            }
        });
        et_game.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action returns true even when the text is empty, so the keyboard's
                // default handling does not run; any other action returns false and is left to the
                // system.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(gameText)) {
                        getList(gameText);
                    }
                    return true;
                }
                return false;
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_fankui.setVisibility(View.VISIBLE);
            }
        });
    }

    private void getList(String mySearch) {
        // Repeats the caller's check so an empty query never shows the loading indicator.
        if (TextUtils.isEmpty(mySearch)) {
            return;
        }
        showPostLoading();
        // When subscribeOn appears twice, the one nearest the source decides the subscription
        // thread, so the second call has no effect. Nothing calls observeOn, so the callbacks are
        // not moved to the main thread; that is why the UI work below is wrapped in runOnUiThread.
        NetManager.defApi().getGamesList(PreferenceUtils.getToken(), mySearch, "0", 1, 100)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<BaseListBean<GameCollectBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(NetBean<BaseListBean<GameCollectBean>> listNetBean) {
                        hidePostLoading();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A status other than "success" leaves the current list and empty
                                // view as they are.
                                if (listNetBean.getStatus().equals("success")) {
                                    if (listNetBean.getData().getList().size() > 0) {
                                        // A new adapter is built for each non-empty result instead
                                        // of updating the old one.
                                        menuAdapter = new GameItemAdapter(FindActivity.this, listNetBean.getData().getList());
                                        lv_game.setAdapter(menuAdapter);
                                        lv_game.setVisibility(View.VISIBLE);
                                        ll_data.setVisibility(View.GONE);
                                    } else {
                                        lv_game.setVisibility(View.GONE);
                                        ll_data.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        hidePostLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * feedback is the message text and str is the contact; both were already cleared from the form
     * by the caller.
     */
    private void getInsertGameFeedback(String feedback, String str) {
        showPostLoading();
        NetManager.defApi().getInsertGameFeedback(PreferenceUtils.getToken(), feedback, str)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(NetBean<String> stringNetBean) {
                        hidePostLoading();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // When the status is not "success", only a toast appears, and the
                                // cleared inputs are not restored.
                                if (stringNetBean.getStatus().equals("success")) {
                                    showPopLingqu();
                                } else {
                                    Toast.makeText(FindActivity.this, "反馈失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        hidePostLoading();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Puts the captured parameters back and reopens the panel so the
                                // user can resubmit without retyping.
                                et_my_like.setText(feedback);
                                et_fangshi.setText(str);
                                ll_fankui.setVisibility(View.VISIBLE);
                                Toast.makeText(FindActivity.this, "反馈失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposes every tracked subscription before the views are torn down, so late responses do
        // not reach destroyed views.
        disposables.clear();
        super.onDestroy();
    }

    PopupWindow popupWindowShowLingqu;

    private void showPopLingqu() {
        View popupView = LayoutInflater.from(FindActivity.this).inflate(R.layout.layout_find_pop_lingqu, null);
        TextView viewById = popupView.findViewById(R.id.tv_yes);
        // The window is created on the first call and reused after that.
        if (popupWindowShowLingqu == null) {
            // Full-screen and not focusable; setOutsideTouchable lets a touch outside the content
            // dismiss it.
            popupWindowShowLingqu = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        }
        popupWindowShowLingqu.setTouchable(true);
        popupWindowShowLingqu.setOutsideTouchable(true);
        // fanhui only supplies a window token for the popup; the popup is centred on the screen
        // with no offset.
        popupWindowShowLingqu.showAtLocation(fanhui, Gravity.CENTER, 0, 0);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowShowLingqu.dismiss();
            }
        });
    }
}
