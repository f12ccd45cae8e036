/*
 * Shows one FAQ entry. onCreate reads type, seqNo and two title strings from the launching intent,
 * fills the two title views, shows a loading dialog and calls httpGet. httpGet sends a GET built
 * from type and seqNo. Its callback dismisses the dialog and, when the JSON reply has success set
 * to true, loads data.contentInfo into the WebView as HTML. back closes the screen.
 */
package com.dradavel.activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dradavel.R;
import com.dradavel.config.UrlConfig;
import com.dradavel.util.LoadingUtil;
import com.dradavel.util.LogUtil;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

public class FAQDetailActivity extends AppCompatActivity {
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.tv_title)
    TextView titleTV;
    @Bind(R.id.tv_title_1)
    TextView tittle1TV;
    private LoadingUtil loading;
    private String type;
    private String seqNo;
    /**
     * title and Title differ only by case and come from separate extras: Title fills titleTV and
     * title fills tittle1TV.
     */
    private String title;
    private String Title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faqdetail);
        // Binding has to follow setContentView so the views exist, and it has to come before the
        // setText calls below, which use the bound fields.
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        seqNo = getIntent().getStringExtra("seqNo");
        title = getIntent().getStringExtra("title");
        Title = getIntent().getStringExtra("Title");
        titleTV.setText(Title);
        tittle1TV.setText(title);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        loading = new LoadingUtil(this);
        // The dialog is shown before the request starts, and both callback paths dismiss it, so it
        // never stays up after a reply or an error.
        loading.showDialog();
        httpGet();
    }


    @OnClick(R.id.ib_back)
    public void back(){
        finish();
    }

    private void httpGet(){
        // Both values are concatenated as they are, so a missing extra ends up in the query as the
        // literal text null, for example "?type=null&seqNo=5".
        String url = UrlConfig.FAQ_DETAIL+"?type="+type+"&seqNo="+seqNo;
        LogUtil.e("wj","url:"+url);
        new OkHttpRequest.Builder()
                .url(url)
                .get(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On a network error the dialog is dismissed and nothing else happens, so
                        // the page stays blank with no message.
                        loading.dissmissDialog();

                    }

                    @Override
                    public void onResponse(String response) {
                        loading.dissmissDialog();
                        LogUtil.e("wj","respones:"+response);
                        JsonObject json = new JsonParser().parse(response).getAsJsonObject();
                        boolean sucess = json.get("success").getAsBoolean();
                        // When success is false the WebView is left empty and no message is shown.
                        if(sucess){
                            JsonObject data = json.get("data").getAsJsonObject();
                            String content = data.get("contentInfo").getAsString();
                            // The markup is passed as it is, not as a data URL, so '%' and '#'
                            // in it stay plain text.
                            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

                        }
                    }
                });

    }
}
