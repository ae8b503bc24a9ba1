/*
 * A suspending pass-through that returns the given poster unchanged.
 */
package app.flyer

import app.model.Poster

class PosterMoreListFlow {
    suspend operator fun invoke(data: Poster): Poster {
        return data
    }
}
