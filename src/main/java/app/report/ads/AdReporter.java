/*
 * Tracks ad load requests and ad prices in persistent PreferenceStore keys, and fires one-time
 * conversion reports through KernelTool.commitReport once configured thresholds are met. There are
 * two independent tracks. One is configured by KernelTool.getKKeyTtArou(), uses keys ending in
 * "Arou", and reports "1004" plus a next-day "1005". The other is configured by
 * getKKeyBehaviors(), uses unsuffixed keys, and reports "1000". report() counts load requests
 * inside a time window, and report(type, price) accumulates prices or per-kind hit counts until a
 * threshold sets the isLoadEcpm flag that ends that track. Under config type "1" the gate reads
 * request sums that only report() writes, so that method must also be called for the track to
 * complete.
 */
package app.report.ads;

import android.text.TextUtils;
import android.util.Log;

import com.lorretec.kernel.KernelTool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import app.util.DecimalUtils;

import lib.support.common.helper.PreferenceStore;

/**
 * Keeps no instance state; every counter, timestamp and flag lives in PreferenceStore, so values
 * persist across calls and process restarts.
 */
public class AdReporter {

    /**
     * Initialising this field loads the nested holder, whose constructor call yields the single
     * shared object, so both INSTANCE fields refer to the same AdReporter.
     */
    public static final AdReporter INSTANCE = AdSdkBootstrap.INSTANCE;

    // Holds the shared instance.
    public static class AdSdkBootstrap {
        public static final AdReporter INSTANCE = new AdReporter();
    }

    /**
     * Only counts load requests; it never reports. The stored request sums feed the type "1"
     * frequency check in report(type, price).
     */
    public void report() {
        Log.i("report records", "reportRecords");
        // The Arou track runs first and never returns early, so the behaviors track below is still
        // reached whether or not Arou config exists.
        if (KernelTool.getKKeyTtArou() != null) {
            Log.i("report records", "reportRecordsArou");
            // Counting happens only before any request is recorded (a stored time of zero or less)
            // or while the window from the first request is open. The window is getBid() minutes
            // long, e.g. bid "30" gives 30 * 60 * 1000 = 1,800,000 ms; a non-numeric bid makes
            // Long.parseLong throw.
            if (PreferenceStore.getLong("firstLoadRequestArou") <= 0
                    || ((System.currentTimeMillis() - PreferenceStore.getLong("firstLoadRequestArou")) <= Long.parseLong(KernelTool.getKKeyTtArou().getBid()) * 60L * 1000L)) {
                // Once report(type, price) sets isLoadEcpmArou, the request sum stops growing.
                if (!PreferenceStore.getBoolean("isLoadEcpmArou", false)) {
                    if (PreferenceStore.getLong("firstLoadRequestArou") > 0) {
                        PreferenceStore.put("firstLoadRequestSumArou", PreferenceStore.getInt("firstLoadRequestSumArou", 0) + 1);
                    } else {
                        // The first counted request starts the window and sets the sum to 1; later
                        // ones add 1 each.
                        PreferenceStore.put("firstLoadRequestArou", System.currentTimeMillis());
                        PreferenceStore.put("firstLoadRequestSumArou", 1);
                    }
                }
            }
        }
        // The same windowed counting is repeated for the behaviors track with unsuffixed keys, but
        // here the checks are early returns.
        if (KernelTool.getKKeyBehaviors() == null) {
            return;
        }
        if (PreferenceStore.getLong("firstLoadRequest") > 0
                && ((System.currentTimeMillis() - PreferenceStore.getLong("firstLoadRequest")) > Long.parseLong(KernelTool.getKKeyBehaviors().getBid()) * 60L * 1000L)) {
            return;
        }
        if (!PreferenceStore.getBoolean("isLoadEcpm", false)) {
            if (PreferenceStore.getLong("firstLoadRequest") > 0) {
                PreferenceStore.put("firstLoadRequestSum", PreferenceStore.getInt("firstLoadRequestSum", 0) + 1);
            } else {
                PreferenceStore.put("firstLoadRequest", System.currentTimeMillis());
                PreferenceStore.put("firstLoadRequestSum", 1);
            }
        }
    }

