/*
 * Lets a user place a service order for an aunt who has already been chosen. Arguments from
 * newInstance fill in the aunt name, service id, start date and after-sale company id, and then
 * initData loads default data from the RETURN_COMPANY endpoint. That response supplies the first
 * address, the service list and the company list, and it is kept in publishingBean, which the
 * service and company pickers need before they open. The user can change the address, service,
 * date and company through an address-list screen, a bottom dialog, a date picker and a bottom
 * sheet. The send button checks all four choices, posts the order, and then shows a dialog that
 * leads to the order details or the home screen.
 */
package com.sydevan.app.ui.feature.publishingRequirements;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sydevan.app.R;
import com.sydevan.app.common.MyLazyFragment;
import com.sydevan.app.dataRespone.http.Api;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.MyCallback;
import com.sydevan.app.dataRespone.http.dto.AddressListDTO;
import com.sydevan.app.dataRespone.http.dto.ObjectDTO;
import com.sydevan.app.dataRespone.http.dto.PublishingDefaultDataDTO;
import com.sydevan.app.dataRespone.http.dto.PublishingSuccessDTO;
import com.sydevan.app.helper.EventHelper;
import com.sydevan.app.helper.LocationDataHelper;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.ui.activity.CopyActivity;
import com.sydevan.app.ui.dialog.MessageDialog;
import com.sydevan.app.ui.feature.HomeActivity;
import com.sydevan.app.ui.feature.auntDetail.AuntDetailActivity;
import com.sydevan.app.ui.feature.auntList.AuntListActivity;
import com.sydevan.app.ui.feature.companyDetails.CompanyDetailsActivity;
import com.sydevan.app.ui.feature.myAddress.AddressListActivity;
import com.sydevan.app.ui.feature.orderDetail.OrderDetailActivity;
import com.sydevan.base.BaseDialog;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class PublishingRequirementsFragment extends MyLazyFragment<CopyActivity> {
    /**
     * Extra key under which the address list screen returns the chosen address as a Parcelable;
     * onActivityResult reads it back with this key.
     */
    public static final String INTENT_RESULT_SELECT_BEAN = "intent_result_select_bean";
    /**
     * Request code that lets onActivityResult tell the address picker's result apart from any
     * other result.
     */
    private static final int REQUEST_CODE_ADDRESS_SELECT = 225;
    @BindView(R.id.ll_right)
    RelativeLayout llRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_name_number)
    TextView tvNameNumber;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_select_name)
    TextView tv_select_name;

    @BindView(R.id.tv_time_select)
    TextView tvTimeSelect;
    @BindView(R.id.et_other)
    EditText etOther;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_service_select)
    TextView tvServiceSelect;
    @BindView(R.id.tv_after_sale_select)
    TextView tvAfterSaleSelect;


    private TimePickerView pvCustomTime;
    /**
     * Id of the chosen address. 0 means no address is chosen yet, and setServerData refuses to
     * submit in that state.
     */
    private int addressId;
    /**
     * Default data from the RETURN_COMPANY request. It stays null until that request succeeds, and
     * both selection dialogs show a toast and return while it is null.
     */
    private PublishingDefaultDataDTO publishingBean;
    /**
     * Start date as a yyyy-MM-dd string, first set from the arguments and then by the date picker;
     * it is converted to seconds for begin_time.
     */
    private String filterTime;
    /**
     * Chosen service id, sent as serve_id when the order is posted.
     */
    private int son_serve_id;
    private int auntId;
    /**
     * Chosen after-sale company id, sent as company_id; the default data replaces it when the
     * server returns exactly one company.
     */
    private int afterSaleCompanySelectId;



    /**
     * Packs the arguments under the same keys that initView reads back, so a key renamed here must
     * be renamed there as well.
     */
    public static PublishingRequirementsFragment newInstance(int auntId,String auntName,int son_serve_id,String filterTime,int afterSaleCompanySelectId) {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_aunt_id",auntId);
        bundle.putInt("intent_son_serve_id",son_serve_id);
        bundle.putString("intent_filter_time",filterTime);
        bundle.putString("intent_aunt_name",auntName);
        bundle.putInt("intent_company_id",afterSaleCompanySelectId);
        PublishingRequirementsFragment fragment = new PublishingRequirementsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publishing_requirements;
    }

    @Override
    protected void initView() {
        setEtScrollListener();
        // Without arguments the fields keep their defaults of 0 and null and the labels filled
        // below stay empty.
        if (getArguments()!=null){
            son_serve_id = getArguments().getInt("intent_son_serve_id");
            auntId = getArguments().getInt("intent_aunt_id");
            filterTime = getArguments().getString("intent_filter_time");
            afterSaleCompanySelectId = getArguments().getInt("intent_company_id");
            String name = getArguments().getString("intent_aunt_name");
            // The time label and filterTime start out equal, because validation checks the label
            // while the request sends filterTime.
            tvTimeSelect.setText(filterTime);
            tv_select_name.setText("已选阿姨 : "+name);
        }

        initEtCommentCount();
    }


    /**
     * Keeps the character counter under the note field in step with its text.
     */
    private void initEtCommentCount() {
        etOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over the figure 500, so 42 characters display as
                // 42/500; this only displays the count.
                if (s.toString().length() > 0) {
                    tvCount.setText(s.toString().length() + "/" + "500");
                } else {
                    tvCount.setText("0/500");
                }
            }
        });
    }

    private void setEtScrollListener() {
        etOther.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 解决scrollview中嵌套edittext导致不能上下滑动的问题
                if (etOther.canScrollVertically(1) ||
                        etOther.canScrollVertically(-1)) {
                    // While the text can still scroll up or down, the parent is told not to
                    // intercept the gesture so that drags scroll the text instead of the page.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // On ACTION_UP, interception is allowed again so the outer scroll view
                        // works for the next gesture.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false leaves the event to the EditText's own handling, so focus and
                // cursor placement still work.
                return false;
            }
        });

    }

    @Override
    protected void initData() {
        // Shows the loading state before the request starts; onFinish in getDefaultAddress clears
        // it.
        showLoading();
        getDefaultAddress();

    }

    private void getDefaultAddress() {
        HttpParams params = new HttpParams();
        // Sends the login token and user id together with the aunt id taken from the arguments.
        params.put("token", LoginHelper.getToken());
        params.put("user_id", LoginHelper.getUserId());
        params.put("aunt_id",auntId);
        Api.post(getActivity(), ApiUrl.RETURN_COMPANY, params, new MyCallback<PublishingDefaultDataDTO>() {

            @Override
            public void onStart(Request<PublishingDefaultDataDTO, ? extends Request> request) {
                super.onStart(request);
                // The loading state set in initData stays while the request runs.
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showComplete();
            }

            @Override
            public void onSuccess(PublishingDefaultDataDTO dto) {
                publishingBean = dto;
                // Only the first returned address is shown. With an empty list, addressId stays 0
                // until the user picks an address.
                if (dto.getData().getAddress().size()!=0){
                    setAddressHeader(dto.getData().getAddress().get(0));

                }

                //设置选择服务数据
                for (PublishingDefaultDataDTO.DataBean.ServeTypeBean bean : dto.getData().getServe_type()) {
                    // The argument id serves only as a match key. The label is filled when a
                    // service with that id exists; otherwise it stays empty and submission stops
                    // at the service check.
                    if (bean.getServe_id() == son_serve_id){
                        tvServiceSelect.setText(bean.getName());
                        son_serve_id = bean.getServe_id();
                    }
                }

                //默认售后企业
                if (dto.getData().getCompany().size() == 1){
                    tvAfterSaleSelect.setText(dto.getData().getCompany().get(0).getCompany_name());
                    afterSaleCompanySelectId = dto.getData().getCompany().get(0).getCompany_id();
                }else {
                    for (PublishingDefaultDataDTO.DataBean.CompanyBean bean : dto.getData().getCompany()) {
                        if (bean.getCompany_id() == afterSaleCompanySelectId){
                            tvAfterSaleSelect.setText(bean.getCompany_name());
                        }
                    }
                }


            }

            @Override
            public void onError(Response<PublishingDefaultDataDTO> response) {
                super.onError(response);
            }

        });
    }

    /**
     * Claims the coupon with the given id and shows the server's message in a toast; it changes
     * nothing on the form.
     */
    private void getLingQuYouHuiQuan(int youHuiId) {

        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("user_id", LoginHelper.getUserId());
        params.put("discount_id", youHuiId);
        Api.post(getActivity(), ApiUrl.GET_COUPON, params, new MyCallback<ObjectDTO>() {

            @Override
            public void onFinish() {
                super.onFinish();
                showComplete();
            }

            @Override
            public void onStart(Request<ObjectDTO, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(ObjectDTO dto) {
                ToastUtils.showShort(dto.getMessage());
            }


            @Override
            public void onError(Response<ObjectDTO> response) {
                super.onError(response);
            }

        });
    }


    private void setServerData() {
        // The checks run in this order and stop at the first missing choice: address, service,
        // start date, company. The service, date and company labels stand in for those choices,
        // since each label is filled at the same time as its value.
        if (addressId == 0){
            ToastUtils.showShort("请选择地址");
            return;
        }

        if (TextUtils.isEmpty(tvServiceSelect.getText().toString())){
            ToastUtils.showShort("请选择服务");
            return;
        }

        if (TextUtils.isEmpty(tvTimeSelect.getText().toString())){
            ToastUtils.showShort("请选择开始时间");
            return;
        }

        if (TextUtils.isEmpty(tvAfterSaleSelect.getText().toString())){
            ToastUtils.showShort("请选择售后企业");
            return;
        }

        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("user_id", LoginHelper.getUserId());
        // The city code comes from the stored location, not from the chosen address.
        params.put("city_id", LocationDataHelper.getCityBean().getCode());
        params.put("address_id", addressId);//地址id
        params.put("serve_id", son_serve_id);//服务id

        params.put("aunt_id", auntId);
        params.put("company_id", afterSaleCompanySelectId);
        // An empty note is still sent as an empty need value, so the parameter is present on every
        // order.
        if (!TextUtils.isEmpty(etOther.getText().toString())){
            params.put("need", etOther.getText().toString());
        }else {
            params.put("need", "");
        }

        // filterTime is converted rather than the label text: the date plus 00:00:00 is parsed to
        // milliseconds and then divided by 1000.
        params.put("begin_time", getSecondTimestamp(filterTime));

        Api.post(getContext(), ApiUrl.ORDER, params, new MyCallback<PublishingSuccessDTO>() {

            @Override
            public void onStart(Request<PublishingSuccessDTO, ? extends Request> request) {
                showLoading();
            }

            @Override
            public void onFinish() {
                showComplete();
            }

            @Override
            public void onSuccess(PublishingSuccessDTO dto) {
                // Only the new order id is passed on, so the dialog can open that order's details.
                showSuccessDialog(dto.getData().getOrder_id());
            }

        });
    }

    private void showSuccessDialog(int orderId) {
        // The dialog is built on the current top activity cast to FragmentActivity. It cannot be
        // closed by tapping outside, so the user has to pick one of its two buttons.
        new MessageDialog.Builder((FragmentActivity) ActivityUtils.getTopActivity())
                .setMessage("您的订单已提交给商家,商家稍后将尽快和您联系，请耐心等待")
                // 确定按钮文本
                .setConfirm("查看订单")
                .setCancel("回首页")
                .setAnimStyle(0)
                // 点击外部不关闭对话框
                .setCanceledOnTouchOutside(false)
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Opens the order detail and finishes this fragment's host, then closes
                        // the aunt detail, aunt list and company detail screens so that the back
                        // stack no longer leads into the ordering flow.
                        OrderDetailActivity.start(getActivity(), orderId);
                        finish();
                        ActivityUtils.finishActivity(AuntDetailActivity.class);
                        ActivityUtils.finishActivity(AuntListActivity.class);
                        ActivityUtils.finishActivity(CompanyDetailsActivity.class);

                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        // Opens the home screen without finishing any of the screens that are
                        // already open.
                        startActivity(HomeActivity.class);


                    }
                })
                .show();
    }

    /**
     * 将yyyy-MM-dd格式时间转换为时间戳，取0点
     */
    public static long getSecondTimestamp(String str) {
        // Appending midnight makes the string fit the full date-time pattern that
        // TimeUtils.string2Millis parses by default; the result is read in the device's time zone.
        String data = str + " 00:00:00";
        long l = TimeUtils.string2Millis(data);
        // Integer division drops the leftover milliseconds, so 1,700,000,000,500 ms gives
        // 1,700,000,000 s.
        return l / 1000;
    }

    @OnClick({R.id.bt_send, R.id.tv_time_select, R.id.tv_after_sale_select, R.id.ll_right, R.id.tv_service_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_send:
                setServerData();
                // The click event is recorded even when setServerData stops at a validation toast,
                // because it runs after that call returns.
                EventHelper.getInstance().addEventClick("IssueSubmitButtonClick");
                break;
            case R.id.tv_time_select:
                // A new picker is built on each tap and opens on the current date.
                initCustomTimePicker(getActivity());
                break;
            case R.id.tv_after_sale_select:
                showSelectAfterSaleDialog();
                break;
            case R.id.ll_right:
                // The address screen opens in select mode, and its result comes back through
                // onActivityResult under REQUEST_CODE_ADDRESS_SELECT.
                Intent intent = new Intent(getContext(), AddressListActivity.class);
                intent.putExtra("intent_page_type", AddressListActivity.PAGE_TYPE_SELECT);
                startActivityForResult(intent, REQUEST_CODE_ADDRESS_SELECT);
                break;
            case R.id.tv_service_select:
                showServiceSelectDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 时间选选择器
     */
    private void initCustomTimePicker(Activity activity) {
        //软键盘隐藏
        KeyboardUtils.hideSoftInput(activity);


        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The last date the picker can select is the last day of 2029. The range begins at the
        // current moment, so earlier days cannot be picked.
        endDate.set(2029, Calendar.DECEMBER, 31);

        // pvCustomTime is kept in a field because the custom Finish and Cancel buttons built below
        // refer to it.
        pvCustomTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The format written here must stay yyyy-MM-dd, because getSecondTimestamp
                // parses it by appending a midnight time of day.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // setType enables only the year, month and day wheels, so only those parts of the
                // date are kept in the string.
                String string = simpleDateFormat.format(date);

                tvTimeSelect.setText(string);
                filterTime = string;



            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                                  @Override
                                  public void customLayout(View v) {
                                      final TextView tvFinish = v.findViewById(R.id.tv_finish);
                                      TextView tvCancel = v.findViewById(R.id.tv_cancel_dialog);
                                      tvFinish.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              // returnData reports the wheels' current date to
                                              // onTimeSelect, which updates both tvTimeSelect and
                                              // filterTime; after that the sheet is dismissed.
                                              pvCustomTime.returnData();
                                              pvCustomTime.dismiss();

                                          }
                                      });
                                      tvCancel.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              // Cancel closes the sheet without reporting a date,
                                              // so the previous date stays in place.
                                              pvCustomTime.dismiss();
                                          }
                                      });
                                  }
                              }
                )
                .setCancelText("取消")
                .setSubmitText("完成")
                .setContentTextSize(18)
                .setTextColorOut(activity.getResources().getColor(R.color.color_959595))
                .setTextColorCenter(activity.getResources().getColor(R.color.color_353535))
                .setLineSpacingMultiplier(1.6f)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("","","", "", "", "")
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false)
                .setDividerColor(activity.getResources().getColor(R.color.color_D8D8D8))
                .build();
        pvCustomTime.show();
    }


    /**
     * 显示服务项目选项
     */
    private void showServiceSelectDialog() {
        //软键盘隐藏
        KeyboardUtils.hideSoftInput(getActivity());
        // The service list comes from publishingBean, so the dialog cannot open before the default
        // data has loaded.
        if (publishingBean == null) {
            ToastUtils.showShort("网络异常，请检查网络");
            return;
        }
        List<PublishingDefaultDataDTO.DataBean.ServeTypeBean> bean = publishingBean.getData().getServe_type();
        PublishingTypeBottomDialog dailog = new PublishingTypeBottomDialog(bean);

        // Confirming an item replaces both the label and son_serve_id, which keeps the check in
        // setServerData and the posted serve_id in step.
        dailog.setOnDialogClickListener(new PublishingTypeBottomDialog.OnDialogClickListener() {
            @Override
            public void onConfirm(PublishingDefaultDataDTO.DataBean.ServeTypeBean item) {
                tvServiceSelect.setText(item.getName());
                son_serve_id = item.getServe_id();
            }
        });
        dailog.show(getFragmentManager());


    }


    /**
     * 显示售后企业选项
     */
    private void showSelectAfterSaleDialog() {
        //软键盘隐藏
        KeyboardUtils.hideSoftInput(getActivity());

        if (publishingBean == null) {
            ToastUtils.showShort("网络异常，请检查网络");
            return;
        }
        // The sheet lists every company in the default data. Its own confirm button is hidden
        // below, so a company is chosen by tapping its row, which also closes the sheet.
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        dialog.setContentView(View.inflate(getActivity(), R.layout.dialog_bottom_sheet, null));

        RecyclerView rl = dialog.findViewById(R.id.recycler_view);
        rl.setLayoutManager(new LinearLayoutManager(getActivity()));
        final PublishingBottomSheetAdapter mAdapter = new PublishingBottomSheetAdapter(publishingBean.getData().getCompany());

        rl.setAdapter(mAdapter);
        // Each listed discount can be claimed from the sheet by its coupon id; claiming a discount
        // does not select the company.
        mAdapter.setOnLiJiLingQuClickListener(new PublishingBottomSheetAdapter.OnLiJiLingQuClickListener() {
            @Override
            public void onClick(PublishingDefaultDataDTO.DataBean.CompanyBean.DiscountBean mBean) {
                getLingQuYouHuiQuan(mBean.getCoupon_id());
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dialog.cancel();
                // The item is cast to CompanyBean because the adapter holds the company list
                // passed to it above.
                PublishingDefaultDataDTO.DataBean.CompanyBean item = (PublishingDefaultDataDTO.DataBean.CompanyBean) adapter.getItem(position);
                tvAfterSaleSelect.setText(item.getCompany_name() + "");
                afterSaleCompanySelectId = item.getCompany_id();
            }
        });

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.findViewById(R.id.tv_confirm).setVisibility(View.GONE);
        dialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result that carries data updates the address; a cancelled pick keeps
        // the current address.
        if (requestCode == REQUEST_CODE_ADDRESS_SELECT) {
            Activity activity = getActivity();
            AddressListDTO.AddressBean selectBean;
            if (resultCode == Activity.RESULT_OK) { // 选择成功
                if (data != null) {
                    // 返回选择的item实体类
                    selectBean = data.getParcelableExtra(INTENT_RESULT_SELECT_BEAN);
                    setAddressHeader(selectBean);

                }
            }
        }
    }

    private void setAddressHeader(AddressListDTO.AddressBean selectBean) {
        // Name and phone are joined by two spaces, and area and address are joined with no
        // separator. Setting addressId here means that every path that shows an address also makes
        // it ready to submit.
        tvNameNumber.setText(selectBean.getName() + "  " + selectBean.getPhone());
        tv_address.setText(selectBean.getArea() + selectBean.getAddress());
        addressId = selectBean.getAddress_id();
    }

}
