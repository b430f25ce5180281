/*
 * Serializable value holder for five strings: a title, an id, an image, a music value and a video
 * value. They are set through the full constructor or the setters, and Serializable lets instances
 * go through Java serialization, such as into a Bundle or Intent extra.
 */
package com.brivobex.sarkievreni.sarkiindir.yeni.models;

import java.io.Serializable;

public class EData implements Serializable {
    private String mytitle;
    private String myid;
    private String myimg;
    private String muzik;
    private String video;

    /**
     * The empty constructor leaves every field null until a setter runs.
     */
    public EData(){}
    public EData(String mytitle, String myid, String myimg, String muzik, String video)   {
        this.mytitle=mytitle;
        this.myid=myid;
        this.myimg=myimg;
        this.muzik=muzik;
        this.video=video;
    }

    public String getmyMuzik() {
        return muzik;
    }

    public void setmyMuzik(String muzik) {
        this.muzik = muzik;
    }

    public String getmyVideo() {
        return video;
    }

    public void setmyVideo(String video) {
        this.video = video;
    }

    public String getmytitle() {
        return mytitle;
    }

    public void setmytitle(String mytitle) {
        this.mytitle = mytitle;
    }

    public String getmyid() {
        return myid;
    }

    public void setmyid(String myid) {
        this.myid = myid;
    }

    public String getmyimg() {
        return myimg;
    }

    public void setmyimg(String img) {
        this.myimg = img;
    }
}
