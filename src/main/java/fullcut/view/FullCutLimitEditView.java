/*
 * Inflates the limit-entry layout as soon as the view is constructed and exposes its two EditText
 * fields, cost and favoured, so the caller can read and validate the entered amounts.
 */
package fullcut.view;

import android.widget.EditText;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.view.BaseActivityView;

public class FullCutLimitEditView extends BaseActivityView {

    private EditText costEdit;
    private EditText favouredEdit;

    public FullCutLimitEditView(BaseActivity activity) {
        super(activity);
        initView();
    }

    private void initView() {
        // Inflation must run before the findView calls, or both fields would stay unset.
        inflateLayout(R.layout.view_full_cut_lilmit);
        costEdit = (EditText) findView(R.id.fcl_cost);
        favouredEdit = (EditText) findView(R.id.fcl_favoured);
    }

    public EditText getCostEdit() {
        return costEdit;
    }

    public EditText getFavouredEdit() {
        return favouredEdit;
    }


}
