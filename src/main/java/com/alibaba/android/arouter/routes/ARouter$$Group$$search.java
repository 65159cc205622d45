/*
 * Puts the single SearchActivity route of the "search" group into the map given to loadInto;
 * Application registers it under "search" before router init.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ui.search.activity.SearchActivity;

import java.util.Map;

/**
 * The "search" group, written like the goods group: its keys start with "/search/".
 */
public class ARouter$$Group$$search implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // As in the other groups, the key keeps its case, the path argument is lower-cased, and no
    // parameter types are given.
    atlas.put("/search/SearchActivity", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/search/searchactivity", "search", null, -1, Integer.MIN_VALUE));
  }
}
