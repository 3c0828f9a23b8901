/*
 * Lets the buyer choose no invoice or a paper invoice with a title and content category, and
 * returns the choice to the calling screen as an activity result. One radio group moves the
 * highlight between the two options and shows the detail panel only for the paper one. A second
 * group stores the picked content label in checkInfo. On confirm, no invoice returns at once;
 * otherwise AddInvoiceTask posts the details to the shop, its handler parses the reply into
 * invoiceid, and onPostExecute returns the saved details and closes the screen.
 */
package com.ralnoza.co;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.ralnoza.market.bean.RadioGroupEx;
import com.jalvinor.shen.sht.util.NativeHttpUtil;
import com.jalvinor.shen.sht.util.SPUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceActivity extends Activity  {
	private LinearLayout no_inovice_ll;
	private RadioButton no_inovice;
	private RadioGroupEx radio_group;
	private RadioGroup invoice_info_group;
	private RadioButton radio_btn_detail;
	private RadioButton radio_btn_consumable;
	private RadioButton radio_btn_offce;
	private RadioButton radio_btn_computer_parts;
	private Button btn_add_invoice;
	private EditText ed_invoice_rise;
	private RadioButton pager_inovice;
	
	/**
	 * Text of the content option last picked in invoice_info_group; it stays null until the user
	 * picks one, and is both sent to the shop and returned to the caller.
	 */
	private String checkInfo;
	private  String token;
	private String addinvoiceResult;
	/**
	 * Id the shop returns for a saved invoice; it stays null when the reply is empty, has a
	 * non-200 code or fails to parse, which keeps the screen open.
	 */
	private String invoiceid;
	String inoviceValue;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invoice);
		// Session token read from preferences, sent as the key parameter when the invoice is
		// saved.
		token = SPUtils.getToken(this,null);
		initView();
	}
	

	private void initView() {
		no_inovice_ll=(LinearLayout)findViewById(R.id.no_inovice_ll);
		no_inovice=(RadioButton)findViewById(R.id.no_inovice);
		radio_btn_detail=(RadioButton)findViewById(R.id.radio_btn_detail);
		radio_btn_consumable=(RadioButton)findViewById(R.id.radio_btn_consumable);
		radio_btn_offce=(RadioButton)findViewById(R.id.radio_btn_offce);
		radio_btn_computer_parts=(RadioButton)findViewById(R.id.radio_btn_computer_parts);
		invoice_info_group=(RadioGroup)findViewById(R.id.invoice_info_group);
		btn_add_invoice=(Button)findViewById(R.id.btn_add_invoice);
		ed_invoice_rise=(EditText)findViewById(R.id.ed_invoice_rise);
		pager_inovice=(RadioButton)findViewById(R.id.pager_inovice);
		
		radio_group=(RadioGroupEx)findViewById(R.id.radio_group);
		radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The same check-mark drawable moves to whichever option is now checked, while the
				// other option loses it and turns black.
				Drawable myImage=getResources().getDrawable(R.drawable.a0i);
				switch (checkedId) {
				case R.id.pager_inovice:
					pager_inovice.setCompoundDrawablesWithIntrinsicBounds(myImage, null, null, null);
					pager_inovice.setTextColor(getResources().getColor(R.color.menu_red));
					no_inovice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
					no_inovice.setTextColor(getResources().getColor(R.color.tv_Black));
					no_inovice_ll.setVisibility(View.VISIBLE);
					
					break;
				case R.id.no_inovice:
					no_inovice_ll.setVisibility(View.GONE);
					no_inovice.setCompoundDrawablesWithIntrinsicBounds(myImage, null, null, null);
					no_inovice.setTextColor(getResources().getColor(R.color.menu_red));
					pager_inovice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
					pager_inovice.setTextColor(getResources().getColor(R.color.tv_Black));
					
					break;
				}
				
			}
		});
		
		invoice_info_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.radio_btn_detail:
					 checkInfo=radio_btn_detail.getText().toString();
					
					break;
				case R.id.radio_btn_consumable:
					checkInfo=radio_btn_consumable.getText().toString();
					break;
				case R.id.radio_btn_offce:
					checkInfo=radio_btn_offce.getText().toString();
					break;
				case R.id.radio_btn_computer_parts:
					checkInfo=radio_btn_computer_parts.getText().toString();
					break;
				
				}
				
			}
		});
		
		
		btn_add_invoice.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Choosing no invoice skips the network call and returns result code 2 with
				// invoice_id 0 as an int; the saved path uses code 1 and a String id, so the
				// caller tells them apart by result code.
				if(no_inovice.isChecked()){
					Intent intent=new Intent();
					intent.setClass(InvoiceActivity.this, BuynowActivity.class);
					intent.putExtra("invoice_id", 0);
					setResult(2, intent);
				
					finish();
					//不提交
				}else{
					//提交发票信息
					new  AddInvoiceTask().execute();
				}
				
			}
		});
		
		
	}
	//保存发票抬头
	class AddInvoiceTask extends AsyncTask <String,Integer,Boolean>{

		/**
		 * Built when the task is constructed on the main thread, so handleMessage runs there and
		 * may show toasts and write invoiceid.
		 */
		private Handler invoiceHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (!TextUtils.isEmpty(addinvoiceResult)) {
					JSONObject jsonObject2;
					try {
						jsonObject2 = new JSONObject(addinvoiceResult);
						JSONObject dataObj =jsonObject2.getJSONObject("datas");
						// Example: code 200 with datas {"id":"57"} sets invoiceid to "57"; any
						// other code shows datas.error in a toast and leaves invoiceid as it was,
						// so the user can try again.
						if(jsonObject2.getInt("code") !=200){
							String error = dataObj.getString("error");
						    Toast.makeText(InvoiceActivity.this, error, 2000).show();
						}else{
							invoiceid=dataObj.getString("id");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			};
		};

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				HashMap<String, String> param = new HashMap<String, String>();
				param.put("key", token);
				// invoice_type is always sent as 1, since the no-invoice choice never starts this
				// task.
				param.put("invoice_type", "1");
				param.put("inv_title",ed_invoice_rise.getText().toString());
				param.put("inv_content", checkInfo);
				
				addinvoiceResult = NativeHttpUtil.post("https://www.shop.example/api/index.php?act=member_buy&op=add_inv", param);
				// The post runs on the worker thread but parsing is handed to invoiceHandler; an
				// exception from post skips this message and makes the task report false.
				invoiceHandler.sendEmptyMessage(1);
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}

			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// invoiceid is set once the shop has saved the invoice (the reply is handled before this)
			if(result && invoiceid != null){
				Intent intent=new Intent();
				intent.setClass(InvoiceActivity.this, BuynowActivity.class);
				// The paper-invoice button's label is returned as the type, together with the
				// typed title, the picked content and the shop's id.
				intent.putExtra("invoice_type", pager_inovice.getText());
				intent.putExtra("invoice_rise",ed_invoice_rise.getText().toString());
				intent.putExtra("invoice_info", checkInfo);
				intent.putExtra("invoice_id", invoiceid);
				setResult(1, intent);
			
				finish();
				
			}
		
			
		}
	}

}
