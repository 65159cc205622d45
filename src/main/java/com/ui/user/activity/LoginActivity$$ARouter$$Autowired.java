/*
 * Lets ARouter fill a LoginActivity field through the ISyringe interface. The target passed in
 * must be a LoginActivity, or the cast fails.
 */
package com.ui.user.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Written by hand as arouter-compiler would: fills LoginActivity's @Autowired openId from the
 * "openId" extra.
 */
public class LoginActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    LoginActivity substitute = (LoginActivity) target;
    // Missing extras or a missing key leave openId as it was instead of setting it to null.
    substitute.openId = substitute.getIntent().getExtras() == null ? substitute.openId : substitute.getIntent().getExtras().getString("openId", substitute.openId);
  }
}
