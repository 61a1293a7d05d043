package com.evdatia.module_base.bean;

import java.util.List;

public class KeyboardTypesEntity {

    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int typeId;
        private String typeName;
        /**
         * Boxed, so a type sent without a count stays null and its row keeps the count text.
         */
        private Integer countTotal;

        public int getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public Integer getCountTotal() {
            return countTotal;
        }
    }
}
