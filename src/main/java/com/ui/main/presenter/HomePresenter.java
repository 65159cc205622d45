/*
 * Presenter for the main contract with no behaviour beyond its base class.
 */
package com.ui.main.presenter;

import com.base.BasePresenter;
import com.ui.main.contract.MainContract;

public class HomePresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter{
}
