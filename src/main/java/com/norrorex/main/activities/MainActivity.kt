/*
 * Runs the app's main screen: a bottom navigation bar that shows one of three fragments (the
 * professional list, the blog and the profile) plus a main toolbar, a search toolbar and a search
 * field that filters the professional list. When BaseActivity reports it is ready, onReady fetches
 * the setup. If the installed version is below the required minimum, a dialog that cannot be
 * cancelled forces an update. Otherwise a logged-in user gets the UI, the notification channel,
 * the permission request and the socket, and a logged-out user goes to country selection.
 * handleIntent routes each incoming intent by its URI path: for logged-out users it only stores a
 * deferred link and tracks invites; for logged-in users it switches tabs or opens purchase,
 * invitation and other flows. Tab switches, badges and fragment cleanup act only on the views and
 * fragments that setUpUI has created, so before it runs they change little or nothing.
 */
package com.norrorex.main.activities

import android.Manifest
import android.app.AlertDialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.norrorex.chat.presentation.features.professionals.ProfessionalListFragment
import com.norrorex.chat.presentation.features.professionals.ProfessionalListListener
import com.norrorex.main.R
import com.norrorex.main.activities.base.BaseActivity
import com.norrorex.main.data.InvitationType
import com.norrorex.main.data.Repository
import com.norrorex.main.data.di.Injector
import com.norrorex.main.data.socket.UserSocket
import com.norrorex.main.features.profile.ProfileFragment
import com.norrorex.main.fragments.BlogFragment
import com.norrorex.main.helpers.DeepLinkingHelper
import com.norrorex.main.helpers.LocationHelper
import com.norrorex.main.helpers.Path
import com.norrorex.main.helpers.ShareHelper
import com.norrorex.main.helpers.SystemHelper
import com.norrorex.main.helpers.ViewHelper
import com.norrorex.main.net.ServerInterface
import com.norrorex.main.net.mediquoapi.InviteResponse
import com.norrorex.main.tracking.TrackingEvent
import com.norrorex.main.viewmodels.SharedProfileViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

/**
 * Hilt injects into this activity through Hilt_MainActivity, which extends BaseActivity;
 * OnBottomNavigationBar lets other screens switch tabs through goToPosition.
 */
