/*
 * Device-list entry point that forwards directly to AccountApi.getDevices().
 */
package api;

import com.google.gson.JsonElement;

import io.reactivex.Observable;

/**
 * 收款设备接口，同AccountApi.getDevices()
 */
public class ApiFactory {

    public static Observable<JsonElement> getDevices() {
        return AccountApi.getDevices();
    }
}
