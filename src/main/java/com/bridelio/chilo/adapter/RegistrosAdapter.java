/*
 * Shows stored records in a RecyclerView from two parallel lists, pesos and datas, and lets each
 * row delete its record: the click removes it from the database, then from both lists, then tells
 * the RecyclerView which row went.
 */
package com.bridelio.chilo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bridelio.chilo.R;
import com.bridelio.chilo.bd.BD;

import java.util.List;

/**
 * Uma linha por registro: o peso, a data "dd.MM.yy" e o botão que apaga o registro daquela data
 */
public class RegistrosAdapter extends RecyclerView.Adapter<RegistrosAdapter.ViewHolder> {

    private Context context;
    /**
     * Same index, same record in pesos and datas; both are the caller's own lists, kept by
     * reference, so removals made here change them too.
     */
    private List<String> pesos;
    private List<String> datas;

    public RegistrosAdapter(Context context, List<String> pesos, List<String> datas) {
        this.context = context;
        this.pesos = pesos;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_registro, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Shows a decimal comma as a dot: "65,17" becomes "65.17 Kg".
        holder.tPeso.setText(pesos.get(position).replace(',', '.') + " Kg");
        holder.tData.setText(datas.get(position));
        holder.bExcluir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read at click time rather than taken from the bound position, which
                // goes stale once rows above this one have been removed.
                int pos = holder.getAdapterPosition();
                BD bd = new BD(context);
                bd.deletaRegistro(datas.get(pos));
                bd.close();

                pesos.remove(pos);
                datas.remove(pos);
                // Both lists shrink before this notice, since getItemCount reads pesos.size() and
                // must already give the new count.
                notifyItemRemoved(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return pesos.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tPeso;
        TextView tData;
        Button bExcluir;

        public ViewHolder(View view) {
            super(view);
            tPeso = (TextView) view.findViewById(R.id.tPeso);
            tData = (TextView) view.findViewById(R.id.tData);
            bExcluir = (Button) view.findViewById(R.id.bExcluir);
        }
    }
}
