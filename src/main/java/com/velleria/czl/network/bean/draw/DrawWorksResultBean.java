/*
 * Holds the parsed answer listing drawing works: a code and msg on the outer object and, under
 * data, a list of ListBean entries, one per work. The classes only carry values and do no checks
 * or conversions. Every ListBean field but message has a setter, so code can also build an entry
 * by hand, as the note on ListBean says. Callers have to walk data, then list, then each entry,
 * and any of these can be null.
 */
package com.velleria.czl.network.bean.draw;

import java.util.List;

/**
 * Drawing works of c=17005: {code, msg, data:{list:[{traceid, taskname, tooltype, taskstatus, ossoutputurl,
 * videoossurl, createtime, message}]}}.
 */
public class DrawWorksResultBean {
    /**
     * "0" on success.
     */
    private String code;
    private String msg;
    /**
     * No default value: stays null when the answer has no data object, so check it before calling
     * getList().
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null, not an empty list, when the answer has no list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A drawing work. Also built locally (MediaDatabaseHelper) for pictures kept on the device.
         */
        public static class ListBean {
            /**
             * Task id; for local entries the row id.
             */
            private String traceid;
            private String taskname;
            /**
             * Tool type; local entries hold MediaDbManager.MEDIA_DATABASE_HELPER.
             */
            private String tooltype;
            /**
             * "SUCCEEDED" when done.
             */
            private String taskstatus;
            /**
             * Result picture URL.
             */
            private String ossoutputurl;
            private String videoossurl;
            /**
             * yyyy-MM-dd HH:mm:ss
             */
            private String createtime;
            /**
             * Read-only because it has no setter, so an entry built by hand always keeps it null.
             */
            private String message;

            public String getTraceid() {
                return traceid;
            }

            public void setTraceid(String traceid) {
                this.traceid = traceid;
            }

            /**
             * taskname, tooltype, taskstatus and the URLs are plain strings; no method here parses
             * or checks them.
             */
            public String getTaskname() {
                return taskname;
            }

            public void setTaskname(String taskname) {
                this.taskname = taskname;
            }

            public String getTooltype() {
                return tooltype;
            }

            public void setTooltype(String tooltype) {
                this.tooltype = tooltype;
            }

            public String getTaskstatus() {
                return taskstatus;
            }

            public void setTaskstatus(String taskstatus) {
                this.taskstatus = taskstatus;
            }

            public String getOssoutputurl() {
                return ossoutputurl;
            }

            public void setOssoutputurl(String ossoutputurl) {
                this.ossoutputurl = ossoutputurl;
            }

            public String getVideoossurl() {
                return videoossurl;
            }

            public void setVideoossurl(String videoossurl) {
                this.videoossurl = videoossurl;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getMessage() {
                return message;
            }
        }
    }
}
