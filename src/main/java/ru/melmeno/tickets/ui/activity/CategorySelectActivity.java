/*
 * Lets the user pick a category and returns it to the caller. The id passed in is handed to
 * CategorySelectFragment. The chosen id, or the original one when the user backs out, comes back
 * with RESULT_OK as an extra named categoryId.
 */
package ru.melmeno.tickets.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import ru.melmeno.tickets.R;
import ru.melmeno.tickets.ui.fragments.search.CategorySelectFragment;

public class CategorySelectActivity extends AppCompatActivity implements CategorySelectFragment.OnFragmentInteractionListener {

    private static final String EXTRA_CATEGORY_ID = "EXTRA_CATEGORY_ID";

    private Long categoryIdExtra;

    public static Intent getCallingIntent(final Context context, Long categoryId) {
        Intent intent = new Intent(context, CategorySelectActivity.class);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        return intent;
    }

    @Override
    public void onCategorySelected(Long categoryId) {
        // The chosen id replaces the starting one before the result is set and the activity
        // closes.
        this.categoryIdExtra = categoryId;
        setResult();
        finish();
    }

    private void setResult() {
        Intent intent = new Intent();
        // The result key differs from the launch extra key, so callers read categoryId.
        intent.putExtra("categoryId", categoryIdExtra);
        setResult(RESULT_OK, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region_select);

        setToolbar();

        // A fragment restored into the container on recreation is reused, so a second one is not
        // added.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getLong yields a primitive, so an absent or null value becomes 0 rather than null;
            // without extras the field stays null.
            this.categoryIdExtra = extras.getLong(EXTRA_CATEGORY_ID);
        }

        if (fragment == null) {
            fragment = CategorySelectFragment.newInstance(categoryIdExtra);
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, fragment).commit();
        }
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.app_toolbar);
        // The navigation button shows a close icon and acts like back, so it also returns a
        // result.
        toolbar.setNavigationIcon(R.drawable.ic_close_white_24px);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        //noinspection Convert2MethodRef
        toolbar.setNavigationOnClickListener((v) -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // Back also reports RESULT_OK with the current id, so closing without picking returns the
        // id passed in.
        setResult();
        super.onBackPressed();
    }
}
