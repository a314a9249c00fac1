/*
 * Shows the account page: a masked phone number, an avatar with a blurred copy as the backdrop,
 * and rows that open collections, feedback, owner entrustment, about, the avatar picker and a
 * hotline call. Login state is read from spUtils, and a non-null userId counts as logged in. Rows
 * that need an account send logged-out users to LoginActivity instead. A new avatar goes from the
 * picker result through a base64 upload to an UploadImgEvent on EventBus, then to analysisData,
 * which stores the new imageUrl and redraws both images. Logout resets the views and the stored
 * imageUrl, mobile and userId, and the hotline row asks for phone permission before dialing.
 */
package com.yy.newban.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.yy.newban.R;
import com.yy.newban.base.BaseFragment;
import com.yy.newban.dialog.PublicDialog;
import com.yy.newban.entry.UploadImgInfo;
import com.yy.newban.event.EventMap;
import com.yy.newban.ui.AboutAppActivity;
import com.yy.newban.ui.FeedbackActivity;
import com.yy.newban.ui.LoginActivity;
import com.yy.newban.ui.MyCollectionActivity;
import com.yy.newban.ui.OwnerEntrustmentActivity;
import com.yy.newban.utils.BitmpUtils;
import com.yy.newban.utils.CodeUtils;
import com.yy.newban.utils.HttpAPI;
import com.yy.newban.utils.LogUtils;
import com.yy.newban.utils.PhoneUtils;
import com.yy.newban.utils.ToastUtils;
import com.yy.newban.utils.Urls;
import com.yy.newban.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are bound by MineFragment_ViewBinding, which sends all nine clickable views to myClick.
 */
public class MineFragment extends BaseFragment {

    @BindView(R.id.iv_head)
    public CircleImageView iv_head;

    @BindView(R.id.tv_userName)
    public TextView tv_userName;

    @BindView(R.id.tv_exit)
    public TextView tv_exit;

    @BindView(R.id.iv_mine_bg)
    public ImageView iv_mine_bg;

    /**
     * The seven row layouts that myClick also handles, bound together as one list.
     */
    @BindViews({R.id.layout_collection, R.id.layout_kf, R.id.layout_head, R.id.layout_about_newBan, R.id.layout_owner_entrustment, R.id.layout_feedback, R.id.layout_evaluate})
    public List<View> layouts;

    /**
     * Request code used when toActivity starts the image picker; onActivityResult only uploads
     * results that carry this code.
     */
    int IMAGE_PICKER = 10098;
    /**
     * Each dialog field holds the latest dialog built by its show method, so that dialog's click
     * listener can cancel the same instance.
     */
    private PublicDialog phoneDialog;
    private PublicDialog logoutDialog;

