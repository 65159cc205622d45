package com.elnoren.common.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(requireArguments().getBoolean(KEY_CAN_CANCEL));
        return inflater.inflate(R.layout.view_loading_dialog, container, false);
    }
}
