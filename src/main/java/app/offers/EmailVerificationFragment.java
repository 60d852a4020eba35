/*
 * Shows the profile's email address with part of it masked, and lets the user ask the server to
 * send the verification email again. onCreate reads the question index from the arguments, and
 * onCreateView fills the text from the profile JSON and wires the resend button. A tap goes
 * through onClick to RaltetiaClient, and its callback shows a result dialog.
 */
package app.offers;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.raltetia.RaltetiaClient;
import callbacks.AnswerCallback;
import com.selrolix.thankyougettopup.R;

import org.json.JSONObject;

public class EmailVerificationFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Starts false, and this class never sets it; when it is true, building the view immediately
     * asks the inherited listener to navigate to questionIndex.
     */
    boolean needsRefresh = false;

    /**
     * Keeps the first half of the part before '@', rounded down, and puts one '*' for each
     * remaining character, then keeps '@' and the host unchanged. For a name part of five
     * characters, 5 / 2 = 2 characters stay and three stars follow. Input without '@' is returned
     * unchanged, and a null email would throw, so callers pass a non-null value.
     */
    private String maskEmail(String email) {
        int index = email.indexOf("@");
        if (index != -1) {
            String name = email.substring(0, index);
            String host = email.substring(index, email.length());
            int nameLength = name.length() / 2;
            StringBuilder stars = new StringBuilder(name.substring(0, name.length() / 2));
            for (int i = nameLength; i < name.length(); i++) {
                stars.append("*");
            }
            stars.append(host);
            return stars.toString();
        } else {
            return email;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // questionIndex is an inherited field; without an "index" argument it keeps its
            // earlier value.
            questionIndex = getArguments().getInt("index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_email_verification, container, false);
        TextView emailTextView = (TextView) view.findViewById(R.id.email_text);
        Button resendEmailButton = (Button) view.findViewById(R.id.resend_email_button);
        resendEmailButton.setOnClickListener(this);
        // JSONObject.get throws when the "email" key is absent, so the catch below leaves email
        // null and the text view keeps its layout text.
        JSONObject profile = RaltetiaClient.getProfileJson().toJson(getContext());
        String email = null;
        try {
            email = profile.get("email").toString();
        } catch (Exception e) {
            Log.d(logTag, "Exception " + e);
        }

        if (email != null && !email.isEmpty()) {
            emailTextView.setText(maskEmail(email) + "");
        }
        if (needsRefresh) {
            // Navigation is requested during view creation, before the view is returned.
            listener.navigateToQuestion(questionIndex);
        }
        return view;
    }

    private void showResultDialog(final String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(message)
                .setTitle("Resend Email");
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        // No dialog is attached to an activity that is already finishing.
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        // Each tap sends a new request with the client's static app key, client name and user id;
        // taps are not blocked while an earlier request is pending.
        RaltetiaClient.getInstance().resendEmail(RaltetiaClient.appKey, RaltetiaClient.clientName, RaltetiaClient.userId,
                new AnswerCallback() {
                    @Override
                    public void onSuccess(int statusCode, Object object) {
                        // The callback may arrive after the fragment has lost its context, so the
                        // dialog is skipped when getContext() is null.
                        if (getContext() != null)
                            showResultDialog("Verification email sent successfully.");
                    }

                    @Override
                    public void onFailure(int statusCode, Object object) {
                        if (getContext() != null)
                            showResultDialog("Verification email sending failed.");
                    }
                });

    }
}
