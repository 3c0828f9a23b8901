/*
 * Lets the user pick one of three sex options and saves the choice to the server. onCreate marks
 * the current choice taken from UserInfo. Tapping a row marks that row, queues a background POST
 * with the matching code and the stored token, returns the row's label to the caller with result
 * code 1, and closes the screen at once. The worker thread leaves the raw reply in result and
 * signals mHandler, which parses it on the main thread and shows the server's message or error.
 */
package com.jalvinor.shen.sht.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnoza.co.R;
import com.ralnoza.co.SetingActivity;
import com.jalvinor.shen.sht.util.NativeHttpUtil;
import com.jalvinor.shen.sht.util.SPUtils;
import com.jalvinor.shen.sht.util.ThreadPoolManager;
import com.jalvinor.shen.sht.util.UserInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NickName_SexActivity extends Activity implements View.OnClickListener {

    protected ThreadPoolManager threadPoolManager;
    private EditText ed_nick_name;
    private RelativeLayout sex_man;
    private RelativeLayout sex_woman;
    private RelativeLayout sex_secrecy;
    /**
     * Raw reply of the latest save. It is written on a pool thread and read by mHandler only after
     * the worker's message arrives, so it is always set before it is read.
     */
    private String result;
    String token;
    UserInfo userInfo;
    private TextView tv_sex_man;
    private TextView tv_sex_woman;
    private TextView tv_sex_secrecy;
    private ImageView iv_woman;
    private ImageView iv_man;
    private ImageView iv_secrecy;
    private ImageView iv_nickname_delete;
    private LinearLayout sex_ll;
    private LinearLayout nickname_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sex_nickname);
        initView();
        threadPoolManager = ThreadPoolManager.getInstance();
        // Login token from SPUtils; it is sent as the key parameter of every save request.
        token = SPUtils.getToken(this, null);
        userInfo = new UserInfo();
        TextView tv_title = (TextView) findViewById(R.id.title);
        tv_title.setText("修改性别");
        TextView tv_compile = (TextView) findViewById(R.id.compile);
        tv_compile.setVisibility(View.GONE);
        sex_ll.setVisibility(View.VISIBLE);

        // Sex codes are strings: "1" is the man row, "2" the woman row and "3" the secrecy row.
        // Only the matching row's icon is swapped to a0i; any other value leaves all three icons
        // as the layout set them.
        if (UserInfo.getSex().equals("1")) {
            iv_man.setImageResource(R.drawable.a0i);
        } else if (UserInfo.getSex().equals("2")) {
            iv_woman.setImageResource(R.drawable.a0i);
        } else if (UserInfo.getSex().equals("3")) {
            iv_secrecy.setImageResource(R.drawable.a0i);
        }
         //返回键监听
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
   //选择性别初始化控件
    private void initView() {

        sex_ll = (LinearLayout) findViewById(R.id.sex_ll);

        iv_man = (ImageView) findViewById(R.id.iv_man);
        iv_woman = (ImageView) findViewById(R.id.iv_woman);
        iv_secrecy = (ImageView) findViewById(R.id.iv_secrecy);

        sex_man = (RelativeLayout) findViewById(R.id.sex_man);
        sex_woman = (RelativeLayout) findViewById(R.id.sex_woman);
        sex_secrecy = (RelativeLayout) findViewById(R.id.sex_secrecy);

        tv_sex_man = (TextView) findViewById(R.id.tv_sex_man);
        tv_sex_woman = (TextView) findViewById(R.id.tv_sex_woman);
        tv_sex_secrecy = (TextView) findViewById(R.id.tv_sex_secrecy);

        sex_man.setOnClickListener(this);
        sex_woman.setOnClickListener(this);
        sex_secrecy.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // One result Intent serves all three branches, and each branch fills it with its own
        // label.
        Intent intent = new Intent();
        switch (v.getId()) {

            case R.id.sex_man:
                iv_man.setImageResource(R.drawable.a0i);
                // The request runs on the pool thread so the UI thread is not blocked, and the tap
                // handler does not wait for it.
                threadPoolManager.addTask(new Runnable() {
                    @Override
                    public void run() {
                        HashMap<String, String> params = new HashMap<String, String>();
                        // The code sent for this row must match the code checked in onCreate, or
                        // the saved choice will show on the wrong row next time.
                        params.put("sex", "1");
                        params.put("key", token);
                        result = NativeHttpUtil.post("https://www.shop.example/api/index.php?act=member_center&op=edit_sex", params);
                        mHandler.sendEmptyMessage(1);
                    }
                });
                // setResult and finish run right after the task is queued, before the server
                // replies. The caller therefore gets the row's label text, not the code, whatever
                // the request's outcome.
                intent.setClass(this, SetingActivity.class);
                intent.putExtra("sex", tv_sex_man.getText().toString());
                setResult(1, intent);
                finish();
                break;
            case R.id.sex_woman:
                iv_woman.setImageResource(R.drawable.a0i);
                threadPoolManager.addTask(new Runnable() {
                    @Override
                    public void run() {
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("sex", "2");
                        params.put("key", token);
                        result = NativeHttpUtil.post("https://www.shop.example/api/index.php?act=member_center&op=edit_sex", params);
                        mHandler.sendEmptyMessage(1);
                    }
                });
                intent.setClass(this, SetingActivity.class);
                intent.putExtra("sex", tv_sex_woman.getText().toString());
                setResult(1, intent);
                finish();
                break;

            case R.id.sex_secrecy:

                iv_secrecy.setImageResource(R.drawable.a0i);
                threadPoolManager.addTask(new Runnable() {
                    @Override
                    public void run() {
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("sex", "3");
                        params.put("key", token);
                        result = NativeHttpUtil.post("https://www.shop.example/api/index.php?act=member_center&op=edit_sex", params);
                        mHandler.sendEmptyMessage(1);
                    }
                });

                intent.setClass(this, SetingActivity.class);
                intent.putExtra("sex", tv_sex_secrecy.getText().toString());
                setResult(1, intent);
                finish();
                break;
        }

    }

    /**
     * The Handler is created during construction on the main thread, so handleMessage runs there.
     * It ignores msg.what and acts on whatever result holds.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // An empty or null reply does nothing, not even a toast.
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject jsonObject2 = new JSONObject(result);
                    // The reply must carry a datas object and a numeric code. Otherwise the
                    // JSONException is logged and nothing is shown.
                    JSONObject dataObj = jsonObject2.getJSONObject("datas");
                    int code = jsonObject2.getInt("code");
                    // A code of 200 shows datas.msg and calls finish; any other code shows
                    // datas.error instead.
                    if (code == 200) {
                        String message = dataObj.getString("msg");
                        Toast.makeText(NickName_SexActivity.this, message, 2000).show();
                        finish();
                    } else {
                        // 返回错误提示信息
                        String error = dataObj.getString("error");
                        Toast.makeText(NickName_SexActivity.this, error, 2000).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

    };

}
