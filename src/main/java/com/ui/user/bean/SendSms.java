package com.ui.user.bean;

import com.ui.main.bean.BaseBean;

/**
 * 发送验证码结果
 */
public class SendSms extends BaseBean {
}
