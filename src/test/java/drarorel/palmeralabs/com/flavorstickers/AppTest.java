/*
 * Checks that the launcher activity is App, that running it copies the flavor's BuildConfig values
 * into PLApplication's fields and into its "PLApplication" preferences, and that it then starts
 * StickerActivity and finishes.
 */
package drarorel.palmeralabs.com.flavorstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import drarorel.palmeralabs.com.temaplatestickers.PLApplication;
import drarorel.palmeralabs.com.temaplatestickers.View.StickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void launcherSavesFlavorValuesAndHandsOffToStickerActivity() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(App.class.getName(), launch.getComponent().getClassName());

        // setup() takes the activity through create, start and resume, so everything App does on
        // launch has happened before the checks.
        App app = Robolectric.buildActivity(App.class, launch).setup().get();

        assertEquals(BuildConfig.in_app_no_ads_sku, PLApplication.in_app_no_ads_sku);
        assertEquals(BuildConfig.pk_r_p, PLApplication.pk_r_p);
        SharedPreferences preferences = context.getSharedPreferences("PLApplication", Context.MODE_PRIVATE);
        assertEquals(BuildConfig.in_app_no_ads_sku, preferences.getString("in_app_no_ads_sku", null));
        assertEquals(BuildConfig.pk_r_p, preferences.getString("pk_r_p", null));

        // Robolectric only records the started intent; the check reads it back without creating
        // StickerActivity.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(StickerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(app.isFinishing());
    }
}
