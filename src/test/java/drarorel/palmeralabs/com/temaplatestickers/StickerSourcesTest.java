/*
 * Exercises the data side against the test assets: the DataBaseModel table built from them and
 * rebuilt on a version change, the provider's queries by parent and its asset opening, and what
 * each loader returns and appends to PLApplication's shared lists. Rows are compared as "type name
 * in 'parent' at uri" strings, so a whole table or cursor is checked as one list. The shared lists
 * are cleared before each test because both loaders append to them.
 */
package drarorel.palmeralabs.com.temaplatestickers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import drarorel.palmeralabs.com.temaplatestickers.ContentProvider.AssetsProvider;
import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;
import drarorel.palmeralabs.com.temaplatestickers.View.Loaders.LoadContentStickers;
import drarorel.palmeralabs.com.temaplatestickers.View.Loaders.LoadStickers;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StickerSourcesTest {

    /**
     * Base URI of this app's provider; the tests append paths such as "animals/files" to it.
     */
    private static final String ROOT = BuildConfig.CONTENT_PROVIDER_URI;

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        PLApplication.folders_list.clear();
        PLApplication.uri_content_list.clear();
    }

    /**
     * Reads every remaining row of the cursor into one string each and closes it, so callers need
     * no cleanup.
     */
    private static List<String> rows(Cursor cursor) {
        List<String> rows = new ArrayList<>();
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(cursor.getColumnIndex(DataBaseModel.COLUMN_TYPE_FILE)) + " "
                    + cursor.getString(cursor.getColumnIndex(DataBaseModel.COLUMN_NAME_FILE)) + " in '"
                    + cursor.getString(cursor.getColumnIndex(DataBaseModel.COLUMN_PARENT)) + "' at "
                    + cursor.getString(cursor.getColumnIndex(DataBaseModel.COLUMN_URI)));
        }
        cursor.close();
        return rows;
    }

    private List<String> query(String path) {
        return rows(context.getContentResolver().query(Uri.parse(ROOT + path), null, null, null, null));
    }

    @Test
    public void databaseHoldsARowPerAssetFolderAndFileAndANewVersionRebuildsIt() {
        SQLiteDatabase db = DataBaseModel.newInstance(context).getWritableDatabase();
        List<String> rows = rows(db.query(DataBaseModel.TABLE_FILES, null, null, null, null, null, null));
        // The root folder has an empty name, hence the double space, and parent holds only the
        // nearest folder name: heart.png's parent is "packs", not "stickers/packs".
        assertTrue(rows.containsAll(Arrays.asList(
                "folder  in '' at " + ROOT,
                "file sun.png in '' at " + ROOT + "sun.png",
                "folder animals in '' at " + ROOT + "animals/",
                "file cat.png in 'animals' at " + ROOT + "animals/cat.png",
                "folder packs in 'stickers' at " + ROOT + "stickers/packs/",
                "file heart.png in 'packs' at " + ROOT + "stickers/packs/heart.png")));

        // A row that no asset backs; once the version drops by one, opening the database again has
        // to rebuild the table without it.
        db.execSQL("INSERT INTO files (file_name, type, parent, uri) VALUES (?, ?, ?, ?)",
                new Object[]{"stale.png", "file", "", ROOT + "stale.png"});
        db.setVersion(BuildConfig.DATABASE_VERSION - 1);
        db.close();

        db = DataBaseModel.newInstance(context).getReadableDatabase();
        // The rebuilt table matches the original list row for row, with the stale row gone.
        assertEquals(rows, rows(db.query(DataBaseModel.TABLE_FILES, null, null, null, null, null, null)));
        db.close();
    }

    @Test
    public void providerServesRowsByParentAndOpensFileRowsAsTheirAssets() throws Exception {
        List<String> folders = query("folders");
        assertTrue(folders.contains("folder animals in '' at " + ROOT + "animals/"));
        assertFalse(folders.contains("folder  in '' at " + ROOT));
        assertEquals(Arrays.asList(
                "file cat.png in 'animals' at " + ROOT + "animals/cat.png",
                "file dog.png in 'animals' at " + ROOT + "animals/dog.png"), query("animals/files"));
        // "stickers/folders" finds packs because the provider matches on the segment before
        // "folders".
        assertEquals(Arrays.asList("folder packs in 'stickers' at " + ROOT + "stickers/packs/"), query("stickers/folders"));

        ContentResolver resolver = context.getContentResolver();
        // A path ending in a file name is neither "files" nor "folders", so the query returns
        // null.
        assertNull(resolver.query(Uri.parse(ROOT + "animals/cat.png"), null, null, null, null));
        try (InputStream served = resolver.openInputStream(Uri.parse(ROOT + "animals/cat.png"));
             InputStream asset = context.getAssets().open("animals/cat.png")) {
            // Opening the same URI as a stream serves the asset's bytes unchanged.
            assertArrayEquals(asset.readAllBytes(), served.readAllBytes());
        }
        try {
            // An asset that does not exist surfaces as FileNotFoundException.
            resolver.openInputStream(Uri.parse(ROOT + "animals/cow.png"));
            throw new AssertionError("a missing asset opened");
        } catch (FileNotFoundException expected) {
        }
    }

    @Test
    public void loadStickersPairsEachLabelWithItsSource() {
        // Called directly, the loader's work runs on the test thread and returns the labels under
        // "folder" and the URIs under "uri" as parallel lists.
        HashMap<String, ArrayList<String>> map = new LoadStickers(context).loadInBackground();

        List<String> labels = map.get("folder");
        List<String> uris = map.get("uri");
        assertEquals(ROOT + "files", uris.get(labels.indexOf(context.getString(R.string.app_name))));
        // The stickers folder is reachable under two labels, the gccl_app_name string and its
        // folder name, both at ROOT + "stickers/files".
        assertEquals(ROOT + "stickers/files", uris.get(labels.indexOf(context.getString(R.string.gccl_app_name))));
        assertEquals(ROOT + "animals/files", uris.get(labels.indexOf("animals")));
        assertEquals(ROOT + "stickers/files", uris.get(labels.indexOf("stickers")));
        // The root row's empty name never becomes a label.
        assertFalse(labels.contains(""));
        assertEquals(labels.size(), uris.size());
        // The returned lists equal the shared lists, so the loader appended exactly these.
        assertEquals(labels, PLApplication.folders_list);
        assertEquals(uris, PLApplication.uri_content_list);
    }

    @Test
    public void loadContentStickersListsOtherTemplateAppsOnly() {
        // With no other app installed the result is empty, so this app's own provider is not
        // listed.
        assertTrue(new LoadContentStickers(context).loadInBackground().get("folder").isEmpty());

        String other = "palmeralabs.template.com.ContentProvider.AssetsProvider.app_birds";
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = "com.palmeralabs.birds_stickers";
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageInfo.packageName;
        packageInfo.applicationInfo.nonLocalizedLabel = "Bird Stickers";
        ProviderInfo provider = new ProviderInfo();
        provider.name = AssetsProvider.class.getName();
        provider.packageName = packageInfo.packageName;
        provider.authority = other;
        provider.exported = true;
        packageInfo.providers = new ProviderInfo[]{provider};
        // Installs a fake package declaring an exported provider with AssetsProvider's class name
        // and its own authority.
        shadowOf(context.getPackageManager()).installPackage(packageInfo);

        HashMap<String, ArrayList<String>> map = new LoadContentStickers(context).loadInBackground();

        // The app's label names both its root source and its stickers source, and packs gets
        // "/packs/files" with no "stickers/" in front, since the provider matches a parent by its
        // last folder name alone.
        assertEquals(Arrays.asList("Bird Stickers", "Bird Stickers", "packs"), map.get("folder"));
        assertEquals(Arrays.asList("content://" + other + "/files", "content://" + other + "/stickers/files",
                "content://" + other + "/packs/files"), map.get("uri"));
        assertEquals(map.get("folder"), PLApplication.folders_list);
        assertEquals(map.get("uri"), PLApplication.uri_content_list);
    }
}
