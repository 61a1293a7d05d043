/*
 * Small RxJava 2 helpers for running work later or in the background and then continuing on the
 * Android main thread. The returned subscriptions are discarded, so nothing can cancel them.
 */
package com.evdatia.module_base.utils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * rx工具
 */
public class RxUtils {
    /**
     * 延迟 time时间 执行
     * @param time      延迟时间 毫秒
     * @param runnable  执行内容
     */
    public static void post(long time, Runnable runnable) {
        // The timer fires on RxJava's computation scheduler, and observeOn moves the callback to
        // the main thread.
        Single.timer(time, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (runnable != null) runnable.run();
                });
    }

    /**
     * 在io线程执行 runnable，完成后在主线程执行 onMainThreadRun
     */
    public static void just(Runnable runnable, Runnable onMainThreadRun) {
        // subscribeOn puts the map step, and so runnable, on an io thread. If runnable throws,
        // onMainThreadRun is skipped and the error goes to RxJava's global handler, because no
        // error consumer is given.
        Observable.just(1)
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer integer) throws Exception {
                        if (runnable != null)
                            runnable.run();
                        return 1;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (onMainThreadRun != null)
                            onMainThreadRun.run();
                    }
                });
    }
}
