/*
 * A plain data holder for one banner slide, made of a title and a url that are each read and
 * written through a getter and a setter.
 */
package com.evtaza.imagelib.banner.model;

/**
 * banner轮播数据实体
 */
public class BannerItem {
    private String title;

    private String url;



    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


}
