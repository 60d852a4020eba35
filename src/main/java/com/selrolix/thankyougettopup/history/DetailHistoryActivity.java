/*
 * Shows the details of one top-up order that arrive as Intent extras. It reformats the order's
 * timestamp into separate date and time texts, then picks an icon, status text and extra views
 * from the status string. Only an order in "Request" state gets a visible cancel button, which
 * opens a ConfirmCancelDialog. onAction, the ActionListener callback, posts the cancel request
 * using the order id stored in onCreate. On success it restarts MainActivity in a fresh task; on a
 * false status or a network error it only shows a toast.
 */
package com.selrolix.thankyougettopup.history;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.selrolix.thankyougettopup.R;
import com.selrolix.thankyougettopup.main.MainActivity;

import app.binding.DetailHistoryBinding;

import app.dialog.ActionListener;
import app.dialog.ConfirmCancelDialog;

import app.network.RequestException;
import app.ui.Toasts;
import app.util.SessionManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class DetailHistoryActivity extends AppCompatActivity implements ActionListener {

    private DetailHistoryBinding binding;
    /**
     * These empty defaults are always replaced in onCreate by String.valueOf of the extra, so a
     * missing extra becomes the four-letter text "null" rather than staying empty.
     */
    private String orderId= "";
    private String date= "";
    private String nickname= "";
    private String accountId= "";
    private String diamond= "";
    private String koin= "";
    private String keterangan= "";
    private String status= "";

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passing 0 for both animations makes the screen close with no transition.
        overridePendingTransition(0, 0);
    }

    @Override
    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DetailHistoryBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        SessionManager.instance.loadNative(this);
        this.orderId = String.valueOf(getIntent().getStringExtra("idpesanan"));
        this.date = String.valueOf(getIntent().getStringExtra("tanggal"));
        this.nickname = String.valueOf(getIntent().getStringExtra("nickname"));
        this.accountId = String.valueOf(getIntent().getStringExtra("idakun"));
        this.diamond = String.valueOf(getIntent().getStringExtra("diamond"));
        this.koin = String.valueOf(getIntent().getStringExtra("koin"));
        this.keterangan = String.valueOf(getIntent().getStringExtra("keterangan"));
        this.status = String.valueOf(getIntent().getStringExtra("status"));
        Date parse;
        try {
            // The input must match year-month-day hour:minute:second. A mismatch raises
            // ParseException, which sneakyThrow lets escape onCreate unchecked, so the screen
            // never finishes building.
            parse = new SimpleDateFormat("yyyy-MM-dd HH:mm:s").parse(this.date);
        } catch (ParseException e) {
            throw sneakyThrow(e);
        }
        // The output pattern joins date and time with a single comma so the split below can
        // separate them again.
        DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy,HH:mm");
        String format = parse != null ? formatter.format(parse) : null;
        // Split the reformatted timestamp into its date and time parts
        List<String> parts = StringsKt.split(format, new String[]{","}, false, 0);
        // The output pattern contains exactly one comma, so the split always yields two parts:
        // index 0 is day-month-year and index 1 is hour:minute.
        String tanggal = parts.get(0);
        String waktu = parts.get(1);
        binding.closeButton.setOnClickListener((view) -> {
            onBackPressed();
        });
        binding.btnCancelOrder.setOnClickListener((view) -> {
            // No fragment tag is passed, so the dialog cannot be looked up by tag later.
            new ConfirmCancelDialog().show(this.getSupportFragmentManager(), null);
        });
        binding.textOrderDate.setText(tanggal);
        binding.textOrderTime.setText(waktu);
        binding.textOrderNumber.setText("# " + this.orderId);
        binding.textNickname.setText(this.nickname);
        binding.textServerId.setText(this.accountId);
        // Amounts are shown exactly as received, with only a unit suffix appended, for example
        // "120" becomes "120 dm".
        binding.textDiamond.setText(this.diamond + " dm");
        binding.textCoin.setText(this.koin + " " + this.getResources().getString(R.string.koin));
        binding.textDescription.setText(this.keterangan);
        String currentStatus = this.status;
        // Matching is exact and case-sensitive. Any other value, including "null" from a missing
        // extra, falls to default and leaves the layout's own icon, text and visibility unchanged.
        switch(currentStatus) {
            case "Proses":
                binding.transactionImage.setImageResource(R.drawable.clock);
                binding.textStatus.setText(this.getResources().getString(R.string.transaksiproses));
                break;
            case "Request":
                binding.transactionImage.setImageResource(R.drawable.clock);
                binding.textStatus.setText(this.getResources().getString(R.string.transaksirequest));
                // Only this branch reveals the cancel button, so onAction can only be reached from
                // an order still in "Request" state.
                binding.btnCancelOrder.setVisibility(View.VISIBLE);
                break;
            case "Batalkan":
                binding.transactionImage.setImageResource(R.drawable.cancel);
                binding.textStatus.setText(this.getResources().getString(R.string.transaksibatal));
                binding.statusCancelLine.setVisibility(View.VISIBLE);
                binding.textRefundCoin.setTextColor(this.getResources().getColor(R.color.green_1));
                // A cancelled order shows its coins as refunded in green with a plus sign, for
                // example koin "50" displays "+ 50".
                binding.textRefundCoin.setText("+ " + this.koin);
                break;
            case "Berhasil":
                binding.transactionImage.setImageResource(R.drawable.success);
                binding.textStatus.setText(this.getResources().getString(R.string.transaksiberhasil));
                break;
            default:
                break;
        }

    }

    @Override
    public void onAction() {
        // The only body field is the order id captured in onCreate; the reply is handled
        // asynchronously by the listener below.
        AndroidNetworking.post("https://backend.example/ApiAndroid/updatestatusbatal").addBodyParameter("id_pesanan", this.orderId).setPriority(Priority.HIGH).setTag("Tambah Data").build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onError(RequestException anError) {
                Log.d("ErrorTambahData", "" + anError.getErrorMessage());
                Toasts.showNoIcon(DetailHistoryActivity.this.getApplicationContext(), R.string.gagalbatalpesanan, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A missing or non-boolean "status" key throws JSONException, which is
                    // rethrown unchecked. A false value means the server did not cancel, so the
                    // user stays on this screen.
                    if (response.getBoolean("status") != true) {
                        Toasts.showNoIcon(DetailHistoryActivity.this.getApplicationContext(), R.string.transaksisudahdibatalkan, Toast.LENGTH_SHORT).show();
                    } else {
                        Toasts.showSuccess(DetailHistoryActivity.this.getApplicationContext(), R.string.berhasilbatalpesanan, Toast.LENGTH_SHORT).show();
                        // This runs before MainActivity is started, while this activity is still
                        // alive to serve as the context.
                        SessionManager.instance.loadNativeAt(DetailHistoryActivity.this, 0);
                        Intent intent = new Intent(DetailHistoryActivity.this, MainActivity.class);
                        // Start a new task and clear the back stack
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        DetailHistoryActivity.this.startActivity(intent);
                        DetailHistoryActivity.this.finish();
                    }

                } catch (JSONException e) {
                    throw sneakyThrow(e);
                }
            }
        });
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure turns the cast into a no-op, so the original exception escapes
        // unchanged. The declared RuntimeException return type lets callers write "throw
        // sneakyThrow(e)" so the compiler sees the branch end; the method itself never returns.
        throw (T) thrown;
    }
}
