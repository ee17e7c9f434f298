/*
 * Shows a web page whose URL comes from the launching Intent's "url" extra, loaded into an
 * AgentWeb instance inside rl_web_root. Page titles feed the toolbar title, and back navigation
 * walks the web history before closing the activity. The activity's pause, resume and destroy are
 * forwarded to AgentWeb's lifecycle.
 */
package com.jalretec.Module.Web;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.just.agentweb.AgentWeb;
import com.jalretec.Module.Base.BaseActivity;
import com.jalretec.Module.R;
import com.jalretec.Util.Util;

public class WebViewAct extends BaseActivity {

    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_web_root)
    RelativeLayout rl_web_root;



    /**
     * Created in initView. onKeyDown, the back handlers and the lifecycle methods all dereference
     * it, so they rely on initView having run.
     */
    AgentWeb mAgentWeb;

    private String url;


    @Override
    protected int layoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolBar(toolbar, false, "");
    }

    @Override
    protected void butterKnife() {
        ButterKnife.bind(this);
    }

    @Override
    protected void unRegisterButterKnife() {
        ButterKnife.bind(this).unbind();
    }

    @Override
    protected void initView() {

        url = getIntent().getStringExtra("url");
        Log.e("TAG","网址:"+url);
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(rl_web_root, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .go(url);


    }

    /**
     * Both client fields are set by instance initializers during construction, so they already
     * exist when initView hands them to AgentWeb.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // An empty or null title falls back to a fixed string instead of leaving the toolbar
            // title blank.
            if(TextUtils.isEmpty(title)){
                txtTitle.setText("优食客");
            }else{
                txtTitle.setText(Util.getString(title, 10));
            }
        }
    };

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.e("TAG", "onPageStarted");
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first, for example stepping back through page history on the back
        // key; only keys it does not consume reach the default activity handling.
        return mAgentWeb.handleKeyEvent(keyCode,event) || super.onKeyDown(keyCode, event);
    }


    @OnClick(R.id.txt_back)
    public void onViewClicked() {


        // back() is false when there is no page to return to, and only then does the activity
        // close.
        if(!mAgentWeb.back()){
            finish();
        }
    }


    @Override
    protected void onPause() {
        // The web pause runs before super.onPause, the web resume before super.onResume, and the
        // web destroy before super.onDestroy.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }


    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if(!mAgentWeb.back()){
            finish();
        }
        super.onBackPressed();
    }
}
