/*
 * Adds nothing to BaseBean; it only gives that shape its own type.
 */
package com.ui.menu1.bean;

import com.ui.main.bean.BaseBean;

public class CheckAuth extends BaseBean {

}
