/*
 * Asks for a phone number and passes it on to VerificationLoginActivity. String extras from the
 * launching intent are read in initView. Those that are non-empty are copied into the outgoing
 * bundle under the same keys, together with the entered phone under the phone key. The submit
 * button is enabled only while the field has text, and the number itself is checked when submit is
 * clicked. The close button and the back button both call hintKbTwo before leaving.
 */
package com.yy.newban.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yy.newban.R;
import com.yy.newban.base.BaseActivity;
import com.yy.newban.utils.ToastUtils;
import com.yy.newban.widget.ClearEditText;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.iv_close)
    ImageView iv_close;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.ed_phone)
    ClearEditText ed_phone;

    @BindView(R.id.tv_submit)
    TextView tv_submit;

    @BindView(R.id.phone)
    View view_phone;

    /**
     * Pass-through values: read from the incoming extras and forwarded unchanged; this class never
     * interprets them.
     */
    private String tabConfig, layout_collection, buildingDetail_iv_collection, houseDetail_iv_collection, layout_feedback, layout_owner_entrustment, layout_owner_entrustmentMain, mapFindRoom;
    /**
     * Optional phone from the incoming extras, used only to pre-fill the field.
     */
    private String mobile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        initView();
        initData();
    }

    @OnClick({R.id.tv_submit, R.id.iv_close})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                String phone = ed_phone.getText().toString().trim();
                // Checked before the format so empty input gets its own message. Whitespace-only
                // input can reach here because the button enables on any text, but it trims to
                // empty.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(activity, R.string.mine_username_error_txt);
                    return;
                }
                // matches requires the whole string to be exactly eleven digits: 12345678901
                // passes, while 1234567890 or 123 4567 8901 is rejected.
                if (!phone.matches("[0-9]{11}")) {
                    ToastUtils.show(activity, R.string.mine_username__length_error_txt);
                    return;
                }
                Bundle bundle = new Bundle();
                // A key that is missing or empty in the incoming extras is left out, rather than
                // sent as an empty value.
                if (!TextUtils.isEmpty(tabConfig))
                    bundle.putString("TabConfig", tabConfig);
                if (!TextUtils.isEmpty(layout_collection))
                    bundle.putString("layout_collection", layout_collection);
                if (!TextUtils.isEmpty(buildingDetail_iv_collection))
                    bundle.putString("buildingDetail_iv_collection", buildingDetail_iv_collection);
                if (!TextUtils.isEmpty(houseDetail_iv_collection))
                    bundle.putString("houseDetail_iv_collection", houseDetail_iv_collection);
                if (!TextUtils.isEmpty(layout_feedback))
                    bundle.putString("layout_feedback", layout_feedback);
                if (!TextUtils.isEmpty(layout_owner_entrustment))
                    bundle.putString("layout_owner_entrustment", layout_owner_entrustment);
                if (!TextUtils.isEmpty(layout_owner_entrustmentMain))
                    bundle.putString("layout_owner_entrustmentMain", layout_owner_entrustmentMain);
                if (!TextUtils.isEmpty(mapFindRoom))
                    bundle.putString("mapFindRoom", mapFindRoom);

                bundle.putString("phone", phone);

                gotoActivity(VerificationLoginActivity.class, true, bundle);
                break;
            case R.id.iv_close:
                // Close leaves without forwarding anything to the next screen.
                hintKbTwo();
                finish();
                break;
        }
    }

    @Override
    protected void initView() {

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                tabConfig = bundle.getString("TabConfig", null);
                mobile = bundle.getString("phone", null);
                layout_collection = bundle.getString("layout_collection", null);
                buildingDetail_iv_collection = bundle.getString("buildingDetail_iv_collection", null);
                houseDetail_iv_collection = bundle.getString("houseDetail_iv_collection", null);
                layout_feedback = bundle.getString("layout_feedback", null);
                layout_owner_entrustment = bundle.getString("layout_owner_entrustment", null);
                layout_owner_entrustmentMain = bundle.getString("layout_owner_entrustmentMain", null);
                mapFindRoom = bundle.getString("mapFindRoom", null);

            }
        }

        // Starting state: submit is disabled and drawn with the inactive background until the
        // watcher or the pre-fill below changes it.
        title.setText(R.string.mine_login_txt);
        tv_submit.setBackgroundResource(R.drawable.shape_bg_submit_btn);
        tv_submit.setTextColor(getResources().getColor(R.color.owner_entrustment_submit_stroke_color));
        tv_submit.setEnabled(false);
        view_phone.setVisibility(View.VISIBLE);
        ed_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only length is tested here, so a single character, even a space, enables submit;
                // the real check happens in myClick.
                if (ed_phone.length() > 0) {
                    tv_submit.setBackgroundResource(R.drawable.shape_bg_submit_btn_ok);
                    tv_submit.setTextColor(getResources().getColor(R.color.white));
                    tv_submit.setEnabled(true);
                } else {
                    tv_submit.setBackgroundResource(R.drawable.shape_bg_submit_btn);
                    tv_submit.setTextColor(getResources().getColor(R.color.owner_entrustment_submit_stroke_color));
                    tv_submit.setEnabled(false);
                }

            }
        });


        // The watcher is already registered, so setText also runs afterTextChanged; the lines
        // after it set the same enabled state directly.
        if (!TextUtils.isEmpty(mobile)) {
            ed_phone.setText(mobile);
            tv_submit.setBackgroundResource(R.drawable.shape_bg_submit_btn_ok);
            tv_submit.setTextColor(getResources().getColor(R.color.white));
            tv_submit.setEnabled(true);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        // Same keyboard call as the close button, so leaving by back matches leaving by close.
        hintKbTwo();
        super.onBackPressed();
    }
}
