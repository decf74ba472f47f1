/*
 * Positions a view inside a RelativeLayout from dp offsets, with -1 meaning an offset is unset.
 * Both methods convert dp through DensityUtils.dp2px, set the view's current layout params to wrap
 * content, copy them into margin params, and then replace them with new
 * RelativeLayout.LayoutParams whose alignment rules depend on which offsets are set. The view must
 * already have layout params, since both methods read them first.
 */
package com.chuanglan.shanyan_sdk.report;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chuanglan.shanyan_sdk.util.DensityUtils;

public class ViewLayoutHelper {

    // 按左、上、下边距（dp）定位视图，-1 表示未设置该边距
    public static void alignViewByMargins(Context context, View v,
                                          float left, float top, float bottom) {
        // These params are the same object copied below, so setting wrap content here gives the
        // new params wrap-content size.
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(
                v.getLayoutParams());

        int topdp = DensityUtils.dp2px(context, top);
        int leftdp = DensityUtils.dp2px(context, left);
        int bottomdp = DensityUtils.dp2px(context, bottom);

        // A set bottom wins over top: top is then ignored and the view is bottom-aligned. For
        // example left -1, top 20, bottom 30 gives only a 30dp bottom margin, aligned to the
        // parent bottom and centered horizontally. The -1 checks are exact float comparisons.
        if (left == -1 && bottom == -1) {
            marginParams.setMargins(0, topdp, 0, 0);
        } else if (left == -1 && bottom != -1) {
            marginParams.setMargins(0, 0, 0, bottomdp);
        } else if (left != -1 && bottom == -1) {
            marginParams.setMargins(leftdp, topdp, 0, 0);
        } else if (left != -1 && bottom != -1) {
            marginParams.setMargins(leftdp, 0, 0, bottomdp);
        }

        // New RelativeLayout params start with no rules, so only the rules added below apply,
        // whatever the view had before.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                marginParams);

        if (left == -1 && bottom == -1) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (left == -1 && bottom != -1) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (left != -1 && bottom == -1) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (left != -1 && bottom != -1) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        v.setLayoutParams(lp);

    }

    /**
     * Always aligns to the parent top with a top margin from top; left -1 centers horizontally,
     * otherwise the view aligns to the parent left at that margin. Width and height in dp replace
     * wrap content unless they are -1.
     */
    public static void alignViewWithSize(Context context, View v, float left,
                                         float top, int width, int height) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(params);
        int topdp = DensityUtils.dp2px(context, top);
        int leftdp = DensityUtils.dp2px(context, left);

        if (left == -1) {
            marginParams.setMargins(0, topdp, 0, 0);
        } else {
            marginParams.setMargins(leftdp, topdp, 0, 0);
        }

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                marginParams);

        // 设置高度
        if (height != -1) {
            // The height is applied after the margin copy, so it overrides the wrap-content height
            // taken from the old params.
            lp.height = DensityUtils.dp2px(context, height);
        }
        // 设置宽度，-1 时左右各留 47dp 边距
        if (width == -1) {
            lp.leftMargin = DensityUtils.dp2px(context, 47.0F);
            lp.rightMargin = DensityUtils.dp2px(context, 47.0F);
        } else {
            lp.width = DensityUtils.dp2px(context, width);
        }

        if (left == -1) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        }

        v.setLayoutParams(lp);
    }
}
