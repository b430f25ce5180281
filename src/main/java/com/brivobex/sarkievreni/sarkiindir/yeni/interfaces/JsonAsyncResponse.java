/*
 * Declares one callback, processFinish, that is handed a list of strings.
 */
package com.brivobex.sarkievreni.sarkiindir.yeni.interfaces;

import java.util.ArrayList;

public interface JsonAsyncResponse {
     void processFinish(ArrayList<String> output);
}
