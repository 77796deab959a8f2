/*
 * Background loader that lists this app's own sticker content through the provider at
 * CONTENT_PROVIDER_URI. load_folders queries the files and stickers/files URIs, labelled with the
 * app_name and gccl_app_name strings. It then queries each folder named by the folders URI. Only
 * URIs that return rows are kept, in index-aligned folders_list and uri_content_list. These are
 * mirrored into PLApplication and returned under keys folder and uri.
 */
package drarorel.palmeralabs.com.temaplatestickers.View.Loaders;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.AsyncTaskLoader;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;
import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;
import drarorel.palmeralabs.com.temaplatestickers.PLApplication;
import drarorel.palmeralabs.com.temaplatestickers.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LoadStickers extends AsyncTaskLoader<HashMap<String, ArrayList<String>>> {

    private ArrayList<String> folders_list = new ArrayList<>();
    private ArrayList<String> uri_content_list = new ArrayList<>();
    private HashMap<String, ArrayList<String>  > map = new HashMap<>();

    Context mContext;

    public LoadStickers(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public HashMap<String, ArrayList<String>> loadInBackground() {
        // This method is called on a background thread and should generate a
        // new set of stickers packs.
        if(folders_list.size() > 0){
            // Returning the cache skips load_folders and the PLApplication appends, so shared
            // entries are not duplicated.
            return map;
        }
        load_folders();

        PLApplication.folders_list.addAll(folders_list);
        PLApplication.uri_content_list.addAll(uri_content_list);

        map.put("folder",folders_list);
        map.put("uri",uri_content_list);

        return map;
    }
    /**
     * Handles a request to completely reset the Loader.
     */
    @Override
    protected void onReset() {
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();
    }



    public void load_folders() {

        System.out.println("BuildConfig.CONTENT_PROVIDER_URI________________________---" + BuildConfig.CONTENT_PROVIDER_URI);

        // CONTENT_PROVIDER_URI ends with a slash, so appending "files" gives the provider's files
        // path directly.
        String uri = BuildConfig.CONTENT_PROVIDER_URI + "files";

        Cursor mCursor = PLApplication.getAppContext().getContentResolver().query(Uri.parse(uri), null, null, null, null);

        if (mCursor.getCount() > 0) {
            // Both lists are appended together so index i of one labels index i of the other.
            folders_list.add(PLApplication.getStringPL(R.string.app_name));
            uri_content_list.add(uri);
        }
        mCursor.close();

        uri = BuildConfig.CONTENT_PROVIDER_URI + "stickers/files";

        mCursor = PLApplication.getAppContext().getContentResolver().query(Uri.parse(uri), null, null, null, null);

        if (mCursor != null && mCursor.getCount() > 0) {
            folders_list.add(PLApplication.getStringPL(R.string.gccl_app_name));
            uri_content_list.add(uri);
        }
        if (mCursor != null) mCursor.close();

        // Unlike LoadContentStickers, each folder's files URI is queried here and kept only when
        // it returns rows.
        uri = BuildConfig.CONTENT_PROVIDER_URI + "folders";

        Cursor cursor = PLApplication.getAppContext().getContentResolver().query(Uri.parse(uri), null, null, null, null);

        if (cursor != null && cursor.getCount() > 0) {

            final int indexTitle = cursor.getColumnIndex(DataBaseModel.COLUMN_NAME_FILE);

            if (cursor.moveToFirst()) {
                do {
                    String dir = cursor.getString(indexTitle);
                    uri = BuildConfig.CONTENT_PROVIDER_URI + dir + "/files";
                    mCursor = PLApplication.getAppContext().getContentResolver().query(Uri.parse(uri), null, null, null, null);
                    if (mCursor != null && mCursor.getCount() > 0) {
                        folders_list.add(dir);
                        uri_content_list.add(uri);
                    }
                    if (mCursor != null) mCursor.close();
                } while (cursor.moveToNext());
            }
        }
        if (cursor != null) cursor.close();
    }

}
