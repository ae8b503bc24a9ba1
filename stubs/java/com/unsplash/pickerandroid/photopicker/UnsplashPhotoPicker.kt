package com.unsplash.pickerandroid.photopicker

import android.app.Application

/**
 * Stand-in for the Unsplash photo picker library (no registry serves it): the picker's
 * configuration, set once by the application.
 */
object UnsplashPhotoPicker {
    lateinit var application: Application
        private set
    lateinit var accessKey: String
        private set
    lateinit var secretKey: String
        private set
    var pageSize = 20
        private set

    fun init(application: Application, accessKey: String, secretKey: String, pageSize: Int = 20): UnsplashPhotoPicker {
        this.application = application
        this.accessKey = accessKey
        this.secretKey = secretKey
        this.pageSize = pageSize
        return this
    }
}
