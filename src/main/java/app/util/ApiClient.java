/*
 * Singleton helper holding one shared HTTP client with five-minute connect, read and write
 * timeouts, which every Retrofit it builds uses, plus a factory for an indeterminate, cancelable
 * loading dialog without a title.
 */
package app.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.selrolix.thankyougettopup.R;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {
    public static final ApiClient instance = new ApiClient();
    /**
     * Built once in the static block and shared by every Retrofit from createRetrofit, so they
     * share one connection pool and the same timeouts.
     */
    private static final OkHttpClient client;

    static {
        client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.MINUTES)
                .readTimeout(5, TimeUnit.MINUTES)
                .writeTimeout(5, TimeUnit.MINUTES)
                .build();
    }

    private ApiClient() {
    }

    public final ProgressDialog createProgressDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        // Must come before the dialog is shown, since window features can only be requested before
        // its content is set.
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setMessage("Loading");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        Window window = progressDialog.getWindow();
        // getWindow can return null, in which case the flag and bar color are skipped.
        if (window != null) {
            // The navigation bar color only takes effect once this flag lets the window draw
            // system bar backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(ContextCompat.getColor(context, R.color.biruu));
        }
        return progressDialog;
    }

    public final Retrofit createRetrofit() {
        // Each call builds a new Retrofit that uses Gson for JSON bodies, so callers should keep
        // the result instead of building one per request.
        return new Retrofit.Builder()
                .baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
    }
}
