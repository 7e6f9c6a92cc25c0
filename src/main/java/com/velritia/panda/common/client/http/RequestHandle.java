/*
 * Handle for cancelling an in-flight request or querying its state.
 */
package com.velritia.panda.common.client.http;

public interface RequestHandle {
    boolean cancel(boolean mayInterruptIfRunning);

    boolean isFinished();

    boolean isCancelled();
}
