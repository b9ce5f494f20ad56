/*
 * Shows the comment-success page with one button that leads on to the comment details of the same
 * order. newInstance stores the order ID in the fragment arguments, initView copies it into
 * orderId, and the bt_send click handler uses that field to open the detail screen.
 */
package com.sydevan.app.ui.feature.commentSuccess;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevan.app.R;
import com.sydevan.app.mvp.MvpLazyFragment;
import com.sydevan.app.ui.feature.commentDetail.CommentDetailActivity;
import com.sydevan.app.ui.feature.commentList.CommentContract;

/**
 * 评价成功
 */
public class CommentSuccessFragment extends MvpLazyFragment implements CommentContract.View {

    @BindView(R.id.one)
    ImageView one;
    @BindView(R.id.two)
    TextView two;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.bt_send)
    Button btSend;
    /**
     * Holds the order ID taken from the arguments; it stays 0 if no arguments were set.
     */
    private int orderId;

    public static CommentSuccessFragment newInstance(int orderId) {
        Bundle args = new Bundle();
        args.putInt("intent_order_id",orderId);
        CommentSuccessFragment fragment = new CommentSuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_success;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            orderId = getArguments().getInt("intent_order_id");
        }

    }

    @Override
    protected void initData() {
    }


    @OnClick({R.id.bt_send})
    public void onClick(View v) {
        switch (v.getId()) {
            // Calls finish() before launching the detail screen for the stored order ID, using
            // getActivity() as the context.
            case R.id.bt_send:
                finish();
                CommentDetailActivity.start(getActivity(),orderId);
                break;
            default:
                break;
        }
    }


}
