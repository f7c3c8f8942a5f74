/*
 * Lists the words kept in history alphabetically, and lets the user delete, hear or share any row.
 * onCreate creates the DAO, the backing list and the speech engine, then builds the RecyclerView
 * around an adapter that shares that list, loads it once, and finally sets up the toolbar and the
 * click handling. Every reload clears and refills the same list from the DAO, sorts it
 * case-insensitively by word, and switches to the no-data view when the history is empty. The
 * speech engine is shut down in onDestroy, and onResume requests an ad each time.
 */
package com.zaltatra.dictionary.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.zaltatra.dictionary.R;
import com.turingtechnologies.materialscrollbar.DragScrollBar;

import app.adapter.HistoryAdapter;
import app.db.HistoryDao;
import app.listener.ItemClickListener;
import app.model.DictionaryEntry;
import app.dictionary.core.util.AdManager;
import app.dictionary.core.util.AnalyticsTracker;
import app.dictionary.core.util.EntryShareHelper;
import app.dictionary.core.util.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class HistoryListActivity extends BaseActivity implements TextToSpeech.OnInitListener{
    private Context context;
    private Activity activity;
    private HistoryAdapter adapter;
    private HistoryDao repository;
    private RecyclerView recyclerView;
    private ArrayList<DictionaryEntry> history;
    private TextToSpeech tts;

    private void initActivity() {
        context = HistoryListActivity.this.getApplicationContext();
        activity = HistoryListActivity.this;
        repository = new HistoryDao(HistoryListActivity.this);
        history = new ArrayList<>();
        // The engine sets itself up in the background and calls onInit with the result, which is
        // where the US locale gets applied.
        tts=new TextToSpeech(activity,this);
    }

    private void setupListeners() {
        adapter.setListener(new ItemClickListener() {
            public void onItemClick(View view, int position) {
                // Only the delete and voice icons are matched by id. Any other clicked view of the
                // row falls through to sharing.
                switch (view.getId()) {
                    case R.id.icon_history_list_checked:
                        // Removal goes to the DAO by id first, so the following loadHistory
                        // rereads the stored rows and shows the no-data view when the last entry
                        // was deleted.
                        repository.deleteById(history.get(position).getId());
                        history.remove(position);
                        adapter.notifyDataSetChanged();
                        loadHistory();
                        break;
                    case R.id.icon_voice_history:
                        speakWord(position);
                        break;
                    default:
                        shareEntry(position);
                        break;
                }

            }
        });
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setupViews() {
        setContentView(R.layout.activity_history_list);
        recyclerView = findViewById(R.id.recycleView_history);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(HistoryListActivity.this));
        recyclerView.addItemDecoration(new SpacingItemDecoration(HistoryListActivity.this, 1, 16));
        // The adapter and this activity share one list object, so loadHistory must mutate it in
        // place for the adapter to see changes.
        adapter = new HistoryAdapter(HistoryListActivity.this, history);
        recyclerView.setAdapter(adapter);
        ((DragScrollBar) findViewById(R.id.dragScrollBar_history)).setIndicator(new com.turingtechnologies.materialscrollbar.AlphabetIndicator(this), true);
        findStatusViews();
    }

    private void loadHistory() {
        if (!history.isEmpty()) {
            history.clear();
        }
        history.addAll(repository.getAll());
        // Words compare without regard to case, so "zebra" sorts after "Apple".
        Collections.sort(history, (entry1, entry2) -> entry1.getWord().compareToIgnoreCase(entry2.getWord()));
        if (history.isEmpty()) {
            showNoDataView();
        } else {
            hideLoadingViews();
        }
    }

    private void shareEntry(int position){
        // Passes a new copy instead of the entry held by the list
        DictionaryEntry entry = new DictionaryEntry(history.get(position).getWord(),
                history.get(position).getDefinition(), history.get(position).getType(), history.get(position).getSynonym(),
                history.get(position).getAntonym(), history.get(position).getExample());
        EntryShareHelper.share(activity, entry);
    }

    private void speakWord(int position) {
        String text = history.get(position).getWord();
        // QUEUE_FLUSH stops whatever is being spoken, so only the most recently tapped word is
        // heard.
        tts.speak(text,TextToSpeech.QUEUE_FLUSH,null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the list must exist before the adapter is built from it, and the
        // adapter before setupListeners attaches to it.
        initActivity();
        setupViews();
        loadHistory();
        setupToolbar();
        showHomeButton();
        setupListeners();
        setToolbarTitle(getString(R.string.history_list));
        AnalyticsTracker.getInstance(context).logScreen("History page");
    }

    @Override
    public void onInit(int status) {
        if(status == TextToSpeech.SUCCESS){
            int result=tts.setLanguage(Locale.US);
            // If US English data is missing or unsupported, the failure is just logged.
            if(result==TextToSpeech.LANG_MISSING_DATA ||
                    result==TextToSpeech.LANG_NOT_SUPPORTED){
                Log.e("TTS","This Language is not supported");
            }
        }
        else {
            Log.e("TTS", "Initilization Failed!");
        }
    }

    @Override
    protected void onDestroy() {
        // The engine is stopped and released before the activity finishes its own teardown.
        tts.stop();
        tts.shutdown();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.getInstance(context).loadAd((AdView) findViewById(R.id.adView));
    }
}
