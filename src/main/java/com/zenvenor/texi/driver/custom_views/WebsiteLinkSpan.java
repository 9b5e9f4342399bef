/*
 * Clickable span that opens a fixed web address through an ACTION_VIEW intent started from the
 * given activity, drawn with ClickableSpan's default link styling but in the supplied color. The
 * super call in updateDrawState comes first, so the color set after it overrides the default link
 * color.
 */
package com.zenvenor.texi.driver.custom_views;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class WebsiteLinkSpan extends ClickableSpan{
  final DemoDialog owner;
  final Activity activity;
  final int linkColor;

  WebsiteLinkSpan(DemoDialog owner, Activity activity, int color) {
    this.owner = owner;
    this.activity = activity;
    this.linkColor = color;
  }

  @Override
  public void onClick(View view) {
    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor-site.example"));
    activity.startActivity(i);
  }

  @Override
  public void updateDrawState(TextPaint drawState) {
    super.updateDrawState(drawState);
    drawState.setColor(linkColor);
  }
}
