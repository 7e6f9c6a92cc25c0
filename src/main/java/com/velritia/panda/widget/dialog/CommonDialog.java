/*
 * Fluent builder for a simple alert with a title, a message and one button. Each setter stores a
 * value and returns the builder, and show builds and displays the dialog in one step.
 */
package com.velritia.panda.widget.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * 通用提示对话框：标题、内容、一个按钮
 */
public class CommonDialog {

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String button;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setButton(String button) {
            this.button = button;
            return this;
        }

        /**
         * A context must be set before this call. The button has no listener, so tapping it only
         * closes the dialog. The shown dialog is returned so the caller can dismiss it.
         */
        public AlertDialog show() {
            return new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(button, null)
                    .show();
        }
    }
}
