/*
 * Shows the user agreement or the privacy policy in a WebView under a matching title, with a back
 * button that finishes the activity; the "type" intent extra chooses the page.
 */
package mxhd;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.mxhd.HamsterCakFactory.R;

public class AgreementActivity extends Activity {

    private WebView mWebView;
    private TextView mTitleTextView;
    private ImageView mBackBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_agreement);

        mWebView = findViewById(R.id.agreement_web_view);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        mWebView.setWebViewClient(new WebViewClient());

        mTitleTextView = findViewById(R.id.agreenment_title_text_view);

        mBackBtn = findViewById(R.id.agreenment_back_btn);
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A missing extra reads as 0, so only 0 or no extra shows the agreement; any other value,
        // such as 1 from MainActivity.ShowPrivateView, shows the privacy policy. Because the page
        // loads in onStart, it reloads each time the activity comes back to the foreground.
        int type = getIntent().getIntExtra("type",0);

        if (type == 0){
            mTitleTextView.setText("用户协议");
            mWebView.loadUrl(AppConfig.USERGreenURL);
        }else{
            mTitleTextView.setText("隐私政策");
            mWebView.loadUrl(AppConfig.USERPrivateURL);
        }
    }
}
