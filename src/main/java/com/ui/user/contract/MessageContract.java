/*
 * Contract for message lists. The presenter pages through messages with refresh, loadMore and
 * loadInitial, and the view gets each Message with a status through a default that does nothing.
 */
package com.ui.user.contract;

import com.base.BaseContract;
import com.ui.user.bean.Message;

public interface MessageContract {
    interface MessagePresenter
            extends BaseContract.Presenter<MessageView> {
        void refresh();

        void loadMore();

        void loadInitial();
    }

    interface MessageView
            extends BaseContract.View {
        default void showMessages(Message message, int status) {
        }
    }

}
