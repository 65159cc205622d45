package com.ui.menu3.presenter;

import com.base.BasePresenter;
import com.elnoren.common.net.ResponseCallback;
import com.elnoren.common.net.RxSchedulers;
import com.ui.menu3.bean.TableCategory;
import com.ui.menu3.contract.CategorySortContract;
import com.utils.ApiServiceProvider;

public class TableCategoryPresenter extends BasePresenter<CategorySortContract.View2> implements CategorySortContract.Presenter {
    @Override
    public void fetchCategory() {
        mView.showLoading(true);
        ApiServiceProvider.getApiService()
                .getTableCategory()
                .a(RxSchedulers.ioToMain())
                .a(mView.bindToLifecycle())
                .d(new ResponseCallback<TableCategory>() {
                    @Override
                    public void onSuccess(TableCategory data) {
                        mView.hideLoading();
                        mView.showCategory(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showError();
                    }
                });
    }
}
