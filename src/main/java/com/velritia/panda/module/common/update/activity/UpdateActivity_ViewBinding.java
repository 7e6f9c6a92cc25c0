/*
 * Connects UpdateActivity's views and listeners. Each view is looked up by id under the source
 * view and assigned to the activity's field. Debounced click listeners send cancel, exec and
 * download-cancel to onViewClicked, and a check listener sends the skip box to onCheckedChanged.
 * The views that carry listeners are kept so unbind can detach them. unbind nulls the activity's
 * fields and may run only once.
 */
package com.velritia.panda.module.common.update.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class UpdateActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private UpdateActivity target;

    /**
     * Each listener-bearing view is kept here so unbind can remove its listener.
     */
    private View updateCancelView;

    private View updateExecView;

    private View updateSkipView;

    private View updateDownloadCancelView;

    @UiThread
    public UpdateActivity_ViewBinding(UpdateActivity target) {
        // Uses the window's decor view as the root, so the activity must have called
        // setContentView first, as UpdateActivity.onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateActivity_ViewBinding(final UpdateActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // description string names the field in that error.
        target.updateTitle = Utils.findRequiredViewAsType(source, R.id.update_title, "field 'updateTitle'", TextView.class);
        target.updateVersion = Utils.findRequiredViewAsType(source, R.id.update_version, "field 'updateVersion'", TextView.class);
        target.updateContent = Utils.findRequiredViewAsType(source, R.id.update_content, "field 'updateContent'", TextView.class);
        // Looked up untyped, then cast, because the same view is both a field and a listener
        // source.
        view = Utils.findRequiredView(source, R.id.update_cancel, "field 'updateCancel' and method 'onViewClicked'");
        target.updateCancel = Utils.castView(view, R.id.update_cancel, "field 'updateCancel'", Button.class);
        updateCancelView = view;
        // The butterknife debouncing listener filters rapid repeat taps so onViewClicked does not
        // run twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.update_exec, "field 'updateExec' and method 'onViewClicked'");
        target.updateExec = Utils.castView(view, R.id.update_exec, "field 'updateExec'", Button.class);
        updateExecView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.update_skip, "field 'updateSkip' and method 'onCheckedChanged'");
        target.updateSkip = Utils.castView(view, R.id.update_skip, "field 'updateSkip'", CheckBox.class);
        // The skip box gets a check listener rather than a click listener, so only the new checked
        // state is passed on.
        updateSkipView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCheckedChanged(isChecked);
            }
        });
        target.updateOperateLyt = Utils.findRequiredViewAsType(source, R.id.update_operate_lyt, "field 'updateOperateLyt'", LinearLayout.class);
        target.updateDownloadText = Utils.findRequiredViewAsType(source, R.id.update_download_text, "field 'updateDownloadText'", TextView.class);
        target.updateDownloadPb = Utils.findRequiredViewAsType(source, R.id.update_download_pb, "field 'updateDownloadPb'", ProgressBar.class);
        target.updateDownload = Utils.findRequiredViewAsType(source, R.id.update_download, "field 'updateDownload'", LinearLayout.class);
        // The download-cancel button has only a click handler and no field on the activity.
        view = Utils.findRequiredView(source, R.id.update_download_cancel, "method 'onViewClicked'");
        updateDownloadCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.updateTitle = null;
        target.updateVersion = null;
        target.updateContent = null;
        target.updateCancel = null;
        target.updateExec = null;
        target.updateSkip = null;
        target.updateOperateLyt = null;
        target.updateDownloadText = null;
        target.updateDownloadPb = null;
        target.updateDownload = null;

        // Listeners are removed so the views no longer reference the activity after unbind.
        updateCancelView.setOnClickListener(null);
        updateCancelView = null;
        updateExecView.setOnClickListener(null);
        updateExecView = null;
        ((CompoundButton) updateSkipView).setOnCheckedChangeListener(null);
        updateSkipView = null;
        updateDownloadCancelView.setOnClickListener(null);
        updateDownloadCancelView = null;
    }
}
