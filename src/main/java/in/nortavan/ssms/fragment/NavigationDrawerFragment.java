/*
 * Runs the side navigation drawer: a RecyclerView menu, a logout link, and the toolbar toggle that
 * opens and closes the drawer. Taps reported by the adapter reach onNavigationDrawerItemSelected,
 * and selectItem then closes the drawer, records the position, forwards it to the host activity
 * and highlights the row. The host must call setup with the drawer layout and toolbar after the
 * fragment's view exists, because setup creates the toggle and stores the layout that open, close,
 * configuration and isDrawerOpen calls need. Until the user opens the drawer once, setup opens it
 * automatically on a fresh start; that flag is kept as the string "true" or "false" in a private
 * preferences file.
 */
package in.nortavan.ssms.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import in.nortavan.ssms.R;
import in.nortavan.ssms.adapter.NavigationDrawerAdapter;
import in.nortavan.ssms.dto.NavigationItem;
import in.nortavan.ssms.interfaces.NavigationDrawerCallbacks;
import in.nortavan.ssms.utils.NortavanUtils;
import in.nortavan.ssms.utils.MyDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 */

@SuppressLint("NewApi")
public class NavigationDrawerFragment extends Fragment implements NavigationDrawerCallbacks, View.OnClickListener {

    /**
     * Preference key for the learned flag, stored as a string through saveSharedSetting and read
     * through readSharedSetting.
     */
    private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";

    /**
     * Bundle key under which the selected position survives recreation.
     */
    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";

    /**
     * Stays null until setup runs, so onConfigurationChanged needs setup to have been called
     * first.
     */
    private ActionBarDrawerToggle mActionBarDrawerToggle;

    private DrawerLayout mDrawerLayout;
    private RecyclerView mDrawerList;
    /**
     * The drawer child view, looked up by id in setup; it is the view that is opened, closed and
     * queried.
     */
    private View mFragmentContainerView;

    private int mCurrentSelectedPosition;
    /**
     * True when the fragment is recreated from saved state, which stops setup from opening the
     * drawer again.
     */
    private boolean mFromSavedInstanceState;

    /**
     * The host activity, set in onAttach and cleared in onDetach; selectItem checks it for null so
     * a detached fragment does not forward selections.
     */
    private NavigationDrawerCallbacks mCallbacks;
    /**
     * Loaded from preferences in onCreate and set to true the first time the drawer opens.
     */
    private boolean mUserLearnedDrawer;

