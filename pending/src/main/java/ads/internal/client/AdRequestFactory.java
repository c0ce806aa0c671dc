/*
 * Builds the AdRequestParcel sent with an ad load. It merges per-request values from AdRequestSpec
 * with process-wide RequestSettings from AdsRuntime and works out whether this device is a test
 * device. It also walks the current stack to find the class that called a loadAd entry point, and
 * reports that class only when it lies outside the app's own package.
 */
package ads.internal.client;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.StringTokenizer;

import ads.core.ClientUtil;
import config.RequestSettings;

public final class AdRequestFactory {
    public static final AdRequestFactory INSTANCE = new AdRequestFactory();

    public final AdRequestParcel createRequestInfo(Context context, AdRequestSpec request) {
        boolean isTestDevice;
        Date date = request.birthday;
        // A missing birthday is encoded as -1 rather than null.
        long time = date != null ? date.getTime() : -1L;
        int gender = request.gender;
        Set keywords = request.keywords;
        // An empty keyword set becomes null, not an empty list.
        List unmodifiableList = !keywords.isEmpty() ? Collections.unmodifiableList(new ArrayList<>(keywords)) : null;
        RequestSettings settings = AdsRuntime.getInstance().requestSettings;
        ClientUtil clientUtil = ClientRegistry.instance.clientUtil;
        String deviceHash = ClientUtil.getDeviceHash(context);
        // The device counts as a test device if its hash appears in the request's own list or in
        // the global settings list; the global list is checked only when the request list misses.
        if (!request.testDeviceIds.contains(deviceHash)) {
            Objects.requireNonNull(settings);
            if (!new ArrayList<>(settings.testDeviceIds).contains(deviceHash)) {
                isTestDevice = false;
            } else {
                isTestDevice = true;
            }
        } else {
            isTestDevice = true;
        }
        Bundle bundle = request.networkExtras.getBundle(AdMobAdapter.class.getName());
        Context applicationContext = context.getApplicationContext();
        String callerClass = null;
        if (applicationContext != null) {
            String packageName = applicationContext.getPackageName();
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            String foundCaller = null;
            // Find the class that called loadAd on one of the SDK entry points
            int i3 = 0;
            // The loop stops one element early so that stackTrace[i3 + 1], the frame that called
            // loadAd, is always in range.
            while (i3 + 1 < stackTrace.length) {
                StackTraceElement stackTraceElement = stackTrace[i3];
                String className = stackTraceElement.getClassName();
                if ("loadAd".equalsIgnoreCase(stackTraceElement.getMethodName()) && (ClientUtil.adViewClassName.equalsIgnoreCase(className) || ClientUtil.adLoaderClassName.equalsIgnoreCase(className) || ClientUtil.interstitialClassName.equalsIgnoreCase(className) || ClientUtil.rewardedClassName.equalsIgnoreCase(className) || ClientUtil.rewardedInterstitialClassName.equalsIgnoreCase(className) || ClientUtil.appOpenClassName.equalsIgnoreCase(className))) {
                    foundCaller = stackTrace[i3 + 1].getClassName();
                    break;
                }
                i3++;
            }
            if (packageName != null) {
                // Keep at most the first three segments of the package name
                StringTokenizer stringTokenizer = new StringTokenizer(packageName, ".");
                StringBuilder sb = new StringBuilder();
                if (stringTokenizer.hasMoreElements()) {
                    sb.append(stringTokenizer.nextToken());
                    // Keeps the first token plus up to two more, so "com.example.app.debug"
                    // becomes "com.example.app" and "app" stays "app".
                    for (int remaining = 2; remaining > 0 && stringTokenizer.hasMoreElements(); remaining--) {
                        sb.append(".");
                        sb.append(stringTokenizer.nextToken());
                    }
                    packageName = sb.toString();
                }
                // A caller inside the app's own package is not reported
                if (foundCaller != null && !foundCaller.contains(packageName)) {
                    callerClass = foundCaller;
                }
            }
        }
        boolean designedForFamilies = request.designedForFamilies;
        RequestSettings settings2 = AdsRuntime.getInstance().requestSettings;
        // The stricter of the two child-directed tags wins; for example, request 0 with settings 1
        // yields 1.
        int max = Math.max(request.childDirectedTag, settings2.childDirectedTag);
        String[] strArr = new String[2];
        strArr[0] = null;
        String rating = settings2.maxContentRating;
        strArr[1] = rating == null ? "" : rating;
        // Picks whichever entry sits later in RequestSettings.contentRatingOrder; a null global
        // rating is replaced by the empty string before the comparison.
        String maxRating = Collections.max(Arrays.asList(strArr), StringOrderComparator.INSTANCE);
        ArrayList arrayList = new ArrayList<>(request.neighboringContentUrls);
        // Arguments are positional, so their order must match the AdRequestParcel constructor
        // exactly.
        return new AdRequestParcel(8, time, bundle, gender, unmodifiableList, isTestDevice, max, false, null, null, null, null, request.networkExtras, request.customTargeting, Collections.unmodifiableList(new ArrayList<>(request.categoryExclusions)), request.requestAgent, callerClass, designedForFamilies, null, settings2.underAgeTag, maxRating, arrayList, request.httpTimeoutMillis, request.adString);
    }
}
