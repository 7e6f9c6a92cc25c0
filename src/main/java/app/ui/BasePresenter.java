/*
 * Presenter base that hands its BaseView to RequestHelper and keeps it for subclasses, and defines
 * a three-step callback for receiving JSON data.
 */
package app.ui;

import com.alibaba.fastjson.JSONObject;

import com.velritia.panda.base.activity.RequestHelper;

public abstract class BasePresenter extends RequestHelper {

    protected BaseView view;

    public BasePresenter(BaseView view) {
        super(view);
        this.view = view;
    }

    public interface Callback {

        void onStart();

        void onData(JSONObject data);

        void onFinish();

    }

    /**
     * Empty bodies let a caller override only the callbacks it needs.
     */
    public static abstract class DefaultCallback implements Callback {

        @Override
        public void onStart() {

        }

        @Override
        public void onData(JSONObject data) {

        }

        @Override
        public void onFinish() {

        }

    }

}
