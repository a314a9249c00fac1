/*
 * Connects VerificationLoginActivity's annotated fields and click handler to the views of its
 * layout. The constructor looks up icv, tv_phone and tv_send_code in the given root view and
 * routes clicks on tv_send_code, iv_close and iv_back to myClick, keeping each clicked view so
 * that unbind can detach it. unbind clears the activity's fields and listeners and may run only
 * once.
 */
package com.yy.newban.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tuo.customview.VerificationCodeView;
import com.yy.newban.R;

public class VerificationLoginActivity_ViewBinding implements Unbinder {
    private VerificationLoginActivity target;

    private View view2131689897;
    private View view2131689667;
    private View view2131689745;

    @UiThread
    public VerificationLoginActivity_ViewBinding(VerificationLoginActivity target) {
        // Uses the window's decor view as the root, so every view is looked up in the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerificationLoginActivity_ViewBinding(final VerificationLoginActivity target, View source) {
        this.target = target;

        View view;
        target.icv = Utils.findRequiredViewAsType(source, R.id.icv, "field 'icv'", VerificationCodeView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        // tv_send_code is both a field and a click target, so it is found once and then cast; a
        // missing id makes the lookup throw with the quoted description.
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'myClick'");
        target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
        view2131689897 = view;
        // DebouncingOnClickListener drops a tap that comes right after another, so a fast double
        // tap calls myClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'myClick'");
        view2131689667 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'myClick'");
        view2131689745 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VerificationLoginActivity target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icv = null;
        target.tv_phone = null;
        target.tv_send_code = null;

        // Listeners are removed so the views no longer call back into the released activity.
        view2131689897.setOnClickListener(null);
        view2131689897 = null;
        view2131689667.setOnClickListener(null);
        view2131689667 = null;
        view2131689745.setOnClickListener(null);
        view2131689745 = null;
    }
}
