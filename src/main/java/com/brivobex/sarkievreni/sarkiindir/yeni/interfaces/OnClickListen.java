/*
 * Declares a row-tap callback taking an int position; SListFragment and VListFragment implement it
 * and index into their lists.
 */
package com.brivobex.sarkievreni.sarkiindir.yeni.interfaces;

public interface OnClickListen {
    public void onClick(int position);
}
