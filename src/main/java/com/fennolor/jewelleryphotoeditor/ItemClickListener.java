/*
 * Callback for a click or long click on the item at a given position.
 */
package com.fennolor.jewelleryphotoeditor;

import android.view.View;

public interface ItemClickListener {
    public void onClick(View view, int position, boolean isLongClick);
}
