/*
 * Adapts loopj's RequestHandle to the app's RequestHandle by forwarding each call unchanged.
 */
package com.velritia.panda.common.client.http;

public class RequestHandleWrapper implements RequestHandle {

    private com.loopj.android.http.RequestHandle handle;

    public RequestHandleWrapper(com.loopj.android.http.RequestHandle handle) {
        this.handle = handle;
    }

    /**
     * Lets send methods wrap the client's return value in one expression.
     */
    public static RequestHandleWrapper wrap(com.loopj.android.http.RequestHandle handle) {
        return new RequestHandleWrapper(handle);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return this.handle.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isFinished() {
        return this.handle.isFinished();
    }

    @Override
    public boolean isCancelled() {
        return this.handle.isCancelled();
    }
}
