/*
 * Wraps a category list answer. DataBean holds the rows, and each row has a title and an image
 * address. There are no setters, so values arrive only through parsing by field.
 */
package com.evdatia.module_base.bean;

import java.util.List;

public class CategoryBean {

    public static class DataBean {

        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {

            private String title;
            private String imgURL;

            public String getTitle() {
                return title;
            }

            public String getImgURL() {
                return imgURL;
            }
        }
    }
}
