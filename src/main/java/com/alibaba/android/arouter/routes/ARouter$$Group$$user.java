/*
 * Fills the route map with the six activity routes of the "user" group. Application registers an
 * instance under "user" before ARouter.init, and these entries are the only routes here whose keys
 * start with "/user/".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ui.user.activity.CollectListActivity;
import com.ui.user.activity.LastViewListActivity;
import com.ui.user.activity.LoginActivity;
import com.ui.user.activity.LoginChoiceActivity;
import com.ui.user.activity.MessageListActivity;
import com.ui.user.activity.SettingActivity;

import java.util.Map;
import java.util.HashMap;

/**
 * The "user" group, written like the goods group: its keys start with "/user/".
 */
public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Entries are plain map puts, so a later put with the same key would replace the earlier
    // entry.
    atlas.put("/user/CollectListActivity", RouteMeta.build(RouteType.ACTIVITY, CollectListActivity.class, "/user/collectlistactivity", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/LastViewListActivity", RouteMeta.build(RouteType.ACTIVITY, LastViewListActivity.class, "/user/lastviewlistactivity", "user", null, -1, Integer.MIN_VALUE));
    // LoginActivity is the only route in this group with a parameter-type map: an anonymous
    // HashMap subclass whose instance initializer puts the single key openId with the value 8.
    atlas.put("/user/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/user/loginactivity", "user", new HashMap<String, Integer>() {{ put("openId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/user/LoginChoiceActivity", RouteMeta.build(RouteType.ACTIVITY, LoginChoiceActivity.class, "/user/loginchoiceactivity", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/MessageListActivity", RouteMeta.build(RouteType.ACTIVITY, MessageListActivity.class, "/user/messagelistactivity", "user", null, -1, Integer.MIN_VALUE));
    atlas.put("/user/SettingActivity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/user/settingactivity", "user", null, -1, Integer.MIN_VALUE));
  }
}
