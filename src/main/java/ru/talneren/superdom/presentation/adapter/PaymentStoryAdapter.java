/*
 * Shows a payment history list in a RecyclerView, one card per PaymentStoryItem from the list
 * given to the constructor. onBindViewHolder fills each card's date header, payment-method icon
 * and label, nested invoice rows, time and total, and sends card clicks to the optional listener.
 * The date and the time both come from createdAt, read as seconds since the epoch and formatted in
 * the device's default time zone and locale. Items must already be ordered so that payments of one
 * day sit next to each other, because a header is hidden whenever the previous item formats to the
 * same date.
 */
package ru.talneren.superdom.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import ru.talneren.superdom.R;
import ru.talneren.superdom.core.ExtensionsKt;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.http.items.PaymentStoryItem;
import ru.talneren.superdom.presentation.widget.global.CustomCardView;

public class PaymentStoryAdapter extends RecyclerView.Adapter<PaymentStoryAdapter.ViewHolder> {

    /**
     * Holds the caller's list itself, not a copy, so changes to it show only after the adapter is
     * notified.
     */
    ArrayList<PaymentStoryItem> items;

    /**
     * Optional; while it is null, card clicks do nothing.
     */
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public PaymentStoryAdapter(ArrayList<PaymentStoryItem> data) {

        this.items = data;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onRecyclerViewItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_story_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The date header is shown only for the first payment of each day
        if (position != 0) {
            // Dates are compared as formatted strings, so payments at 9:05 and 23:40 of one day
            // give the same "d MMMM yyyy" text and the second one's header is hidden.
            String currentDate = getDate(items.get(position).createdAt);
            String prevDate = getDate(items.get(position - 1).createdAt);

            if (currentDate.equals(prevDate))
                holder.datetime.setVisibility(View.GONE);
            else
                holder.datetime.setVisibility(View.VISIBLE);
        } else {
            // The first item has no predecessor, so its header always shows; setting VISIBLE
            // explicitly undoes a GONE left on a reused holder.
            holder.datetime.setVisibility(View.VISIBLE);
        }

        // Reset before the switch so that a holder reused from an id-4 payment does not keep the
        // autopayment icon.
        holder.timeIcon.setImageResource(R.mipmap.ic_time);

        // A text icon is shown in place of the image icon; with an empty text icon both are cleared,
        // so a reused holder shows no icon of an earlier payment.
        if (!items.get(position).paymentMethodIcon.isEmpty()) {
            holder.paymentTypeIcon.setVisibility(View.INVISIBLE);
            holder.paymentTypeTextIcon.setVisibility(View.VISIBLE);
            holder.paymentTypeTextIcon.setText(items.get(position).paymentMethodIcon);
        } else {
            holder.paymentTypeIcon.setImageDrawable(null);
            holder.paymentTypeTextIcon.setText("");
        }

        holder.paymentType.setText(items.get(position).paymentMethodText);

        // Ids 3 and 5 override the icon branch above by showing a drawable in place of the text
        // icon, and id 4 only swaps the time icon; any other id keeps what that branch set.
        switch(items.get(position).paymentMethodId)
        {
            case 4:
                holder.timeIcon.setImageResource(R.drawable.ic_autopayment);
                break;

            case 3:
                holder.paymentTypeTextIcon.setVisibility(View.INVISIBLE);
                holder.paymentTypeIcon.setVisibility(View.VISIBLE);
                holder.paymentTypeIcon.setImageResource(R.drawable.ic_apple_pay_logo);
                // Only the ic_apple_pay_logo drawable is inverted in night mode; the ic_google_pay
                // drawable for id 5 is left as it is.
                if (MyApplication.getInstance().isNightModeEnabled()) { ExtensionsKt.imageViewToNegative(holder.paymentTypeIcon); }
                holder.paymentType.setText(items.get(position).paymentMethodText);
                break;

            case 5:
                holder.paymentTypeTextIcon.setVisibility(View.INVISIBLE);
                holder.paymentTypeIcon.setVisibility(View.VISIBLE);
                holder.paymentTypeIcon.setImageResource(R.drawable.ic_google_pay);
                holder.paymentType.setText(items.get(position).paymentMethodText);
                break;
        }

        // The header text is set even when the header is hidden, so it is correct if a later bind
        // shows it.
        holder.datetime.setText(getDate(items.get(position).createdAt));

        // Holders are reused, so without this the invoice rows of earlier payments would pile up
        // in the container.
        holder.layout.removeAllViews();
        for(int i = 0; i < items.get(position).invoiceItems.size(); i ++)
        {
            // Each invoice item gets its own inflated row showing its title and cost.
            final View view = LayoutInflater.from(holder.layout.getContext()).inflate(R.layout.payment_story_invoise_string, null);

            TextView title = view.findViewById(R.id.title);
            TextView cost = view.findViewById(R.id.cost);

            title.setText(items.get(position).invoiceItems.get(i).title);
            cost.setText(items.get(position).invoiceItems.get(i).cost);

            holder.layout.addView(view);
        }
        // "H:mm" is a 24-hour clock without a leading zero on the hour, so the time reads 9:05
        // rather than 09:05.
        holder.time.setText(getTime(items.get(position).createdAt));
        // Plain concatenation: a cost of 150 with currency RUB shows "150 RUB".
        holder.sumPay.setText(items.get(position).cost + " " + items.get(position).currency);

        // The listener field is read at click time, so a listener set after binding still receives
        // clicks.
        holder.card.setOnClickListener((View view) -> {
            if(onRecyclerViewItemClickListener != null) onRecyclerViewItemClickListener.onClick(items.get(position));
        });
    }

    /**
     * createdAt is a decimal string of seconds; multiplying by 1000 gives the milliseconds Date
     * expects. A non-numeric value makes Long.valueOf throw NumberFormatException, and each call
     * builds its own formatter.
     */
    private String getDate(String createdAt){
        SimpleDateFormat dateFormat = new SimpleDateFormat("d MMMM yyyy");

        return dateFormat.format(new Date(Long.valueOf(createdAt) * 1000));
    }

    /**
     * Same seconds-to-milliseconds conversion as getDate, but only the time of day is formatted.
     */
    private String getTime(String createdAt){
        SimpleDateFormat dateFormat = new SimpleDateFormat("H:mm");

        return dateFormat.format(new Date(Long.valueOf(createdAt) * 1000));
    }

    /**
     * Looks up the views of one payment_story_item row once when the row is inflated, so binding
     * does not search the view hierarchy again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView datetime;
        CustomCardView card;
        TextView time;
        TextView sumPay;
        LinearLayout layout;
        TextView paymentType;
        TextView paymentTypeTextIcon;
        ImageView timeIcon;
        ImageView paymentTypeIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            datetime = itemView.findViewById(R.id.datetime);
            card = itemView.findViewById(R.id.card);
            time = itemView.findViewById(R.id.time);
            sumPay = itemView.findViewById(R.id.sumPay);
            // Container that receives the invoice rows added during binding.
            layout = itemView.findViewById(R.id.lay);
            paymentType = itemView.findViewById(R.id.paymentType);
            paymentTypeTextIcon = itemView.findViewById(R.id.paymentTypeTextIcon);
            timeIcon = itemView.findViewById(R.id.timeIcon);
            paymentTypeIcon = itemView.findViewById(R.id.paymentTypeIcon);

        }
    }

    /**
     * Receives the whole item behind the clicked card.
     */
    public interface OnRecyclerViewItemClickListener{
        void onClick(PaymentStoryItem item);
    }
}
