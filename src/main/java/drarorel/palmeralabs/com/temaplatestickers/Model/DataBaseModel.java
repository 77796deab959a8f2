/*
 * Builds a SQLite table named files that indexes the app's bundled assets. On creation or a
 * version change, the table is dropped and recreated. It is then filled by running the statements
 * in the stickers.sql asset, or, if that asset cannot be opened, by walking the asset tree
 * recursively. Each row holds a name, its parent folder's name, a content URI made of
 * CONTENT_PROVIDER_URI plus the asset path, and a TYPE_FILE string.
 */
package drarorel.palmeralabs.com.temaplatestickers.Model;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;

import java.io.IOException;
import java.io.InputStream;

public class DataBaseModel extends SQLiteOpenHelper {
    private final String DROP_TABLE_FILES = "DROP TABLE IF EXISTS \"files\";";
    private final String CREATE_TABLE_FILES = "CREATE TABLE `files` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT,`file_name` TEXT,`type` TEXT,`parent` TEXT,`uri` TEXT);";

    private static String DATABASE_NAME = "stickers.db";
    public static String FILE_DB = "stickers.sql";

    public static final String TABLE_FILES = "files";

    public static final String COLUMN_ID_ROW = "_id";
    public static final String COLUMN_NAME_FILE = "file_name";
    public static final String COLUMN_TYPE_FILE = "type";
    public static final String COLUMN_PARENT = "parent";
    public static final String COLUMN_URI = "uri";

    private Context context;

    public static DataBaseModel newInstance(Context context){
        return new DataBaseModel(context);
    }

    private DataBaseModel(Context context) {
                // Raising DATABASE_VERSION makes onUpgrade rebuild the table.
                super(context, DATABASE_NAME, null, BuildConfig.DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Dropping first lets onUpgrade reuse this method to rebuild from an empty table.
        db.execSQL(DROP_TABLE_FILES);
        db.execSQL(CREATE_TABLE_FILES);

        // Null means stickers.sql could not be opened, which selects the recursive asset scan.
        String value = loadDataFromAsset(FILE_DB);
        if(value!=null){
            Log.d("INIT DB","init");
            readSQLFile(db);
        }else{
            readAssets("","",db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //Al actualizar BASE DE DATOS se borran todos los datos y se vuelve a sincronizar

        if(oldVersion != newVersion){
          onCreate(db);
        }
    }

    /**
     * Inserts a folder row for dir_path, then one row per entry, recursing into entries whose own
     * listing has children. An empty directory lists nothing, so it is stored as a file.
     */
    private void readAssets(String dir_path, String parent, SQLiteDatabase db){

        Resources resources = context.getResources();

        String[] stringFilesPath;
        try {
            stringFilesPath = resources.getAssets().list(dir_path);

            if (dir_path.length() > 0)
                dir_path += "/";

            String dir_name = "";
            String[] split_dir = dir_path.split("/");
            if (split_dir.length > 1) {
                // For "animals/cats/" the split gives [animals, cats], so dir_name is "animals",
                // the folder's parent. For "animals/" or the root "", the split has one element
                // and dir_name stays empty.
                dir_name = split_dir[split_dir.length - 2];
            }

            // The folder's own name comes from the parent argument, which is empty on the root
            // call.
            db.execSQL("INSERT INTO " + TABLE_FILES + "( "
                    + COLUMN_NAME_FILE + "," + COLUMN_PARENT +"," + COLUMN_URI + "," + COLUMN_TYPE_FILE
                    + ") values(?, ?, ?, ?);",
                    new Object[]{parent, dir_name, BuildConfig.CONTENT_PROVIDER_URI + dir_path, TYPE_FILE.FOLDER.getValue()});

            // Loop through all the files and folders
            for (String dir : stringFilesPath) {
                String path_dir = "";
                if (dir_path.length() == 0)
                    path_dir = dir;
                else
                    path_dir = dir_path + dir;

                // Checking if it is a file or directory
                String[] childFilesPath = resources.getAssets().list(path_dir);

                if (childFilesPath.length > 0) {
                    readAssets(path_dir, dir, db);
                } else {
                    // Example: entry cat1.png under "animals/cats/" gets parent "cats" and URI
                    // CONTENT_PROVIDER_URI + "animals/cats/cat1.png".
                    db.execSQL("INSERT INTO " + TABLE_FILES + "( "
                            + COLUMN_NAME_FILE + "," + COLUMN_PARENT +"," + COLUMN_URI + "," + COLUMN_TYPE_FILE
                            + ") values(?, ?, ?, ?);",
                            new Object[]{dir, parent, BuildConfig.CONTENT_PROVIDER_URI + dir_path + dir, TYPE_FILE.FILE.getValue()});
                }
            }
        } catch (IOException e) {
            // A listing failure ends this folder's scan; rows already inserted stay.
            e.printStackTrace();
        }
    }

    private void readSQLFile(SQLiteDatabase db){
        String values = loadDataFromAsset(FILE_DB);
        if(values == null)
            return;

        // Every semicolon ends a statement. A piece that throws is logged and skipped, so the rest
        // still run.
        String [] commands = values.split(";");

        for(String command:commands){
            Log.d("INIT DB",command);
            try{
                db.execSQL(command);
            }catch (Exception e){
                Log.d("queryDB",values + " "+ "Exception ->  Type: "+e.toString());
            }

        }
    }

    /**
     * Returns the whole asset as a String in the default charset, or null if opening or reading
     * fails.
     */
    public String loadDataFromAsset(String fileName) {
        String text = null;
        try {
            InputStream is = context.getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            text = new String(buffer);
        } catch (IOException e) {
            return  null;
        }

        return text;
    }

    public enum TYPE_FILE{
        FOLDER(0), FILE(1);

        String value = "";


        TYPE_FILE(int type){

            switch (type){
                case 0:
                    value = "folder";
                    break;
                case 1:
                    value = "file";
                    break;
            }

        }


        public String getValue(){
            return this.value;
        }
    }




}
