/*
 * Holds a paged keyboard list answer: a status string and a DataBean with the page number, the
 * last-page flag and the rows. Each ListBean row carries names, counts and int flags from the
 * server. Only favoriteNum, alreadyFavorite and tabTitle have setters, so these are the only row
 * values client code can change after parsing.
 */
package com.evdatia.module_base.bean;

import java.util.List;

public class KeyboardListEntity {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Together with isLastPage, this tells whether another page can be asked for.
         */
        private int pageNum;
        private boolean isLastPage;
        /**
         * This is null when the JSON has no list, so check it before iterating.
         */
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

            private int id;
            private String keyboardName;
            private int likeNum;
            private int favoriteNum;
            private int alreadyUse;
            private int hotKeyboard;
            private int alreadyFavorite;
            private int alreadyLike;
            /**
             * Set on the client only ("收藏夹" for favourites). Starts empty, not null, because
             * the list adapter compares it with equals.
             */
            private String tabTitle = "";

            public int getId() {
                return id;
            }

            public String getKeyboardName() {
                return keyboardName;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public int getFavoriteNum() {
                return favoriteNum;
            }

            /**
             * This changes only the local row. Nothing here sends the new count to the server.
             */
            public void setFavoriteNum(int favoriteNum) {
                this.favoriteNum = favoriteNum;
            }

            public int getAlreadyUse() {
                return alreadyUse;
            }

            public int getHotKeyboard() {
                return hotKeyboard;
            }

            public int getAlreadyFavorite() {
                return alreadyFavorite;
            }

            /**
             * Same as setFavoriteNum: a local change only, stored as an int flag.
             */
            public void setAlreadyFavorite(int alreadyFavorite) {
                this.alreadyFavorite = alreadyFavorite;
            }

            public int getAlreadyLike() {
                return alreadyLike;
            }

            public String getTabTitle() {
                return tabTitle;
            }

            public void setTabTitle(String tabTitle) {
                this.tabTitle = tabTitle;
            }
        }
    }
}
