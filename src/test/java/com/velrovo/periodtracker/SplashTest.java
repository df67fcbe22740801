package com.velrovo.periodtracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.velrovo.periodtracker.ui.splashintro.view.SplashIntroActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.binding.FlowerLayoutBinding;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void setUp() {
        Host.device();
    }

    /** The launcher shows the splash layout, bound, with its flower. */
    @Test
    public void splashScreenShows() {
        SplashIntroActivity activity = Robolectric.buildActivity(SplashIntroActivity.class).setup().get();
        View root = activity.findViewById(R.id.splash);
        assertTrue(DataBindingUtil.getBinding(root) instanceof FlowerLayoutBinding);
        ImageView flower = activity.findViewById(R.id.flower);
        assertEquals(View.VISIBLE, flower.getVisibility());
        assertTrue(flower.getDrawable() != null);
    }
}
