// The start: runs the app under Robolectric, its host here. Not a test: only `mvn -B test -Dtest=RunApp` runs it.
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;

import drarorel.palmeralabs.com.temaplatestickers.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes drawing the decor view produce real pixels for the screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = start(intent);
        // The launcher activity only starts the next one, which Robolectric records but does not
        // create, so that intent is read from the shadow and built as well.
        intent = shadowOf(activity).getNextStartedActivity();
        activity = start(intent);

        // The loaders run on background threads: wait until the first source's stickers show,
        // then a little longer for the loader of other apps' sources.
        GridView stickers = activity.findViewById(R.id.stickers);
        // Keeps polling while the grid is empty and for at least 100 rounds: if stickers appear at
        // t = 30 it still waits until t = 100, about one second, and it gives up after 1000
        // rounds, about ten seconds.
        for (int t = 0; t < 1000 && (stickers.getCount() == 0 || t < 100); t++) {
            Thread.sleep(10);
            // Runs the callbacks the loaders posted to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
        Spinner sources = activity.findViewById(R.id.sources);
        for (int i = 0; i < sources.getCount(); i++)
            System.out.println("Source: " + sources.getItemAtPosition(i));
        System.out.println("Stickers shown for " + sources.getSelectedItem() + ": " + stickers.getCount());

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Written under Maven's target directory, relative to the working directory.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of " + activity.getClass().getSimpleName() + ": target/screenshot.png");
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        System.out.println("Started " + intent.getComponent().getClassName());
        // asSubclass throws if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
