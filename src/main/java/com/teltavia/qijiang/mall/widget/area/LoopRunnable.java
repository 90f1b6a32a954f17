/*
 * Runnable that reports the loop view's current item to its listener, which must be set before
 * this runs.
 */
package com.teltavia.qijiang.mall.widget.area;

class LoopRunnable implements Runnable {
    final LoopView loopView;
    LoopRunnable(LoopView loopview)
    {
        loopView = loopview;
    }
    @Override
    @Deprecated
    public final void run()
    {
        loopView.loopListener.onItemSelect(loopView.getCurrentItem());
    }
}
