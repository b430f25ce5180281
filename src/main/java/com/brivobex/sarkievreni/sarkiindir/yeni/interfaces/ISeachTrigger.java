/*
 * Declares a single callback, seach, that receives a string key.
 */
package com.brivobex.sarkievreni.sarkiindir.yeni.interfaces;

public interface ISeachTrigger {
    void seach(String key);
}
