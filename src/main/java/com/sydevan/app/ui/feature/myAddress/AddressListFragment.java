/*
 * Lists the user's addresses for either selecting or managing them. initView reads the page type
 * from the arguments and wires the adapter. initData and every successful change reload the list
 * through getServerData. Each row's child buttons either post to a default or delete endpoint and
 * then reload, or open AddAddressActivity for editing. Returning from AddAddressActivity with
 * RESULT_OK also triggers a reload.
 */
package com.sydevan.app.ui.feature.myAddress;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.sydevan.app.R;
import com.sydevan.app.common.MyLazyFragment;
import com.sydevan.app.dataRespone.http.Api;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.MyCallback;
import com.sydevan.app.dataRespone.http.dto.AddressListDTO;
import com.sydevan.app.dataRespone.http.dto.ObjectDTO;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.ui.feature.publishingRequirements.PublishingRequirementsFragment;

import java.util.ArrayList;

/**
 * 地址列表：页面类型 1 选择地址（点击一行返回该地址），2 管理地址；每行可设为默认、编辑、删除
 */
public final class AddressListFragment extends MyLazyFragment<AddressListActivity> {

    /**
     * Request code used both when starting AddAddressActivity and when matching its result in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_ADDRESS_EDIT = 0xce;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private AddressListAdapter mAdapter;
    /**
     * Read once in initView; decides the title and whether tapping a row returns the address.
     */
    private int pageType;

    /**
     * The only way shown to set the page type argument that initView depends on.
     */
    public static AddressListFragment newInstance(int pageType) {
        Bundle args = new Bundle();
        args.putInt(AddressListActivity.INTENT_PAGE_TYPE, pageType);
        AddressListFragment fragment = new AddressListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_address_list;
    }

    @Override
    protected void initView() {
        // Arguments must be set; a fragment created without newInstance has none, and this line
        // throws.
        pageType = getArguments().getInt(AddressListActivity.INTENT_PAGE_TYPE);
        setTitle(pageType == AddressListActivity.PAGE_TYPE_SELECT ? "选择地址" : "我的地址");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new AddressListAdapter(new ArrayList<>());
        mAdapter.bindToRecyclerView(recyclerView);
        // 列表为空时显示
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.empty_view_default, (ViewGroup) recyclerView.getParent(), false));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In manage mode a row tap does nothing; only the child buttons act.
                if (pageType == AddressListActivity.PAGE_TYPE_SELECT) {
                    Intent intent = new Intent();
                    // The chosen address is returned under the key that
                    // PublishingRequirementsFragment reads, then the host activity closes.
                    intent.putExtra(PublishingRequirementsFragment.INTENT_RESULT_SELECT_BEAN, mAdapter.getItem(position));
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AddressListDTO.AddressBean bean = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_default:
                        // Default and delete share postAddress and differ only by endpoint; both
                        // reload the list when the server call succeeds.
                        postAddress(ApiUrl.DEFAULT_ADDRESS, bean.getAddress_id());
                        break;
                    case R.id.tv_edit:
                        // Editing passes the row's bean so AddAddressActivity opens with its
                        // fields filled.
                        startAddAddress(AddAddressActivity.TYPE_EDIT, bean);
                        break;
                    case R.id.tv_delete:
                        postAddress(ApiUrl.DELETE_ADDRESS, bean.getAddress_id());
                        break;
                    default:
                }
            }
        });
    }

    @Override
    protected void initData() {
        getServerData();
    }

    /**
     * Sends the stored token and user id; the reply replaces the whole list, and an empty reply
     * shows the empty view.
     */
    private void getServerData() {
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("user_id", LoginHelper.getUserId());
        Api.post(getActivity(), ApiUrl.ADDRESS_LIST, params, new MyCallback<AddressListDTO>() {
            @Override
            public void onSuccess(AddressListDTO response) {
                mAdapter.setNewData(response.getData());
            }
        });
    }

    /**
     * 删除或设为默认，成功后重新加载列表
     */
    private void postAddress(String url, int addressId) {
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("user_id", LoginHelper.getUserId());
        params.put("address_id", addressId);
        Api.post(getActivity(), url, params, new MyCallback<ObjectDTO>() {
            @Override
            public void onSuccess(ObjectDTO bean) {
                ToastUtils.showShort(bean.getMessage());
                // Reloading from the server picks up both the new default flag and the removed row
                // instead of patching the list locally.
                getServerData();
            }
        });
    }

    /**
     * bean is null when adding, so AddAddressActivity opens with that extra unset.
     */
    private void startAddAddress(int type, AddressListDTO.AddressBean bean) {
        Intent intent = new Intent(getActivity(), AddAddressActivity.class);
        intent.putExtra(AddAddressActivity.INTENT_PAGE_TYPE, type);
        intent.putExtra(AddAddressActivity.INTENT_ADDRESS_BEAN, bean);
        // Started from the fragment so the result comes back to this fragment's onActivityResult.
        startActivityForResult(intent, REQUEST_CODE_ADDRESS_EDIT);
    }

    @OnClick(R.id.tv_add)
    public void onClick(View view) {
        // Adding a new address uses the same path as editing, with no bean.
        startAddAddress(AddAddressActivity.TYPE_ADD, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a saved add or edit reloads the list; a cancelled return leaves it as it was.
        if (requestCode == REQUEST_CODE_ADDRESS_EDIT && resultCode == Activity.RESULT_OK) {
            getServerData();
        }
    }
}
