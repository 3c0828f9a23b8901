/*
 * A form for creating or editing a delivery address. initview reads the intent extras: "address"
 * prefills the area text, a bundle under "addressinfos" prefills every field of an existing
 * address, "is_edit" picks the edit path and "address_id" names the record to edit. Tapping the
 * area text opens CitySelectActivity, and onActivityResult writes the chosen province, city and
 * district back into it. The save button copies the fields into myAddress, checks them, and starts
 * GetListTask to add or GetEditTask to edit. Each task posts the form in the background, and a
 * Handler on the UI thread reports the reply; the screen closes with result 0 when isShop is set
 * and 1 otherwise.
 */
package com.jalvinor.shen.sht.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.an.cityselect.City;
import com.an.cityselect.CitySelectActivity;
import com.zenvinor.model.AddressInfo;
import com.ralnoza.co.R;
import com.jalvinor.shen.sht.util.NativeHttpUtil;
import com.jalvinor.shen.sht.util.SPUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyAddress extends Activity {

    private TextView tv_check_area;
    private City city;
    public static final String CITY_CODE = "city";
    /**
     * Request code paired with RESULT_CITY in onActivityResult; only that pair is handled.
     */
    public static final int REQUEST_CITY = 10000;
    public static final int REQUEST_CITY_MULTY = 10001;
    public static final int RESULT_CITY = 10010;
    public static final int RESULT_CITY_MULTY = 10011;
    private ImageView iv_back;
    private String provinces;
    /**
     * Read from the "isShop" extra; it is passed on to the city picker and decides the result code
     * set on close, 0 when true and 1 otherwise.
     */
    boolean isShop;
    private EditText jiequText;
    private Button postBtn;
    private EditText nameText;
    private EditText phoneText;
    /**
     * myAddress collects the form values for checking; addressinfo is the existing address passed
     * in for editing.
     */
    private AddressInfo myAddress,addressinfo;
    private String token;
    private TextView topTxt;
    private String addAddressResult;
    private LinearLayout edit_name_linear,edit_phone_linear,edit_detailed_linear;
    String editResult;
    /**
     * 用于判断 是增加 还是修改。
     */
    boolean is_edit = false;
	/**
	 * The record id that GetEditTask sends as "address_id"; it comes from the intent extra, not
	 * from addressinfo.
	 */
	String addressId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.my_set_buyaddress);
        initview();
    }

    private void initview() {
        myAddress = new AddressInfo();
        Intent i = getIntent();
        provinces = i.getStringExtra("address");
        addressId = i.getStringExtra("address_id");
        // Bundle carrying the address to edit; when it is absent the form starts empty.
        Bundle b = i.getBundleExtra("addressinfos");
        is_edit = i.getBooleanExtra("is_edit", false);
        topTxt = (TextView) findViewById(R.id.title);
        isShop = getIntent().getBooleanExtra("isShop", false);
        ((TextView) findViewById(R.id.compile)).setVisibility(View.GONE);
        topTxt.setText("添加收货地址");
        iv_back = (ImageView) findViewById(R.id.iv_back);
        token = SPUtils.getToken(BuyAddress.this, null);
        tv_check_area = (TextView) findViewById(R.id.tv_check_area);
        jiequText = (EditText) findViewById(R.id.my_set_buyaddress_jiequ);
        nameText = (EditText) findViewById(R.id.my_set_buyaddress_name);
        phoneText = (EditText) findViewById(R.id.my_set_buyaddress_phone);
        edit_name_linear  = (LinearLayout)findViewById(R.id.edit_name_linear);
        edit_phone_linear = (LinearLayout)findViewById(R.id.edit_phone_linear);
        edit_detailed_linear = (LinearLayout)findViewById(R.id.edit_detailed_linear);
        postBtn = (Button) findViewById(R.id.my_set_buyaddress_address_btn);
        // A plain "address" extra sets only the area; the bundle handled below, if present,
        // overrides it.
        if (provinces != null) {
            myAddress.setProvinces(provinces);
            tv_check_area.setText(provinces);
        }
        postBtn.setOnClickListener(click);
        iv_back.setOnClickListener(click);
        tv_check_area.setOnClickListener(click);
        if (b != null) {
            // b.get returns Object; the cast expects the "address" entry to be a non-null
            // AddressInfo.
            addressinfo = (AddressInfo) b.get("address");
            tv_check_area.setText(addressinfo.getProvinces());
            jiequText.setText(addressinfo.getStreet());
            nameText.setText(addressinfo.getName());
            phoneText.setText(addressinfo.getPhone());
            myAddress.setId(addressinfo.getId());
            myAddress.setProvinces(addressinfo.getProvinces());
            myAddress.setStreet(addressinfo.getStreet());
            myAddress.setName(addressinfo.getName());
            myAddress.setPhone(addressinfo.getPhone());
            myAddress.setStatus(addressinfo.isStatus());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request and result pair, including a cancelled picker, leaves the area
        // unchanged.
        if (resultCode == RESULT_CITY && requestCode == REQUEST_CITY) {

            City resultCity = data.getParcelableExtra(CITY_CODE);
            // An empty province keeps the previous city and the previous area text.
            if (!resultCity.getProvince().equals("") ){
                city = resultCity;
                // The three parts are joined with no separator, and this exact text is what gets
                // sent as area_info.
                tv_check_area.setText(city.getProvince()+city.getCity()+city.getDistrict() );
            }
        }
    }

    //选择城市
    private void selectCity() {
        Intent in = new Intent(this, CitySelectActivity.class);
        // Passing the current city lets the picker start from the previous choice; it is null on
        // first open.
        in.putExtra(CITY_CODE, city);
        in.putExtra("Boolean", "aaa");
        in.putExtra("isShop", isShop);
        startActivityForResult(in, REQUEST_CITY);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
    /**
     * On every focus change this copies the three text fields into myAddress, hides a field that
     * lost focus while holding text, and selects all of its text when it gains focus.
     */
    View.OnFocusChangeListener focusChanger = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            myAddress.setStreet(jiequText.getText().toString());
            myAddress.setName(nameText.getText().toString());
            myAddress.setPhone(phoneText.getText().toString());
            switch (v.getId()) {
                case R.id.my_set_buyaddress_name:
                    if (!hasFocus) {
                        if (myAddress.getName().length() > 0) {
                            nameText.setVisibility(View.GONE);
                        }
                    }
                    if (hasFocus) {
                        nameText.setSelectAllOnFocus(true);
                    }
                    break;
                case R.id.my_set_buyaddress_phone:
                    if (!hasFocus) {
                        if (myAddress.getPhone().length() > 0) {
                            phoneText.setVisibility(View.GONE);
                        }
                    }
                    if (hasFocus) {
                        phoneText.setSelectAllOnFocus(true);
                    }
                    break;
                case R.id.my_set_buyaddress_jiequ:
                    if (!hasFocus) {
                        if (myAddress.getStreet().length() > 0) {
                            jiequText.setVisibility(View.GONE);
                        }
                    }
                    if (hasFocus) {
                        jiequText.setSelectAllOnFocus(true);
                    }
                // The street case has no break and falls into default, which only breaks.
                default:
                    break;
            }
        }
    };



    View.OnClickListener click = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_check_area://选择城市
                    selectCity();
                    break;
                case R.id.iv_back://返回
                    BuyAddress.this.finish();
                    break;
                case R.id.my_set_buyaddress_address_btn://保存
                    // The fields are copied fresh at save time, so the checks see the latest text,
                    // including area text set by the picker.
                    myAddress.setStreet(jiequText.getText().toString());
                    myAddress.setName(nameText.getText().toString());
                    myAddress.setPhone(phoneText.getText().toString());
                    myAddress.setProvinces(tv_check_area.getText().toString());

                    // Every field needs at least one character; for example, an empty street shows
                    // the incomplete-details toast and nothing is sent.
                    if (myAddress.getProvinces().length() < 1
                            || myAddress.getStreet().length() < 1
                            || myAddress.getName().length() < 1
                            || myAddress.getPhone().length() < 1) {
                        Toast.makeText(getBaseContext(), "请完整填写收货人资料", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only the length is checked: "1380013800" (10 characters) is rejected, while
                    // any string of 11 or more characters passes.
                    if (myAddress.getPhone().length() < 11) {
                        Toast.makeText(getBaseContext(), "电话号码少于11位", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // is_edit from the intent decides between updating and creating.
                    if (is_edit) {
                        new GetEditTask().execute();
                        }
                    else {
                    new GetListTask().execute();
                    }

                    break;
            }
        }
    };


    //异步加载数据
    class GetListTask extends AsyncTask<String, Integer, Boolean> {

        /**
         * Adds a new address by posting the token and form fields; it returns true whenever the
         * post does not throw, regardless of the server's code.
         */
        @Override
        protected Boolean doInBackground(String... params) {
            try {
                HashMap<String, String> param = new HashMap<String, String>();
                param.put("key", token);
                param.put("true_name",nameText.getText().toString());
                param.put("area_info", tv_check_area.getText().toString());
                param.put("address",jiequText.getText().toString());
                param.put("mob_phone", phoneText.getText().toString());
                // 抓取数据
                addAddressResult = NativeHttpUtil.post("https://www.shop.example/api/index.php?act=member_address&op=address_add",
                        param);
                // addAddressResult is set before signalling, so the handler reads this reply. The
                // Handler was created with the task on the UI thread, so its toast and finish run
                // there.
                addressHandler.sendEmptyMessage(1);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                // On true this runs initview again, which re-reads the intent and refills the
                // fields from it.
                initview();
            }
        }

        // 得到消息，更新UI
        private Handler addressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (!TextUtils.isEmpty(addAddressResult)) {
                    try {
                        JSONObject jsonObject = new JSONObject(addAddressResult);
                        // "datas" is read before code, so a reply without an object there throws
                        // JSONException and shows nothing; on failure the server's message is
                        // taken from datas.error.
                        JSONObject dataObj = jsonObject.getJSONObject("datas");
                        int code = jsonObject.getInt("code");
                        if (code == 200) {// 获取数据成功
                            String address_id  = dataObj.getString("address_id");
                            // The new id is kept on myAddress, but the intent returned to the
                            // caller carries no extras.
                            myAddress.setId(address_id); // 保存到info
                            Toast.makeText(BuyAddress.this, "添加地址成功", 2000).show();
                            Intent intent = new Intent();
                            // The result code is 0 for shop callers and 1 otherwise, and it is the
                            // only thing that tells the caller which flow ended.
                            if (isShop) {
                                setResult(0, intent);
                                finish();
                            } else {
                                setResult(1, intent);
                                finish();
                            }
                        } else {
                            String datas = dataObj.getString("error");
                            Toast.makeText(BuyAddress.this, datas, 2000)
                                    .show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

    }

    /**
     * Updates the existing address identified by addressId, sending the same form fields as the
     * add task.
     */
    class GetEditTask extends AsyncTask<String, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                HashMap<String, String> param = new HashMap<String, String>();
                param.put("key", token);
                param.put("address_id", addressId);
                param.put("true_name",nameText.getText().toString());
                param.put("area_info", tv_check_area.getText().toString());
                param.put("address",jiequText.getText().toString());
                param.put("mob_phone", phoneText.getText().toString());
                // 抓取数据
                editResult = NativeHttpUtil.post("https://www.shop.example/api/index.php?act=member_address&op=address_edit",
                        param);
                editaddressHandler.sendEmptyMessage(1);
                // Unlike the add task, this returns true only when the reply parses and its code
                // is 200, so onPostExecute closes the screen only after a successful edit. A null
                // reply throws and gives false.
                return new JSONObject(editResult).getInt("code") == 200;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Closing happens here rather than in the handler, using the same 0/1 result-code rule
            // as the add path.
            if (result) {
                Intent intent = new Intent();
                if (isShop) {
                    setResult(0, intent);
                    finish();
                } else {
                    setResult(1, intent);
                    finish();
                }
            }
        }

        // 得到消息，更新UI
        private Handler editaddressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The handler only reports failures, as a toast of datas.error; on success nothing
                // shows here because onPostExecute finishes the screen.
                if (!TextUtils.isEmpty(editResult)) {
                    try {
                        JSONObject jsonObject = new JSONObject(editResult);
                        JSONObject dataObj = jsonObject.getJSONObject("datas");
                        int code = jsonObject.getInt("code");
                        if (code == 200) {// 获取数据成功
                           String message = dataObj.getString("msg");
                        } else {
                            String datas = dataObj.getString("error");
                            Toast.makeText(BuyAddress.this, datas, 2000)
                                    .show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

}
