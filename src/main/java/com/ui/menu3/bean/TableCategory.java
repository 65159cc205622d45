/*
 * Models the category page in three levels. general_classify lists GeneralClassifyBean top levels,
 * each with a cid, a name and a list of DataBean second levels, and each DataBean names its
 * InfoBean children, which have a name and an image address. The select flag is the only mutable
 * state, and it is false until set.
 */
package com.ui.menu3.bean;

import com.ui.main.bean.BaseBean;
import java.util.List;

/**
 * 分类页：一级分类、二级分类及其子类
 */
public class TableCategory extends BaseBean {
    private List<GeneralClassifyBean> general_classify;

    public List<GeneralClassifyBean> getGeneral_classify() {
        return general_classify;
    }

    public static class GeneralClassifyBean {
        private int cid;
        private String main_name;
        /**
         * Defaults to false; setSelect is the only setter in this tree. Nothing here clears the
         * flag on sibling entries when one entry is set.
         */
        private boolean select;
        private List<DataBean> data;

        public int getCid() {
            return cid;
        }

        public String getMain_name() {
            return main_name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String next_name;
            private List<InfoBean> info;

            public String getNext_name() {
                return next_name;
            }

            public List<InfoBean> getInfo() {
                return info;
            }

            public static class InfoBean {
                private String son_name;
                private String imgurl;

                public String getSon_name() {
                    return son_name;
                }

                public String getImgurl() {
                    return imgurl;
                }
            }
        }
    }
}
