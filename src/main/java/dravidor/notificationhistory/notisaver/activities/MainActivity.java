/*
 * Home screen. onCreate sets up the drawer toggle, fills the drawer list from NavDrawer.getList
 * and attaches an empty adapter of PkgReadHolder rows. onResume fills that adapter from the
 * database: each PkgReadInfo from getPkgReadInfo gets its notifications from a separate getNotifs
 * query before the adapter is notified. Drawer taps go to onNavItemClicked, which closes the
 * drawer and starts the screen or intent chosen by the item's id. The toggle gets the first chance
 * at every options item, which is how the home button opens the drawer.
 */
package dravidor.notificationhistory.notisaver.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import dravidor.notificationhistory.notisaver.R;
import dravidor.notificationhistory.notisaver.adapters.BaseAdapter;
import dravidor.notificationhistory.notisaver.adapters.holder.PkgReadHolder;
import dravidor.notificationhistory.notisaver.adclass.PolicyActivity;
import dravidor.notificationhistory.notisaver.database.AppDao;
import dravidor.notificationhistory.notisaver.database.AppDatabase;
import dravidor.notificationhistory.notisaver.model.NavDrawer;
import dravidor.notificationhistory.notisaver.model.PkgReadInfo;

/**
 * The history: one row per app whose saved notifications are shown, and a drawer built from
 * NavDrawer.getList.
 */
public class MainActivity extends BaseActivity {
    /**
     * Store page prefix. The package name is appended to it to build both the share text and the
     * rate link.
     */
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=";
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private BaseAdapter<PkgReadInfo, PkgReadHolder> adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        // The toggle listens to the drawer, and syncState sets its icon to match whether the
        // drawer is currently open or closed.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // Shows the home button, which the toggle turns into the drawer icon.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mDrawerToggle.syncState();

        List<NavDrawer> navList = NavDrawer.getList(this);
        ListView listNavDrawer = findViewById(R.id.lv_nav_drawer);
        // With simple_list_item_1 alone, each row would show the item's toString. getView replaces
        // that text with the title and puts the item's icon on the left, where 0 means no icon on
        // the other sides.
        listNavDrawer.setAdapter(new ArrayAdapter<NavDrawer>(this, android.R.layout.simple_list_item_1, navList) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setText(navList.get(position).getTitle());
                textView.setCompoundDrawablesWithIntrinsicBounds(navList.get(position).getIconLeft(), 0, 0, 0);
                return textView;
            }
        });
        listNavDrawer.setOnItemClickListener((parent, view, position, id) -> onNavItemClicked(navList.get(position)));

        RecyclerView recyclerPkgRead = findViewById(R.id.recyclerPkgRead);
        recyclerPkgRead.setLayoutManager(new LinearLayoutManager(this));
        // No data is set here; onResume, which follows onCreate, supplies it.
        adapter = new BaseAdapter<>(R.layout.li_pkg_read, PkgReadHolder.class);
        recyclerPkgRead.setAdapter(adapter);
    }

    /**
     * Reloads the history each time the screen shows, so that new notifications and changed
     * settings appear.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppDao appDao = AppDatabase.getAppDatabase(this).appDao();
        // Rows come with the app whose newest notification is latest listed first. Each row adds
        // one query, so 3 apps mean 4 queries in all.
        List<PkgReadInfo> pkgReadInfos = appDao.getPkgReadInfo();
        for (PkgReadInfo pkgReadInfo : pkgReadInfos)
            pkgReadInfo.setNotificationsList(appDao.getNotifs(pkgReadInfo.packagename));
        adapter.setData(pkgReadInfos);
        // The whole list is rebound, since any row may have changed while the screen was hidden.
        adapter.notifyDataSetChanged();
    }

    private void onNavItemClicked(NavDrawer navDrawer) {
        // Closed first, so the drawer is not left open when the user returns.
        mDrawerLayout.closeDrawers();
        switch (navDrawer.getId()) {
            case NavDrawer.ID_EDIT_GROUP:
                startActivity(new Intent(this, EditGroupActivity.class));
                break;
            case NavDrawer.ID_SETTINGS:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case NavDrawer.ID_SHARE_APP:
                // A plain-text share of the store link, with the item's own title as the chooser's
                // title.
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, STORE_LINK + getPackageName());
                startActivity(Intent.createChooser(share, navDrawer.getTitle()));
                break;
            case NavDrawer.ID_RATE_US:
                // If no app can open the link, startActivity throws ActivityNotFoundException and
                // a toast is shown instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_LINK + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                // The Privacy Policy entry, whose id 6 has no constant.
                startActivity(new Intent(this, PolicyActivity.class));
                // Applies the slide animation to the policy screen; it must come right after
                // startActivity to affect that transition.
                overridePendingTransition(R.anim.from_right_in, R.anim.from_left_out);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // A true result from the toggle means it handled the home button by opening or closing the
        // drawer.
        return mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }
}
