/*
 * An Activity base that can cut off Rx streams when it is destroyed, plus short aliases for title,
 * loading and toast helpers from BaseActivity and ToastUtils.
 */
package com.velritia.panda.common.rxlifecycle.components.support;

import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

/**
 * 带生命周期绑定的Activity：页面销毁时结束未完成的请求
 */
public class RxBaseActivity extends BaseActivity {

    /**
     * Emits once, in onDestroy; each stream composed with bindLifecycle completes at that moment.
     */
    private final PublishSubject<Object> destroySubject = PublishSubject.create();

    /**
     * 页面销毁时取消订阅
     */
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return upstream -> upstream.takeUntil(destroySubject);
    }

    public void setTitleText(String title) {
        setTitleWithBack(title);
    }

    public void showLoadingDialog() {
        showLoading("");
    }

    public void closeLoading() {
        hideLoading();
    }

    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    protected void onDestroy() {
        // Emitted before super.onDestroy, so bound streams stop before the base class's own
        // teardown runs.
        destroySubject.onNext(this);
        super.onDestroy();
    }
}
