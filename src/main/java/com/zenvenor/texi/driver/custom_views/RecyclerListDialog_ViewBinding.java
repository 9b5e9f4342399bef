/*
 * Assigns RecyclerListDialog's single list field from a source view, throwing with the quoted
 * field name if the view is missing or of another type. unbind nulls the field and throws if
 * called a second time.
 */
package com.zenvenor.texi.driver.custom_views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvenor.taxi.driver.R;

public class RecyclerListDialog_ViewBinding implements Unbinder {
    private RecyclerListDialog target;

    public RecyclerListDialog_ViewBinding(RecyclerListDialog target, View source) {
        this.target = target;

        target.rvDialogList = Utils.findRequiredViewAsType(source, R.id.rv_dialog_list, "field 'rvDialogList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RecyclerListDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvDialogList = null;
    }
}
