/*
 * Plain holder of one news item's id, title, content, image and link.
 */
package com.dalrino.beans;

public class NewsDetailBean {

    public String id, title, content, image_url, url;
}
