/*
 * Touch listener that passes every touch on its view to InfoGoalFragment.onTouchAnimate, together
 * with the layout and two animations fixed at construction.
 */
package app.ui.calendar.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrovo.periodtracker.ui.login.view.InfoGoalFragment;

public final class GoalTouchListener implements View.OnTouchListener {
    public final ConstraintLayout mLayout;
    public final Animation mInFromBottom;
    public final Animation mOutToBottom;

    public GoalTouchListener(final ConstraintLayout layout,
                             final Animation inFromBottom,
                             final Animation outToBottom) {
        mLayout = layout;
        mInFromBottom = inFromBottom;
        mOutToBottom = outToBottom;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        InfoGoalFragment.onTouchAnimate(mLayout, mInFromBottom, mOutToBottom,
                view, motionEvent);
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs after the animation call.
        return false;
    }
}
