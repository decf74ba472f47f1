/*
 * Builds a looping banner: a BannerViewPager with a scale transformer fills the frame, and an
 * overlaid row shows one static dot per data item. A separate cursor image slides over that row.
 * setAdapter creates the dots and, once layout has run, adds the cursor aligned with the first
 * dot. BannerPageChangeListener then moves the cursor and forwards page events to the optional
 * pageChangeListener. Indicator drawables must be set before setAdapter, because the dots and
 * cursor read them when they are created.
 */
package com.cyvilor.cmvip.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.viewpager.widget.ViewPager;

public class Banner extends FrameLayout {
    //指示器
    LinearLayout indicatorContainer;
    BannerAdapter adapter;
    private FrameLayout indicatorWrapper;
    private BannerViewPager viewPager;
    /**
     * Optional outside listener; BannerPageChangeListener hands it positions already reduced
     * modulo the data count.
     */
    ViewPager.OnPageChangeListener pageChangeListener;
    //正常和选中的样式
    private int[] indicatorDrawables = new int[2];
    private Context context;
    //游标
    View indicatorCursor;

    public Banner(Context context) {
        this(context, null);
    }

    public void setCurrentPager(int index) {
        viewPager.setCurrentItem(index);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews() {
        viewPager = new BannerViewPager(context);
        viewPager.setPageTransformer(true, new ScalePageTransformer());
        addView(viewPager);

        indicatorWrapper = new FrameLayout(context);

        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        indicatorContainer.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        indicatorWrapper.addView(indicatorContainer, params);
        // Added after the pager so the indicators draw above it; the container fills the wrapper,
        // so its gravity alone places the dots.
        addView(indicatorWrapper, params);

        viewPager.addOnPageChangeListener(new BannerPageChangeListener(this));
    }

    public Banner setAdapter(BannerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(this.adapter);
        // Opens on raw page count, the first data item of the second cycle, so a backward swipe
        // works at once. For example, with 4 items the pager starts on raw page 4, which maps to
        // index 0. setData must have been called first.
        viewPager.setCurrentItem(adapter.count);

        if (indicatorContainer.getChildCount() != 0) {
            indicatorContainer.removeAllViews();
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Raw pixels, not scaled by density; the cursor measures the real distance between dots,
        // so it follows whatever spacing this gives.
        params.rightMargin = 12;
        for (int i = 0; i < adapter.count; i++) {
            ImageView view = new ImageView(context);
            view.setImageDrawable(context.getResources().getDrawable(indicatorDrawables[0]));
            view.setLayoutParams(params);
            indicatorContainer.addView(view);
        }
        // Posted so it runs after layout, when the first dot has a real x to align with; the
        // cursor is created only once per Banner.
        post(() -> {
            //第二个指示器，游标
            if (indicatorCursor == null) {
                ImageView cursor = new ImageView(context);
                cursor.setImageDrawable(context.getResources().getDrawable(indicatorDrawables[1]));
                LayoutParams cursorParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                cursorParams.leftMargin = (int) indicatorContainer.getChildAt(0).getX();
                cursorParams.gravity = Gravity.BOTTOM;
                indicatorWrapper.addView(cursor,cursorParams);
                indicatorCursor = indicatorWrapper.getChildAt(1);
            }
        });

        return this;
    }

    public Banner startAutoPlay() {
        if (!viewPager.isAutoPlaying()) {
            viewPager.startAutoPlay();
        }
        return this;
    }

    public void stopAutoPlay() {
        viewPager.stopAutoPlay();
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Must follow the context assignment, because initViews builds every child view from the
        // context field.
        initViews();
    }

    public Banner setIndicatorDrawables(@DrawableRes int... drawables) {
        // Index 0 is the normal dot and index 1 the cursor; at least two drawables must be passed.
        indicatorDrawables[0] = drawables[0];
        indicatorDrawables[1] = drawables[1];
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        indicatorContainer.setGravity(gravity | Gravity.BOTTOM);

        float density = context.getResources().getDisplayMetrics().density;
        // Centered dots get only a 10 dp bottom padding; any other gravity also gets 10 raw pixels
        // of right padding.
        if (gravity == Gravity.CENTER_HORIZONTAL) {
            indicatorWrapper.setPadding(0, 0, 0, (int) (density * 10));
        } else {
            indicatorWrapper.setPadding(0, 0, 10, (int) (density * 10));
        }

        return this;
    }

}
