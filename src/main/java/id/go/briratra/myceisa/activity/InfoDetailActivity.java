/*
 * Displays one information item passed in through intent extras. The Label extra becomes the
 * screen title, title is rendered as HTML, and wkRekam is shown as text. headline and content are
 * joined, run through HtmlUtil.htmlEntitiesEncode and loaded into a WebView.
 */
package id.go.briratra.myceisa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import id.go.briratra.myceisa.R;
import id.go.briratra.myceisa.utils.HtmlUtil;

public class InfoDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_detail);

        //ganti Label

        Intent i = getIntent();
        setTitle(i.getStringExtra("Label"));
        //get layout komponen yang diperlukan

        TextView tvTitle = findViewById(R.id.tv_jdl);
        TextView tvTgl = findViewById(R.id.tv_tgldok);
        WebView wvContent = findViewById(R.id.wv_content);

        //set content
        tvTitle.setText(Html.fromHtml(i.getStringExtra("title")));
        tvTgl.setText(i.getStringExtra("wkRekam"));
        String result = i.getStringExtra("headline") + "<br/><a>"+
                i.getStringExtra("content");
        // The closing tag is appended after encoding, so unlike the opening tag above it does not
        // pass through htmlEntitiesEncode.
        String encodedHtml = HtmlUtil.htmlEntitiesEncode(result) + "</a>";
        // loadData receives the encoded string, with UTF-8 declared both as the content charset
        // and as the encoding.
        wvContent.loadData(encodedHtml, "text/html; charset=utf-8", "UTF-8");
    }
}
