/*
 * Loads the table category list for a CategorySortContract view. It turns the loading indicator
 * on, requests the category data through the shared API service on the schedulers from
 * RxSchedulers, and then hides the indicator on either outcome before passing the data to
 * showCategory or calling showError.
 */
package com.ui.menu3.presenter;

import com.base.BasePresenter;
import com.elnoren.common.net.ResponseCallback;
import com.elnoren.common.net.RxSchedulers;
import com.ui.menu3.bean.TableCategory;
import com.ui.menu3.contract.CategorySortContract;
import com.utils.ApiServiceProvider;

public class TableCategoryPresenter extends BasePresenter<CategorySortContract.View> implements CategorySortContract.Presenter {
    @Override
    public void fetchCategory() {
        view.showLoading(true);
        ApiServiceProvider.getApiService()
                .getTableCategory()
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(new ResponseCallback<TableCategory>() {
                    @Override
                    public void onSuccess(TableCategory data) {
                        // Both callbacks hide loading first, so a response or an error each clears
                        // the indicator that was shown before the request.
                        view.hideLoading();
                        view.showCategory(data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        view.hideLoading();
                        view.showError();
                    }
                });
    }
}