@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity(), OnBottomNavigationBar {

    /**
     * Captured once when the activity is constructed; several methods below call
     * Repository.getInstance() directly instead of using this field.
     */
    private val repository = Repository.getInstance()

    /**
     * Assigned only at the end of setupLoggedUser, so the onResume call in onReady and the
     * onDestroy call in onDestroy do nothing until a logged-in setup has finished.
     */
    private var userSocket: UserSocket? = null

    // UI Components
    private var searchView: NorroRexSearchView? = null
    /**
     * These views are looked up in setUpUI. Before that they are null, and every use goes through
     * a safe call that then does nothing.
     */
    private var mainToolbar: Toolbar? = null
    private var searchToolbar: Toolbar? = null
    private var searchTitle: TextView? = null
    private var bottomNavigationView: BottomNavigationView? = null

    // Data & State
    private var fragments: ArrayList<Fragment>? = null
    /**
     * Guards setupLoggedUser so that later onReady calls (each starting a new getSetup) cannot add
     * the three fragments to the container a second time.
     */
    private var isBeenSetUp = false
    /**
     * The same instance is element CHAT_FRAGMENT of fragments, so search input, list refreshes and
     * the click listener all reach the fragment that the chat tab shows.
     */
    private var professionalListFragment: ProfessionalListFragment? = null
    /**
     * Set by handleIntent from the "action" extra. onReady reads it to open the profile tab, and
     * setUpUI passes it to ProfileFragment as an argument.
     */
    private var actionActivationCode = false

    /**
     * An empty customer name in this model's state sends professional clicks to profile editing
     * and lets a consumed invitation open the welcome screen.
     */
    private val sharedProfileViewModel: SharedProfileViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.i(javaClass.name, "onCreate()")

        // Passing null instead of savedInstanceState means the framework restores no saved
        // fragments, so the three fragments added by setUpUI are the only ones in the content
        // container.
        super.onCreate(null)
        title = ""

        setContentView(R.layout.activity_main)

        // The view model is started here, before onReady, so its customer state can be filled by
        // the time clicks or invitation responses read it.
        sharedProfileViewModel.onCreate()
    }

    /**
     * Runs the startup sequence: version check and user setup through getSetup, location and
     * installation reporting, Firebase dynamic link lookup, and then handleIntent for the current
     * intent.
     */
    override fun onReady() {
        Log.i(javaClass.name, "onReady()")

        super.onReady()

        // This check runs before handleIntent at the end of this method, so it sees the flag set
        // by an earlier call (onNewIntent or a previous onReady), not by the current intent.
        if (actionActivationCode) {
            setFragment(R.id.navigation_profile)
        }

        userSocket?.onResume()

        // If the setup is null, the version check is skipped and the user setup still runs.
        repository.getSetup { _, setup ->
            setup?.minAppVersion?.let {
                // The required version is compared to the installed version code. For example, a
                // minAppVersion of 120 with version code 118 installed shows the update dialog and
                // returns, so neither setupLoggedUser nor setupUnLoggedUser runs.
                if (it > SystemHelper.getAppVersionCode(this)!!.toLong()) {
                    showUpdateRequiredDialog()
                    return@getSetup
                }
            }

            if (repository.isLoggedIn) {
                setupLoggedUser()
            } else {
                setupUnLoggedUser()
            }
        }

        // The location is passed to the repository only when a last known location is available; a
        // null result leaves the stored location unchanged.
        LocationHelper.getLastKnownLocation(this)?.let {
            repository.setLocation(it)
        }

        repository.postInstallation()

        // The link data is delivered asynchronously to the listeners, which are bound to this
        // activity as their lifecycle owner.
        val dynamicLink = FirebaseDynamicLinks.getInstance().getDynamicLink(intent)

        dynamicLink
            .addOnSuccessListener(this) { pendingDynamicLinkData ->
                var deepLink: Uri? = null
                if (pendingDynamicLinkData != null) {
                    deepLink = pendingDynamicLinkData.link
                }

                // A Firebase link is saved as the deferred deep link only for a logged-out user,
                // and only when DeepLinkingHelper accepts it; logged-in users ignore it here.
                if (deepLink != null && DeepLinkingHelper.isDeepLink(deepLink) && !Repository.getInstance().isLoggedIn) {
                    Log.d("DeepLink", "Setting deferred deep link from firebase $deepLink")

                    Repository.getInstance().setDeferredDeepLink(deepLink.toString())
                }
            }
            .addOnFailureListener(
                this
            ) { }

        handleIntent()
    }

    override fun onDestroy() {
        Log.i(javaClass.name, "onDestroy()")
        super.onDestroy()

        // Fragments exist only after setUpUI, so the list is null unless a logged-in setup has
        // run. The indexes follow the order in which setUpUI added the fragments.
        fragments?.let {
            supportFragmentManager
                .beginTransaction()
                .remove(it[CHAT_FRAGMENT])
                .remove(it[BLOG_FRAGMENT])
                .remove(it[PROFILE_FRAGMENT])
                .commitAllowingStateLoss()
        }

        userSocket?.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        Log.i(javaClass.name, "onNewIntent()")

        super.onNewIntent(intent)
        // The new intent replaces the stored one, because handleIntent reads intent rather than a
        // parameter.
        setIntent(intent)
        handleIntent()
        // When extras are missing the id falls back to 0, which matches no menu item. Setting the
        // selected id acts like a tap, so the navigation listener calls setFragment.
        if (intent.hasExtra("fragment")) {
            setSelectedItemId(
                intent.extras?.getInt("fragment") ?: 0
            )
        }
    }

    /**
     * Method that will setup user with app data and sockets
     */
    private fun setupLoggedUser() {
        // The order matters: setUpUI creates professionalListFragment before setUpObservers
        // attaches the listener to it, and isBeenSetUp is set only after all steps have run.
        if (isBeenSetUp) return

        setUpUI()
        setUpObservers()
        createNotificationChannel()
        askForNotificationPermissions()
        userSocket = Injector.userSocket
        isBeenSetUp = true
    }

    /**
     * Logged-out users get none of the UI setup, so the toolbars, fragments and badges stay
     * uncreated for as long as the user is not logged in.
     */
    private fun setupUnLoggedUser() {
        launchCountrySelector()
    }

    /**
     * Method that will setup the proper views within the main activity
     */
    private fun setUpUI() {
        // initToolbars must come after these lookups, because it inflates the menu into
        // searchToolbar.
        mainToolbar = findViewById(R.id.main_toolbar)
        searchToolbar = findViewById(R.id.search_toolbar)
        searchTitle = findViewById(R.id.search_toolbar_title)
        initToolbars()

        bottomNavigationView = findViewById(R.id.main_activity_navigation_view)

        // The order of add calls fixes the indexes: CHAT_FRAGMENT 0, BLOG_FRAGMENT 1,
        // PROFILE_FRAGMENT 2.
        fragments = ArrayList()
        professionalListFragment = ProfessionalListFragment()

        fragments?.add(professionalListFragment!!)
        fragments?.add(BlogFragment())

        // The profile fragment receives the activation-code flag as it stands at setup time; later
        // changes to actionActivationCode do not reach these arguments.
        val args = Bundle()
        args.putBoolean(EXTRA_DEEPLINK_ACTIVATION_CODE, actionActivationCode)
        val profileFragment: Fragment = ProfileFragment()
        profileFragment.arguments = args
        fragments?.add(profileFragment)

        // All three fragments are added hidden and stay attached for the life of the activity.
        // Switching tabs only toggles their visibility in setFragment, so each fragment keeps its
        // state between tabs.
        fragments?.let { frg ->
            supportFragmentManager.beginTransaction()
                .add(R.id.content, frg[CHAT_FRAGMENT], "chat")
                .add(R.id.content, frg[BLOG_FRAGMENT], "blog")
                .add(R.id.content, frg[PROFILE_FRAGMENT], "profile")
                .hide(frg[CHAT_FRAGMENT])
                .hide(frg[BLOG_FRAGMENT])
                .hide(frg[PROFILE_FRAGMENT])
                .commitAllowingStateLoss()
        }

        // Badges must be inflated here before showItemBadge or hideItemBadge can find the
        // R.id.badge view inside each item.
        addItemBadge(R.id.navigation_chats)
        addItemBadge(R.id.navigation_blog)
        addItemBadge(R.id.navigation_profile)

        ViewHelper.disableShiftMode(bottomNavigationView)

        // With saving disabled, the navigation view does not restore a previous selection; the
        // selected tab always comes from the "fragment" extra below.
        bottomNavigationView?.isSaveEnabled = false
        bottomNavigationView?.setOnNavigationItemSelectedListener(
            mOnNavigationItemSelectedListener
        )

        // The "fragment" extra defaults to the chats tab. Because setting the id triggers the
        // navigation listener, this call also shows the chosen fragment.
        setSelectedItemId(intent.getIntExtra("fragment", R.id.navigation_chats))
    }

    /**
     * Method that will setup listeners and observers
     */
    private fun setUpObservers() {
        // This fallback applies only if setUpUI has not created the fragment; such an instance is
        // not in fragments and is never shown.
        if (professionalListFragment == null) {
            professionalListFragment = ProfessionalListFragment()
        }
        professionalListFragment?.setProfessionalListListener(professionalListListener)
    }

    /**
     * Method that will show a dialog letting the user that a new version is available
     * in google play. The user won't be able to dismiss the dialog.
     */
    private fun showUpdateRequiredDialog() {
        // setCancelable(false) blocks back and outside-tap dismissal. Pressing the button opens
        // the store and dismisses the dialog, and the dismiss listener then finishes the activity,
        // so the app cannot be used past this dialog.
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setTitle(R.string.update_required_dialog_title)
        alertDialog.setMessage(R.string.update_required_dialog_text)
        alertDialog.setPositiveButton(R.string.update_required_dialog_button) { dialog, _ ->
            SystemHelper.launchGooglePlay(this)
            dialog.dismiss()
        }
        alertDialog.setOnDismissListener { finish() }
        alertDialog.setCancelable(false)
        alertDialog.create().show()
    }

    /**
     * Method that will initiate the search toolbar.
     */
    private fun initToolbars() {
        // The search view is taken from menu item 0 of search_context_menu and stretched to full
        // toolbar width.
        searchToolbar?.inflateMenu(R.menu.search_context_menu)
        val item = searchToolbar?.menu?.getItem(0)
        if (item != null) {
            // Menu item 0 of search_context_menu must have a NorroRexSearchView action view; any
            // other view type throws on this cast.
            searchView = searchToolbar?.menu?.getItem(0)?.actionView as NorroRexSearchView?
            searchView?.maxWidth = Int.MAX_VALUE
            // Both submit and every keystroke forward the text to the professional list. Returning
            // false on submit lets SearchView run its default handling, while returning true on
            // change marks the change as handled.
            searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    updateProfessionalList(query)
                    return false
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    updateProfessionalList(newText)
                    return true
                }
            })

            // The close button clears the query field (looked up through the activity), reloads
            // the full list, and records a search cancel if the chats tab is current.
            searchView
                ?.findViewById<View>(R.id.search_close_btn)
                ?.setOnClickListener {
                    findViewById<EditText>(R.id.search_src_text).setText("")
                    professionalListFragment?.refreshList()
                    onCancelSearch()
                }
        }
    }

    /**
     * Method that filter the professional list by name. This method is a big ugly, we need to find
     * a way to move filter activities to their respective fragments.
     *
     * @param query Professional name
     */
    private fun updateProfessionalList(query: String) {
        professionalListFragment?.onSearch(query)
    }

    /**
     * Method that navigates the user through bottom navigation bar
     *
     * @param position navigation bar item position
     */
    override fun goToPosition(position: Int) {
        // setSelectedItemId already reaches setFragment through the navigation listener, and
        // setFragment is then called here directly as well.
        setSelectedItemId(position)
        setFragment(position)
    }

    /**
     * Method that set item of the bottom navigation view
     *
     * @param id bottom navigation view item ID
     */
    private fun setSelectedItemId(id: Int) {
        // Any exception from selecting the item is logged and swallowed, so a bad id leaves the
        // current tab unchanged instead of crashing.
        try {
            bottomNavigationView?.selectedItemId = id
        } catch (ex: Exception) {
            Log.e(MainActivity::class.java.simpleName, "Error setting selected item", ex)
        }
    }

    /**
     * Method that sets the proper fragment depending on the click
     *
     * @param itemId bottom navigation view item ID
     * @return true/false if fragment was shown
     */
    private fun setFragment(itemId: Int): Boolean {
        // currentFragment lives in the companion object because onCancelSearch must be callable
        // from the nested NorroRexSearchView, which has no activity reference.
        currentFragment = itemId
        // Each branch logs a tracking event, sets which toolbar is visible, shows one fragment and
        // hides the other two, and then calls onShown if the fragment implements FragmentListener.
        // Before setUpUI has run, the fragments and toolbars are null, so only currentFragment,
        // the tracking event and main_toolbar_title change.
        when (itemId) {
            R.id.navigation_chats -> {
                Repository.getInstance().tracking.onEvent(TrackingEvent.ChatsView())

                // Only the chats tab uses the search toolbar; the blog tab shows the main toolbar,
                // and the profile tab hides both toolbars.
                mainToolbar?.visibility = View.GONE
                searchToolbar?.visibility = View.VISIBLE
                searchTitle?.setText(R.string.main_chat_title)

                if (searchView != null) {
                    searchView!!.queryHint = getString(R.string.search_chat_hint)
                }

                (findViewById<View>(R.id.main_toolbar_title) as TextView).setText(R.string.main_chat_title)

                fragments?.let { mFragments ->
                    supportFragmentManager
                        .beginTransaction()
                        .hide(mFragments[BLOG_FRAGMENT])
                        .hide(mFragments[PROFILE_FRAGMENT])
                        .show(mFragments[CHAT_FRAGMENT])
                        .commitAllowingStateLoss()

                    // onShown runs after the commit has been scheduled, so the fragment is
                    // notified on every switch to this tab, including repeated selections of the
                    // same tab.
                    if (mFragments[CHAT_FRAGMENT] is FragmentListener) {
                        (mFragments[CHAT_FRAGMENT] as FragmentListener).onShown()
                    }
                }

                return true
            }
            R.id.navigation_blog -> {
                Repository.getInstance().tracking.onEvent(TrackingEvent.BlogView())

                (findViewById<View>(R.id.main_toolbar_title) as TextView).setText(R.string.main_blog_title)
                mainToolbar?.visibility = View.VISIBLE
                searchToolbar?.visibility = View.GONE

                fragments?.let { mFragments ->
                    supportFragmentManager
                        .beginTransaction()
                        .hide(mFragments[CHAT_FRAGMENT])
                        .hide(mFragments[PROFILE_FRAGMENT])
                        .show(mFragments[BLOG_FRAGMENT])
                        .commitAllowingStateLoss()

                    if (mFragments[BLOG_FRAGMENT] is FragmentListener) {
                        (mFragments[BLOG_FRAGMENT] as FragmentListener).onShown()
                    }
                }

                return true
            }
            R.id.navigation_profile -> {
                Repository.getInstance().tracking.onEvent(TrackingEvent.MyAccountView())

                (findViewById<View>(R.id.main_toolbar_title) as TextView).setText(R.string.account_title)
                mainToolbar?.visibility = View.GONE
                searchToolbar?.visibility = View.GONE

                fragments?.let { mFragments ->
                    supportFragmentManager
                        .beginTransaction()
                        .hide(mFragments[CHAT_FRAGMENT])
                        .hide(mFragments[BLOG_FRAGMENT])
                        .show(mFragments[PROFILE_FRAGMENT])
                        .commitAllowingStateLoss()

                    if (mFragments[PROFILE_FRAGMENT] is FragmentListener) {
                        (mFragments[PROFILE_FRAGMENT] as FragmentListener).onShown()
                    }
                }

                return true
            }
        }

        // Returning false for any other id tells BottomNavigationView not to mark that item as
        // selected.
        return false
    }

    /**
     * Method that shows bottom navigation view
     */
    fun showBottomNavigationView() {
        // The view is looked up again here rather than through the field, so this works even
        // before setUpUI has run.
        val view = findViewById<BottomNavigationView>(R.id.main_activity_navigation_view)
        view.visibility = View.VISIBLE
    }

    /**
     * Method that hides bottom navigation view
     */
    fun hideBottomNavigationView() {
        val view = findViewById<BottomNavigationView>(R.id.main_activity_navigation_view)
        view.visibility = View.GONE
    }

    /**
     * Method that will check if notification permissions are enabled
     */
    private fun askForNotificationPermissions() {
        // Only Android 13 and newer require a runtime grant to post notifications; on older
        // versions nothing is requested here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            // Android 13 or higher - check for POST_NOTIFICATIONS permission
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {

                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    REQUEST_CODE_NOTIFICATION
                )
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_NOTIFICATION) {
            // An empty result array (an interrupted request) is treated the same as a denial and
            // shows the warning dialog.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission is granted. Continue the action or workflow
                Log.d(
                    "NOTIFICATIONS-true",
                    "Are enabled??: " + NotificationManagerCompat.from(
                        this
                    ).areNotificationsEnabled()
                )
            } else {
                // Permission is denied. Show a warning dialog to the user
                showPermissionDeniedDialog()
            }
        }
    }

    /**
     * Method that will show a warning dialog to the user in the case the notification permissions
     * are denied
     */
    private fun showPermissionDeniedDialog() {
        AlertDialog.Builder(this)
            .setTitle("Notification Permission Needed")
            .setMessage(
                "This app requires notification permissions to alert you about important updates. " +
                        "Please enable notifications in the app settings."
            )
            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
            .setIcon(android.R.drawable.ic_dialog_alert)
            .show()
    }

    /**
     * Method that will create a notification channel. Android 8.0 or higher need to defined
     * notifications in channels. Here we define the default channel.
     */
    private fun createNotificationChannel() {
        // Creating a channel with an id that already exists and the same values changes nothing,
        // and setupLoggedUser's guard limits this call to once per activity instance.
        val channelName: CharSequence =
            "Notification_channel"
        val channelDescription = "This is the notification channel"
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel("default_channel_id", channelName, importance)
        channel.description =
            channelDescription
        val notificationManager = getSystemService(NotificationManager::class.java)
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Method that will add the badge to the selected item ID bottom navigation view item
     *
     * @param itemId Bottom navigation view  item ID to add the badge
     */
    private fun addItemBadge(itemId: Int) {
        try {
            // The code expects the menu view as child 0 of BottomNavigationView. If it is missing,
            // the error is logged and the method returns without a badge.
            val navigationBarMenuView: BottomNavigationMenuView? =
                bottomNavigationView?.getChildAt(0) as? BottomNavigationMenuView
                    ?: run {
                        Log.e(
                            MainActivity::class.java.simpleName,
                            "BottomNavigationMenuView not found at index 0"
                        )
                        null
                    }
            val itemView = navigationBarMenuView?.findViewById<BottomNavigationItemView>(itemId)
            if (itemView != null) {
                // Inflating with the menu view as the parent gives the badge layout params without
                // attaching it there; it is then added to the item view itself, starting hidden.
                val badge = LayoutInflater.from(this)
                    .inflate(R.layout.navigation_bar_badge, navigationBarMenuView, false)
                (badge.findViewById<View>(R.id.badge)).visibility = View.GONE
                itemView.addView(badge)
            }
        } catch (ex: Exception) {
            Log.e(MainActivity::class.java.simpleName, "Error adding badge", ex)
        }
    }

    /**
     * Method that will show the addItemBadge on the selected item ID bottom navigation view item
     *
     * @param itemId        Bottom navigation view item ID to show the badge
     * @param numberMessage Number to display in the badge
     */
    private fun showItemBadge(itemId: Int, numberMessage: Int) {
        try {
            // If addItemBadge never ran for this item, no badge view is found, and the resulting
            // exception is caught and logged.
            val navigationBarMenuView: BottomNavigationMenuView? =
                bottomNavigationView?.getChildAt(0) as? BottomNavigationMenuView
                    ?: run {
                        Log.e(
                            MainActivity::class.java.simpleName,
                            "BottomNavigationMenuView not found at index 0"
                        )
                        null
                    }

            val itemView = navigationBarMenuView?.findViewById<View>(itemId)
            if (itemView != null) {
                val badge = itemView.findViewById<TextView>(R.id.badge)
                badge.visibility = View.VISIBLE
                // Counts above 99 are capped. For example, 150 is shown as "99" and 7 as "7",
                // formatted with the default locale's digits.
                val number = Math.min(99, numberMessage)
                badge.text = String.format(Locale.getDefault(), "%d", number)
            }
        } catch (ex: Exception) {
            Log.e(MainActivity::class.java.simpleName, "Error showing badge", ex)
        }
    }

    /**
     * Method that will hide the badge from Bottom navigation  item ID
     *
     * @param itemId Bottom navigation view item ID to hide the detail
     */
    private fun hideItemBadge(itemId: Int) {
        try {
            // Unlike the other badge methods, a missing menu view here is not logged; the method
            // then simply does nothing.
            val navigationBarMenuView =
                bottomNavigationView?.getChildAt(0) as? BottomNavigationMenuView
            val itemView = navigationBarMenuView?.findViewById<View>(itemId)

            if (itemView != null) {
                val badge = itemView.findViewById<View>(R.id.badge)
                badge.visibility = View.GONE
            }
        } catch (ex: Exception) {
            Log.e(MainActivity::class.java.simpleName, "Error hiding badge", ex)
        }
    }

    /**
     * Method that enable/disable badge on chat navigation bar buttons
     *
     * @param unreadMessages Number of unread messages
     */
    fun setChatUnreadMessagesBadge(unreadMessages: Int) {
        // Only exactly 0 hides the badge; any other value, including a negative one, goes to
        // showItemBadge.
        if (unreadMessages == 0) {
            hideItemBadge(R.id.navigation_chats)
            return
        }

        showItemBadge(R.id.navigation_chats, unreadMessages)
    }

    /**
     * Method that enable/disable badge on blog navigation bar button
     *
     * @param unreadMessages Number of unread messages
     */
    fun setBlogUnreadMessagesBadge(unreadMessages: Int) {
        if (unreadMessages == 0) {
            hideItemBadge(R.id.navigation_blog)
            return
        }

        showItemBadge(R.id.navigation_blog, unreadMessages)
    }

    private fun handleIntent() {
        // The URI path picks the action. Query parameters supply the codes, comments and other
        // values that the branches need.
        val uri = intent.data

        // The flag changes only when an "action" extra is present, so an intent without one keeps
        // the value set by an earlier intent.
        if (intent.getStringExtra("action") != null) {
            actionActivationCode =
                intent.getStringExtra("action") == "activationCode"
        }

        // Logged-out users never reach the path routing below. The link is stored as deferred, and
        // when the intent has no data the stored value is the text "null".
        if (!Repository.getInstance().isLoggedIn) {
            Log.d(
                "DeepLink",
                "Setting deferred deep link" + Repository.getInstance().deferredDeepLink
            )
            Repository.getInstance().setDeferredDeepLink("${intent.data}")

            // For a logged-out user an invite is only tracked, not consumed; consuming happens
            // through processInvitation once the user is logged in.
            if (uri?.path == Path.APP_INVITE.label) {
                val code = uri.getQueryParameter("code")
                Log.d("Invite", "Tracking invitation(not logged)... code[$code]")
                code?.let {
                    Repository.getInstance().trackInvitation(it) { _, statusCode, _ ->
                        Log.d("Invite", "Invitation tracked statusCode[$statusCode]")
                    }
                }
            }

            return
        }


        // A null URI or an unknown path matches no branch, and nothing happens.
        when (uri?.path) {
            Path.APP_PREMIUM.label, Path.APP_TRIAL.label -> {
                launchPurchase()
            }
            Path.APP_CHAT.label -> {
                val speciality = uri.getQueryParameter("speciality")
                val professionals = uri.getQueryParameter("professionals")
                val outgoingMessage = uri.getQueryParameter("outgoingMessage")
                val incomingMessage = uri.getQueryParameter("incomingMessage")
                val professionalHash = uri.getQueryParameter("professionalHash")

                setFragment(R.id.navigation_chats)
            }
            Path.APP_CHATS.label -> {
                launchChats()
            }
            Path.APP_SERVICES.label -> {}
            Path.APP_MEDICAL_HISTORY.label -> {
                launchMedicalHistory()
            }
            Path.APP_ACCOUNT.label -> {
                setFragment(R.id.navigation_profile)
            }
            Path.APP_INVITE.label -> {
                processInvitation(uri, InvitationType.SMS)
            }
            Path.APP_INVITE_GENERIC.label -> {
                processInvitation(uri, InvitationType.GENERIC)
            }
            Path.APP_RATING.label -> {
            }
            Path.APP_SUBSCRIBE.label -> {
                // Subscription choice: with a payment method, purchase opens. Otherwise remaining
                // free days start a subscription through the Stripe controller. With no payment
                // method, no free days and an in-app subscription already held, nothing happens.
                if (Repository.getInstance().customer.hasPaymentMethod()) {
                    launchPurchase()

                } else {
                    val customer = Repository.getInstance().customer
                    if (customer.currentFreeDays > 0) {
                        Repository.getInstance().stripeController.subscribeToPlan(this)

                    } else {
                        if (!customer.hasIAPurchaseSubscription()) {
                            launchPurchase()
                        }
                    }
                }
            }
            Path.APP_BLOG.label -> {
                setFragment(R.id.navigation_blog)
            }
            // A WhatsApp share opens only when a comment parameter is present.
            Path.APP_WHATSAPP.label -> {
                val comment = uri.getQueryParameter("comment")

                comment?.let {
                    ShareHelper.shareWithWhatsApp(this, it)
                }
            }
            Path.APP_APPOINTMENT.label -> {
                val appointmentId = uri.getQueryParameter("appointmentId")
            }
            Path.APP_ACTIVATION_CODE.label -> {
                BaseActivity.launchActivateCoupon(this)
            }
        }
    }

    /**
     * Both invitation types are first tracked by code and then consumed: GENERIC through
     * consumeProfessionalCode with its "from" value, SMS through consumeInvitation. The response
     * listener may then open the welcome screen.
     */
    private fun processInvitation(uri: Uri, type: InvitationType) {
        val code = parseInviteCode(uri)
        val from = parseInviteFrom(uri)
        val invitationType = type.name

        val repository = Repository.getInstance()

        Log.d("Invite", "Consuming $invitationType invitation... code[$code]")

        if (code != null) {
            repository.trackInvitation(code) { _, statusCode, _ ->
                Log.d("Invite", "$invitationType invitation tracked statusCode[$statusCode]")
            }

            when (type) {
                InvitationType.GENERIC -> {
                    repository.consumeProfessionalCode(code, from, onInviteResponseListener(invitationType))
                }
                InvitationType.SMS -> {
                    repository.consumeInvitation(code, onInviteResponseListener(invitationType))
                }
                else -> {}
            }

            return
        }

        // Without a code there is nothing to consume, so the user is sent to the main screen
        // instead.
        launchMain()
    }

    /**
     * Builds a response callback labelled with the invitation type for logging. A response that is
     * not an InviteResponse fails the cast, and the exception is caught and logged.
     */
    private fun onInviteResponseListener(invitationType: String) = ServerInterface.ResponseListener { _, statusCode, response ->
        Log.d("Invite", "$invitationType consumed statusCode[$statusCode]")

        response?.let { _ ->
            try {
                response as InviteResponse

                response.data?.let {
                    // The welcome screen opens only when the response carries data and the
                    // customer name is still empty.
                    if (sharedProfileViewModel.state.customer.name.isEmpty()) {
                        launchNewWelcome(response.data)
                    }
                }

            } catch (ex: Exception) {
                Log.e("Invite", ex.message!!)
            }
        }
    }

    private fun parseInviteCode(uri: Uri): String? {
        return uri.getQueryParameter("code")
    }

    private fun parseInviteFrom(uri: Uri): String? {
        val from = uri.getQueryParameter("from")
        // A missing or empty "from" becomes "profile"; for example, "?from=blog" gives "blog" and
        // "?from=" gives "profile".
        return from.orEmpty().ifEmpty { "profile" }
    }

    /**
     * A single-method interface, so a lambda can implement onShown. onBackPressed has a default of
     * true, and this activity calls only onShown.
     */
    fun interface FragmentListener {

        fun onShown()

        fun onBackPressed(): Boolean {
            return true
        }
    }

    // Override SearchView methods
    class NorroRexSearchView : SearchView {
        constructor(context: Context) : super(context)
        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
        constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context, attrs, defStyleAttr
        )

        /**
         * Collapsing the search action view records a search cancel through the companion, which
         * checks whether the chats tab is current.
         */
        override fun onActionViewCollapsed() {
            super.onActionViewCollapsed()
            onCancelSearch()
        }
    }

    /**
     * Registered on the professional list fragment in setUpObservers; it decides what a
     * professional tap does and feeds unread counts to the chat badge.
     */
    private val professionalListListener: ProfessionalListListener =
        object : ProfessionalListListener {
            override fun onProfessionalClick(
                professionalId: Long,
                specialityId: String?,
                hasAccess: Boolean
            ): Boolean {
                // A user with a name who lacks access is sent to purchase, and the method still
                // returns true. A user without a name is sent to profile editing and false is
                // returned.
                if (sharedProfileViewModel.state.customer.name.isNotEmpty()) {
                    if (!hasAccess) BaseActivity.launchPurchase(this@MainActivity)
                } else {
                    launchEditProfileActivity(this@MainActivity)
                    return false
                }
                return true
            }

            // A null count becomes 0, which hides the chat badge.
            override fun onUnreadMessageCountChange(unreadMessages: Int?) = setChatUnreadMessagesBadge(unreadMessages ?: 0)
            override fun onListLoaded() {}
        }

    /**
     * Routes every tab tap, and every programmatic selection, to setFragment; its boolean result
     * decides whether the item is shown as selected.
     */
    private val mOnNavigationItemSelectedListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item -> this.setFragment(item.itemId) }

    companion object {
        /**
         * Fragments static value
         */
        private const val CHAT_FRAGMENT = 0
        /**
         * These indexes must match the order of add calls in setUpUI. REQUEST_CODE_NOTIFICATION
         * pairs the request in askForNotificationPermissions with the check in
         * onRequestPermissionsResult.
         */
        private const val BLOG_FRAGMENT = 1
        private const val PROFILE_FRAGMENT = 2
        private const val REQUEST_CODE_NOTIFICATION = 3

        private const val EXTRA_DEEPLINK_ACTIVATION_CODE = "isDeepLinkActivationCode"

        /**
         * Holds the item id from the last setFragment call. The initial 0 matches no menu id, so a
         * cancel made before any tab is shown records nothing.
         */
        private var currentFragment: Int = 0

        /**
         * The cancel event is tracked only while the chats tab is current, the only tab whose
         * toolbar holds the search view.
         */
        private fun onCancelSearch() {
            if (currentFragment == R.id.navigation_chats) {
                Repository.getInstance().tracking.onEvent(TrackingEvent.CancelDiscoverSearch())
            }
        }
    }
}
