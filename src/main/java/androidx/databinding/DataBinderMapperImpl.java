/*
 * Turns a layout resource id and its inflated root view into the matching generated binding
 * object. getDataBinder first rebuilds the tag expected on the root from the layout's entry name.
 * It then asks getLayoutId to map that tag back to one of the ids in LAYOUTS, and only after that
 * picks the binding class by id. getLayoutId resolves names through App.instance, so the
 * application object must exist before any binding is made, and views passed as an array are never
 * bound here.
 */
package androidx.databinding;

import android.view.View;

import com.velrovo.periodtracker.R;

import app.ui.binding.BirthDatePickerBindingImpl;
import app.ui.binding.CalendarBindingImpl;
import app.ui.binding.CycleLengthBindingImpl;
import app.ui.binding.CycleSettingsBindingImpl;
import app.ui.binding.DrawerLayoutBindingImpl;
import app.ui.binding.EditCycleBindingImpl;
import app.ui.binding.FlowerLayoutBindingImpl;
import app.ui.binding.MenuLayoutBindingImpl;
import app.ui.binding.PeriodPickerBindingImpl;
import app.ui.binding.PhoneNumberBindingImpl;
import app.ui.binding.ProfileBindingImpl;
import app.ui.binding.PurposeBindingImpl;
import app.ui.binding.VerifyPhoneBindingImpl;

/**
 * Maps each bound layout to its binding class, as the data-binding compiler would generate it.
 * A bound layout's root carries the tag "layout/NAME_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Only these layouts are recognised by getLayoutId, so a layout left out of this array gets
     * null from getDataBinder even if a branch below names it.
     */
    private static final int[] LAYOUTS = {R.layout.activity_splash_intro, R.layout.activity_main, R.layout.menu_fragment,
            R.layout.fragment_signin_signup, R.layout.fragment_otp, R.layout.fragment_info_birthday, R.layout.fragment_info_goal,
            R.layout.fragment_last_period, R.layout.fragment_period_duration, R.layout.fragment_cycle_long,
            R.layout.fragment_alarms, R.layout.fragment_user_profile, R.layout.fragment_cycle_in_menu};

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For fragment_otp the expected tag is "layout/fragment_otp_0"; getLayoutId rebuilds the
        // same string, so both places must keep the same prefix and suffix.
        String tag = "layout/" + view.getResources().getResourceEntryName(layoutId) + "_0";
        // An id outside LAYOUTS makes getLayoutId return 0, which differs from any real resource
        // id, so an unknown layout returns null instead of throwing.
        if (getLayoutId(tag) != layoutId) {
            return null;
        }
        // A known layout whose root carries a different tag, or none, is treated as an error, not
        // as a null result.
        if (!tag.equals(view.getTag())) {
            throw new IllegalArgumentException("The tag for " + tag + " is invalid. Received: " + view.getTag());
        }
        if (layoutId == R.layout.activity_splash_intro) {
            return new FlowerLayoutBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_main) {
            return new DrawerLayoutBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_signin_signup) {
            return new PhoneNumberBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_otp) {
            return new VerifyPhoneBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_info_birthday) {
            return new BirthDatePickerBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_info_goal) {
            return new PurposeBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_last_period) {
            return new CalendarBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_period_duration) {
            return new PeriodPickerBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_cycle_long) {
            return new CycleLengthBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_alarms) {
            return new CycleSettingsBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_user_profile) {
            return new ProfileBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_cycle_in_menu) {
            return new EditCycleBindingImpl(component, view);
        } else if (layoutId == R.layout.menu_fragment) {
            return new MenuLayoutBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Each call resolves the entry names again, one by one, until one matches, so the first
        // equal tag wins and the cost grows with the array.
        for (int layout : LAYOUTS) {
            if (tag.equals("layout/" + com.velrovo.periodtracker.model.App.instance.getResources().getResourceEntryName(layout) + "_0")) {
                return layout;
            }
        }
        return 0;
    }
}
