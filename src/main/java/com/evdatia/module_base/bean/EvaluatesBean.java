/*
 * Wraps a list of static nested EvaluateBean entries; the list is created empty when the bean is
 * constructed.
 */
package com.evdatia.module_base.bean;

import java.util.ArrayList;
import java.util.List;

public class EvaluatesBean {
    public List<EvaluateBean> Evaluates = new ArrayList<>();

    /**
     * Returns the Evaluates list itself rather than a copy, so changes made through it affect this
     * bean.
     */
    public List<EvaluateBean> getCartIds() {
        return Evaluates;
    }

    /**
     * Static, so it can be created without an EvaluatesBean instance; its fields are private and
     * reached only through plain accessors that do no checks.
     */
    public static class EvaluateBean {
        private long orderGoodsId;
        private String userEvaluate;

        public long getOrderGoodsId() {
            return orderGoodsId;
        }

        public void setOrderGoodsId(long orderGoodsId) {
            this.orderGoodsId = orderGoodsId;
        }

        public String getUserEvaluate() {
            return userEvaluate;
        }

        public void setUserEvaluate(String userEvaluate) {
            this.userEvaluate = userEvaluate;
        }
    }
}
