/*
 * Registers the three activity routes of the "main" group into the map given to loadInto.
 * Application passes an instance to LogisticsCenter.addRouteGroupDynamic under the name "main".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ui.main.webview.CommonWebViewActivity;
import com.ui.guide.activity.GuideActivity;
import com.ui.main.activity.MainActivity;

import java.util.Map;

/**
 * The "main" group, written like the goods group: its keys start with "/main/".
 */
public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key keeps the activity's mixed-case path, while the path argument is its lower-cased
    // copy. null means no parameter types, and -1 and Integer.MIN_VALUE are passed unchanged for
    // every route.
    atlas.put("/main/CommonWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, CommonWebViewActivity.class, "/main/commonwebviewactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/GuideActivity", RouteMeta.build(RouteType.ACTIVITY, GuideActivity.class, "/main/guideactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/mainactivity", "main", null, -1, Integer.MIN_VALUE));
  }
}
