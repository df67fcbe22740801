/*
 * Declares the abstract binding for a phone verification screen, with four EditTexts codeDigit1 to
 * codeDigit4, a submit Button, a timer ProgressBar and text, resend and edit-number TextViews, and
 * a LoginViewModel. The base class keeps the four digit fields, the submit button and the root as
 * final fields, which lets the subclass attach click listeners to them. mViewModel is set after
 * construction through setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.login.viewmodel.LoginViewModel;

public abstract class VerifyPhoneBinding extends ViewDataBinding {

    public final EditText codeDigit1;

    public final EditText codeDigit2;

    public final EditText codeDigit3;

    public final EditText codeDigit4;

    public final Button submitButton;

    public final ConstraintLayout rootLayout;

    /**
     * Not assigned in the constructor, so it stays null until setViewModel is called.
     */
    public LoginViewModel mViewModel;

    /**
     * The parameter order puts submitButton second and the digit fields after rootLayout;
     * VerifyPhoneBindingImpl's casts must follow it.
     */
    public VerifyPhoneBinding(Object _bindingComponent, View _root
        , int _localFieldCount
        , android.widget.Button back
        , android.widget.Button submitButton
        , android.widget.TextView editPhoneNumber
        , android.widget.TextView enterCodeTxt
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.EditText codeDigit1
        , android.widget.EditText codeDigit2
        , android.widget.EditText codeDigit3
        , android.widget.EditText codeDigit4
        , android.widget.TextView resendCode
        , android.widget.ProgressBar timerProgressbar
        , android.widget.TextView timerTxt
        , android.widget.TextView verifyIdentity) {
        // Six arguments are stored: submitButton, rootLayout and the four digit fields. The other
        // views are only constructor arguments.
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.rootLayout = rootLayout;
        this.codeDigit1 = codeDigit1;
        this.codeDigit2 = codeDigit2;
        this.codeDigit3 = codeDigit3;
        this.codeDigit4 = codeDigit4;
    }
    /**
     * Spelled setViewModel with a capital M, unlike setViewmodel in the other login bindings.
     */
    public abstract void setViewModel(LoginViewModel viewModel);
}
