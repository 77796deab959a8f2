/*
 * Fills a spinner with sticker source labels and a grid with the stickers of the selected source.
 * Labels and URIs come from PLApplication.folders_list and uri_content_list, which LoadStickers
 * and then LoadContentStickers append to, and each loader's completion refreshes the spinner.
 * Choosing a label queries the URI at the same index; the resulting cursor backs the grid, and a
 * tapped row's uri column is shared through a chooser.
 */
package drarorel.palmeralabs.com.temaplatestickers.View;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;

import androidx.loader.content.Loader;

import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;
import drarorel.palmeralabs.com.temaplatestickers.PLApplication;
import drarorel.palmeralabs.com.temaplatestickers.R;
import drarorel.palmeralabs.com.temaplatestickers.View.Loaders.LoadContentStickers;
import drarorel.palmeralabs.com.temaplatestickers.View.Loaders.LoadStickers;

/**
 * Lists the sticker sources that the loaders find, shows the stickers of the chosen one and sends
 * a tapped sticker to another app.
 */
public class StickerActivity extends Activity {

    /**
     * Holds a copy of folders_list, so spinner position i names the source stored at
     * uri_content_list index i.
     */
    private ArrayAdapter<String> sourcesAdapter;
    private SimpleCursorAdapter stickersAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sticker);

        sourcesAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        Spinner sources = findViewById(R.id.sources);
        sources.setAdapter(sourcesAdapter);
        sources.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Uri uri = Uri.parse(PLApplication.uri_content_list.get(position));
                // For a URI ending in "animals/files" the provider returns the file rows whose
                // parent is "animals"; changeCursor closes the cursor it replaces.
                stickersAdapter.changeCursor(getContentResolver().query(uri, null, null, null, null));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The spinner has no items until a loader finishes, so the selection listener above cannot
        // run before this adapter exists. Each row's uri string is bound to the sticker view,
        // which SimpleCursorAdapter sets on an ImageView as an image URI.
        stickersAdapter = new SimpleCursorAdapter(this, R.layout.item_sticker, null,
                new String[]{DataBaseModel.COLUMN_URI}, new int[]{R.id.sticker}, 0);
        GridView stickers = findViewById(R.id.stickers);
        stickers.setAdapter(stickersAdapter);
        stickers.setOnItemClickListener((parent, view, position, id) -> {
            // For a cursor adapter the item is the cursor moved to that row.
            Cursor cursor = (Cursor) stickersAdapter.getItem(position);
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("image/png");
            send.putExtra(Intent.EXTRA_STREAM, Uri.parse(cursor.getString(cursor.getColumnIndex(DataBaseModel.COLUMN_URI))));
            // Lets the receiving app open the content URI without holding its own permission for
            // it.
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(send, null));
        });

        // Both loaders append to the shared lists, so the lists start empty and the loaders run
        // one after the other: each label stays paired by index with its URI.
        PLApplication.folders_list.clear();
        PLApplication.uri_content_list.clear();
        load(new LoadStickers(this), () -> load(new LoadContentStickers(this), null));
    }

    /**
     * Runs one loader and, when it delivers, rebuilds the spinner from the whole shared label list
     * rather than from the delivered data, then starts the next step if there is one.
     */
    private <D> void load(Loader<D> loader, Runnable next) {
        loader.registerListener(0, (done, data) -> {
            sourcesAdapter.clear();
            sourcesAdapter.addAll(PLApplication.folders_list);
            if (next != null)
                next.run();
        });
        loader.startLoading();
        // forceLoad starts the background load whatever the loader's onStartLoading does.
        loader.forceLoad();
    }
}
