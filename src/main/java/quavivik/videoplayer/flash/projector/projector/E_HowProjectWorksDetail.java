/*
 * Fills a guide screen with a heading and body chosen by the "data" string extra. The heading
 * first takes any "heading" extra, then values "1" to "5" each replace it with a fixed title and a
 * string resource, parsed as HTML for "1" to "3" and set as plain text for "4" and "5". Any other
 * value leaves the heading extra and the layout's own body text.
 */
package quavivik.videoplayer.flash.projector.projector;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.BaseActivity;

import app.click.DebouncedClickListener;

import quavivik.videoplayer.flash.projector.R;

public class E_HowProjectWorksDetail extends BaseActivity {

    public ImageView backButton;
    public TextView headingView;
    public TextView contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e_activity_how_project_works_detail);
        initScreen();
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new DebouncedClickListener(2000L) {
            @Override
            public void onDebouncedClick(View v) {
                E_HowProjectWorksDetail.this.onBackPressed();
            }
        });
        headingView = findViewById(R.id.tvHeading);
        contentView = findViewById(R.id.txtId1);
        Intent i = getIntent();
        i.getStringExtra("data");
        // Only stays on screen when "data" matches none of the cases below; a missing "heading"
        // extra gives null, which TextView shows as empty.
        headingView.setText(i.getStringExtra("heading"));

        // Html.fromHtml(String, int) exists from API 24 on; flag 0 is FROM_HTML_MODE_LEGACY, so
        // both branches parse the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            // A "data" extra is required: getStringExtra returns null when it is absent and each
            // equals call then throws NullPointerException. E_HowProjectWorks sends only "1" to
            // "3".
            if (i.getStringExtra("data").equals("1")) {
                headingView.setText(Html.fromHtml("LCD Guide ", 0));
                contentView.setText(Html.fromHtml(getString(R.string.text1), 0));
            }

            if (i.getStringExtra("data").equals("2")) {
                headingView.setText(Html.fromHtml("DLP Guide", 0));
                contentView.setText(Html.fromHtml(getString(R.string.text2), 0));
            }

            if (i.getStringExtra("data").equals("3")) {
                headingView.setText(Html.fromHtml("Difference Guide", 0));
                contentView.setText(Html.fromHtml(getString(R.string.text3), 0));
            }

            // Unlike cases 1 to 3, the body here is set as the raw resource string, without HTML
            // parsing.
            if (i.getStringExtra("data").equals("4")) {
                headingView.setText(Html.fromHtml("HDMI Guide", 0));
                contentView.setText(getString(R.string.g1));
            }
            if (i.getStringExtra("data").equals("5")) {
                headingView.setText(Html.fromHtml("Easy To Use", 0));
                contentView.setText(getString(R.string.m1));
            }
        } else {

            // Older releases use the single-argument fromHtml, deprecated from API 24.
            if (i.getStringExtra("data").equals("1")) {
                headingView.setText(Html.fromHtml("LCD Guide"));
                contentView.setText(Html.fromHtml(getString(R.string.text1)));
            }

            if (i.getStringExtra("data").equals("2")) {
                headingView.setText(Html.fromHtml("DLP Guide"));
                contentView.setText(Html.fromHtml(getString(R.string.text2)));
            }

            if (i.getStringExtra("data").equals("3")) {
                headingView.setText(Html.fromHtml("Difference Guide"));
                contentView.setText(Html.fromHtml(getString(R.string.text3)));
            }

            if (i.getStringExtra("data").equals("4")) {
                headingView.setText(Html.fromHtml("HDMI Guide"));
                contentView.setText(getString(R.string.g1));
            }
            if (i.getStringExtra("data").equals("5")) {
                headingView.setText(Html.fromHtml("Easy To Use"));
                contentView.setText(getString(R.string.m1));
            }
        }
    }
}
