package app.token.detail

import android.app.Application
import android.content.ClipboardManager
import androidx.test.core.app.ApplicationProvider
import app.solana.wallet.Base58
import app.wallet.ui3.storeWallets
import com.sydario.wallet.MainActivity
import com.sydario.wallet.start.Screens
import com.sydario.wallet.start.StandIns
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** The token detail screen through MainActivity, opened from the home tab, on the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class TokenDetailTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var standIns: StandIns
    private val activities = ArrayList<ActivityController<MainActivity>>()
    private val mint = Base58.encode(ByteArray(32) { 7 })

    @Before
    fun setUp() {
        standIns = StandIns.start(context)
        storeWallets(context, false)
        standIns.supabase.insert("trending_tokens", """[{"mint":"$mint","interval":"24h","rank":1,"name":"Alpha Token","symbol":"ALPHA","price_usd":0.5,"change_pct":12.0}]""")
    }

    @After
    fun tearDown() {
        activities.forEach { it.pause().stop().destroy() }
        standIns.close()
        Screens.settle()
    }

    /** The home tab, then the token's row. */
    private fun open(symbol: String): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { activities.add(it) }.get()
        assertTrue(Screens.texts(activity).toString(), Screens.waitFor(activity, symbol, 10000))
        assertTrue(Screens.click(activity, symbol))
        Screens.run(3000)
        return activity
    }

    @Test
    fun showsTheToken() {
        standIns.jupiter.tokens[mint] = Json.parseToJsonElement("""{"id":"$mint","name":"Alpha Token","symbol":"ALPHA","usdPrice":0.5,"mcap":500000,"liquidity":80000,"holderCount":3,
            "totalSupply":1000000,"circSupply":1000000,"website":"https://alpha.example","twitter":"https://x.com/alpha",
            "audit":{"mintAuthorityDisabled":true,"freezeAuthorityDisabled":false,"topHoldersPercentage":42.5},
            "stats1h":{"priceChange":1.5,"buyVolume":1200,"sellVolume":800,"numBuys":12,"numSells":8,"numTraders":9},
            "stats24h":{"priceChange":12.0,"buyVolume":56000,"sellVolume":44000,"numBuys":340,"numSells":210,"numTraders":150}}""").jsonObject
        val activity = open("ALPHA")
        println(Screens.texts(activity))
    }
}
