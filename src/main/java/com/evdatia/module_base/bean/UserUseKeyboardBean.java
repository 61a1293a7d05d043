package com.evdatia.module_base.bean;

public class UserUseKeyboardBean {

    private String status;
    private KeyBoardUseBean data;

    public String getStatus() {
        return status;
    }

    public KeyBoardUseBean getData() {
        return data;
    }

    public static class KeyBoardUseBean {

        /**
         * id and source are ints: they travel as Intent extras read back with getIntExtra.
         */
        private int id;
        private int source;
        private String keyboardName;
        private String config;//MyKeyboardEntity.Key 的 JSON 数组

        public int getId() {
            return id;
        }

        public int getSource() {
            return source;
        }

        public String getKeyboardName() {
            return keyboardName;
        }

        public String getConfig() {
            return config;
        }
    }
}
