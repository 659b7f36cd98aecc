/*
 * Mutable holder for one shared item. The manager fills id, title and image url from the launch
 * Bundle and sets content just before sharing; url has a getter but no setter here.
 */
package com.valmetor.business.share;

public class ShareItemInfo {
    private int id;
    private String title;

    private String url;
    private String imageUrl;
    private String content;


    public void setId(int id) {
        this.id = id;
    }


    public String getTitle() {
        return title;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


}
