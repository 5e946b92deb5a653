/*
 * Pairs a news list entry's id with its display name.
 */
package com.dalrino.beans;

public class NewsListBean {

    public String id, name;

    public NewsListBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

}
