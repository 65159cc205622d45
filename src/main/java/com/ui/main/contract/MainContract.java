package com.ui.main.contract;

import com.base.BaseContract;

/**
 * Contract for the main screen; its view and presenter add no members to the base contract.
 */
public interface MainContract {

    interface View2 extends BaseContract.View2 {
    }

    interface Presenter extends BaseContract.Presenter<View2> {

    }


}
