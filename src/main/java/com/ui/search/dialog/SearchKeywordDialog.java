/*
 * A dialog shows a keyword on a card. Tapping the card routes to the search screen with that
 * keyword as the keyWord extra and closes the dialog; the close icon only dismisses it.
 * newInstance stores the keyword in the arguments, but keyWord is read here only from the saved
 * state.
 */
package com.ui.search.dialog;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.business.R;
import com.base.BaseDialog;
import com.google.android.material.card.MaterialCardView;

public class SearchKeywordDialog extends BaseDialog {
    private String keyWord;
    /**
     * Factory that puts the keyword under "keyWord" in the arguments bundle.
     */
    public static SearchKeywordDialog newInstance(String keyword) {
        SearchKeywordDialog dialog =  new SearchKeywordDialog();
        Bundle bundle = new Bundle();
        bundle.putString("keyWord", keyword);
        dialog.setArguments(bundle);
        return dialog;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.search_dialog;
    }

    private MaterialCardView cardViewSearch;
    private TextView tvSearch;
    private ImageView ivClose;

    @Override
    protected void initView(Bundle savedInstanceState) {
        cardViewSearch = rootView.findViewById(R.id.cardViewSearch);
        tvSearch = rootView.findViewById(R.id.tvSearch);
        ivClose = rootView.findViewById(R.id.ivClose);
        // Without a saved "keyWord", the field stays null and the card text is not set.
        if (savedInstanceState != null && savedInstanceState.containsKey("keyWord")){
            keyWord= savedInstanceState.getString("keyWord");
            tvSearch.setText(keyWord);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void afterInit() {

    }

    @Override
    protected void initListener() {
        // keyWord may be null here, in which case it is still passed as the extra.
        cardViewSearch.setOnClickListener(v -> {
            ARouter.getInstance().build("/search/SearchActivity")
                    .withString("keyWord",keyWord)
                    .navigation();
            dismissDialog();
        });
        ivClose.setOnClickListener(v -> dismissDialog());
    }
}
