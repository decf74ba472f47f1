/*
 * Keeps the Banner's cursor in step with the pager and forwards page events to the Banner's
 * optional listener, with positions reduced to data indices. The cursor's step is the x distance
 * between the first two dots.
 */
package com.cyvilor.cmvip.widget.banner;

import androidx.viewpager.widget.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

    final Banner banner;

    BannerPageChangeListener(Banner banner) {
        this.banner = banner;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (banner.pageChangeListener != null) {
            banner.pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        position = position % banner.adapter.count;
        int indicatorPosition = position;

        // The cursor slides with the finger except when scrolling away from the last item. For
        // example, a 30 px step at index 1 with offset 0.5 puts it at 45 px. A single item is
        // skipped because there is no second dot to measure.
        if (banner.indicatorCursor != null && indicatorPosition != banner.adapter.count -1 && banner.adapter.count != 1) {
            float length = banner.indicatorContainer.getChildAt(1).getX() - banner.indicatorContainer.getChildAt(0).getX();
            banner.indicatorCursor.setTranslationX(length * indicatorPosition + length * positionOffset);
        }

        if (banner.pageChangeListener != null) {
            banner.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        position = position % banner.adapter.count;

        int indicatorPosition = position;
        // Snaps the cursor onto the last dot when the last item is selected, the case
        // onPageScrolled leaves alone.
        if (banner.indicatorCursor != null && indicatorPosition == banner.adapter.count -1 && banner.adapter.count != 1) {
            float length = banner.indicatorContainer.getChildAt(1).getX() - banner.indicatorContainer.getChildAt(0).getX();
            banner.indicatorCursor.setTranslationX(length * indicatorPosition);
        }
        if (banner.pageChangeListener != null) {
            banner.pageChangeListener.onPageSelected(position);
        }
    }
}
