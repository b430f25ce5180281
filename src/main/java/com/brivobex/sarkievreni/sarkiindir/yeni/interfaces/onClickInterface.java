/*
 * Declares three callbacks: two take url, title, id and image strings, and one takes only url and
 * title.
 */
package com.brivobex.sarkievreni.sarkiindir.yeni.interfaces;

public interface onClickInterface {
    void setmp3Click(String url, String title, String id, String img);

    void setmp4Click(String url, String title, String id, String img);

    void setplayClick(String url, String title);
}
