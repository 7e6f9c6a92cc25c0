/*
 * Uploads one file as the Filedata form field and exposes the result as an Observable that emits
 * the returned image id. Each subscription starts its own post. The handler reads the body as
 * plain JSON and, when an id is present, emits it and then completes. Otherwise it fails with the
 * same generic error used for request failures.
 */
package upload;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.common.client.http.DefaultHttpRequester;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.constant.ServerUrls;

import java.io.File;

import cz.msebera.android.httpclient.Header;
import io.reactivex.Observable;

/**
 * 图片上传，返回结果为不加密的{"id":...}，发出图片id
 */
public class ImageUploader {

    private static final DefaultHttpRequester requester = new DefaultHttpRequester();

    public static Observable<String> upload(final File file) {
        return Observable.create(emitter -> {
            MRequestParams params = new MRequestParams();
            params.put("Filedata", file);
            // Error toasts are switched off, so only the subscriber reports failures.
            requester.post(null, ServerUrls.getUploadUrl(), params, new MRespHandler() {
                @Override
                protected JSONObject parseResponse(String content, boolean isFailure) throws Throwable {
                    return JSON.parseObject(content);
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(JSONObject response) {
                }

                @Override
                public void handleSuccess(int statusCode, Header[] headers, String rawResponse, JSONObject response) {
                    // A reply without an id, such as {}, counts as a failure.
                    if (response != null && response.getString("id") != null) {
                        emitter.onNext(response.getString("id"));
                        emitter.onComplete();
                    } else {
                        // tryOnError does not pass the error to the global handler if the
                        // subscriber is already disposed.
                        emitter.tryOnError(new Exception("图片上传失败"));
                    }
                }

                @Override
                public void onFailure(FailType failType, JSONObject errorResp) {
                    emitter.tryOnError(new Exception("图片上传失败"));
                }

                @Override
                public void onFinish() {
                }
            }.setShowErrorToast(false));
        });
    }
}
