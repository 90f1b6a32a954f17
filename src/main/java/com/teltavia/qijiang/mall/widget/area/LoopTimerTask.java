/*
 * Fling animation step for the loop view, run repeatedly by a java.util.Timer. Each run shifts the
 * view's totalScrollY by velocity/100, slows velocity by 20 toward zero and sends message 1000 to
 * the view's handler. Once the speed is 20 or less, it cancels the timer and sends 2000 instead.
 */
package com.teltavia.qijiang.mall.widget.area;

import java.util.Timer;
import java.util.TimerTask;

final class LoopTimerTask extends TimerTask {
    final LoopView loopView;
    float velocity;
    final float startVelocity;
    final Timer timer;
    LoopTimerTask(LoopView loopview, float f, Timer timer1)
    {
        loopView = loopview;
        startVelocity = f;
        timer = timer1;

        // sentinel: velocity not yet initialised from startVelocity
        velocity = 2147483647F;
    }
    public final void run()
    {
        // The starting speed is capped at 2000 in either direction, so -3500 becomes -2000 while
        // 1500 is kept as is.
        if(velocity == 2147483647F)
            if(Math.abs(startVelocity) > 2000F)
            {
                if(startVelocity > 0.0F)
                    velocity = 2000F;
                else
                    velocity = -2000F;
            } else
            {
                velocity = startVelocity;
            }
        if(Math.abs(velocity) >= 0.0F && Math.abs(velocity) <= 20F)
        {
            timer.cancel();
            loopView.handler.sendEmptyMessage(2000);
            return;
        }
        // A velocity of 2000 moves 20 units per run, and the int cast truncates, so a velocity of
        // 150 moves 1.
        int i = (int)(((float)10 * velocity) / 1000F);
        loopView.totalScrollY = loopView.totalScrollY - i;
        // Without looping, scroll is clamped at the first and last items. The ±40 velocity set
        // there drops to ±20 after this run's decrement, so the next run ends the fling.
        if(!loopView.isLoop)
        {
            float f = loopView.l * loopView.h;
            if(loopView.totalScrollY <= (int)((float)(-loopView.positon) * f))
            {
                velocity = 40F;
                LoopView loopview = loopView;
                loopview.totalScrollY = (int)((float)(-loopView.positon) * (loopView.l * loopView.h));
            } else
            if(loopView.totalScrollY >= (int)(f * (float)(-loopView.positon + (loopView.arrayList.size() - 1))))
            {
                LoopView loopview1 = loopView;
                loopview1.totalScrollY = (int)((float)(-loopView.positon + (loopView.arrayList.size() - 1)) * (loopView.l * loopView.h));
                velocity = -40F;
            }
        }
        if(velocity < 0.0F)
            velocity = velocity + 20F;
        else
            velocity = velocity - 20F;
        loopView.handler.sendEmptyMessage(1000);
    }
}
