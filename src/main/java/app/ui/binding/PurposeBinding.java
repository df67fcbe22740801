/*
 * Declares the abstract binding for a purpose-choice screen with two ConstraintLayout options,
 * trackPeriodLay and imPregnant, their TextViews, a back Button, a divider and a Guideline. Only
 * the component, root view and field count reach ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PurposeBinding extends ViewDataBinding {

    public PurposeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView askPurpose
        , android.widget.Button back
        , android.view.View dividerLine
        , androidx.constraintlayout.widget.Guideline guideline50
        , androidx.constraintlayout.widget.ConstraintLayout imPregnant
        , android.widget.TextView pregnantTxt
        , android.widget.TextView soon
        , androidx.constraintlayout.widget.ConstraintLayout trackPeriodLay
        , android.widget.TextView trackPeriodTxt
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
