/*
 * Collects a service request for one company and posts it to the server. The company id comes in
 * through start() and is read back in initView, and initData then fetches that company's service
 * list into dialogList. Each text watcher keeps one "filled in" flag current, and the picker sets
 * the service flag and the chosen bean. The send button runs checkButtonStatus, which checks the
 * flags in a fixed order before postServerData submits the form. On success the screen closes and
 * PublishingSuccessActivity opens with the chosen service name.
 */
package com.sydevan.app.ui.feature;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;
import com.sydevan.app.dataRespone.http.Api;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.MyCallback;
import com.sydevan.app.dataRespone.http.dto.CompanyAllServiceDTO;
import com.sydevan.app.dataRespone.http.dto.ObjectDTO;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.helper.SpannableStringUtils;
import com.sydevan.app.ui.feature.publishingRequirements.PublishingSuccessActivity;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 类的描述:发布需求页面
 */
public final class ReleaseDemandActivity extends MyActivity {
    /**
     * Intent extra key, written by start() and read in initView.
     */
    private static final String COMPANY_ID = "companyId";
    @BindView(R.id.toolbar)
    TitleBar toolbar;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.tv_fuwu_type)
    TextView tv_fuwu_type;
    @BindView(R.id.tv_select)
    TextView tv_select;
    @BindView(R.id.ll_select)
    View ll_select;
    @BindView(R.id.tv_qita)
    TextView tvQita;
    @BindView(R.id.et_gongziyuqi)
    EditText etGongziyuqi;
    @BindView(R.id.et_xuqiu)
    EditText etXuqiu;
    @BindView(R.id.bt_send)
    Button bt_send;
    /**
     * Launcher; the id is put as an int extra, so initView reads it with getIntExtra.
     */
    public static void start(Context context,int companyId) {
        Intent intent =new Intent(context, ReleaseDemandActivity.class);
        intent.putExtra(COMPANY_ID,companyId);
        context.startActivity(intent);
    }
    /**
     * Starts empty and is replaced as a whole when the service list request succeeds.
     */
    private List<CompanyAllServiceDTO.DataBean> dialogList=new ArrayList<>();
    /**
     * Set only by the picker's confirm callback, so it is non-null whenever serviceTypeOk is true,
     * which postServerData relies on.
     */
    private CompanyAllServiceDTO.DataBean tempDialogSelectBean;
    /**
     * Rebuilt on every picker open; the custom layout's buttons read this field, which build()
     * assigns before show() makes them clickable.
     */
    private OptionsPickerView pvCustomOptions;
    /**
     * All start false; the three text flags follow field emptiness and serviceTypeOk is only ever
     * set to true.
     */
    private boolean addressOk,contactOk,phoneNumberOk,serviceTypeOk;
    private int companyId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_demand;
    }

    @Override
    protected void initView() {
        // Falls back to -1 when started without the extra, and that value is still sent as
        // company_id.
        companyId = getIntent().getIntExtra(COMPANY_ID, -1);
        SpannableStringUtils.setTextHeadRed(tvAddress);
        SpannableStringUtils.setTextHeadRed(tvContact);
        SpannableStringUtils.setTextHeadRed(tvNumber);
        SpannableStringUtils.setTextHeadRed(tv_fuwu_type);
        addTextWatcherAddress();
        addTextWatcherContact();
        addTextWatcherNumber();
        // The send button never submits directly; validation decides whether postServerData runs.
        bt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkButtonStatus();
            }
        });
        ll_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPickerDailog();
            }
        });

    }

    /**
     * Hides the keyboard so it does not cover the picker, then builds a fresh picker over whatever
     * dialogList holds right now.
     */
    private void showPickerDailog() {
        KeyboardUtils.hideSoftInput(this); //隐藏键盘
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // With an empty list, for example before the service request returns, confirming
                // changes nothing, so serviceTypeOk stays false. Otherwise options1 indexes into
                // the same list given to setPicker.
                if (dialogList.size() != 0) {
                    serviceTypeOk=true;
                    tempDialogSelectBean = dialogList.get(options1);
                    tv_select.setText(tempDialogSelectBean.getService_name());
                }

            }
        }).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvFinish = v.findViewById(R.id.tv_finish);
                final TextView tv_cancel_dialog = v.findViewById(R.id.tv_cancel_dialog);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData fires onOptionsSelect with the wheel's current position;
                        // cancel only dismisses, so an earlier selection is kept.
                        pvCustomOptions.returnData();
                        pvCustomOptions.dismiss();
                    }
                });

                tv_cancel_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pvCustomOptions.dismiss();

                    }
                });

            }
        })
                .setOutSideCancelable(true)
                .setContentTextSize(18)
                .setTitleSize(16)
                .setLineSpacingMultiplier(2f)
                .isCenterLabel(false)
                .setDividerColor(Color.LTGRAY)
                .build();
        // A single wheel: only options1 is meaningful in the select callback.
        pvCustomOptions.setPicker(dialogList);//一级选择器
        pvCustomOptions.show();
    }

    private void addTextWatcherNumber() {
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an empty string counts as missing; the number's format is checked later, at
                // submit.
                if (TextUtils.isEmpty(s)) {
                    phoneNumberOk=false;
                } else {
                    phoneNumberOk=true;
                }
            }
        });
    }

    private void addTextWatcherContact() {
        etContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A name made only of spaces has non-zero length and so counts as filled in.
                if (TextUtils.isEmpty(s)) {
                    contactOk=false;
                } else {
                    contactOk=true;
                }

            }
        });
    }

    private void addTextWatcherAddress() {
        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the other watchers: any non-zero length sets the flag.
                if (TextUtils.isEmpty(s)) {
                    addressOk=false;
                } else {
                    addressOk=true;
                }

            }
        });

    }

    /**
     * The checks run in this order and stop at the first failure, so only one toast appears. For
     * example, with both address and contact empty, the user sees only the address message.
     */
    private void checkButtonStatus() {
        if(!addressOk){
            ToastUtils.showShort("请填写服务地址");
            return;
        }

        if(!contactOk){
            ToastUtils.showShort("请填写联系人");
            return;
        }

        if(!phoneNumberOk){
            ToastUtils.showShort("请填写手机号码");
            return;
        }
        // Runs only after the non-empty check passes; uses the utility library's simple
        // mobile-number pattern on the current text.
        if(!RegexUtils.isMobileSimple(etNumber.getText().toString())){
            ToastUtils.showShort("请填写正确的手机号码");
            return;
        }

        // Checked last, so the phone problems are reported before a missing service type.
        if(!serviceTypeOk){
            ToastUtils.showShort("请选择服务类型");
            return;
        }
        postServerData();


    }

    /**
     * The optional fields (salary expectation, requirement text) are sent as typed, possibly
     * empty. The token and user id come from LoginHelper at the moment of sending.
     */
    private void postServerData() {
        HttpParams params =new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("user_id", LoginHelper.getUserId());
        params.put("company_id",companyId);
        params.put("serve_id",tempDialogSelectBean.getId());
        params.put("city",etAddress.getText().toString());
        params.put("contacts",etContact.getText().toString());
        params.put("tel",etNumber.getText().toString());
        params.put("salary",etGongziyuqi.getText().toString());
        params.put("content",etXuqiu.getText().toString());
        showLoading();
        Api.post(getActivity(), ApiUrl.FABU_XUQIU, params, new MyCallback<ObjectDTO>(){

            @Override
            public void onSuccess(ObjectDTO objectDTO) {
                // The loading view is hidden before the activity finishes. The success screen is
                // then started from this activity, which already has finish() pending.
                showComplete();
                toast(objectDTO.getMessage());
                finish();
                PublishingSuccessActivity.start(getActivity(),tempDialogSelectBean.getService_name());

            }

            @Override
            public void onError(Response<ObjectDTO> response) {
                // The base callback handles the error first; the loading view is hidden in both
                // outcomes so it cannot stay on screen.
                super.onError(response);
                showComplete();
            }
        });
    }

    @Override
    protected void initData() {
        getServerData();



    }

    /**
     * Called once from initData. A picker opened before this returns shows the old, empty list;
     * one opened after success shows the fetched services.
     */
    private void getServerData() {
        HttpParams params =new HttpParams();
        params.put("company_id",companyId);
        showLoading();
        Api.post(getActivity(), ApiUrl.HUO_QU_SERVICE, params, new MyCallback<CompanyAllServiceDTO>(){

            @Override
            public void onSuccess(CompanyAllServiceDTO data) {
                dialogList=data.getData();
                showComplete();
            }

            @Override
            public void onError(Response<CompanyAllServiceDTO> response) {
                super.onError(response);
                showComplete();
            }
        });

    }
}
