/*
 * Returns an ApiService instance, created by HttpClient against a fixed base URL on each call.
 */
package com.utils;

import com.api.ApiService;
import com.elnoren.common.net.HttpClient;

public class ApiServiceProvider {

    public static ApiService getApiService() {
        return HttpClient.create(ApiService.class, "https://api.example/");
    }
}
