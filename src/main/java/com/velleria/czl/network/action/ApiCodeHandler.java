/*
 * Turns server result codes into user-facing reactions: toasts, a login redirect, or yes/no
 * dialogs that send the user to the member center. Both public methods first log the code and
 * message, then switch on the code string. They return false when the code matched a case and true
 * when the caller should handle it. The VIP state from ChargeManager decides which purchase offer
 * a dialog shows. One eagerly created instance is shared through getInstance.
 */
package com.velleria.czl.network.action;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.velleria.czl.aiui.dialog.BaseDialog;
import com.velleria.czl.aiui.dialog.DialogHelper;
import com.velleria.czl.manager.ChargeManager;
import com.velleria.czl.utils.LogUtils;
import com.velleria.czl.utils.Utils;
import com.hjq.toast.Toaster;

import javax.annotation.Nullable;

public class ApiCodeHandler {
  private static final ApiCodeHandler INSTANCE = new ApiCodeHandler();

  private ApiCodeHandler() {
  }

  public static ApiCodeHandler getInstance() {
    return INSTANCE;
  }

  /**
   * A null or empty code returns true before the switch. For example, "200302" for a VIP user
   * opens the add-on dialog with goType 1 and returns false.
   */
  public boolean handleTools(Context context, @Nullable String code, @Nullable String msg) {
    LogUtils.saveLogFile2("ApiCodeHandler--------------code:" + code + "--------------msg:" + msg);
    if (TextUtils.isEmpty(code)) {
      return true;
    }

    switch (code) {
      case "200303":
      case "200302":
        if (ChargeManager.getInstance().isVip()) {
          showVipDialog(context, "提示", "积分不足，购买加油包可继续生成", "购买加油包", 1);
        } else {
          showVipDialog(context, "提示", "积分不足，开通会员可继续生成", "开通会员", 0);
        }
        break;

      case "200306":
        // The dialog appears only for non-VIP users. A VIP user with code 200306 gets no dialog,
        // but the method still returns false.
        if (!ChargeManager.getInstance().isVip()) {
          DialogHelper.showYesNoDialog(context, "提示", "该功能仅会员可使用，开通会员立即解锁", "开通会员", "取消", new BaseDialog.IDialogListener() {
            @Override
            public void onDialogConfirm() {
              Utils.goVipCenter(context, 0);
            }

            @Override
            public void onDialogCancel() {
            }
          });
        }
        break;

      default:
        return true;
    }

    return false;
  }

  /**
   * The code must be non-null, because switching on a null String throws NullPointerException.
   */
  public boolean handle(Context context, String code, String msg) {
    LogUtils.saveLogFile2("ApiCodeHandler--------------code:" + code + "--------------msg:" + msg);
    switch (code) {
      case "200300": // 未登录
        // The cast needs an Activity context; any other Context makes code 200300 throw
        // ClassCastException.
        Utils.goLogin((Activity) context);
        Toaster.show("您尚未登录，请先登录!");
        break;
      case "200301": // 没有权限
        Toaster.show("没有权限!");
        break;

      // Here 200302 only shows a toast, while handleTools opens the points dialog for the same
      // code.
      case "200302":
        Toaster.show("超出当日最大任务数量!");
        break;

      case "200303":
      case "200306":
        if (ChargeManager.getInstance().isVip()) {
          showVipDialog(context, "提示", "积分不足，购买加油包可继续生成", "购买加油包", 1);
        } else {
          showVipDialog(context, "提示", "积分不足，开通会员可继续生成", "开通会员", 0);
        }
        break;

      case "200305":
        if (!ChargeManager.getInstance().isVip()) {
          DialogHelper.showYesNoDialog(context, "提示", "该功能仅会员可使用，开通会员立即解锁", "开通会员", "取消", new BaseDialog.IDialogListener() {
            @Override
            public void onDialogConfirm() {
              Utils.goVipCenter(context, 0);
            }

            @Override
            public void onDialogCancel() {
            }
          });
        }
        break;

      // This uses the same goType choice as 200303, with 1 for VIP and 0 otherwise, but different
      // wording.
      case "200307":
        if (ChargeManager.getInstance().isVip()) {
          showVipDialog(context, "提示", "积分不足，可选择购买加油包生成完整作品", "购买加油包", 1);
        } else {
          showVipDialog(context, "提示", "积分不足，可选择开通会员生成完整作品", "开通会员", 0);
        }
        break;
      default:
        return true;
    }
    return false;
  }

  /**
   * Confirm passes goType to Utils.goVipCenter, and cancel does nothing. Callers use 1 for VIP
   * add-on purchases and 0 for opening membership.
   */
  private static void showVipDialog(final Context context, String title, String content, String btn, final int goType) {
    DialogHelper.showYesNoDialog(
      context, title, content, btn, "取消", new BaseDialog.IDialogListener() {
        @Override
        public void onDialogConfirm() {
          Utils.goVipCenter(context, goType);
        }

        @Override
        public void onDialogCancel() {
        }
      });
  }
}
