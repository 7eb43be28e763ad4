/*
 * Shows a menu with three buttons that each open a screen, a button for this app's store listing,
 * and an interstitial ad that interrupts some menu taps. A shared tap counter decides whether a
 * tap shows the ad or opens the screen at once. When the ad is shown, the chosen screen is kept in
 * type and opened by pushVC only after onAdClosed fires. Every new InterstitialAd needs its
 * listener attached through addAction. Each tap also plays a short sound through one reused
 * MediaPlayer.
 */
package com.brisalio.drawingpad

import android.content.ActivityNotFoundException
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds

class MainActivity : AppCompatActivity() {


    private lateinit var mInterstitialAd: InterstitialAd
    var idAds: String = "ca-app-pub-0000000000000000/0000000000"
    /**
     * Set only when an ad is shown; pushVC reads it after the ad closes, and any value other than
     * 1 or 2 opens the drawing screen.
     */
    var type = 1 //1 learn color, 2 match shapes, 3 drawing pad
    /**
     * Counts taps across all three menu buttons and is never reset.
     */
    var count = 0
    var mediaPlayer: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        MobileAds.initialize(this@MainActivity, "ca-app-pub-0000000000000000~0000000000")

        mInterstitialAd = InterstitialAd(this)

        mInterstitialAd.adUnitId = idAds
        mInterstitialAd.loadAd(AdRequest.Builder().build())
        addAction()

        findViewById<Button>(R.id.btnPage).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val appPackageName = packageName

                // Tries the store app's market scheme first; if no activity handles it, the catch
                // opens the same listing over https.
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$appPackageName")
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                        )
                    )
                }

            }
        })

        findViewById<Button>(R.id.learnColor).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                playSoundTouch()
                // The ad shows only when it is loaded and count is 1 or a nonzero multiple of 4.
                // So the first tap (count 0) opens directly, while the second (count 1) and fifth
                // (count 4) may show the ad. count rises either way, so if the ad was not loaded,
                // the next tap does not try it again.
                if (mInterstitialAd.isLoaded && count != 0 && count % 4 == 0 || (count == 1 && mInterstitialAd.isLoaded)) {
                    mInterstitialAd.show()
                    type = 1
                } else {
                    startActivity(Intent(this@MainActivity, LearnColorActivity::class.java))
                }

                count++
            }
        })

        findViewById<Button>(R.id.matchShape).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                playSoundTouch()
                if (mInterstitialAd.isLoaded && count != 0 && count % 4 == 0 || (count == 1 && mInterstitialAd.isLoaded)) {
                    mInterstitialAd.show()
                    type = 2
                } else {
                    startActivity(Intent(this@MainActivity, MatchShapeActivity::class.java))
                }
                count++
            }
        })

        findViewById<Button>(R.id.simpleDrawing).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                playSoundTouch()
                if (mInterstitialAd.isLoaded && count != 0 && count % 4 == 0 || (count == 1 && mInterstitialAd.isLoaded)) {
                    mInterstitialAd.show()
                    type = 3
                } else {
                    startActivity(Intent(this@MainActivity, SimpleDrawingActivity::class.java))
                }
                count++

            }
        })

    }

    override fun onResume() {
        super.onResume()
        // Replaces an ad that is not ready with a freshly loading one, for example on returning
        // from a screen.
        if (!mInterstitialAd.isLoaded) {
            mInterstitialAd = InterstitialAd(this)
            mInterstitialAd.adUnitId = idAds
            mInterstitialAd.loadAd(AdRequest.Builder().build())
            addAction()
        }
    }

    /**
     * Attaches the listener to whichever instance mInterstitialAd holds now, so it must run after
     * each reassignment.
     */
    fun addAction() {
        mInterstitialAd.adListener = object : AdListener() {
            override fun onAdLoaded() {
            }

            override fun onAdFailedToLoad(errorCode: Int) {
            }

            override fun onAdOpened() {
            }

            override fun onAdLeftApplication() {
            }

            override fun onAdClosed() {
                // Load the next ad, then open the screen the user picked
                mInterstitialAd = InterstitialAd(this@MainActivity)
                mInterstitialAd.adUnitId = idAds
                mInterstitialAd.loadAd(AdRequest.Builder().build())
                // Without this, closing the new ad would never call pushVC.
                addAction()
                pushVC()
            }
        }
    }

    fun pushVC() {
        if (type == 1) {
            startActivity(Intent(this@MainActivity, LearnColorActivity::class.java))
        } else if (type == 2) {
            startActivity(Intent(this@MainActivity, MatchShapeActivity::class.java))
        } else {
            startActivity(Intent(this@MainActivity, SimpleDrawingActivity::class.java))
        }
    }

    fun playSoundTouch() {
        // Releases the previous player before creating another, so rapid taps do not leave several
        // players holding resources.
        if (mediaPlayer != null) {
            mediaPlayer?.release()
            mediaPlayer = null
        }

        mediaPlayer = MediaPlayer.create(this, R.raw.z_tap)
        mediaPlayer!!.setLooping(false)
        mediaPlayer!!.start()

    }
}
