/*
 * Static settings: a constant agreement URL and two mutable URLs that stay null until assigned.
 */
package com.config;

/**
 * 应用配置：协议地址，以及用户页从收益接口取得的提现页与收益明细页地址
 */
public class AppConfig {
    public static final String AGREEMENT_URL = "https://api.example/agreement.html";
    public static String cashOutUrl;
    public static String cashOutDetailUrl;
}
