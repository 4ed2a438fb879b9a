/*
 * Declares the views and the bindable CategoryItem of a row that holds a radio button inside a
 * ConstraintLayout, and leaves setData to the generated subclass. The static bind and inflate
 * helpers all pass one fixed layout id to ViewDataBinding, which builds the concrete binding. The
 * overloads without a component argument fill in DataBindingUtil's default component and delegate
 * to the deprecated variants.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CellReportCategoryBinding extends ViewDataBinding {
    /**
     * Set only through the subclass's setData. getData returns it unchanged, and it may be null.
     */
    @Bindable
    protected io.drasavia.model.CategoryItem mData;
    @NonNull
    public final RadioButton categoryCellButton;
    @NonNull
    public final ConstraintLayout unlockedCellLayout;

    /**
     * The int is passed straight to ViewDataBinding; the subclass passes 0.
     */
    public CellReportCategoryBinding(Object object, View view, int i, RadioButton radioButton, ConstraintLayout constraintLayout) {
        super(object, view, i);
        this.categoryCellButton = radioButton;
        this.unlockedCellLayout = constraintLayout;
    }

    public static CellReportCategoryBinding bind(@NonNull View view) { return bind(view, DataBindingUtil.getDefaultComponent()); }

    @Nullable
    public io.drasavia.model.CategoryItem getData() { return this.mData; }

    @NonNull
    public static CellReportCategoryBinding inflate(@NonNull LayoutInflater layoutInflater) { return inflate(layoutInflater, DataBindingUtil.getDefaultComponent()); }

    public abstract void setData(@Nullable io.drasavia.model.CategoryItem categoryItem);

    @Deprecated
    public static CellReportCategoryBinding bind(@NonNull View view, @Nullable Object object) {
        // The result is cast, so the view must come from the layout with this id.
        return (CellReportCategoryBinding) ViewDataBinding.bind(object, view, 2131558456);
    }

    @Deprecated
    @NonNull
    public static CellReportCategoryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object object) {
        // Inflates with no parent and does not attach the row.
        return (CellReportCategoryBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131558456, null, false, object);
    }

    @NonNull
    public static CellReportCategoryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CellReportCategoryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object object) {
        // z is forwarded as the attach-to-parent flag for viewGroup, which also supplies the
        // layout params.
        return (CellReportCategoryBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131558456, viewGroup, z, object);
    }
}
