/*
 * Concrete binding for the drawer: mapBindings fills four slots, with the drawer at 0, the
 * navigation view at 1, the container at 2 and a MenuLayoutBinding for the included menu_fragment
 * at 3. The menu binding is a contained child. hasPendingBindings checks both bindings, and
 * executeBindings clears this binding's flags, then runs the child's pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.velrovo.periodtracker.R;

public class DrawerLayoutBindingImpl extends DrawerLayoutBinding{
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public final MenuLayoutBinding menuBinding;
    public long dirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        synchronized (this){
            dirtyFlags = 0;
        }
        executeBindingsOn(menuBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the menu binding alone is enough to return true.
        if (menuBinding.hasPendingBindings()){
            return true;
        }
        return false;
    }

    public void updateBindings(){
        synchronized (this) {
            dirtyFlags = 0x2L;
        }

        // The cast requires the included binding to be a MenuLayoutBindingImpl, whose public
        // dirtyFlags is set under that binding's own lock.
        MenuLayoutBindingImpl binding = (MenuLayoutBindingImpl) menuBinding;
        synchronized (binding) {
            binding.dirtyFlags = 0x2L;
        }
        // The child is invalidated before this binding rebinds.
        binding.invalidateAll();

        requestRebind();
    }

    public DrawerLayoutBindingImpl(DataBindingComponent bindingComponent, View root){
        // 4 slots = drawer, navigation view, container and the included menu binding.
        this(bindingComponent,root, mapBindings(bindingComponent,root,4, sIncludes, sViewsWithIds));
    }

    private DrawerLayoutBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (View) bindings[2], (DrawerLayout) bindings[0], (NavigationView) bindings[1]);
        this.drawerLayout.setTag(null);
        this.menuBinding = (MenuLayoutBinding) bindings[3];
        setContainedBinding(this.menuBinding);
        this.navigationView.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Must follow the menuBinding assignment: updateBindings dirties the child, and with a
        // null field its synchronized block would throw NullPointerException.
        updateBindings();
    }

    static {
        // menu_fragment is included inside the navigation view (index 1) and bound at index 3
        sIncludes = new IncludedLayouts(4);
        sIncludes.layouts[1] = new String[]{ "menu_fragment" };
        sIncludes.indexes[1] = new int[]{3};
        sIncludes.layoutIds[1] = new int[]{R.layout.menu_fragment};
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
    }
}
