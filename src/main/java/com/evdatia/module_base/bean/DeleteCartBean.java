/*
 * Wraps an id list that starts as an empty ArrayList; the getter returns that same list, so ids
 * added through it change this bean.
 */
package com.evdatia.module_base.bean;

import java.util.ArrayList;
import java.util.List;

public class DeleteCartBean {
    public List<Integer> cartIds = new ArrayList<>();

    public List<Integer> getCartIds() {
        return cartIds;
    }
}
