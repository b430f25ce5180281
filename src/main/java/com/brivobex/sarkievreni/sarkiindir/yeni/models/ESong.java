/*
 * Holds the fields of one media row read into a list; ordering compares names only.
 */
package com.brivobex.sarkievreni.sarkiindir.yeni.models;

/**
 * One song or video row of the media store; lists sort by name.
 */
public class ESong implements Comparable<ESong> {
    private String name;
    private String album;
    private String artist;
    private String path;
    /**
     * Boxed, so it stays null when no album id was set.
     */
    private Long albumID;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Long getAlbumID() {
        return albumID;
    }

    public void setAlbumID(Long albumID) {
        this.albumID = albumID;
    }

    @Override
    public int compareTo(ESong other) {
        // String.compareTo orders by UTF-16 code, so upper case sorts first ("Zeytin" before
        // "ayva"); a null name on either side throws.
        return name.compareTo(other.name);
    }
}
