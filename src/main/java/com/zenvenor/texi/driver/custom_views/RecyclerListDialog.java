/*
 * Holds only a RecyclerView field, which its binding class fills from a layout.
 */
package com.zenvenor.texi.driver.custom_views;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerListDialog {
    RecyclerView rvDialogList;
}
