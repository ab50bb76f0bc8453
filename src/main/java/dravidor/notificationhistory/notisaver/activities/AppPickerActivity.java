/*
 * Lets the user choose which apps belong to one group, storing each choice as a group-app junction
 * row in the database. The group arrives as a serialized extra set by start. onCreate reads all
 * apps and the group's rows, marks the chosen apps and binds them to a vertical list. Single
 * toggles arrive through the event bus and go to onReceiveEvent, while the all-apps switch
 * rewrites the whole group through updateAllTo; the flag isSingleValueChanged keeps these two
 * paths from triggering each other. An interstitial ad loads on open behind a progress dialog, and
 * leaving the screen reports RESULT_OK.
 */
package dravidor.notificationhistory.notisaver.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Switch;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

import dravidor.notificationhistory.notisaver.R;
import dravidor.notificationhistory.notisaver.adapters.BaseAdapter;
import dravidor.notificationhistory.notisaver.adapters.holder.AppPickerHolder;
import dravidor.notificationhistory.notisaver.adclass.LauncherActivity;
import dravidor.notificationhistory.notisaver.adclass.MyApplication;
import dravidor.notificationhistory.notisaver.database.AppDatabase;
import dravidor.notificationhistory.notisaver.database.AppInfo;
import dravidor.notificationhistory.notisaver.database.GroupAppJunction;
import dravidor.notificationhistory.notisaver.database.GroupInfo;
import dravidor.notificationhistory.notisaver.events.AppPickerEvents;
import dravidor.notificationhistory.notisaver.utils.RXEventBusUtils;

public class AppPickerActivity extends BaseActivity {
    private static final String TAG = "AppPickerActivity";
    private AppDatabase appDatabase;
    private List<GroupAppJunction> mGroupAppJuncList;
    private GroupInfo mGroupInfo;
    @SuppressLint("ResourceType")
    RecyclerView mRecyclerAppsList;
    @SuppressLint("ResourceType")
    Switch mSwitchAllApps;
    private BaseAdapter<AppInfo, AppPickerHolder> adapter;
    private List<AppInfo> mAppInfosList;
    /**
     * Set just before onReceiveEvent changes the switch in code, so the switch listener knows the
     * change mirrors single toggles and must not rewrite every row; the listener clears it again.
     */
    private boolean isSingleValueChanged = false;
    private InterstitialAd interstitialAds;
    private ProgressDialog dialogAd;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * The context must be an EditGroupActivity or the cast fails; the group is passed under the
     * "data" key that onCreate reads back.
     */
    public static void start(Context context, int requestCode, GroupInfo groupInfo) {
        Intent intent = new Intent(context, AppPickerActivity.class);
        intent.putExtra("data", groupInfo);
        ((EditGroupActivity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_picker);
        dialogAd = new ProgressDialog(this);
        dialogAd.setMessage("Ads Loading Please Wait....");
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The dialog stays up until the ad listener dismisses it on load, on error or when the ad
        // is closed.
        dialogAd.show();
        loadIntersititalFbAds();
        mRecyclerAppsList = findViewById(R.id.recyclerAppListAppPicker);
        mSwitchAllApps = findViewById(R.id.switchAllAppsAppPicker);
        MyApplication.showAdBanner(this, findViewById(R.id.adMobView));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Everything posted to the shared subject reaches onReceiveEvent, which ignores anything
        // but AppPickerEvents.
        disposable = RXEventBusUtils.getInstance()
                .getSubject()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> onReceiveEvent(o));
        appDatabase = AppDatabase.getAppDatabase(this);
        mAppInfosList = getAppInfosList();
        mGroupInfo = (GroupInfo) getIntent().getSerializableExtra("data");
        getListAndSetAdapter();
        // The switch starts on only when the group holds as many rows as there are apps, e.g. 12
        // rows for 12 apps; the listener is attached afterwards, so this initial state writes
        // nothing.
        if (mGroupAppJuncList.size() == mAppInfosList.size()) {
            mSwitchAllApps.setChecked(true);
        } else {
            mSwitchAllApps.setChecked(false);
        }
        // Turning the switch on selects every app and turning it off empties the group, unless the
        // flag shows that onReceiveEvent made the change, in which case only the flag is reset.
        mSwitchAllApps.setOnCheckedChangeListener((compoundButton, checkState) -> {
            if (checkState) {
                if (isSingleValueChanged) {
                    isSingleValueChanged = false;
                    return;
                }
                updateAllTo(1);
            } else if (isSingleValueChanged) {
                isSingleValueChanged = false;
            } else {
                updateAllTo(0);
            }
        });
    }

    /**
     * Does nothing when no group was passed. When the group has rows, each app found in its list
     * is flagged as added before the adapter is built; otherwise the adapter is built with no
     * flags set here.
     */
    private void getListAndSetAdapter() {
        if (mGroupInfo != null) {
            mGroupAppJuncList = getGroupAppJuncList();
            if (mGroupAppJuncList != null && mGroupAppJuncList.size() != 0) {
                for (AppInfo appInfo : mAppInfosList)
                    if (mGroupAppJuncList.contains(appInfo))
                        appInfo.setIsAddedToGroup(true);
                setAdapter();
                return;
            }
            setAdapter();
        }
    }

