/*
 * Empty implementation of the player UI state callbacks: all nine methods have empty bodies, so
 * calling any of them changes nothing, and a subclass can override only the states it needs.
 */
package com.teltavia.videocomponet.interfaceimpl;

import com.teltavia.videocomponet.interfacer.PlayerUiStateChangeInterface;

public class PlayerUiStateChangeInterfaceImpl implements PlayerUiStateChangeInterface {
    @Override
    public void changeUiToCompleteShow() {

    }

    @Override
    public void changeUiToError() {

    }

    @Override
    public void hideAllWidget() {

    }

    @Override
    public void changeUiToNormal() {

    }

    @Override
    public void changeUiToPreparingShow() {

    }

    @Override
    public void changeUiToPlayingShow() {

    }

    @Override
    public void changeUiToPauseShow() {

    }

    @Override
    public void changeUiToPlayingBufferingShow() {

    }

    @Override
    public void changeUiToPrepareingClear() {

    }
}
