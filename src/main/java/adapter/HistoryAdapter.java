/*
 * Binds a list of HistoryItem orders to RecyclerView rows. onCreateViewHolder inflates one
 * HistoryListBinding per row. onBindViewHolder passes the order at that position, together with
 * the one shared click callback, to OrderViewHolder.bind, which fills the text views and turns the
 * status word into a string resource. getItemCount reads the same list, so the rows stay in step
 * with the data only while every change to that list is reported to the adapter.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.HistoryListBinding;

import com.selrolix.thankyougettopup.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import model.HistoryItem;

/**
 * One row per top-up order: nickname, diamonds, date and status; a tap on a row calls back with
 * its order. The list is kept by reference, so later changes show once the adapter is notified.
 */
public final class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.OrderViewHolder> {
    private final List<HistoryItem> items;
    /**
     * One callback serves every row; each row's lambda captures its own item, so a tap hands back
     * the order that row is showing.
     */
    private final Function1<? super HistoryItem, Unit> clickListener;

    public HistoryAdapter(List<HistoryItem> items, Function1<? super HistoryItem, Unit> clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The third argument is false because RecyclerView attaches the row view itself; attaching
        // it here as well would add it to the parent twice.
        return new OrderViewHolder(HistoryListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        holder.bind(items.get(position), clickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class OrderViewHolder extends RecyclerView.ViewHolder {
        private final HistoryListBinding binding;

        public OrderViewHolder(HistoryListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(HistoryItem item, Function1<? super HistoryItem, Unit> clickListener) {
            binding.textNickname.setText(item.getNickname());
            binding.textDiamond.setText(item.getKeterangan());
            binding.textDate.setText(item.getTanggal());
            binding.textStatus.setText(statusText(item.getStatus()));
            // Each bind replaces the previous click listener, so a recycled row never reports the
            // order it showed before.
            binding.dataList.setOnClickListener(view -> clickListener.invoke(item));
        }

        /**
         * The match is exact and case-sensitive, so "proses" or any unknown word falls through to
         * the request text. A null status throws NullPointerException, because a switch on a
         * String dereferences it.
         */
        private int statusText(String status) {
            switch (status) {
                case "Proses":
                    return R.string.transaksiproses;
                case "Berhasil":
                    return R.string.transaksiberhasil;
                case "Batalkan":
                    return R.string.transaksibatal;
                default:
                    return R.string.transaksirequest;
            }
        }
    }
}
