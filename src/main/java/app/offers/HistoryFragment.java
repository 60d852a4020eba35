/*
 * Shows the user's offer history and lets them file a missing-credit report for an open offer,
 * both through RaltetiaClient calls that pass the app key, client name and user id. onCreateView
 * binds the views and starts loadHistory, whose result fills a two-type list adapter. Tapping an
 * open offer swaps the list container for the form container and fills the form via
 * showTransactionDetails, which also records selectedTransaction. The submit button runs
 * validateForm and then submitForm, which builds a FormSubmission from the inputs and
 * selectedTransaction. The outcome is reported through showMessageDialog, and the success dialog's
 * button swaps the form back for the list.
 */
package app.offers;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.adscendmedia.sdk.ui.OpenOfferView;
import com.adscendmedia.sdk.ui.TransactionView;
import com.google.android.material.textfield.TextInputLayout;

import java.net.HttpURLConnection;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import app.raltetia.RaltetiaClient;
import callbacks.AnswerCallback;
import app.model.Transaction;
import tickets.FormSubmission;
import com.selrolix.thankyougettopup.R;
import util.Formatter;

public class HistoryFragment extends Fragment implements View.OnClickListener {

    /**
     * Built once per instance from the runtime class's simple name via Formatter.makeTag.
     */
    private final String logTag =  Formatter.makeTag(getClass().getSimpleName());
    private ListView historyList;
    private ProgressBar progressBar;
    private TextView emptyView;
    private RelativeLayout formContainer;
    private RelativeLayout listContainer;
    /**
     * Set by showTransactionDetails and dereferenced by submitForm, so a transaction must have
     * been opened in the form before a submit.
     */
    private Transaction selectedTransaction;
    /**
     * Holds the root view whose inputs already carry ValidationWatchers. It is compared by
     * reference with getView(), so a view recreated by onCreateView gets a fresh set.
     */
    private View watchedForm;

