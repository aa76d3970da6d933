/*
 * Builds its whole view in code as one black ImageView, then reads the link extra set by
 * getStartIntent and has Picasso load it. An empty or missing link, or a failed load, shows a
 * toast and closes the screen.
 */
package ru.melmeno.tickets.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import ru.melmeno.tickets.R;

/**
 * Показывает картинку по ссылке (схему зала) на весь экран; касание закрывает экран.
 */
public class ImageActivity extends AppCompatActivity {

    private static final String EXTRA_LINK = "EXTRA_LINK";

    public static Intent getStartIntent(Context context, String link) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra(EXTRA_LINK, link);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        // FIT_CENTER scales the whole image into the view without cropping.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> finish());
        setContentView(imageView);

        String link = getIntent().getStringExtra(EXTRA_LINK);
        // TextUtils.isEmpty covers both a null and an empty extra, so Picasso is not called with a
        // blank link.
        if (TextUtils.isEmpty(link)) {
            onLoadError();
            return;
        }
        Picasso.with(this).load(link).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
                // Runs when loading fails after the view is shown; onLoadError then finishes the
                // activity.
                onLoadError();
            }
        });
    }

    private void onLoadError() {
        Toast.makeText(this, R.string.error_load_data, Toast.LENGTH_SHORT).show();
        finish();
    }
}
