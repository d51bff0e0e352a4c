/*
 * Shows the watch-face catalog in a RecyclerView and opens WatchFaceActivity for the tapped face.
 * onCreate builds the static adapter and starts LoadCatalogTask. When that task finishes on the UI
 * thread, it keeps the server order in watchFaceList, refills the adapter's list, sorts it by
 * sortMode and redraws. If the launching intent carries an "id" extra, that face's detail screen
 * opens once loading is done. Because adapter and watchFaceList are static, sortWatchFaces always
 * works on the adapter of the instance created last.
 */
package valdabex.gts2mini;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import h.z;
import valdabex.gts2mini.scan.BaseRecyclerAdapter;
import valdabex.gts2mini.watchfaces.R;

/**
 * Lists the watch-face catalog and opens the detail screen of the tapped one. The options menu
 * starts CaricaBin in each of its flows.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * The catalog in the order the server gives it.
     */
    public static ArrayList<WatchFace> watchFaceList;
    /**
     * Shows the same watch faces in the order that sortWatchFaces sets.
     */
    public static BaseRecyclerAdapter<WatchFace> adapter;
    /**
     * Chooses the sort applied after loading: 1 orders by average rating, and any other value
     * orders by downloads.
     */
    public static int sortMode = 0;
    public static boolean flagFilterMode = false;
    public static boolean adsRemoved = false;
    /**
     * Catalog root taken from a string resource. The JSON list and each face's image under png/
     * are both resolved against it.
     */
    private String baseUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        baseUrl = getString(R.string.catalog_url);
        // The key is the row layout and the value is the ids its ViewHolder looks up once.
        // getItemLayout always returns that same layout, so the lookup in onCreateViewHolder
        // always finds them.
        SparseArray<int[]> binder = new SparseArray<>();
        binder.put(R.layout.riga_watchface, new int[]{R.id.nome_wf, R.id.info_wf});
        adapter = new BaseRecyclerAdapter<WatchFace>(this, new ArrayList<WatchFace>(), binder) {
            @Override
            public int getItemLayout(int viewType) {
                return R.layout.riga_watchface;
            }

            @Override
            public void bindViewHolder(ViewHolder holder, WatchFace item, int position) {
                ((TextView) holder.views.get(R.id.nome_wf)).setText(item.getName());
                ((TextView) holder.views.get(R.id.info_wf)).setText(getString(R.string.info_wf, item.getDownloads(), item.getAverage()));
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The position indexes the adapter's sorted list, not watchFaceList, so the face
                // opened is the one shown in the tapped row.
                openWatchFace(adapter.getItems().get(position));
            }
        });
        RecyclerView list = (RecyclerView) findViewById(R.id.lista_wf);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // Loading runs off the UI thread, and the list stays empty until onPostExecute fills it.
        new LoadCatalogTask().execute(baseUrl + "watchfaces.json");
    }

    /**
     * Orders the adapter's watch faces: most downloaded first in the default mode, best rated
     * first in mode 1.
     */
    public static void sortWatchFaces(final int mode) {
        // Sorts the adapter's list in place. Collections.sort is stable, so faces with equal
        // values keep their server order. Callers must call notifyDataSetChanged afterwards for
        // the screen to redraw.
        Collections.sort(adapter.getItems(), new Comparator<WatchFace>() {
            @Override
            public int compare(WatchFace a, WatchFace b) {
                // The arguments are swapped (b before a) to sort in descending order: averages 4.5
                // and 3.0 put the 4.5 face first.
                return mode == 1 ? Float.compare(b.getAverage(), a.getAverage()) : Integer.compare(b.getDownloads(), a.getDownloads());
            }
        });
    }

    private void openWatchFace(WatchFace watchFace) {
        Intent intent = new Intent(this, WatchFaceActivity.class);
        // For id "1002" this is baseUrl + "png/1002.png". TagClickListener recovers the id from
        // this URL, so the form ".../<id>.png" must stay.
        intent.putExtra("WATCHFACE_URL", baseUrl + "png/" + watchFace.getId() + ".png");
        intent.putExtra("WATCHFACE_NOME", watchFace.getName());
        intent.putExtra("WATCHFACE_NAZIONE", watchFace.getCountry());
        intent.putExtra("WATCHFACE_CARATTERISTICHE", watchFace.getFeatures());
        intent.putExtra("WATCHFACE_TAGS", watchFace.getTags());
        intent.putExtra("WATCHFACE_AUTORE", watchFace.getAuthor());
        intent.putExtra("COLORE_PRIMARIO", ContextCompat.getColor(this, R.color.colorPrimary));
        intent.putExtra("COLORE_SECONDARIO", ContextCompat.getColor(this, R.color.colorAccent));
        intent.putExtra("COLORE_TESTO", ContextCompat.getColor(this, R.color.bianco));
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Every menu item starts CaricaBin, and the two extras choose its flow. An item that is
        // neither of the two named ones leaves both extras false.
        Intent intent = new Intent(this, CaricaBin.class);
        intent.putExtra("binBip", id == R.id.rimpiazza_wf);
        intent.putExtra("binBipNew", id == R.id.carica_bin_immagine);
        startActivity(intent);
        return true;
    }

    private class LoadCatalogTask extends AsyncTask<String, Void, List<WatchFace>> {
        @Override
        protected List<WatchFace> doInBackground(String... aurl) {
            // If an IOException or JSONException stops the loop, the faces parsed before it are
            // still returned, so a bad entry cuts the catalog short instead of emptying it.
            List<WatchFace> catalog = new ArrayList<>();
            z.a_2 requestBuilder = new z.a_2();
            requestBuilder.b(aurl[0]);
            try {
                JSONArray ris = new JSONArray(new h.w().a(requestBuilder.a()).D().b().f());
                for (int i = 0; i < ris.length(); i++) {
                    JSONObject obj = ris.getJSONObject(i);
                    // id and name are required: getString throws when they are missing, which ends
                    // the loop. The other fields fall back to "" or 0, and WatchFace derives the
                    // average from rating_total and rating_count.
                    catalog.add(new WatchFace(obj.getString("id"), obj.getString("name"), obj.optString("codes"),
                            obj.optInt("downloads"), (float) obj.optDouble("rating_total", 0), obj.optInt("rating_count"),
                            obj.optString("country"), obj.optString("features"), obj.optString("tags"), obj.optString("author")));
                }
            } catch (IOException | JSONException e) {
                Log.e("XXXXXXX", "errore catalogo " + e);
            }
            return catalog;
        }

        @Override
        protected void onPostExecute(List<WatchFace> catalog) {
            // The copy keeps the server order. The adapter's list, which shares the same WatchFace
            // objects, is sorted next.
            watchFaceList = new ArrayList<>(catalog);
            adapter.getItems().clear();
            adapter.getItems().addAll(catalog);
            sortWatchFaces(sortMode);
            adapter.notifyDataSetChanged();
            // Runs only after the list is filled, so a launch carrying an id can open that face's
            // detail. A missing extra is null, and null matches no face.
            String id = getIntent().getStringExtra("id");
            for (WatchFace watchFace : catalog) {
                if (watchFace.getId().equals(id)) {
                    openWatchFace(watchFace);
                }
            }
        }
    }
}
