/*
 * Holds a paged list of the user's own keyboards: a status string and a DataBean with the page
 * number, the last-page flag and the rows. Each row pairs server fields (myKeyboardId,
 * keyboardName, alreadyUse) with client-only fields. playType marks the pending action, and
 * tabTitle has a setter but no getter.
 */
package com.evdatia.module_base.bean;

import java.util.List;

public class MyKeyboardListEntity {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int pageNum;
        private boolean isLastPage;
        private List<ListBean> list;

        public int getPageNum() {
            return pageNum;
        }

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int myKeyboardId;
            private String keyboardName;
            private int alreadyUse;
            /**
             * Client-side only: 0 none, 1 edit, 2 delete, 3 upload.
             */
            private int playType;
            /**
             * Unlike tabTitle in KeyboardListEntity, this starts as null. Any equals call made on
             * it needs a null check first.
             */
            private String tabTitle;

            public int getMyKeyboardId() {
                return myKeyboardId;
            }

            public String getKeyboardName() {
                return keyboardName;
            }

            public int getAlreadyUse() {
                return alreadyUse;
            }

            public int getPlayType() {
                return playType;
            }

            public void setPlayType(int playType) {
                this.playType = playType;
            }

            public void setTabTitle(String tabTitle) {
                this.tabTitle = tabTitle;
            }
        }
    }
}
