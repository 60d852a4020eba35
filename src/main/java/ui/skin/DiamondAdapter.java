/*
 * Shows a list of DiamondItem entries in a RecyclerView, one inflated DiamondListBinding row each.
 * The adapter keeps the list, a click callback and a game name. onBindViewHolder hands all three
 * to the holder's bind, which writes a title from the diamond count and the game, plus a coin-cost
 * line from getKoin, and routes taps on the row's dataList view to the callback with that item.
 * getItemCount reads the list's size, so the list must be non-null.
 */
package ui.skin;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import java.util.List;

import app.binding.DiamondListBinding;

import app.wallet.DiamondItem;

import kotlin.Unit;

public final class DiamondAdapter extends RecyclerView.Adapter<DiamondAdapter.DiamondViewHolder> {
    private final String game;
    private final Function1<DiamondItem, Unit> clickListener;
    private List<DiamondItem> diamonds;

    /**
     * The list is held by reference, so later changes to it show only after the adapter is
     * notified.
     */
    public DiamondAdapter(List<DiamondItem> diamondList, Function1<? super DiamondItem, Unit> clickListener, String game) {
        this.diamonds = diamondList;
        // Unchecked cast from the wildcard type; the callback is only ever invoked with
        // DiamondItem values.
        this.clickListener = (Function1<DiamondItem, Unit>) clickListener;
        this.game = game;
    }


    @Override
    public void onBindViewHolder(DiamondViewHolder holder, int position) {
        holder.bind(this.diamonds.get(position), this.clickListener, game);
    }

    @Override
    public DiamondViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new DiamondViewHolder(DiamondListBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return diamonds.size();
    }

    public static final class DiamondViewHolder extends RecyclerView.ViewHolder {
        private final DiamondListBinding binding;

        public DiamondViewHolder(DiamondListBinding diamondListBinding) {
            super(diamondListBinding.getRoot());
            this.binding = diamondListBinding;
        }


        @SuppressLint("SetTextI18n")
        public final void bind(final DiamondItem diamondItem, final Function1<? super DiamondItem, Unit> clickListener, String game) {
            // The game string is matched exactly. Any other value, including null, gets the third
            // title.
            if ("Mobile Legends".equals(game)) {
                binding.titleText.setText(diamondItem.getDiamond() + " diamond Mobile Legend");
            } else if ("Free Fire".equals(game)) {
                binding.titleText.setText(diamondItem.getDiamond() + " diamond Free Fire");
            } else {
                binding.titleText.setText(diamondItem.getDiamond() + " diamond PUBG Mobile");
            }
            binding.pointsText.setText("Dibutuhkan " + diamondItem.getKoin() + " koin");
            // Each bind replaces the previous listener, so a recycled row reports its current
            // item.
            binding.dataList.setOnClickListener(view -> {
                clickListener.invoke(diamondItem);
            });
        }
    }
}
