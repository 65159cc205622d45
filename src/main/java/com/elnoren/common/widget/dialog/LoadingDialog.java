/*
 * A loading DialogFragment created through newInstance, which stores in its arguments whether it
 * may be cancelled so onCreateView can apply it. The shown flag makes show and dismiss idempotent.
 * onDismiss clears the flag when the dialog closes by other means, so the same instance can be
 * shown again.
 */
package com.elnoren.common.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.app.business.R;

/**
 * 加载提示框
 */
public class LoadingDialog extends DialogFragment {

    private static final String KEY_CAN_CANCEL = "canCancel";

    public static LoadingDialog newInstance(boolean canCancel) {
        LoadingDialog dialog = new LoadingDialog();
        Bundle args = new Bundle();
        args.putBoolean(KEY_CAN_CANCEL, canCancel);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Several requests of one screen may ask for it at once: it is added once until dismissed.
     */
    private boolean shown;

    @Override
    public void show(FragmentManager manager, String tag) {
        if (!shown) {
            shown = true;
            super.show(manager, tag);
        }
    }

    @Override
    public void dismiss() {
        if (shown) {
            shown = false;
            super.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Also runs when the user cancels the dialog, so the next show call is not skipped.
        shown = false;
        super.onDismiss(dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException if the dialog was not created through
        // newInstance.
        setCancelable(requireArguments().getBoolean(KEY_CAN_CANCEL));
        return inflater.inflate(R.layout.view_loading_dialog, container, false);
    }
}
