/*
 * Binds the payment_story_item layout to typed fields. inflate builds the view tree through a
 * LayoutInflater and may attach it to a parent, then passes the root to bind. bind finds ten child
 * views by id in a fixed order and throws on the first one it cannot find. When every lookup
 * succeeds, it stores the RelativeLayout root and the found views in a holder whose final fields
 * callers read directly.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.talneren.superdom.R;
import ru.talneren.superdom.presentation.widget.global.CustomCardView;

public final class PaymentStoryItemBinding implements ViewBinding {
    /**
     * The layout's outermost view. It is private and reached only through getRoot, which returns
     * it typed as RelativeLayout instead of plain View.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomCardView card;

    @NonNull
    public final TextView datetime;

    @NonNull
    public final LinearLayout lay;

    @NonNull
    public final TextView paymentType;

    @NonNull
    public final ImageView paymentTypeIcon;

    @NonNull
    public final TextView paymentTypeTextIcon;

    @NonNull
    public final TextView sumLabel;

    @NonNull
    public final TextView sumPay;

    @NonNull
    public final TextView time;

    @NonNull
    public final ImageView timeIcon;

    /**
     * Private, so instances come only from bind, which hands over views it has already checked for
     * null; each final field is set once here and never changes.
     */
    private PaymentStoryItemBinding(@NonNull RelativeLayout rootView, @NonNull CustomCardView card,
            @NonNull TextView datetime, @NonNull LinearLayout lay, @NonNull TextView paymentType,
            @NonNull ImageView paymentTypeIcon, @NonNull TextView paymentTypeTextIcon,
            @NonNull TextView sumLabel, @NonNull TextView sumPay, @NonNull TextView time,
            @NonNull ImageView timeIcon) {
        this.rootView = rootView;
        this.card = card;
        this.datetime = datetime;
        this.lay = lay;
        this.paymentType = paymentType;
        this.paymentTypeIcon = paymentTypeIcon;
        this.paymentTypeTextIcon = paymentTypeTextIcon;
        this.sumLabel = sumLabel;
        this.sumPay = sumPay;
        this.time = time;
        this.timeIcon = timeIcon;
    }

    /**
     * Returns the same object bind received, so callers can add it to a container or set it as
     * content without a cast.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. The root's layout_ attributes then get no parent
     * to build layout params from, so prefer the three-argument form when the container is known.
     */
    @NonNull
    public static PaymentStoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, and addView does the attaching, so bind gets the
     * layout's own root and not the parent. Passing true with a null parent throws at
     * parent.addView. Passing a parent with false still lets the inflater build layout params from
     * it.
     */
    @NonNull
    public static PaymentStoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.payment_story_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches rootView and its descendants. The lookups run in the order written, so
     * when several views are absent the exception names the first one. rootView must be a
     * RelativeLayout, or the cast in the return throws ClassCastException.
     */
    @NonNull
    public static PaymentStoryItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.card;
            CustomCardView card = rootView.findViewById(id);
            if (card == null) {
                break missingId;
            }

            id = R.id.datetime;
            TextView datetime = rootView.findViewById(id);
            if (datetime == null) {
                break missingId;
            }

            id = R.id.lay;
            LinearLayout lay = rootView.findViewById(id);
            if (lay == null) {
                break missingId;
            }

            id = R.id.paymentType;
            TextView paymentType = rootView.findViewById(id);
            if (paymentType == null) {
                break missingId;
            }

            id = R.id.paymentTypeIcon;
            ImageView paymentTypeIcon = rootView.findViewById(id);
            if (paymentTypeIcon == null) {
                break missingId;
            }

            id = R.id.paymentTypeTextIcon;
            TextView paymentTypeTextIcon = rootView.findViewById(id);
            if (paymentTypeTextIcon == null) {
                break missingId;
            }

            id = R.id.sumLabel;
            TextView sumLabel = rootView.findViewById(id);
            if (sumLabel == null) {
                break missingId;
            }

            id = R.id.sumPay;
            TextView sumPay = rootView.findViewById(id);
            if (sumPay == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = rootView.findViewById(id);
            if (time == null) {
                break missingId;
            }

            id = R.id.timeIcon;
            ImageView timeIcon = rootView.findViewById(id);
            if (timeIcon == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed, so every argument the constructor gets
            // is non-null.
            return new PaymentStoryItemBinding((RelativeLayout) rootView, card, datetime, lay,
                    paymentType, paymentTypeIcon, paymentTypeTextIcon, sumLabel, sumPay, time,
                    timeIcon);
        }
        // getResourceName turns the int id into its package:type/name form; an absent time view,
        // for example, gives a name ending in id/time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
