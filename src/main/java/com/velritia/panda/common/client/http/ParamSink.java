/*
 * Write-only view of request parameters; the requesters cast it to their concrete type.
 */
package com.velritia.panda.common.client.http;

public interface ParamSink {
    void put(String countDataKey, Object countData);
}
