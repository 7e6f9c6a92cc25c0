/*
 * RxJava observer for an image upload that hands each emitted image id to onUploaded, with loading
 * shown on a BaseView host from subscribe until completion or error.
 */
package observer;

import app.ui.BaseView;
import app.ui.Loadable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 图片上传的观察者，上传成功时回调onUploaded(图片id)
 */
public abstract class UploadObserver implements Observer<String> {

    private final Object host;

    public UploadObserver(Object host) {
        this.host = host;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        if (host instanceof BaseView) {
            ((BaseView) host).showLoading();
        }
    }

    @Override
    public void onNext(String imageId) {
        onUploaded(imageId);
    }

    @Override
    public void onError(Throwable e) {
        // Calls onComplete to hide loading before a Loadable host shows the error.
        onComplete();
        if (host instanceof Loadable) {
            ((Loadable) host).showError(e.getMessage());
        }
    }

    @Override
    public void onComplete() {
        if (host instanceof BaseView) {
            ((BaseView) host).hideLoading();
        }
    }

    protected abstract void onUploaded(String imageId);
}
