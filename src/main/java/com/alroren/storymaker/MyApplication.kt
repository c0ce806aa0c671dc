package com.alroren.storymaker

import android.app.Application
import app.billing.BillingManager
import com.alroren.storymaker.dao.AppDatabase
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import studio.StudioRepository
import utils.AnalyticsHub

class MyApplication : Application() {

    /**
     * The "My Studio" videos, opened on first use.
     */
    val repository by lazy { StudioRepository(AppDatabase.getInstance(this).studioDao()) }

    override fun onCreate() {
        super.onCreate()
        instance = this
        FirebaseApp.initializeApp(this)
        AnalyticsHub.init(FirebaseAnalytics.getInstance(this))
        BillingManager.instance.initialize(this)
    }

    companion object {
        @JvmStatic
        lateinit var instance: MyApplication
            private set

        @JvmField
        val adGate = AdGate()

        @JvmStatic
        fun isPremium(): Boolean = adGate.isPremium

        @JvmStatic
        fun isVip(): Boolean = adGate.isVip

        @JvmStatic
        fun areAdsHidden(): Boolean = adGate.isPremium
    }
}
