/*
 * Switches the status layer of the given view between a fixed add-activity message with its icon
 * shown as an error state and the plain content.
 */
package fullcut.hint;

import com.velritia.panda.R;

import app.ui.BasePresenter;
import app.ui.BaseView;

public class FullCutTips extends BasePresenter {

    public FullCutTips(BaseView baseView) {
        super(baseView);
    }

    public void showAddTip() {
        view.getStatusLayer().setMessage("点击右上角可添加活动\n顾客单笔消费满一定金额可获得优惠哦").setIconRes(R.drawable.ic_state_add_fullcut).showError();
    }

    public void showHelp() {
        view.getStatusLayer().showContent().hide();
    }
}
