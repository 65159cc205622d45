/*
 * The part shared by every parsed response. A body without a code field leaves it at 0, so
 * isSuccess is false.
 */
package com.ui.main.bean;

import java.io.Serializable;

/**
 * 接口返回的公共部分：code 200 为成功
 */
public class BaseBean implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return code == 200;
    }
}
