/*
 * ViewPager that advances on a timer and pauses while touched. startAutoPlay queues a message to
 * LoopHandler after interval ms; each handled message moves one page forward and queues the next.
 * stopAutoPlay removes any pending message. A touch down stops the loop, and lifting or cancelling
 * restarts it, even if auto play was off before the touch. The constructor installs a
 * FixedDurationScroller so page changes animate over a fixed time.
 */
package com.cyvilor.cmvip.widget.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 无限轮播的Banner
 * 自动轮播和手动轮播
 * 翻页滚动时长调整
 * 适用于自定义指示器
 */
public class BannerViewPager extends ViewPager {

    //轮播页码索引
    int nextPage;
    //轮播间隔
    int interval = 3000;
    //自动轮播状态
    private boolean autoPlaying;
    //轮播触发器
    private @SuppressLint("HandlerLeak") Handler loopHandler = new LoopHandler(this);
    private FixedDurationScroller scroller;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        scroller = new FixedDurationScroller(context);
        scroller.setViewPagerScroller(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
            Log.d("112233","ok");
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //手指按下
            stopAutoPlay();
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            //手指松开
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean isAutoPlaying() {
        return autoPlaying;
    }

    public BannerViewPager startAutoPlay() {
        // Clearing first leaves exactly one pending message, so repeated calls never speed up the
        // loop.
        stopAutoPlay();
        autoPlaying = true;
        loopHandler.sendEmptyMessageDelayed(-1, interval);
        return this;
    }

    /**
     * 取消轮播
     */
    public void stopAutoPlay() {
        autoPlaying = false;
        loopHandler.removeMessages(-1);
    }

    /**
     * 设置翻页滚动时长
     * @param duration 滚动时长
     */
    public void setScrollDuration(int duration) {
        scroller.setDuration(duration);
        scroller.setViewPagerScroller(this);
    }
}
