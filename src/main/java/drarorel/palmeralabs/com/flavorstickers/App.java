/*
 * Copies the flavor's in_app_no_ads_sku and pk_r_p build values into PLApplication, then starts
 * StickerActivity and finishes, so back navigation does not return to this activity.
 */
package drarorel.palmeralabs.com.flavorstickers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import drarorel.palmeralabs.com.temaplatestickers.PLApplication;
import drarorel.palmeralabs.com.temaplatestickers.View.StickerActivity;

public class App extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app);

        // Each value goes both into a PLApplication static field and through save_string under the
        // field's own name.
        PLApplication.in_app_no_ads_sku  = BuildConfig.in_app_no_ads_sku;

        PLApplication.pk_r_p = BuildConfig.pk_r_p;

        PLApplication.save_string("in_app_no_ads_sku", BuildConfig.in_app_no_ads_sku);

        PLApplication.save_string("pk_r_p", BuildConfig.pk_r_p);

        Intent intent = new Intent(this, StickerActivity.class);
        startActivity(intent);
        finish();
    }
}
