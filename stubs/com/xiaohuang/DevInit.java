package com.xiaohuang;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the Dianjoy offer wall SDK, which no package registry serves. There is no wall to
 * show, so nothing is earned: the balance starts at 0 and only spending changes it.
 */
public class DevInit {

    private static long money = 0;

    public static void initGoogleContext(Activity activity, String appId) {
    }

    public static void showOffers(Context context) {
    }

    /** Reports the balance. */
    public static void getTotalMoney(Context context, GetTotalMoneyListener listener) {
        listener.getTotalMoneySuccessed("", money);
    }

    /** Lowers the balance when it holds that much. */
    public static void spendMoney(Context context, int amount, SpendMoneyListener listener) {
        if (amount > money) {
            listener.spendMoneyFailed("not enough money");
        } else {
            money -= amount;
            listener.spendMoneySuccess(amount);
        }
    }
}
