/*
 * Main dictionary screen: it loads the word list, filters it as the user types, and opens,
 * pronounces or records a word in history when a row is tapped. allWords holds every loaded entry,
 * sorted case-insensitively. filteredWords holds the rows the user is looking at, and each click
 * handler indexes into it. Voice search and the add-word screen return through onActivityResult,
 * with request codes 1 and 2. Speech output uses a TextToSpeech engine that is set up in
 * initActivity, configured in onInit and released in onDestroy.
 */
package com.zaltatra.dictionary.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltatra.dictionary.R;
import com.turingtechnologies.materialscrollbar.DragScrollBar;

import app.adapter.WordListAdapter;
import app.db.HistoryDao;
import app.db.WordListDao;
import app.firebase.WordFetcher;
import app.listener.ItemClickListener;
import app.listener.WordCallback;
import app.model.DictionaryEntry;
import app.dictionary.core.util.AdManager;
import app.dictionary.core.util.AnalyticsTracker;
import app.dictionary.core.util.EntryShareHelper;
import app.dictionary.core.util.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * onInit is the TextToSpeech callback, since this activity passes itself as the init listener.
 */
public class MainActivity extends BaseActivity
        implements TextToSpeech.OnInitListener {


    private Activity activity;
    private WordListAdapter wordAdapter;
    private TextToSpeech textToSpeech;
    private RecyclerView recyclerView;
    private EditText searchBox;
    private LinearLayout favoriteLayout, speechLayout, pronounceLayout;
    private ImageView addButton;
    private Button clearButton;
    private WordListDao userWordsRepository;
    private HistoryDao historyDb;
    private ArrayList<DictionaryEntry> history = null;
    private LinearLayoutManager layoutManager;
    private WordFetcher wordLoader;
    private Context appContext;
    private ArrayList<DictionaryEntry> allWords;
    private ArrayList<DictionaryEntry> filteredWords = null;


    /**
     * Must run before bindViews, which builds the adapter over allWords and uses the activity
     * field.
     */
    private void initActivity() {
        appContext = getApplicationContext();
        activity = this;
        wordLoader = new WordFetcher(this);
        historyDb = new HistoryDao(this);
        userWordsRepository = new WordListDao(activity);

        history = new ArrayList<>();
        allWords = new ArrayList<>(); //save all
        filteredWords = new ArrayList<>(); //save filter words


        textToSpeech = new TextToSpeech(activity, this);

    }

    private void onWordItemClick(int position) {
        String item = filteredWords.get(position).getWord();
        int res = 0;

        // Counts history entries whose word matches the clicked word, ignoring case. The word is
        // saved only when the count is zero, so each word is stored once.
        if (!(history = historyDb.getAll()).isEmpty()) {
            for (int j = 0; j < history.size(); j++) {
                if (item.equalsIgnoreCase(history.get(j).getWord())) {
                    res++;
                }
            }
            // Short-circuit evaluation means saveToHistory runs only when no match was found; a
            // negative insert result shows the toast.
            if (res <= 0 && saveToHistory(position) < 0) {
                Toast.makeText(this, "History don't save", Toast.LENGTH_LONG).show();
            }

        } else {
            if (saveToHistory(position) < 0) {
                Toast.makeText(this, "History don't save", Toast.LENGTH_LONG).show();
            }
        }
        // The detail screen opens whether or not the history insert succeeded.
        openWordDetail(position);
    }

    /**
     * Keeps entries whose lowercased word or definition contains the lowercased query. A null
     * definition counts as empty. An empty query matches every entry, because every string
     * contains the empty string. Example: the query "Ap" keeps "apple" and also "grape", since
     * "grape" contains "ap".
     */
    private ArrayList<DictionaryEntry> filterWords(ArrayList<DictionaryEntry> list, CharSequence cs) {
        String transformedText = cs.toString().toLowerCase();
        ArrayList<DictionaryEntry> temp = new ArrayList<>();
        String word, def;

        for (DictionaryEntry en : list) {
            word = en.getWord().toLowerCase();
            def = en.getDefinition() == null ? "" : en.getDefinition().toLowerCase();

            if (word.contains(transformedText) || def.contains(transformedText))
                temp.add(en);
        }
        return temp;
    }

    private void loadWords() {

        loadData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter exists by now because bindViews runs in onCreate.
        wordAdapter.notifyDataSetChanged();

    }

    private void setListeners() {
        favoriteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EntryShareHelper.getInstance().openScreen(MainActivity.this,
                        FavoriteListActivity.class, false);
            }
        });
        wordAdapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Refreshes filteredWords from the adapter's current items before the click
                // position is used as an index into it.
                syncFilteredWords();
                // A tap on the pronounce icon speaks the word; a tap anywhere else on the row
                // records it and opens it.
                if (view.getId() == R.id.imageView_pronounce) {
                    speakWord(position);
                } else {
                    onWordItemClick(position);
                }
            }
        });

        pronounceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speaks the search box text only when it is not empty.
                if (!searchBox.getText().toString().equals(""))
                    speakText(searchBox.getText().toString());
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AddWordActivity.class);
                startActivityForResult(intent, 2);
            }
        });

        speechLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVoiceSearch();
            }
        });

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The clear button is hidden when the text is empty or only whitespace.
                if (s.toString().trim().length() == 0) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
                // Filtering always starts from the full allWords list, so deleting characters
                // widens the results again.
                filteredWords = filterWords(allWords, s);
                wordAdapter.setItems(filteredWords);
                // An empty result shows the no-data view; otherwise both status views are hidden.
                if (filteredWords.isEmpty()) {
                    showNoDataView();
                } else {
                    hideLoadingViews();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void bindViews() {

        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_main);


        recyclerView = findViewById(R.id.recycleView_word_list);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        int px = 16;
        recyclerView.addItemDecoration(new SpacingItemDecoration(this, 1, px));

        // The adapter starts over allWords, which is still empty at this point; the loadData
        // callback fills it and then calls notifyDataSetChanged.
        wordAdapter = new WordListAdapter(activity, allWords);
        recyclerView.setAdapter(wordAdapter);


        //Setting Scrollbar
        DragScrollBar dragScrollBar = findViewById(R.id.dragScrollBar);
        // The alphabet indicator labels the drag scrollbar by letter.
        dragScrollBar.setIndicator(new com.turingtechnologies.materialscrollbar.AlphabetIndicator(this), true);


        searchBox = findViewById(R.id.searchBox);
        clearButton = findViewById(R.id.btn_clear);
        addButton = findViewById(R.id.imgToolbarAdd);
        favoriteLayout = findViewById(R.id.linear_Favorite);
        speechLayout = findViewById(R.id.linear_speech);
        pronounceLayout = findViewById(R.id.linear_pronounce);

    }


    /**
     * Returns historyDb.insert's result, which the caller treats as failure when negative.
     */
    private int saveToHistory(int wordClicked) {


        String item = filteredWords.get(wordClicked).getWord();
        String definition = filteredWords.get(wordClicked).getDefinition();
        String example = filteredWords.get(wordClicked).getExample();
        String synonym = filteredWords.get(wordClicked).getSynonym();
        String type = filteredWords.get(wordClicked).getType();
        String antonym = filteredWords.get(wordClicked).getAntonym();

        // The fields are passed in the order word, definition, type, synonym, antonym, example,
        // which is not the order they are read above.
        return historyDb.insert(item, definition, type, synonym, antonym, example);
    }


    private void syncFilteredWords(){
        if (!filteredWords.isEmpty()){
            filteredWords.clear();
        }
        // Copies the adapter's current items into filteredWords so that positions in the list and
        // in the adapter agree.
        filteredWords.addAll(wordAdapter.getItems());
    }

    private void loadData() {

        // The status views are looked up first so that hideLoadingViews in the callback can find
        // them.
        findStatusViews();
        wordLoader.loadWords();
        wordLoader.setCallback(new WordCallback() {
            @Override
            public void onWordsLoaded(ArrayList<DictionaryEntry> loaded, boolean success) {
                if (success) {

                    // On success, the list is rebuilt as the loaded words followed by the words
                    // stored locally by the user.
                    if (!allWords.isEmpty()) {
                        allWords.clear();
                    }
                    allWords.addAll(loaded);

                    allWords.addAll(userWordsRepository.getAll());

                    // If both sources are empty, the loading view is never hidden.
                    if (allWords.size() > 0) {

                        hideLoadingViews();

                        // Sorts by word, ignoring case. Example: "apple", "Banana", "cherry" stay
                        // in that order, whereas a case-sensitive sort would put "Banana" first.
                        Collections.sort(allWords, (d1, d2) -> d1.getWord().compareToIgnoreCase(d2.getWord()));
                        wordAdapter.notifyDataSetChanged();
                    }

                } else {
                    Toast.makeText(appContext, "Data doesn't loaded", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    private void startVoiceSearch() {

        // Asks for free-form recognition in the device's default language.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));

        try {
            // Request code 1 is handled by the voice branch of onActivityResult.
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void openWordDetail(int pos) {
        // Builds a new entry from the filtered row's fields, in constructor order word,
        // definition, type, synonym, antonym, example.
        DictionaryEntry entry = new DictionaryEntry(
                filteredWords.get(pos).getWord(),
                filteredWords.get(pos).getDefinition(),
                filteredWords.get(pos).getType(),
                filteredWords.get(pos).getSynonym(),
                filteredWords.get(pos).getAntonym(),
                filteredWords.get(pos).getExample()
        );

        EntryShareHelper.share(activity, entry);

    }

    private void speakWord(int pos) {

        String word = filteredWords.get(pos).getWord();
        // QUEUE_FLUSH drops any speech still queued, so repeated taps do not pile up.
        textToSpeech.speak(word, TextToSpeech.QUEUE_FLUSH, null);
    }

    private void speakText(String text){
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 1: {
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // The first recognized phrase goes into the search box, which fires the
                    // TextWatcher and filters the list.
                    searchBox.setText(result.get(0));
                }
                break;
            }

            case 2:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // The new entry is read from the "word_list" extra, appended to allWords
                        // and sorted again, so it appears in order.
                        DictionaryEntry entry = (DictionaryEntry) data.getExtras().getSerializable("word_list");
                        allWords.add(entry);

                        Collections.sort(allWords, (d1, d2) -> d1.getWord().compareToIgnoreCase(d2.getWord()));
                        wordAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The order matters: fields first, then the layout and adapter, then the toolbar before
        // the drawer that reads it, then loading and listeners, which both use the adapter.
        initActivity();
        bindViews();
        setupToolbar();
        setupDrawer();
        loadWords();
        setListeners();

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchBox.getText().clear();
            }
        });

        AnalyticsTracker.getInstance(appContext)
                .logEvent("Home page");

        AdManager.getInstance(appContext).loadAd(activity);
    }

    @Override
    public void onDestroy() {

        // Stops and shuts down the speech engine to release it before the activity is destroyed.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {

        if (status == TextToSpeech.SUCCESS) {

            // Speech is fixed to US English. Missing or unsupported language data is only logged,
            // so speak calls may produce no sound.
            int result = textToSpeech.setLanguage(Locale.US);

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

}
