/*
 * Reports a positive result, together with the holder's dialog, to the holder's callback on each
 * click; with no callback set the click is ignored.
 */
package com.zenvenor.texi.driver.custom_views;

import android.view.View;

class ButtonClickListener implements View.OnClickListener{
  final CustomAlertDialog holder;

  ButtonClickListener(CustomAlertDialog holder) {
    this.holder = holder;
  }

  @Override public void onClick(View v) {
    if(holder.callback != null){
      holder.callback.onResult(true, holder.dialog);
    }
  }
}
