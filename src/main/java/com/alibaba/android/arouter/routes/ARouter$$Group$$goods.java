/*
 * Registers six activity routes of the "goods" group with the router by filling a caller-supplied
 * map, keyed by route path. Each entry pairs an activity class with metadata that repeats the path
 * in lower case and names the group "goods". All six entries use the same null and numeric
 * arguments.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ui.menu1.activity.BrandSpecialListActivity;
import com.ui.menu1.activity.ClothingHotSaleListActivity;
import com.ui.menu1.activity.GoodsDetailActivity;
import com.ui.menu1.activity.NineDotNineListActivity;
import com.ui.menu1.activity.RankListActivity;
import com.ui.menu3.activity.SortListActivity;

import java.util.Map;

/**
 * Holds no state, so loadInto can be called for any map and only adds entries to it.
 */
public class ARouter$$Group$$goods implements IRouteGroup {
  /**
   * Loads the group into the specified map of routes.
   *
   * @param atlas route map
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key is mixed-case while the path stored inside the metadata is lower-cased, so the two
    // strings differ. Map.put replaces any entry already under the same key.
    atlas.put("/goods/BrandSpecialListActivity", RouteMeta.build(RouteType.ACTIVITY, BrandSpecialListActivity.class, "/goods/brandspeciallistactivity", "goods", null, -1, Integer.MIN_VALUE));
    atlas.put("/goods/ClothingHotSaleListActivity", RouteMeta.build(RouteType.ACTIVITY, ClothingHotSaleListActivity.class, "/goods/clothinghotsalelistactivity", "goods", null, -1, Integer.MIN_VALUE));
    atlas.put("/goods/GoodsDetailActivity", RouteMeta.build(RouteType.ACTIVITY, GoodsDetailActivity.class, "/goods/goodsdetailactivity", "goods", null, -1, Integer.MIN_VALUE));
    atlas.put("/goods/NineDotNineListActivity", RouteMeta.build(RouteType.ACTIVITY, NineDotNineListActivity.class, "/goods/ninedotninelistactivity", "goods", null, -1, Integer.MIN_VALUE));
    atlas.put("/goods/RankListActivity", RouteMeta.build(RouteType.ACTIVITY, RankListActivity.class, "/goods/ranklistactivity", "goods", null, -1, Integer.MIN_VALUE));
    // This activity comes from a different package than the other five, yet it is still registered
    // in the goods group.
    atlas.put("/goods/SortListActivity", RouteMeta.build(RouteType.ACTIVITY, SortListActivity.class, "/goods/sortlistactivity", "goods", null, -1, Integer.MIN_VALUE));
  }
}