    /**
     * Adds one ad price (a decimal string) to whichever tracks are configured. type 1, 2 or 3
     * picks the kp, qp or cp price rule; any other type matches no rule and leaves price2 at -1,
     * so it adds no hit.
     */
    public void report(int type, String price) {
        Log.i("上报", "type =" + type + "--price =" + price);
        if (KernelTool.getKKeyTtArou() != null) {
            Log.i("上报", "Arou type =" + type + "--price =" + price);
            // While the threshold is not yet reached, prices are counted inside the same getBid()
            // window as report(); afterwards the else branch only checks for the next-day report.
            if (!PreferenceStore.getBoolean("isLoadEcpmArou", false)) {
                if (PreferenceStore.getLong("firstLoadRequestArou") <= 0
                        || ((System.currentTimeMillis() - PreferenceStore.getLong("firstLoadRequestArou")) <= Long.parseLong(KernelTool.getKKeyTtArou().getBid()) * 60L * 1000L)) {
                    // Sum-price mode applies when getSumPrice() parses to a positive number, and
                    // it replaces the per-kind rules entirely. Example: configured "10", stored
                    // sum "9.5", price "0.8" gives "10.3"; 10 is not greater than 10.3, so the
                    // flag is set and "1004" is reported.
                    if (KernelTool.getKKeyTtArou().getSumPrice() != null && !KernelTool.getKKeyTtArou().getSumPrice().isEmpty() && Long.parseLong(KernelTool.getKKeyTtArou().getSumPrice()) > 0) {
                        String sumPrice = PreferenceStore.getPref("sumPriceArou");
                        Log.i("上报", "sumPriceArou =" + sumPrice);
                        String addPrice = TextUtils.isEmpty(sumPrice) ? price : DecimalUtils.add(sumPrice, price, 1);
                        Log.i("上报", "addPriceArou =" + addPrice);
                        PreferenceStore.put("sumPriceArou", addPrice);
                        if (!DecimalUtils.greaterThan(DecimalUtils.divide(KernelTool.getKKeyTtArou().getSumPrice(), "1", 1), addPrice)) {
                            Log.e("上报", "sumPriceArou:" + KernelTool.getKKeyTtArou().getSumPrice());
                            PreferenceStore.put("isLoadEcpmArou", true);
                            // ttarou_time records when the threshold was reached; the next-day
                            // check compares against it.
                            PreferenceStore.put("ttarou_time", System.currentTimeMillis());
                            KernelTool.commitReport("1004");
                        }
                    } else {
                        // Each rule string has the form "min-count", e.g. "50-3": price2 becomes
                        // 50, the minimum price for a hit, and 3 is the hit count that config type
                        // "1" requires. Strings that are empty or do not split into exactly two
                        // parts leave price2 at -1.
                        int price2 = -1;
                        switch (type) {
                            case 1:
                                if (!TextUtils.isEmpty(KernelTool.getKKeyTtArou().getKppricenew()) && KernelTool.getKKeyTtArou().getKppricenew().split("-").length == 2) {
                                    price2 = Integer.parseInt(KernelTool.getKKeyTtArou().getKppricenew().split("-")[0]);
                                }
                                break;
                            case 2:
                                if (!TextUtils.isEmpty(KernelTool.getKKeyTtArou().getQppricenew()) && KernelTool.getKKeyTtArou().getQppricenew().split("-").length == 2) {
                                    price2 = Integer.parseInt(KernelTool.getKKeyTtArou().getQppricenew().split("-")[0]);
                                }
                                break;
                            case 3:
                                if (!TextUtils.isEmpty(KernelTool.getKKeyTtArou().getCppricenew()) && KernelTool.getKKeyTtArou().getCppricenew().split("-").length == 2) {
                                    price2 = Integer.parseInt(KernelTool.getKKeyTtArou().getCppricenew().split("-")[0]);
                                }
                                break;
                        }
                        // Under config type "0", hits of all three kinds are pooled. Example:
                        // frequency "5" with kp 2, cp 1 and qp 2 totals 5 and triggers the report.
                        if (KernelTool.getKKeyTtArou().getType().equals("0")) {
                            if (price2 != -1) {
                                // A hit means the price is at least price2. With price2 50, the
                                // price "50.0" counts as a hit and "49.9" does not.
                                if (!DecimalUtils.greaterThan(DecimalUtils.divide(String.valueOf(price2), "1", 1), price)) {
                                    switch (type) {
                                        case 1:
                                            PreferenceStore.put("kppricenewArou", PreferenceStore.getInt("kppricenewArou", 0) + 1);
                                            break;
                                        case 2:
                                            PreferenceStore.put("qppricenewArou", PreferenceStore.getInt("qppricenewArou", 0) + 1);
                                            break;
                                        case 3:
                                            PreferenceStore.put("cppricenewArou", PreferenceStore.getInt("cppricenewArou", 0) + 1);
                                            break;
                                    }
                                }
                            }
                            // The pooled total is rechecked on every call, including calls that
                            // added no hit, until the flag stops further checks.
                            if (PreferenceStore.getInt("kppricenewArou", 0) + PreferenceStore.getInt("cppricenewArou", 0) + PreferenceStore.getInt("qppricenewArou", 0) >= Integer.parseInt(KernelTool.getKKeyTtArou().getFrequency())) {
                                PreferenceStore.put("isLoadEcpmArou", true);
                                PreferenceStore.put("ttarou_time", System.currentTimeMillis());
                                Log.i("上报", "Arou 门槛0");
                                KernelTool.commitReport("1004");
                            }
                        } else if (KernelTool.getKKeyTtArou().getType().equals("1")) {
                            if (price2 != -1) {
                                if (!DecimalUtils.greaterThan(DecimalUtils.divide(String.valueOf(price2), "1", 1), price)) {
                                    switch (type) {
                                        case 1:
                                            PreferenceStore.put("kppricenew1Arou", PreferenceStore.getInt("kppricenew1Arou", 0) + 1);
                                            break;
                                        case 2:
                                            PreferenceStore.put("qppricenew1Arou", PreferenceStore.getInt("qppricenew1Arou", 0) + 1);
                                            break;
                                        case 3:
                                            PreferenceStore.put("cppricenew1Arou", PreferenceStore.getInt("cppricenew1Arou", 0) + 1);
                                            break;
                                    }
                                }
                            }


                            // The gate uses request sums from report(), not price hits.
                            if (PreferenceStore.getInt("firstLoadRequestSumArou", 0) >= Integer.parseInt(KernelTool.getKKeyTtArou().getFrequency())) {

                                // Each kind passes when its rule is missing or malformed, or when
                                // its hit count reaches the number after "-". Example: with kp
                                // "50-3", kpOk needs kppricenew1Arou >= 3, and all three kinds
                                // must pass together.
                                boolean kpOk = TextUtils.isEmpty(KernelTool.getKKeyTtArou().getKppricenew()) || KernelTool.getKKeyTtArou().getKppricenew().split("-").length != 2 || (PreferenceStore.getInt("kppricenew1Arou", 0) >= Integer.parseInt(KernelTool.getKKeyTtArou().getKppricenew().split("-")[1]));
                                boolean cpOk = TextUtils.isEmpty(KernelTool.getKKeyTtArou().getCppricenew()) || KernelTool.getKKeyTtArou().getCppricenew().split("-").length != 2 || (PreferenceStore.getInt("cppricenew1Arou", 0) >= Integer.parseInt(KernelTool.getKKeyTtArou().getCppricenew().split("-")[1]));
                                boolean qpOk = TextUtils.isEmpty(KernelTool.getKKeyTtArou().getQppricenew()) || KernelTool.getKKeyTtArou().getQppricenew().split("-").length != 2 || (PreferenceStore.getInt("qppricenew1Arou", 0) >= Integer.parseInt(KernelTool.getKKeyTtArou().getQppricenew().split("-")[1]));

                                if (kpOk && cpOk && qpOk) {
                                    PreferenceStore.put("isLoadEcpmArou", true);
                                    PreferenceStore.put("ttarou_time", System.currentTimeMillis());
                                    Log.i("上报", "Arou 门槛1");
                                    KernelTool.commitReport("1004");
                                }
                            }
                        }
                    }
                }
            } else {
                // Threshold was reached yesterday: report next-day retention, once
                if (!PreferenceStore.getBoolean("isNextDayArou", false) && TextUtils.equals(formatDate(PreferenceStore.getLong("ttarou_time")), formatDate(System.currentTimeMillis() - 24 * 60 * 60 * 1000))) {
                    // isNextDayArou makes "1005" fire at most once. It fires only when a call
                    // lands on the calendar day after ttarou_time's day, comparing formatDate
                    // strings against now minus 86,400,000 ms.
                    Log.i("上报", "Arou 次留");
                    PreferenceStore.put("isNextDayArou", true);
                    KernelTool.commitReport("1005");
                }
            }
        }
        // From here on, the behaviors track mirrors the Arou logic with early returns. It has no
        // next-day report, and once isLoadEcpm is set it does nothing further.
        if (KernelTool.getKKeyBehaviors() == null) {
            return;
        }
        if (PreferenceStore.getBoolean("isLoadEcpm", false)) {
            return;
        }
        // Prices that arrive after the getBid() window has closed are ignored and change no
        // counter.
        if (PreferenceStore.getLong("firstLoadRequest") > 0
                && ((System.currentTimeMillis() - PreferenceStore.getLong("firstLoadRequest")) > Long.parseLong(KernelTool.getKKeyBehaviors().getBid()) * 60L * 1000L)) {
            return;
        }
        // In sum-price mode the final return means the per-kind counters below are never touched,
        // whether or not the threshold was reached.
        if (KernelTool.getKKeyBehaviors().getSumPrice() != null && !KernelTool.getKKeyBehaviors().getSumPrice().isEmpty() && Long.parseLong(KernelTool.getKKeyBehaviors().getSumPrice()) > 0) {
            String sumPrice = PreferenceStore.getPref("sumPrice");
            Log.i("上报", "sumPrice =" + sumPrice);
            // The first price becomes the stored sum as is; later prices are added to it, with the
            // result passed to DecimalUtils.add at scale 1.
            String addPrice = !TextUtils.isEmpty(sumPrice) ? DecimalUtils.add(sumPrice, price, 1) : price;
            Log.i("上报", "addPrice =" + addPrice);
            PreferenceStore.put("sumPrice", addPrice);
            if (!DecimalUtils.greaterThan(DecimalUtils.divide(KernelTool.getKKeyBehaviors().getSumPrice(), "1", 1), addPrice)) {
                Log.e("上报", "sumPrice: " + KernelTool.getKKeyBehaviors().getSumPrice());
                PreferenceStore.put("isLoadEcpm", true);
                KernelTool.commitReport("1000");
            }
            return;
        }
        // This parses the rule prefix the same way as the Arou track, for example "50-3" gives 50,
        // and -1 means no rule applies to this type.
        int price2 = -1;
        switch (type) {
            case 1:
                if (!TextUtils.isEmpty(KernelTool.getKKeyBehaviors().getKppricenew()) && KernelTool.getKKeyBehaviors().getKppricenew().split("-").length == 2) {
                    price2 = Integer.parseInt(KernelTool.getKKeyBehaviors().getKppricenew().split("-")[0]);
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(KernelTool.getKKeyBehaviors().getQppricenew()) && KernelTool.getKKeyBehaviors().getQppricenew().split("-").length == 2) {
                    price2 = Integer.parseInt(KernelTool.getKKeyBehaviors().getQppricenew().split("-")[0]);
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(KernelTool.getKKeyBehaviors().getCppricenew()) && KernelTool.getKKeyBehaviors().getCppricenew().split("-").length == 2) {
                    price2 = Integer.parseInt(KernelTool.getKKeyBehaviors().getCppricenew().split("-")[0]);
                }
                break;
        }
        // A hit is counted when the price is not below price2, in the same way as the Arou type
        // "0" branch.
        if (KernelTool.getKKeyBehaviors().getType().equals("0")) {
            if (price2 != -1) {
                if (!DecimalUtils.greaterThan(DecimalUtils.divide(String.valueOf(price2), "1", 1), price)) {
                    switch (type) {
                        case 1:
                            PreferenceStore.put("kppricenew", PreferenceStore.getInt("kppricenew", 0) + 1);
                            break;
                        case 2:
                            PreferenceStore.put("qppricenew", PreferenceStore.getInt("qppricenew", 0) + 1);
                            break;
                        case 3:
                            PreferenceStore.put("cppricenew", PreferenceStore.getInt("cppricenew", 0) + 1);
                            break;
                    }
                }
            }
            // If the pooled hits of the three kinds are still under getFrequency(), the method
            // leaves here without reporting.
            if (PreferenceStore.getInt("kppricenew", 0) + PreferenceStore.getInt("cppricenew", 0) + PreferenceStore.getInt("qppricenew", 0) < Integer.parseInt(KernelTool.getKKeyBehaviors().getFrequency())) {
                return;
            }
        } else if (KernelTool.getKKeyBehaviors().getType().equals("1")) {
            if (price2 != -1) {
                if (!DecimalUtils.greaterThan(DecimalUtils.divide(String.valueOf(price2), "1", 1), price)) {
                    switch (type) {
                        case 1:
                            PreferenceStore.put("kppricenew1", PreferenceStore.getInt("kppricenew1", 0) + 1);
                            break;
                        case 2:
                            PreferenceStore.put("qppricenew1", PreferenceStore.getInt("qppricenew1", 0) + 1);
                            break;
                        case 3:
                            PreferenceStore.put("cppricenew1", PreferenceStore.getInt("cppricenew1", 0) + 1);
                            break;
                    }
                }
            }

            // Under type "1", the request count from report() must reach getFrequency()
            // before the per-kind counts are checked.
            if (PreferenceStore.getInt("firstLoadRequestSum", 0) < Integer.parseInt(KernelTool.getKKeyBehaviors().getFrequency()))
                return;

            // A kind with no valid "min-count" rule passes automatically; otherwise its type "1"
            // hit counter must reach the count after "-".
            boolean kpOk = TextUtils.isEmpty(KernelTool.getKKeyBehaviors().getKppricenew()) || KernelTool.getKKeyBehaviors().getKppricenew().split("-").length != 2 || (PreferenceStore.getInt("kppricenew1", 0) >= Integer.parseInt(KernelTool.getKKeyBehaviors().getKppricenew().split("-")[1]));
            boolean cpOk = TextUtils.isEmpty(KernelTool.getKKeyBehaviors().getCppricenew()) || KernelTool.getKKeyBehaviors().getCppricenew().split("-").length != 2 || (PreferenceStore.getInt("cppricenew1", 0) >= Integer.parseInt(KernelTool.getKKeyBehaviors().getCppricenew().split("-")[1]));
            boolean qpOk = TextUtils.isEmpty(KernelTool.getKKeyBehaviors().getQppricenew()) || KernelTool.getKKeyBehaviors().getQppricenew().split("-").length != 2 || (PreferenceStore.getInt("qppricenew1", 0) >= Integer.parseInt(KernelTool.getKKeyBehaviors().getQppricenew().split("-")[1]));

            if (!(kpOk && cpOk && qpOk)) return;
        } else {
            return;
        }
        // Reached only when a type "0" or type "1" threshold has passed. Setting the flag first
        // makes later calls return at the isLoadEcpm check, so "1000" is reported once.
        PreferenceStore.put("isLoadEcpm", true);
        KernelTool.commitReport("1000");
    }

    /**
     * Converts epoch milliseconds into a "yyyy-MM-dd" string in the default time zone. Equal
     * strings mean the same calendar day, which is what the next-day retention check compares.
     */
    public final String formatDate(long time) {
        Date date = new Date(time);
        GregorianCalendar gcal = new GregorianCalendar();
        gcal.setTime(date);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(gcal.getTime());
    }
}
