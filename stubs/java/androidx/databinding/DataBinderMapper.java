// Stand-in for androidx.databinding:databinding-runtime, which Maven Central does not serve.
package androidx.databinding;

import android.view.View;

/** Stand-in: same shape as the runtime's DataBinderMapper, which DataBindingUtil delegates to. */
public abstract class DataBinderMapper {
    /**
     * Unlike the runtime's DataBinderMapper, this stub declares neither convertBrIdToString nor
     * collectDependencies.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** Layout resource id for a root tag such as "layout/fragment_bound_0", or 0. */
    public abstract int getLayoutId(String tag);
}
