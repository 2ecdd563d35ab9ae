/*
 * Rx transformer that moves subscription work to the io scheduler and delivers results on the
 * Android main thread; call sites apply it with compose(RxSchedulers.<T>io_main()).
 */
package com.fendelio.common.http;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换：在 io 线程请求，在主线程回调
 */
public class RxSchedulers {

    public static <T> ObservableTransformer<T, T> io_main() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn affects where the source runs wherever it sits in the chain, while
                // observeOn moves only what follows, so downstream operators and the subscriber
                // run on the main thread.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
