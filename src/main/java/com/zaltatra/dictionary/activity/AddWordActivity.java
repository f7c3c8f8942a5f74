/*
 * Fields are trimmed before use, and the type comes from a spinner filled with WordTypes.TYPES.
 * The toolbar's back arrow finishes without a result, which Android reports to the caller as
 * RESULT_CANCELED. MainActivityTest adds a word through this screen and expects it in the home
 * list once the result comes back.
 */
package com.zaltatra.dictionary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.zaltatra.dictionary.R;

import app.constant.WordTypes;
import app.db.WordListDao;
import app.dictionary.core.util.AnalyticsTracker;
import app.model.DictionaryEntry;

/**
 * Adds a word of the user's own. It is stored through WordListDao and handed back to the caller
 * under the "word_list" extra; an empty word is refused and nothing is stored.
 */
public class AddWordActivity extends BaseActivity {
    private EditText wordInput, meaningInput, synonymInput, antonymInput, exampleInput;
    private Spinner typeSpinner;
    private WordListDao repository;

    private void bindViews() {
        // The layout must be set before any findViewById, or every lookup returns null.
        setContentView(R.layout.activity_add_word);
        wordInput = findViewById(R.id.editText_word);
        meaningInput = findViewById(R.id.editText_meaning);
        typeSpinner = findViewById(R.id.spinner_type);
        synonymInput = findViewById(R.id.editText_synonym);
        antonymInput = findViewById(R.id.editText_antonym);
        exampleInput = findViewById(R.id.editText_example);
        // The spinner's entries come from WordTypes.TYPES, so getSelectedItem later yields one of
        // those strings.
        typeSpinner.setAdapter(new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, WordTypes.TYPES));
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveWord();
            }
        });
    }

    private void saveWord() {
        String word = wordInput.getText().toString().trim();
        // Checked after trimming, so a word of only spaces is refused too and the screen stays
        // open.
        if (word.isEmpty()) {
            wordInput.setError(getString(R.string.word_required));
            return;
        }
        String meaning = meaningInput.getText().toString().trim();
        String type = (String) typeSpinner.getSelectedItem();
        String synonym = synonymInput.getText().toString().trim();
        String antonym = antonymInput.getText().toString().trim();
        String example = exampleInput.getText().toString().trim();
        // The id the store returns goes into the result entry, so the caller receives the id the
        // row was stored under.
        int id = repository.insert(word, meaning, type, synonym, antonym, example);

        Intent result = new Intent();
        result.putExtra("word_list",
                new DictionaryEntry(id, word, meaning, type, synonym, antonym, example));
        // The result must be set before finish so it reaches the caller's onActivityResult.
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the views are bound, so the Save listener always finds it.
        repository = new WordListDao(this);
        bindViews();
        setupToolbar();
        showHomeButton();
        setToolbarTitle(getString(R.string.add_word));
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        AnalyticsTracker.getInstance(getApplicationContext()).logScreen("Add word page");
    }
}
