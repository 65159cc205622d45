/*
 * Main screen MVP contract; neither View nor Presenter adds any method.
 */
package com.ui.main.contract;

import com.base.BaseContract;

public interface MainContract {

    interface View extends BaseContract.View {
    }

    interface Presenter extends BaseContract.Presenter<View> {

    }


}
