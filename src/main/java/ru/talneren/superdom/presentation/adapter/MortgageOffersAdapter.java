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
 * Bank offers of the mortgage calculator. The calculator shows a short list (the first
 * {@link #SHORT_LIST_SIZE} offers, with an "all offers" button when there are more); the all-offers
 * screen shows every offer.
 */
public class MortgageOffersAdapter extends RecyclerView.Adapter<MortgageOffersAdapter.OfferViewHolder> {

    /** Number of offers shown when the adapter is not asked to show all of them. */
    public static final int SHORT_LIST_SIZE = 2;

    public interface MortgageOffersAdapterActionListener {
        void onClick(MortgageOfferItem offer);
    }

    private final List<MortgageOfferItem> offers;
    private final boolean showAll;
    private MortgageOffersAdapterActionListener actionListener;

    /** Shows every offer. */
    public MortgageOffersAdapter(List<MortgageOfferItem> offers) {
        this(offers, true);
    }

    /**
     * @param showAll true to show every offer, false to show only the first {@link #SHORT_LIST_SIZE}
     */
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mortgage_offer_item, parent, false);
        return new OfferViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OfferViewHolder holder, int position) {
        MortgageOfferItem offer = offers.get(position);
        holder.title.setText(offer.getTitle());
        holder.paymentTitle.setText(offer.getPaymentTitle());
        holder.rateTitle.setText(offer.getRateTitle());
        String logo = offer.getLogo();
        if (logo == null || logo.isEmpty()) {
            Glide.with(holder.logo).clear(holder.logo);
            holder.logo.setImageDrawable(null);
        } else {
            Glide.with(holder.logo).load(logo).into(holder.logo);
        }
        // The listener is read at click time, so it may be set after the adapter is attached.
        holder.itemView.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onClick(offer);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (offers == null) {
            return 0;
        }
        return showAll ? offers.size() : Math.min(offers.size(), SHORT_LIST_SIZE);
    }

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