    private void updateAllTo(int state) {
        // All of the group's rows are removed first, so state 1 ends with exactly one row per app
        // and state 0 leaves the group empty.
        appDatabase.groupAppDao().deleteBy(mGroupInfo.getGroupId());
        if (state == 1) {
            for (AppInfo appInfo : mAppInfosList) {
                GroupAppJunction groupAppJ = new GroupAppJunction();
                groupAppJ.setGroupId(mGroupInfo.getGroupId());
                groupAppJ.setPackageName(appInfo.getPackageName());
                appDatabase.groupAppDao().insert(groupAppJ);
            }
        }
        mGroupAppJuncList.clear();
        // The list is reloaded from the database and every app's flag is set either way, then the
        // adapter is refreshed so the rows show the new state.
        mGroupAppJuncList = getGroupAppJuncList();
        for (AppInfo appInfo : mAppInfosList)
            if (mGroupAppJuncList.contains(appInfo)) {
                appInfo.setIsAddedToGroup(true);
            } else {
                appInfo.setIsAddedToGroup(false);
            }
        adapter.setData(mAppInfosList);
        adapter.notifyDataSetChanged();
    }

    private List<GroupAppJunction> getGroupAppJuncList() {
        return appDatabase.groupAppDao().getAllByGroupId(mGroupInfo.getGroupId());
    }

    /**
     * Counts rows in the database instead of using mGroupAppJuncList, which single toggles do not
     * update.
     */
    private int getGroupAppJuncCount() {
        return appDatabase.groupAppDao().getCount(mGroupInfo.getGroupId());
    }

    private void setAdapter() {
        initAdapter();
        adapter.setData(mAppInfosList);
        mRecyclerAppsList.setAdapter(adapter);
    }

    private void initAdapter() {
        mRecyclerAppsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new BaseAdapter<>(R.layout.li_app_setting, AppPickerHolder.class);
    }

    private List<AppInfo> getAppInfosList() {
        return appDatabase.appDao().getAll();
    }

    /**
     * A true state adds a row for the event's package to this group; a false state deletes that
     * package's row.
     */
    public void onReceiveEvent(Object o) {
        if (o instanceof AppPickerEvents) {
            AppPickerEvents appPickerEvents = (AppPickerEvents) o;
            if (appPickerEvents.getState()) {
                GroupAppJunction groupAppJunction = new GroupAppJunction();
                groupAppJunction.setGroupId(mGroupInfo.getGroupId());
                groupAppJunction.setPackageName(appPickerEvents.getPackName());
                appDatabase.groupAppDao().insert(groupAppJunction);
                // If the group's row count now equals the total app count, e.g. the 12th of 12
                // apps was just checked, the switch is turned on with the flag set, so the
                // listener does not insert every app again.
                if (appDatabase.appDao().countTotalApp() == getGroupAppJuncCount()) {
                    isSingleValueChanged = true;
                    mSwitchAllApps.setChecked(true);
                    return;
                }
                return;
            }
            appDatabase.groupAppDao().deleteBy(mGroupInfo.getGroupId(), appPickerEvents.getPackName());
            // Unchecking one app while the switch is on turns the switch off with the flag set, so
            // the listener does not delete the remaining rows.
            if (mSwitchAllApps.isChecked()) {
                isSingleValueChanged = true;
                mSwitchAllApps.setChecked(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops receiving event bus posts once the activity is destroyed. The subscription is made
        // only in onCreate, so it is kept while the ad or another screen hides this one.
        if (!disposable.isDisposed()) disposable.dispose();
        super.onDestroy();
    }

    Disposable disposable;

    @Override
    public void onBackPressed() {
        // The result is set before super finishes the activity, so the caller receives it.
        sendResult();
        super.onBackPressed();
        overridePendingTransition(R.anim.from_left_in, R.anim.from_right_out);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Returns RESULT_OK with no data; the caller tells it apart by the request code given to
     * start.
     */
    private void sendResult() {
        setResult(RESULT_OK);
    }

    private void loadIntersititalFbAds() {
        // The placement id is read from LauncherActivity.adModel, which must already be set when
        // this screen opens.
        interstitialAds = new InterstitialAd(this, LauncherActivity.adModel.getFbInter());
        // Set listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("hello", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                if (dialogAd.isShowing()) dialogAd.dismiss();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // Ad error callback
                Log.e("hello", "Interstitial ad failed to load: " + adError.getErrorMessage());
                if (dialogAd.isShowing()) dialogAd.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("adid", "" + LauncherActivity.adModel.getFbInter());
                mFirebaseAnalytics.logEvent("FbInterError", bundle);

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("hello", "Interstitial ad is loaded and ready to be displayed!");
                if (dialogAd.isShowing()) dialogAd.dismiss();
                // The ad is shown as soon as it loads, right after the waiting dialog closes.
                interstitialAds.show();
                Bundle bundle = new Bundle();
                bundle.putString("adid", "" + LauncherActivity.adModel.getFbInter());
                mFirebaseAnalytics.logEvent("FbInterLoaded", bundle);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("hello", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("hello", "Interstitial ad impression logged!");
            }
        };
        interstitialAds.setAdListener(interstitialAdListener);
        interstitialAds.loadAd();
        // Each stage, loading, loaded and error, logs its own Firebase Analytics event carrying
        // the placement id.
        Bundle bundle = new Bundle();
        bundle.putString("adid", "" + LauncherActivity.adModel.getFbInter());
        mFirebaseAnalytics.logEvent("FbInterLoading", bundle);
    }
}
