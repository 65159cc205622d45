/*
 * Update prompt built from a serialized RespUpdate under "item" that shows the update title and
 * log. Status 2 hides the cancel button and divider and makes the dialog non-cancelable, and
 * cancelling in that state closes every activity. Confirm shows a horizontal progress dialog and
 * downloads the url into the external storage root through FileDownloader, updating the progress
 * as it goes. On success it closes both dialogs and hands the file to the package installer; on
 * failure it shows a toast and leaves the prompt open.
 */
package com.ui.user.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.app.business.R;
import com.base.BaseDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elnoren.common.net.download.FileDownloader;
import com.ui.main.bean.RespUpdate;

import java.io.File;

public class UpdateDialog extends BaseDialog {

    private TextView titleView;
    /**
     * Null when the bundle is missing or the response is not a success; initData then leaves the
     * views as laid out and confirm does nothing.
     */
    private RespUpdate.DataBean updateData;
    private TextView logView;
    private Button confirmButton;
    private Button cancelButton;
    private View dividerView;
    /**
     * Static, so it is shared by every instance and replaced each time a download starts.
     */
    private static volatile ProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.setting_update_dialog;
    }

    @Override
    protected void initView(Bundle bundle) {

        if (bundle != null) {
            RespUpdate respUpdate = (RespUpdate) bundle.getSerializable("item");
            if (respUpdate != null && respUpdate.isSuccess()) {
                updateData = respUpdate.getData();
            }
        }
        titleView = rootView.findViewById(R.id.tvTitle);
        logView = rootView.findViewById(R.id.tvUpdateLog);
        cancelButton = rootView.findViewById(R.id.btnCancel);
        confirmButton = rootView.findViewById(R.id.btnOk);
        dividerView = rootView.findViewById(R.id.viewVLine);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {
        if (updateData != null) {
            titleView.setText(updateData.getUpdateTitle());
            logView.setText(updateData.getUpdateLog());
            // Any other status keeps the cancel button and a cancelable dialog. For example,
            // status 1 passes true to setDialogCancelable, while status 2 passes false.
            if (updateData.getStatus() == 2) { //强制更新
                dividerView.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
            }
            setDialogCancelable(updateData.getStatus() != 2);
        }
    }

    @Override
    protected void initListener() {
        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setOnClickListener(this::startDownload);
    }

    private void onCancelClick(View v) {
        dismissDialog();
        // The dialog is dismissed first; only a status 2 update then closes the whole app.
        if (updateData != null && updateData.getStatus() == 2) {
            ActivityUtils.finishAllActivities(); //退出应用
        }
    }

    private void startDownload(View v) {
        // With no data or an empty url, confirm is a no-op and the prompt stays open.
        if (updateData == null || StringUtils.isEmpty(updateData.getUrl())) {
            return;
        }
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("\u8f6f\u4ef6\u66f4\u65b0");
        progressDialog.setMessage("\u6b63\u5728\u4e0b\u8f7d\u65b0\u7248\u672c\uff0c\u8bf7\u7a0d\u5019\u2026");
        progressDialog.setIndeterminate(false);
        // Non-cancelable, so the progress bar cannot be dismissed while the download runs.
        progressDialog.setCancelable(false);
        progressDialog.show();
        FileDownloader.getInstance().download(updateData.getUrl(), Environment.getExternalStorageDirectory().getAbsolutePath(), new FileDownloader.OnDownloadListener() {
            @Override
            public void onSuccess(File file) {
                dismissDialog();
                // Both dialogs are closed before the installer starts, using the file
                // FileDownloader returned.
                progressDialog.cancel();
                installApk(getContext(), file);
            }

            @Override
            public void onProgress(int progress) {
                progressDialog.setProgress(progress);
            }

            @Override
            public void onFailure() {
                // Only the progress dialog closes on failure, so the update prompt remains for a
                // retry.
                progressDialog.cancel();
                ToastUtils.showShort("\u4e0b\u8f7d\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
            }
        });
    }

    private void installApk(Context context, File file) {
        // A null or missing file ends the update silently.
        if (file == null) {
            return;
        }
        if (!file.exists()) {
            return;
        }
        Intent install = new Intent();
        install.setAction("android.intent.action.VIEW");
        Uri quueryUri = null;
        if (Build.VERSION.SDK_INT >= 24) {
            install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            quueryUri = FileProvider.getUriForFile(context, "com.bussiness.common.fileprovider", file);
        } else {
            quueryUri = Uri.fromFile(file);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The APK MIME type is what routes this VIEW intent to the system package installer.
        install.setDataAndType(quueryUri, "application/vnd.android.package-archive");
        context.startActivity(install);
    }
}
