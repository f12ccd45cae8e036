/*
 * Shows one order's invoice request: it reads an order number from the launching Intent, fetches
 * the invoice record for it over HTTP and fills the screen from the parsed InvoiceInfoBean. The
 * status field picks which panels appear. Pending hides the reason and shipping rows; sent shows
 * courier name and waybill number; refused shows the reason and a button that opens
 * UserGetInvoiceActivity with the same order number. A loading dialog covers the request and is
 * dismissed on both error and response, and only a successful response makes contentLL visible.
 */
package com.dradavel.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dradavel.R;
import com.dradavel.bean.InvoiceInfoBean;
import com.dradavel.config.UrlConfig;
import com.dradavel.util.CommonUtils;
import com.dradavel.util.LoadingUtil;
import com.dradavel.util.LogUtil;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.ResultCallback;
import com.zhy.http.okhttp.request.OkHttpRequest;

/**
 * 查看发票
 */
public class InvoiceInfoActivity extends AppCompatActivity {
	/**
	 * Status codes compared against the bean's status string: "1" sent, "0" in progress, "2"
	 * refused; any other value matches no branch and leaves the status text and panels unchanged.
	 */
	private static final String INVOICE_END = "1";
	private static final String INVOICE_ING = "0";
	private static final String INVOICE_REFUND = "2";
	@Bind(R.id.ll_content)
	LinearLayout contentLL;
	@Bind(R.id.ll_reason)
	LinearLayout reasonLL;
	@Bind(R.id.ll_y_code)
	LinearLayout numberLL;
	@Bind(R.id.way_name)
	LinearLayout wayNameLL;

	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.tv_status)
	TextView tvStatus;
	@Bind(R.id.tv_reason)
	TextView tvReason;
	@Bind(R.id.tv_way_number)
	TextView tvWayNumber;
	@Bind(R.id.tv_way_name)
	TextView tvWayName;
	@Bind(R.id.tv_invoice_name)
	TextView tvInvoiceName;
	@Bind(R.id.invoice_money)
	TextView invoiceMoney;
	@Bind(R.id.tab_address)
	TextView tabAddress;
	@Bind(R.id.tv_name)
	TextView tvName;
	@Bind(R.id.tv_tele)
	TextView tvTele;
	@Bind(R.id.tv_address)
	TextView tvAddress;
	@Bind(R.id.btn_recommit)
	Button btnRecommit;
	/**
	 * Read once in onCreate and reused both in the request URL and in the Intent that recommitBtn
	 * passes on.
	 */
	private String orderNo;
	private LoadingUtil loadingUtil;
	/**
	 * Holds the last parsed invoice record and is set only by a successful response.
	 */
	private InvoiceInfoBean bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invoice_info);
		ButterKnife.bind(this);

		// Must be read before httpGet, which appends it to the URL.
		orderNo = getIntent().getStringExtra("orderNo");
		tvTitle.setText("查看发票");
		loadingUtil = new LoadingUtil(this);
		// httpGet runs after ButterKnife.bind because its callback writes into the bound views.
		httpGet();
	}

	@OnClick(R.id.ib_back)
	public void back() {
		this.finish();
	}

	@OnClick(R.id.btn_recommit)
	public void recommitBtn() {
		Intent intent = new Intent(this, UserGetInvoiceActivity.class);
		intent.putExtra("orderNo", orderNo);
		startActivity(intent);
	}

	private void httpGet() {
		loadingUtil.showDialog();
		// The order number is appended directly after the base URL with no separator or encoding,
		// so the base must end exactly where the number belongs.
		String url = UrlConfig.GET_INVOICE_INFO + orderNo;
		LogUtil.e("wj", "url:" + url);
		new OkHttpRequest.Builder()
				.url(url)
				.headers(CommonUtils.getHeader())
				.get(new ResultCallback<String>() {

					@Override
					public void onError(Request request, Exception e) {
						loadingUtil.dissmissDialog();
					}

					@Override
					public void onResponse(String response) {
						// Dismissed before parsing so the dialog closes even when the body is
						// malformed and the catch below runs.
						loadingUtil.dissmissDialog();
						LogUtil.e("wj", "response:" + response);
						try {
							JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
							// A body that is not a JSON object or lacks "success" throws here and
							// lands in the catch, which only prints the trace.
							boolean success = jsonObject.get("success").getAsBoolean();
							if (success) {
								JsonElement jsonElement = jsonObject.get("data");
								Gson gson = new Gson();
								bean = gson.fromJson(jsonElement, InvoiceInfoBean.class);
								contentLL.setVisibility(View.VISIBLE);

								tvInvoiceName.setText(bean.getInvoiceTitle());
								// A null amount throws here, and the catch skips every remaining
								// field and the status panels.
								invoiceMoney.setText(bean.getAmount().toString());
								tvName.setText(bean.getReceiverName());
								tvTele.setText(bean.getReceiverHpNo());
								// Spaces are stripped from the area only, then the street address
								// is appended with no separator; for example, area "A B" and
								// address "C" show "ABC".
								tvAddress.setText(bean.getLocalArea().replace(" ", "") + bean.getAddress());
								if (INVOICE_ING.equals(bean.getStatus())) {
									tvStatus.setText("发票正在开具中...");
									reasonLL.setVisibility(View.GONE);
									numberLL.setVisibility(View.GONE);
									wayNameLL.setVisibility(View.GONE);
								} else if (INVOICE_END.equals(bean.getStatus())) {
									tvStatus.setText("发票已为您寄出...");
									reasonLL.setVisibility(View.GONE);
									numberLL.setVisibility(View.VISIBLE);
									wayNameLL.setVisibility(View.VISIBLE);
									tvWayName.setText(bean.getLogisticsCompany());
									tvWayNumber.setText(bean.getWaybillNumber());
								} else if (INVOICE_REFUND.equals(bean.getStatus())) {
									tvStatus.setText("发票索要失败...");
									reasonLL.setVisibility(View.VISIBLE);
									numberLL.setVisibility(View.GONE);
									wayNameLL.setVisibility(View.GONE);
									tvReason.setText(bean.getReason());
									// Only this branch shows the recommit button; the other
									// statuses leave its visibility as the layout sets it.
									btnRecommit.setVisibility(View.VISIBLE);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}
}
