package com.elnoren.common.net.params;

import java.util.HashMap;

/**
 * Description: 请求参数，作为表单字段提交
 **/
public class RequestParams extends HashMap<String, Object> {
}
