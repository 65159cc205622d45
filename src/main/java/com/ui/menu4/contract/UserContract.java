package com.ui.menu4.contract;

import com.base.BaseContract;
import com.ui.menu4.bean.UserIncome;
import com.ui.menu4.bean.UserInfo;

public interface UserContract {

    interface View2 extends BaseContract.View2 {
        default void showUserInfo(UserInfo data){}

        default void showIncome(UserIncome data){}
    }

    interface Presenter extends BaseContract.Presenter<View2> {

        void loadUserInfo();

        void loadIncome();
    }
}
