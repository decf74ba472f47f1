/*
 * Wraps a pending nine-grid item click as an AspectJ around closure. The state array holds the
 * listener, the clicked view and the join point, and run passes them to
 * NineGridClickListener.onClickAdvice.
 */
package com.cyvilor.cmvip.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickAspectInvocation extends AroundClosure {
    public ClickAspectInvocation(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] arg) {
        Object[] state = this.state;
        com.cyvilor.cmvip.widget.NineGridClickListener.onClickAdvice((com.cyvilor.cmvip.widget.NineGridClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
