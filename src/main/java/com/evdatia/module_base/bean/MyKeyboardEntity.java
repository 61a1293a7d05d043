/*
 * Holds a saved keyboard answer: a status string, plus the Key type for one key of a layout. Key
 * is a plain mutable holder with a getter and a setter for every field. Because fastjson maps Key
 * through its accessors, renaming any of them changes the JSON name. A layout already saved under
 * the old name would then no longer fill that field, which would keep its default of 0, 0f or
 * null.
 */
package com.evdatia.module_base.bean;

public class MyKeyboardEntity {

    private String status;

    public String getStatus() {
        return status;
    }

    /**
     * One key of a saved layout. fastjson writes and reads it through the accessors, as title,
     * type, times, status, barTrans, trans, xDistance, yDistance and size. title holds the key
     * code as a number string.
     */
    public static class Key {

        private String title;
        private int type;
        private int times;
        private int status;
        private int barTrans;
        private float trans;
        private float xDistance;
        private float yDistance;
        private int size;

        public String getTitle() {
            return title;
        }

        /**
         * This accepts any string. Nothing here checks that it parses as a number, so a title that
         * is not a number is stored and written out unchanged.
         */
        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getBarTrans() {
            return barTrans;
        }

        public void setBarTrans(int barTrans) {
            this.barTrans = barTrans;
        }

        public float getTrans() {
            return trans;
        }

        public void setTrans(float trans) {
            this.trans = trans;
        }

        public float getXDistance() {
            return xDistance;
        }

        public void setXDistance(float xDistance) {
            this.xDistance = xDistance;
        }

        public float getYDistance() {
            return yDistance;
        }

        public void setYDistance(float yDistance) {
            this.yDistance = yDistance;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }
    }
}
