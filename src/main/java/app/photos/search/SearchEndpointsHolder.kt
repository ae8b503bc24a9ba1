/*
 * Keeps the network endpoints handed in at construction in a read-only field.
 */
package app.photos.search

import com.unsplash.pickerandroid.photopicker.data.NetworkEndpoints

class SearchEndpointsHolder  {



    val  endpoints: NetworkEndpoints

    constructor(endpoints: NetworkEndpoints) {
        this.endpoints = endpoints
    }
}
