/*
 * Robolectric tests check the pet list fragment's paging against the stub backend. Expected names
 * come from the same `pets.json` the server serves, so the assertions follow the data file. `open`
 * hosts the fragment in a plain activity and commits it at once. `shown` reads the adapter's data,
 * not laid-out rows. A first open with no key only fetches the key, while a stored key lets the
 * list load on open. Refresh and load-more are called directly, and one test restarts the backend
 * on an edited copy of the data.
 */
package com.mivalio.app.main.pet

import android.net.ConnectivityManager
import android.widget.RadioButton
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.util2.SpUtils
import com.cs.wallpapers.yqsjbz.R
import com.google.gson.JsonParser
import com.ny.key.KeyInfro
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer
import testing.Backend
import testing.ShadowMainApplication
import java.nio.file.Files
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMainApplication.MainProcess::class])
class PetListFragmentTest {

    @get:Rule val backend = Backend.Server()
    /**
     * Read once per test instance from a path relative to the working directory; pets are keyed by
     * type as a string, and element 1 of each entry is its name.
     */
    private val data = JsonParser.parseString(Files.readString(Paths.get("stubs/server/data/pets.json"))).asJsonObject

    /** The names of a type's pets in the server's order. */
    private fun names(type: Int) = data.getAsJsonObject("pets").getAsJsonArray("$type").map { it.asJsonArray[1].asString }

    private fun open(): PetListFragment {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = PetListFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * Storing the key before `open` lets the fragment load its first page on opening.
     */
    private fun storeKey() {
        KeyInfro.getAcccount("yqsjbz", false, "YOUR_ACCOUNT_ID", KeyCallback())
        Backend.await { SpUtils.getString("appkey").isNotEmpty() }
    }

    private fun PetListFragment.shown() = (requireView().findViewById<RecyclerView>(R.id.uage_kwzm_rikcql).adapter as PetListAdapter).data.map { it.name }

    private fun PetListFragment.refresh() = requireView().findViewById<SmartRefreshLayout>(R.id.yhqvaiu_cmqychg)

    /** The layout's load-more switch (a protected field). */
    private val SmartRefreshLayout.loadMoreOn
        get() = SmartRefreshLayout::class.java.getDeclaredField("mEnableLoadMore").also { it.isAccessible = true }.getBoolean(this)

    @Test
    fun firstOpenFetchesAKeyAndListsNothingThenARefreshListsTheFirstTwoPagesOfType1() {
        val fragment = open()
        Backend.await { SpUtils.getString("appkey").isNotEmpty() }
        // On a first open the key is fetched, but no list loads until a refresh.
        assertTrue(fragment.shown().isEmpty())

        fragment.onRefresh(fragment.refresh())
        // A refresh brings the first 20 names of type 1.
        Backend.await { fragment.shown().size == 20 }
        assertEquals(names(1).take(20), fragment.shown())
        // Load-more stays on because type 1 holds 22 names, more than these 20.
        assertTrue(fragment.refresh().loadMoreOn)
    }

    @Test
    fun theOtherTabListsType0InTheChosenStyle() {
        storeKey()
        val fragment = open()
        Backend.await { fragment.shown().size == 20 }
        val tab = fragment.requireView().findViewById<RadioButton>(R.id.wzcsuu_rodrkh)
        // The tab swaps in type 0's first 20 names, and the checked tab gets an 18sp size and the
        // tab text color.
        tab.performClick()
        Backend.await { fragment.shown() == names(0).take(20) }
        assertEquals(18f * tab.resources.displayMetrics.scaledDensity, tab.textSize)
        assertEquals(tab.resources.getColor(R.color.pet_tab_text), tab.currentTextColor)
    }

    @Test
    fun loadMoreAppendsTheNextPagesDropsRepeatedNamesAndStopsPastTheTotal() {
        // A type-1 list whose last page repeats the first pet: 23 rows, 22 names.
        Backend.stop(backend.server)
        // Every data file is copied to a temporary folder, so only the copy is edited.
        val dir = Files.createTempDirectory("pets")
        Paths.get("stubs/server/data").toFile().listFiles()!!.forEach { Files.copy(it.toPath(), dir.resolve(it.name)) }
        val pets = data.deepCopy()
        // Appending the first pet again gives 23 rows with one repeat.
        pets.getAsJsonObject("pets").getAsJsonArray("1").let { it.add(it[0]) }
        Files.writeString(dir.resolve("pets.json"), pets.toString())
        // The new server replaces the rule's instance, and its base URL goes into `app.backend`
        // for the app to use.
        backend.server = BackendServer.start(0, dir, Files.createTempDirectory("out"))
        System.setProperty("app.backend", backend.server.baseUrl())

        storeKey()
        val fragment = open()
        Backend.await { fragment.shown().size == 20 }
        fragment.onLoadMore(fragment.refresh())
        // Load-more brings the last 3 rows, one of them a repeat, so the list stops at 22 and
        // load-more turns off.
        Backend.await { fragment.shown().size == 22 && !fragment.refresh().loadMoreOn }
        // `names(1)` reads the unedited data, so the repeated pet must have been dropped.
        assertEquals(names(1), fragment.shown())
    }

    @Test
    fun noNetworkShowsTheToastAndStillAsks() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // With no active network the fragment shows the network toast but still fetches the key.
        shadowOf(host.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, PetListFragment()).commitNow()
        Backend.await { SpUtils.getString("appkey").isNotEmpty() }
        assertEquals("当前网络错误，请检查网络", ShadowToast.getTextOfLatestToast())
    }
}
