/*
 * Tests the professionals list fragment inside a plain AppCompatActivity. The first test covers
 * the whole flow: loading, a timed reload, search and opening a chat. The second binds a single
 * row from JSON built in the test. A listener records the unread count, the clicked id and how
 * many loads finished, and the tests wait on those values and on the requests the server recorded.
 * Row drawables are checked through the resource ids they were created from.
 */
package com.norrorex.chat.presentation.features.professionals

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.chat.ProfessionalSelectionAdapter
import app.chat.ProfessionalViewHolder
import com.google.gson.Gson
import com.norrorex.chat.ChatTestSupport.startSignedIn
import com.norrorex.chat.ChatTestSupport.waitFor
import com.norrorex.chat.R
import com.norrorex.chat.domain.entities.Professional
import com.norrorex.chat.presentation.features.chat.ChatActivity
import com.norrorex.testing.StubServers
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ProfessionalListFragmentTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = StubServers()
    }

    /**
     * Reset before each test so server data and request logs start empty.
     */
    @Before
    fun reset() {
        servers.control("reset")
    }

    @Test
    fun listLoadsTheProfessionalsFiltersThemAndOpensTheChat() {
        startSignedIn(servers)
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = screen.get()
        val fragment = ProfessionalListFragment()
        var unread: Int? = null
        var clicked: Long? = null
        var listed = 0
        // Captures what the fragment reports; unread stays null until the first load reports a
        // count.
        fragment.setProfessionalListListener(object : ProfessionalListListener {
            override fun onProfessionalClick(professionalId: Long, specialityId: String?, hasAccess: Boolean): Boolean {
                clicked = professionalId
                return true
            }
            override fun onUnreadMessageCountChange(unreadMessages: Int?) { unread = unreadMessages }
            override fun onListLoaded() { listed++ }
        })
        // commitNow attaches the fragment at once, so requireView works on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.professional_list)
        waitFor { unread != null }
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals(1, unread)
        // Snapshots of the request and load counts taken before the clock is advanced.
        val loads = servers.requests("chat.provider.example", "/api/v1/professionals").size
        val shown = listed
        // Advances the main looper 60 seconds; the wait then needs both a new request and another
        // onListLoaded call, so a reload must happen within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        waitFor { servers.requests("chat.provider.example", "/api/v1/professionals").size > loads && listed > shown }

        // The search narrows the list to one row, whose click must report id 11 and open
        // ChatActivity with the hash pro-gp-1.
        fragment.onSearch("LAU")
        waitFor { list.adapter!!.itemCount == 1 }
        // Lays out the list so the row's holder exists for the click.
        list.measure(1000, 2000)
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(11L, clicked)
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        assertEquals("pro-gp-1", chat.getStringExtra("doctorUserHash"))
        // An empty search brings back all three rows once the looper is idle.
        fragment.onSearch("")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, list.adapter!!.itemCount)
        screen.pause().stop().destroy()
    }

    /** A row: status dot, unread badge, last message icon by its status, and its date. */
    @Test
    fun rowShowsStatusUnreadLastMessageAndDate() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val row = View.inflate(activity, R.layout.norrorex_item_professional, null)
        // The holder comes from a Row built around the inflated view, with an adapter whose click
        // lambda does nothing.
        val holder = ProfessionalSelectionAdapter.Row(row, ProfessionalSelectionAdapter(activity) {}).holder
        // Builds a Professional from JSON in which only the fields the row reads change between
        // cases; createdAt is written with iso.
        fun professional(status: String, pending: Int, from: String, messageStatus: Int, createdAt: Date) = Gson().fromJson(
            """{"id":1,"hash":"pro","status":"$status","is_available":true,"name":"Ana","title":"GP",
               "room":{"id":5,"pendingMessages":$pending,"lastMessage":{"string":"Hi","type":"string",
               "fromUserHash":"$from","status":$messageStatus,"createdAt":"${iso(createdAt)}"}}}""",
            Professional::class.java
        )
        fun resource(view: ImageView) = shadowOf(view.drawable).createdFromResId
        // The resource id of the left compound drawable, or 0 when the text shows no icon.
        fun icon(view: TextView) = view.compoundDrawables[0]?.let { shadowOf(it).createdFromResId } ?: 0

        // Online, two pending, own last message at status 2: green dot, badge 2, double check, and
        // the current time as HH:mm.
        holder.bind(professional("online", 2, "me", 2, Date()))
        assertEquals(R.drawable.norrorex_circle_green_with_white_border, resource(holder.statusIcon))
        assertEquals("2", holder.badgeText.text)
        assertEquals(R.drawable.norrorex_ic_double_check, icon(holder.lastMessageText))
        assertEquals(SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date()), holder.dateText.text)

        // Busy, none pending, a message from the other side at status 3: red dot, hidden badge, no
        // icon, and the yesterday label for 86,400,000 ms (24 hours) earlier.
        holder.bind(professional("busy", 0, "pro", 3, Date(System.currentTimeMillis() - 86_400_000)))
        assertEquals(R.drawable.norrorex_circle_red_with_white_border, resource(holder.statusIcon))
        assertEquals(View.INVISIBLE, holder.badgeText.visibility)
        assertEquals(0, icon(holder.lastMessageText))
        assertEquals(activity.getString(R.string.norrorex_yesterday), holder.dateText.text)

        val old = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse("2021-03-04")!!
        // Offline, own message at status 0: gray dot, clock icon, and an older date shown as
        // day/month/two-digit year.
        holder.bind(professional("offline", 0, "me", 0, old))
        assertEquals(R.drawable.norrorex_circle_gray_with_white_border, resource(holder.statusIcon))
        assertEquals(R.drawable.norrorex_ic_clock, icon(holder.lastMessageText))
        assertEquals("04/03/21", holder.dateText.text)
    }

    /**
     * ZZ makes SimpleDateFormat print the offset as a sign and four digits, such as +0000.
     */
    private fun iso(date: Date) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ", Locale.ROOT).format(date)
}
