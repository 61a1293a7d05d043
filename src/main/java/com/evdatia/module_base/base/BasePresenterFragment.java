/*
 * Ties a presenter and an EventBus subscription to the fragment's lifecycle. Subclasses override
 * createPresenter to supply their own presenter type, and override onMessageEvent to react to
 * posted events.
 */
package com.evdatia.module_base.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.evdatia.module_base.eventbus.MessageEvent;
import com.evdatia.module_base.mvp.MvpContract;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 带 Presenter 的 Fragment：presenter 在 onCreate 建好并连上本页（没有重写 createPresenter 的用
 * CommonPresenter），onDestroy 断开。收到 EventUtil 发出的事件（onMessageEvent）。
 */
public abstract class BasePresenterFragment<P extends MvpContract.CommonPresenter> extends BaseFragment {

    protected P presenter;

    @SuppressWarnings("unchecked")
    protected P createPresenter() {
        // The unchecked cast never fails here. A subclass that declares a narrower P must override
        // this, or it fails later with a ClassCastException wherever it uses presenter as its own
        // type.
        return (P) new MvpContract.CommonPresenter<>();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        // The presenter is attached before registering, so any event delivered to onMessageEvent
        // finds a presenter that already has its view.
        presenter.attachView(this);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
    }

    @Override
    public void onDestroy() {
        // Tears down in reverse order of onCreate. detachView also cancels requests still running.
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        super.onDestroy();
    }
}
