/*
 * Tap callbacks for the head, comment, share and thumbs-up controls of a list item, given by
 * index; thumbs-up also gets the tapped view.
 */
package com.teltavia.videocomponet.interfacer;

import android.view.View;

public interface VideoDouYinListActivityFunctionListener {
    void doHeadClick(int index);

    void doCommentClick(int index);

    void doShareClick(int index);

    void onThumbsUpClick(int index, View view);
}
