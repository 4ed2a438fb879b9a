/*
 * Binds the purchase description item layout. The root is inflated without attaching, optionally
 * added to a parent, and then its four required children are looked up by id. If any lookup
 * returns null, bind throws a NullPointerException naming the missing resource. The static inflate
 * methods all end in bind, so every path runs the same checks.
 */
package io.drasavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.drasavia.R;

public final class ItemPurchaseJpDescriptionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView linkFundSettlementLaw;

    @NonNull
    public final TextView linkInquiry;

    @NonNull
    public final LinearLayout linkInquiryLayout;

    @NonNull
    public final TextView linkSpecifiedCommercial;

    private ItemPurchaseJpDescriptionBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView linkFundSettlementLaw, @NonNull TextView linkInquiry,
            @NonNull LinearLayout linkInquiryLayout, @NonNull TextView linkSpecifiedCommercial) {
        this.rootView = rootView;
        this.linkFundSettlementLaw = linkFundSettlementLaw;
        this.linkInquiry = linkInquiry;
        this.linkInquiryLayout = linkInquiryLayout;
        this.linkSpecifiedCommercial = linkSpecifiedCommercial;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPurchaseJpDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPurchaseJpDescriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching so it takes layout params from the parent. It is
        // added by hand afterwards, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_purchase_jp_description, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPurchaseJpDescriptionBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in order, and the first null breaks out with id naming that view, so
        // later views are never searched.
        missingId: {
            id = R.id.link_fund_settlement_law;
            TextView linkFundSettlementLaw = ViewBindings.findChildViewById(rootView, id);
            if (linkFundSettlementLaw == null) {
                break missingId;
            }

            id = R.id.link_inquiry;
            TextView linkInquiry = ViewBindings.findChildViewById(rootView, id);
            if (linkInquiry == null) {
                break missingId;
            }

            id = R.id.link_inquiry_layout;
            LinearLayout linkInquiryLayout = ViewBindings.findChildViewById(rootView, id);
            if (linkInquiryLayout == null) {
                break missingId;
            }

            id = R.id.link_specified_commercial;
            TextView linkSpecifiedCommercial = ViewBindings.findChildViewById(rootView, id);
            if (linkSpecifiedCommercial == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new ItemPurchaseJpDescriptionBinding((ConstraintLayout) rootView,
                    linkFundSettlementLaw, linkInquiry, linkInquiryLayout,
                    linkSpecifiedCommercial);
        }
        // Turns the numeric id of the failed lookup into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
