/*
 * Background loader that finds sticker content exposed by other installed apps. It checks each
 * installed package's content providers and keeps those whose authority contains the shared
 * AssetsProvider prefix but not this app's own authority. On each kept provider it queries three
 * URI shapes. Each hit appends a URI to uri_content_list and a label to folders_list, keeping the
 * two lists index-aligned. Results are copied into PLApplication's shared lists and returned under
 * keys folder and uri.
 */
package drarorel.palmeralabs.com.temaplatestickers.View.Loaders;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.AsyncTaskLoader;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;
import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;
import drarorel.palmeralabs.com.temaplatestickers.PLApplication;

import java.util.ArrayList;
import java.util.HashMap;

public class LoadContentStickers extends AsyncTaskLoader<HashMap<String, ArrayList<String>>> {

    private ArrayList<String> folders_list = new ArrayList<>();
    private ArrayList<String> uri_content_list = new ArrayList<>();
    private HashMap<String, ArrayList<String>  > map = new HashMap<>();

    Context mContext;

    public LoadContentStickers(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public HashMap<String, ArrayList<String>> loadInBackground() {
        // This method is called on a background thread and should generate a
        // new set of stickers packs.
        if(folders_list.size() > 0){
            // A filled list means a scan already ran, so the cached map is returned and
            // PLApplication's lists are not appended to twice. An empty scan result lets the next
            // call scan again.
            return map;
        }

        getContentProviders();

        // Appended, not replaced, so PLApplication's lists also keep entries added elsewhere, such
        // as by LoadStickers.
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



    public void getContentProviders() {


        try {

            PackageManager packageManager = PLApplication.getAppContext().getPackageManager();

            // GET_PROVIDERS is what fills packageInfo.providers; without it every package would be
            // skipped as null.
            for (PackageInfo packageInfo : packageManager.getInstalledPackages(PackageManager.GET_PROVIDERS)) {
                ProviderInfo[] providerInfo = packageInfo.providers;
                if (providerInfo != null) {
                    for (ProviderInfo pi : providerInfo) {

                         // Providers of other sticker apps, excluding this app's own authority
                         if (pi.authority != null && pi.authority.contains("palmeralabs.template.com.ContentProvider.AssetsProvider")
                                 && (!pi.authority.contains(BuildConfig.CONTENT_PROVIDER_URI.substring(BuildConfig.CONTENT_PROVIDER_URI.indexOf("content://")+10, BuildConfig.CONTENT_PROVIDER_URI.lastIndexOf("/"))))) {

                             // First shape is a top-level files table, labelled with the app's
                             // name.
                             String uri = "content://" + pi.authority + "/files";

                             Cursor mCursor = PLApplication.getAppContext().getContentResolver().query(Uri.parse(uri), null, null, null, null);

                             if (mCursor != null && mCursor.getCount() > 0) {
                                 uri_content_list.add(uri);
                                 folders_list.add(packageManager.getApplicationLabel(packageInfo.applicationInfo).toString());
                             }
                             if (mCursor != null) mCursor.close();

                             // Checked independently of the first shape, so one app can contribute
                             // two entries with the same label.
                             uri = "content://" + pi.authority + "/stickers/files";

                             mCursor = PLApplication.getAppContext().getContentResolver().query(Uri.parse(uri), null, null, null, null);

                             if (mCursor != null && mCursor.getCount() > 0) {
                                 uri_content_list.add(uri);
                                 folders_list.add(packageManager.getApplicationLabel(packageInfo.applicationInfo).toString());
                             }
                             if (mCursor != null) mCursor.close();

                             // Each folder row's file_name becomes both the label and the path
                             // segment of a per-folder files URI. That URI is added without
                             // querying it.
                             uri = "content://" + pi.authority + "/stickers/folders";

                             Cursor cursor = PLApplication.getAppContext().getContentResolver().query(Uri.parse(uri), null, null, null, null);

                             if (cursor != null && cursor.getCount() > 0) {

                                 final int indexTitle = cursor.getColumnIndex(DataBaseModel.COLUMN_NAME_FILE);

                                 while (cursor.moveToNext()) {
                                     String dir = cursor.getString(indexTitle);
                                     uri = "content://" + pi.authority + "/" + dir + "/files";
                                     uri_content_list.add(uri);
                                     folders_list.add(dir);
                                 }
                             }
                             if (cursor != null) cursor.close();
                         }
                    }
                }
            }
        } catch (Exception e){
            // Any Exception or other Throwable ends the whole scan, but entries gathered so far
            // are kept and returned.
            System.out.println("EXCEPTIO LEYENDO PAQUETES");
        }
        catch (Throwable e) {

        } finally {
            System.out.println("FINLY LEYENDO PAQUETES");
        }
    }
}
