/*
 * Abstract ViewDataBinding base for the menu layout, whose constructor takes 36 views. They cover
 * the header with profile and back button, and rows for cycle, cycle length, period length,
 * alarms, history, common questions, settings and exit. A bottom line and a second back button
 * complete the set. Parameters are in alphabetical order of view name, which the subclass casts
 * must follow.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MenuLayoutBinding extends ViewDataBinding{

    public MenuLayoutBinding(Object bindingComponent, View root, int localFieldCount, ImageView alarmIcon, TextView alarmTxt, ConstraintLayout alarmsLay, ImageView arrow1, ImageView arrow2, Button back, Button backBtn, View bottomLineView,
                                ConstraintLayout commonQuestionsLay, ImageView cqIcon, TextView cqTxt, ImageView cycleIcon, ConstraintLayout cycleLay, ImageView cycleLongIcon, ConstraintLayout cycleLongLay, TextView cycleLongT1,
                                TextView cycleLongT2, ConstraintLayout cycleLongTxts, TextView cycleTxt, ImageView exitImg, ConstraintLayout exitLay, TextView exitTxt, ImageView historyIcon, ConstraintLayout historyLay,
                                TextView historyTxt, ImageView periodLengthIcon, ConstraintLayout periodLengthLay, TextView periodLengthT1, TextView periodLengthT2, ConstraintLayout periodLengthTxts, ImageView profile, TextView profileTxt,
                                ImageView settingIcon, TextView settingTxt, ConstraintLayout settingsLay, ConstraintLayout topHeader) {
        // Only the component, root and field count reach the superclass; MenuLayoutBindingImpl
        // keeps the root as a ConstraintLayout.
        super(bindingComponent, root, localFieldCount);
    }

}
