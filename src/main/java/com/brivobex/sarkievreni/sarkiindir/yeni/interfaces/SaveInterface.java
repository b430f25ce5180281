/*
 * Declares one callback, kaydetClick, that receives a single type string.
 */
package com.brivobex.sarkievreni.sarkiindir.yeni.interfaces;

public interface SaveInterface {
    void kaydetClick(String type);
}
