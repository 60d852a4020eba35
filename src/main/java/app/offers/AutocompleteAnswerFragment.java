/*
 * Shows one autocomplete question whose answers come from the autocompleteAnswers string array and
 * stores the choice in the shared profile's countryIndex as a position in that list. onCreate
 * loads the list only when arguments are present, and onCreateView builds the dropdown adapter
 * from it, so the view depends on arguments having been supplied. The confirm button is enabled by
 * picking a suggestion, by typing text that exactly matches an entry, or by a saved countryIndex.
 * Confirm writes the typed text's position and asks the listener for the next screen; back asks
 * for the previous one.
 */
package app.offers;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import app.raltetia.RaltetiaClient;
import com.selrolix.thankyougettopup.R;

import java.util.Arrays;
import java.util.List;

public class AutocompleteAnswerFragment extends BaseFragment {
    /**
     * Answer strings in resource order; their positions are the values written to countryIndex and
     * read back when the view is rebuilt.
     */
    private List<String> answers;
    private Button confirmButton;

    public AutocompleteAnswerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            questionIndex = getArguments().getInt("index");
            answers = Arrays.asList(getResources().getStringArray(R.array.autocompleteAnswers));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_autocomplete, container, false);
        TextView title = (TextView) v.findViewById(R.id.autocompleteTitle);
        // The title shows questionIndex minus one through questionFormat, so a fragment created
        // with index 3 displays 2.
        title.setText(String.format(questionFormat, questionIndex - 1));
        Button backButton = (Button) v.findViewById(R.id.autocompleteBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.showPrevious(questionIndex);
            }
        });

        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                getContext(), android.R.layout.simple_dropdown_item_1line, answers);

        final AutoCompleteTextView input = (AutoCompleteTextView) v.findViewById(R.id.autocompleteInput);
        input.setAdapter(adapter);
        input.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selection = (String) parent.getItemAtPosition(position);
                // indexOf on the full list is used instead of position, because the dropdown
                // position counts only the filtered suggestions; after typing a prefix that leaves
                // one match, position is 0 wherever that entry sits in answers.
                RaltetiaClient.getProfileJson().countryIndex = answers.indexOf(selection);
                confirmButton.setEnabled(true);
            }
        });

        // Button to manually select the item and proceed
        confirmButton = (Button) v.findViewById(R.id.autocompleteNext);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index of the typed text in 'answers', -1 if it is not one of them
                int i = answers.indexOf(input.getText().toString().trim());
                RaltetiaClient.getProfileJson().countryIndex = i;
                listener.showNext(questionIndex);
            }
        });

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Matching uses equals on trimmed text, so case must agree; " X " enables the
                // button only if the list holds exactly "X".
                boolean contains = answers.indexOf(editable.toString().trim()) > -1;
                confirmButton.setEnabled(contains);
            }
        });

        // Restores a saved answer; setText also fires the TextWatcher added above, which re-checks
        // the match before the explicit enable that follows.
        if (RaltetiaClient.getProfileJson().countryIndex >= 0) {
            String text = answers.get(RaltetiaClient.getProfileJson().countryIndex);
            input.setText(text);
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setEnabled(false);
        }
        return v;
    }
}