    private ListView listView;
    private TextView logoutButton;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);

        mDrawerList = (RecyclerView) view.findViewById(R.id.drawerList);

        logoutButton= (TextView) view.findViewById(R.id.logoutButton);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mDrawerList.setLayoutManager(layoutManager);
        // Menu items do not change the RecyclerView's own size, so it can skip a full relayout
        // when the adapter changes.
        mDrawerList.setHasFixedSize(true);

        // Menu order fixes the positions passed to onNavigationDrawerItemSelected, which Constants
        // names.
        List<NavigationItem> menu = getMenu();

        NavigationDrawerAdapter adapter = new NavigationDrawerAdapter(menu);
        // The adapter gets this fragment as its callbacks, so a tap comes back into
        // onNavigationDrawerItemSelected here before the host sees it.
        adapter.setNavigationDrawerCallbacks(this);

        mDrawerList.setAdapter(adapter);

        logoutButton.setOnClickListener(this);


        return view;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Boolean.valueOf gives true only for "true", ignoring case; a missing key yields the
        // default "false", and so false.
        mUserLearnedDrawer = Boolean.valueOf(readSharedSetting(getActivity(), PREF_USER_LEARNED_DRAWER, "false"));
        if (savedInstanceState != null) {
            // getInt returns 0 if the key is absent.
            mCurrentSelectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
            mFromSavedInstanceState = true;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails as soon as the fragment attaches to a host that lacks the callbacks, with a
        // clearer message than a later cast error.
        try {
            mCallbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    public ActionBarDrawerToggle getActionBarDrawerToggle() {
        return mActionBarDrawerToggle;
    }

    public void setActionBarDrawerToggle(ActionBarDrawerToggle actionBarDrawerToggle) {
        this.mActionBarDrawerToggle = actionBarDrawerToggle;
    }

    /**
     * Precondition: the fragment is attached, fragmentId names the drawer child inside
     * drawerLayout, and the toolbar is the one the toggle draws its icon on.
     */
    public void setup(int fragmentId, DrawerLayout drawerLayout, final Toolbar toolbar) {

        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;

        mDrawerLayout.setStatusBarBackgroundColor(getResources().getColor(R.color.colorPrimary));

        mActionBarDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // Drawer events can arrive after the fragment is removed, when getActivity() would
                // be null, so they are dropped then.
                if (!isAdded()) {
                    return;
                }
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                if (!isAdded()) {
                    return;
                }

                // The preference is written only on the first opening; apply() stores it
                // asynchronously.
                if (!mUserLearnedDrawer) {
                    mUserLearnedDrawer = true;
                    saveSharedSetting(getActivity(), PREF_USER_LEARNED_DRAWER, "true");
                }
                getActivity().invalidateOptionsMenu(); // calls onPrepareOptionsMenu()
            }
        };

        // If the user hasn't 'learned' about the drawer, open it to introduce them to the drawer.
        if (!mUserLearnedDrawer && !mFromSavedInstanceState) {
            mDrawerLayout.openDrawer(mFragmentContainerView);
        }


        // Defer code dependent on restoration of previous instance state.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mActionBarDrawerToggle.syncState();
            }
        });


        // Registers the toggle so the open and close overrides above run; setDrawerListener
        // replaces any listener set before.
        mDrawerLayout.setDrawerListener(mActionBarDrawerToggle);
    }

    /**
     * Needs setup to have run first, since mDrawerLayout is used without a null check, unlike
     * isDrawerOpen.
     */
    public void openDrawer() {
        mDrawerLayout.openDrawer(mFragmentContainerView);
    }

    public void closeDrawer() {
        mDrawerLayout.closeDrawer(mFragmentContainerView);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallbacks = null;
    }


    /**
     * The twelve fixed entries keep positions 0 to 11. The payment entry is appended last, so it
     * becomes position 12 only when its preference is set and never shifts the others. The menu is
     * built once per view creation, so a later change to that preference shows only after the view
     * is rebuilt.
     */
    public List<NavigationItem> getMenu() {
        List<NavigationItem> items = new ArrayList<>();

            items.add(new NavigationItem(getString(R.string.student), getResources().getDrawable(R.mipmap.student), getResources().getDrawable(R.mipmap.student)));
            items.add(new NavigationItem(getString(R.string.attendence), getResources().getDrawable(R.mipmap.attendance), getResources().getDrawable(R.mipmap.attendance)));
            items.add(new NavigationItem(getString(R.string.marks), getResources().getDrawable(R.mipmap.marks), getResources().getDrawable(R.mipmap.marks)));
            items.add(new NavigationItem(getString(R.string.accounts), getResources().getDrawable(R.mipmap.accounts), getResources().getDrawable(R.mipmap.accounts)));
            items.add(new NavigationItem(getString(R.string.appointments), getResources().getDrawable(R.mipmap.appointments), getResources().getDrawable(R.mipmap.appointments)));
            items.add(new NavigationItem(getString(R.string.homwwork), getResources().getDrawable(R.mipmap.homework), getResources().getDrawable(R.mipmap.homework)));
            items.add(new NavigationItem(getString(R.string.time_table), getResources().getDrawable(R.mipmap.timetable), getResources().getDrawable(R.mipmap.timetable)));
            items.add(new NavigationItem(getString(R.string.exam_time_table), getResources().getDrawable(R.mipmap.timetable), getResources().getDrawable(R.mipmap.timetable)));
            items.add(new NavigationItem(getString(R.string.events), getResources().getDrawable(R.mipmap.events), getResources().getDrawable(R.mipmap.events)));
            items.add(new NavigationItem(getString(R.string.holiday), getResources().getDrawable(R.mipmap.events), getResources().getDrawable(R.mipmap.events)));
            items.add(new NavigationItem(getString(R.string.student_fee_Detail), getResources().getDrawable(R.mipmap.events), getResources().getDrawable(R.mipmap.events)));
            items.add(new NavigationItem(getString(R.string.notification), getResources().getDrawable(R.mipmap.events), getResources().getDrawable(R.mipmap.events)));

        String paymentDetails = NortavanUtils.getInstance().getFromSharedPreference(getActivity(), "PAY_U_MONEY_DETAIL");
        // TextUtils.isEmpty treats both null and "" as empty, so either one leaves the entry out.
        if (! TextUtils.isEmpty(paymentDetails))
            items.add(new NavigationItem(getString(R.string.fee_payment_detail), getResources().getDrawable(R.mipmap.events), getResources().getDrawable(R.mipmap.events)));


        return items;
    }

    /**
     * Needs the view to exist, since mDrawerList is used without a null check. The drawer closes
     * and the host is told before the adapter highlight changes.
     */
    public void selectItem(int position) {
        mCurrentSelectedPosition = position;
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }

        if (mCallbacks != null) {
            mCallbacks.onNavigationDrawerItemSelected(position);
        }
        ((NavigationDrawerAdapter) mDrawerList.getAdapter()).selectPosition(position);
    }

    public boolean isDrawerOpen() {
        // Returns false before setup, when no drawer layout is known.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the toggle refresh its state after rotation or other configuration changes.
        mActionBarDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_POSITION, mCurrentSelectedPosition);
    }


    @Override
    public void onNavigationDrawerItemSelected(int position) {
        // The adapter's callback is routed into selectItem, which passes the position on to the
        // host's own implementation of the same interface.
        selectItem(position);
    }

    public DrawerLayout getDrawerLayout() {
        return mDrawerLayout;
    }

    /**
     * Replaces only the layout reference; the toggle and its listener registration are left as
     * they were.
     */
    public void setDrawerLayout(DrawerLayout drawerLayout) {
        this.mDrawerLayout = drawerLayout;
    }



    /**
     * Private preferences file that holds the drawer-learned flag.
     */
    private static final String PREFERENCES_FILE = "my_app_settings";

    /**
     * apply() updates the in-memory value at once and writes to disk in the background.
     */
    public static void saveSharedSetting(Context ctx, String settingName, String settingValue) {
        SharedPreferences sharedPref = ctx.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(settingName, settingValue);
        editor.apply();
    }

    /**
     * Returns defaultValue when the setting has never been saved.
     */
    public static String readSharedSetting(Context ctx, String settingName, String defaultValue) {
        SharedPreferences sharedPref = ctx.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
        return sharedPref.getString(settingName, defaultValue);
    }



    /**
     * Only the logout link registers this listener, so every click here closes the drawer and then
     * shows the logout dialog.
     */
    @Override
    public void onClick(View v) {
        closeDrawer();
        MyDialog.showLogOutDialog(getActivity());
    }

}
