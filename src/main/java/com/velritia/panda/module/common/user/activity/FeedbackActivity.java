/*
 * Shows a feedback form and sends its text, an optional contact and the current store id as a
 * signed addfeedback request. The submit button is bound to the advice field. A loading indicator
 * covers the request, and on success a thank-you toast is shown and the screen closes after the
 * default delay.
 */
package com.velritia.panda.module.common.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.BaseButton;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.module.common.user.UserSession;

/**
 * 意见与反馈
 */
public class FeedbackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setTitleWithBack("意见反馈");
        final EditText advice = (EditText) findViewById(R.id.feedback_advice);
        final EditText contact = (EditText) findViewById(R.id.feedback_contact);
        final BaseButton submitButton = (BaseButton) findViewById(R.id.feedback_submit);
        // Only the advice field is bound to the button; contact is not.
        submitButton.bindInput(advice);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFeedback(advice.getText().toString(), contact.getText().toString());
            }
        });
    }

    private void submitFeedback(String advice, String contact) {
        MRequestParams params = new MRequestParams();
        params.putApiType("addfeedback");
        // UserSession.getStoreId() gives -1 when there is no session or no selected store, and
        // that value is sent as is.
        params.put("store_id",UserSession.getStoreId());
        params.put("content",advice);
        // An empty contact is left out of the request rather than sent as an empty value.
        if(!TextUtils.isEmpty(contact)){
            params.put("contactway",contact);
        }
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this){
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject resp) {
                ToastUtils.showToast(FeedbackActivity.this,"感谢您的反馈");
                // The screen closes only from onSuccess.
                finishWithDefaultDelay();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }
}
