/*
 * Splash MVP contract: SplashActivity calls fetchAppStart and overrides onAppStart, while the
 * empty default lets other views ignore the result.
 */
package com.ui.main.contract;

import com.base.BaseContract;
import com.ui.main.bean.AppStart;

public interface SplashContract {

    interface View extends BaseContract.View {

        default void onAppStart(AppStart appStart) {
        }
    }

    interface Presenter extends BaseContract.Presenter<View> {
        void fetchAppStart();
    }


}
