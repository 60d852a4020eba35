/*
 * onCreate reads the question, the answer list and the preselected index from the Intent and shows
 * them in a single-choice ListView. A tap finishes with RESULT_OK and the tapped position. Leaving
 * with back never calls setResult, so the caller gets Android's default RESULT_CANCELED and no
 * extra.
 */
package com.adscendmedia.sdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selrolix.thankyougettopup.R;

import java.util.ArrayList;

/**
 * Picks one answer of a profile question: the list given in "data_source", under the "question",
 * with "selected_answer" checked; a tap returns its position as "selected_answer".
 */
public class AnswersListActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.answers_list_activity);
        ArrayList<String> answers = getIntent().getStringArrayListExtra("data_source");
        ((TextView) findViewById(R.id.answersQuestion)).setText(getIntent().getStringExtra("question"));
        ListView list = findViewById(R.id.answersList);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, answers));
        // The default of -1 means nothing is preselected; any negative value skips the check
        // below.
        int selected = getIntent().getIntExtra("selected_answer", -1);
        if (selected >= 0) {
            list.setItemChecked(selected, true);
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The result is the row's position, not the answer text, so the caller maps it back to
            // its own list.
            setResult(RESULT_OK, new Intent().putExtra("selected_answer", position));
            finish();
        });
    }
}
