/*
 * Extends BaseBean with one page of search results, reusing GoodsItem.ListBean as the row type so
 * results share the goods list's fields.
 */
package com.ui.search.bean;

import com.ui.main.bean.BaseBean;
import com.ui.menu1.bean.GoodsItem;
import java.util.List;

/**
 * 搜索结果的一页
 */
public class Search extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GoodsItem.ListBean> list;

        public List<GoodsItem.ListBean> getList() {
            return list;
        }
    }
}
