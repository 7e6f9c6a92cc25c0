/*
 * Wraps one inflated limit-item layout around a single TextView. setContent writes text into it
 * directly, and getContentView gives callers the view itself for further changes.
 */
package fullcut.view;

import android.widget.TextView;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.view.BaseActivityView;

public class FullCutLimitItemView extends BaseActivityView {

    private TextView contentView;

    public FullCutLimitItemView(BaseActivity activity) {
        super(activity);
        initView();
    }

    private void initView() {
        // The layout is inflated in the constructor path, so contentView is set before setContent
        // can be called.
        inflateLayout(R.layout.view_full_cut_limit_item);
        contentView = (TextView) findView(R.id.fcli_content);
    }

    public void setContent(String text) {
        contentView.setText(text);
    }

    public TextView getContentView() {
        return contentView;
    }

}
