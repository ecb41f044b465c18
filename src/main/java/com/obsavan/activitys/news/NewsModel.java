/*
 * Plain data holder for one page of news with no setters, so whatever fills it must set the
 * private fields by name, and each field name has to match its JSON key.
 */
package com.obsavan.activitys.news;

import java.util.List;

/**
 * A page of the news server's answer: {"dataList":[...]}.
 */
public class NewsModel {

    private List<DataListBean> dataList;

    /**
     * Returns null, not an empty list, when the answer carried no dataList, since nothing
     * initialises the field.
     */
    public List<DataListBean> getDataList() {
        return dataList;
    }

    /**
     * One news item; its date, logo and url stay as the raw strings received.
     */
    public static class DataListBean {
        private String title;
        private String summary;
        private String publishDate;
        private String logoFile;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public String getLogoFile() {
            return logoFile;
        }

        public String getUrl() {
            return url;
        }
    }
}
