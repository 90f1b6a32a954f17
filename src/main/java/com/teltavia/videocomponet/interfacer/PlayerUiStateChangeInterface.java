/*
 * Declares one method per player UI state (normal, preparing, playing, buffering, paused,
 * complete, error), plus hiding all widgets and clearing the preparing state.
 */
package com.teltavia.videocomponet.interfacer;

public interface PlayerUiStateChangeInterface {

    void changeUiToCompleteShow();
    void changeUiToError();

    void hideAllWidget();

    void changeUiToNormal();

    void changeUiToPreparingShow();

    void changeUiToPlayingShow();

    void changeUiToPauseShow();

    void changeUiToPlayingBufferingShow();

    void changeUiToPrepareingClear();
}
