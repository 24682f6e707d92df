/*
 * Binds a list of coin transactions to RecyclerView rows, each showing one transaction's title,
 * date and amount. Whether the type is "credit" decides the amount's sign and colour. The list is
 * held by reference, so the count and the rows follow whatever that list contains when the
 * RecyclerView asks for them.
 */
package app.coin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tallator.pdfview.editdocument.fennelin.Model.TransactionSubData;
import com.tallator.pdfview.editdocument.fennelin.R;
import com.tallator.pdfview.editdocument.fennelin.ReferCoin.ActivityCoinHistory;

import java.util.List;

/** Lists the user's coin movements: coins earned shown as "+n", coins spent as "-n". */
public class CoinHistoryAdapter extends RecyclerView.Adapter<CoinHistoryAdapter.HistoryViewHolder> {
    public final ActivityCoinHistory activity;
    public final List<TransactionSubData> transactions;

    public CoinHistoryAdapter(ActivityCoinHistory activity, List<TransactionSubData> transactions) {
        this.activity = activity;
        this.transactions = transactions;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot as false lets the RecyclerView add the row itself, while the parent
        // still supplies the layout params.
        return new HistoryViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_coin_history, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        TransactionSubData transaction = transactions.get(position);
        // Only the exact type "credit" counts as a credit, and any other value, including null,
        // shows as a spend. For example, type "debit" with coin 50 shows "-50" in the debit
        // colour.
        boolean credit = "credit".equals(transaction.getType());
        holder.titleText.setText(transaction.getTitle());
        holder.dateText.setText(transaction.getDate());
        holder.coinText.setText((credit ? "+" : "-") + transaction.getCoin());
        // The colour is set on every bind because rows are recycled. Without it, a reused row
        // would keep the previous transaction's colour.
        holder.coinText.setTextColor(activity.getResources().getColor(credit ? R.color.coin_credit : R.color.coin_debit));
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText, dateText, coinText;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.txtHistoryTitle);
            dateText = itemView.findViewById(R.id.txtHistoryDate);
            coinText = itemView.findViewById(R.id.txtHistoryCoin);
        }
    }
}
