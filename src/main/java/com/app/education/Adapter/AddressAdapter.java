/*
 * Binds each saved address into a row with a name, the address and phone, and a radio button. The
 * adapter keeps the checked row index itself. A tap on the row or on the button records that
 * index, pushes the address to the host when the host is a CartActivity, and rebinds every row so
 * that only that radio stays checked.
 */
package com.app.education.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.education.Modals.AddressModel;
import com.app.education.R;
import com.app.education.Views.CartActivity;

import java.util.List;

/**
 * The saved shipping addresses of the cart. Picking one copies it into the cart's shipping fields.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {
    private final List<AddressModel> addresses;
    private final Context context;
    /**
     * -1 means nothing has been picked yet, so no row is checked until the first tap.
     */
    private int selected = -1;

    public AddressAdapter(List<AddressModel> addresses, Context context) {
        this.addresses = addresses;
        this.context = context;
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AddressViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shipping_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {
        AddressModel address = addresses.get(position);
        holder.name.setText(address.getName());
        holder.detail.setText(address.getAddress() + ", " + address.getLandmark() + ", " + address.getCity() + ", "
                + address.getState() + " " + address.getPincode() + "\n" + address.getPhone());
        holder.select.setChecked(position == selected);
        // Reads the position when the tap happens rather than capturing position, so a row that
        // has moved still picks the address now at its place.
        holder.itemView.setOnClickListener(v -> select(holder.getAdapterPosition()));
        holder.select.setOnClickListener(v -> select(holder.getAdapterPosition()));
    }

    private void select(int position) {
        // NO_POSITION comes back when the holder has been removed or the adapter is mid-update;
        // returning here avoids an out-of-range get.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        selected = position;
        // With any other host, a pick changes only the check marks.
        if (context instanceof CartActivity) {
            ((CartActivity) context).setShippingAddress(addresses.get(position));
        }
        // The full rebind is what unchecks the previously picked row.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    static class AddressViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView detail;
        final RadioButton select;

        AddressViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_address_name);
            detail = itemView.findViewById(R.id.tv_address_detail);
            select = itemView.findViewById(R.id.rb_select_address);
        }
    }
}
