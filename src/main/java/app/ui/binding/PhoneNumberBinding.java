/*
 * Declares the abstract binding for a phone-number entry screen with an EditText, a confirm Button
 * and text labels, plus a LoginViewModel set after construction. Unlike the picker bindings, this
 * base class keeps the root ConstraintLayout itself, taking it as a constructor argument.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.login.viewmodel.LoginViewModel;

public abstract class PhoneNumberBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    /**
     * Null until setViewmodel is called.
     */
    public LoginViewModel mViewmodel;

    public PhoneNumberBinding(Object _bindingComponent, View _root
        , int _localFieldCount
        , android.widget.Button confirm
        , android.widget.ImageView flower
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.TextView largeWelcome
        , android.widget.EditText phoneNumber
        , android.widget.TextView plzEnterPhone
        , android.widget.TextView rules
        , android.widget.TextView smallWelcome
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // rootLayout is final, so it can only be set here; PhoneNumberBindingImpl passes slot 0
        // for it.
        this.rootLayout = rootLayout;
    }

    public abstract void setViewmodel(LoginViewModel viewmodel);
}
