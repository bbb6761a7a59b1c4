/*
 * Reply model whose list is exposed through getData. Each DataBean is one entry whose dateline,
 * title, message and pic are all kept as strings.
 */
package com.ixnetia.hjyGameSs.bean;

import java.util.List;

/**
 * The server's notice / activity list reply: {"code","msg","data":[...]}.
 */
public class ActivityListBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * No constructor arguments or setters, so only reflection, as a JSON parser uses, fills these
     * fields.
     */
    public static class DataBean {
        private String dateline;
        private String title;
        private String message;
        private String pic;

        public String getDateline() {
            return dateline;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getPic() {
            return pic;
        }
    }
}
