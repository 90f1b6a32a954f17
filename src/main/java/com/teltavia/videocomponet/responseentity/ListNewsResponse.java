/*
 * Response body for the video-list request, holding news, carousel, top-news and position lists
 * plus a lastId string. lastId starts as an empty string, while each list stays null until it is
 * set.
 */
package com.teltavia.videocomponet.responseentity;

import com.teltavia.basecomponet.entity.NewsEntity;

import java.util.List;

public class ListNewsResponse {

    private List<NewsEntity> news;

    private List<NewsEntity> carousels;

    private List<NewsEntity> topNews;

    private List<NewsEntity> position;

    /**
     * Empty string until set; the list fields have no such default.
     */
    private String lastId = "";

    public List<NewsEntity> getNews() {
        return news;
    }
    public void setNews(List<NewsEntity> news) {
        this.news = news;
    }

    public List<NewsEntity> getCarousels() {
        return carousels;
    }

    public void setCarousels(List<NewsEntity> carousels) {
        this.carousels = carousels;
    }

    public List<NewsEntity> getTopNews() {
        return topNews;
    }

    public void setTopNews(List<NewsEntity> topNews) {
        this.topNews = topNews;
    }

    public List<NewsEntity> getPosition() {
        return position;
    }

    public void setPosition(List<NewsEntity> position) {
        this.position = position;
    }

    public String getLastId() {
        return lastId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }
}
