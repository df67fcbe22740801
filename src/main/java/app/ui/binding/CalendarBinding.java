/*
 * Declares the abstract binding type for a calendar screen: a back Button, the RecyclerView
 * calendarRv, seven weekday TextViews inside weekDays, and labels and images. The constructor
 * receives sixteen views but hands only the component, root view and field count to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CalendarBinding extends ViewDataBinding {

    public CalendarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView askLastPeriod
        , android.widget.Button back
        , androidx.constraintlayout.widget.ConstraintLayout bottomBtn
        , androidx.recyclerview.widget.RecyclerView calendarRv
        , android.widget.ImageView flash
        , android.widget.ImageView flower
        , android.widget.TextView friday
        , android.widget.TextView goOn
        , android.widget.TextView monday
        , android.widget.TextView rememberGuide
        , android.widget.TextView saturday
        , android.widget.TextView sunday
        , android.widget.TextView thursday
        , android.widget.TextView tuesday
        , android.widget.TextView wednesday
        , androidx.constraintlayout.widget.ConstraintLayout weekDays
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