    /**
     * newInstance
     *
     * @return instance
     */
    public static MineFragment newInstance() {
        // An empty Bundle is still set so getArguments() returns non-null.
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        // A non-null userId marks a logged-in user; the mobile and imageUrl checks below then
        // decide what is shown.
        if (spUtils.getStringParam("userId") != null) {
            String mobile = spUtils.getStringParam("mobile");
            if (!TextUtils.isEmpty(mobile)) {
                // Keeps the first three and last four characters, so 13812345678 becomes
                // 138****5678; the mobile needs at least four characters or substring throws.
                String user = mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4, mobile.length());
                tv_userName.setText(user);
                tv_exit.setVisibility(View.VISIBLE);
            } else {
                // With a userId but no mobile, the page falls back to the login prompt and hides
                // logout.
                tv_userName.setText(R.string.mine_login_register_txt);
                tv_exit.setVisibility(View.GONE);
            }
            String imageUrl = spUtils.getStringParam("imageUrl");
            if (!TextUtils.isEmpty(imageUrl)) {
                // Universal Image Loader draws the avatar, while Glide loads the same URL into the
                // backdrop through a BlurTransformation with radius 4 and sampling 3, and shows
                // icon_mine_bg if loading fails.
                ImageLoader.getInstance().displayImage(imageUrl, iv_head);
                Glide.with(activity).load(imageUrl)
                        .dontAnimate().
                        error(R.drawable.icon_mine_bg).bitmapTransform(new BlurTransformation(activity, 4, 3)).into(iv_mine_bg);
            } else {
                iv_head.setImageResource(R.drawable.icon_user_head);
                iv_mine_bg.setImageResource(R.drawable.icon_mine_bg);
            }
        } else {
            // When logged out, the backdrop is not reset here, so iv_mine_bg keeps whatever it
            // already shows.
            tv_userName.setText(R.string.mine_login_register_txt);
            tv_exit.setVisibility(View.GONE);
            iv_head.setImageResource(R.drawable.icon_user_head);
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.layout_collection, R.id.layout_kf, R.id.layout_head, R.id.layout_about_newBan, R.id.layout_owner_entrustment, R.id.layout_feedback, R.id.layout_evaluate, R.id.tv_userName, R.id.tv_exit})
    public void myClick(View v) {
        // Rows that need an account check userId first. When logged out they open LoginActivity
        // with a bundle key naming the row, and the Login2... handlers below open the same screens
        // when their events arrive.
        switch (v.getId()) {
            case R.id.layout_collection: {
                // Analytics events are sent whether or not the user is logged in.
                MobclickAgent.onEvent(activity, "MyCollectionClick");
                if (spUtils.getStringParam("userId") != null) {
                    gotoActivity(MyCollectionActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("layout_collection", "layout_collection");
                    gotoActivity(LoginActivity.class, false, bundle);
                }
            }
            break;
            case R.id.layout_feedback: {
                if (spUtils.getStringParam("userId") != null) {
                    gotoActivity(FeedbackActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("layout_feedback", "layout_feedback");
                    gotoActivity(LoginActivity.class, false, bundle);
                }
            }
            break;
            case R.id.layout_kf: {
                showPhoneDialog();
                MobclickAgent.onEvent(activity, "MyKFClick");
            }
            break;
            case R.id.layout_owner_entrustment: {
                MobclickAgent.onEvent(activity, "MyDelegationDataClick");
                if (spUtils.getStringParam("userId") != null) {
                    gotoActivity(OwnerEntrustmentActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("layout_owner_entrustment", "layout_owner_entrustment");
                    gotoActivity(LoginActivity.class, false, bundle);
                }
            }
            break;
            case R.id.layout_head: {
                // The avatar row goes through toActivity, which starts the picker for a result
                // only when the user is logged in.
                toActivity(ImageGridActivity.class);
            }
            break;
            case R.id.layout_evaluate:
                // Only shows a toast; no store page is opened.
                ToastUtils.show(activity, "前往app store  Android 未实现");
                break;
            case R.id.layout_about_newBan:
                gotoActivity(AboutAppActivity.class);
                break;
            case R.id.tv_exit:
                showLogoutDialog();
                break;
            case R.id.tv_userName:
                // Tapping the name opens login only when logged out; when logged in it does
                // nothing.
                if (spUtils.getStringParam("userId") == null) {
                    gotoActivity(LoginActivity.class);
                }
                break;
        }
    }

    /**
     * onActivityResult
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 如果返回数据
        if (resultCode == 1004) {
            if (data != null && requestCode == IMAGE_PICKER) {
                // The picker returns its selection under extra_result_items. Only the first item
                // is used, so the list must hold at least one item or get(0) throws.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                String imgePath = images.get(0).path;
                // The picked file goes through BitmpUtils with 480 by 480 as its bounds, is then
                // Base64-encoded, and is sent as the base64 form field.
                Bitmap smallBitmap = BitmpUtils.getSmallBitmap(imgePath, 480, 480);
                String minePhoto = Utils.bitmapToBase64(smallBitmap);
                HttpParams httpParams = new HttpParams();
                httpParams.put("base64", minePhoto, new boolean[0]);
                // On success the raw body is not parsed here but posted as an UploadImgEvent,
                // which onUploadImgEvent receives on the main thread and passes to analysisData;
                // errors get only the default StringCallback handling.
                HttpAPI.instance().postString(Urls.instance().home_uploadBase64Img, null, httpParams, new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        EventBus.getDefault().post(new EventMap.UploadImgEvent(38, body));

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
                // Logs the picked path as soon as the upload is queued, before any response
                // arrives.
                LogUtils.d(images.get(0).path);
            } else {
                LogUtils.d("没有数据");
            }

        }

    }

    private void toActivity(Class<?> clz) {
        // Same userId check as myClick; a logged-out user is sent to LoginActivity, so no picker
        // result arrives.
        if (spUtils.getStringParam("userId") != null) {
            Intent intent = new Intent(activity, clz);
            startActivityForResult(intent, IMAGE_PICKER);
        } else {
            gotoActivity(LoginActivity.class);
        }

    }

    private void showLogoutDialog() {
        // Reuses the hotline dialog layout and changes only the title and the confirm text.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_phone_show_info, null);
        TextView dialog_title = (TextView) contentView.findViewById(R.id.dialog_title);
        TextView dialog_confirm = (TextView) contentView.findViewById(R.id.dialog_confirm);
        dialog_confirm.setText(R.string.dialog_confirm);
        dialog_title.setText(R.string.app_logout);
        // The listener cancels through the logoutDialog field, which already points at this
        // instance because the assignment finishes before any click can occur.
        logoutDialog = new PublicDialog(activity, R.style.public_dialog, new PublicDialog.PublicDialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.dialog_cancel:
                        logoutDialog.cancel();
                        break;
                    case R.id.dialog_confirm:
                        logoutDialog.cancel();
                        // Confirm closes the dialog first, then clears the session, so the views
                        // reset while the page is visible.
                        clearUserInfo();
                        break;
                }
            }
        });
        logoutDialog.setCancelable(true);
        logoutDialog.setCanceledOnTouchOutside(true);
        logoutDialog.setContentView(contentView);
        logoutDialog.show();
    }

    /**
     * 清空用户信息
     */
    private void clearUserInfo() {
        // Resets the views to the logged-out look, then writes null to the three keys read by
        // initViewsAndEvents and the click checks; userId is the key that decides login state.
        tv_exit.setVisibility(View.GONE);
        iv_head.setImageResource(R.drawable.icon_user_head);
        iv_mine_bg.setImageResource(R.drawable.icon_mine_bg);
        tv_userName.setText(R.string.mine_login_register_txt);

        spUtils.saveString("imageUrl", null);
        spUtils.saveString("mobile", null);
        spUtils.saveString("userId", null);

    }

    /**
     * 显示呼叫热线的对话框
     */
    private void showPhoneDialog() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_phone_show_info, null);
        TextView dialog_title = (TextView) contentView.findViewById(R.id.dialog_title);
        TextView dialog_confirm = (TextView) contentView.findViewById(R.id.dialog_confirm);
        dialog_confirm.setText(R.string.dialog_confirm_phone);
        dialog_title.setText(R.string.app_hot_line);
        // Confirm does not dial directly; it starts the phone permission request, and that
        // request's success callback places the call.
        phoneDialog = new PublicDialog(activity, R.style.public_dialog, new PublicDialog.PublicDialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.dialog_cancel:
                        phoneDialog.cancel();
                        break;
                    case R.id.dialog_confirm:
                        phoneDialog.cancel();
                        audoPhonePermission();
                        break;
                }
            }
        });
        phoneDialog.setCancelable(true);
        phoneDialog.setCanceledOnTouchOutside(true);
        phoneDialog.setContentView(contentView);
        phoneDialog.show();
    }

    /**
     * 已经登陆过了的事件
     *
     * @param event 基类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlreayLoginEvent(EventMap.BaseEvent event) {
        // All four subscribers below take BaseEvent, so EventBus delivers every posted BaseEvent
        // to each of them, and each acts only on its own subtype through instanceof. This one
        // expects a stored mobile of at least four characters and updates only the name and the
        // logout button, leaving the avatar as is.
        if (event != null && event instanceof EventMap.AlreayLoginEvent) {
            String mobile = spUtils.getStringParam("mobile");
            String user = mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4, mobile.length());
            tv_userName.setText(user);
            tv_exit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 登录---我的反馈
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin2FeedBackEvent(EventMap.BaseEvent event) {
        if (event != null && event instanceof EventMap.Login2FeedBackEvent) {
            // Opens FeedbackActivity directly without repeating the userId check from myClick.
            gotoActivity(FeedbackActivity.class);
        }
    }
    /**
     * 登录---我的收藏
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin2MyCollectionEventt(EventMap.BaseEvent event) {
        if (event != null && event instanceof EventMap.Login2MyCollectionEvent) {
            // Opens MyCollectionActivity when its own event subtype arrives.
            gotoActivity(MyCollectionActivity.class);
        }
    }
    /**
     * 登录---房主委托资料
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin2OwnEvent(EventMap.BaseEvent event) {
        if (event != null && event instanceof EventMap.Login2OwnEvent) {
            // Opens OwnerEntrustmentActivity when its own event subtype arrives.
            gotoActivity(OwnerEntrustmentActivity.class);
        }
    }

    /**
     * 上传图片
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadImgEvent(EventMap.BaseEvent event) {
        if (event != null && event instanceof EventMap.UploadImgEvent) {
            // Passes event.message to analysisData as the upload's JSON reply.
            analysisData(event.message);
        }
    }

    /**
     * 解析数据
     * @param json json
     */
    private void analysisData(String json) {
        // fastjson maps the reply onto UploadImgInfo; the reply must carry a code, or the equals
        // call below throws on null.
        UploadImgInfo uploadImgInfo = JSONObject.parseObject(json, UploadImgInfo.class);
        String code = uploadImgInfo.getCode();
        // Only the success code stores the new URL. Every other outcome restores the default
        // avatar and backdrop and leaves the stored imageUrl as it was.
        if (code.equals(CodeUtils.instance().Success)) {
            String imageUrl = uploadImgInfo.getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                LogUtils.d("imageUrl:" + imageUrl);
                // Saving imageUrl lets initViewsAndEvents show the same avatar when the view is
                // built again.
                spUtils.saveString("imageUrl", imageUrl);
                ImageLoader.getInstance().displayImage(imageUrl, iv_head);
                Glide.with(activity).load(imageUrl)
                        .dontAnimate().
                        error(R.drawable.icon_mine_bg).bitmapTransform(new BlurTransformation(activity, 4, 3)).into(iv_mine_bg);
            } else {
                iv_head.setImageResource(R.drawable.icon_user_head);
                iv_mine_bg.setImageResource(R.drawable.icon_mine_bg);
            }
        } else {
            LogUtils.d(uploadImgInfo.getCode());
            iv_head.setImageResource(R.drawable.icon_user_head);
            iv_mine_bg.setImageResource(R.drawable.icon_mine_bg);
        }
    }

    /**
     * 拨打电话的动态权限
     */
    private void audoPhonePermission() {
        // Request code 100 ties this request to the checks in permissionListener; when the system
        // wants an explanation first, listener shows it before the request goes on.
        AndPermission.with(this)
                .requestCode(100)
                .permission(Permission.PHONE)
                .rationale(listener)
                .callback(permissionListener)
                .start();
    }

    /**
     * 解释权限的listener
     */
    private RationaleListener listener = new RationaleListener() {
        // Allow calls rationale.resume() to continue the pending request, and deny calls
        // rationale.cancel() to drop it; both first close the dialog.
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            // 这里使用一个Dialog询问用户是否继续授权。
            AlertDialog alertDialog = AlertDialog.newBuilder(activity)
                    .setTitle("")
                    .setMessage("要允许牛办拨打电话和管理通话吗?")
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            rationale.resume();
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            rationale.cancel();
                        }
                    })
                    .create();
            alertDialog.show();
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.app_permission_color));
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.app_permission_color));
        }

    };

    /**
     * permissionListener
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {

            // Dials the text of R.string.app_hot_line, the same resource the hotline dialog shows
            // as its title.
            if (requestCode == 100) {
                LogUtils.d("Successfully");
                PhoneUtils.instance().call(activity, getResources().getString(R.string.app_hot_line));

            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // A denial is only logged; the user sees no message.
            if (requestCode == 100) {
                LogUtils.d("Failure");
            }

        }
    };
}
