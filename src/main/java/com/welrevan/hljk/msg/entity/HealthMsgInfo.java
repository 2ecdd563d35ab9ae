/*
 * Holds one list of health messages. Each ListBean is a pushed item with its id, push time, read
 * flag and a nested ArticleBean that carries the article's id, title and description. Values are
 * read only through getters, and nothing in these classes sets or checks them.
 */
package com.welrevan.hljk.msg.entity;

import java.util.List;

/**
 * 健康消息列表
 */
public class HealthMsgInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String push_time;
        /**
         * An int field that is never assigned stays 0, which reads as unread here.
         */
        private int read; // 1 已读 0 未读
        private ArticleBean article;

        public int getId() {
            return id;
        }

        public String getPush_time() {
            return push_time;
        }

        public int getRead() {
            return read;
        }

        public ArticleBean getArticle() {
            return article;
        }

        public static class ArticleBean {
            private int id;
            private String title;
            private String describe;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getDescribe() {
                return describe;
            }
        }
    }
}
