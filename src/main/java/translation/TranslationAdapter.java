/*
 * Shows translation items as rows of text with a checkbox and tracks which are chosen. The
 * constructor seeds selectedItems from items already marked selected. A click on either the
 * checkbox or the row goes through the holder's listener to toggleItem, which flips the item's
 * flag, updates selectedItems and rebinds that row. The items and their objects belong to the
 * caller, so selection changes are made on them directly.
 */
package translation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import rooh.apps.quran.mishary.yaseen.one.R;

public class TranslationAdapter extends RecyclerView.Adapter<TranslationAdapter.TranslationHolder> {
    private final List<TranslationItem> items;
    public final ArrayList<TranslationItem> selectedItems;

    public TranslationAdapter(List<TranslationItem> items) {
        this.selectedItems = new ArrayList<>();
        this.items = items;
        for (TranslationItem item : items) {
            if (item.selected)
                this.selectedItems.add(item);
        }
    }

    /**
     * selectedItems.remove runs while the item is still marked selected, because
     * TranslationItem.equals compares that flag and would no longer match the stored entry once it
     * changed.
     */
    private void toggleItem(View view, int position) {
        TranslationItem clickedItem = items.get(position);
        if (clickedItem.selected) {
            selectedItems.remove(clickedItem);
            clickedItem.selected = false;
        } else {
            clickedItem.selected = true;
            selectedItems.add(clickedItem);
        }
        // Rebinding sets the checkbox from item.selected, so the box matches the model even after
        // a direct tap on it.
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(TranslationHolder holder, final int position) {
        TranslationItem item = items.get(position);
        holder.translationText.setText(item.text);
        holder.checkBox.setChecked(item.selected);
        // The listener is reset on every bind. The clicked position comes from getLayoutPosition
        // at click time, not from this bind.
        holder.setOnItemClickListener(this::toggleItem);
    }

    @SuppressLint("InflateParams")
    @Override
    public TranslationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater li = LayoutInflater.from(context);
        // With a null root, the row's own layout_ attributes from XML are not applied.
        View translationItem = li.inflate(R.layout.translation_item, null);
        return new TranslationHolder(translationItem);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class TranslationHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView translationText;
        AppCompatCheckBox checkBox;
        View mainLayout;

        public TranslationHolder(View itemView) {
            super(itemView);

            translationText = itemView.findViewById(R.id.translationTv);
            checkBox = itemView.findViewById(R.id.checkBox);
            mainLayout = itemView.findViewById(R.id.mainLayout);

            checkBox.setOnClickListener(this);
            mainLayout.setOnClickListener(this);
        }

        OnItemClickListener listener;

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            // Relies on onBindViewHolder having set the listener before the row can be clicked.
            listener.onItemClick(view, getLayoutPosition());
        }

        interface OnItemClickListener {
            void onItemClick(View view, int position);
        }
    }
}
