/*
 * Each message moves the pager one page forward, with animation, and queues the next after the
 * pager's interval, looping until the messages are removed.
 */
package com.cyvilor.cmvip.widget.banner;

import android.os.Handler;
import android.os.Message;

class LoopHandler extends Handler {

    final BannerViewPager pager;

    LoopHandler(BannerViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message msg) {
        pager.nextPage = pager.getCurrentItem() + 1;
        pager.setCurrentItem(pager.nextPage);
        sendEmptyMessageDelayed(-1, pager.interval);
    }
}
