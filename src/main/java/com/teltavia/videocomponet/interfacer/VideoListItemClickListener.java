/*
 * Tap callbacks for an item, its more button and full screen, each given the item's index.
 */
package com.teltavia.videocomponet.interfacer;

public interface VideoListItemClickListener {
    void itemClickItem(int index);

    void itemMoreClick(int index);

    void itemFullScreenClick(int index);
}
