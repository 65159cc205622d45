/*
 * Runs once per process and initializes everything in a fixed order: the static context, the
 * utility library, the route table and router, the analytics SDK, foreground tracking and a
 * screen-state receiver. A reflective failure while adding route groups stops startup.
 */
package com.app;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$goods;
import com.alibaba.android.arouter.routes.ARouter$$Group$$main;
import com.alibaba.android.arouter.routes.ARouter$$Group$$search;
import com.alibaba.android.arouter.routes.ARouter$$Group$$user;
import com.blankj.utilcode.util.Utils;
import com.ui.main.receiver.ScreenLockReceiver;
import com.umeng.commonsdk.UMConfigure;
import com.utils.ForegroundTracker;

/**
 * 应用入口：初始化工具库、路由、统计，前后台监听与锁屏广播
 */
public class Application extends android.app.Application {

    /**
     * Set at the start of onCreate to the application itself, so getContext returns null only if
     * it is called before that.
     */
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other step so that code run by the later initializers can already
        // call getContext.
        context = this;
        Utils.init(this);
        initRouter();
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        ForegroundTracker.init(this);
        registerScreenLockReceiver();
    }

    /**
     * 路由表由各组直接登记（不扫描 dex）；ARouter 自带的服务组须在 init 之前登记
     */
    private void initRouter() {
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
            LogisticsCenter.addRouteGroupDynamic("goods", new ARouter$$Group$$goods());
            LogisticsCenter.addRouteGroupDynamic("main", new ARouter$$Group$$main());
            LogisticsCenter.addRouteGroupDynamic("search", new ARouter$$Group$$search());
            LogisticsCenter.addRouteGroupDynamic("user", new ARouter$$Group$$user());
        } catch (ReflectiveOperationException e) {
            // A reflective failure is rethrown unchecked, so onCreate aborts instead of the app
            // running with an incomplete route table.
            throw new IllegalStateException(e);
        }
        ARouter.init(this);
    }

    private void registerScreenLockReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // A single receiver instance, registered on the application context, receives all four
        // actions.
        registerReceiver(new ScreenLockReceiver(), filter);
    }
}
