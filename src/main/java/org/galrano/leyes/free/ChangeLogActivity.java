package org.galrano.leyes.free;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import libs.faustoiocchi.ads2.Logger;

import org.galrano.leyesvenezolanas.R;

public class ChangeLogActivity extends AdActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setupActivity(savedInstanceState, R.layout.activity_change_log, true, false);

        TextView txtSummary = (TextView) findViewById(R.id.txt_summary);
        String strResult = readAssetText(this, "changelog.txt");
        // The changelog asset is HTML markup; if it cannot be read, the view shows empty text.
        txtSummary.setText(Html.fromHtml(strResult));
    }

    /**
     * Reads the text of an asset file.
     *
     * @param context  The context to use.
     * @param fileName The file to read.
     * @return Returns the text, or an empty string if it could not be read.
     */
    public String readAssetText(Context context, String fileName) {

        InputStream is = null;
        String text = "";

        // Try to read asset text.
        try {

            // Open file from assets.
            AssetManager am = context.getAssets();
            is = am.open(fileName);

            // Read asset text information.
            int size = is.available();
            // The buffer is sized from available() and filled by a single read().
            byte[] buffer = new byte[size];
            is.read(buffer);
            // Decoded as Windows-1252, so the asset must be saved in that encoding for accented
            // letters to show.
            text = new String(buffer, "cp1252");
        } catch (Exception ex) {
            // Any failure is logged and the empty string is returned.
            Logger.logException(ex);
        } finally {
            // A failure on close is logged and does not change the returned text.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                Logger.logException(e);
            }
        }

        return text;
    }
}
