// Stand-in for the Pangle/GroMore ad SDK (com.bytedance.sdk.openadsdk), not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

/** Shared parts of the stand-in: main-looper posting, the placeholder ad box and its dialog. */
final class StandIn {

    private StandIn() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * A solid box labelled "AD" with a "×" close control in its top corner and, when onFinish is
     * given, a "finish" control at its bottom. A tap elsewhere on the box runs onTap.
     * heightDp 0 means match_parent.
     */
    static FrameLayout box(Context ctx, int color, int heightDp, final Runnable onTap,
                           final Runnable onClose, final Runnable onFinish) {
        float density = ctx.getResources().getDisplayMetrics().density;
        int pad = (int) (8 * density + 0.5f);
        FrameLayout box = new FrameLayout(ctx);
        box.setBackgroundColor(color);
        box.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                heightDp > 0 ? (int) (heightDp * density + 0.5f) : ViewGroup.LayoutParams.MATCH_PARENT));
        box.setContentDescription("AD");
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTap.run();
            }
        });
        box.addView(label(ctx, "AD", 28, 0), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = label(ctx, "\u00d7", 22, pad);
        close.setContentDescription("close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClose.run();
            }
        });
        box.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        if (onFinish != null) {
            TextView finish = label(ctx, "finish", 18, pad);
            finish.setContentDescription("finish");
            finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFinish.run();
                }
            });
            box.addView(finish, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        return box;
    }

    private static TextView label(Context ctx, String text, int sp, int pad) {
        TextView tv = new TextView(ctx);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(sp);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /** Runs r the first time the view is attached to a window (the ad is on screen). */
    static void onFirstAttach(View view, final Runnable r) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                r.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * A full-screen dialog holding the box: onShow when shown, onTap on a tap, the close control
     * dismisses, the finish control (when onFinish is given) runs onFinish and then dismisses;
     * every dismissal (close, finish, back) runs onClose once.
     */
    static void showDialog(Activity activity, int color, final Runnable onShow, Runnable onTap,
                           final Runnable onFinish, final Runnable onClose) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Runnable dismiss = new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        };
        Runnable finish = onFinish == null ? null : new Runnable() {
            @Override
            public void run() {
                onFinish.run();
                dialog.dismiss();
            }
        };
        dialog.setContentView(box(activity, color, 0, onTap, dismiss, finish));
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                onShow.run();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                onClose.run();
            }
        });
        dialog.show();
    }

    /**
     * The SDK's internal objects that the app's material reports read by field name: the ad holds
     * dq -> dq -> gh, a list of load infos {hf: network, ox: {d: creative}}; a creative holds the
     * placeholder's material (fw title, jy description). Unset names read as null.
     */
    static final class Node {
        public Object dq, d, k, gh, hf, ox, fw, jy;
    }

    static Node dq(Object inner) {
        Node n = new Node();
        n.dq = inner;
        return n;
    }

    static Node creative() {
        Node creative = new Node();
        creative.fw = "AD";
        creative.jy = "placeholder ad (stand-in)";
        return creative;
    }

    /** The load-info holder {gh: [{hf: "pangle", ox: {d: creative}}]} of one placeholder ad. */
    static Node loadInfos(Node creative) {
        Node info = new Node();
        info.hf = "pangle";
        info.ox = new Node();
        ((Node) info.ox).d = creative;
        Node holder = new Node();
        holder.gh = new CopyOnWriteArrayList<>(Collections.singletonList(info));
        return holder;
    }

    /**
     * Mediation manager and its eCPM info in one: the network is always "pangle", the slot id is
     * the request's code id, the price a fixed number (in cents) per ad type.
     */
    static final class Manager implements MediationNativeManager, MediationAdEcpmInfo {
        private final String slotId;
        private final String ritType;
        private final String ecpm;
        private boolean destroyed;
        /** Read by the reward material report: dq.dq.dq.gh. */
        public final Object dq = dq(dq(loadInfos(creative())));

        Manager(AdSlot slot, String ritType, String ecpm) {
            this.slotId = slot.codeId;
            this.ritType = ritType;
            this.ecpm = ecpm;
        }

        @Override
        public MediationAdEcpmInfo getShowEcpm() {
            return this;
        }

        @Override
        public boolean isReady() {
            return !destroyed;
        }

        @Override
        public void destroy() {
            destroyed = true;
        }

        @Override
        public boolean isExpress() {
            return true;
        }

        @Override
        public String getSdkName() {
            return "pangle";
        }

        @Override
        public String getEcpm() {
            return ecpm;
        }

        @Override
        public String getRitType() {
            return ritType;
        }

        @Override
        public String getSlotId() {
            return slotId;
        }
    }
}
