/*
 * Declares the abstract binding for a period-duration picker that also carries a LoginViewModel.
 * The constructor takes fifteen views but passes only the component, root view and field count to
 * ViewDataBinding. The view model is supplied later through setViewmodel, which the subclass
 * implements.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.login.viewmodel.LoginViewModel;

public abstract class PeriodPickerBinding extends ViewDataBinding {
    /**
     * Null until setViewmodel is called.
     */
    public LoginViewModel mViewmodel;


    /**
     * The views arrive in the order PeriodPickerBindingImpl casts them; only the first three
     * arguments go on to ViewDataBinding.
     */
    public PeriodPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView askPeriodDuration
        , android.widget.Button back
        , androidx.constraintlayout.widget.ConstraintLayout bottomBtn
        , android.view.View dividerLine
        , android.view.View down
        , android.widget.ImageView flash
        , android.widget.ImageView flower
        , android.widget.TextView goOn
        , androidx.constraintlayout.widget.ConstraintLayout lines
        , androidx.recyclerview.widget.RecyclerView pickerRv
        , android.widget.CheckedTextView rememberCheckbox
        , android.widget.TextView rememberGuide
        , androidx.constraintlayout.widget.ConstraintLayout rememberLay
        , android.widget.TextView rememberTxt
        , android.view.View up
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations are expected to store the value in mViewmodel; PeriodPickerBindingImpl does
     * only that.
     */
    public abstract void setViewmodel(LoginViewModel viewmodel);
}
