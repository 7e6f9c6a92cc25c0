/*
 * Shows a share sheet over a dimmed backdrop, with four options in equal columns along the bottom.
 * Each option starts the WeChat or QQ share activity with the title, the url and, for QQ, the
 * content from the fragment arguments, then pops the fragment. Tapping the backdrop pops it too.
 */
package share;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velritia.panda.module.common.share.activity.QQShareActivity;
import com.velritia.panda.module.common.share.activity.WXShareActivity;

/**
 * 分享面板：微信好友、朋友圈、QQ 好友、QQ 空间；参数 title、content、share_url
 */
public class ShareFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getContext());
        // Black at alpha 0x80 dims the screen behind the panel by half.
        root.setBackgroundColor(0x80000000);
        root.setOnClickListener(v -> popBackStack());
        LinearLayout panel = new LinearLayout(getContext());
        panel.setBackgroundColor(Color.WHITE);
        // The clickable panel takes taps, so they never reach the backdrop's close handler.
        panel.setClickable(true);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        addOption(panel, "微信好友", v -> shareToWeChat(0));
        addOption(panel, "朋友圈", v -> shareToWeChat(1));
        addOption(panel, "QQ好友", v -> shareToQQ(0));
        addOption(panel, "QQ空间", v -> shareToQQ(1));
        return root;
    }

    private void addOption(LinearLayout panel, String text, View.OnClickListener listener) {
        TextView option = new TextView(getContext());
        option.setText(text);
        option.setGravity(Gravity.CENTER);
        // This is 16dp in pixels, so at density 2.0 it gives 32px above and below.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        option.setPadding(0, padding, 0, padding);
        option.setOnClickListener(listener);
        // Zero width with weight 1 gives each of the four options a quarter of the row.
        panel.addView(option, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    /** scene：0 微信好友，1 朋友圈 */
    private void shareToWeChat(int scene) {
        // Arguments must be set; without a Bundle, the getString calls here throw.
        Bundle args = getArguments();
        Intent intent = new Intent(getContext(), WXShareActivity.class);
        // WeChat gets the scene under share_type and no content extra.
        intent.putExtra("share_type", scene);
        intent.putExtra("title", args.getString("title"));
        intent.putExtra("share_url", args.getString("share_url"));
        startActivity(intent);
        popBackStack();
    }

    /** type：0 QQ 好友，1 QQ 空间 */
    private void shareToQQ(int type) {
        Bundle args = getArguments();
        Intent intent = new Intent(getContext(), QQShareActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", args.getString("title"));
        intent.putExtra("content", args.getString("content"));
        intent.putExtra("share_url", args.getString("share_url"));
        startActivity(intent);
        popBackStack();
    }

    public boolean isShowing() {
        // True while the fragment is attached to an activity, which need not mean it is visible.
        return isAdded();
    }

    public void popBackStack() {
        // There is no FragmentManager once the fragment is detached, so nothing is popped then.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }
}
