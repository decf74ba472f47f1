/*
 * Routes a click on one NineGridImageView cell through AspectManager's around-click advice before
 * it reaches the grid's item click listener. onClick builds a join point from the static part that
 * the static initializer prepares. It packs the listener, view and join point into a
 * ClickAspectInvocation and lets the aspect decide when to run it. Running it calls onClickAdvice,
 * which reports the stored position. Any throwable from the aspect is rethrown as is, even a
 * checked one.
 */
package com.cyvilor.cmvip.widget;

import android.view.View;

import com.cyvilor.libaspect.AspectManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NineGridClickListener implements View.OnClickListener {

    final NineGridImageView view;
    final int position;

    NineGridClickListener(NineGridImageView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            AspectManager aspect = AspectManager.aspectOf();
            // Order matters: ClickAspectInvocation.run reads index 0 as the listener, 1 as the
            // view and 2 as the join point.
            Object[] args = {this, v, joinPoint};
            aspect.aroundClick(new ClickAspectInvocation(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final void onClickAdvice(NineGridClickListener listener, View v, JoinPoint joinPoint) {
        listener.view.onItemClickListener.onItemClick(v, listener.position);
    }

    // rethrows whatever the aspect throws without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static JoinPoint.StaticPart clickJoinPoint;
    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("NineGridImageView.java", NineGridClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyvilor.cmvip.widget.NineGridImageView$1", "android.view.View", "v", "", "void"), 631);
    }
}
