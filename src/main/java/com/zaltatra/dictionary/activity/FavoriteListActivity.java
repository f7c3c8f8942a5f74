/*
 * Shows the saved favorite dictionary entries in an alphabetical list where each row can be
 * removed, read aloud or shared. onCreate sets things up in order: first the DAO, the list and the
 * text-to-speech engine, then the RecyclerView, whose adapter shares that same list, then the
 * first load, then the toolbar and the click handlers. Each load refills the shared list in place
 * from the DAO, sorts it by word ignoring case, and shows a no-data view when nothing is saved.
 * The speech engine lives from onCreate to onDestroy, and an ad is loaded each time the screen
 * resumes.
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

import app.adapter.FavouriteAdapter;
import app.db.FavouriteDao;
import app.listener.ItemClickListener;
import app.model.DictionaryEntry;
import app.dictionary.core.util.AdManager;
import app.dictionary.core.util.AnalyticsTracker;
import app.dictionary.core.util.EntryShareHelper;
import app.dictionary.core.util.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class FavoriteListActivity extends BaseActivity implements TextToSpeech.OnInitListener{
    private Context context;
    private Activity activity;
    private FavouriteAdapter adapter;
    private FavouriteDao repository;
    private RecyclerView recyclerView;
    private ArrayList<DictionaryEntry> favorites;
    private TextToSpeech tts;

    private void initActivity() {
        context = FavoriteListActivity.this.getApplicationContext();
        activity = FavoriteListActivity.this;
        repository = new FavouriteDao(FavoriteListActivity.this);
        favorites = new ArrayList<>();
        // Passing this as the listener makes the engine report the outcome of its setup later
        // through onInit, where the language is chosen.
        tts=new TextToSpeech(activity,this);
    }

    private void setupListeners() {
        adapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The delete and speak icons have their own ids. A click on any other view of the
                // row shares the entry.
                switch (view.getId()) {
                    case R.id.icon_favorite_list_checked:
                        // The row is deleted in the DAO by the entry's id, then loadFavorites
                        // rereads everything. The list ends up matching the stored data and shows
                        // the no-data view once the last favorite is gone.
                        repository.deleteById(favorites.get(position).getId());
                        favorites.remove(position);
                        adapter.notifyDataSetChanged();
                        loadFavorites();
                        break;
                    case R.id.icon_voice_favorite:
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
        setContentView(R.layout.activity_favorite_list);
        recyclerView = findViewById(R.id.recycleView_favorite);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(FavoriteListActivity.this));
        recyclerView.addItemDecoration(new SpacingItemDecoration(FavoriteListActivity.this, 1, 16));
        // The adapter holds the favorites list itself, which is why loadFavorites clears and
        // refills that list rather than assigning a new one.
        adapter = new FavouriteAdapter(FavoriteListActivity.this, favorites);
        recyclerView.setAdapter(adapter);
        ((DragScrollBar) findViewById(R.id.dragScrollBar_favorite)).setIndicator(new com.turingtechnologies.materialscrollbar.AlphabetIndicator(this), true);
        findStatusViews();
    }

    private void loadFavorites() {
        if (!favorites.isEmpty()) {
            favorites.clear();
        }
        favorites.addAll(repository.getAll());
        // Sorting ignores case, so "apple" comes before "Banana".
        Collections.sort(favorites, (entry1, entry2) -> entry1.getWord().compareToIgnoreCase(entry2.getWord()));
        if (favorites.isEmpty()) {
            showNoDataView();
        } else {
            hideLoadingViews();
        }
    }

    private void shareEntry(int position){
        // Passes a new copy instead of the entry held by the list
        DictionaryEntry entry = new DictionaryEntry(favorites.get(position).getWord(),
                favorites.get(position).getDefinition(), favorites.get(position).getType(), favorites.get(position).getSynonym(),
                favorites.get(position).getAntonym(), favorites.get(position).getExample());
        EntryShareHelper.share(activity, entry);
    }

    private void speakWord(int position) {
        String text = favorites.get(position).getWord();
        // QUEUE_FLUSH drops any speech still queued or playing, so tapping a second word cuts off
        // the first.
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
        // initActivity must run first: setupViews hands its list to the adapter, and
        // setupListeners needs that adapter.
        initActivity();
        setupViews();
        loadFavorites();
        setupToolbar();
        showHomeButton();
        setupListeners();
        setToolbarTitle(getString(R.string.favorite_list));
        AnalyticsTracker.getInstance(context).logScreen("Favorite page");
    }

    @Override
    public void onInit(int status) {
        if(status == TextToSpeech.SUCCESS){
            int result=tts.setLanguage(Locale.US);
            // A missing or unsupported US English voice is only logged, and the screen keeps
            // working.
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
        // Stopping and shutting down the engine before super.onDestroy releases it together with
        // the activity.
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
