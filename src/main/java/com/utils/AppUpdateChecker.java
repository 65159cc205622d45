/*
 * Asks the server whether a newer app version exists and, if so, shows an update dialog on the top
 * activity. checkUpdate sends the client type, the installed version code and the channel. The
 * asynchronous result goes to handleUpdateResponse, which compares version codes and either passes
 * the response to showUpdateDialog or, if asked, toasts that the app is current. The UI-thread
 * step then puts the response into the arguments of a single static UpdateDialog. That dialog is
 * reused across checks, and its arguments are replaced each time.
 */
package com.utils;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elnoren.common.thread.ThreadHelper;
import com.elnoren.common.utils.ChannelHelper;
import com.elnoren.common.net.ResponseCallback;
import com.elnoren.common.net.RxSchedulers;
import com.elnoren.common.net.params.RequestParams;
import com.ui.main.bean.RespUpdate;
import com.ui.user.dialog.UpdateDialog;

public class AppUpdateChecker {

    /**
     * Lazily created by getInstance with double-checked locking; volatile makes the constructed
     * object visible to other threads before they see a non-null reference.
     */
    private static volatile AppUpdateChecker instance = null;
    /**
     * Created once by the first constructor call and reused by every later check, so repeated
     * checks act on the same dialog fragment.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile UpdateDialog updateDialog;

    private AppUpdateChecker(){
        if (null == updateDialog){
            updateDialog = new UpdateDialog();
        }
    }

    public static AppUpdateChecker getInstance(){

        if (instance == null){
            synchronized (AppUpdateChecker.class){
                if (instance == null){
                    instance = new AppUpdateChecker();

                }
            }

        }

        return instance;
    }

    /**
     * The showToastIfLatest flag only affects the case where the server reports no newer version;
     * server error messages are toasted either way.
     */
    public void checkUpdate(boolean showToastIfLatest){

        RequestParams params = new RequestParams();
        params.put("clientType", 1);
        params.put("versionCode", AppUtils.getAppVersionCode());
        params.put("channel", ChannelHelper.getChannel());

        ApiServiceProvider.getApiService()
                        .checkVersion(params)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(new ResponseCallback<RespUpdate>() {
                            @Override
                            public void onSuccess(RespUpdate respUpdate) {

                                handleUpdateResponse(respUpdate, showToastIfLatest);
                            }

                            @Override
                            public void onFailure(Throwable throwable) {

                            }
                        });
    }

    private void handleUpdateResponse(RespUpdate update, boolean showToastIfLatest){
        if (update == null) {
            return;
        }
        try {
            if (update.isSuccess()) {
                RespUpdate.DataBean data = update.getData();
                if (data == null) {
                    return;
                }
                int vc = AppUtils.getAppVersionCode();
                int newVc = data.getVersionCode();

                // Example: installed 12 and server 13 leads on to the status check; server 12 or
                // lower leads to the up-to-date toast when requested. Statuses other than 1 or 2
                // show nothing.
                if (newVc > vc) {
                    int status = data.getStatus();

                    if (status == 1 || status == 2) {
                        showUpdateDialog(update);
                    }

                } else {
                    if (showToastIfLatest) {
                        ToastUtils.showShort("已是最新版本");
                    }
                }

            } else {
                // An unsuccessful response shows the server's message, even when showToastIfLatest
                // is false.
                ToastUtils.showShort(update.getMsg());
            }
        }catch (Exception exc){
            exc.printStackTrace();
        }
    }

    private synchronized void showUpdateDialog(RespUpdate update){
        // The dialog needs a support FragmentManager, so the top activity is treated as a
        // FragmentActivity.
        final FragmentActivity activity = (FragmentActivity) ActivityUtils.getTopActivity();
        if (activity == null || update == null){
            return;
        }

        // Fragment transactions must run on the main thread, and the response may arrive
        // elsewhere, so showing is posted to the UI thread.
        ThreadHelper.runOnUiThread(() -> showDialogOnActivity(update, activity));
    }

    private static void showDialogOnActivity(RespUpdate update, FragmentActivity activity) {
        Bundle bundle = new Bundle();
        // The whole response object goes into the arguments under the key "item".
        bundle.putSerializable("item", update);
        updateDialog.setArguments(bundle);

        // The isAdded check keeps the same fragment instance from being shown a second time while
        // it is already attached.
        if(!updateDialog.isAdded()){
            updateDialog.showDialog(activity.getSupportFragmentManager());
        }
    }
}
