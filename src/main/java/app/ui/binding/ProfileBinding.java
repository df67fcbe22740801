/*
 * Declares the abstract binding for a profile screen. The screen has a header, a back Button, a
 * profile image, a removePasswordButton and four rows: name, goal, birth date and password. Each
 * row has an icon, a layout, a text container, two TextViews and an arrow. Of the 29 constructor
 * arguments, only the root ConstraintLayout, which comes last, is kept as a field; ViewDataBinding
 * gets the component, root view and field count.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileBinding extends ViewDataBinding {

    /**
     * Final and assigned only in the constructor from its last parameter, which ProfileBindingImpl
     * fills from slot 0.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Parameters run arrows first, then back, then the birthDate, goal, name and password groups,
     * then profile, removePasswordButton, topHeader and rootLayout; ProfileBindingImpl's casts
     * must follow this order exactly.
     */
    public ProfileBinding(Object _bindingComponent, View _root
        , int _localFieldCount
        , android.widget.ImageView arrow1
        , android.widget.ImageView arrow2
        , android.widget.ImageView arrow3
        , android.widget.ImageView arrow4
        , android.widget.Button back
        , android.widget.ImageView birthDateIcon
        , androidx.constraintlayout.widget.ConstraintLayout birthDateLay
        , android.widget.TextView birthDateT1
        , android.widget.TextView birthDateT2
        , androidx.constraintlayout.widget.ConstraintLayout birthDateTxts
        , android.widget.ImageView goalIcon
        , androidx.constraintlayout.widget.ConstraintLayout goalLay
        , android.widget.TextView goalT1
        , android.widget.TextView goalT2
        , androidx.constraintlayout.widget.ConstraintLayout goalTxts
        , android.widget.ImageView nameIcon
        , androidx.constraintlayout.widget.ConstraintLayout nameLay
        , android.widget.TextView nameT1
        , android.widget.TextView nameT2
        , androidx.constraintlayout.widget.ConstraintLayout nameTxts
        , android.widget.ImageView passwordIcon
        , androidx.constraintlayout.widget.ConstraintLayout passwordLay
        , android.widget.TextView passwordT1
        , android.widget.TextView passwordT2
        , androidx.constraintlayout.widget.ConstraintLayout passwordTxts
        , android.widget.ImageView profile
        , android.widget.Button removePasswordButton
        , androidx.constraintlayout.widget.ConstraintLayout topHeader
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

}
