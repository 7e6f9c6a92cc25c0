/*
 * RxJava observer for JSON replies that passes the msg field and the data element to onSuccess and
 * routes failures to onError(String). The host decides the feedback: a BaseView shows loading from
 * subscribe until error or completion, a Loadable shows the error text, and a Context gets an
 * error toast.
 */
package observer;

import android.content.Context;

import com.google.gson.JsonElement;
import com.velritia.panda.base.widget.ToastUtils;
import com.google.gson.JsonObject;

import app.ui.BaseView;
import app.ui.Loadable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * AccountApi请求的观察者：成功时回调onSuccess(msg, data)，失败时回调onError(msg)
 * host为BaseView时显示加载中，为Loadable时显示错误信息，否则为界面时以提示显示
 */
public abstract class ApiObserver implements Observer<JsonElement> {

    private final Object host;

    public ApiObserver() {
        this(null);
    }

    public ApiObserver(Object host) {
        this.host = host;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        if (host instanceof BaseView) {
            ((BaseView) host).showLoading();
        }
    }

    @Override
    public void onNext(JsonElement response) {
        JsonObject result = response.getAsJsonObject();
        JsonElement msg = result.get("msg");
        // A missing or JSON null msg becomes null; data goes through as found, possibly null.
        onSuccess(msg == null || msg.isJsonNull() ? null : msg.getAsString(), result.get("data"));
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        onError(e.getMessage());
    }

    @Override
    public void onComplete() {
        hideLoading();
    }

    protected abstract void onSuccess(String msg, JsonElement data);

    protected void onError(String msg) {
        // Loadable is checked before Context; any other host, including null, gets no feedback.
        if (host instanceof Loadable) {
            ((Loadable) host).showError(msg);
        } else if (host instanceof Context) {
            ToastUtils.showError((Context) host, msg);
        }
    }

    private void hideLoading() {
        if (host instanceof BaseView) {
            ((BaseView) host).hideLoading();
        }
    }
}
