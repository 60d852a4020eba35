/*
 * Entry screen that offers sign-in with a Google account or a move to LoginUsernameActivity for
 * email login, above a three-page image slider. The Google path runs in order: startGoogleSignIn
 * launches the picker with signInRequestCode, and onActivityResult turns the returned intent into
 * a task. handleSignInResult then extracts the account, and firebaseAuthWithGoogle exchanges its
 * ID token for a Firebase sign-in and posts the user to the server, whose reply
 * AddGoogleUserCallback handles. The progress dialog is shared state: it is opened here and closed
 * either here on Firebase failure or by the callback. A Firebase user already signed in sends the
 * screen straight to MainActivity.
 */
package com.selrolix.thankyougettopup.login;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.selrolix.thankyougettopup.R;
import com.selrolix.thankyougettopup.main.MainActivity;

import app.binding.ActivityLoginBinding;

import kotlin.collections.CollectionsKt;

import app.ui.Toasts;
import app.util.ApiClient;

import adapter.SliderAdapter;

import java.util.ArrayList;
import java.util.List;

public final class LoginActivity extends AppCompatActivity {

    private ActivityLoginBinding binding;
    private ProgressDialog progressDialog;
    private GoogleSignInClient googleSignInClient;
    /**
     * Tags the sign-in launch so onActivityResult can tell its result from others; both sides read
     * this one field.
     */
    private final int signInRequestCode = 123;
    private FirebaseAuth auth = FirebaseAuth.getInstance();

    /**
     * Lets AddGoogleUserCallback, a separate class, close the dialog this activity opened. It
     * returns whatever showProgressDialog last stored, or null before the first call.
     */
    static ProgressDialog getProgressDialog(LoginActivity activity) {
        return activity.progressDialog;
    }

    /**
     * The dialog opens before the Firebase call; a failed call dismisses it and says so, and the
     * server request is only sent on success.
     */
    private void firebaseAuthWithGoogle(final GoogleSignInAccount account) {
        showProgressDialog();
        // Uses the ID token that initGoogleSignIn requested with requestIdToken; the second
        // argument, an access token, is not needed for this credential.
        final AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
        final LoginActivity activity = this;
        auth.signInWithCredential(credential).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                // String.valueOf turns a missing uid, name or email into the text null rather than
                // leaving the parameter out. The dialog stays open here, and AddGoogleUserCallback
                // closes it when the server answers.
                AndroidNetworking.post("https://api.example/ApiAndroid/tambahgoogle")
                        .addBodyParameter("nofirebase", String.valueOf(user != null ? user.getUid() : null))
                        .addBodyParameter("nama", String.valueOf(account.getDisplayName()))
                        .addBodyParameter("email", String.valueOf(account.getEmail()))
                        .setPriority(Priority.HIGH).setTag("Tambah Data").build()
                        .getAsJSONObject(new AddGoogleUserCallback(activity));
            } else {
                progressDialog.dismiss();
                Toasts.showNoIcon(getApplicationContext(), R.string.gagaldaftar, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * A failed or cancelled Google sign-in surfaces as ApiException; the user stays on this screen
     * and is told of a failure.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            // getResult rethrows a sign-in failure as the ApiException named here. A null account
            // passes silently, with no message and no Firebase call.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            if (account != null) {
                firebaseAuthWithGoogle(account);
            }
        } catch (ApiException e) {
            if (e.getStatusCode() != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                Toasts.showNoIcon(getApplicationContext(), R.string.gagaldaftar, Toast.LENGTH_LONG).show();
            }
        }
    }

    private void setupViewPager() {
        // SliderAdapter receives these three lists side by side, so entry i of each belongs to
        // page i and all three are built in the same order with three entries. plus returns a new
        // list each time, which is why each line reassigns the variable.
        List<Integer> imageList = new ArrayList<>();

        imageList = CollectionsKt.plus(imageList, R.drawable.gambarsatu);
        imageList = CollectionsKt.plus(imageList, R.drawable.gambardua);
        imageList = CollectionsKt.plus(imageList, R.drawable.gambartiga);

        List<String> judulList = new ArrayList<>();
        judulList = CollectionsKt.plus(judulList, getResources().getString(R.string.judulsatu));
        judulList = CollectionsKt.plus(judulList, getResources().getString(R.string.juduldua));
        judulList = CollectionsKt.plus(judulList, getResources().getString(R.string.judultiga));

        List<String> descList = new ArrayList<>();
        descList = CollectionsKt.plus(descList, getResources().getString(R.string.descsatu));
        descList = CollectionsKt.plus(descList, getResources().getString(R.string.descdua));
        descList = CollectionsKt.plus(descList, getResources().getString(R.string.desctiga));

        SliderAdapter sliderAdapter = new SliderAdapter(this, imageList, judulList, descList);
        binding.viewPager.setAdapter(sliderAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @SuppressLint("ResourceType")
            @Override
            public void onPageSelected(int position) {
                // Highlights the indicator for the selected page and greys the other two. Any
                // position beyond 1 lights the third, so position 2 gives indiabu, indiabu, biruu.
                switch (position) {
                    case 0:
                        binding.indicatorOne.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.biruu));
                        binding.indicatorTwo.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.indiabu));
                        binding.indicatorThree.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.indiabu));
                        break;
                    case 1:
                        binding.indicatorOne.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.indiabu));
                        binding.indicatorTwo.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.biruu));
                        binding.indicatorThree.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.indiabu));
                        break;
                    default:
                        binding.indicatorOne.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.indiabu));
                        binding.indicatorTwo.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.indiabu));
                        binding.indicatorThree.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.biruu));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @SuppressWarnings("deprecation")
    private void initGoogleSignIn() {
        // requestIdToken with the web client id is what lets firebaseAuthWithGoogle read
        // account.getIdToken, and requestEmail supplies the email sent to the server.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        // Must run before startGoogleSignIn, which reads this client; onCreate calls this before
        // wiring the sign-in button.
        googleSignInClient = GoogleSignIn.getClient(this, gso);
        auth = FirebaseAuth.getInstance();
    }

    private void showProgressDialog() {
        // The field is replaced on each call, and the null check means show runs only when a
        // dialog was created.
        progressDialog = ApiClient.instance.createProgressDialog(this);
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @SuppressWarnings("deprecation")
    private void startGoogleSignIn() {
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, signInRequestCode);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == signInRequestCode) {
            // Runs for any result code, including a cancel; the resulting task then fails and
            // handleSignInResult says so, unless it was a cancel.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // An existing Firebase session skips this screen, and finishAffinity also closes
        // activities below this one in the task.
        if (auth.getCurrentUser() != null) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finishAffinity();
        }
        setupViewPager();
        initGoogleSignIn();
        final LoginActivity activity = this;
        binding.btnSignin.setOnClickListener(view -> activity.startGoogleSignIn());
        binding.btnSigninEmail.setOnClickListener(view -> {
            Intent intent = new Intent(activity, LoginUsernameActivity.class);
            startActivity(intent);
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A cached Google account skips this screen only with its Firebase user signed in.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account != null && auth.getCurrentUser() != null) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
