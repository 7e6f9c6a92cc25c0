/*
 * Shows one system message passed in the Intent under "message_sys": its name, push time, image
 * and content fill the layout, and the name also becomes the screen title. The title's share icon
 * toggles a share panel. The first tap adds a ShareFragment holding the message's name, content
 * and share link, and a tap while the panel is showing pops it off again.
 */
package com.velritia.panda.module.store.message.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.ImageLoadHelper;
import com.velritia.panda.common.tools.DateUtils;
import com.velritia.panda.dao.entity.store.SystemMsg;

import share.ShareFragment;

/**
 * @desc 说明：系统消息
 */
public class ActiveMessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_message);

        // The extra is cast and used with no null check, so every caller must put a SystemMsg
        // under this key.
        final SystemMsg message = (SystemMsg) getIntent().getSerializableExtra("message_sys");

        TextView title = (TextView) findViewById(R.id.ms_title);
        TextView date = (TextView) findViewById(R.id.ms_date);
        ImageView photo = (ImageView) findViewById(R.id.ms_photo);
        TextView content = (TextView) findViewById(R.id.ms_content);

        title.setText(message.getName());
        // pushtime is in seconds and is multiplied to milliseconds before formatting.
        date.setText(DateUtils.formatDate(message.getPushtime() * 1000L, "yyyy-MM-dd HH:mm"));
        ImageLoadHelper.displayImageIfChanged(message.getImgurl(), photo);
        content.setText(message.getContent());

        setTitleWithRightIcon(message.getName(), R.drawable.ic_share, new View.OnClickListener() {

            // One fragment instance lives in the listener, so isShowing checks the same panel that
            // was added.
            ShareFragment shareFragment = new ShareFragment();

            @Override
            public void onClick(View v) {

                // 分享面板已显示时再次点击则关闭
                if (shareFragment.isShowing()) {
                    shareFragment.popBackStack();
                    return;
                }

                // An IllegalStateException from adding the fragment is caught, and the screen then
                // stays as it was.
                try {
                    Bundle args = new Bundle();

                    String name = message.getName();
                    String content = message.getContent();
                    String shareUrl = message.getShare_url();

                    args.putString("title", name);
                    args.putString("content", content);
                    args.putString("share_url", shareUrl);
                    shareFragment.setArguments(args);
                    addFragment(R.id.ms_fragment, shareFragment);
                } catch (IllegalStateException e) {

                }


            }
        });
    }
}
