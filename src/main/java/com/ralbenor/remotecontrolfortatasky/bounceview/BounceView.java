package com.ralbenor.remotecontrolfortatasky.bounceview;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

public class BounceView {

    private static final float PUSH_SCALE = 0.85f;
    private static final long PUSH_DURATION = 100;
    private static final long RELEASE_DURATION = 250;

    /**
     * Shrinks the view while it is pressed and springs it back when the touch is released or
     * cancelled. The touch is not consumed, so the view's own click listener still fires.
     */
    public static void addAnimTo(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        v.animate().scaleX(PUSH_SCALE).scaleY(PUSH_SCALE)
                                .setDuration(PUSH_DURATION).setInterpolator(new DecelerateInterpolator());
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.animate().scaleX(1f).scaleY(1f)
                                .setDuration(RELEASE_DURATION).setInterpolator(new OvershootInterpolator());
                        break;
                }
                return false;
            }
        });
    }
}
