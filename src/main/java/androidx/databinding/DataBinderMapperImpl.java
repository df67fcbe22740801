package androidx.databinding;

import android.view.View;

import com.velrovo.periodtracker.R;

import app.ui.binding.DrawerLayoutBindingImpl;
import app.ui.binding.FlowerLayoutBindingImpl;
import app.ui.binding.MenuLayoutBindingImpl;
import app.ui.binding.PhoneNumberBindingImpl;
import app.ui.binding.VerifyPhoneBindingImpl;

/**
 * Maps each bound layout to its binding class, as the data-binding compiler would generate it.
 * A bound layout's root carries the tag "layout/NAME_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int[] LAYOUTS = {R.layout.activity_splash_intro, R.layout.activity_main, R.layout.menu_fragment,
            R.layout.fragment_signin_signup, R.layout.fragment_otp};

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String tag = "layout/" + view.getResources().getResourceEntryName(layoutId) + "_0";
        if (getLayoutId(tag) != layoutId) {
            return null;
        }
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
        }
        return new MenuLayoutBindingImpl(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (int layout : LAYOUTS) {
            if (tag.equals("layout/" + com.velrovo.periodtracker.model.App.instance.getResources().getResourceEntryName(layout) + "_0")) {
                return layout;
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
