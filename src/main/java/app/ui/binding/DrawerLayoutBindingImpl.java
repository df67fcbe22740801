package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.velrovo.periodtracker.R;

public class DrawerLayoutBindingImpl extends DrawerLayoutBinding{
    public static final c.j.i_2 sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public final MenuLayoutBinding menuBinding;
    public long dirtyFlags = -1L;

    @Override
    public void a() {
        synchronized (this){
            dirtyFlags = 0;
        }
        menuBinding.b();
    }

    @Override
    public boolean d() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The child is asked after this lock is released, so the two locks are never held at once.
        if (menuBinding.d()){
            return true;
        }
        return false;
    }

    public void updateBindings(){
        synchronized (this) {
            dirtyFlags = 0x2L;
        }

        // menuBinding must be a MenuLayoutBindingImpl; any other subclass fails this cast.
        MenuLayoutBindingImpl binding = (MenuLayoutBindingImpl) menuBinding;
        synchronized (binding) {
            binding.dirtyFlags = 0x2L;
        }
        // The child's i() is called before this binding's own.
        binding.i();

        i();
    }

    public DrawerLayoutBindingImpl(c.j.d_2 bindingComponent, View root){
        // Size 4: drawer at 0, navigation view at 1, container at 2, menu include at 3.
        this(bindingComponent,root, g(bindingComponent,root,4, sIncludes, sViewsWithIds));
    }

    private DrawerLayoutBindingImpl(c.j.d_2 bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (View) bindings[2], (DrawerLayout) bindings[0], (NavigationView) bindings[1]);
        this.drawerLayout.setTag(null);
        this.menuBinding = (MenuLayoutBinding) bindings[3];
        if (this.menuBinding != null) { this.menuBinding.i = this; }
        this.navigationView.setTag(null);
        view.setTag(c.j.k.a.dataBinding, this);
        updateBindings();
    }

    static {
        // menu_fragment is included inside the navigation view (index 1) and bound at index 3
        sIncludes = new c.j.i_2(4);
        // The three arrays are parallel per slot, so the layout name, target index and layout
        // resource must agree.
        sIncludes.a[1] = new String[]{ "menu_fragment" };
        sIncludes.b[1] = new int[]{3};
        sIncludes.c[1] = new int[]{R.layout.menu_fragment};
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
    }
}
