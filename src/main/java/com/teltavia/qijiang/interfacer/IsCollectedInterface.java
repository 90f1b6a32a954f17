/*
 * Callbacks that report collected and praised states as Boolean values, plus a no-argument
 * settinglldaynighmode hook.
 */
package com.teltavia.qijiang.interfacer;

public interface IsCollectedInterface {
    void callBackIsCollected(Boolean isCollected);

    void callBackIsPraised(Boolean isPraised);

    void settinglldaynighmode();
}
