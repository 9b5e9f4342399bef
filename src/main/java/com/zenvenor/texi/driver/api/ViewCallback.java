/*
 * Callback that reports an action code together with the view that caused it.
 */
package com.zenvenor.texi.driver.api;

import android.view.View;

public interface ViewCallback {
    void onViewAction(int actionType, View actionView);
}
