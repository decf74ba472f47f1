/*
 * Builds and sends signed event reports and places the custom views of an authorization page, kept
 * as one lazily created, process-wide instance. report gathers device, network and timing data
 * into a ReportInfo, signs a concatenation of its identifying fields and passes it to
 * ReportSender; any exception is caught and printed. populateLayouts reads the current page
 * configuration and moves each custom view into topLayout or bottomLayout, so both layouts must be
 * set before it runs. Each view gets an ItemClickListener that can call finishActivity to close
 * the activity held in activityRef.
 */
package com.chuanglan.shanyan_sdk.report;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chuanglan.shanyan_sdk.utils.DeviceUtils;
import com.chuanglan.shanyan_sdk.utils.SignUtils;
import com.chuanglan.shanyan_sdk.utils.SpUtils;
import com.chuanglan.shanyan_sdk.view.ViewItem;
import com.cmic.sso.sdk.widget.LoadingImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AuthPageManager {
    /**
     * Held weakly so the page activity can still be garbage-collected after it closes;
     * finishActivity checks both the reference and its target.
     */
    public static WeakReference<Activity> activityRef;
    static String TAG = "CUCCUIConfigTool";
    private static AuthPageManager instance;
    ArrayList<ViewItem> viewItems;
    Context context;
    RelativeLayout rootLayout;
    PageConfig pageConfig;
    RelativeLayout topLayout;
    View titleView;
    RelativeLayout middleLayout;
    RelativeLayout bottomLayout;
    RelativeLayout footerLayout;
    LinearLayout container;
    View overlayView;
    LoadingImageView loadingView;
    CheckBox privacyCheckBox;
    CheckBox agreementCheckBox;
    Button loginButton;
    Application.ActivityLifecycleCallbacks lifecycleCallbacks = null;
    Resources resources = null;
    Boolean isEnabled = true;
    Boolean isLoading = false;

    /**
     * Keeps the application context rather than the one passed in, so the long-lived singleton
     * does not hold an activity.
     */
    private AuthPageManager(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
        this.resources = this.context.getResources();
    }

    /**
     * Double-checked lazy creation: only the first call's context is used, and later calls return
     * the same instance whatever context they pass.
     */
    public static AuthPageManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AuthPageManager.class) {
                if (instance == null) {
                    instance = new AuthPageManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Arguments are copied as given or through String.valueOf, so a null accessMode or event_id
     * becomes the text "null"; count is always 1 per call.
     */
    final void report(int page_event_id, int operator_id, String accessMode, String event_id, String input_method, String message, long start_time, long end_time,
                      String page_id, String page_version) {
        try {
            ReportInfo reportInfo = new ReportInfo();
            reportInfo.appId = "";
            reportInfo.deviceId = DeviceUtils.getDeviceId(context);
            reportInfo.osType = "0";
            reportInfo.osVersion = Build.VERSION.RELEASE;
            reportInfo.sdkVersion = "2.2.0";
            reportInfo.uuid = (String) SpUtils.get(context, "uuid", "");
            reportInfo.deviceModel = DeviceUtils.getDeviceModel(context);
            reportInfo.cellInfo = DeviceInfo.getInstance().getCellInfo();
            reportInfo.networkState = String.valueOf(DeviceInfo.getInstance().getNetworkState());
            reportInfo.signalStrength = String.valueOf(DeviceInfo.getInstance().getSignalStrength());
            reportInfo.operatorId = String.valueOf(operator_id);
            reportInfo.accessMode = String.valueOf(accessMode);
            reportInfo.message = message;
            reportInfo.startTime = start_time;
            reportInfo.endTime = end_time;
            reportInfo.eventId = String.valueOf(event_id);
            reportInfo.pageEventId = String.valueOf(page_event_id);
            reportInfo.inputMethod = input_method;
            reportInfo.pageId = page_id;
            reportInfo.pageVersion = page_version;

            reportInfo.count = 1;

            // Signature over the identifying fields of the record
            String sb = reportInfo.appId +
                    reportInfo.deviceId +
                    reportInfo.osType +
                    reportInfo.osVersion +
                    reportInfo.sdkVersion +
                    reportInfo.operatorId +
                    reportInfo.accessMode +
                    reportInfo.pageEventId +
                    reportInfo.inputMethod +
                    reportInfo.pageId +
                    reportInfo.pageVersion;

            // The fields are joined with no separator in the fixed order above, so reordering them
            // changes every signature; uuid, model, network data, message and times are not
            // signed.
            reportInfo.sign = SignUtils.sign(sb);
            ReportSender.getInstance().send(reportInfo, false);
        } catch (Exception e) {
            // Failures while collecting or sending are only printed, so report never throws to its
            // caller.
            e.printStackTrace();
        }
    }

    /**
     * Depth-first pre-order walk that leaves out the starting view itself: a root with children A
     * (holding A1) and B yields [A, A1, B]; a view that is not a ViewGroup yields an empty list.
     */
    static List<View> collectViews(View view) {
        List<View> viewList = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                viewList.add(child);
                viewList.addAll(collectViews(child));
            }
        }
        return viewList;
    }

    public void registerActivityCallbacks() {
        pageConfig = ConfigManager.getInstance(context).getConfig();
        if (lifecycleCallbacks == null) {
            // Created once and reused, so repeated calls register the same callback object.
            lifecycleCallbacks = new ActivityLifecycleListener(this);
        }
        ((Application) context).registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public void populateLayouts() {
        // Reloads the configuration on each call so the current custom views are used.
        pageConfig = ConfigManager.getInstance(context).getConfig();
        if (viewItems == null) {
            viewItems = new ArrayList<>();
        }
        if (pageConfig.getCustomViews() != null) {
            // Rebuilt from the config so the indices given to ItemClickListener match the list's
            // current positions.
            viewItems.clear();
            viewItems.addAll(pageConfig.getCustomViews());
            for (int i = 0; i < viewItems.size(); i++) {
                // Each custom view goes either into the top layout or the bottom layout
                if (viewItems.get(i).inTopLayout) {
                    // A view can have only one parent, so it is detached first; otherwise addView
                    // throws IllegalStateException when this runs again.
                    if (viewItems.get(i).view.getParent() != null) {
                        ((ViewGroup) viewItems.get(i).view.getParent()).removeView(viewItems.get(i).view);
                    }
                    topLayout.addView(viewItems.get(i).view);
                } else {
                    if (viewItems.get(i).view.getParent() != null) {
                        ((ViewGroup) viewItems.get(i).view.getParent()).removeView(viewItems.get(i).view);
                    }
                    bottomLayout.addView(viewItems.get(i).view);
                }
                // The listener stores the index rather than the item and looks it up at click
                // time, so viewItems must not be reordered afterwards.
                viewItems.get(i).view.setOnClickListener(new ItemClickListener(AuthPageManager.this, i));
            }
        }
    }

    public void finishActivity() {
        // Does nothing if no activity was stored or it has already been collected.
        if (activityRef != null && activityRef.get() != null) {
            activityRef.get().finish();
        }
    }


}
