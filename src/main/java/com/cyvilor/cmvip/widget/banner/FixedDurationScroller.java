package com.cyvilor.cmvip.widget.banner;

import android.content.Context;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class FixedDurationScroller extends Scroller {
    private int duration = 1000;

    public FixedDurationScroller(Context context) {
        super(context);
    }

    /**
     * 给ViewPager设置Scroller
     *
     * @param viewpager ViewPager对象
     */
    public void setViewPagerScroller(ViewPager viewpager) {
        try {
            // Stores this scroller in the pager's private field "mScroller"; any failure is printed
            // and the pager is left as is.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(viewpager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Both overloads ignore the requested duration and use this.duration, 1000 ms unless set.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    /**
     * 设置滚动时长
     *
     * @param duration 滚动时长
     */
    public void setDuration(int duration){
        this.duration = duration;
    }
}
