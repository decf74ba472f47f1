/*
 * Makes a PagerAdapter look endless. It reports Integer.MAX_VALUE pages, maps each raw page to a
 * data index by taking it modulo count, and asks the subclass for the view at that index. count
 * must be set through setData before the pager creates pages. finishUpdate jumps back into range,
 * without animation, when the pager reaches either end.
 */
package com.cyvilor.cmvip.widget.banner;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public abstract class BannerAdapter<T> extends PagerAdapter {
    public OnItemClickListener onItemClickListener;

    /**
     * -1 until setData; instantiateItem divides by it, so it must be positive before any page is
     * created.
     */
    public int count = -1;//数据个数

    private int position;

    public void setData(List<T> data) {
        this.count = data.size();
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * 轮播切换到首尾之间的loop图
     * @param container 该参数为ViewPager
     */
    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        ViewPager pager = (ViewPager) container;
        int current = pager.getCurrentItem();
        // Page 0 jumps to page count, which shows the same data index 0; the final page, MAX_VALUE
        // - 1, jumps to count - 1.
        if (current == 0) {
            pager.setCurrentItem(count, false);
        } else if (current == Integer.MAX_VALUE - 1){
            pager.setCurrentItem(count - 1, false);
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int pos = position % count;
        this.position = pos;
        View view = createView(pos);
        container.addView(view);

        // The lambda captures pos, so each page reports its own data index, whatever the position
        // field holds; that field keeps only the most recently created index.
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(pos);
            }
        });

        return view;
    }

    /**
     * 生成view
     * @param position 位置
     * @return 生成的view
     */
    public abstract View createView(int position);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * banner点击
         *
         * @param position 索引
         */
        void onItemClick(int position);
    }
}
