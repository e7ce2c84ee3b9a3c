/*
 * Callback reporting the tapped price filter row by its index in the list.
 */
package com.zalrelin.manager.pick;

public interface OnPriceRangeSelectionListener {
    void onPriceRangeSelected(int position);
}
