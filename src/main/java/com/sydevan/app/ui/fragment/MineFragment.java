/*
 * Drives the profile tab. It shows the nickname and avatar fetched from the user-center API, or a
 * sign-in prompt and default avatar when logged out. It also opens the profile, address, coupon,
 * course and settings screens. getServerData is the single refresh path: it runs on the first data
 * load, after the profile screen returns RESULT_OK, on each login-status event and whenever tab
 * position 2 is selected. Each refresh also shows or hides the course entry based on a cached
 * flag, and while logged out every click except settings leads to login.
 */
package com.sydevan.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.model.HttpParams;
import com.sydevan.app.R;
import com.sydevan.app.common.MyLazyFragment;
import com.sydevan.app.dataRespone.http.Api;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.MyCallback;
import com.sydevan.app.dataRespone.http.dto.UserCenterDTO;
import com.sydevan.app.event.LoginStatusChangedEvent;
import com.sydevan.app.event.TabChangedEvent;
import com.sydevan.app.helper.Constant;
import com.sydevan.app.helper.LoginHelper;
import com.sydevan.app.helper.SharedResponseHelper;
import com.sydevan.app.ui.activity.SettingActivity;
import com.sydevan.app.ui.feature.CourseCategoryActivity;
import com.sydevan.app.ui.feature.HomeActivity;
import com.sydevan.app.ui.feature.LoginActivity;
import com.sydevan.app.ui.feature.coupon.CouponActivity;
import com.sydevan.app.ui.feature.myAddress.AddressListActivity;
import com.sydevan.app.ui.feature.myProfile.MyProfileActivity;
import com.sydevan.image.ImageLoader;

import org.greenrobot.eventbus.Subscribe;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 我的（首页第 3 个 tab）：头像和昵称，地址、优惠券、在线学习、设置；未登录时点这些去登录
 */
public final class MineFragment extends MyLazyFragment<HomeActivity> implements View.OnClickListener {

    /**
     * Index of this tab in the home activity's tab bar; onTabSwitchEvent refreshes only when this
     * index is selected.
     */
    private static final int TAB_POSITION = 2;
    /**
     * Request code used when opening the profile screen; onActivityResult refreshes only when this
     * code comes back.
     */
    private static final int REQUEST_CODE_PROFILE = 236;

    private CircleImageView ivPhoto;
    private TextView tvName;
    /**
     * Kept as a field because its visibility is recomputed on every refresh.
     */
    private View sbCourse;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        ivPhoto = findViewById(R.id.iv_photo);
        tvName = findViewById(R.id.tv_name);
        sbCourse = findViewById(R.id.sb_course);
        findViewById(R.id.ll_user).setOnClickListener(this);
        findViewById(R.id.sb_address).setOnClickListener(this);
        findViewById(R.id.sb_coupon).setOnClickListener(this);
        sbCourse.setOnClickListener(this);
        findViewById(R.id.sb_setting).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getServerData();
    }

    private void getServerData() {
        // 在线学习：首页接口存的 have_class 为 1 时才有
        sbCourse.setVisibility(LoginHelper.isLogin() && SPUtils.getInstance().getInt(Constant.SP_HAVE_CLASS) == 1
                ? View.VISIBLE : View.GONE);
        // When logged out, the request is skipped and the sign-in text and default avatar replace
        // whatever an earlier login displayed.
        if (!LoginHelper.isLogin()) {
            tvName.setText("登录/注册");
            ivPhoto.setImageResource(R.mipmap.default_photo);
            return;
        }
        HttpParams params = new HttpParams();
        // The token and user id are read only after the login check above has passed.
        params.put("token", LoginHelper.getToken());
        params.put("user_id", LoginHelper.getUserId());
        // The response is cached under SP_USER_CENTER before the views are updated; dto.getData()
        // must not be null here.
        Api.post(getActivity(), ApiUrl.USER_CENTER, params, new MyCallback<UserCenterDTO>() {
            @Override
            public void onSuccess(UserCenterDTO dto) {
                // 我的资料从这里取
                SharedResponseHelper.setBean(Constant.SP_USER_CENTER, dto);
                tvName.setText(dto.getData().getNick_name());
                // The avatar URL is the header path appended to a fixed host. The default photo
                // shows while loading and again if loading fails.
                ImageLoader.with(getContext())
                        .load("http://oss.example/" + dto.getData().getHeader())
                        .error(R.mipmap.default_photo)
                        .placeholder(R.mipmap.default_photo)
                        .into(ivPhoto);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Settings stays reachable when logged out. Any other tap opens login with
        // LOGIN_SUCCESS_FINISH instead of the target screen.
        if (!LoginHelper.isLogin() && v.getId() != R.id.sb_setting) {
            LoginActivity.start(getActivity(), LoginActivity.LOGIN_SUCCESS_FINISH);
            return;
        }
        switch (v.getId()) {
            case R.id.ll_user:
                startActivityForResult(new Intent(getActivity(), MyProfileActivity.class), REQUEST_CODE_PROFILE);
                break;
            case R.id.sb_address:
                Intent intent = new Intent(getActivity(), AddressListActivity.class);
                // The page-type extra tells AddressListActivity which mode to open in, here
                // PAGE_TYPE_VIEW.
                intent.putExtra(AddressListActivity.INTENT_PAGE_TYPE, AddressListActivity.PAGE_TYPE_VIEW);
                startActivity(intent);
                break;
            case R.id.sb_coupon:
                CouponActivity.start(getActivity());
                break;
            case R.id.sb_course:
                startActivity(CourseCategoryActivity.class);
                break;
            case R.id.sb_setting:
                startActivity(SettingActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 资料改了
        if (requestCode == REQUEST_CODE_PROFILE && resultCode == Activity.RESULT_OK) {
            getServerData();
        }
    }

    /**
     * Refreshes on every login or logout so the header and the course entry follow the new state.
     */
    @Subscribe
    public void onLoginChangedEvent(LoginStatusChangedEvent event) {
        getServerData();
    }

    @Subscribe
    public void onTabSwitchEvent(TabChangedEvent event) {
        // Only selecting this tab triggers a refresh, so switching to it shows current data.
        if (event.getSelectPosition() == TAB_POSITION) {
            getServerData();
        }
    }
}
