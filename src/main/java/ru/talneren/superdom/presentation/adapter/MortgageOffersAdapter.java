/*
 * Binds a list of mortgage offers into mortgage_offer_item rows. Each row shows the offer's title,
 * payment and rate texts and its logo loaded by Glide, and a tap passes the offer to the listener
 * set through setActionListener. The list is kept by reference, not copied, so the owner's later
 * changes show only after it notifies the adapter. getItemCount limits the rows when showAll is
 * false, and RecyclerView binds only positions below that count.
 */
package ru.talneren.superdom.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import ru.talneren.superdom.R;
import ru.talneren.superdom.data.http.model.response.data.MortgageOfferItem;

/**
 * Bank offers of the mortgage calculator: every offer, or (showAll false) the first two.
 */
public class MortgageOffersAdapter extends RecyclerView.Adapter<MortgageOffersAdapter.OfferViewHolder> {

    public interface MortgageOffersAdapterActionListener {
        void onClick(MortgageOfferItem offer);
    }

    private final List<MortgageOfferItem> offers;
    private final boolean showAll;
    private MortgageOffersAdapterActionListener actionListener;

    /**
     * Shows every offer, the same as passing showAll true.
     */
    public MortgageOffersAdapter(List<MortgageOfferItem> offers) {
        this(offers, true);
    }

    public MortgageOffersAdapter(List<MortgageOfferItem> offers, boolean showAll) {
        this.offers = offers;
        this.showAll = showAll;
    }

    public MortgageOffersAdapterActionListener getActionListener() {
        return actionListener;
    }

    public void setActionListener(MortgageOffersAdapterActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @NonNull
    @Override
    public OfferViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OfferViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mortgage_offer_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OfferViewHolder holder, int position) {
        MortgageOfferItem offer = offers.get(position);
        holder.title.setText(offer.getTitle());
        holder.paymentTitle.setText(offer.getPaymentTitle());
        holder.rateTitle.setText(offer.getRateTitle());
        // The application context ties the Glide request to the application instead of the screen,
        // so a load is not cancelled by the screen's lifecycle.
        Glide.with(holder.logo.getContext().getApplicationContext()).load(offer.getLogo()).into(holder.logo);
        // The listener field is read at tap time, so a listener set after binding still gets the
        // taps.
        holder.itemView.setOnClickListener(v -> actionListener.onClick(offer));
    }

    @Override
    public int getItemCount() {
        // Example: with five offers and showAll false the count is min(5, 2) = 2. With one offer
        // it stays 1, and an empty list gives 0.
        return showAll ? offers.size() : Math.min(offers.size(), 2);
    }

    /**
     * Looks up the four views once per inflated row, so binding does not search the layout again.
     */
    static class OfferViewHolder extends RecyclerView.ViewHolder {
        final ImageView logo;
        final TextView title;
        final TextView paymentTitle;
        final TextView rateTitle;

        OfferViewHolder(@NonNull View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.offerLogo);
            title = itemView.findViewById(R.id.offerTitle);
            paymentTitle = itemView.findViewById(R.id.offerPaymentTitle);
            rateTitle = itemView.findViewById(R.id.offerRateTitle);
        }
    }
}
