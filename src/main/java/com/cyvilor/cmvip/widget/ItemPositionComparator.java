/*
 * Orders VerticalViewPager item infos by ascending position, using the difference of the two
 * positions.
 */
package com.cyvilor.cmvip.widget;

import java.util.Comparator;

final class ItemPositionComparator implements Comparator<VerticalViewPager.ItemInfo> {

    @Override
    public int compare(VerticalViewPager.ItemInfo lhs, VerticalViewPager.ItemInfo rhs) {
        return lhs.position - rhs.position;
    }
}
