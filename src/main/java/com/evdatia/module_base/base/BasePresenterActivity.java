/*
 * onCreate makes and attaches the presenter and registers with EventBus before super.onCreate, so
 * initViews, called from BaseActivity.onCreate, can already use presenter. onDestroy undoes both
 * before super.onDestroy.
 */
package com.evdatia.module_base.base;

import android.os.Bundle;

import com.evdatia.module_base.eventbus.MessageEvent;
import com.evdatia.module_base.mvp.MvpContract;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 带 Presenter 的页面：presenter 在 initViews 之前建好并连上本页面，页面关闭时断开。
 * 没有重写 createPresenter 的页面用 CommonPresenter。页面收到 EventUtil 发出的事件（onMessageEvent）。
 */
public abstract class BasePresenterActivity<P extends MvpContract.CommonPresenter> extends BaseActivity {

    protected P presenter;

    @SuppressWarnings("unchecked")
    protected P createPresenter() {
        return (P) new MvpContract.CommonPresenter<>();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = createPresenter();
        presenter.attachView(this);
        // EventBus rejects a subscriber with no @Subscribe method; onMessageEvent gives every
        // subclass one.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        super.onDestroy();
    }
}
