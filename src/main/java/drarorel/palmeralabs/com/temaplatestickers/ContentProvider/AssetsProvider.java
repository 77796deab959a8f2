package drarorel.palmeralabs.com.temaplatestickers.ContentProvider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

/**
 * Serves the rows of the "files" table and the asset files they point to, under
 * BuildConfig.CONTENT_PROVIDER_URI. "files" and "folders" list the rows of that type at the root,
 * "<folder>/files" and "<folder>/folders" those whose parent is that folder. The root's own row
 * (an empty file_name) is no folder inside the root, so it is not listed.
 */
public class AssetsProvider extends ContentProvider {

    private DataBaseModel dataBaseModel;

    @Override
    public boolean onCreate() {
        dataBaseModel = DataBaseModel.newInstance(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        if (segments.isEmpty())
            return null;

        DataBaseModel.TYPE_FILE type;
        switch (segments.get(segments.size() - 1)) {
            case "files":
                type = DataBaseModel.TYPE_FILE.FILE;
                break;
            case "folders":
                type = DataBaseModel.TYPE_FILE.FOLDER;
                break;
            default:
                return null;
        }
        String parent = segments.size() > 1 ? segments.get(segments.size() - 2) : "";

        return dataBaseModel.getReadableDatabase().query(DataBaseModel.TABLE_FILES, projection,
                DataBaseModel.COLUMN_TYPE_FILE + " = ? AND " + DataBaseModel.COLUMN_PARENT + " = ? AND "
                        + DataBaseModel.COLUMN_NAME_FILE + " <> ?",
                new String[]{type.getValue(), parent, ""}, null, null, sortOrder);
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        try {
            return getContext().getAssets().openFd(uri.getPath().substring(1));
        } catch (IOException e) {
            throw new FileNotFoundException(uri.toString());
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
