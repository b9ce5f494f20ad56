/*
 * Lets the user add a new address or edit an existing one, then submits it to ApiUrl.ADD_ADDRESS.
 * The caller picks the mode through INTENT_PAGE_TYPE. Edit mode also passes an
 * AddressListDTO.AddressBean whose fields prefill the form and whose location and id are kept.
 * Tapping the area row opens MapActivity for a result that fills in the area text and the location
 * string. Send checks the fields in order, posts them with the login token and user id, and on
 * success returns RESULT_OK and finishes.
 */
package com.sydevan.app.ui.feature.myAddress;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;
import com.sydevan.app.dataRespone.http.Api;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.MyCallback;
import com.sydevan.app.dataRespone.http.dto.AddressListDTO;
import com.sydevan.app.dataRespone.http.dto.ObjectDTO;
import com.sydevan.app.helper.LoginHelper;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.model.HttpParams;

public final class AddAddressActivity extends MyActivity {

    /**
     * These are the page types read from INTENT_PAGE_TYPE. Any other value, including the -1
     * default, sets no title and prefills nothing.
     */
    public static final int TYPE_EDIT = 0;
    public static final int TYPE_ADD = 1;
    public static final String INTENT_PAGE_TYPE = "intent_page_type";
    public static final String INTENT_ADDRESS_BEAN = "intent_address_bean";
    /**
     * Request code for MapActivity, matched in onActivityResult.
     */
    public static final int REQUEST_CODE_ADDRESS_SELECT = 0xcd;
    /**
     * Keys of the extras read from the MapActivity reply.
     */
    public static final String INTENT_AREA = "intent_area";
    public static final String INTENT_LAT_LON = "intent_lat_lon";
    @BindView(R.id.toolbar)
    TitleBar toolbar;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.ns)
    NestedScrollView ns;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_diqu)
    TextView tvDiqu;

    private int pageType;
    /**
     * Location string sent with the form. Edit mode or a map result sets it, and in add mode it
     * stays null until an area is picked.
     */
    private String latLon;
    /**
     * Id of the address being edited; only edit mode sends it.
     */
    private int addressId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }


    @Override
    protected void initView() {
        pageType = getIntent().getIntExtra(INTENT_PAGE_TYPE, -1);
        if (pageType == TYPE_ADD) {
            setTitle("添加地址");
        } else if (pageType == TYPE_EDIT) {
            setTitle("编辑地址");
            // Edit mode needs this extra. A missing bean makes the getName call throw.
            AddressListDTO.AddressBean addressBean = getIntent().getParcelableExtra(INTENT_ADDRESS_BEAN);
            etContact.setText(addressBean.getName());
            etNumber.setText(addressBean.getPhone());
            tvDiqu.setText(addressBean.getArea());
            etAddress.setText(addressBean.getAddress());
            latLon = addressBean.getLocation();
            addressId = addressBean.getAddress_id();
        }

        setEtScrollListener();
    }

    /**
     * Lets a scrollable address field scroll its own text inside the NestedScrollView. While the
     * field can scroll in either direction, the parent is told not to intercept the gesture, and
     * on ACTION_UP that request is lifted. Returning false keeps the normal EditText touch
     * handling.
     */
    private void setEtScrollListener() {
        etAddress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (etAddress.canScrollVertically(1) || etAddress.canScrollVertically(-1)) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
    }


    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_send, R.id.tv_diqu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                setServerData();
                break;
            case R.id.tv_diqu:
                // The picked area comes back through onActivityResult under this request code.
                Intent intent = new Intent(getActivity(), MapActivity.class);
                startActivityForResult(intent, REQUEST_CODE_ADDRESS_SELECT);
                break;
        }
    }

    /**
     * Each check stops at its first failure and shows a toast. The order is contact, phone
     * present, phone passing RegexUtils.isMobileSimple, area, then detailed address. No request is
     * sent until every check passes.
     */
    private void setServerData() {
        if (TextUtils.isEmpty(etContact.getText().toString())) {
            ToastUtils.showShort("请输入联系人");
            return;
        }
        if (TextUtils.isEmpty(etNumber.getText().toString())) {
            ToastUtils.showShort("请输入联系电话");
            return;
        }
        // The if-branch is empty, so a passing phone falls through, while a failing one shows a
        // toast and returns.
        if (RegexUtils.isMobileSimple(etNumber.getText().toString())) {
        } else {
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(tvDiqu.getText().toString())) {
            ToastUtils.showShort("请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(etAddress.getText().toString())) {
            ToastUtils.showShort("请输入详细地址");
            return;
        }


        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("user_id", LoginHelper.getUserId());
        params.put("name", etContact.getText().toString());
        params.put("phone", etNumber.getText().toString());
        params.put("area", tvDiqu.getText().toString());
        params.put("address", etAddress.getText().toString());
        // May be null in add mode when no area has been picked from the map.
        params.put("location", latLon);
        // Add mode sends an empty address_id and edit mode sends the stored id. For any other page
        // type the key is left out.
        if (pageType == TYPE_ADD) {
            params.put("address_id", "");
        } else if (pageType == TYPE_EDIT) {
            params.put("address_id", addressId);
        }


        // Only onSuccess is overridden here.
        Api.post(getActivity(), ApiUrl.ADD_ADDRESS, params, new MyCallback<ObjectDTO>() {
            @Override
            public void onSuccess(ObjectDTO bean) {
                ToastUtils.showShort(bean.getMessage());
                // RESULT_OK tells the caller that the address was saved.
                setResult(RESULT_OK);
                finish();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and null data are ignored, so the area and location keep their previous
        // values.
        if (requestCode == REQUEST_CODE_ADDRESS_SELECT && resultCode == RESULT_OK && null != data) {
            String area = data.getStringExtra(INTENT_AREA);
            latLon = data.getStringExtra(INTENT_LAT_LON);
            tvDiqu.setText(area);
        }
    }
}
