/*
 * Hands every touch on the view to the fragment's static scaleOnTouch routine, together with the
 * layout and the in and out animations captured when the listener is built.
 */
package app.profile;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrovo.periodtracker.ui.menu.view.UserProfileFragment;

public final class AnimatedTouchListener implements View.OnTouchListener {
    public final ConstraintLayout layout;
    public final Animation inAnimation;
    public final Animation outAnimation;

    public AnimatedTouchListener(ConstraintLayout layout, Animation inAnimation, Animation outAnimation) {
        this.layout = layout;
        this.inAnimation = inAnimation;
        this.outAnimation = outAnimation;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        UserProfileFragment.scaleOnTouch(this.layout, this.inAnimation, this.outAnimation, v, event);
        // Returning false leaves the event unconsumed, so the view's own touch handling and click
        // listeners still run.
        return false;
    }
}
