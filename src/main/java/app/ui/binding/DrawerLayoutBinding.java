/*
 * Abstract ViewDataBinding base that exposes the DrawerLayout and its NavigationView as final
 * public fields, both set once by the constructor from the arguments a subclass passes.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public abstract class DrawerLayoutBinding extends ViewDataBinding {
    public final NavigationView navigationView;

    public final DrawerLayout drawerLayout;

    public DrawerLayoutBinding(Object bindingComponent, View root, int localFieldCount, View container, DrawerLayout drawerLayout, NavigationView navigationView){
        super(bindingComponent, root, localFieldCount);
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
    }
}
