/*
 * Shows one ad screen that downloads an image from a URL and, on tap, opens the store page for the
 * promoted app and then closes. onCreate makes a single ImageView the whole content. It attaches
 * the tap handler before the download starts, so a tap works while the image is still loading. It
 * then starts a background thread that decodes the image and hands the bitmap back to that view.
 */
package com.torvovan.ads;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Full-screen ad for another app: shows the image at the "image_url" extra, and a tap opens the
 * store page of the "app" extra.
 */
public class AdsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(image);

        final String imageUrl = getIntent().getStringExtra("image_url");
        final String app = getIntent().getStringExtra("app");

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the "app" extra is missing, string concatenation turns null into the text
                // "null", so the URI still parses and still starts a view intent.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app)));
                // Finishing right after starting the store intent keeps this ad out of the back
                // stack.
                finish();
            }
        });

        // The image is fetched off the main thread and shown on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(imageUrl).openStream();
                    // decodeStream gives null when the bytes are not an image, and
                    // setImageBitmap(null) leaves the view empty, with no exception.
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            image.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    // No image: the screen stays blank and a tap still opens the store page.
                }
            }
        }).start();
    }
}
