/*
 * Callback that receives the position of a clicked list item.
 */
package com.belteno.flyer.postermakerflyer.utils;

public interface RecyclerItemClick {
    void onClick(int pos);
}
