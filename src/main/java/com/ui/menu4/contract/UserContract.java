/*
 * Pairs the user page view, whose two display callbacks do nothing by default, with a presenter
 * that loads the profile and the income separately.
 */
package com.ui.menu4.contract;

import com.base.BaseContract;
import com.ui.menu4.bean.UserIncome;
import com.ui.menu4.bean.UserInfo;

public interface UserContract {

    interface View extends BaseContract.View {
        default void showUserInfo(UserInfo data){}

        default void showIncome(UserIncome data){}
    }

    interface Presenter extends BaseContract.Presenter<View> {

        void loadUserInfo();

        void loadIncome();
    }
}
