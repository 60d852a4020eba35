package koin;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.HistoryKoinListBinding;

import java.util.List;

/**
 * One coin history row per entry: what it was for, when, and the coins in (+) or out (-). The list
 * is kept by reference, so later changes show once the adapter is notified.
 */
public final class HistoryKoinAdapter extends RecyclerView.Adapter<HistoryKoinAdapter.EntryViewHolder> {
    /**
     * Not copied. Changes must be followed by a notify call, or RecyclerView's count falls out of
     * step with the list.
     */
    private final List<HistoryKoinEntry> entries;

    public HistoryKoinAdapter(List<HistoryKoinEntry> entries) {
        this.entries = entries;
    }

    @Override
    public EntryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EntryViewHolder(HistoryKoinListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(EntryViewHolder holder, int position) {
        // position always comes from RecyclerView and stays below getItemCount().
        holder.bind(entries.get(position));
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    public static final class EntryViewHolder extends RecyclerView.ViewHolder {
        private final HistoryKoinListBinding binding;

        public EntryViewHolder(HistoryKoinListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Text is built by concatenation, hence the lint suppression. Any status other than
         * exactly "Keluar", including null or another case, shows as "+".
         */
        @SuppressLint("SetTextI18n")
        public void bind(HistoryKoinEntry entry) {
            binding.textEvent.setText(entry.getKeterangan());
            binding.textDate.setText(entry.getTanggal());
            // Coins that went out (status "Keluar") show as a debit.
            binding.textAddition.setText(("Keluar".equals(entry.getStatus()) ? "-" : "+") + entry.getKoin() + " koin");
        }
    }
}
