/*
 * Supplies the language array to LangServiceDialog's RecyclerView, one row per entry, and
 * highlights the row at the initial selection index.
 */
package com.valmetor.business.detail.order;

import com.valmetor.R;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LangServiceDialog$MyAdapter extends RecyclerView.Adapter<LangServiceDialog$ItemViewHolder> {
    private String[] languages;
    /**
     * Fixed at construction; the dialog closes on a tap, so it never moves.
     */
    private int selectedIndex;
    final LangServiceDialog dialog;

    public LangServiceDialog$MyAdapter(LangServiceDialog dialog, String[] languages, int selection) {
        super();
        this.dialog = dialog;
        this.languages = languages;
        selectedIndex = selection;
    }

    @Override
    public LangServiceDialog$ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View root = inflater.inflate(R.layout.item_travellers_lang, parent, false);
        return new LangServiceDialog$ItemViewHolder(dialog, root);
    }

    @Override
    public void onBindViewHolder(LangServiceDialog$ItemViewHolder holder, int position) {
        // With selection 0, only the first language is highlighted; a selection out of range
        // highlights none.
        holder.bind(languages[position], (position == selectedIndex));
    }

    @Override
    public int getItemCount() {
        // A null array gives zero rows.
        return languages == null ? 0 : languages.length;
    }
}
