/*
 * Creates, but does not start, a one-second shake animator for a View using keyframed scale and
 * rotation.
 */
package me.quaralin.wawa.util;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * 动画工具
 */
public final class AnimeUtil {
    private AnimeUtil() {}

    /** 晃动: shrink, grow while rocking, settle; one second a cycle */
    public static ObjectAnimator tada(View view) {
        // Shared by both axes: scale is 0.9 at 10% of the time, 1.1 from 30% to 90%, and back to 1
        // at the end.
        Keyframe[] scale = {Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(.1f, .9f), Keyframe.ofFloat(.3f, 1.1f),
                Keyframe.ofFloat(.9f, 1.1f), Keyframe.ofFloat(1f, 1f)};
        // Rocks between -3 and 3 degrees every fifth of the cycle and ends at 0.
        Keyframe[] rotate = {Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(.1f, -3f), Keyframe.ofFloat(.3f, 3f),
                Keyframe.ofFloat(.5f, -3f), Keyframe.ofFloat(.7f, 3f), Keyframe.ofFloat(.9f, -3f), Keyframe.ofFloat(1f, 0f)};
        return ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofKeyframe(View.SCALE_X, scale),
                PropertyValuesHolder.ofKeyframe(View.SCALE_Y, scale),
                PropertyValuesHolder.ofKeyframe(View.ROTATION, rotate)).setDuration(1000);
    }
}
