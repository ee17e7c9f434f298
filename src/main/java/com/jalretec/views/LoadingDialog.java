/*
 * Builds a small dialog with no title and a transparent window from dialog_loading, with an
 * optional message line. The constructor is private, so Builder is the only way to get one. The
 * builder holds the message and the cancelable flag until create() applies them to a new dialog on
 * each call.
 */
package com.jalretec.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jalretec.Module.R;

/**
 * Small "loading" dialog: a spinner over a message (layout dialog_loading), on a transparent
 * window with no title.
 */
public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String message;
        /**
         * Defaults to true, so Back closes the dialog unless the caller turns this off.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * An empty message hides the text line and leaves the spinner alone.
         */
        public LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(context);
            // requestWindowFeature has to run before setContentView, or the window rejects the
            // feature.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
            TextView txtMessage = view.findViewById(R.id.txt_loading_message);
            if (TextUtils.isEmpty(message)) {
                txtMessage.setVisibility(View.GONE);
            } else {
                txtMessage.setText(message);
            }
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            // Back may still cancel when cancelable is true, but a touch outside the dialog never
            // does.
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            return dialog;
        }
    }
}
