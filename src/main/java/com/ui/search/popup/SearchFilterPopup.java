/*
 * A popup with two filter check boxes, for coupon and Tmall, plus clear and OK controls. The views
 * looked up in initView are used by initListeners, so initView must run first. Clearing only
 * unchecks both boxes. OK turns each box's state into 1 or 0 and hands both to the registered
 * listener, tmall first and coupon second.
 */
package com.ui.search.popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.business.R;
import com.base.BasePopupWindow;
import com.blankj.utilcode.util.SizeUtils;

public class SearchFilterPopup
        extends BasePopupWindow {

    private TextView clearText;
    private CheckBox couponBox;
    private CheckBox tmallBox;
    private Button okButton;
    private OnFilterClickListener listener;

    public SearchFilterPopup(Context context) {
        super(context);
        // Height is given as a raw layout value, while the width is fixed at 220 dp converted to
        // pixels for the screen density.
        setHeight(-2);
        setWidth(SizeUtils.dp2px(220));
    }

    @Override
    protected void initView() {
        clearText = contentView.findViewById(R.id.tvClear);
        couponBox = contentView.findViewById(R.id.cbCoupon);
        tmallBox = contentView.findViewById(R.id.cbTmall);
        okButton = contentView.findViewById(R.id.btnOk);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        clearText.setOnClickListener(view -> {
            SearchFilterPopup.this.onClearClick(view);
        });
        okButton.setOnClickListener(view -> {
            SearchFilterPopup.this.onOkClick(view);
        });
    }

    /**
     * Resets both boxes without notifying the listener; the cleared state reaches the caller only
     * when OK is pressed.
     */
    private void onClearClick(View view) {
        couponBox.setChecked(false);
        tmallBox.setChecked(false);
    }

    /**
     * With no listener set, OK does nothing. With only the coupon box checked, the callback
     * receives tmall 0 and coupon 1.
     */
    private void onOkClick(View view) {
        if (listener != null) {
            int tmall = tmallBox.isChecked() ? 1 : 0;
            int coupon = couponBox.isChecked() ? 1 : 0;
            listener.onBtnClick(tmall, coupon);
        }
    }

    public void setListener(OnFilterClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_screen_popup;
    }

    @Override
    protected void onDismiss() {
    }

    /**
     * Each argument is 1 when its box is checked and 0 otherwise.
     */
    public interface OnFilterClickListener {
        void onBtnClick(int tmall, int coupon);
    }
}
