/*
 * Shares one Retrofit client, with Gson decoding, between both service proxies. Because primary
 * and secondary are vars, they can be replaced at runtime; the Retrofit instance cannot, so a
 * later BASE_URL change is not seen.
 */
package app.data

import com.evroza.brochermaker.AppMainApplication
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The two API services, built on first use from AppMainApplication.BASE_URL, which the
 * application sets in onCreate.
 */
object ConfigHolder {
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(AppMainApplication.BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    var primary: LocalDataSource = retrofit.create(LocalDataSource::class.java)

    var secondary: RemoteDataSource = retrofit.create(RemoteDataSource::class.java)
}
