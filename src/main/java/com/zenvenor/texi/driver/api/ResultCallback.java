/*
 * Callback that delivers a string result as a key and a message.
 */
package com.zenvenor.texi.driver.api;

public interface ResultCallback {
    void onResult(String key, String message);
}
