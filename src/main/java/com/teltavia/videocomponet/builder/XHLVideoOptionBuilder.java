package com.teltavia.videocomponet.builder;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.teltavia.videocomponet.interfacer.PlayerUiStateChangeInterface;
import com.teltavia.videocomponet.interfacer.XHLVideoProgressListener;

/**
 * The player options of {@link com.teltavia.videocomponet.customview.XHLVideoView}: the GSY
 * options plus the progress listener and the UI-state callbacks that the view hands on.
 */
public class XHLVideoOptionBuilder extends GSYVideoOptionBuilder {

    private XHLVideoProgressListener xhlVideoProgressListener;

    private PlayerUiStateChangeInterface uiChangeInterface;

    public XHLVideoOptionBuilder setXHLVideoProgressListener(XHLVideoProgressListener listener) {
        this.xhlVideoProgressListener = listener;
        return this;
    }

    public XHLVideoProgressListener getXHLVideoProgressListener() {
        return xhlVideoProgressListener;
    }

    public XHLVideoOptionBuilder setUiChangeStateInterface(PlayerUiStateChangeInterface uiChangeInterface) {
        this.uiChangeInterface = uiChangeInterface;
        return this;
    }

    public PlayerUiStateChangeInterface getUiChangeInterface() {
        return uiChangeInterface;
    }

    public String getTitle() {
        return mVideoTitle;
    }
}