    public static HistoryFragment newInstance() {
        HistoryFragment fragment = new HistoryFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.fragment_history,
                        container, false);
        // These fields must be bound before loadHistory runs, because it touches progressBar at
        // once and its callbacks use historyList and emptyView.
        historyList = rootView.findViewById(R.id.historyList);
        progressBar = rootView.findViewById(R.id.historyProgress);
        emptyView = rootView.findViewById(R.id.historyEmptyText);
        formContainer = rootView.findViewById(R.id.ticketFormContainer);
        listContainer = rootView.findViewById(R.id.historyListContainer);
        Button submit = rootView.findViewById(R.id.submitTicketButton);
        submit.setOnClickListener(this);
        Log.d(logTag,"onCreateView");
        loadHistory();
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Only the submit button is registered with this listener, and the form is sent only when
        // every check in validateForm passes.
        if (view.getId() == R.id.submitTicketButton && validateForm()) {
            submitForm();
        }
    }

    public int getFormVisibility() {
        // Returns the visibility last set on the form container by this class, or the layout's
        // initial value before any switch.
        return formContainer.getVisibility();
    }

    /**
     * The callbacks check getContext() before touching views, so a response that arrives after the fragment
     * is detached does nothing to the UI.
     */
    public void loadHistory() {
        // The bar is shown before the request and hidden in both callbacks; a failure leaves the
        // list as it was.
        progressBar.setVisibility(View.VISIBLE);
        RaltetiaClient.getInstance().getHistory(RaltetiaClient.appKey, RaltetiaClient.clientName, RaltetiaClient.userId, new AnswerCallback() {
            @Override
            public void onFailure(int statusCode, Object data) {
                Log.d(logTag, "loadTransactionHistory onFailure()");
                if (getContext() != null) progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onSuccess(int statusCode, Object data) {
                if (getContext() != null) {
                    // The payload is cast unchecked to a list of transactions. A null or empty
                    // list hides the list and shows the empty-state text instead of setting an
                    // adapter.
                    List<Transaction> transactions = (List<Transaction>) data;
                    if (transactions != null && transactions.size() > 0) {
                        historyList.setAdapter(new TransactionAdapter(getContext(), 0, transactions));
                    } else {
                        historyList.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private class TransactionAdapter extends ArrayAdapter<Transaction> {
        /**
         * Keeps the same list that is given to the superclass, so getItemViewType can read
         * descriptions by position.
         */
        List<Transaction> items;

        public TransactionAdapter(Context context, int resource, List<Transaction> objects) {
            super(context, resource, objects);
            this.items = objects;
        }

        @Override
        public int getViewTypeCount() {
            // There are two row kinds, TransactionView and OpenOfferView, matching the two values
            // getItemViewType returns.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // A null or empty description gives type 0, a TransactionView row; any other text
            // gives type 1, an OpenOfferView row with a report action.
            if (items.get(position).description == null || items.get(position).description.isEmpty()) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            int type = getItemViewType(position);

            try {
                switch (type) {
                    case 0:
                        TransactionView historyView = (TransactionView) convertView;
                        // Rows are tagged with their kind so that a recycled view of the other
                        // kind can be recognised; the tag set in one branch is checked by the
                        // other.
                        if(convertView != null && convertView.getTag().equals("open_offer")){
                            convertView=null;
                        }

                            if (historyView == null) {
                            historyView = (TransactionView) LayoutInflater.from(getContext()).inflate(R.layout.item_transaction, parent, false);
                        }
                        // The row is bound to the item at this position and tagged as a completed
                        // offer.
                        historyView.setModel(getItem(position));
                        historyView.setTag("completed_offer");
                        return historyView;
                    case 1:
                        OpenOfferView openOfferView = (OpenOfferView) convertView;
                        if(convertView != null && convertView.getTag().equals("completed_offer")){
                            convertView=null;
                        }
                        Transaction item = getItem(position);

                        if (openOfferView == null) {
                            openOfferView = (OpenOfferView) LayoutInflater.from(getContext()).inflate(R.layout.item_open_offer, parent, false);
                        }

                        openOfferView.setModel(item);
                        // The click handler reads the item again by position when tapped. A minSdk
                        // of 24 or more opens the report form; lower values show the not-available
                        // dialog.
                        openOfferView.h.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Transaction transaction = getItem(position);
                                if (isAndroidNougatOrLater(transaction.minSdk)) {
                                    formContainer.setVisibility(View.VISIBLE);
                                    listContainer.setVisibility(View.GONE);
                                    showTransactionDetails(transaction);
                                } else {
                                    showMessageDialog(getString(R.string.reportNotAvailable));
                                }
                            }
                        });
                        openOfferView.setTag("open_offer");
                        return openOfferView;
                }
            } catch (ClassCastException exception) {
                // A failing cast is logged, and the method falls through to return convertView.
                Log.d("HistoryFragment", "Class cast exception" + exception);
            }

            return convertView;
        }

    }

    private  boolean isAndroidNougatOrLater(int minSdk) {
        // The comparison is inclusive: 24 gives true and 23 gives false.
        return minSdk >= 24;
    }

    private void requestFocusWithKeyboard(View view) {

        // The soft input mode is changed only if the view actually took focus, and the mode is set
        // on the whole activity window rather than on the field.
        boolean focused = view.requestFocus();
        if (focused) {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        }
    }

    private void setFormVisible(boolean visible) {
        // The two containers are always shown opposite each other: the form replaces the list, and
        // the list replaces the form.
        if (visible) {
            formContainer.setVisibility(View.VISIBLE);
            listContainer.setVisibility(View.GONE);
        } else {
            formContainer.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
        }
    }

    public void showListContainer() {
        // Has the same effect as setFormVisible(false), but is public.
        listContainer.setVisibility(View.VISIBLE);
        formContainer.setVisibility(View.GONE);
    }

    private void showMessageDialog(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // The dialog content is chosen by comparing the message with three string resources. A
        // message matching none of them yields a dialog with no title, text or button.
        if (message.contentEquals(getString(R.string.sendingFailed))) {

            builder.setMessage(R.string.sendingFailedMessage)
                    .setTitle(R.string.sendingFailed)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });

        } else if (message.contentEquals(getString(R.string.submitSuccess))) {
            builder.setMessage(R.string.noticeSubmitted)
                    .setTitle(R.string.messageSent)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Only the success dialog's OK returns the screen from the form to the
                            // list; the failure dialog leaves the form open with its inputs.
                            setFormVisible(false);
                        }
                    });
        } else if (message.contentEquals(getString(R.string.reportNotAvailable))) {
            builder.setMessage(R.string.reportNotAvailableMessage)
                    .setPositiveButton(R.string.dismiss, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

        }
        Dialog dialog = builder.create();
        // Nothing is shown while the host activity is finishing.
        if(!getActivity().isFinishing()){
            dialog .show();
        }

    }

    private boolean validateForm() {
        TextInputLayout inputLayoutEmail;
        TextInputLayout inputLayoutName;
        TextInputLayout inputLayoutNote;
        EditText editTextEmail;
        EditText editTextName;
        EditText editTextNote;
        // The checks run in a fixed order: name filled, email filled, email format, note length.
        // They stop at the first failure, which gets an error message and keyboard focus; each
        // check that passes clears its own error.
        inputLayoutName = getView().findViewById(R.id.nameInputLayout);
        editTextName = getView().findViewById(R.id.nameEditText);
        editTextEmail = getView().findViewById(R.id.emailEditText);
        editTextNote = getView().findViewById(R.id.noteEditText);
        try {
            if (TextUtils.isEmpty(editTextName.getText().toString())) {
                inputLayoutName.setErrorEnabled(true);
                inputLayoutName.setError(getResources().getString(R.string.nameRequired));
                focusField(editTextName);
                return false;
            } else {
                inputLayoutName.setErrorEnabled(false);
            }
            inputLayoutEmail = getView().findViewById(R.id.emailInputLayout);
            if (TextUtils.isEmpty(editTextEmail.getText().toString())) {
                inputLayoutEmail.setErrorEnabled(true);
                inputLayoutEmail.setError(getResources().getString(R.string.emailRequired));
                focusField(editTextEmail);
                return false;
            } else {
                inputLayoutEmail.setErrorEnabled(false);
            }

            if (!Patterns.EMAIL_ADDRESS.matcher(editTextEmail.getText().toString()).matches()) {
                inputLayoutEmail.setErrorEnabled(true);
                inputLayoutEmail.setError(getResources().getString(R.string.emailInvalid));
                focusField(editTextEmail);
                return false;
            } else {
                inputLayoutEmail.setErrorEnabled(false);
            }
            inputLayoutNote = getView().findViewById(R.id.noteInputLayout);
            // The note is optional but capped: 200 characters pass and 201 fail.
            if (editTextNote.getText().toString().length() > 200) {
                inputLayoutNote.setErrorEnabled(true);
                inputLayoutNote.setError(getResources().getString(R.string.noteTooLong));
                focusField(editTextNote);
                return false;
            } else {
                inputLayoutNote.setErrorEnabled(false);
            }
        } catch (Exception e) {

            // Any exception during the checks is logged, and the method still returns true, so the
            // form counts as valid.
            Log.d(logTag, "" + e);
        }
        return true;
    }

    /**
     * Fills the report form for one transaction and clears the inputs. Each field gets its watcher
     * once per form view, so repeated opens do not add more.
     */
    private void showTransactionDetails(Transaction transaction) {

        TextView textViewTitle = getView().findViewById(R.id.transactionTitle);
        TextView textViewAmound = getView().findViewById(R.id.transactionAmount);
        TextView textViewDate = getView().findViewById(R.id.transactionDate);
        TextView textViewDescription = getView().findViewById(R.id.transactionDescription);
        EditText editTextNote = getView().findViewById(R.id.noteEditText);
        EditText editTextEmail = getView().findViewById(R.id.emailEditText);
        EditText editTextName = getView().findViewById(R.id.nameEditText);

        textViewTitle.setText(transaction.getOfferName());
        textViewDescription.setText(transaction.getDescription());
        // Once watchers are attached by an earlier open, clearing the inputs fires them. They run
        // validateForm, which can flag the now-empty name, so clearFieldErrors below removes the
        // name and email errors this leaves.
        editTextNote.setText("");
        editTextEmail.setText("");
        editTextName.setText("");
        editTextEmail.clearFocus();
        editTextNote.clearFocus();
        editTextName.clearFocus();
        if (watchedForm != getView()) {
            watchedForm = getView();
            editTextName.addTextChangedListener(new ValidationWatcher(editTextName));
            editTextEmail.addTextChangedListener(new ValidationWatcher(editTextEmail));
            editTextNote.addTextChangedListener(new ValidationWatcher(editTextNote));
        }
        clearFieldErrors();

        // Formats with US symbols and a comma grouping separator; for example, a
        // currencyAdjustment of "1234.5" is shown as "+1,234.5". A value that Double.parseDouble
        // cannot read throws before the amount, date and selection below are set.
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
        symbols.setGroupingSeparator(',');
        formatter.setDecimalFormatSymbols(symbols);
        String transactionAmount = formatter.format(Double.parseDouble(transaction.currencyAdjustment));

        textViewAmound.setText("+" + transactionAmount);
        // Passes Formatter.convertDate a source pattern with a numeric zone offset and a display
        // pattern using month/day/year, a 12-hour clock and an AM/PM marker.
        String dataStr = Formatter.convertDate(transaction.timestamp, "yyyy-MM-dd'T'HH:mm:ssZ", "MM/dd/yyyy hh:mm:ss a");
        textViewDate.setText(dataStr);

        // Recorded last, after the form is filled, for submitForm to read.
        selectedTransaction = transaction;
    }

    /**
     * Only the name and email layouts are reset; a note error stays until the note watcher or a
     * full validation clears it.
     */
    private void clearFieldErrors() {
        TextInputLayout inputLayoutEmail;
        TextInputLayout inputLayoutName;
        inputLayoutEmail = getView().findViewById(R.id.emailInputLayout);
        inputLayoutName = getView().findViewById(R.id.nameInputLayout);
        inputLayoutEmail.setErrorEnabled(false);
        inputLayoutName.setErrorEnabled(false);
    }

    private class ValidationWatcher implements TextWatcher {
        /**
         * The field whose id selects which check afterTextChanged runs.
         */
        private View target;

        private ValidationWatcher(View view) {
            target = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.d("","");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.d("","");
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Dispatches on the watched field's id; a watcher attached to any other view does
            // nothing.
            if (target.getId() == R.id.nameEditText) {
                validateNameField();
            } else if (target.getId() == R.id.noteEditText) {
                validateNoteField();
            }else if (target.getId() == R.id.emailEditText) {
                validateEmailField();
            }
        }
    }

    private void validateNoteField() {
        EditText editTextNote = getView().findViewById(R.id.noteEditText);
        TextInputLayout inputLayoutNote = getView().findViewById(R.id.noteInputLayout);
        // Runs the whole form check, so editing the note can raise an error on an earlier field
        // and move focus there. The note error is cleared and focus returned to the note only when
        // everything passes.
        if (validateForm()) {
            inputLayoutNote.setErrorEnabled(false);
            requestFocusWithKeyboard(editTextNote);
        }
    }

    private void validateEmailField() {
        EditText editTextEmail = getView().findViewById(R.id.emailEditText);
        TextInputLayout inputLayoutEmail = getView().findViewById(R.id.emailInputLayout);
        // Follows the same pattern as validateNoteField: a failure on any field takes focus,
        // otherwise the email error is cleared and the email field is refocused.
        if (validateForm()) {
            inputLayoutEmail.setErrorEnabled(false);
            requestFocusWithKeyboard(editTextEmail);
        }
    }

    private void validateNameField() {
        EditText editTextName = getView().findViewById(R.id.nameEditText);
        TextInputLayout inputLayoutName = getView().findViewById(R.id.nameInputLayout);
        // Unlike the note and email handlers, this clears the name error without running any
        // check.
        inputLayoutName.setErrorEnabled(false);
        requestFocusWithKeyboard(editTextName);
    }
    private void focusField(EditText field) {
        // Focusable in touch mode is set first so that requestFocus can succeed; the keyboard is
        // then requested with SHOW_IMPLICIT.
        field.setFocusableInTouchMode(true);
        field.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
    }

    private void submitForm() {
        progressBar.setVisibility(View.VISIBLE);


        EditText editName = getView().findViewById(R.id.nameEditText);
        EditText editEmail = getView().findViewById(R.id.emailEditText);
        EditText editNote = getView().findViewById(R.id.noteEditText);
        TextView txt_description = getView().findViewById(R.id.transactionDescription);

        String notes = editNote.getText().toString();
        // An empty note is sent as two single-quote characters rather than as an empty string.
        if (notes.isEmpty()) {
            notes = "''";
        }

        FormSubmission form = new FormSubmission();
        form.name = editName.getText().toString();
        form.email = editEmail.getText().toString();
        // The subject is always the fixed value missingcredits; the offer fields come from
        // selectedTransaction.
        form.subject = "missingcredits";
        form.message = notes;
        form.clickId = selectedTransaction.clickId;
        form.offerId = selectedTransaction.offerId;
        form.offerName = selectedTransaction.offerName;
        form.completedAt = selectedTransaction.timestamp;
        Log.d(logTag, "SENT: " + form.toString());
        RaltetiaClient.getInstance().createTicket(form, RaltetiaClient.appKey, RaltetiaClient.clientName, RaltetiaClient.userId, new AnswerCallback() {
                    @Override
                    public void onFailure(int statusCode, Object data) {
                        // As in loadHistory, a reply that arrives after the fragment is detached
                        // does nothing to the UI.
                        if (getContext() == null) return;
                        progressBar.setVisibility(View.INVISIBLE);
                        showMessageDialog(getString(R.string.sendingFailed));
                        Log.d(logTag, "Message sending failed: onFailure()");
                    }

                    @Override
                    public void onSuccess(int statusCode, Object data) {
                        // Only a 201 Created status while the fragment is attached hides the
                        // progress bar and shows the success dialog; other success codes leave the
                        // bar visible.
                        if (statusCode == HttpURLConnection.HTTP_CREATED && getContext() != null) {
                            progressBar.setVisibility(View.INVISIBLE);
                            showMessageDialog(getString(R.string.submitSuccess));
                        }
                    }
                });
    }
}
