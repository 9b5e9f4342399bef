/*
 * Reports a declined choice to the dialog's callback along with the AlertDialog and leaves
 * dismissing to that callback; with no callback set, a click does nothing.
 */
package com.zenvenor.texi.driver.custom_views;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final CustomAlertDialog dialog;

    NegativeClickListener(CustomAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.callback != null)
            dialog.callback.onResult(false, dialog.dialog);
    }
}
